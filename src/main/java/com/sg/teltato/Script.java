/*
 * Loads a level script and an optional global script from packed binary files into static tables,
 * then runs their events once per `runScript` call. Both loaders parse through `loadScriptDat`
 * into the `tmp*` fields, copy those into the level fields or the `g*` fields, and then clear the
 * `tmp*` fields with `freeTemp`. `runScript` waits out two countdowns first. It then runs level
 * events unless a global event is alive, and global events unless a level event is alive.
 * `curEvent` and `curGEvent` link the two runners. `loadTxt` separately reads an asset file as
 * UTF-8 text.
 */
package com.sg.teltato;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class Script { 
	/** init事件序号 */
	static int initEventIndex = -1;
	/** 是否为用户控制 */
	static boolean isUserCtrl = true;
	/** 脚本事件集合 */
	static Event[] events;
	/** 普通事件序号 */
	static byte[] eventIndex;
	/** 战斗事件序号 */
	static byte[] bEventIndex;
	/** 当前存活事件序号 */
	static int curEvent = -1;
	/** 全局事件序号 */
	static byte[] gEventIndex;
	/** 大关事件集合 */
	static Event[] gEvents;
	/**
	 * Position in gEventIndex of the first alive global event, or -1; while it is not -1 runScript
	 * skips the level script.
	 */
	static int curGEvent = -1;
	/** 临时脚本数据属性 */
	static short[] tmpProp;
	/** 临时精灵属性表 */
	static short[][] tmpSpriteDat;
	/** 临时脚本事件集合 */
	static Event[] tmpEvent;
	/** 临时事件序号 */
	static byte[] tmpIndex;
	/** 脚本文本 */
	static String[] exp;
	static String[] gExp;
	static String[] tmpExp;
	/** 脚本变量 */
	static int[] bInt;
	static int[] tmpBInt;
	static int[] gBInt;
	/** 脚本数组 */
	static short[][] array;
	static short[][] tmpArray;
	static short[][] gArray;
	/**
	 * Resource rows read by loadScript: entry 0 is a type code and the rest are numbers handed to
	 * loadRes.
	 */
	static short[][] resData;
	static byte[] curBattleEvent;
	
	/** 释放资源 */
	public static void free() {
		// Only the temporary and level tables are dropped; the global tables and gEvents stay
		// loaded.
		freeTemp();
		eventIndex = null;
		events = null;
	}
	
	/** 初始化脚本变量 */
	public static void initScriptVar() {
		for (int i = 0; i < Variable.scriptVar.length; i++) {
			Variable.scriptVar[i] = 0;
		}
	}

	/** 运行脚本 */
	public static void runScript() {
		// waitTime takes priority, and each call consumes one tick of it before any countdown or
		// event runs.
		if (Event.waitTime > 0) {
			--Event.waitTime;
		} else if (Event.rankEndTime > 0) { // 结关处理
			// The level-end countdown only advances while the sprite at Engine.spriteIndex is in
			// state 0.
			if (Engine.sprite[Engine.spriteIndex].curStates == 0) {
				--Event.rankEndTime;
			}
		} else {
			if (curGEvent == -1) {
				runRankScript(); // 运行关卡脚本
			}
			// runRankScript has just recomputed curEvent, so global events are skipped in the same
			// call when a level event is alive.
			if (curEvent == -1) {
				runGlobalScript(); // 运行全局脚本
			}
		}
	}

	/**
	 * Runs the first alive event alone, otherwise every indexed event in order; e.g. eventIndex
	 * {3,5} with events[5] alive gives curEvent 1 and runs only events[5].
	 */
	private static void runRankScript() {
		curEvent = -1;
		for (int i = 0; i < eventIndex.length; i++) {
			if (events[eventIndex[i]].eventIsAlive) {
				curEvent = i;
				break;
			}
		}
		if (curEvent == -1) {
			for (int i = 0; i < eventIndex.length; i++) {
				events[eventIndex[i]].run();
			}
		} else {
			events[eventIndex[curEvent]].run();
		}
	}

	private static void runGlobalScript() {
		// Returning here leaves curGEvent at its previous value.
		if (Engine.bigGameRank == 0 || gEvents == null) {
			return;
		}
		curGEvent = -1;
		for (int i = 0; i < gEventIndex.length; i++) {
			if (gEvents[gEventIndex[i]].eventIsAlive) {
				curGEvent = i;
				break;
			}
		}
		if (curGEvent == -1) {
			for (int i = 0; i < gEventIndex.length; i++) {
				gEvents[gEventIndex[i]].run();
			}
		} else {
			gEvents[gEventIndex[curGEvent]].run();
		}
	}

	/** 运行init事件 */
	public static boolean runInitEvent() {
		// With no init event loaded the result is true.
		return initEventIndex == -1 ? true : events[initEventIndex]
				.runInitEvent();
	}

	/**
	 * Turns each row's numbers after the type code into decimal strings, e.g. {'L', 4, 7} becomes
	 * {"4", "7"}; rows of any other type are ignored.
	 */
	public static void loadRes() {
		for (int i = 0; i < resData.length; i++) {
			String[] temp = new String[resData[i].length - 1];
			for (int j = 0; j < temp.length; j++) {
				temp[j] = "" + resData[i][j + 1];
			}
			switch (resData[i][0]) {
			case 'L':
				Tools.loadImages(10, temp);
				Data.loadSpriteData(temp);
				break;
			}
		}
	}

	/**
	 * 读取脚本文件.
	 * @param gameRank 关卡编号
	 */
	public static void loadScript(int gameRank) throws Exception {
		// Reset before reading; when searchFile returns -1 only the stream is closed and
		// eventIndex stays null.
		isUserCtrl = true;
		eventIndex = null;
		initEventIndex = -1;
		
		DataInputStream dis = Tools.openFile("scene/sPackage.dat");
		int fileLen = Data.searchFile(dis, "" + gameRank);
		if (fileLen != -1) {
			int i;
			// Header: a byte row count, then per row a byte length followed by that many shorts.
			byte resLen = dis.readByte();
			resData = new short[resLen][];
			for (i = 0; i < resLen; i++) {
				byte tmpLen = dis.readByte();
				resData[i] = new short[tmpLen];
				for (int j = 0; j < tmpLen; j++) {
					resData[i][j] = dis.readShort();
				}
			}
			// A level file always carries the map, sprite and event sections.
			loadScriptDat(dis, true, true, true);
			eventIndex = tmpIndex;
			exp = tmpExp;
			bInt = tmpBInt;
			array = tmpArray;
			// Map and sprites must be built from tmpProp and tmpSpriteDat here, before freeTemp
			// clears them below.
			Engine.map.init(tmpProp);
			Engine.initSprite(tmpSpriteDat);
			events = tmpEvent;
			for (i = 0; i < events.length; i++) {
				// dataType 0 marks level events; loadGlobalScript uses 1.
				events[i].dataType = 0;
				events[i].endInit();
			}
			dis.close();
			freeTemp();
		} else {
			dis.close();
		}
	}

	/** 读取全局事件脚本文件. */
	public static void loadGlobalScript() throws Exception {
		DataInputStream dis = Tools.openFile("scene/global.dat");
		if (dis == null) {
			return;
		} else {
			// The global file starts with three flag bytes, where 1 means the matching section
			// follows.
			boolean hasProp = dis.readByte() == 1, hasSpriteDat = dis.readByte() == 1, hasEvent = dis
					.readByte() == 1;
			loadScriptDat(dis, hasProp, hasSpriteDat, hasEvent);
			gExp = tmpExp;
			gBInt = tmpBInt;
			gArray = tmpArray;
			if (hasProp) {
				Engine.initGame(tmpProp);
			}
			if (hasSpriteDat) {
				// Column 0 of each sprite row is resolved as a string and column 1 as an int
				// against the global text and variable tables.
				String[] names = new String[tmpSpriteDat.length];
				short[] levels = new short[tmpSpriteDat.length];
				for (int i = 0; i < names.length; i++) {
					names[i] = Variable.getString(tmpSpriteDat[i][0], gExp);
					levels[i] = (short) Variable
							.getInt(tmpSpriteDat[i][1], gExp, gBInt);
				}
			}
			if (hasEvent) {
				gEvents = tmpEvent;
				for (int i = 0; i < gEvents.length; i++) {
					gEvents[i].dataType = 1;
					gEvents[i].endInit();
				}
				// gEventIndex is replaced only when the file has events; otherwise the previous
				// global index is kept.
				gEventIndex = tmpIndex;
			}
			dis.close();
			freeTemp();
		}
	}

	private static void freeTemp() {
		tmpProp = null;
		tmpSpriteDat = null;
		tmpEvent = null;
		tmpIndex = null;
		tmpExp = null;
		tmpBInt = null;
		tmpArray = null;
	}

	/**
	 * Stream layout: optional prop, sprite and event sections, then always a text table, an int
	 * table and a short-array table; every count is a signed short.
	 */
	private static void loadScriptDat(DataInputStream dis, boolean hasProp,
			boolean hasSpriteDat, boolean hasEvent) throws Exception {
		int i;
		if (hasProp) {
			int len = dis.readShort();
			tmpProp = new short[len];
			for (i = 0; i < len; i++) {
				tmpProp[i] = dis.readShort();
			}
		}
		if (hasSpriteDat) {
			int len = dis.readShort();
			tmpSpriteDat = new short[len][];
			for (i = 0; i < tmpSpriteDat.length; i++) {
				int len1 = dis.readShort();
				tmpSpriteDat[i] = new short[len1];
				for (int j = 0; j < tmpSpriteDat[i].length; j++) {
					tmpSpriteDat[i][j] = dis.readShort();
				}
			}
		}
		if (hasEvent) {
			// Each event is a length-prefixed prop array, then an order count, each order being
			// its own length-prefixed short array.
			int len = dis.readShort(), orderLen;
			Vector v = new Vector(), vBattle = new Vector();
			tmpEvent = new Event[len];
			for (i = 0; i < len; i++) {
				tmpEvent[i] = new Event();
				int tLen = dis.readShort();
				tmpEvent[i].prop = new short[tLen];
				int j;
				for (j = 0; j < tLen; j++) {
					tmpEvent[i].prop[j] = dis.readShort();
				}
				orderLen = dis.readShort();
				short[][] orders = new short[orderLen][];
				for (j = 0; j < orderLen; j++) {
					int pLen = dis.readShort();
					orders[j] = new short[pLen];
					for (int k = 0; k < pLen; k++) {
						orders[j][k] = dis.readShort();
					}
				}
				tmpEvent[i].init(orders);
				// The type comes from prop[0]: 0 records the init event (the last one wins), 1 and
				// 3 go to the normal index, 2 to the battle index, and other values are left
				// unindexed.
				switch (tmpEvent[i].getInt(tmpEvent[i].prop[0])) {
				case 0:
					initEventIndex = i;
					break;
				case 1:
				case 3:
					v.addElement("" + i);
					break;
				case 2:
					vBattle.addElement("" + i);
					break;
				}
			}
			// Positions are stored as strings and parsed back with Byte.parseByte, so they must be
			// at most 127. When the list is empty, tmpIndex is not assigned.
			if (!v.isEmpty()) {
				tmpIndex = new byte[v.size()];
				for (i = 0; i < tmpIndex.length; i++) {
					tmpIndex[i] = Byte.parseByte(v.elementAt(i).toString());
				}
			}
			// bEventIndex is written directly rather than through a temp field, so the latest load
			// that contains battle events sets it.
			if (!vBattle.isEmpty()) {
				bEventIndex = new byte[vBattle.size()];
				for (i = 0; i < bEventIndex.length; i++) {
					bEventIndex[i] = Byte
							.parseByte(vBattle.elementAt(i).toString());
				}
			}
		}
		// Each string is a short byte length followed by UTF-8 bytes; readFully throws
		// EOFException if the stream ends early.
		int len = dis.readShort();
		tmpExp = new String[len];
		for (int i1 = 0; i1 < len; i1++) {
			int bLen = dis.readShort();
			byte[] buff = new byte[bLen];
			dis.readFully(buff);
			tmpExp[i1] = new String(buff, "UTF-8");
		}
		int len1 = dis.readShort();
		tmpBInt = new int[len1];
		// Each variable is a 4-byte big-endian int.
		for (int i1 = 0; i1 < len1; i1++) {
			tmpBInt[i1] = dis.readInt();
		}
		int len2 = dis.readShort();
		tmpArray = new short[len2][];
		for (int i1 = 0; i1 < len2; i1++) {
			int aLen = dis.readShort();
			tmpArray[i1] = new short[aLen];
			for (int j = 0; j < aLen; j++) {
				tmpArray[i1][j] = dis.readShort();
			}
		}
	}
    
    /**
     * Returns the asset's whole content decoded as UTF-8, or null if opening the asset or reading
     * it throws.
     */
    static String loadTxt(String name){
    	   InputStream is = null;   
    	   String strReturn=null;  
           try {   
            is = GCanvas.res.getAssets().open(name);   
            Log.i("LOAD_TXT", "load text successed!");
            Log.i("TEXT_PATH", name);
           } catch (IOException e1) {   
        	Log.i("LOAD_TXT", "load text failed!");
            Log.i("TEXT_PATH", name);
            e1.printStackTrace();   
           }   
          if(is != null) {                    
             ByteArrayOutputStream baos = new ByteArrayOutputStream();   
             DataOutputStream dos = new DataOutputStream(baos);
             byte[] buffer = new byte[2048];   
             int len;   
              try {   
            	  
               // read returns -1 at end of stream; the loop copies 2048-byte chunks into baos
               // until then.
               while ((len = is.read(buffer)) > 0) {   
                   dos.write(buffer, 0, len);   
           }   
              strReturn=new String(baos.toByteArray(),"UTF-8");   
              is.close();   
              dos.close();  
              baos.close();
            }catch(Exception e) {   
             e.printStackTrace();   
             }   
           }   
           return strReturn;   
    	 }
}
