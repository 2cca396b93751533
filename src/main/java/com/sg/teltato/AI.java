/*
 * Loads behaviour scripts for sprites from a binary file and runs them each time a sprite thinks.
 * loadScript builds one AI per script, plus static tables of expressions, integers and short
 * arrays that every loaded AI shares; script parameters are indexes into those tables. run walks a
 * script's commands, following IF/ELSE/ENDIF and RANDOM jumps, until it reaches BREAK or an
 * action, which parseOrder turns into a Sprite.setOrder call. A condition checked through isExist
 * leaves the matching sprites in the static objs vector, and getSprite then picks a target from
 * it, so a condition must run before any action that ranks candidates.
 */
package com.sg.teltato;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class AI{

	 /**
	  * Reads in this order: a count of scripts; for each script its prop shorts and its commands
	  * as length-prefixed short rows; then length-prefixed UTF-8 expression strings, int constants
	  * and length-prefixed short arrays for the static tables. Returns null when Tools.openFile
	  * gives null or a read throws. The static tables are replaced on each call, so the last file
	  * loaded supplies them for every AI.
	  */
	 static AI[] loadScript(String name) {
		DataInputStream dis = Tools.openFile(name);
		try {
			if (dis == null) {
			}else{
				short arrayLen = dis.readShort();			//加载判断脚本
				AI ai[] = new AI[arrayLen];
				for (int i = 0; i < arrayLen; i++) {
					ai[i] = new AI();
						
					//加载属性
					int propLen = dis.readShort();
					ai[i].prop = new short[propLen];
					for (int j = 0; j < propLen; j++) {
						ai[i].prop[j] = dis.readShort();
					}
						
					int orderLen = dis.readShort();
					ai[i].AIScript = new short[orderLen][];
					for (int m = 0; m < orderLen; m++) {
						int paramLen = dis.readShort();
						ai[i].AIScript[m] = new short[paramLen];
						ai[i].AIScript[m][0] = dis.readShort();
						for (int n = 1; n < paramLen; n++) {
							ai[i].AIScript[m][n] = dis.readShort();
						}
					}
				}
				
				arrayLen = dis.readShort();		//读取表达式	
				exp = new String[arrayLen];
				int len;
				for (int i = 0; i < arrayLen; i++) {
					len = dis.readShort();
					byte buff[] = new byte[len];
					dis.readFully(buff);
					exp[i] =  new String(buff,"UTF-8");
				}
				
				arrayLen = dis.readShort();	 //读取整型
				bInt = new int[arrayLen];
				for (int i = 0; i < arrayLen; i++) {
					bInt[i] = dis.readInt();
				}
				
				arrayLen = dis.readShort();	//读取数组
				array = new short[arrayLen][];
				for (int i = 0; i < arrayLen; i++) {
					len = dis.readShort();
					array[i] = new short[len];
					for (int j = 0; j < len; j++) {
						array[i][j] = dis.readShort();
					}
				}
				
				
				for (int i = 0; i < ai.length; i++) {
					ai[i].init();
				}
				dis.close();
				return ai;
			}
		} catch (IOException e) {			
			e.printStackTrace();
		}
		return null;
	}
	 
	/**
	 * One row per command: row[0] is the command id that run switches on, and the later entries
	 * are indexes into the static tables.
	 */
	short[][] AIScript;
	short[] prop;
	/**
	 * Shared by every AI instance and read through Variable by the getters below; each loadScript
	 * call overwrites them.
	 */
	static String exp[];
	static int bInt[];
	static short array[][];
	
	static int getInt(short index) {
		return Variable.getInt(index, exp, bInt);

	}

	static boolean getBool(short index) {
		return Variable.getBool(index, exp);
	}

	static String getString(short index) {
		return Variable.getString(index, exp);
	}

	static short[] getArray(short index) {
		return Variable.getArray(index, array);
	}


	/** 逻辑编号 */
	public static final short AS_STOP =				160;		// 停止不动
	public static final short AS_WALK =				161;		// 随机行走
	public static final short AS_CLOSETO =			162;		// 靠近
	public static final short AS_FARAWAY =			163;		// 远离
	public static final short AS_ATTACK =			164;		// 普通攻击
	public static final short AS_SKILL =			165;		// 技能攻击
	public static final short AS_ESCAPE =			166;		// 逃跑
	public static final short AS_WATCH =			167;		// 观察
	public static final short AS_SETVIEW =			168;		// 设置警戒范围
	public static final short AS_SETSTATE =			169;		// 设置状态
	public static final short AS_SETAI =			170;		// 设置AI模式
	public static final short AS_WARN =				171;		// 警告队友
	public static final short AS_FOLLOW =			172;		// 跟随队友
	public static final short AS_REBORN =			173;		// 复活队友
	public static final short AS_ADDHP =			174;		// 增加队友生命		
	public static final short AS_SKILLLONG =		175;		//释放了个超最强大最霸道的技能
	
	
	public static final short AS_RANDOM	=			251;		// 按概率随机跳过若干行
	public static final short AS_BREAK	=			252;		// 跳出脚本
	public static final short AS_ENDIF =			253;		// 结束if判断
	public static final short AS_ELSE =				254;		// if else判断
	public static final short AS_IF =				255;	
	
	
	/**
	 * Scans rows beginIndex..endIndex, adding one to the nesting count at each leftKey and
	 * subtracting one at each rightKey. Returns the first row whose id is key while the count is
	 * zero, or -1. Starting at level 0 from an IF, the IF itself raises the count to 1, so its own
	 * ENDIF is found. Starting at -1, the IF brings the count to 0, so an ELSE at the same depth
	 * matches, while ELSEs inside nested IFs (count 1 or more) are passed over.
	 */
	private int getEndIndex(short array[][],int beginIndex,int endIndex,short leftKey,short rightKey,int key,int level){
		int levelNum = level;
		for(int i = beginIndex;i <= endIndex;i ++){
			int cmdId = array[i][0];
			if(cmdId == leftKey){
				levelNum ++;
			}else if(cmdId == rightKey){
				levelNum --;
			}
			if(levelNum == 0 && cmdId == key){
				return i;
			}
		}
		return -1;
	}
		 
	/** AI执行指令 */

	void run(Sprite s) {
		// objs is cleared so that targets come only from conditions evaluated in this run, never
		// from an earlier sprite's run.
		objs.removeAllElements();
		for(int i = 0;i < AIScript.length;i ++){
			int cmdId = AIScript[i][0];
			switch(cmdId){
				case AS_IF:
					if(!checkCondition(s,AIScript[i])){
						// On a false IF, jump to the matching ELSE if there is one, otherwise to
						// the ENDIF. Example: rows IF, A, ELSE, B, ENDIF at 0..4 give endIfIndex 4
						// and elseIndex 2, and the loop's i++ resumes at B.
						int endIfIndex = getEndIndex(AIScript,i,AIScript.length - 1,AS_IF,AS_ENDIF,AS_ENDIF,0);
						int elseIndex = getEndIndex(AIScript,i,endIfIndex,AS_IF,AS_ENDIF,AS_ELSE,-1);
						if(elseIndex != -1){
							i = elseIndex;
						}else {
							i = endIfIndex;
						}
					}
					break;
				case AS_ELSE:
					// Reaching ELSE means the IF branch ran. Starting at level 1 (ELSE changes no
					// count), the matching ENDIF is where the count first drops to 0, so the else
					// branch is skipped.
					int endIfIndex = getEndIndex(AIScript,i,AIScript.length - 1,AS_IF,AS_ENDIF,AS_ENDIF,1);
					i = endIfIndex;
					break;
				case AS_ENDIF:
					break;
				case AS_RANDOM:
					// Column 1 indexes an array of weights; getIndex picks a slot, and that many
					// following rows are skipped. For example, slot 0 runs the next row and slot 1
					// skips one.
					short randomArray[] = getArray(AIScript[i][1]);
					int rIndex = getIndex(randomArray);
					i += rIndex;
					break;
				case AS_BREAK:
					return;
				default:
					// Any other id, including action ids that parseOrder ignores, ends the run, so
					// at most one action is issued per call.
					parseOrder(s,cmdId,AIScript[i]);
					return;
			}
		}
	}

	/** 初始化AI逻辑 */

	void init() {
	}
	
	/**
	 * Draws a value via Tools.nextInt(0, 99) and subtracts the weights in turn until the value
	 * falls below one. Example: weights {30, 50} and a draw of 45: 45 is not below 30, which
	 * leaves 15; 15 is below 50, so 1 is returned. Draws past the sum of the weights return
	 * array.length.
	 */
	private int getIndex(short array[]){
		int range = Tools.nextInt(0, 99);
		for(int i = 0 ;i < array.length;i ++){
			if(range < array[i]){
				return i;
			}
			range = range - array[i];
		}
		return array.length;
	}
		
	/**
	 * item[1] resolves to a condition code and item[2] to an argument array, which only the area,
	 * hp and state cases read. Codes without a case, such as con_timeMoreThan, yield false.
	 */
	private boolean checkCondition(Sprite s,short item[]){
		boolean result = false;
		int condition = getInt(item[1]);
		short args[] = getArray(item[2]);
		switch(condition){
			case con_enemyInView:{
				result = isExist(s,s.alarmW,s.alarmH,AI.CAMP_ENEMY,false);
				break;
			}
			case con_friendInView:{
				result = isExist(s,s.alarmW, s.alarmH,AI.CAMP_FRIEND,false);
				break;
			}
			case con_hurtFriend:{
				result = isExist(s,s.alarmW,s.alarmH, AI.CAMP_FRIEND,true);//我方受伤
				break;
			}
			case con_enemyInReach:{
				result = isExist(s,s.attW,s.attH, AI.CAMP_ENEMY,false);
				break;
			}
			case con_friendInArea:{
				result = isExist(s,args[0],args[1], AI.CAMP_FRIEND,false);
				break;
			}
			case con_enemyInArea:{
				result = isExist(s,args[0],args[1], AI.CAMP_ENEMY,false);
				break;
			}
			case con_hpLessThan:{
				// Integer percent: hp_max 200 with args[0] 30 gives a threshold of 60, so hp 59
				// passes and hp 60 does not.
				result = s.hp < s.hp_max * args[0] / 100;
				break;
			}
			case con_state:{ //状态
				result = s.curStates == args[0];
				break;
			}
		}
		return result;
	}
	
	/**
	 * Each handled action reads values from table indexes in parames[1..3] and passes them to
	 * Sprite.setOrder as (id, target, dis, t). The slot a value lands in differs per action: STOP
	 * puts its value in the fourth argument, WALK in the third. Ids without a case do nothing.
	 */
	private void parseOrder(Sprite s,int orderId,short parames[]){
		Sprite obj;
		int dis;
		int t;
		switch(orderId){
			case AS_STOP:{
				dis = AI.getInt(parames[1]);
				s.setOrder(orderId, null, 0,dis);
				break;
			}
			case AS_WALK:{
				dis = AI.getInt(parames[1]);
				s.setOrder(orderId, null, dis,0);
				break;
			}		
			case AS_CLOSETO:{
				// The value at parames[1] is a TAR_ selection code that getSprite resolves.
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				dis = AI.getInt(parames[2]);
				t = AI.getInt(parames[3]);
				s.setOrder(orderId, obj, dis, t);
				break;
			}
			case AS_FARAWAY:{
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				dis = AI.getInt(parames[2]);
				t = AI.getInt(parames[3]);
				s.setOrder(orderId, obj, dis, t);
				break;
			}
			case AS_ATTACK:{
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				dis = AI.getInt(parames[2]);
				s.setOrder(orderId, obj, 0, dis);
				break;
			}
			case AS_SKILL:{
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				 // Here parames[2] feeds the fourth setOrder argument and parames[3] feeds the
				 // third.
				 t = AI.getInt(parames[2]);
				dis = AI.getInt(parames[3]);
				s.setOrder(orderId,obj,dis,t);
				break;
			}
			//逃跑	未实现 
			case AS_WATCH:{
				break;
			}		
			case AS_SETVIEW:{
				int alarmView = AI.getInt(parames[1]);
				// One value sets both the width and the height of the alert box, truncated to
				// short.
				s.alarmW = s.alarmH = (short)alarmView;
				break;
			}
			case AS_SETAI:{
				int aiType = AI.getInt(parames[1]);
				s.aiMode = (byte)aiType;
				break;
			}
			//状态更改	未实现 
			case AS_SETSTATE:{
				break;
			}
			//报警	未实现  
			case AS_WARN:{
				break;
			}
			//跟随	未实现 
			case AS_FOLLOW:{
				break;
			}
			//释放复活术
			case AS_REBORN:{
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				int xy_type = AI.getInt(parames[2]);
				s.setOrder(orderId, obj,0,xy_type);
				break;
			}
			//加血
			case AS_ADDHP:{
				obj = AI.getSprite(s,AI.getInt(parames[1]));
				dis = AI.getInt(parames[2]);
				s.setOrder(orderId, obj, 0, dis);
				break;
			}
			//释放技能
			case AS_SKILLLONG:{
				dis = AI.getInt(parames[1]);
				t = AI.getInt(parames[2]);
				s.setOrder(orderId, null, dis,t);
				break;
			}		

						
		}
	}
	
	/**
	 * Candidates from the last successful isExist. Shared by all sprites and read by the ranking
	 * cases of getSprite.
	 */
	static Vector objs = new Vector();
	static final byte CAMP_ALL = 0;
	static final byte CAMP_FRIEND = 1;
	static final byte CAMP_ENEMY = 2;

	/** 检测范围内是否存在符合条件的精灵，存在时记录到objs */
	static boolean isExist(Sprite s, int w,int h, int camp,boolean checkHurt) {
		
		//检测
		boolean exist = false;
		// The first pass only asks whether any sprite qualifies: not s itself, alive, visible,
		// inside the area, of the wanted camp and, when checkHurt is set, below full hp.
		for (int i = 0; i < Engine.sprite.length; i++) {
			if (Engine.sprite[i].equals(s)
				|| Engine.sprite[i].hp <= 0
				|| !Engine.sprite[i].visible
				|| !checkArea(s, w, h, Engine.sprite[i])
				|| !checkCamp(s, Engine.sprite[i], camp)) {

				continue;
			}
			if (checkHurt && !checkHurt(Engine.sprite[i])) {

				continue;
			}

			exist = true;
			break;
		}
		//成功
		if (exist) {
			// Only on success is objs replaced with every qualifying sprite; on failure it keeps
			// whatever an earlier condition stored.
			objs.removeAllElements();
			for (int i = 0; i < Engine.sprite.length; i++) {
				if (Engine.sprite[i].equals(s)
					|| Engine.sprite[i].hp <= 0
					|| !Engine.sprite[i].visible
					|| !checkArea(s, w, h, Engine.sprite[i])
					|| !checkCamp(s, Engine.sprite[i], camp)) {
					continue;
				}
				if (checkHurt && !checkHurt(Engine.sprite[i])) {
					continue;
				}
				objs.addElement(Engine.sprite[i]);
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * limit is a TAR_ code. MAINROLE, SELF, DEADHK and ADDHP ignore objs. The ranking codes fold
	 * objs pairwise through getSpecial, so a single candidate is returned as is and an empty objs
	 * gives null.
	 */
	static Sprite getSprite(Sprite s,int limit){
		Sprite temp = null;
		switch(limit){
			case TAR_NULL: {
				break;
			}
			case TAR_MAINROLE:{
				temp = Engine.sprite[Engine.spriteIndex];
				break;
			}
			case TAR_SELF:{
				temp = s;
				break;
			}
			//死亡怪物
			case TAR_DEADHK:{
				// Picks the first dead, non-boss sprite with modle 3, scanning from index 1.
				for(int f = 1;f < Engine.sprite.length;f ++){
					if(Engine.sprite[f].modle !=3 || Engine.sprite[f].hp > 0 || Engine.sprite[f].isBoss){
						continue;
					}
					temp = Engine.sprite[f];
					break;
				}
				break;
			}
			//怪物加血
			case TAR_ADDHP:{
				for(int g=1;g < Engine.sprite.length;g++){
					// Picks the first living sprite other than s that is not a boss or a box and
					// is under half its max hp; for example, hp_max 100 requires hp 1..49.
					if(Engine.sprite[g].equals(s)
						|| Engine.sprite[g].isBoss
						|| Engine.sprite[g].isBox()
						|| Engine.sprite[g].hp >= Engine.sprite[g].hp_max / 2
						|| Engine.sprite[g].hp <= 0
						){
						continue;
					}
					temp = Engine.sprite[g];
					break;
				}
				break;
			}
			default:{
				int size = objs.size();
				for(int id = 0 ;id < size;id ++){
					if(id == 0){
						temp = (Sprite) objs.elementAt(0);
					}else{
						temp = getSpecial(s,temp,(Sprite) objs.elementAt(id),limit);
					}
				}
				break;
			}
		}
		return temp;
	}
	
	/**
	 * w acts as a half-width: the box spans s1.x - w to s1.x + w with height h. Tools.hit tests it
	 * against s2's box, offset by half its own size.
	 */
	static boolean checkArea(Sprite s1, int w,int h, Sprite s2) {

		return Tools.hit(s1.x - w, s1.y + (h / 2), w + w, h,
				s2.x - (s2.w / 2), s2.y + (s2.h / 2), s2.w, s2.h);
	}
	
	/**
	 * Same area as checkArea, tested against a fixed 16-by-16 box around the point.
	 */
	static boolean checkAreaXY(Sprite s1,int w,int h,int x ,int y){
		return Tools.hit(s1.x - w, s1.y + (h / 2), w + w, h,
				x - 8, y + 8, 16, 16);
	}

	static boolean checkCamp(Sprite s1, Sprite s2, int camp) {
		// Neutral sprites match no camp filter, including CAMP_ALL.
		if (s2.camp == Sprite.CAMP_NEUTRAL) {
			return false;
		}
		switch (camp) {
			case CAMP_ALL :
				return true;
			case CAMP_FRIEND :
				return s1.camp == s2.camp;
			case CAMP_ENEMY :
				return s1.camp != s2.camp;
			default :
				return false;
		}
	}

	static boolean checkHurt(Sprite s) {
		return s.hp < s.hp_max;
	}

	//==== 特殊 ====
	public static final byte TAR_NULL			=0;				//无
	public static final byte TAR_NEAREST		=1;				//绝对距离最近的一个
	public static final byte TAR_FURTHEST		=2;				//绝对距离最远的一个
	public static final byte TAR_WEAKEST		=3;				//血量比例最小的一个
	public static final byte TAR_STRONGEST		=4;				//血量比例最大的一个
	public static final byte TAR_MAINROLE		=5;				//主角
	public static final byte TAR_SELF			=6;				//自己
	/**
	 * These two codes are resolved by scanning Engine.sprite in getSprite, not through getSpecial.
	 */
	public static final byte TAR_DEADHK			=7;
	public static final byte TAR_ADDHP			=8;


	/**
	 * Returns the better of s1 and s2 under special; ties keep s1, the earlier candidate. Distance
	 * is Manhattan from s: with s at (0,0), s1 at (3,4) scores 7 and s2 at (5,1) scores 6, so
	 * NEAREST gives s2. Health compares integer percents: 30 of 200 is 15 and 10 of 50 is 20, so
	 * WEAKEST gives s1.
	 */
	static Sprite getSpecial(Sprite s, Sprite s1, Sprite s2, int special) {
		Sprite temp;
		switch (special) {
			case TAR_NULL :
				temp = null;
				break;
			case TAR_NEAREST :
				if (Math.abs(s1.x - s.x) + Math.abs(s1.y - s.y) <= Math.abs(s2.x - s.x) + Math.abs(s2.y - s.y)) {
					temp = s1;
				} else {
					temp = s2;
				}
				break;
			case TAR_FURTHEST :
				if (Math.abs(s1.x - s.x) + Math.abs(s1.y - s.y) >= Math.abs(s2.x - s.x) + Math.abs(s2.y - s.y)) {
					temp = s1;
				} else {
					temp = s2;
				}
				break;
			case TAR_WEAKEST :
				if (s1.hp * 100 / s1.hp_max <= s2.hp * 100 / s2.hp_max) {
					temp = s1;
				} else {
					temp = s2;
				}
				break;
			case TAR_STRONGEST :
				if (s1.hp * 100 / s1.hp_max >= s2.hp * 100 / s2.hp_max) {
					temp = s1;
				} else {
					temp = s2;
				}
				break;
			default :
				temp = null;
				break;
		}
		return temp;
	}
	
	//==== 条件 ====
		public static final byte	con_enemyInView		=	0;		//视野内有敌人
		public static final byte	con_friendInView	=	1;		//视野内有友军
		public static final byte	con_hurtFriend		=	2;	//视野内有受伤友军
		public static final byte	con_enemyInReach	=	3;		// 攻击范围内有敌人
		public static final byte	con_friendInArea	=	4;		//			在区域内有友军
		public static final byte	con_enemyInArea		=	5;		//			在区域内有敌军
		public static final byte	con_hpLessThan		=	6;		//			hp小于
		public static final byte	con_state			=	7;		//			怪物状态
		/**
		 * checkCondition has no case for this code, so it always tests false.
		 */
		public static final byte	con_timeMoreThan	=	8;		//			N回合数大于
	
}
