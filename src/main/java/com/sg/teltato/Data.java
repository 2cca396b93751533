/*
 * Loads game content from packed binary files into static tables: sprite graphics and per-frame
 * scripts, skill effect graphics, and the item, skill, map and achievement databases stored on
 * Engine. Every pack starts with a header read by openPack, holding a marker, the entry names and
 * cumulative end offsets. Loaders either walk entries in order or skip forward using those
 * offsets, so each reader must consume exactly its entry's bytes for the next entry to line up.
 * Failures are printed and leave tables null or partly filled rather than throwing.
 * readFrameScript passes the default areas back through the static tempArea, which loadSpriteData
 * copies right after each group is read.
 */
package com.sg.teltato;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * 游戏数据处理类
*/

public final class Data { 
	/* 段类型 */
	static final byte	DATA_CLIP			= 0;
	static final byte	DATA_FRAME			= 1;
	static final byte	DATA_MOTION			= 2;
	static final byte	DATA_OFFSET			= 3;
	static final byte	DATA_SCRIPT			= 4;
	static final byte	DATA_FRAME_EX		= 5;
	
	//玩家贴图数据
	static byte[][][][] spriteClipData;
	/**
	 * Sprite tables share one slot per numeric sprite id and are sized by getPackLen on the first
	 * load. The clip and frame tables hold one inner array per numbered clip in the group.
	 */
	static byte[][][][] spriteFrameData;
	static byte[][][][] spriteMotionData;
	static byte[][][] spriteExFrameData;
	/**
	 * Indexed as [sprite][motion state][frame][event][param], where param 0 is the FE_ event type.
	 */
	static short[][][][][] frameScript;
	/**
	 * Carries data from readFrameScript to loadSpriteData: it holds the four rebased default areas
	 * of the group just read. It is reset to null after each copy, so a group with no script
	 * stores null.
	 */
	private static short[][] tempArea;
	/**
	 * Four rows of four shorts per sprite, rebased against the script's base point in
	 * readFrameScript.
	 */
	static short[][][] defaultArea;
	
	//技能动画数据
	static byte[][][] effectClipData;
	/**
	 * Filled by loadEffData, with one slot per numeric entry name of effect.pak.
	 */
	static byte[][][] effectFrameData;
	static byte[][][][] effectMotionData;
	static short[][][] effectGroupScript;
	
	/**
	 * One row of seven values per fighter, read by initFighterData as an int, four shorts and two
	 * bytes.
	 */
	static int[][] fighterVauleData;
	static byte[][][] roleEquipType;
	/**
	 * 技能动画脚本 事件类型
	 * 0-默认攻击区，1-默认防御区，2-攻击区，3-连击点，4-移动点，6-震屏，7-添加效果，8-附加特效，9-受击效果，10-立绘背景开关，11-无双技，12-卡帧，13-霸体，14-剑移动，15-音乐
	 */
	public static final byte FE_AREA				= 0;
	public static final byte FE_DEFAREA				= 1;
	public static final byte FE_ATTACK				= 2;
	public static final byte FE_COMBO				= 3;
	public static final byte FE_MOVE				= 4;
	/**
	 * These set the size of each RankMiniMap's mapData grid. initRankMiniMap reads exactly
	 * mapDataRows strings per map, so changing them changes how the pack is parsed.
	 */
	static byte mapDataRows = 6;
	static byte mapDataColumns = 5;
	public static final byte FE_SHAKE				= 6;
	public static final byte FE_ADDEFF				= 7;
	public static final byte FE_ADDSHOT				= 8;
	public static final byte FE_HITEFFECT			= 9;
	public static final byte FE_BLACKBG				= 10;
	public static final byte FE_SUPERSKILL			= 11;
	public static final byte FE_SLEEPTIME			= 12;
	public static final byte FE_SUPERARMOR			= 13;
	public static final byte FE_SWORDMOVE			= 14;
	public static final byte FE_MUSIC				= 15;
	
	static final byte	PERFRAME			= 12;
	
	static final byte	FV_AI				= 5;
	static final byte	FV_MIMM				= 4;
	static final byte	FV_PIMM				= 3;
	static final byte	FV_SKILL			= 1;
	static final byte	FV_CRIT				= 2;
	static final byte	FV_FM				= 0;
	static byte[][] uiClipDat21 = {{0,0,60,6},{1,6,59,4},{1,10,59,4},{1,14,59,4},{1,18,59,4}};


	
	/**
	 * Clears the elements but keeps the outer array. The loaders' null checks then skip
	 * reallocation, and later loads refill the same slots.
	 */
	private static void freeData(Object[] obj) {
		if (obj != null) {
			for (int i = 0; i < obj.length; i++) {
				obj[i] = null;
			}
		}
	}

	/**
	 * Only the clip, frame and motion tables are cleared; the ex-frame, script and default-area
	 * tables keep their entries.
	 */
	static void freeSpriteData() {
		freeData(spriteClipData);
		freeData(spriteFrameData);
		freeData(spriteMotionData);
	}

	static void freeFighterData() {

	}

	static void freeEffectData() {
		freeData(effectClipData);
		freeData(effectFrameData);
		freeData(effectMotionData);
	}
	
	/**
	 * Loads only the sprites whose numeric ids appear in sprite. strOrder turns them into header
	 * indices in ascending order, so the stream only moves forward. skip holds the end offset of
	 * the last group read, and each skip covers the gap from there to the next group's start. With
	 * offsets {100, 250, 400} and indices {0, 2}: skip 0, read group 0, skip becomes 100, then
	 * skip 250 - 100 = 150 to reach group 2. This relies on getDataGroup consuming exactly one
	 * entry.
	 */
	static void loadSpriteData(String[] sprite) {
		DataInputStream is = Tools.openFile("data/spriteDat.pak");
		try {
			PackageHead ph = openPack(is);
			if (spriteClipData == null) {
				int len = getPackLen(ph.fileNames);
				spriteClipData = new byte[len][][][];
				spriteFrameData = new byte[len][][][];
				spriteExFrameData = new byte[len][][];
				spriteMotionData = new byte[len][][][];
				frameScript = new short[len][][][][];
				defaultArea=new short[len][][];
			}
			int[] oIndex = strOrder(ph.fileNames, sprite);
			int skip = 0;
			for (int i = 0; i < oIndex.length; i++) {
				int index = oIndex[i];
				// Entry names are the sprite ids, so pos picks the table slot while index picks
				// the stream position.
				int pos = Integer.parseInt(ph.fileNames[index]);
				is.skip(((index == 0) ? 0 : ph.fileOffsets[index - 1]) - skip);
				Object[] obj = getDataGroup(is);
				spriteClipData[pos] = (byte[][][])obj[0]; 
				spriteFrameData[pos] = (byte[][][])obj[1];
				spriteMotionData[pos] = (byte[][][])obj[2];
				// obj[5] comes from an 'x' segment; obj[3] is never set by getDataGroup.
				spriteExFrameData[pos]=(byte[][]) obj[5];
				frameScript[pos] = (short[][][][])obj[4];
				// Must come after getDataGroup, because readFrameScript sets tempArea while
				// parsing the 's' segment.
				defaultArea[pos]=Data.tempArea;
				tempArea=null;
				skip = ph.fileOffsets[index];
			}
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Parses one sprite group, which is itself a small pack whose entries lie back to back and are
	 * read in header order without skipping. Each entry name ends in a type letter. 'c' and 'f'
	 * carry a numeric prefix giving the clip slot, so "2c" fills clipTemp[2]; 'm', 's' and 'x'
	 * fill single slots. Returns null if anything throws.
	 */
	static Object[] getDataGroup(DataInputStream is) {
		try {
			Object[] obj = new Object[6];
			PackageHead ph = openPack(is);
			// Assumes three single entries (m, s and x) plus one c and one f per clip, so 9
			// entries give 3 clips. A prefix at or above this count throws, and the whole group
			// becomes null.
			int clipNum=(ph.number-3)/2;
			byte[][][]clipTemp=new byte[clipNum][][];
			byte[][][]frameTemp=new byte[clipNum][][];
			for (int i = 0; i < ph.number; i++) {
				int len = ph.fileNames[i].length();
				char type = ph.fileNames[i].substring(len - 1, len).charAt(0);
				int index=0;
				switch (type) {
				case 'c':
				case 'f':
					index = Integer.parseInt(ph.fileNames[i].substring(0, len - 1));  
					break;
				}
				switch (type) {
				case 'c':
					clipTemp[index]=readClipData(is);
					break;
				case 'f':
					frameTemp[index]=readFrameData(is);
					break;
				case 'm':
					obj[DATA_MOTION] = readMotionData(is);
					break;
				case 's':
					obj[DATA_SCRIPT] = readFrameScript(is);
					break;
				case 'x':
					obj[DATA_FRAME_EX] = readExFrameData(is);
					break;
				}
			}
			obj[DATA_CLIP]=clipTemp;
			obj[DATA_FRAME]=frameTemp;

			return obj;
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("getDataGroup error");
			return null;
		}
	}
	
	/**
	 * Reads every effect entry in header order without using the offsets, so each getSpecialData
	 * call must end exactly where the next entry begins. Tables are allocated only on the first
	 * call; later calls overwrite slots by numeric name.
	 */
	static void loadEffData() {
		DataInputStream is=Tools.openFile("data/effect.pak");
		try {
			PackageHead ph=openPack(is);
			if (effectClipData == null) {
				int len = getPackLen(ph.fileNames);
				effectClipData = new byte[len][][];
				effectFrameData = new byte[len][][];
				System.out.println("len:"+len);
				effectMotionData = new byte[len][][][];
			}
			for (int i=0; i<ph.fileNames.length; i++) {
				Object[] obj = getSpecialData(is);
				// The numeric name, not the loop position, picks the slot.
				int index = Integer.parseInt(ph.fileNames[i]);
				effectClipData[index] = (byte[][])obj[Data.DATA_CLIP];
				effectFrameData[index] = (byte[][])obj[Data.DATA_FRAME];
				effectMotionData[index] = (byte[][][])obj[Data.DATA_MOTION];
			}
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("loadEffData()有错错才！！！！");
		}
	}

	/**
	 * Sends each named entry of db.pak to its parser. The parsers read forward from the current
	 * position, so each must consume exactly its entry. Unrecognised names are skipped by their
	 * length, which is their end offset minus the previous one. Any exception ends loading
	 * silently and leaves the stream open.
	 */
	static void loadDB() {
		DataInputStream is=Tools.openFile("data/db.pak");
		try {
			PackageHead ph = openPack(is);
			for (int i=0; i<ph.fileNames.length; i++) {
				if (ph.fileNames[i].equals("equip"))
					initEquipment(is);
				else if (ph.fileNames[i].equals("consumable"))
					initConsumable(is);
				else if (ph.fileNames[i].equals("gem"))
					initGem(is);
				else if (ph.fileNames[i].equals("box"))
					initBox(is);
				else if(ph.fileNames[i].equals("raw"))
					initRaw(is);
				else if(ph.fileNames[i].equals("fighter"))
					initFighterData(is);
				else if(ph.fileNames[i].equals("ps"))
					initPassiveSkills(is);
				else if(ph.fileNames[i].equals("miniMap"))
					initMiniMap(is);
				else if(ph.fileNames[i].equals("rankMiniMap"))
					initRankMiniMap(is);
				else if(ph.fileNames[i].equals("ps"))
					initPassiveSkills(is);
				else if(ph.fileNames[i].equals("initiativeSkills"))
					initInitiativeSkills(is);
				else if(ph.fileNames[i].equals("achievement"))
					initAchievement(is);
				else if(ph.fileNames[i].equals("roleEquipType"))
					Engine.initRoleEquipType(is);
				else {
					int start = (i==0) ? 0 : ph.fileOffsets[i-1];
					is.skip(ph.fileOffsets[i]-start);
				}
			}
			is.close();
		} catch (Exception ex) {
		}
	}
	/**
	 * Reads a short count, then for each skill a UTF-8 name prefixed by a short length, followed
	 * by byte and short fields in a fixed order. level always starts at 0. On error, the entries
	 * after the failure stay null.
	 */
	static void initInitiativeSkills(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.tempIs=new InitiativeSkills[len];
			for(int i=0; i<Engine.tempIs.length; i++) {
				Engine.tempIs[i]=new InitiativeSkills();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.tempIs[i].name=new String(strBuff, "UTF-8");
				Engine.tempIs[i].level=0;
				Engine.tempIs[i].level_max=dis.readByte();
				Engine.tempIs[i].baseVaule=dis.readShort();
				Engine.tempIs[i].upVaule=dis.readByte();
				Engine.tempIs[i].atkBaseVaule=dis.readByte();
				Engine.tempIs[i].atkUpVaule=dis.readByte();
				Engine.tempIs[i].reduceBaseValue=dis.readShort();
				Engine.tempIs[i].reduceUpValue=dis.readByte();
				Engine.tempIs[i].cdTime=dis.readShort();
				Engine.tempIs[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("IS data error!");
		}
	}
	/**
	 * Each record is a name and a description (each prefixed by a short length), an int money
	 * reward, then five shorts. achIsGet is sized to match, and every isGet starts false.
	 */
	static void initAchievement(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.ach=new Achievement[len];
			Engine.achIsGet=new boolean[len];
			for(int i=0; i<Engine.ach.length; i++) {
				Engine.ach[i]=new Achievement();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.ach[i].name=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.ach[i].describe=new String(strBuff, "UTF-8");
				Engine.ach[i].addMoney=dis.readInt();
				Engine.ach[i].addIntegral=dis.readShort();
				Engine.ach[i].addDef=dis.readShort();
				Engine.ach[i].addAtk=dis.readShort();
				Engine.ach[i].addMp=dis.readShort();
				Engine.ach[i].addHp=dis.readShort();
				Engine.ach[i].isGet=false;
			}
		} catch(Exception e) {
			System.out.println("Gem data error!");
		}
	}
	static void initFighterData(DataInputStream dis) {
		//角色基础数值表，每项7个数值
		try {
			short len=dis.readShort();
			// A negative count throws, and the catch prints a message while fighterVauleData keeps
			// its old value.
			Data.fighterVauleData=new int[len][7];
			for(int i=0; i<len; i++) {
				Data.fighterVauleData[i][0]=dis.readInt();
				Data.fighterVauleData[i][1]=dis.readShort();
				Data.fighterVauleData[i][2]=dis.readShort();
				Data.fighterVauleData[i][3]=dis.readShort();
				Data.fighterVauleData[i][4]=dis.readShort();
				Data.fighterVauleData[i][5]=dis.readByte();
				Data.fighterVauleData[i][6]=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("fighter data error!");
		}
	}
	/**
	 * Each equipment record is the name and info strings followed by fields in exactly this order.
	 * Reordering any read throws off every later record and the rest of db.pak.
	 */
	static void initEquipment(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.equip=new Equipment[len];
			for(int i=0; i<Engine.equip.length; i++) {
				Engine.equip[i]=new Equipment();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.equip[i].name=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.equip[i].info=new String(strBuff, "UTF-8");
				Engine.equip[i].type=dis.readByte();
				Engine.equip[i].profession=dis.readByte();
				Engine.equip[i].level=dis.readByte();
				Engine.equip[i].attack=dis.readShort();
				Engine.equip[i].defense=dis.readShort();
				Engine.equip[i].hp=dis.readShort();
				Engine.equip[i].mp=dis.readShort();
				Engine.equip[i].luck=dis.readByte();
				Engine.equip[i].critical=dis.readByte();
				Engine.equip[i].propertyExMin=dis.readByte();
				Engine.equip[i].propertyExMax=dis.readByte();
				Engine.equip[i].gemType=dis.readByte();
				Engine.equip[i].gemNumMax=dis.readByte();
				Engine.equip[i].price=dis.readShort();
				Engine.equip[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("equipment data error!");
		}
	}
	/**
	 * Consumable records are two strings, a type byte, HP and MP as shorts, five single-byte
	 * bonuses, a short price and a byte icon.
	 */
	static void initConsumable(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.consum=new Consumable[len];
			for(int i=0; i<Engine.consum.length; i++) {
				Engine.consum[i]=new Consumable();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.consum[i].name=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.consum[i].info=new String(strBuff, "UTF-8");
				Engine.consum[i].type=dis.readByte();
				Engine.consum[i].addHp=dis.readShort();
				Engine.consum[i].addMp=dis.readShort();
				Engine.consum[i].addHpMax=dis.readByte();
				Engine.consum[i].addMpMax=dis.readByte();
				Engine.consum[i].addAttack=dis.readByte();
				Engine.consum[i].addDefense=dis.readByte();
				Engine.consum[i].addCritical=dis.readByte();
				Engine.consum[i].price=dis.readShort();
				Engine.consum[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("Consumable data error!");
		}
	}
	/**
	 * Gem records are two strings, six byte fields, a short price and a byte icon.
	 */
	static void initGem(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.gem=new Gem[len];
			for(int i=0; i<Engine.gem.length; i++) {
				Engine.gem[i]=new Gem();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.gem[i].name=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.gem[i].info=new String(strBuff, "UTF-8");
				Engine.gem[i].type=dis.readByte();
				Engine.gem[i].attackPer=dis.readByte();
				Engine.gem[i].defense=dis.readByte();
				Engine.gem[i].critical=dis.readByte();
				Engine.gem[i].luck=dis.readByte();
				Engine.gem[i].level=dis.readByte();
				Engine.gem[i].price=dis.readShort();
				Engine.gem[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("Gem data error!");
		}
	}
	/**
	 * Each of the four pass bytes becomes true for any nonzero value.
	 */
	static void initMiniMap(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.miniMap=new MiniMap[len];
			for(int i=0; i<Engine.miniMap.length; i++) {
				Engine.miniMap[i]=new MiniMap();
				Engine.miniMap[i].scriptId=dis.readByte();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.miniMap[i].name=new String(strBuff, "UTF-8");
				Engine.miniMap[i].type=dis.readByte();
				Engine.miniMap[i].pass_up=dis.readByte() != 0;
				Engine.miniMap[i].pass_right=dis.readByte() != 0;
				Engine.miniMap[i].pass_down=dis.readByte() != 0;
				Engine.miniMap[i].pass_left=dis.readByte() != 0;
			}
		} catch(Exception e) {
			System.out.println("Minimap data error!");
		}
	}
	/**
	 * Passive skills start at level 0; only the name, type, base and step values, maximum level
	 * and icon come from the data.
	 */
	static void initPassiveSkills(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.ps=new PassiveSkills[len];
			for(int i=0; i<Engine.ps.length; i++) {
				Engine.ps[i]=new PassiveSkills();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.ps[i].name=new String(strBuff, "UTF-8");
				Engine.ps[i].type=dis.readByte();
				Engine.ps[i].baseVaule=dis.readByte();
				Engine.ps[i].upVaule=dis.readByte();
				Engine.ps[i].level_max=dis.readByte();
				Engine.ps[i].icon=dis.readByte();
				Engine.ps[i].level=0;
			}
		} catch(Exception e) {
			System.out.println("PS data error!");
		}
	}
	/**
	 * Engine.difficulty and Engine.difficultyScore must already exist, and each of their rows is
	 * replaced with len + 1 shorts. Each map record is a name, mapDataRows grid strings, two text
	 * strings and a short rank id. Three comma lists follow (conDrop, equipDrop, goldDrop), and
	 * the text "null" stores null.
	 */
	static void initRankMiniMap(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.rmm=new RankMiniMap[len];
			for(int p=0; p<Engine.difficulty.length; p++) {
				Engine.difficulty[p]=new short[len + 1];
				Engine.difficultyScore[p]=new short[len + 1];
			}
			for(int i=0; i<len; i++) {
				Engine.rmm[i]=new RankMiniMap();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.rmm[i].name=new String(strBuff, "UTF-8");
				// Each map holds mapDataRows rows of mapDataColumns bytes, and the row text "null" leaves
				// that row null. More than mapDataColumns numbers in a row throws and stops the whole
				// table. Values above 127 wrap when cast to byte.
				Engine.rmm[i].mapData=new byte[mapDataRows][mapDataColumns];
				for(int k = 0; k < mapDataRows; k++) {
					strBuff=new byte[dis.readShort()];
					dis.read(strBuff);
					String equip=new String(strBuff, "UTF-8");
					if(equip.equals("null"))
						Engine.rmm[i].mapData[k]=null;
					else {
						String[] params=Variable.splitString(equip, ",");
						for(int j=0; j<params.length; j++) {
							Engine.rmm[i].mapData[k][j]=(byte)Integer
									.parseInt(params[j]);
							System.out.println("Engine.rmm[" + i
									+ "].mapData[k][j]:"
									+ Engine.rmm[i].mapData[k][j]);
						}
					}
				}
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.rmm[i].dis=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.rmm[i].target=new String(strBuff, "UTF-8");
				Engine.rmm[i].rankId=dis.readShort();
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				String con=new String(strBuff, "UTF-8");
				if(con.equals("null"))
					Engine.rmm[i].conDrop=null;
				else {
					// "3,200" gives {3, -56}, because each number is cast to byte.
					String[] params=Variable.splitString(con, ",");
					Engine.rmm[i].conDrop=new byte[params.length];
					for(int j=0; j<params.length; j++) {
						Engine.rmm[i].conDrop[j]=(byte)Integer
								.parseInt(params[j]);
						System.out.println("Engine.rmm[" + i + "].conDrop[" + j
								+ "]:" + Engine.rmm[i].conDrop[j]);
					}
				}
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				String equip=new String(strBuff, "UTF-8");
				if(equip.equals("null"))
					Engine.rmm[i].equipDrop=null;
				else {
					String[] params=Variable.splitString(equip, ",");
					Engine.rmm[i].equipDrop=new byte[params.length];
					for(int j=0; j<params.length; j++) {
						Engine.rmm[i].equipDrop[j]=(byte)Integer
								.parseInt(params[j]);
						System.out.println("Engine.rmm[" + i + "].equipDrop["
								+ j + "]:" + Engine.rmm[i].equipDrop[j]);
					}
				}
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				String gold=new String(strBuff, "UTF-8");
				if(gold.equals("null"))
					Engine.rmm[i].goldDrop=null;
				else {
					String[] params=Variable.splitString(gold, ",");
					Engine.rmm[i].goldDrop=new byte[params.length];
					for(int j=0; j<params.length; j++) {
						Engine.rmm[i].goldDrop[j]=(byte)Integer
								.parseInt(params[j]);
						System.out.println("Engine.rmm[" + i + "].goldDrop["
								+ j + "]:" + Engine.rmm[i].goldDrop[j]);
					}
				}
			}
		} catch(Exception e) {
			System.out.println("rankMiniMap data error!");
		}
	}
	/**
	 * Box records are two strings, three byte fields, two comma lists of ids kept as shorts
	 * ("null" stores null), then a short price and a byte icon.
	 */
	static void initBox(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.box=new Box[len];
			for(int i=0; i<Engine.box.length; i++) {
				Engine.box[i]=new Box();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.box[i].name=new String(strBuff, "UTF-8");
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.box[i].info=new String(strBuff, "UTF-8");
				Engine.box[i].level=dis.readByte();
				Engine.box[i].gemNumMax=dis.readByte();
				Engine.box[i].gemNum=dis.readByte();
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				String equip=new String(strBuff, "UTF-8");
				if(equip.equals("null"))
					Engine.box[i].getEquipment=null;
				else {
					String[] params=Variable.splitString(equip, ",");
					Engine.box[i].getEquipment=new short[params.length];
					for(int j=0; j<params.length; j++) {
						// Cast to short, so ids above 32767 wrap.
						Engine.box[i].getEquipment[j]=(short)Integer
								.parseInt(params[j]);
					}
				}
				strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				String con=new String(strBuff, "UTF-8");
				if(con.equals("null"))
					Engine.box[i].getConsumable=null;
				else {
					String[] params=Variable.splitString(con, ",");
					Engine.box[i].getConsumable=new short[params.length];
					for(int j=0; j<params.length; j++) {
						Engine.box[i].getConsumable[j]=(short)Integer
								.parseInt(params[j]);
					}
				}
				Engine.box[i].price=dis.readShort();
				Engine.box[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("Box data error!");
		}
	}
	/**
	 * Raw material records are a name, then the exchange count, price and icon as single bytes.
	 */
	static void initRaw(DataInputStream dis) {
		try {
			short len=dis.readShort();
			Engine.raw=new Raw[len];
			for(int i=0; i<Engine.raw.length; i++) {
				Engine.raw[i]=new Raw();
				byte[] strBuff=new byte[dis.readShort()];
				dis.read(strBuff);
				Engine.raw[i].name=new String(strBuff, "UTF-8");
				Engine.raw[i].exchangeNum=dis.readByte();
				Engine.raw[i].price=dis.readByte();
				Engine.raw[i].icon=dis.readByte();
			}
		} catch(Exception e) {
			System.out.println("Raw data error!");
		}
	}

	/**
	 * Reads a pack header: a two-byte marker that must equal 'A', a short entry count, then each
	 * name as one unsigned length byte plus UTF-8 bytes, then one int per entry. Each int is that
	 * entry's end offset measured from the end of the header, so entry i spans from the previous
	 * offset (or 0) to its own. Any other marker prints a message and returns null.
	 */
	public static PackageHead openPack(DataInputStream is) throws Exception {
		char h = (char)is.readShort();

		if (h == 'A') {
			PackageHead ph = new PackageHead();
			int len = is.readShort();
			ph.number = len;
			ph.fileNames = new String[len];
			ph.fileOffsets = new int[len];

			for (int i = 0; i < len; i++) {
				int l = is.read();
				byte[] p = new byte[l];
				is.read(p);
				ph.fileNames[i] = new String(p, "UTF-8");
			}

			for (int i = 0; i < len; i++) {
				ph.fileOffsets[i] = is.readInt();
			}

			return ph;
		} else {
			System.out.println("file format error");
			return null;
		}
	}


    /**
     * Gives the largest numeric name plus one, so {"0","3","7"} gives 8. An empty array gives 1,
     * and a non-numeric name throws NumberFormatException.
     */
    static int getPackLen(String[] names) {
        int max=0;
        for (int i=0; i<names.length; i++) {
            int v=Integer.parseInt(names[i]);
            if (v > max) max=v;
        }
        return max + 1;
    }

	//对比，获取在模板中的序号
	static  int[] strOrder(String[] modle, String[] str) {
		// Collects, for each requested id, every header index whose name has the same numeric
		// value. Ids absent from the header are dropped, and repeated ids give repeated indices.
		// modle {"5","2","9"} with str {"9","5"} collects {2, 0}.
		Vector v=new Vector();
		int i, j;

		for (i=0; i<str.length; i++) {
			for (j=0; j<modle.length; j++) {
				if (Integer.parseInt(modle[j]) == Integer.parseInt(str[i])) {
					v.addElement(""+j);
				}
			}
		}

		int[] index=new int[v.size()];

		for (i=0; i<index.length; i++) {
			index[i]=Integer.parseInt(v.elementAt(i).toString());
		}
		// Sorts ascending so the caller only has to skip forward, turning {2, 0} into {0, 2}. The
		// XOR swap works because i and j always name different slots.
		for (i=0; i<index.length; i++) {
			for (j=i+1; j<index.length; j++) {
				if (index[i]>index[j]) {
					index[i]=index[i] ^ index[j];
					index[j]=index[j] ^ index[i];
					index[i]=index[i] ^ index[j];
				}
			}
		}
		return index;
	}

	/**
	 * 在包中找到对应文件的偏移量并跳转
	 * @return 文件的大小
	 * @param name 文件名称
	 */
	public static int searchFile(DataInputStream is, String name) {
		// The stream must be at the start of the pack. On success it is left at the first byte of
		// the named entry, since offsets count from the end of the header just read. The returned
		// size is that entry's end offset minus the previous one. A missing name or any exception
		// returns -1.
		try {
			PackageHead ph = openPack(is);
			int index = -1;

			for (int i = 0; i < ph.fileNames.length; i++) {
				if (ph.fileNames[i].equals(name)) {
					index = i;
					break;
				}
			}

			if (index == -1) {
				return -1;
			}

			int i = 0;

			if (index != 0) {
				i = ph.fileOffsets[index - 1];
			}

			int len = ph.fileOffsets[index] - i;
			is.skip(i);

			return len;
		} catch (Exception exception) {
			return -1;
		}
	}

	/**
	 * 读取多段组合文件
	 */
	public static Object[] getSpecialData(DataInputStream is) throws Exception {
		// The segment count is one signed byte, and each tag is read as a two-byte char. An 'o'
		// segment uses the clip layout but goes into the offset slot; any other tag reads nothing
		// and leaves its slot null.
		byte len = is.readByte();
		Object[] obj = new Object[5];

		for (int i = 0; i < len; i++) {
			char k = is.readChar();

			switch (k) {
				case 'c':                                        //clip
					obj[DATA_CLIP] = readClipData(is);
					break;

				case 'f':
					obj[DATA_FRAME] = readFrameData(is);
					break;

				case 'm':
					obj[DATA_MOTION] = readMotionData(is);
					break;

				case 'o':
					obj[DATA_OFFSET] = readClipData(is);
					break;
				case 's':
					obj[DATA_SCRIPT]=readFrameScript(is);
					break;
			}
		}

		return obj;
	}
	
	/**
	 * 读取段数据
	 */
	 static byte[][] readClipData(DataInputStream is) {
		// A mark byte equal to DATA_CLIP means four bytes per row, and any other mark means eight;
		// a short row count follows. On failure the error is printed and the array is still
		// returned, possibly null or partly filled.
		byte[][] clip=null;
		try{
			byte mark=is.readByte();
			int perlen;
			if(mark==DATA_CLIP) {
				perlen=4;
			} else {
				perlen=8;
			}
			clip=new byte[is.readShort()][perlen];
			for(int i=0; i<clip.length; i++) {
				for(int j=0; j<perlen; j++) {
					clip[i][j]=is.readByte();
				}
			}
		}catch(Exception ex){
			System.out.println("read ClipData error!");
			ex.printStackTrace();
		}
		return clip;   
	}


	/**
	 * 读取帧数据
	 */
	 static byte[][] readFrameData(DataInputStream is){
		// The frame count is a signed byte. Each frame's size byte n expands to (n - 4) * 5 + 4
		// bytes, so n = 6 gives 14 and n = 4 gives 4. An n below 4 gives a negative size, which
		// throws and leaves later frames null.
		byte[][] frame=null;		
		try{
			int len=is.readByte();
			frame=new byte[len][];
			for(int i=0; i<len; i++) {
				int gLen=(is.readByte() - 4) * 5 + 4;
				frame[i]=new byte[gLen];
				for(int j=0; j<frame[i].length; j++) {
					frame[i][j]=is.readByte();
				}
			}			
		}catch(Exception ex){
			System.out.println("read frameData error!");
			ex.printStackTrace();
		}
		return frame;
	}

    /**
     * 读取动作数据
	 */
	static byte[][][] readMotionData(DataInputStream is) {
		// Motions go into a fixed 30-slot table indexed by the state byte read for each motion, so
		// unlisted states stay null. Each motion is a byte count of 7-byte rows. A state outside
		// 0..29 throws, and the rest of the table stays unread.
		byte[][][] motion = null;
		try {
			int motionLen = is.readByte();
			motion = new byte[30][][];
			for (int i=0; i<motionLen; i++) {
				byte st = is.readByte();
				motion[st]=new byte[is.readByte()][7];
				for (int j=0; j<motion[st].length; j++) {
					for (int m=0; m<7; m++) {
						motion[st][j][m]=is.readByte();
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("read motionData error!");
			ex.printStackTrace();
		}

		return motion;
	}

	/**
	 * 读取普通二维数据组
	 */
	static short[][] readArray(String fileName, String name) {
		// Positions the pack stream on the named entry, then reads a short row count and, for each
		// row, a byte length followed by that many shorts. Returns null if the file does not open
		// or the name is absent.
		DataInputStream is = Tools.openFile(fileName);

		if (is == null) {
			return null;
		}

		if (searchFile(is, name) == -1) {
			try {
				is.close();
			} catch (IOException e) {
			}
			return null;
		}
		short[][] dat = null;
		try {
			dat=new short[is.readShort()][];
			for(int i=0; i<dat.length; i++) {
				dat[i]=new short[is.readByte()];
				for(int j=0; j<dat[i].length; j++) {
					dat[i][j]=is.readShort();
				}
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dat;
	}
	
	/**
	 * 读取普通二维数据组
	 */
	static short[][] readArray(String filePath){
		// Reads a standalone file: a byte row count, a byte column count, then rows * columns
		// shorts, so 2 and 3 give six shorts. Returns null on an I/O error or when the file does
		// not open.
		DataInputStream dis=Tools.openFile(filePath);
		short[][] temp=null;
		try {
			if(dis != null) {
				temp=new short[dis.readByte()][dis.readByte()];
				for(int i=0; i<temp.length; i++)
					for(int j=0; j<temp[i].length; j++)
						temp[i][j]=dis.readShort();
				dis.close();
			}
		} catch(IOException e) {
			return null;
		}
		return temp;
	}
	
	/**
	 * 读取动作帧数据(扩展)
	 */
	 static byte[][] readExFrameData(DataInputStream is) {
		// Same layout as readFrameData but with six bytes per unit: size byte n = 6 gives (6 - 4)
		// * 6 + 4 = 16 bytes.
		byte[][] frame = null;
		try {
			int len = is.readByte();
			frame = new byte[len][];
			for (int i=0; i<len; i++) {
				int gLen = (is.readByte() - 4) * 6 + 4;
				frame[i]=new byte[gLen];
				for (int j=0; j<gLen; j++) {
					frame[i][j]=is.readByte();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return frame;
	}
	
	/**
	 * 读取帧受击区、攻击区及脚本数据
	 */
	static short[][][][] readFrameScript(DataInputStream dis) {
		// Parses a motion script segment and, as a side effect, sets tempArea to the default
		// areas. Coordinates are rebased on the base point read first: x drops by baseX, and y
		// drops by baseY minus the row's fourth value. With baseX 50 and baseY 100, a row {60, 90,
		// 20, 30} becomes {10, 20, 20, 30}. Returns null on a bad marker or any read error.
		short[][][][] scripts;
		try {
			if (dis.readChar()!='A') {
				System.out.println("错误的数据格式");
				return null;
			}
			short baseX=dis.readShort();
			short baseY=dis.readShort();
			dis.readShort();
			dis.readShort();
			tempArea=new short[4][4];
			for (int i=0; i<tempArea.length; i++) {
				for (int j=0; j<tempArea[i].length; j++) {
					tempArea[i][j]=dis.readShort();
				}
				
				tempArea[i][0]-=baseX;
				tempArea[i][1]-=(baseY)-tempArea[i][3];
			}
			byte motionLen = dis.readByte();
			scripts=new short[30][][][];
			for (int i=0; i<motionLen; i++) {
				byte st = dis.readByte();
				byte zs = dis.readByte();
				scripts[st] = new short[zs][][];
				for (int j=0; j<zs; j++) {
					// A zero count leaves that frame's script null, so the frame has no events.
					short scriptLen = dis.readShort();
					if(scriptLen==0)
						continue;
						scripts[st][j] = new short[scriptLen][];
					for (int k=0; k<scriptLen; k++) {
						short paramLen = dis.readShort();
						scripts[st][j][k] = new short[paramLen];
						for (int m=0; m<paramLen; m++) {
							// Param 0, the event type, is stored as read; later params pass
							// through Variable.getInt.
							int value=dis.readShort();
							scripts[st][j][k][m]=
									(m==0) ? (short)value : (short)Variable.getInt(value);
						}
						// The area types get the same rebasing as the default areas, using params
						// 1, 2 and 4.
						switch (scripts[st][j][k][0]) {
						case FE_AREA:
						case FE_DEFAREA:
						case FE_ATTACK:
							//当是攻击区或防御区时
							scripts[st][j][k][1] -= baseX;
							scripts[st][j][k][2] -= baseY - scripts[st][j][k][4];
							break;
						}
					}
				}
			}

			// These three trailing shorts are read only to move past them. The stream then ends at
			// the segment's end, so the next entry in getDataGroup starts in the right place.
			dis.readShort();
			dis.readShort();
			dis.readShort();

			return scripts;
		} catch (Exception e) {
			System.out.println("动作脚本载入错误!");
			return null;
		}
	}

	/**
	 * 读取整型数组
	 */
	public static int[] readIntArray(InputStream is, int len) {
		// Decodes len big-endian ints from len * 4 bytes read in one call. The first byte is not
		// masked, so its sign carries into the result: bytes 00 00 01 02 give 258, and FF FF FF FF
		// give -1.
		int[] intArray = new int[len];
		byte[] buff = new byte[len << 2];

		try {
			is.read(buff);
		} catch (Exception e) {
			System.out.println("readIntArray err");
		}

		for (int i = 0; i < len; i++) {
			intArray[i] = (buff[i * 4] << 24) | ((buff[i * 4 + 1] & 0xff) << 16)
				| ((buff[i * 4 + 2] & 0xff) << 8) | (buff[i * 4 + 3] & 0xff);
		}

		return intArray;
	}
}
