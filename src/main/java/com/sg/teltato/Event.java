/*
 * Runs one scripted game event. A table of command rows is parsed into a tree of Vectors, a
 * trigger condition decides when the event starts, and each call to run advances the tree by
 * executing rows against the engine, UI and variable stores. init builds the tree, and endInit
 * must follow to read the finish flag, trigger and key requirement from prop before run is used.
 * Each tree node keeps its type, end mark and current line as strings in its first three slots.
 * Each command row carries its state and an index into path, which setEnd uses to mark the row
 * done and move its enclosing blocks on. Rows handed to a sender return without ending, so their
 * block stays on them until setEnd is called with their index.
 */
package com.sg.teltato;

import java.util.Vector;

/**
 * Besides per-event state, this class holds static state shared by every event: the queued scene
 * change, skip flags, game-over and rank-end requests.
 */
public class Event {
	
	/**
	 * Trigger rectangle for area and nextArea conditions: four values read from the condition
	 * string, with 1 taken off the first.
	 */
	private int[] area;
	/**
	 * Indices into Engine.sprite that trigger a sprite condition; null unless the condition type
	 * is sprite.
	 */
	private int[] occurNpcs;
	private String expression;
	/**
	 * Holds one of the OCCUR_ constants chosen by setCondition; OCCUR_ERROR matches no case in
	 * checkEventCondition, so such an event never starts from its trigger.
	 */
	private int occurType;		// 0区域， 1精灵
	public static final int OCCUR_AREA = 0;
	public static final int OCCUR_SPRITE = 1;
	public static final int OCCUR_NULL = 2;
	public static final int OCCUR_NEXT_AREA = 3;
	public static final int OCCUR_EXPRESSION = 4;
	public static final int OCCUR_ERROR = -1;
	/**
	 * A negative index means no flag: run never returns early for it and s_complete stores
	 * nothing.
	 */
	public int sVar;	//事件结束的标志变量
	/**
	 * When true, area and sprite triggers also require GCanvas.confirmKey during the same check.
	 */
	public boolean isKeyAlive;
	static boolean isGameOver = false;
	/**
	 * While true, parseOrder ends every command listed in skipOrder without running it; run and
	 * s_skip clear it.
	 */
	static boolean isSkiping;
	static boolean canSkip;
	/**
	 * Commands dropped while skipping: dialogue, screen effects, choices, waits and similar
	 * presentation rows; any command not listed still runs.
	 */
	short[] skipOrder = new short[]{s_text, s_aside, 
			e_film, e_openCG, e_closeCG, e_addEff,
			e_removeEff, e_shake, e_flash, e_effGroup,
			e_mask, e_comboEff, s_choose, s_wait,
			s_save, s_aside, s_teach, s_textArea,
			s_addOption, s_chooseEx, s_infoForm,
			n_face, n_flash};
	
	/**
	 * Set by checkEventCondition when the trigger is met; while true, run executes the tree on
	 * each call instead of testing the trigger.
	 */
	boolean eventIsAlive;
	/**
	 * Set by s_complete; run then resets and stops the event even if the tree still has rows left.
	 */
	boolean isOver = false;
	/**
	 * Node layout: slot 0 block type, slot 1 end mark, slot 2 current line, all as decimal
	 * strings, then from slot 3 on either command rows or nested nodes.
	 */
	private Vector vRoot = new Vector();	// 处理过后指令集的索引
	/**
	 * Starts true, so an area event cannot fire until the player has been seen outside the area
	 * once, and it does not fire again while the player stays inside after triggering it without
	 * the key.
	 */
	boolean inEventArea = true;
	/**
	 * Position strings such as "|5|4" (slot 5 of the root, then slot 4 of that node), indexed by
	 * the value each command row keeps in slot 1.
	 */
	Vector path = new Vector();
	public String typeName;
	
	// ======================================================
	// 解析用
	byte dataType;
	/**
	 * Trigger properties read by endInit: slot 1 the finish flag, slot 2 the condition string and
	 * slot 3 the key requirement, each resolved through getInt, getString or getBool; cleared once
	 * read.
	 */
	short[] prop;
	/**
	 * Values of dataType: 0 selects the Script tables exp, bInt and array, 1 selects gExp, gBInt
	 * and gArray.
	 */
	static final byte DT_0 = 0;
	static final byte DT_1 = 1;
	
	// 执行用
	static final byte ORDER_READY = 0;
	/**
	 * Row states kept in slot 0 of a command row; a node's end mark uses READY and END as strings.
	 * GO marks a row that has started and waits for setEnd.
	 */
	static final byte ORDER_GO = 1;
	static final byte ORDER_END = 2;
	
	/**
	 * Facing values compared with a sprite's dir in checkEventCondition; add is compared with the
	 * mode parameter of g_equip and similar commands.
	 */
	static final byte up = 0;
	static final byte right = 1;
	static final byte down = 2;
	static final byte left = 3;
	static final byte add = 9;
	static final byte reduce = 10;
	
	// ============================================
	// 其他枚举
	static int mapID;
	/**
	 * Destination stored by toMap and applied by changeMap when s_complete runs.
	 */
	static int posX; static int posY; static int dir;
	
	/**
	 * Set by s_wait; this class only writes it.
	 */
	static int waitTime;
	/**
	 * Set by toMap; s_complete calls changeMap while it is true.
	 */
	static boolean isChangeMap;
	/**
	 * Set by s_rankEndTime; this class only writes it.
	 */
	static int rankEndTime;
	
	
	/**
	 * Command codes are matched against slot 2 of a command row in parseOrder; s_ codes drive
	 * script flow, dialogue and menus.
	 */
	static final short s_complete = 96;
	static final short s_setScene = 97;
	static final short s_text = 98;
	static final short s_ctrl = 99;
	static final short s_set = 100;
	static final short s_wait = 101;
	static final short s_choose = 102;
	static final short s_over = 103;
	static final short s_defaultNpc = 104;
	static final short s_random = 105;
	static final short s_aside = 106;
	static final short s_save = 107;
	static final short s_guide = 108;
	static final short s_teach = 109;
	static final short s_payPoint = 110;
	static final short s_reset = 111;
	static final short s_textArea = 112;
	static final short s_showScoreFrom = 113;
	static final short s_rankEnd = 114;
	static final short s_rankEndTime = 115;
	static final short s_infoForm = 116;
	
	static final short p_0 = 3;
	static final short p_1 = 4;
	static final short p_2 = 5;
	static final short p_3 = 6;
	static final short p_4 = 7;
	static final short p_5 = 8;
	static final short p_6 = 9;
	static final short p_7 = 10;
	static final short p_8 = 11;
	
	static final short s_skip = 117;
	static final short s_gotoShop = 118;
	static final short s_playMusic = 119;
	static final short s_helpInfo = 120;
	static final short s_keyVlaueSkip = 121;
	
	
	/**
	 * g_ codes change the team, items, money, achievements and rank progress.
	 */
	static final short g_enemy = 33;
	static final short g_team = 32;
	static final short g_battle = 34;
	static final short g_addLog = 35;
	static final short g_delLog = 36;
	static final short g_item = 37;
	static final short g_equip = 38;
	static final short g_other = 39;
	static final short g_money = 40;
	static final short g_exp = 41;
	static final short g_level = 42;
	static final short g_skill = 43;
	static final short g_defaultEquip = 44;
	static final short g_rest = 45;
	static final short g_buyEquip = 46;
	static final short g_buyItem = 47;
	static final short g_sellEquip = 48;
	static final short g_sellItem = 49;
	static final short g_acceptTask = 50;
	static final short g_removeTask = 51;
	static final short g_addSubTask = 52;
	static final short g_make = 53;
	static final short g_makeList = 54;
	static final short g_reborn = 55;
	static final short g_showKillFrom = 56;
	static final short g_killAll = 57;
	static final short g_setSleepTime = 58;
	static final short g_setSkill = 59;
	static final short g_getAchievement = 60;
	static final short g_openRank = 61;
	static final short g_heroIndex = 62;
	static final short g_showUi = 63;

	
	
	/**
	 * n_ codes act on one sprite, chosen by an index into Engine.sprite taken from the first
	 * parameter.
	 */
	static final short n_move = 64;
	static final short n_step = 65;
	static final short n_appear = 66;	//显示精灵并移动到某一点且设置朝向
	static final short n_show = 67;
	static final short n_flash = 68;
	static final short n_dir = 69;
	static final short n_face = 70;
	static final short n_act = 71;	//设置精灵动作
	static final short n_status = 72;
	static final short n_speed = 73;
	static final short n_frequency = 74;
	static final short n_path = 75;
	static final short n_modle = 76;
	static final short n_stop = 77;
	static final short n_AI = 78;
	static final short n_task = 79;
	static final short n_disappear = 80;
	static final short n_mf = 81;
	static final short n_rndMF = 82;
	static final short n_setCamp = 83;
	static final short n_setLevel = 84;
	static final short n_setExp = 85;
	static final short n_setHp = 86;
	static final short n_setPause = 87;
	static final short n_toFinish = 88;
	static final short n_giveItem = 89;
	
	// 特效
	static final short e_camera = 1;
	/**
	 * e_ codes drive the camera, effects, CG images and map layers.
	 */
	static final short e_film = 2;
	static final short e_addEff = 3;
	static final short e_removeEff = 4;
	static final short e_openCG = 5;
	static final short e_closeCG = 6;
	static final short e_showLayer = 7;
	static final short e_flash = 8;
	static final short e_shake = 9;
	static final short e_weather = 10;
	static final short e_setBGM = 11;
	static final short e_effGroup = 12;
	static final short e_mask = 13;
	static final short e_comboEff = 14;
	static final short e_blackSlow = 17;
	static final short e_superCamera = 16;
	
	static final short b_break = 128;
	static final short b_skill = 129;
	
	static final short s_addOption = 144;
	static final short s_chooseEx = 145;
	
	// if else while
	static final short L_IF = 255;
	/**
	 * Block markers: parseOrderGroup turns each IF, SYNC, LEFT and LOOP opening plus its matching
	 * close into a nested node; ELSE stays a plain row inside the IF node.
	 */
	static final short L_ELSE = 247;
	static final short L_ENDIF = 254;
	static final short L_LEFT = 251;
	static final short L_RIGHT = 250;
	static final short L_SYNC = 249;
	static final short L_ENDSYNC = 248;
	static final short L_LOOP = 253;
	static final short L_ENDLOOP = 252;
	
	// 分块执行方式
	static final int BLOCK_SYNC = 0;
	/**
	 * Block types kept in slot 0 of a node: SYNC runs every inner row on each pass, STEP runs only
	 * the row at the current line.
	 */
	static final int BLOCK_STEP = 1;

	
	
	
	
	/**
	 * Returns true only while isSkiping is set and orderID appears in skipOrder; the static
	 * canSkip flag is not read here.
	 */
	public boolean canSkip(int orderID){
		if (isSkiping) {
			for (int i = 0; i < skipOrder.length; i++) {
				if(orderID == skipOrder[i]){
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Command code of a raw row's first value, returned unchanged.
	 */
	int getOrder(short order) {
		return order;
	}
	
	/**
	 * Low eight bits of the value, e.g. 0x163 gives 0x63.
	 */
	int getOrderLen(short order) {
		return (int) (order & 0xff);
	}
	
	/**
	 * Picks the expression table by dataType; any value other than 0 or 1 yields null.
	 */
	String[] getExp() {
		String[] exp = null;
		switch (dataType) {
		case 0:
			exp = Script.exp;
			break;
		case 1:
			exp = Script.gExp;
			break;
		}
		return exp;
	}
	
	/**
	 * Same dataType choice as getExp, for the integer table.
	 */
	int[] getBInt() {
		int[] bInt = null;
		switch (dataType) {
		case 0:
			bInt = Script.bInt;
			break;
		case 1:
			bInt = Script.gBInt;
			break;
		}
		return bInt;
	}

	/**
	 * Same choice for the array table; the one-argument getArray below resolves a parameter
	 * through it.
	 */
	short[][] getArray() {
		short[][] array = null;
		switch (dataType) {
		case 0:
			array = Script.array;
			break;
		case 1:
			array = Script.gArray;
			break;
		}
		return array;
	}

	/**
	 * Parameter resolvers: each passes a row parameter and the tables of this event's dataType to
	 * Variable.
	 */
	int getInt(short param) {
		return Variable.getInt(param, getExp(), getBInt());
	}
	
	boolean getBool(short param) {
		return Variable.getBool(param, getExp());
	}
	
	String getString(short param) {
		return Variable.getString(param, getExp());
	}
	
	short[] getArray(short param) {
		return Variable.getArray(param, getArray());
	}
	

	/**
	 * Builds the tree from the raw rows. The root is a STEP node without an opening row, so its
	 * first command sits in slot 3 with the path "|3".
	 */
	public void init(short[][] contents) {
		// contents: 所有指令集
		// 每组：执行方式（0），结束标志（1），当前行（2），其后为指令
		vRoot = parseOrderGroup(contents, 0, contents.length, "", BLOCK_STEP);
	}
	
	/**
	 * Must run after prop is set and before run. It reads the finish flag, then the trigger, then
	 * the key requirement, which replaces any value setCondition chose.
	 */
	public void endInit() {
		sVar = getInt(prop[1]);
		setCondition(getString(prop[2]));
		isKeyAlive = getBool(prop[3]);
		prop = null;
	}
	
	/**
	 * Called once per update. Nothing happens while the finish flag is nonzero; otherwise the
	 * trigger is tested until it fires, and then the tree runs one pass per call.
	 */
	public void run() {
		if (sVar >= 0 && Variable.scriptVar[sVar] != 0) {
			return;
		}
		if (!eventIsAlive) {
			checkEventCondition();
		}
		if (eventIsAlive) {
			runOrder(vRoot);
			// The event finishes on s_complete or when the root's end mark is 2.
			if (isOver || Variable.getIntValue((String) vRoot.elementAt(1)) == 2) {
				// 事件完成，做清理
				if (sVar < 0 || Variable.scriptVar[sVar] == 0) {
					initVector(vRoot);	// 重置
				}
				eventIsAlive = false;
				isOver = false;
				// Control goes back to the player and skipping stops, whatever commands ran.
				Script.isUserCtrl = true;
				
				canSkip = false;
				isSkiping = false;
			}
		}
	}
	
	
	
	
	/**
	 * Parses the text after the first space as comma-separated fields, the first naming the
	 * trigger type; with no space the whole string is parsed. "on sprite,3,7" gives OCCUR_SPRITE
	 * with occurNpcs {3, 7}, and "on area,10,20,32,32" gives area {9, 20, 32, 32}.
	 */
	private void setCondition(String str) {
		String temp = str.substring(str.indexOf(' ') + 1, str.length());
		String[] param = Variable.splitString(temp, ",");
		String type = param[0];
		if (type.equals("area")) {
			occurType = OCCUR_AREA;
			area = new int[] {
				Variable.getIntValue(param[1]) - 1, Variable.getIntValue(param[2]), 
				Variable.getIntValue(param[3]), Variable.getIntValue(param[4])
			};
		} else if (type.equals("nextArea")) {
			occurType = OCCUR_NEXT_AREA;
			area = new int[] {
				Variable.getIntValue(param[1]) - 1, Variable.getIntValue(param[2]), 
				Variable.getIntValue(param[3]), Variable.getIntValue(param[4])
				};
		} else if (type.equals("sprite")) {
			occurNpcs = new int[param.length - 1];
			for (int i = 0; i < occurNpcs.length; i++) {
				occurNpcs[i] = Variable.getIntValue(param[i + 1]);
			}
			occurType = OCCUR_SPRITE;
			isKeyAlive = false;
			return;
		} else if (type.equals("null")) {
			occurType = OCCUR_NULL;
		} else if (type.equals("expression")) {
			occurType = OCCUR_EXPRESSION;
			// Only the second field is kept, so the expression itself must contain no comma.
			expression = param[1];
		} else {
			// Unknown types get OCCUR_ERROR, which matches no trigger case.
			occurType = OCCUR_ERROR;
		}
	}
	
	
	/**
	 * 检测事件开启条件
	 * */
	private void checkEventCondition() {
		// Triggers are not tested while Script.isUserCtrl is false, for example after s_ctrl or
		// s_setScene switched it off.
		if (!Script.isUserCtrl) {
			return;
		}
		int w = Engine.sprite[Engine.spriteIndex].w;
		int h = Engine.sprite[Engine.spriteIndex].h;
		int x = Engine.sprite[Engine.spriteIndex].x;
		int y = Engine.sprite[Engine.spriteIndex].y;
		// Sprite and nextArea triggers test a point ahead of the player: half the sprite size plus
		// 8 in the facing direction. A sprite 32 wide at x 100 facing right is tested at x 124.
		if (occurType == OCCUR_SPRITE || occurType == OCCUR_NEXT_AREA) {
			switch (Engine.sprite[Engine.spriteIndex].dir) {	
			case up:
				y += -h / 2 - 8;
				break;
			case right:
				x += w / 2 + 8;
				break;
			case down:
				y += h / 2 + 8;
				break;
			case left:
				x += -w / 2 - 8;
				break;
			}
		}
		
		switch (occurType) {
		
		case OCCUR_AREA:
		case OCCUR_NEXT_AREA:
			
			// The event fires only on entry after a check outside. Without the key, inEventArea
			// becomes true and blocks repeats until the player leaves; with the key it stays
			// false, so each confirm press inside can fire it again.
			if (inEventArea) {
				if (!Tools.hit(x, y, w, h, area[0], area[1], area[2], area[3])) {
					inEventArea = false;
				}
			} else {
				if (Tools.hit(x, y, w, h, area[0], area[1], area[2], area[3])) {
					if (!isKeyAlive) {
						inEventArea = true;
						eventIsAlive = true;
					} else {
						if (GCanvas.confirmKey) {
							eventIsAlive = true;
						}
					}
				}
			}
			break;
			
		case OCCUR_SPRITE:
			if (occurNpcs == null) {
				break;
			}
			if (isKeyAlive) {
				if(!GCanvas.confirmKey) {
					break;
				}
				for (int i = 0; i < occurNpcs.length; i++) {
					if (!Engine.sprite[occurNpcs[i]].visible) {
						continue;
					}
					// With the key, a strip w wide and 2 tall, starting half a width left of the
					// probe point, is tested against the sprite's box; the first visible hit
					// fires.
					if (Tools.hit(x - w / 2, y, w, 2, Engine.sprite[occurNpcs[i]].x, Engine.sprite[occurNpcs[i]].y, 
							Engine.sprite[occurNpcs[i]].w, Engine.sprite[occurNpcs[i]].h)) {
						eventIsAlive = true;
						break;
					}
				}
				break;
			}
			for (int i = 0; i < occurNpcs.length; i++) {
				if (!Engine.sprite[occurNpcs[i]].visible){
					continue;
				}
				// Without the key, the probe point alone is tested against the sprite's box grown
				// by 32 in width and height, with its x lowered by 16 and its y raised by 16.
				if (Tools.hit(x, y, 0, 0, Engine.sprite[occurNpcs[i]].x - 16, 
									  Engine.sprite[occurNpcs[i]].y + 16, 
									  Engine.sprite[occurNpcs[i]].w + 32, 
									  Engine.sprite[occurNpcs[i]].h + 32)) {
					eventIsAlive = true;
					break;
				}
			}
			break;
		case OCCUR_NULL:
			// A null trigger fires on the first check in which the player has control.
			eventIsAlive = true;
			break;
		case OCCUR_EXPRESSION:
			if (Variable.conditionIsTrue(expression)) {
				eventIsAlive = true;
			}
			break;
		}
	}
	
	/**
	 * *******************************************************************************************
	 * 处理函数:
	 *********************************************************************************************/
	
	/**
	 *  设置结束索引
	 */
	short setPath(String orderPath) {
		// Appends the position string and returns its index, which is stored in slot 1 of the row;
		// indices grow with every row parsed and must fit a short.
		path.addElement(orderPath);
		return (short) (path.size() - 1);
	}
	/**
	 * Wraps a raw row as [state, path index, raw values...], so the command code lands in slot 2
	 * and its parameters from slot 3, where getCommand and parseOrder read them.
	 */
	private void addElement(Vector v, short state, String path, short[] s) {
		short[] temp = new short[s.length + 2];
		temp[0] = state;
		temp[1] = setPath(path);
		System.arraycopy(s, 0, temp, 2, s.length);
		v.addElement(temp);
	}
	/**
	 * Builds one node from rows start to end-1. For a nested block the opening row s[start-1] is
	 * added first and end includes the closing row, so an IF node holds [type, mark, line, IF row,
	 * body..., ENDIF row]. count always equals the slot the next element takes, so path names
	 * match slot numbers.
	 */
	private Vector parseOrderGroup(short[][] s, int start, int end, String parentName, int type) {
		Vector v = new Vector();
		v.addElement(type + "");	//Vector Type
		v.addElement("0");			//end Mark
		v.addElement("3");
		int count = 3;
		if (start > 0) {
			addElement(v, ORDER_READY, parentName + "|" + count++, s[start - 1]);
		}
		for (int i = start; i < end; i++) {
			
			String name = parentName + "|" + count++;
			// A block opening becomes one nested node spanning up to its matching close, and i
			// jumps to the close so the loop continues after it.
			switch (getOrder(s[i][0])) {
			case L_IF:
				int endIndex = getEndIndex(s, i, L_IF, L_ENDIF);
				v.addElement(parseOrderGroup(s, i + 1, endIndex + 1, name, BLOCK_STEP));
				i = endIndex;
				break;
			case L_SYNC:
				endIndex = getEndIndex(s, i, L_SYNC, L_ENDSYNC);
				v.addElement(parseOrderGroup(s, i + 1, endIndex + 1, name, BLOCK_SYNC));
				i = endIndex;
				break;
			case L_LEFT:
				endIndex = getEndIndex(s, i, L_LEFT, L_RIGHT);
				v.addElement(parseOrderGroup(s, i + 1, endIndex + 1, name, BLOCK_STEP));
				i = endIndex;
				break;
			case L_LOOP:
				endIndex = getEndIndex(s, i, L_LOOP, L_ENDLOOP);
				v.addElement(parseOrderGroup(s, i + 1, endIndex + 1, name, BLOCK_STEP));
				i = endIndex;
				break;
			default:
				addElement(v, ORDER_READY, name, s[i]);
				break;
			}
		}
		return v;
	}
	/**
	 * Finds the first ELSE row among the node's own rows; an ELSE inside a nested node is part of
	 * a Vector element and is not seen.
	 */
	private int getElseIndex(Vector v) {
		for (int i = 3; i < v.size(); i++) {
			Object obj = v.elementAt(i);
			if (!(obj instanceof Vector)) {
				if (getCommand((short[]) obj) == L_ELSE) {
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * Counts nesting from the opening row itself, so level is 1 after cLine and the close that
	 * brings it back to 0 is the match. For rows IF, IF, ENDIF, ENDIF searched from 0 the result
	 * is 3. Returns -1 when no match exists.
	 */
	private int getEndIndex(short[][] str, int cLine, short begin, short end) {
		int level = 0;
		for (int i = cLine; i < str.length; i++) {
			int command = getOrder(str[i][0]);
			if (command == begin) {
				level ++;
			} else if (command == end) {
				level --;
				if(level == 0) {
					return i;
				}
			}
		}
		return -1;
	}
	
	
	// ====================================================================
	// 指令集结束设置
	// ====================================================================
	public void setEnd(int pathIndex) {
		// Marks the row at the stored path done, walking from the root so each enclosing node can
		// update its current line and end mark.
		String orderPath = (String) path.elementAt(pathIndex);
		getOrderEnd(vRoot, orderPath);
	}
	/**
	 * Peels the first segment off orderPath: "|5|4" gives curLine 5 and passes "|4" to the node in
	 * slot 5. Returns ORDER_END when this node has finished, which tells a parent STEP node to
	 * move on.
	 */
	private short getOrderEnd(Vector vector, String orderPath) {
		int len = vector.size();
		short result;
		if (len > 0) {
			int end = orderPath.indexOf('|', 1);
			if (end == -1) {
				end = orderPath.length();
			}
			int type = Variable.getIntValue((String) vector.elementAt(0));
			int curLine = Variable.getIntValue(orderPath.substring(1, end));
			switch (type) {
			// A SYNC node ends only when every inner row and node from slot 4 to the one before
			// last has ended; its opening and closing rows are never run or checked.
			case BLOCK_SYNC:
				result = ORDER_END;
				for (int i = 4; i < vector.size() - 1; i++) {
					Object obj = vector.elementAt(i);
					if (obj instanceof Vector) {
						Vector subclass = (Vector) obj;
						if (i == curLine) {
							String subName = orderPath.substring(end, orderPath.length());
							if(getOrderEnd(subclass, subName) != ORDER_END) {
								result = ORDER_READY;
							}
						} else if(Variable.getIntValue((String) subclass.elementAt(1)) != ORDER_END) {
							result = ORDER_READY;
						}
					} else {
						short[] tmp = (short[]) obj;
						if(i == curLine) {
							tmp[0] = ORDER_END;
						}
						if(tmp[0] != ORDER_END){
							result = ORDER_READY;
						}
					}
				}
				vector.setElementAt(result + "", 1);
				break;
			// A STEP node moves its current line forward by one when the targeted row or nested
			// node ends, and ends itself when that was its last slot. The line is advanced from
			// its stored value, not from curLine.
			case BLOCK_STEP: {
				Object obj = vector.elementAt(curLine);
				if (obj instanceof Vector) {
					Vector subclass = (Vector) obj;
					String subName = orderPath.substring(end, orderPath.length());
					if (getOrderEnd(subclass, subName) == ORDER_END) {
						String sCurLine = (Variable.getIntValue((String) vector.elementAt(2)) + 1) + "";
						vector.setElementAt(sCurLine, 2);
						if (curLine == vector.size() - 1) {
							result = ORDER_END;
							vector.setElementAt(result + "", 1);
						} else {
							result = ORDER_READY;
						}
					} else {
						result = ORDER_READY;
					}
				} else {
					String sCurLine = (Variable.getIntValue((String) vector.elementAt(2)) + 1) + "";
					vector.setElementAt(sCurLine, 2);
					((short[]) vector.elementAt(curLine))[0] = ORDER_END;
					if (curLine == vector.size() - 1) {
						result = ORDER_END;
						vector.setElementAt(result + "", 1);
					} else {
						result = ORDER_READY;
					}
				}
			}
				break;
			default:
				// Any other type counts as ended.
				result = ORDER_END;
				break;
			}
		} else {
			// An empty node counts as ended.
			result = ORDER_END;
		}
		return result;
	}
	
	
	// ====================================================================
	// 指令解析
	// ====================================================================

	private void runOrder(Vector vector) {
		// Runs one pass over a node; nodes already marked ended are skipped.
		if (vector.size() <= 0 ) {
			return;
		}
		if (Variable.getIntValue((String) vector.elementAt(1)) == ORDER_END) {
			return;
		}
		int type = Variable.getIntValue((String) vector.elementAt(0));
		
		switch (type) {
		case BLOCK_SYNC:
			// SYNC: every inner row gets parseOrder on each pass, and rows no longer READY return
			// at once, so only new rows start.
			for (int i = 4; i < vector.size() - 1; i++) {
				Object obj = vector.elementAt(i);
				if (obj instanceof Vector){
					Vector subclass = (Vector) obj;
					runOrder(subclass);
				} else {
					obj = (short[]) obj;
					parseOrder((short[]) obj);
				}
			}
			break;
		case BLOCK_STEP:
			// STEP: only the slot at the current line runs; control rows move the line and may run
			// the node again within the same call.
			int curLine = Variable.getIntValue((String) vector.elementAt(2));
			Object obj = vector.elementAt(curLine);
			if (obj instanceof Vector) {
				Vector subclass = (Vector) obj;
				runOrder(subclass);
			} else {
				short[] order = (short[]) obj;
				int command = getCommand(order);
				switch (command) {
				case L_IF:
					// IF opening: a true condition enters the body; a false one jumps to the row
					// after ELSE or, with no ELSE, to the ENDIF row, whose setEnd ends the whole
					// node.
					boolean isTrue = getBool(order[3]);
					if (isTrue) {
						curLine ++;
					} else {
						int elseIndex = getElseIndex(vector);
						if (elseIndex == -1) {
							curLine = vector.size() - 1;
							String sCurLine = curLine + "";
							vector.setElementAt(sCurLine, 2);
							setEnd(((short[]) vector.elementAt(curLine))[1]);
							break;
						} else {
							curLine = elseIndex + 1;
						}
					}
					vector.setElementAt(curLine + "", 2);
					runOrder(vector);
					break;
				// LEFT and SYNC openings just step past themselves and run on within the same
				// call.
				case L_LEFT:
					String sCurLine = (Variable.getIntValue((String) vector.elementAt(2)) + 1) + "";
					vector.setElementAt(sCurLine, 2);
					runOrder(vector);
					break;
				// Closing rows end the node through setEnd: their own path names the last slot, so
				// getOrderEnd marks the node ended.
				case L_RIGHT:
				case L_ENDSYNC:
				case L_ENDIF:
					sCurLine = (Variable.getIntValue((String) vector.elementAt(2)) + 1) + "";
					vector.setElementAt(sCurLine, 2);
					setEnd(((short[]) obj)[1]);
					break;
				// LOOP opening: a true condition resets every row and nested node of the loop to
				// READY and starts the body, so each pass runs its commands again; a false one
				// jumps to ENDLOOP and ends the node.
				case L_LOOP:
					isTrue = getBool(order[3]);
					if (isTrue) {
						initVector(vector);
						vector.setElementAt((curLine + 1) + "", 2);
						runOrder(vector);
					} else {
						curLine = vector.size() - 1;
						vector.setElementAt(curLine + "", 2);
						setEnd(((short[]) vector.elementAt(curLine))[1]);
					}
					break;
				case L_ENDLOOP:
					// ENDLOOP sends the line back to the LOOP row so the condition is tested again
					// within the same call.
					curLine = 3;
					vector.setElementAt(curLine + "", 2);
					runOrder(vector);
					break;
				case L_ELSE:
					// ELSE is reached only after the true branch ran up to it, so the node jumps
					// to its closing row and ends.
					curLine = vector.size() - 1;
					vector.setElementAt(curLine + "", 2);
					setEnd(((short[]) vector.elementAt(curLine))[1]);
					break;
				case L_SYNC:
					sCurLine = (Variable.getIntValue((String) vector.elementAt(2)) + 1) + "";
					vector.setElementAt(sCurLine, 2);
					runOrder(vector);
					break;
				default:
					obj = (short[]) obj;
					parseOrder((short[]) obj);
					break;
				}
			}
			break;
		}
	}
	
	/**
	 * Resets a node and everything below it: end mark "0", current line "3" and every row back to
	 * READY; the block type in slot 0 is kept.
	 */
	private void initVector(Vector v) {
		for (int i = 0; i < v.size(); i++) {
			Object obj = v.elementAt(i);
			switch (i) {
			case 0:
				break;
			case 1:
				v.setElementAt("0", 1);
				break;
			case 2:
				v.setElementAt("3", 2);
				break;
			default:
				if (obj instanceof Vector) {
					initVector((Vector) obj);
				} else {
					short[] order = (short[]) obj;
					order[0] = ORDER_READY;
				}
				break;
			}
		}
	}
	
	private void parseOrder(short[] order) {
		// 可以跳过事件的设置
		
		if (order[0] != ORDER_READY) {
			// Rows already started or ended are ignored, so a row runs once until initVector
			// resets it.
			return;
		}
		// The row is marked GO before it runs. Cases that return below leave it GO until setEnd is
		// called with order[1]; the rest reach the setEnd at the end of this method.
		order[0] = ORDER_GO;
		int command = getCommand(order);
		// While skipping, a listed command ends at once without running.
		if (canSkip(command)) {
			setEnd(order[1]);
			return;
		}
		switch (command) {
		// Gives sprite order[3] a target point and hands it this event and the path index; the row
		// stays GO until setEnd is called for it.
		case n_move:
			int npcId = getInt(order[3]);
			short[] pos = getArray(order[4]);
			Engine.sprite[npcId].setNextPoint(pos);
			Engine.sprite[npcId].sender(this, order[1]);
			return;
			
			
		case n_step:
			npcId = getInt(order[3]);
			boolean isBack = getBool(order[4]);
			int steps = getInt(order[5]);
			boolean isCurSprite = getBool(order[6]);
			// When the fourth parameter is true the player's sprite acts and the given index is
			// ignored.
			if (isCurSprite) {
				npcId = Engine.spriteIndex;
			}
			Engine.sprite[npcId].step(isBack, steps);
			Engine.sprite[npcId].sender(this, order[1]);
			return;
			
			
		case n_appear:
			npcId = getInt(order[3]);
			int id = getInt(order[4]);
			int x = getInt(order[5]);
			int y = getInt(order[6]);
			Engine.sprite[npcId].setStates(Sprite.ST_STOP);
			// Script coordinates are shifted by half the sprite size. An id of -1 means no effect.
			// The facing is not kept in dir, which holds s_setScene's destination.
			Engine.sprite[npcId].setVisible(x + Engine.sprite[npcId].w / 2, y - Engine.sprite[npcId].h / 2, getInt(order[7]));
			if (id != -1)
			Effect.addEffect(Engine.sprite[npcId].x, Engine.sprite[npcId].y + 8, id, 0, 0, 2000);
			break;
			
			
		case n_show:
			String s = getString(order[3]);
			String[] params = Variable.splitString(s, ",");
			// The last field is the visibility and the rest are sprite indices: "3,5,true" passes
			// true to show for sprites 3 and 5.
			boolean visible = params[params.length - 1].equals("true");
			for (int i = 0; i < params.length - 1; i++) {
				Engine.sprite[Variable.getIntValue(params[i])].show(visible);
			}
			break;
			
			
		case n_flash:
			npcId = getInt(order[3]);
			Engine.sprite[npcId].flashTime = (short) getInt(order[4]);
			Engine.sprite[npcId].flashFreq = (short) getInt(order[5]);
			// Flash time is scaled by twice the frequency: time 3 with frequency 4 gives 24.
			Engine.sprite[npcId].flashTime *= (Engine.sprite[npcId].flashFreq * 2);
			Engine.sprite[npcId].sender(this, order[1]);
			return;
			
			
		case n_dir:
			npcId = getInt(order[3]);
			Engine.sprite[npcId].setDir(getInt(order[4]));
			break;
			
			
		case n_face:
			id = getInt(order[3]);
			int face = getInt(order[4]);
			// A face outside 0 to 7 skips the call, and the row ends at once instead of waiting.
			if (face < 0 || face >7) {
				break;
			}
			Engine.sprite[id].showFace(face);
			Engine.sprite[id].sender(this, order[1]);
			return;
			
			
		case n_act:
			npcId = getInt(order[3]);
			byte statusID = (byte) getInt(order[4]);
			Engine.sprite[npcId].showAction(statusID);
			Engine.sprite[npcId].sender(this, order[1]);
			return;
			
			
		case n_status:
			npcId = getInt(order[3]);
			statusID = (byte) getInt(order[4]);
			Engine.sprite[npcId].setStates(statusID);
			break;
			
			
		case n_speed:
			npcId = getInt(order[3]);
			int speedLev = getInt(order[4]);
			Engine.sprite[npcId].changeSpeed(speedLev);
			break;
			
			
		case n_frequency:
			npcId = getInt(order[3]);
			int freqLev = getInt(order[4]);
			Engine.sprite[npcId].changeFreq(freqLev);
			break;
			
			
		case n_path:
			npcId = getInt(order[3]);
			Engine.sprite[npcId].setPath(getArray(order[4]));
			break;
			
			
		case n_modle:
			id = getInt(order[3]);
			int modle = getInt(order[4]);
			Engine.sprite[id].changeModle(modle);
			break;
			
		case n_stop:
			id = getInt(order[3]);
			int time = getInt(order[4]);
			Engine.sprite[id].roleWait(time);
			Engine.sprite[id].sender(this, order[1]);
			return;
			
			
		case n_AI:
			npcId = getInt(order[3]);
			int isMotion = getInt(order[4]);
			Engine.sprite[npcId].aiMode = (byte) isMotion;
			// Mode 0 also stops the sprite.
			if (isMotion == 0) {
				Engine.sprite[npcId].setStates(Sprite.ST_STOP);
			}
			break;
			
			
			
		case n_task:
			break;
			
			
		case n_disappear:
			npcId = getInt(order[3]);
			Engine.sprite[npcId].setStates(Sprite.ST_STOP);
			Engine.sprite[npcId].show(false);
			break;
			
			
		case n_mf:
			npcId = getInt(order[3]);
			id = getInt(order[4]);
			int value = getInt(order[5]);
			// Type 4, and type 3 with value 2, create nothing, though the row still ends.
			if (id == 4 || (id == 3 && value == 2)) {
				break;
			}
			GetItem.addMFData(Engine.sprite[npcId].x, Engine.sprite[npcId].y, id, value);
			break;
			
			
		case n_rndMF:
			npcId = getInt(order[3]);
			Sprite.dropItem(Engine.sprite[npcId]);
			break;
			
			
		case n_setCamp:
			id = getInt(order[3]);
			value = getInt(order[4]);
			Engine.sprite[id].camp = (byte) value;
			break;
			
			
		case n_setLevel:
			// Besides the level, the sprite loses every equipped item, the bag and
			// Record.tempItem[0] are emptied, skill levels in row 1 go to 0, stats are recomputed,
			// hp and mp refilled and exp set to 0.
			id = getInt(order[3]);
			value = getInt(order[4]);
			Engine.sprite[id].level = (short) value;
			for (int i = 0; i < Engine.sprite[id].itemData.length; i++) {
				if (Engine.sprite[id].itemData[i] != null) {
					Engine.unEquip(Engine.sprite[id], i);
				}
				Record.tempItem[0][i] = null;
			}
			Engine.bag.removeAllElements();
			
			if(Engine.sprite[id].initiativeSkill != null)
			for (int i = 0; i < Engine.sprite[id].initiativeSkill[1].length; i++) {
				Engine.sprite[id].initiativeSkill[1][i] = 0;
			}
			if(Engine.sprite[id].passiveSkill != null)
			for (int i = 0; i < Engine.sprite[id].passiveSkill[1].length; i++) {
				Engine.sprite[id].passiveSkill[1][i] = 0;
			}
			Engine.sprite[id].getFighterVaule();
			Engine.sprite[id].hp = Engine.sprite[id].hp_max;
			Engine.sprite[id].mp = Engine.sprite[id].mp_max;
			Engine.sprite[id].exp = 0;
			break;
			
			
		case n_setExp:
			id = getInt(order[3]);
			value = getInt(order[4]);
			Engine.sprite[id].exp = value;
			Engine.sprite[id].getFighterVaule();
			break;
		case n_setHp:
			id = getInt(order[3]);
			value = getInt(order[4]);
			Engine.sprite[id].hp = value;
			Engine.sprite[id].getFighterVaule();
			break;
			
			
		case n_setPause:
			id = getInt(order[3]);
			boolean is = getBool(order[4]);
			Engine.sprite[id].pause = is;
			break;
			
		case n_toFinish:
			id = getInt(order[3]);
			Engine.sprite[id].finish();
			break;
		case n_giveItem:
			id = getInt(order[3]);
			int tt = getInt(order[4]);
			int nn = getInt(order[5]);
			System.out.println("id+tt+nn:::::"+id+"::"+tt+"::"+nn);
			Engine.addToBag(id, tt, nn, true, false);
			break;
			
			
		case s_complete:
			// Stores the result in the finish flag, then applies a queued scene change and rank
			// end. Game over ends the game without setting isOver; otherwise isOver makes run
			// reset the event.
			int result = getInt(order[3]);
			if (sVar >= 0) {
				Variable.scriptVar[sVar] = (byte) result;
			}
			if (isChangeMap) {
				changeMap();
			}
			if(toChooseRank)
			{
				toChooseRank();
			}
			if (isGameOver) {
				isGameOver = false;
				Engine.setGameFinish();
				break;
			}
			isOver = true;
			break;
			
			
		case s_setScene:
			// The scene change is only queued through toMap and applied at s_complete; this local
			// mapID hides the static field, which toMap sets. Player control is switched off.
			int mapID = getInt(order[3]);
			x = getInt(order[4]);
			y = getInt(order[5]);
			dir = getInt(order[6]);
			toMap(mapID, x, y, dir);
			Script.isUserCtrl = false;
			Engine.stopCurSprite();
			break;
			
			
		case s_text:
			int iconID = getInt(order[3]);
			int derection = getInt(order[4]);
			int faceID = getInt(order[5]);
			String title = getString(order[6]);
			String text = getString(order[7]);
			// Dialogue with icon 0, outside a big rank, or with hero index 0 is shown as given;
			// otherwise icons 1 and 2 are swapped and the title replaced by the fixed name for the
			// swapped icon.
			if(iconID == 0 || Engine.bigGameRank == 0 || UI.heroIndex == 0){
				GCanvas.initTalk((byte) iconID, (byte) derection, faceID, title, text, false, false);
			}else{
				if(iconID == 1){
					title = "芙蕾雅";
					iconID = 2;
				}else if(iconID == 2){
					title = "雷亚斯";
					iconID = 1;
				}
				GCanvas.initTalk((byte) iconID, (byte) derection, faceID, title, text, false, false);
			}
			Engine.stopCurSprite();
			break;
			
			
		case s_ctrl:
			Script.isUserCtrl = getBool(order[3]);
			Engine.stopCurSprite();
			break;
			
			
		case s_set:
			String str1 = getString(order[3]);
			String str2 = getString(order[4]);
			Variable.set(str1, str2);
			break;
			
			
		case s_wait:
			// Only stores the time; the row ends in the same pass.
			waitTime = getInt(order[3]);
			break;
			
			
		case s_choose:
			boolean isCancel = getBool(order[3]);
			title = getString(order[4]);
			// Options come from one comma-separated string and their values are their positions:
			// "Yes,No" gives values 0 and 1. Pending keys and the attack flag are cleared before
			// the choice opens.
			String[] options = Variable.splitString(getString(order[5]), ",");
			byte[] values = new byte[options.length];
			for (int i = 0; i < values.length; i++) {
				values[i] = (byte) i;
			}
			GCanvas.initChoose(title, options, values, isCancel);
			Engine.attackFlag[0] = false;
			Engine.me.ctrlReleased(new int[] {5, 6}, 0);
			GCanvas.keys = 0;
			GCanvas.keyValue = 0;
			GCanvas.setST(GCanvas.ST_PLAY);
			Engine.stopCurSprite();
			break;
			
			
		case s_over:
			isGameOver = getBool(order[3]);
			break;
			
			
		case s_defaultNpc:
			id = getInt(order[3]);
			// Switches which sprite counts as the player for triggers, stopCurSprite, camera and
			// g_setSkill.
			Engine.spriteIndex = (byte) id;
			break;
			
			
		case s_random:
			// Draws from Tools.nextInt with the bounds in parameters 2 and 3 and stores the number
			// as text in the variable named by parameter 1.
			value = Tools.nextInt(getInt(order[4]), getInt(order[5]));
			Variable.set(getString(order[3]), value + "");
			break;
			
			
		case s_aside:
			// Lines of the aside text are separated by '/'.
			String[] info = Variable.splitString(getString(order[3]), "/");
			GCanvas.setInfo(info, false);
			break;
			
			
		case s_save:
			Tools.loadImages(18);
			GCanvas.setST(GCanvas.ST_SAVE);
			break;
			
			
			
		case s_teach:
			id = getInt(order[3]);
			GCanvas.toTeach(id);
			Engine.stopCurSprite();
			break;
			
			
		case s_payPoint:
			id = getInt(order[3]);
			// Id 7 is refused with a message when Engine.checkHaveSuperSword is true; id 0 opens
			// the rank-open screen and other ids start a send, each only when Message.canSendAgian
			// allows it.
			if (Engine.checkHaveSuperSword() && id == 7) {
				GCanvas.setInfo(new String[]{"你已拥有神器，无需购买！"}, true);
				break;
			}
			if(id == 0){
				if(Message.canSendAgian(id)){
					GCanvas.beforeRankOpen = 2;
					GCanvas.setST(GCanvas.ST_RANKOPEN);
					stopCurSprite();	
				}			
				break;
			}
			if (Message.canSendAgian(id)) {
				GCanvas.me.msg.toSendState(id);
				stopCurSprite();	
			}
			break;
			
			
		case s_reset:
			id = getInt(order[3]);
			// Resets another event by its index in Script.gEvents: its finish flag is cleared and
			// its tree set back to READY, so its run no longer returns early.
			if (Script.gEvents[id].sVar >= 0) {
				Variable.scriptVar[Script.gEvents[id].sVar] = 0;
			}
			Script.gEvents[id].initVector(Script.gEvents[id].vRoot);
			break;
			
			
		case s_textArea:
			text = getString(order[3]);
			// Heights 50 and 60 are fixed, and parameters 2 and 3 are not read.
			int h=50, h1=60;
			id = getInt(order[6]);
			GCanvas.showTextArea(text, h, h1, id);
			Engine.stopCurSprite();
			break;
			
			
		case s_showScoreFrom:
			{
				// Adds game time to the finish time and builds four scores of 0 to 25 each, summed
				// into battleScore. Time uses finishTime / 24: 300 or less gives 25, above 600
				// gives 0, and 450 gives (600 - 450) * 25 / 300 = 12.
				UI.finishTime += GCanvas.gameTime;
				Engine.rankFinishTime = UI.finishTime;
				Engine.rankDamage = (short) Engine.reduceHp;
				Engine.totalKillCount += Engine.killEnemyCount;
				int score = 0;
				int score2 = 0;
				int score3 = 0;
				int score4 = 0;
				if(UI.finishTime / 24 > 600){
					score = 0;
				}else if(UI.finishTime / 24 <= 300){
					score = 25;
				}else{
					score = (600 - UI.finishTime / 24) * 25 / 300;
				}
				// Damage as a percent of max hp: 100 or less gives 25, 300 or more gives 0, and
				// 200 gives (300 - 200) * 25 / 200 = 12.
				if(Engine.rankDamage / Engine.sprite[0].hp_max >= 3){
					score2 = 0;
				}else if(Engine.rankDamage * 100 / Engine.sprite[0].hp_max <= 100){
					score2 = 25;
				}else{
					score2 = (300 - Engine.rankDamage * 100 / Engine.sprite[0].hp_max) * 25 / 200;
				}
				// Kills as a percent of enemyNum: all gives 25, under 70 gives 0, and 85 gives (85
				// - 70) * 25 / 30 = 12.
				if(Engine.killEnemyCount / Engine.enemyNum >= 1){
					score3 = 25;
				}else if(Engine.killEnemyCount * 100 / Engine.enemyNum < 70){
					score3 = 0;
				}else{
					score3 = (Engine.killEnemyCount * 100 / Engine.enemyNum - 70) * 25 / 30;
				}
				// Best hit count: 200 or more gives 25, under 100 gives 0, and 150 gives 12; with
				// the examples above the total is 48.
				if(Engine.maxHitCount >= 200){
					score4 = 25;
				}else if(Engine.maxHitCount < 100){
					score4 = 0;
				}else{
					score4 = (Engine.maxHitCount - 100) * 25 / 100;
				}
				Engine.battleScore = (byte) (score + score2 + score3 + score4);
				// Outside rank 0 the rank is marked cleared at the current difficulty and its best
				// score kept, at least 1.
				if(Engine.bigGameRank > 0){
					Engine.difficulty[Engine.nanDu][Engine.bigGameRank] = (byte)1;
					Engine.difficultyScore[Engine.nanDu][Engine.bigGameRank] = (short) Math.max(1, Math.max(Engine.battleScore, Engine.difficultyScore[Engine.nanDu][Engine.bigGameRank]));
				}
				GCanvas.setST(GCanvas.ST_BATTLERESULT);
			}
			break;
			
		case s_rankEnd:
			// Only sets the flag; toChooseRank runs when s_complete is reached.
			toChooseRank = true;
			break;
			
		case s_rankEndTime:
			rankEndTime = getInt(order[3]);
			break;
			
			
		case s_infoForm:
			String text2 = getString(order[3]);
			UI.toInfoFrom(text2);
			// Engine receives the path index, and the row stays GO until setEnd is called for it.
			Engine.sender(this, order[1]);
			return;
			
		case s_skip:
			// Stores whether skipping is allowed; isSkiping is cleared here and in run.
			canSkip = getBool(order[3]);
			isSkiping = false;
			break;
			
		case s_gotoShop:
			boolean flagNum = getBool(order[3]);
			if (flagNum) {
				// The shop opens only when the last status was play.
				if (GCanvas.lastStatus == GCanvas.ST_PLAY) {
					GCanvas.me.engine.sourceManager(Engine.SM_MAP_SHOP, GCanvas.ST_SHOP);
					UI.motionIndex = 0;
					UI.alfIndex = 0;
					UI.initSmsShop();
				}	
			}
			break;
		case s_playMusic:
			id = getInt(order[3]);
			try {
				// A failure to play music is printed and the row still ends.
				GCanvas.sound.playMusicFromSoundPool(id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case s_helpInfo:
			int helpID = getInt(order[3]);
			helpID = 0;
			x = getInt(order[4]);
			y = getInt(order[5]);
			GCanvas.setHelpInfo(helpID, x, y);
			break;
		case s_addOption:
			int cValue = getInt(order[3]);
			String content = getString(order[4]);
			GCanvas.addOption(cValue, content);
			break;
		case s_chooseEx:
			boolean isResetValue = getBool(order[3]);
			title = getString(order[4]);
			
			GCanvas.initChoose(title, isResetValue);
			Engine.stopCurSprite();
			break;
			
			
			
		case e_camera:
			// One field follows a sprite and makes it the player sprite index; two fields aim at a
			// fixed point: "5" follows sprite 5, "120,80" moves to (120, 80). The row waits on
			// Engine.map.
			String[] params2 = Variable.splitString(getString(order[3]), ",");
			if (params2.length == 1) {
				int spriteID = Variable.getIntValue(params2[0]);
				Engine.spriteIndex = (byte) spriteID;
				Engine.isToPoint = false;
			} else {
				Engine.posX = Variable.getIntValue(params2[0]);
				Engine.posY = Variable.getIntValue(params2[1]);
				Engine.isToPoint = true;
			}
			Engine.map.sender(this, order[1]);
			Map.isMoveScreen = true;
			Engine.stopCurSprite();
			return;
			
		case e_film:
			boolean isOpen = getBool(order[3]);
			// Opening sets filmSwitch to 1 and stops the player; closing sets -1. The row waits on
			// Engine.
			if (isOpen) {
				Engine.filmSwitch = 1; // 上下变
				stopCurSprite();
			} else {
				Engine.filmSwitch = -1; // 上下变
			} 
			Engine.sender(this, order[1]);
			return; 
			
		case e_addEff:
			int type = getInt(order[3]);
			id = getInt(order[4]);
			x = getInt(order[5]);
			y = getInt(order[6]);
			// Any nonzero mirror value becomes 1.
			int isMirror = getInt(order[7]) == 0 ? 0 : 1;
			int count = getInt(order[8]);
			time = getInt(order[9]);
			int layer = getInt(order[10]);
			int flag = getInt(order[11]);
			// 0=默认 1=up 2=down
			x += (Map.tileWidth / 2);
			y -= (Map.tileWidth / 2);
			int drawLevel = y + 1000 + 16;
			switch (layer) {
			case 1:
				drawLevel = 2000;
				break;
			case 2:
				drawLevel = 0;
				break;
			}
			Effect.addEffect(x, y, type, id, isMirror, drawLevel, count, flag, 0, time);
			break;
		case e_removeEff:
			flag = getInt(order[3]);
			Effect.removeEff(flag);
			break;
		case e_openCG:
			int cg = getInt(order[3]);
			x = getInt(order[4]);
			y = getInt(order[5]);
			int trans = getInt(order[6]);
			flag = getInt(order[7]);
			Map.addCG(cg, x, y, trans, flag);
			Tools.loadImages(1, new String[]{cg + ""});
			break;
		case e_closeCG:
			flag = getInt(order[3]);
			Map.removeCG(flag);
			break;
		case e_showLayer:
			short[] tmp = getArray(order[3]);
			// All layers go off, then only the listed ones within range come on; a null list
			// leaves all off.
			for (int i = 0; i < Engine.layer.length; i++) {
				Engine.layer[i] = false;
			}
			if (tmp != null) {
				for (int i = 0; i < tmp.length; i++) {
					for (int j = 0; j < Engine.layer.length; j++) {
						if (tmp[i] == j) {
							Engine.layer[j] = true;
							break;
						}
					}
				}
			}
			break;
		case e_flash:
			time = getInt(order[3]);
			int colorIndex = getInt(order[4]);
			Engine.setScreenFlash(time, colorIndex);
			break;
		case e_shake:
			Engine.shakeTime = getInt(order[3]);
			break;
		case e_effGroup:
			type = getInt(order[3]);
			count = getInt(order[4]);
			time = getInt(order[5]);
			layer = getInt(order[6]);
			flag = getInt(order[7]);
			int delay = getInt(order[8]);
			tmp = getArray(order[9]);
			int temp = 0;
			// Positions come in triples x, y, trans, and effect n (from 0) starts after n times
			// delay: delay 5 gives 0, 5, 10. Layer 2 uses draw order 500 here.
			for (int i = 0; i < tmp.length; i += 3) {
				x = tmp[i];
				x += (Map.tileWidth / 2);
				y = tmp[i + 1];
				y -= (Map.tileWidth / 2);
				trans = tmp[i + 2];
				drawLevel = y + 1000 + 16;
				switch (layer) {
				case 1:
					drawLevel = 2000;
					break;
				case 2:
					drawLevel = 500;
					break;
				}
				Effect.addEffect(x, y, type, 0, trans, drawLevel, count, flag, temp, time);
				temp += delay;
			}
			break;
		case e_mask:
			isOpen = getBool(order[3]);
			GCanvas.fair = (byte) getInt(order[4]);
			Engine.mask(isOpen);
			Engine.sender(this, order[1]);
			return;
			
		case e_comboEff:
			type = getInt(order[3]);
			getInt(order[4]);
			layer = getInt(order[5]);
			tmp = getArray(order[6]);
			// Positions come in groups of four, of which x, y and trans are read.
			for (int i = 0; i < tmp.length; i += 4) {
				x = tmp[i];
				x += (Map.tileWidth / 2);
				y = tmp[i + 1];
				y -= (Map.tileWidth / 2);
				trans = tmp[i + 2];	
				drawLevel = y + 1000 + 16;
				switch (layer) {
				case 1:
					drawLevel = 2000;
					break;
				case 2:
					drawLevel = 0;
					break;
				}
				Effect.addEffectGroup(x, y, type, trans, drawLevel);
			}
			break;
			
			
			
		case e_superCamera:
			// Works like e_camera, with Map.SCEEN_MOVE set from the first parameter.
			params2 = Variable.splitString(getString(order[4]), ",");
			Map.SCEEN_MOVE = getInt(order[3]);
			System.out.println("Map.SCEEN_MOVE:"+Map.SCEEN_MOVE);
			
			if (params2.length == 1) {
				int spriteID = Variable.getIntValue(params2[0]);
				Engine.spriteIndex = (byte) spriteID;
				Engine.isToPoint = false;
			} else {
				Engine.posX = Variable.getIntValue(params2[0]);
				Engine.posY = Variable.getIntValue(params2[1]);
				Engine.isToPoint = true;
			}
			Engine.map.sender(this, order[1]);
			Map.isMoveScreen = true;
			Engine.stopCurSprite();
			return;
			
		case e_blackSlow:
			Engine.maskState = 3;
			break;
		// $$$$$$$$$$$$$$$$$$$$$$ 角色属性 开始$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
		case g_team:
			// Sets the team array and reloads resources.
			Engine.roleTeam = getArray(order[3]);
			GCanvas.loadRes(0);
			break;
		case g_addLog:
			getInt(order[3]);
			getInt(order[4]);
			break;
		case g_delLog:
			getInt(order[3]);
			getInt(order[4]);
			break;
		case g_exp:
			if (getInt(order[3]) == add) {
				
			} else {
				
			}
			result = getInt(order[4]);
			time = getInt(order[5]);
			break;
		case g_level:
			id = getInt(order[3]);
			result = getInt(order[4]);
			break;
		case g_skill:
			if (getInt(order[3]) == add) {
				
			} else {
				
			}
			id = getInt(order[4]);
			result = getInt(order[5]);
			break;
		case g_item:
			if (getInt(order[3]) == add) {
				
			} else {
				
			}
			id = getInt(order[4]);
			result = getInt(order[5]);
			Engine.addToBag(0, id, result, false, false);
			
			
			
			break;
		case g_equip:
			// Add puts equipment in the bag; any other mode drops that many.
			boolean isAdd = getInt(order[3]) == add;
			id = getInt(order[4]);
			result = getInt(order[5]);
			if (isAdd) {
				Engine.addToBag(1, id, result, true, false);
			} else {
				Engine.dropItem(1, id, result);
			}
			break;
		case g_money:
			if (getInt(order[3]) == add) {
				
			} else {
				
			}
			result = getInt(order[4]);
			// Money is clamped at 0: 30 with -50 gives 0. The change is then shown through
			// GetItem.addIFData.
			Engine.money = Math.max(0, Engine.money + result);
			GetItem.addIFData(6, result, 5, 5, 0, 1, 0);
			break;
		case g_defaultEquip:
			Sprite f = Engine.sprite[getInt(order[3])];
			short[] equips = getArray(order[4]);
			// Slot i gets new equipment of the listed id; negative ids leave the slot as it is.
			for (int i = 0; i < equips.length; i++) {
				if(equips[i] >= 0){
				Engine.equip(f, i, Engine.creatItem(Item.IT_EQUIP, equips[i], 1));}
			}			
			break;
			
			// 打开
		case g_buyEquip:
			tmp = getArray(order[3]);
			UI.initBuy(1, tmp, 100);
			break;
		case g_buyItem:
			tmp = getArray(order[3]);
			UI.initBuy(0, tmp, 100);
			break;
		case g_sellEquip:
			UI.initSell(1, 50);
			stopCurSprite();	
			break;
		case g_sellItem:
			UI.initSell(0, 50);
			stopCurSprite();	
			break;
		case g_make:
			Engine.me.sourceManager((byte) -1, GCanvas.ST_MAKE);
			break;
		case g_showKillFrom:
			id = getInt(order[3]);
			Engine.setKillFrom(id);
			break;
		case g_killAll:
			Engine.killAll();
			break;
		case g_setSleepTime:
			int sleepTime = getInt(order[3]);
			time = getInt(order[4]);
			time = 50 ;
			GMIDlet.setSleepTime(600, time);
			break;
		case g_setSkill:
			id = getInt(order[3]);
			value = getInt(order[4]);
			// Adds value to the player sprite's skill level at index id in row 1.
			Engine.sprite[Engine.spriteIndex].initiativeSkill[1][id] += value;
			break;
		case g_getAchievement:
			id = getInt(order[3]);
			
			UI.getAchCurIndex = (byte) id;
			UI.achMoveIndex = 0;
			GCanvas.setST(GCanvas.ST_GETACH);
			// Marks the achievement and grants its reward before the stats are recomputed.
			Engine.achIsGet[id] = true;
			Engine.getAchievementReward(id);
			
			
			Engine.sprite[0].getFighterVaule();	// 加成生效
			break;
		case g_openRank:
			id = getInt(order[3]);
			// Opening rank 1 closes rank 0; the chosen index is capped at 10 after the byte cast.
			Engine.bigRankOpen[id] = true;
			if(id == 1){
				Engine.bigRankOpen[0] = false;
			}
			UI.chooseIndex = (byte) id;
			if(UI.chooseIndex >= 10){
				UI.chooseIndex = 10;
			}
			break;
		case g_heroIndex:
			id = getInt(order[3]);
			UI.heroIndex = (byte) id;
			break;
		case g_showUi:
			Engine.showUiFlag = getBool(order[3]);
			break;
		// These codes do nothing and end at once.
		case g_acceptTask:
		case g_enemy:
		case g_battle:
		case g_other:
		case g_removeTask:
		case g_addSubTask:
		case g_makeList:
		case g_reborn:
		case g_rest:
			
			
			
		}
		// Every case that breaks ends its row here in the same pass, moving the enclosing block
		// on.
		setEnd(order[1]);
	}
	
	// -----------------------------------------------------------------------------------------
	public static void changeMap() {
		// Applies the destination stored by toMap.
		Engine.setPlayXY(posX, posY, dir, true);
		Engine.setRankEnd(mapID);
	}
	public static void toChooseRank() {
		// Saves the player sprite, and with a record slot of 0 or more writes 11 entries to one of
		// two files chosen by the slot. Rank mode then goes to rank choice; otherwise a nonzero
		// Message.PPData[0] goes to the menu, and zero clears shots, effects and drops and opens
		// hero selection.
		System.out.println("level:"+Engine.sprite[0].level+"heroIndex:"+UI.heroIndex);
		Record.saveSprite(Engine.sprite[0], (byte)0);
		
		//保存对应的道具信息
		if(Engine.record > -1){
			for(int i = 0;i < 11;i++){
				Record.writeDB(
						Engine.record == 0 ? "songge_zhanshen.txt" : "songge2_zhanshen.txt", 
							Engine.record,
							i);
			}
		}
		
		if(Engine.bigGameRank != 0){
			Engine.me.sourceManager(Engine.SM_GAME_CHOOSERANK, GCanvas.ST_CHOOSE);
			UI.initChoose();
		}else{
			if(!(Message.PPData[0] == 0)){
				GCanvas.beforeRankOpen = 1;
				Engine.me.sourceManager(Engine.SM_GAME_MENU, GCanvas.ST_MENU);
			}else{
				Engine.shot.removeAllElements();
				Effect.EffectV.removeAllElements();
				Effect.EffectGroupV.removeAllElements();
				GetItem.vMF.removeAllElements();
				GetItem.vIF.removeAllElements();
				UI.initRoleModle(true,true);
				UI.role1.setStates(Sprite.ST_ATTACK);
				UI.heroIndex = 0;
				Engine.me.sourceManager(Engine.SM_GAME_HEROSELECT, GCanvas.ST_HEROSELECT);
				UI.initHeroSelect();
			}
		}
		
	}
	private int getCommand(short[] script) {
		// Reads the command from slot 2, where addElement put the row's first raw value.
		return getOrder(script[2]);
	}
	
	public boolean runInitEvent() {
		// Runs one pass of the tree without testing the trigger and reports whether the root has
		// ended; init must have run first.
		runOrder(vRoot);
		return Variable.getIntValue((String) vRoot.elementAt(1)) == ORDER_END;
	}
	public static void stopCurSprite() {
		// Sets the player sprite to stop now and next, restarts its animation index and clears
		// held keys.
		Sprite sprite = Engine.sprite[Engine.spriteIndex];
		Engine.sprite[Engine.spriteIndex].nextStates = Sprite.ST_STOP;
		sprite.curStates = Sprite.ST_STOP;
		Engine.sprite[Engine.spriteIndex].index = 0;
		GCanvas.keys = 0;
	}
	public static void toMap(int id, int x, int y, int direct) {
		// Only records the destination and sets isChangeMap; nothing moves until changeMap.
		mapID = id;
		posX = x;
		posY = y;
		dir = direct;
		isChangeMap = true;
	}
	/**
	 * Set by s_rankEnd and read by s_complete, which then calls the method of the same name.
	 */
	static boolean toChooseRank;
}
