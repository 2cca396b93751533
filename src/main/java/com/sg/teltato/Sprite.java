/*
 * Models one fighter, box or arrow: its stats, its animation state machine, its tile-blocked
 * movement, its AI orders and its hit handling. Each frame, run() ticks the timers. It then feeds
 * held keys into ctrl() for the controlled sprite (ID equal to Engine.spriteIndex), or calls AI()
 * for the others, and then calls runPhysical() and move(). State, direction and speed changes are
 * queued in the next* fields by setStates, setDir and changeSpeed. move() commits them at its
 * start, then plays the current state's motion through setMotionVaules, which also fires that
 * frame's script events. Stats are rebuilt by getFighterVaule from table values plus extra,
 * equipment, passive skill and achievement bonuses. Script events attach through sender() and are
 * released by finish() when an action ends.
 */
package com.sg.teltato;

import java.util.Vector;

public class Sprite {
	/**
	 * Stored through a byte cast in the constructor. ID 0 is the role (isRole), and comparing ID
	 * with Engine.spriteIndex decides whether keys or AI drive the sprite.
	 */
	int ID;// 本对象的ID
	Engine engine;// 引擎的引用
	/* 基础属性 */
	String name;// 名字
	/**
	 * Index into every per-model table (spriteMotionData, defaultArea, frameScript,
	 * spriteClipData). A value of -1 makes paint draw nothing, and several specific values take
	 * special branches in drawing, death and AI.
	 */
	short modle;// 模型
	short level = 1;
	short level_max = 100;
	/**
	 * Kept between 0 and hp_max by injure, recover and the reborn/add-hp states. While it is 0 or
	 * less, the ST_STOP, ST_MOVE and ST_STUN handlers call dead().
	 */
	int hp;// 当前生命
	int hp_max;
	short mp;// 当前魔力
	short mp_max;
	/**
	 * Must be set before initProp, because enemy scaling in getFighterBaseVaule reads it. Neutral
	 * sprites never run AI and never get up from ST_FALL2.
	 */
	byte camp;// 阵营--0为中立，1为自己，2为友方，3为敌方
	short atk;// 攻击值
	short def;// 防御值

	/* 额外属性 */
	short exHp;// 额外生命值
	short exMp;
	short exAtk;
	short exDef;
	short exCri;

	byte critical;// 暴击率
	byte luck;// 幸运值
	short type;// 角色类型
	boolean isBoss;
	int exp;// 获得的经验
	int exp_max;// 升级经验
	int getMoney;
	/**
	 * Four equipment slots; a null slot is empty. Each slot array is passed whole to
	 * Engine.getEquObj, and its elements 3 and 4 are the parameters handed to the Equipment stat
	 * getters.
	 */
	short[][] itemData=new short[4][];
	/**
	 * Row 0 holds skill ids, row 1 skill levels (0 means not learned, and checkCanUseSkill returns
	 * -3) and row 2 cooldown frames, which runSkillCD counts down to 0.
	 */
	short[][] initiativeSkill;
	/**
	 * Row 0 holds passive ids and row 1 their levels; slots at level 0 are skipped by
	 * passiveSkillAddition.
	 */
	short[][] passiveSkill;

	/**
	 * Divisor for the walk step: move() sets STEP to Map.tileWidth / speed, so a larger value
	 * gives a smaller stride.
	 */
	int speed;// 速度
	int nextSpeed;// +下一帧速度
	/**
	 * Set by step(); it makes run() end the walk and notify the event when steps reaches 0.
	 */
	boolean isStep = false;// 是否正在按步数行走
	int steps;// 剩余步数
	/**
	 * Percentage added to a skill's own value in getAttack. It starts at 100, and passive type 4
	 * raises it.
	 */
	short skillDamgePer;// 技能伤害加成
	/**
	 * Percentage applied to MP costs: 100 is full cost, and passive type 5 subtracts from it,
	 * which lowers every cost.
	 */
	short skillReducePer;// 技能伤耗减少
	short skillPoints;// 技能点数
	short getExpPer;// 获得经验加成
	short getMoneyPer;// 获得金钱加成
	byte hpRecover;// 回生速度
	byte mpRecover;// 回魔速度

	/* 状态属性 */
	int order;// 命令
	Sprite obj;// 作用对象的引用
	/**
	 * For movement orders, the number of frames left before giving up; for skill(), the skill
	 * variant to use; for skillFire, it is passed through.
	 */
	int doTime;// 执行命令的时间
	/**
	 * Frames until the AI strategy in Engine.ai runs again. AI() only decrements positive values,
	 * so -1 stays put and blocks the strategy until wake() sets it to 0.
	 */
	int sleepTime;// 休眠的时间
	boolean autoMove;
	Event event;// 事件引用
	short pathIndex;// 事件索引
	/**
	 * Index of the current waypoint in path, used by autoMove and pathWalk.
	 */
	byte toStep;// 行走路线标识
	int aimX;// 目标XY坐标
	int aimY;
	boolean visible = true;// 是否可见
	/**
	 * dir is the current movement direction, and nextDir is the queued one that move() copies in
	 * at the start of each frame.
	 */
	int dir;// 移动方向
	int nextDir;// +下一个移动方向
	/**
	 * Draw position: move() zeroes it, setMotionVaules subtracts the frame offsets, and move()
	 * adds x and y - z at the end.
	 */
	int sx;// 显示绝对坐标x
	int sy;// 显示绝对坐标y
	int x;// 绝对坐标x
	int y;// 绝对坐标y
	/**
	 * Height above the ground, driven by speedz in runPhysical; it is subtracted from the drawn y.
	 */
	int z;
	/**
	 * Pixels per walk step, recomputed in move() from the tile width and speed; autoMove also uses
	 * it as its arrival tolerance.
	 */
	int STEP;
	int speedx;
	int speedy;
	int speedz;
	/**
	 * Alarm and attack boxes used by the AI area checks. setDefaultArea overwrites them from the
	 * model table; otherwise they keep the 200 and 30 defaults.
	 */
	short alarmX;// 警戒轴
	short alarmY;
	short alarmW = 200;// 警戒范围
	short alarmH = 200;
	short attX;// 攻击轴
	short attY;
	short attW = 30;// 攻击范围

	short attH = 30;
	int faceDir;// 脸部朝向
	int nextFaceDir;// +下一次脸部朝向
	byte faceFrame;

	/**
	 * Only move() and injure write curStates directly. Everything else goes through nextStates, so
	 * a queued state starts on the next move().
	 */
	byte curStates;// 当前状态--0为站立、1为移动、2为攻击
	byte nextStates;// +下一个状态
	/**
	 * Saved by numAfterSkillUse, so that a finished skill or other one-shot animation returns to
	 * what the sprite was doing before; skill states are rewritten to ST_STOP here.
	 */
	byte lastStates;// +上一个状态
	/**
	 * Ticks left on the current animation frame. When it is 0 or less, setMotionVaules reloads it
	 * from the motion data, or from frequency while walking.
	 */
	byte frameTimes = 0;

	/**
	 * Animation frame index. ST_STUN and ST_FALL2 always draw frame 0 and use index as an
	 * elapsed-frame counter against STUNTIME and FALLTIME instead.
	 */
	int index;// 帧索引
	/**
	 * Ticks per walk frame, chosen by changeFreq from Freq; a lower value gives faster stepping.
	 */
	int frequency;// 帧长度
	/* 动作表现属性 */
	int showHpBarIndex;
	byte showLifeTime;
	/**
	 * Width of the lagging HP bar in pixels. runHpBar shrinks it by 1 per frame until it reaches
	 * the current HP width.
	 */
	int hpBuffIndex;// hp缓冲条的长度
	boolean reduceHp = false;// 血减少
	boolean pause;// 暂停
	/**
	 * While flashTime runs, run() flips visible on ticks where flashTime / flashFreq is even, and
	 * reaching 0 calls finish() so a waiting event can continue.
	 */
	short flashTime;// 闪烁时间
	short flashFreq;// 闪烁频率
	byte absorb;// 吸血
	byte miss;// 落空
	byte fire;
	byte light;
	boolean superSkill;
	/**
	 * Hit-reaction immunity flags set by FE_SUPERARMOR frame events. Index 0 blocks normal hits, 1
	 * falls, 2 stun and hold, and 3 float. Every setStates replaces the array with all false.
	 */
	boolean[] superArmor = new boolean[5];// 霸体
	boolean isInBase = true;
	/**
	 * Frames of immunity after a hit, taken from the attacker's time argument; injure ignores hits
	 * while it is above 0.
	 */
	int injureTime;
	/**
	 * Countdown started by roleWait. The ST_STOP handler ends the scripted action and calls
	 * finish() when it reaches 0.
	 */
	int waitTime;
	/**
	 * True for a motion frame whose frame time is stored negative; paint skips drawing while it is
	 * set.
	 */
	boolean noFrame;
	/**
	 * Set by ctrlRelease. move() uses it to stop walking when the key goes up, and states that
	 * must not be interrupted clear it every frame.
	 */
	boolean keyIsRelease;
	/**
	 * Shared scratch results of compareProp and addProp: orig is the new item's value, add is its
	 * difference from the item now in the slot, and temp is the stat after the swap. The last call
	 * overwrites them for every sprite.
	 */
	static int tempAtk;
	static int origAtk;
	static int addAtk;
	static int tempDef;
	static int origDef;
	static int addDef;
	static int tempCri;
	static int origCri;
	static int addCri;
	static int tempLuck;
	static int origLuck;
	static int addLuck;
	static int tempHp_max;
	static int origHp_max;
	static int addHp_max;
	static int tempMp_max;
	static int origMp_max;
	static int addMp_max;

	/* 常量 */
	static byte FALLTIME = 30;//倒地帧数
	static byte STUNTIME = 35;//眩晕
	/**
	 * Cardinal codes run clockwise, so (d + 2) % 4 and d ^ DIR_DOWN both give the opposite
	 * cardinal; for example, RIGHT 1 becomes LEFT 3.
	 */
	public static final byte DIR_UP = 0;
	public static final byte DIR_RIGHT = 1;
	public static final byte DIR_DOWN = 2;
	public static final byte DIR_LEFT = 3;
	public static final byte DIR_LEFT_UP = 4;
	public static final byte DIR_RIGHT_UP = 5;
	public static final byte DIR_LEFT_DOWN = 6;
	public static final byte DIR_RIGHT_DOWN = 7;
	/**
	 * Indexes into Engine.ai, chosen per sprite by aiMode.
	 */
	public static final byte AI_STOP=0;//停止
	public static final byte AI_RANDOM=1;//随机移动
	public static final byte AI_PATH=2;//按路径移动
	public static final byte AI_0=3;
	public static final byte AI_1=4;
	public static final byte EQU_ID = 1;
	public static final byte EQU_ADD = 2;
	public static final byte SK_ID = 0;

	/**
	 * State codes also index the per-model motion data and frame script tables.
	 */
	public static final byte ST_STOP = 0;
	public static final byte ST_MOVE = 1;
	public static final byte ST_ATTACK = 2;
	public static final byte ST_CARE = 3;
	public static final byte ST_SKILL1 = 4;
	public static final byte ST_SKILL1_END = 5;
	public static final byte ST_SKILL2 = 6;
	public static final byte ST_INJURECOMMOM = 7;
	public static final byte ST_DEAD = 8;
	public static final byte ST_FALL1 = 9;
	public static final byte ST_FALL2 = 10;
	public static final byte ST_REBORN = 11;
	public static final byte ST_INJUREHOLD = 12;
	public static final byte ST_INJUREFLOAT = 13;
	public static final byte ST_INJUREREPEL = 14;
	public static final byte ST_RUSH = 15;
	public static final byte ST_RUSHATTACK = 16;
	public static final byte ST_STUN = 17;
	public static final byte ST_DEADEND = 18;
	public static final byte ST_FALLDOWN = 19;
	public static final byte ST_SKILL3 = 20;
	public static final byte ST_RUSHUP = 21;
	public static final byte ST_RUSHDOWN = 22;
	public static final byte ST_SKILL4 = 23;
	public static final byte ST_DEAD2 = 24;
	public static final byte ST_RUSHMOVE = 25;
	public static final byte ST_ADDHP = 26;
	public static final byte ST_SKILLFIRE = 27;
	/**
	 * Marks curKeyCode and lastKeyCode as holding no key.
	 */
	static final byte NO_KEY = -3;
	public static int curKeyCode = NO_KEY;// 当前键值
	public static int lastKeyCode = NO_KEY;// 之前键值
	static int lastKey;// 上一次松开的键
	/**
	 * ctrlRelease sets it to KEYDELAYTIME. Pressing the same direction again from standing while
	 * it is above 0 starts a rush instead of a walk.
	 */
	static byte keyDelay;// 冲刺所需键延时
	static final byte KEYDELAYTIME = 40;// 跑步跳跃允许时间
	/**
	 * Type codes for floating numbers; drawHitNum picks the digit image from the type.
	 */
	public static final byte NUMTYPE_COMHIT = 0;// 普通伤害
	public static final byte NUMTYPE_CRUE = 1;// 主角受伤
	public static final byte NUMTYPE_CTRHIT = 2;// 暴击
	public static final byte NUMTYPE_MISS = 5;// MISS
	/**
	 * Hit reaction modes carried by FE_ATTACK and shots; injure switches on them to choose the
	 * injure state.
	 */
	public static final byte ATM_NORMAL = 0;// 普通受击
	public static final byte ATM_FALL = 1;// 倒地
	public static final byte ATM_STUN = 2;// 眩晕
	public static final byte ATM_HOLD = 3;// 束缚
	public static final byte ATM_FLOAT = 4;// 漂浮
	/**
	 * Image index and mirror flag of the frame being drawn, both read from the motion data by
	 * setMotionVaules.
	 */
	byte curIndex;
	byte trans;
	/**
	 * Collision box size centered on x, y; roleMove and checkCanPass test its edges against the
	 * map.
	 */
	short w;
	short h;
	/**
	 * Waypoints as [x, y] pairs, filled by setNextPoint for scripted walks or setPath for AI
	 * patrols.
	 */
	short[][] path;
	public static final byte CAMP_NEUTRAL = 0;// 中立
	public static final byte CAMP_SELF = 1;// 自己
	public static final byte CAMP_FRIEND = 2;// 友方
	public static final byte CAMP_ENEMY = 3;// 敌方
	/**
	 * Field selectors passed to Tools.getMotionValue. The DGX variants of the x adjust are used
	 * when the sprite is mirrored.
	 */
	public static final byte M_CURINDEX = 0;
	public static final byte M_TRANS = 1;
	public static final byte M_FRAMETIMES = 2;
	public static final byte M_ADJUSTX = 3;
	public static final byte M_ADJUSTXDGX = 4;
	public static final byte M_ADJUSTY = 5;
	public static final byte M_ADJUSTYDGX = 6;
	/**
	 * Frame count of the state being played, refreshed by every setMotionVaules call; the
	 * end-of-animation checks in move() compare index against it.
	 */
	private int motionLen;

	/* 静态属性 */
	static Sprite rebornS;// 复活或加血的目标
	/**
	 * Nine-frame emote animation: faceMotion picks the 21-pixel column of the face strip, and
	 * faceOffY bobs it vertically.
	 */
	static byte[] faceMotion = { 0, 1, 2, 2, 2, 2, 2, 2, 2 };
	static byte[] faceOffY = { 0, 1, 0, 1, 0, 0, 0, 0, 0 };
	/**
	 * Speed levels for changeSpeed. With a tile width of 32, level 0 gives STEP 2 pixels and level
	 * 4 gives STEP 32.
	 */
	static byte[] speeds = {16,8,4,2,1};//速度
	static byte[] Freq={5,4,3,2,1};
	/**
	 * Live damage numbers, each int[] holding {value, type, x, y, age, layer}; drawHitNum ages
	 * them and removes them.
	 */
	static Vector VhitNum = new Vector();
	/**
	 * Per-age offsets for damage numbers: row 0 (x) is all zero, and row 1 lifts the number up to
	 * 35 pixels. Its nine columns set the lifetime.
	 */
	static byte[][] adNum = { { 0, 0, 0, 0, 0, 0, 0, 0, 0 },
			{ 0, -12, -18, -26, -30, -32, -35, -35, -35 } };
	/**
	 * Per-level growth for attack, defense, HP and MP. At level 10, the role gains 27 attack, 18
	 * defense, 180 HP and 18 MP.
	 */
	static int[] proAdd={3,2,20,2};

	/**
	 * The id is cast to byte, so ids above 127 wrap to negative values.
	 */
	public Sprite(Engine e, int id) {
		this.ID = (byte) id;
		this.engine = e;
	}

	/**
	 * dat holds script expression handles: 0 name, 1 visible, 2 AI mode, 4 shadow, 5 position
	 * array, 6 type, 7 level and 8 camp. The position array holds model, left x, top y, width,
	 * height and direction.
	 */
	public void init(short[] dat) {
		name = Variable.getString(dat[0], Script.exp);
		visible = Variable.getBool(dat[1], Script.exp);
		aiMode = (byte) Variable.getInt(dat[2], Script.exp, Script.bInt);
		isPass = true;
		isDrawShandow = Variable.getBool(dat[4], Script.exp);
		short[] pos = Variable.getArray(dat[5], Script.array);
		modle = pos[0];

		// From bigGameRank 4 on, sprites placed as idle become random walkers.
		if (Engine.bigGameRank > 3 && aiMode == AI_STOP) {
			aiMode = AI_RANDOM;
		}

		// The role (ID 0) always takes its model from UI.heroIndex, whatever the script placed.
		if (ID != 0) {
			if (modle == 24) {
				aiMode = 15;
			}
		} else {
			modle = UI.heroIndex;
		}

		// Level-specific overrides for gameRank 46, 58 and 83 when UI.heroIndex is 1; each one
		// replaces the model of one script sprite, and the last two also rename it.
		if (Engine.gameRank == 46 && UI.heroIndex == 1 && ID == 16) {
			modle = 0;
		}

		if (Engine.gameRank == 58 && UI.heroIndex == 1 && ID == 20) {
			name = "男主";
			modle = 0;
		}

		if (Engine.gameRank == 83 && UI.heroIndex == 1 && ID == 1) {
			name = "男主";
			modle = 0;
		}

		// x becomes the box center. y is derived as top - h + 16 - h/2; with a top of 200 and h of
		// 32 it is 200 - 32 + 16 - 16 = 168.
		x = pos[1] + pos[3] / 2;
		y = pos[2] - pos[4] + 16 - pos[4] / 2;
		w = pos[3];
		h = pos[4];
		short s = pos[5];
		nextDir = s;
		dir = s;
		faceDir = s;
		nextFaceDir = s;

		// exp here is the reward this sprite gives when killed (column 4 of its type row), which
		// dead() hands to the controlled sprite.
		type = (short) Variable.getInt(dat[6], Script.exp, Script.bInt);
		level = (byte) dat[7];
		exp = Data.fighterVauleData[type][4];
		// Set before initProp, whose enemy scaling reads it.
		camp = (byte) dat[8];

		initProp();
		initPS();
		initIS();
		// Clears the shared Engine bag and store vectors each time a sprite is initialised.
		Engine.bag.removeAllElements();
		Engine.store.removeAllElements();

		// Refills HP and MP after stats are built, and resets animation and path state so the
		// sprite starts standing on frame 0.
		hp = hp_max;
		mp = mp_max;
		curStates = ST_STOP;
		nextStates = ST_STOP;
		index = 0;
		frameTimes = 0;
		toStep = 0;
		path = null;
		frequency = 1;
		injureTime = 0;

		z = 0;
	}

	/**
	 * Copies the model's alarm box from row 1 and attack box from row 2. The alarm width is always
	 * the whole map width, and the attack width is half the table value. Models without a row keep
	 * their current values.
	 */
	void setDefaultArea() {
		if (Data.defaultArea[modle] != null) {
			alarmX = Data.defaultArea[modle][1][0];
			alarmY = Data.defaultArea[modle][1][1];
			alarmW = (short) Map.mapW;
			alarmH = Data.defaultArea[modle][1][3];
			attX = Data.defaultArea[modle][2][0];
			attY = Data.defaultArea[modle][2][1];
			attW = (short) (Data.defaultArea[modle][2][2] / 2);
			attH = Data.defaultArea[modle][2][3];
		}
	}

	/**
	 * Only types 0 and 1 get passive skills, eight of them, all starting at level 0 so they add
	 * nothing until raised; other types keep null.
	 */
	public void initPS() {
		switch (type) {
		case 0:
		case 1:
			passiveSkill = new short[][] { { 0, 1, 2, 3, 4, 5, 6, 7 },
					new short[8] };
			break;
		}
	}

	/**
	 * Types 0 and 1 get four skills with rows for ids, levels and cooldowns, all levels and
	 * cooldowns starting at 0.
	 */
	public void initIS() {
		switch (type) {
		case 0:
		case 1:
			initiativeSkill = new short[][] { { 0, 1, 2, 3 }, new short[4],
					new short[4] };
			break;
		}
	}

	/**
	 * Rebuilds stats and refills HP and MP to the new maxima.
	 */
	public void initProp() {
		getFighterVaule();
		hp = hp_max;
		mp = mp_max;
	}

	/**
	 * Input is ignored during scripted walks or actions, hit reactions, falls and deaths; ctrl()
	 * still records the key and calls standUpfast first.
	 */
	boolean canNotCtrl() {
		return autoMove || isAction || isStep || curStates == ST_INJURECOMMOM
				|| curStates == ST_INJUREFLOAT || curStates == ST_INJUREHOLD || curStates == ST_INJUREREPEL
				|| curStates == ST_FALL1 || curStates == ST_FALL2 || curStates == ST_DEAD
				|| curStates == ST_DEAD2 || curStates == ST_DEADEND;
	}

	/**
	 * Each key press while lying adds 5 to the lie counter, so pressing keys ends FALLTIME 30 in
	 * fewer frames.
	 */
	void standUpfast() {
		if (curStates == ST_FALL2) {
			index += 5;
		}
	}

	/**
	 * Records the key history, then turns the key into an action unless canNotCtrl blocks it.
	 */
	public void ctrl(int keyCode) {
		lastKeyCode = curKeyCode;
		curKeyCode = keyCode;
		standUpfast();
		if (!canNotCtrl()) {

			// When isRocketMove consumes an attack flag, a direction key only turns the sprite.
			// curKeyCode is then put back to the previous key, so the switch below repeats the
			// previous key's action (an attack if it was KEY_OK).
			if (isRocketMove()) {
				switch (keyCode) {
				case GCanvas.KEY_LEFT_DOWN: {
					setDir(DIR_LEFT_DOWN);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_RIGHT_DOWN: {
					setDir(DIR_RIGHT_DOWN);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_LEFT_UP: {
					setDir(DIR_LEFT_UP);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_RIGHT_UP: {
					setDir(DIR_RIGHT_UP);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_LEFT: {
					setDir(DIR_LEFT);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_RIGHT: {
					setDir(DIR_RIGHT);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_UP: {
					setDir(DIR_UP);
					curKeyCode = lastKeyCode;
					break;
				}
				case GCanvas.KEY_DOWN: {
					setDir(DIR_DOWN);
					curKeyCode = lastKeyCode;
					break;
				}
				default: {
					break;
				}
				}
			}

			switch (curKeyCode) {
			case GCanvas.KEY_OK: {
				attack();
				break;
			}
			// Each direction key starts walking from standing, or a rush if the same key was
			// released while keyDelay is still above 0. Down-going keys rush down, up-going keys
			// rush up, and left or right rush sideways. The direction is set in any state.
			case GCanvas.KEY_DOWN: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_DOWN && keyDelay > 0) {
						setStates(ST_RUSHDOWN);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_DOWN);
				resetKey();
				break;
			}
			case GCanvas.KEY_UP: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_UP && keyDelay > 0) {
						setStates(ST_RUSHUP);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_UP);
				resetKey();
				break;
			}
			case GCanvas.KEY_RIGHT: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_RIGHT && keyDelay > 0) {
						setStates(ST_RUSH);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_RIGHT);
				resetKey();
				break;
			}
			case GCanvas.KEY_LEFT: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_LEFT && keyDelay > 0) {
						setStates(ST_RUSH);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_LEFT);
				resetKey();
				break;
			}
			case GCanvas.KEY_LEFT_UP: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_LEFT_UP && keyDelay > 0) {
						setStates(ST_RUSHUP);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_LEFT_UP);
				resetKey();
				break;
			}
			case GCanvas.KEY_LEFT_DOWN: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_LEFT_DOWN && keyDelay > 0) {
						setStates(ST_RUSHDOWN);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_LEFT_DOWN);
				resetKey();
				break;
			}
			case GCanvas.KEY_RIGHT_UP: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_RIGHT_UP && keyDelay > 0) {
						setStates(ST_RUSHUP);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_RIGHT_UP);
				resetKey();
				break;
			}
			case GCanvas.KEY_RIGHT_DOWN: {
				switch (curStates) {
				case ST_STOP: {
					if (lastKey == GCanvas.KEY_RIGHT_DOWN && keyDelay > 0) {
						setStates(ST_RUSHDOWN);
						break;
					}
					setStates(ST_MOVE);
					break;
				}
				default: {
					break;
				}
				}
				setDir(DIR_RIGHT_DOWN);
				resetKey();
				break;
			}
			// KEY_POUND and KEY_STAR use the items in default slots 1 and 0 on sprite 0, when their
			// counts are above zero.
			case GCanvas.KEY_POUND: {
				if (Engine.defaultItem[1][1] > 0) {
					Engine.defaultUseItem(
							Engine.creatItem(Item.IT_CON, Engine.defaultItem[1][0], 1),
							Engine.sprite[0]);
				}
				break;
			}
			case GCanvas.KEY_STAR: {
				if (Engine.defaultItem[0][1] > 0) {
					Engine.defaultUseItem(
							Engine.creatItem(Item.IT_CON, Engine.defaultItem[0][0], 1),
							Engine.sprite[0]);
				}
				break;
			}

			// KEY_1, KEY_3, KEY_7 and KEY_9 map to initiative skill slots 0–3 of the controlled
			// sprite, and work only from standing or walking.
			case GCanvas.KEY_1: {
				if (curStates == ST_STOP || curStates == ST_MOVE) {
					numAfterSkillUse(Engine.sprite[Engine.spriteIndex].initiativeSkill[0][0]);
				}
				break;
			}

			case GCanvas.KEY_3: {
				if (curStates == ST_STOP || curStates == ST_MOVE) {
					numAfterSkillUse(Engine.sprite[Engine.spriteIndex].initiativeSkill[0][1]);
				}
				break;
			}

			case GCanvas.KEY_7: {
				if (curStates == ST_STOP || curStates == ST_MOVE) {
					numAfterSkillUse(Engine.sprite[Engine.spriteIndex].initiativeSkill[0][2]);
				}
				break;
			}

			case GCanvas.KEY_9: {
				if (curStates == ST_STOP || curStates == ST_MOVE) {
					numAfterSkillUse(Engine.sprite[Engine.spriteIndex].initiativeSkill[0][3]);
				}
				break;
			}
			default: {
				break;
			}
			}
		}
	}

	/**
	 * Consumes the first set Engine.attackFlag, clearing that one flag only, and reports whether
	 * one was found.
	 */
	public boolean isRocketMove() {
		boolean z = false;
		for (int i = 0; i < Engine.attackFlag.length; i++) {
			if (Engine.attackFlag[i]) {
				Engine.attackFlag[i] = false;

				z = true;
				break;
			}
		}
		return z;
	}

	public void resetKey() {
	}

	/**
	 * Only under user control. It marks the release for move() unless attackFlag[0] is set, clears
	 * GCanvas.keys, and opens the double-tap window for this key.
	 */
	public void ctrlRelease(int key) {
		if (Script.isUserCtrl) {
			keyIsRelease = true;
			if (!Engine.attackFlag[0]) {
				GCanvas.keys = 0;
			} else {
				keyIsRelease = false;
			}
			lastKey = key;
			keyDelay = KEYDELAYTIME;
		}
	}

	/**
	 * States without their own motion fall back to state 0's length; a model with no motion data
	 * gives 0.
	 */
	private int getMotionLength(byte st) {
		int n = 0;
		if (Data.spriteMotionData[modle] == null) {
			return 0;
		} else if (Data.spriteMotionData[modle][st] == null) {
			n = Data.spriteMotionData[modle][0].length;
		} else {
			n = Data.spriteMotionData[modle][st].length;
		}
		return n;
	}

	/**
	 * The fallback to state 0 wraps index by that motion's length, while a state with its own
	 * motion is indexed directly.
	 */
	private int getMotinVaule(byte st, byte quality, int index) {
		int i = 0;
		if (Data.spriteMotionData[modle] == null) {
			return 0;
		} else if (Data.spriteMotionData[modle][st] == null) {
			int temp = index % Data.spriteMotionData[modle][0].length;
			i = Tools.getMotionValue(Data.spriteMotionData[modle][0][temp],
					quality);
		} else {
			i = Tools.getMotionValue(Data.spriteMotionData[modle][st][index],
					quality);
		}
		return i;
	}

	/**
	 * Mirroring flips bit 0 of the transform and uses the mirrored x adjust. Offsets are
	 * subtracted from sx and sy, which move() zeroed.
	 */
	private void setMotionVaules(byte state, boolean mir, int index) {
		curIndex = (byte) getMotinVaule(state, M_CURINDEX, index);
		trans = (byte) ((mir) ? getMotinVaule(state, M_TRANS, index) ^ 1
				: getMotinVaule(state, M_TRANS, index));
		sx += getMotinVaule(state, (mir) ? M_ADJUSTXDGX : M_ADJUSTX, index)
				* -1;
		sy += getMotinVaule(state, M_ADJUSTY, index)
				* -1;
		// A stored negative frame time means a hidden frame of that length: -3 sets noFrame and a
		// 3-tick duration. Walking uses frequency instead of the table.
		if (frameTimes <= 0) {
			noFrame = false;
			switch (state) {
			case ST_MOVE: {
				frameTimes = (byte) frequency;
				break;
			}
			default: {
				frameTimes = (byte) getMotinVaule(state, M_FRAMETIMES, index);
				if (frameTimes < 0) {
					noFrame = true;
					frameTimes = (byte) -frameTimes;
				}
				break;
			}
			}
		}

		// Frame events run on every tick that a frame is shown, not once per frame, so FE_MOVE,
		// for example, moves the sprite each tick.
		motionLen = getMotionLength(state);
		runFrameEvent(state, index, mir);
	}

	/**
	 * pause freezes everything. Timers, the HP bar and cooldowns tick even while invisible; input,
	 * AI, physics and animation run only while visible.
	 */
	public void run() {
		if (!pause) {
			if (injureTime > 0) {
				injureTime--;
			}
			if (flashTime > 0) {
				if (flashTime / flashFreq % 2 == 0) {
					visible = !visible;
				}
				if (--flashTime == 0) {
					finish();
				}
			}
			runHpBar();
			runSkillCD();
			if (visible) {
				// A step walk ends when steps reaches 0: the sprite stands, its movement direction
				// goes back to its facing, and the waiting event is released.
				if (isStep) {
					if (steps == 0) {
						setStates(ST_STOP);
						isStep = false;
						nextDir = faceDir;
						finish();
					}
				} else if (autoMove) {
					autoMove();
				}
				dealKey();
				if (ID != Engine.spriteIndex) {
					AI();
				}
				// damage is refreshed before move(), so FE_ADDSHOT events fired during this
				// frame's animation carry the current attack value.
				damage = (short) getAttack();
				runPhysical();
				move();
				checkLevelUp();
				recover();
			}
		}
	}

	/**
	 * Each tick z grows by speedz - 1 and speedz drops by 3. A launch at 18 rises 17, 32, 44, 53,
	 * 59, 62, then falls; below 0 it lands, and all speeds reset.
	 */
	void runPhysical() {
		if (speedx != 0 || speedy != 0) {
			spriteMove(speedx, speedy);
		}
		z += speedz - 1;
		speedz -= 3;
		if (z <= 0) {
			z = 0;
			speedx = 0;
			speedy = 0;
			speedz = 0;
		}
	}

	/**
	 * Aligns x first, then y, each within ±STEP of the waypoint. It only steers; the state stays
	 * ST_MOVE from setNextPoint. On arrival it moves on to the next point in the same call, and
	 * after the last point it stops and releases the event.
	 */
	public void autoMove() {
		int toX = path[toStep][0];
		int toY = path[toStep][1];
		if (x < toX - STEP) {
			setDir(DIR_RIGHT);
		} else if (x > toX + STEP) {
			setDir(DIR_LEFT);
		} else if (y < toY - STEP) {
			setDir(DIR_DOWN);
		} else if (y > toY + STEP) {
			setDir(DIR_UP);
		} else if (++toStep >= path.length) {
			setStates(ST_STOP);
			autoMove = false;
			finish();
		} else {
			autoMove();
		}
	}

	/**
	 * Unit x and y parts of a direction, multiplied by STEP for a walk step; DIR_RIGHT_UP gives
	 * (1, -1).
	 */
	int getMx(int dir) {
		int i = 0;
		switch (dir) {
		case DIR_RIGHT:
		case DIR_RIGHT_UP:
		case DIR_RIGHT_DOWN: {
			i = 1;
			break;
		}
		case DIR_LEFT:
		case DIR_LEFT_UP:
		case DIR_LEFT_DOWN: {
			i = -1;
			break;
		}

		}
		return i;
	}

	int getMy(int dir) {
		int i = 0;
		switch (dir) {
		case DIR_UP:
		case DIR_LEFT_UP:
		case DIR_RIGHT_UP: {
			i = -1;
			break;
		}
		case DIR_DOWN:
		case DIR_LEFT_DOWN:
		case DIR_RIGHT_DOWN: {
			i = 1;
			break;
		}
		}
		return i;
	}

	/**
	 * sx and sy restart from 0 each frame, because setMotionVaules accumulates frame offsets into
	 * them.
	 */
	public void move() {
		sx = 0;
		sy = 0;
		// Releasing a key stops a normal walk at once. A rush stops on release only when the
		// controlled sprite's model is 1; other rushes run to the end of their animation.
		if (keyIsRelease && !autoMove && !isStep) {
			switch (curStates) {
			case ST_MOVE: {
				setStates(ST_STOP);
				keyIsRelease = false;
				index = 0;
				break;
			}
			case ST_RUSH: {
				// 只有持续冲刺的角色在松键时停下
				if (Engine.sprite != null && Engine.sprite[Engine.spriteIndex].modle == 1) {
					setStates(ST_STOP);
					keyIsRelease = false;
					index = 0;
				}
				break;
			}
			}
		}

		// A queued state starts from frame 0 with a fresh frame time, so setStates calls made
		// during this frame take effect on the next move().
		if (curStates != nextStates) {
			curStates = nextStates;
			frameTimes = 0;
			index = 0;
		}
		if (dir != nextDir) {
			dir = nextDir;
		}
		faceDir = nextFaceDir;
		speed = nextSpeed;
		// For the controlled sprite with model 1 rushing, speed is forced to 1, making STEP a full
		// tile.
		if (Engine.sprite != null && Engine.sprite[Engine.spriteIndex].modle == 1
				&& Engine.sprite[Engine.spriteIndex].curStates == Sprite.ST_RUSH) {
			Engine.sprite[Engine.spriteIndex].speed=1;
		}
		STEP = Map.tileWidth / speed;
		switch (curStates) {
		case ST_INJURECOMMOM: {
			setMotionVaules(ST_INJURECOMMOM, faceDir == DIR_RIGHT, index);
			keyIsRelease=false;
			// index advances only when the frame's ticks run out, and the end action fires only
			// after the last frame. The && short-circuit keeps index still while frame time
			// remains.
			if (--frameTimes <= 0 && ++index >= motionLen) {
				injureEnd(ST_STOP, 0);
			}
			break;
		}
		// Frame 0 is held while index counts ticks up to STUNTIME. Death is checked each tick, and
		// a stun effect is spawned above the head every third game tick.
		case ST_STUN: {
			setMotionVaules(ST_STUN, faceDir == DIR_RIGHT, 0);
			if (hp <= 0) {
				// When a model 12 sprite dies, the HP of sprites 2 and 3 is also set to 0; the
				// same rule repeats in the other death checks.
				if (modle == 12) {
					dead(0);
					Engine.sprite[2].hp = 0;
					Engine.sprite[3].hp = 0;
				} else {
					dead(0);
				}
			}
			if (GCanvas.gameTime % 3 == 0) {
				Effect.addEffect(x, y - 50, 26, 0, 0, y+1000);
			}
			if (++index >= STUNTIME) {
				index = 0;
				frameTimes = 0;
				setStates(ST_STOP);
			}
			break;
		}
		// At the end of the animation the sprite hides, and the fire coordinate tables are rebuilt
		// with 3, 10 or 2 entries, chosen by Engine.SKILLDIF.
		case ST_SKILLFIRE: {
			setMotionVaules(ST_SKILLFIRE, faceDir == DIR_RIGHT, index);
			skillType = -1;
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				frameTimes = 0;
				visible = false;
				Engine.fireIndex = 0;

				switch (Engine.SKILLDIF) {
				case 0: {
					Engine.fireXY = new short[][] { { -1, -1 }, { -2, -2 },
							{ -2, -2 } };
					Engine.tempfireXY = new short[][] { { -1, -1 }, { -2, -2 },
							{ -2, -2 } };
					break;
				}

				case 1: {
					Engine.fireXY = new short[][] { { -1, -1 }, { -2, -2 },
							{ -2, -2 }, { -2, -2 }, { -2, -2 }, { -2, -2 },
							{ -2, -2 }, { -2, -2 }, { -2, -2 }, { -2, -2 } };
					Engine.tempfireXY = new short[][] { { -1, -1 }, { -2, -2 },
							{ -2, -2 }, { -2, -2 }, { -2, -2 }, { -2, -2 },
							{ -2, -2 }, { -2, -2 }, { -2, -2 }, { -2, -2 } };
					break;
				}

				case 2: {
					Engine.fireXY = new short[][] { { -3, -3 }, { -4, -4 } };
					Engine.tempfireXY = new short[][] { { -3, -3 },
							{ -4, -4 } };
					break;
				}
				default: {
					break;
				}
				}

				if (isAction) {
					finish();
					isAction = false;
				}
			}
			break;
		}
		// Both states use the ST_REBORN motion. At the end, reborn restores rebornS to full HP and
		// shows it, while heal adds half its maximum capped at the maximum: 200 of 300 becomes
		// 300, not 350.
		case ST_REBORN:
		case ST_ADDHP: {
			setMotionVaules(ST_REBORN, faceDir == DIR_RIGHT, index);
			skillType = -1;
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				frameTimes = 0;
				if (curStates == ST_REBORN) {
					rebornS.hp = rebornS.hp_max;
					rebornS.visible = true;
					rebornS.setStates(ST_STOP);
					Effect.addEffect(rebornS.x, rebornS.y, 21, 0, 0, 2000);
					setStates(ST_STOP);
				} else {
					rebornS.hp += rebornS.hp_max / 2;
					if (rebornS.hp > rebornS.hp_max) {
						rebornS.hp = rebornS.hp_max;
					}
					rebornS.setStates(ST_STOP);
					Effect.addEffect(rebornS.x, rebornS.y, 31, 0, 0, 2000);
					setStates(ST_STOP);
				}
				if (isAction) {
					finish();
					isAction = false;
				}
			}
			break;
		}
		// After the charge animation, skillType picks the skill state: slot 0 goes to ST_SKILL3, 1
		// to ST_SKILL1, 2 to ST_SKILL2 and 3 to ST_SKILL4.
		case ST_CARE: {
			setMotionVaules(curStates, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				frameTimes = 0;
				// 蓄力结束后进入所选技能
				switch (skillType) {
				case 0: {
					setStates(ST_SKILL3);
					break;
				}
				case 1: {
					setStates(ST_SKILL1);
					break;
				}
				case 2: {
					setStates(ST_SKILL2);
					break;
				}
				case 3: {
					setStates(ST_SKILL4);
					break;
				}
				}
			}
			break;
		}
		// The attack loops: at the end of the animation index wraps and the combo window opens.
		// breakCombo(0) runs whenever a frame's ticks run out, and returns to ST_STOP (0) unless a
		// press is buffered or the attack key is held.
		case ST_ATTACK: {
			skillType = -1;
			setMotionVaules(ST_ATTACK, faceDir == DIR_RIGHT, index);
			keyIsRelease = false;
			if (--frameTimes <= 0) {
				if (++index >= motionLen) {
					index = 0;
					isCombo = true;
					if (isAction) {
						finish();
						isAction = false;
					}
				}
				breakCombo(0);
			}
			break;
		}
		// Same combo rule as ST_ATTACK, but breaking the combo ends in ST_FALLDOWN, and the last
		// frame ends in ST_STOP.
		case ST_RUSHATTACK: {
			skillType = -1;
			setMotionVaules(curStates, faceDir == DIR_RIGHT, index);
			keyIsRelease = false;
			if (--frameTimes <= 0) {
				breakCombo(ST_FALLDOWN);
				if (++index >= motionLen) {
					isCombo = true;
					setStates(ST_STOP); 
				}
			}
			break;
		}
		case ST_DEAD: {
			setMotionVaules(ST_DEAD, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				toDeadEnd();
			}
			break;
		}
		case ST_DEAD2: {
			setMotionVaules(ST_DEAD2, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				toDeadEnd();
			}
			break;
		}
		case ST_DEADEND: {
			visible = false;
			break;
		}
		// The sprite drifts vertically by rndY each tick while falling. At the end it lies down in
		// ST_FALL2 if alive, or dies with the second death animation.
		case ST_FALL1: {
			setMotionVaules(ST_FALL1, faceDir == DIR_RIGHT, index);
			spriteMove(0, rndY);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				if (hp > 0) {
					setStates(ST_FALL2);
				} else {
					if (modle == 12) {
						dead(1);
						Engine.sprite[2].hp = 0;
						Engine.sprite[3].hp = 0;
					} else {
						dead(1);
					}
				}
			}
			break;
		}
		// Lies on frame 0 for FALLTIME ticks, counted in index; neutral sprites stay down.
		case ST_FALL2: {
			setMotionVaules(ST_FALL2, faceDir == DIR_RIGHT, 0);
			if (++index >= FALLTIME) {
				index = 0;
				frameTimes = 0;
				if (camp != CAMP_NEUTRAL) {
					setStates(ST_STOP);
				}
			}
			break;
		}
		case ST_STOP: {
			if (hp <= 0) {
				if (modle == 12) {
					dead(0);
					Engine.sprite[2].hp = 0;
					Engine.sprite[3].hp = 0;
				} else {
					dead(0);
				}
			}
			// A box at or below half HP is drawn with its ST_MOVE motion instead of its standing
			// one.
			if (isBox() && hp <= hp_max / 2) {
				setMotionVaules(ST_MOVE, faceDir == DIR_RIGHT, index);
			} else {
				setMotionVaules(ST_STOP, faceDir == DIR_RIGHT, index);
			}
			keyIsRelease=false;
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				frameTimes = 0;
			}
			if (waitTime > 0) {
				if (--waitTime == 0) {
					isAction = false;
					finish();
				}
			}
			break;
		}
		// steps drops every tick, but the sprite moves STEP pixels only when a walk frame's ticks
		// expire. With frequency 1 that is every tick.
		case ST_MOVE: {
			if (hp <= 0) {
				if (modle == 12) {
					dead(0);
					Engine.sprite[2].hp = 0;
					Engine.sprite[3].hp = 0;
				} else {
					dead(0);
				}
			}
			setMotionVaules(ST_MOVE, faceDir == DIR_RIGHT, index);
			if(steps>0){
				steps--;
			}
			if (--frameTimes <= 0) {
				spriteMove(getMx(dir) * STEP, getMy(dir) * STEP);
				if (++index >= motionLen) {
					index = 0;
					frameTimes = 0;
				}
			}
			break;
		}
		case ST_INJUREHOLD: {
			setMotionVaules(ST_INJUREHOLD, faceDir == DIR_RIGHT, index);
			keyIsRelease=false;
			if (--frameTimes <= 0 && ++index >= motionLen) {
				injureEnd(ST_STOP, 0);
			}
			break;
		}
		// Holds frame 0 while airborne, and only once z and speedz are both 0 or less does it fall
		// to ST_FALL2 or die.
		case ST_INJUREFLOAT: {
			setMotionVaules(ST_INJUREFLOAT, faceDir == DIR_RIGHT, 0);
			keyIsRelease = false;
			if (z <= 0 && speedz <= 0) {
				injureEnd(ST_FALL2, 1);
			}
			break;
		}
		// The controlled model 1 sprite rushes continuously like a walk; every other rush plays
		// once and stands.
		case ST_RUSH: {
			if (Engine.sprite != null && Engine.sprite[Engine.spriteIndex].modle == 1) {
				setMotionVaules(ST_RUSH, faceDir == DIR_RIGHT, index);
				if(steps>0){
					steps--;
				}
				if (--frameTimes <= 0) {
					spriteMove(getMx(dir) * STEP, getMy(dir) * STEP);
					if (++index >= motionLen) {
						index = 0;
						frameTimes = 0;
					}
				}
			} else {
				setMotionVaules(curStates, faceDir == DIR_RIGHT, index);
				if (--frameTimes <= 0 && ++index >= motionLen) {
					index = 0;
					setStates(ST_STOP);
					frameTimes = 0;
					if (isAction) {
						finish();
						isAction = false;
					}
				}
			}
			break;
		}
		// Loops while paying MP once per cycle, and ends when key code 51 is no longer held;
		// skill1ReduceMp itself queues the end when MP runs short.
		case ST_SKILL1: {
			setMotionVaules(ST_SKILL1, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				frameTimes = 0;
				skill1ReduceMp();
				if (!GCanvas.isPressed(51)) {
					setStates(ST_SKILL1_END);
				}
			}
			break;
		}
		case ST_SKILL2:
		case ST_SKILL3:
		case ST_SKILL4: {
			setMotionVaules(curStates, faceDir == DIR_RIGHT, index);
			// setStates(ST_STOP) is overridden by setStates(lastStates), because only the last
			// queued state survives. lastStates is forced to ST_STOP when it was a skill state, so a
			// finished skill never restarts itself.
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				setStates(ST_STOP);
				if (lastStates == ST_SKILL1
						|| lastStates == ST_SKILL1_END
						|| lastStates == ST_SKILL3
						|| lastStates == ST_SKILL2
						|| lastStates == ST_SKILL4) {
					lastStates = ST_STOP;
				}
				setStates(lastStates);
				frameTimes = 0;
				if (isAction) {
					finish();
					isAction = false;
				}
			}
			break;
		}
		case ST_SKILL1_END: {
			setMotionVaules(ST_SKILL1_END, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				setStates(ST_STOP);
				if (lastStates == ST_SKILL1 || lastStates == ST_SKILL1_END
						|| lastStates == ST_SKILL3 || lastStates == ST_SKILL2
						|| lastStates == ST_SKILL4) {
					lastStates = ST_STOP;
				}
				setStates(lastStates);
				frameTimes = 0;
				if (isAction) {
					finish();
					isAction = false;
				}
			}
			break;
		}
		// Other one-shot states reset skillType so their hits use normal attack, play once, then
		// return to lastStates.
		default: {
			if (curStates == ST_SKILL3 || curStates == ST_SKILL1
					|| curStates == ST_SKILL2 || curStates == ST_SKILL4) {
			} else {
				skillType = -1;
			}
			setMotionVaules(curStates, faceDir == DIR_RIGHT, index);
			if (--frameTimes <= 0 && ++index >= motionLen) {
				index = 0;
				setStates(ST_STOP);
				if (lastStates == ST_SKILL1 || lastStates == ST_SKILL2
						|| lastStates == ST_SKILL3 || lastStates == ST_SKILL4
						|| lastStates == ST_SKILL1_END) {
					lastStates = ST_STOP;
				}
				setStates(lastStates);
				frameTimes = 0;
				if (isAction) {
					finish();
					isAction = false;
				}
			}
			break;
		}
		}

		// The draw position is the world position plus the frame offsets, lifted by the jump
		// height z.
		sx += x;
		sy += y - z;

	}

	/**
	 * Plays out a hit reaction: survivors go to toStatus, and otherwise dead() runs with the given
	 * animation variant.
	 */
	void injureEnd(int toStatus, int deadType) {
		if (hp > 0) {
			setStates(toStatus);
		} else {
			if (modle == 12) {
				dead(deadType);
				Engine.sprite[2].hp = 0;
				Engine.sprite[3].hp = 0;
			} else {
				dead(deadType);
			}
		}
	}

	void toDeadEnd() {
		setStates(ST_DEADEND);
	}

	/**
	 * Scales a reward by the controlled sprite's getExpPer percent: 50 exp at 120 gives 60.
	 */
	int getExp(int e) {
		return Engine.sprite[Engine.spriteIndex].getExpPer * e / 100;
	}

	/**
	 * Counts the kill, grants exp to the controlled sprite (doubled under GCanvas.doubleExp) and
	 * queues the death animation; only non-role sprites drop items.
	 */
	public void dead(int deadType) {
		killScore();
		if (!isRole()) {
			if (GCanvas.doubleExp) {
				Engine.sprite[Engine.spriteIndex].exp += getExp(this.exp) * 2;
			} else {
				Engine.sprite[Engine.spriteIndex].exp += getExp(this.exp);
			}
		}
		switch (deadType) {
		case 0: {
			setStates(ST_DEAD);
			break;
		}
		case 1: {
			setStates(ST_DEAD2);
			break;
		}
		}
		if (!isRole()) {
			dropItem(this);
		}
	}

	/**
	 * Alternates excursions: from base it picks a direction with Tools.nextInt and walks 8 steps;
	 * next time it flips with dir ^ DIR_DOWN and walks 8 back. Each leg waits 20 to 40 frames.
	 */
	void randowWalk() {
		if (--walkTime <= 0) {
			if (isInBase) {
				byte[] rndDir = { 0, 2, 3, 1 };
				setDir(Tools.nextInt(rndDir.length - 1));
				step(false, 8);
				isInBase = false;
			} else {
				setDir(dir ^ DIR_DOWN);
				step(false, 8);
				isInBase = true;
			}
			walkTime = (byte) Tools.nextInt(20, 40);
		}
	}

	/**
	 * Needs exact coordinates to arrive, and loops the path forever through the modulo.
	 */
	void pathWalk() {
		int toX = path[toStep][0];
		int toY = path[toStep][1];
		if (x < toX) {
			setDir(DIR_RIGHT);
		} else if (x > toX) {
			setDir(DIR_LEFT);
		} else if (y < toY) {
			setDir(DIR_DOWN);
		} else if (y > toY) {
			setDir(DIR_UP);
		} else {
			setStates(ST_STOP);
			toStep = (byte) ((toStep + 1) % path.length);
		}
		// After arriving, ST_STOP is replaced at once unless already walking, so the sprite pauses
		// one frame at each waypoint.
		if(curStates!=ST_MOVE){
			setStates(ST_MOVE);
		}
	}

	/**
	 * While the role's exp is at least exp_max below the level cap, the game switches to the
	 * level-up screen every frame.
	 */
	void checkLevelUp() {
		if (isRole() && exp >= exp_max) {
			if (level < level_max) {
				GCanvas.setST(GCanvas.ST_UPDATE);
			}
		}
	}

	/**
	 * Arrows draw on layer 1000 whatever layer they were given; the shadow, body, emote and life
	 * follow in that order.
	 */
	public void paint(int lev) {
		if (visible && modle != -1) {
			if (!noFrame) {
				int drawLevel = lev;
				if (isArrow()) {
					drawLevel=1000;
				}
				if (isDrawShandow) {
					drawRoleShandow(drawLevel);
					drawBossShandow(drawLevel);
				}
				drawSprite(modle, drawLevel);

				drawFace(x, y - 40, drawLevel);

				drawLife(x, y - 65, drawLevel);
			}
		}
	}

	/**
	 * Models 2, 3 and 4 are drawn as single images from sets 20, 19 and 21 using curIndex and
	 * trans; the others are built from clip and frame data.
	 */
	void drawSprite(int modle, int lev) {
		int imageDir = -1;
		switch (modle) {

		case 2: {
			imageDir = 20;
			break;
		}
		case 3: {
			imageDir = 19;
			break;
		}
		case 4: {
			imageDir = 21;
			break;
		}
		}
		if (imageDir == -1) {
			Tools.addSpFrame(modle, Data.spriteClipData[modle],
					Data.spriteFrameData[modle],
					Data.spriteExFrameData[modle], sx, sy, curIndex,
					faceDir == DIR_RIGHT, (byte) 2, lev);
			// Outside bigGameRank 0, models 22 and 24 (the latter except in gameRank 13) show a
			// marker on 8 of every 10 ticks and spawn an effect every tenth tick.
			if(Engine.bigGameRank!=0){
				if (modle == 22 && visible) {
					if ((GCanvas.gameTime % 10) / 8 == 0) {
						Tools.addImage(14, 35, x, y - 110, (byte) 4, (byte) 0, lev);
					}
					if (GCanvas.gameTime % 10 == 0) {
						Effect.addEffect(Map.setOffX + 436 + 2, Map.setOffY + 277 - 2,
								55, 0, 0, 10000);
					}
				}
			}
			if(Engine.bigGameRank!=0){
				if (modle == 24 && Engine.gameRank!=13 && visible) {
					if ((GCanvas.gameTime % 10) / 8 == 0) {
						Tools.addImage(14, 35, x, y - 110, (byte) 4, (byte) 0, lev);
					}
					if (GCanvas.gameTime % 10 == 0) {
						Effect.addEffect(Map.setOffX + 436 + 2, Map.setOffY + 277 - 2,
								55, 0, 0, 10000);
					}
				}
			}
		} else {
			Tools.addImage(imageDir, curIndex, sx, sy, (byte) 2, trans, lev);
		}
	}

	int faceID = -1;

	/**
	 * Starts emote face from its first frame; drawFace advances it one frame per paint.
	 */
	public void showFace(int face) {
		faceID = face;
		faceIndex = 0;
	}

	int faceIndex;

	/**
	 * After the ninth frame the emote clears itself and releases the waiting event.
	 */
	public void drawFace(int x, int y, int lev) {
		if (faceID != -1) {
			if (Tools.getImage(13, faceID) != null) {
				Tools.addImage(13, faceID, x - 11, (y + faceOffY[faceIndex]),
						faceMotion[faceIndex] * 21, 0, 21, 19, (byte) 2,
						(byte) 0, lev);
			}
			if (++faceIndex >= faceMotion.length) {
				faceIndex = 0;
				faceID = -1;
				finish();
			}
		}
	}

	public void drawLife(int x, int y, int layer) {
	}

	/**
	 * Tests the leading edge of the box at both corners. If blocked, it snaps the box flush
	 * against the blocking tile edge instead of moving; the result is clamped to the map.
	 */
	public void roleMove(int mx, int my) {
		int tx = x + (mx > 0 ? (w / 2) : (-w / 2)) + mx;
		int ty = y + (my < 0 ? (-h / 2) : (h / 2)) + my;
		if ((!canRun(tx, y + h / 2 - 1) || !canRun(tx, y - h / 2 + 1))) {
			if (mx < 0) {
				// Moving left into a tile: the tile's left edge plus one tile puts the box's left
				// side on the tile's right edge.
				x = getGridValue(tx, Map.tileWidth) + Map.tileWidth + w / 2;
			} else if (mx > 0) {
				x = getGridValue(tx, Map.tileWidth) - w / 2;
			}
		} else {
			x += mx;
		}
		if ((!canRun(x - w / 2 + 1, ty) || !canRun(x + w / 2 - 1, ty))) {
			if (my < 0) {
				y = getGridValue(ty, Map.tileHight) + Map.tileHight + h / 2;
			} else if (my > 0) {
				y = getGridValue(ty, Map.tileHight) - h / 2;
			}
		} else {
			y += my;
		}
		x = Math.min(Map.mapW, x);
		x = Math.max(0, x);
		y = Math.min(Map.mapH, y);
		y = Math.max(0, y);
	}

	/**
	 * Splits a move into pieces of at most one tile minus a pixel, x first then y, so a blocking
	 * tile cannot be jumped over. Only moves while the game is in ST_PLAY.
	 */
	void spriteMove(int mx, int my) {
		if (GCanvas.gameStatus == GCanvas.ST_PLAY) {
			int px = mx;
			int tx = (mx > 0) ? (Map.tileWidth - 1) : (-Map.tileWidth + 1);
			int py = my;
			int ty = (my > 0) ? (Map.tileHight - 1) : (-Map.tileHight + 1);
			do {
				roleMove((px > 0) ? Math.min(tx, px) : Math.max(tx, px), 0);
				px -= tx;
			} while (Math.abs(px) >= Map.tileWidth);
			do {
				roleMove(0, (py > 0) ? Math.min(ty, py) : Math.max(ty, py));
				py -= ty;
			} while (Math.abs(py) >= Map.tileHight);
		}
	}

	/**
	 * Rounds down to a tile edge for v above -tileW: v 37 with tile 16 gives 53/16 = 3, 48 - 16 =
	 * 32; v -5 gives -16.
	 */
	private int getGridValue(int v, int tileW) {
		return (v + tileW) / tileW * tileW - tileW;
	}

	/**
	 * Scripted auto-moves ignore the map and pass through anything.
	 */
	public boolean canRun(int x, int y) {
		boolean z = false;
		if (autoMove) {
			z = true;
		} else {
			z = Engine.map.canRun(x, y);
		}
		return z;
	}

	byte aiMode;

	/**
	 * Scripts register the event and path slot to notify; finish() reports once and clears it, so
	 * later finish() calls do nothing.
	 */
	public void sender(Event event, short pathIndex) {
		this.event = event;
		this.pathIndex = pathIndex;
	}

	public void finish() {
		if (event != null) {
			event.setEnd(pathIndex);
			event = null;
		}
	}

	/**
	 * Points come as x, y pairs shifted by +8 and -8, and an odd trailing value is ignored. The
	 * walk starts at once with map collisions off.
	 */
	public void setNextPoint(short[] pos) {
		path = new short[pos.length / 2][2];
		for (int i = 0; i < path.length; i++) {
			path[i][0] = (short) (pos[i * 2] + 8);
			path[i][1] = (short) (pos[i * 2 + 1] - 8);
		}
		toStep = 0;
		setStates(ST_MOVE);
		autoMove = true;
	}

	/**
	 * isBack reverses with (dir + 2) % 4, which is only meaningful for cardinal directions; steps
	 * is counted down by the ST_MOVE handler.
	 */
	public void step(boolean isBack, int steps) {
		if (isBack) {
			nextDir = (dir + 2) % 4;
		}
		this.steps=steps;
		setStates(ST_MOVE);
		isStep = true;
	}

	/**
	 * isAction makes the sprite ignore keys until the state's end handler clears it and calls
	 * finish().
	 */
	public void showAction(int state) {
		isAction = true;
		setStates(state);
	}

	boolean isAction;

	public void roleWait(int time) {
		isAction = true;
		waitTime = time;
		setStates(ST_STOP);
	}

	boolean isDrawShandow;

	/**
	 * Levels beyond the table are ignored, and the new speed applies on the next move().
	 */
	public void changeSpeed(int speedLev) {
		if(speedLev<speeds.length){
			nextSpeed = speeds[speedLev];
		}
	}

	public void changeFreq(int freqLev) {
		if(freqLev<Freq.length){
			frequency = Freq[freqLev];
		}
	}

	void changeModle(int modle) {
		this.modle=(short) modle;
	}

	/**
	 * Sets both current and queued direction, so the next move() does not turn the sprite back.
	 */
	public void setVisible(int x, int y,int dir) {
		this.visible = true;
		this.x = x;
		this.y = y;
		this.dir = dir;
		this.nextFaceDir=dir;
		this.nextDir=dir;
		this.faceDir = dir;
	}

	public void show(boolean visible) {
		this.visible = visible;
	}

	void setPath(short[] dat) {
		aiMode = AI_PATH;
		path = new short[dat.length / 2][2];
		for (int i = 0; i < path.length; i++) {
			path[i][0] = dat[i * 2];
			path[i][1] = dat[i * 2 + 1];
		}
	}

	/**
	 * Vertical directions leave nextFaceDir unchanged, so the sprite keeps facing left or right
	 * while walking up or down.
	 */
	public void setDir(int direct) {
		nextDir = direct;
		switch (direct) {
		case DIR_RIGHT:
		case DIR_RIGHT_UP:
		case DIR_RIGHT_DOWN: {
			nextFaceDir = DIR_RIGHT;
			break;
		}
		case DIR_LEFT:
		case DIR_LEFT_UP:
		case DIR_LEFT_DOWN: {
			nextFaceDir = DIR_LEFT;
			break;
		}
		}
	}

	/**
	 * Only queues the state; clearing the armor and superSkill here means any state change drops
	 * protection granted by frame events.
	 */
	public void setStates(int state) {
		nextStates = (byte) state; 
		superArmor = new boolean[5];
		superSkill = false;
	}

	Vector vHitEffect = new Vector();

	/**
	 * Resets the hit box to the model default and removes the attack box (aw 0), then applies the
	 * events scripted for this state and frame. Mirrored boxes use -x - width, so offset 10 width
	 * 20 becomes -30 to -10.
	 */
	void runFrameEvent(int state, int index, boolean isMirror) {
		if (Data.defaultArea[modle] != null) {
			vHitEffect = new Vector();
			aw = 0;
			dx = Data.defaultArea[modle][0][0];
			dy = Data.defaultArea[modle][0][1];
			dw = Data.defaultArea[modle][0][2];
			dh = Data.defaultArea[modle][0][3];
			isCombo = false;
			attMode = 0;
			if (Data.frameScript[modle][state] != null) {
				short[][] fEvent = Data.frameScript[modle][state][index];
				if (fEvent != null) {
					for (int i = 0; i < fEvent.length; i++) {
						switch (fEvent[i][0]) {
						case Data.FE_DEFAREA: {

							dw = fEvent[i][3];
							dh = fEvent[i][4];
							dx = isMirror ? -fEvent[i][1] - dw
									: fEvent[i][1];
							dy = fEvent[i][2]; 
							break;
						}
						case Data.FE_ATTACK: {

							aw = fEvent[i][3];
							ah = fEvent[i][4];
							ax = isMirror ? -fEvent[i][1] - aw
									: fEvent[i][1];
							ay = fEvent[i][2];
							attMode = (byte) fEvent[i][5];
							break;
						}
						case Data.FE_COMBO: {
							if (ID == Engine.spriteIndex && Script.isUserCtrl) {
								isCombo = true;
							}
							break;
						}
						case Data.FE_MOVE: {
							spriteMove(isMirror ? -fEvent[i][1] : fEvent[i][1],
									fEvent[i][2]);
							break;
						}
						// Shakes, effects, shots and screen tints are suppressed on the skill
						// screens, where animations play only for show.
						case Data.FE_SHAKE: {
							if (GCanvas.gameStatus != GCanvas.ST_SKILL
									&& GCanvas.gameStatus != GCanvas.ST_SKILLUPDATE) {
								Engine.shakeTime = fEvent[i][1];
								Engine.shakeWave = fEvent[i][2];
							}
							break;
						}
						case Data.FE_ADDEFF: {
							int index1 = fEvent[i][1];
							int index2 = fEvent[i][2];
							int offsetX = x
									+ (isMirror ? -fEvent[i][3]
											: fEvent[i][3]);
							int offsetY = y + fEvent[i][4];
							int mir;
							if (isMirror) {
								mir = 1 - fEvent[i][5];
							} else {
								mir = fEvent[i][5];
							}
							int dl = Map.getLayer(fEvent[i][6]);
							if (!(GCanvas.gameStatus == GCanvas.ST_SKILL || GCanvas.gameStatus == GCanvas.ST_SKILLUPDATE)) {
								Effect.addEffect(offsetX, offsetY, index1,
										index2, mir, y+dl);
							}
							break;
						}
						case Data.FE_ADDSHOT: {
							int index1 = fEvent[i][1];
							int index2 = fEvent[i][2];
							int offsetX = x
									+ (isMirror ? -fEvent[i][3]
											: fEvent[i][3]);
							int offsetY = y + fEvent[i][4];
							int mir;
							if (isMirror) {
								mir = 1 - fEvent[i][5];
							} else {
								mir = fEvent[i][5];
							}
							int time = fEvent[i][6];
							int speedX = fEvent[i][7] * (isMirror ? -1 : 1);
							int speedY = fEvent[i][8];
							int shotW = fEvent[i][9];
							int shotH = fEvent[i][10];
							int attMode = fEvent[i][11];
							if (!(GCanvas.gameStatus == GCanvas.ST_SKILL || GCanvas.gameStatus == GCanvas.ST_SKILLUPDATE)) {
								Engine.addShot(index1, index2, offsetX,
										offsetY, mir, time, speedX, speedY,
										shotW, shotH, attMode, camp, damage);
							}
							break;
						}
						// Hit effects are stored relative to the target; injure receives this
						// vector and spawns them at the victim.
						case Data.FE_HITEFFECT: {
							int index1 = fEvent[i][1];
							int index2 = fEvent[i][2];
							int offsetX = isMirror ? -fEvent[i][3]
									: fEvent[i][3];
							int offsetY = fEvent[i][4];
							int i1 = isMirror ? 1 - fEvent[i][5]
									: fEvent[i][5];
							int dl = Map.getLayer(fEvent[i][6]);
							vHitEffect.addElement(new int[] { index1, index2,
									offsetX, offsetY, i1, dl });
							break;
						}
						// Tint mode 1 sets opaque red and 2 opaque white, for blackTime frames.
						case Data.FE_BLACKBG: {
							if (!(GCanvas.gameStatus == GCanvas.ST_SKILL || GCanvas.gameStatus == GCanvas.ST_SKILLUPDATE)) {
								Engine.blackTime = fEvent[i][1];
								switch (fEvent[i][2]) {
								case 0: {
									Engine.blackColor = 0;
									break;
								}
								case 1: {
									Engine.blackColor = 0xffff0000;
									break;
								}
								case 2: {
									Engine.blackColor = 0xffffffff;
									break;
								}
								}
							}
							break;
						}
						case Data.FE_SUPERSKILL: {
							superSkill = fEvent[i][1] == 0;
							break;
						}
						case Data.FE_SLEEPTIME: {
							GMIDlet.setSleepTime(fEvent[i][1],fEvent[i][2]);
							break;
						}
						case Data.FE_SUPERARMOR: {
							for (int j = 0; j < superArmor.length; j++) {
								superArmor[j] = fEvent[i][j + 1] == 1;
							}
							break;
						}											
						// -1, -1 snaps the sprite to sprite 0's position, with model 19 kept at or
						// left of x 240 and model 20 at or right of it; any other values are
						// absolute coordinates.
						case Data.FE_SWORDMOVE:{
							if(fEvent[i][1]==-1&&fEvent[i][2]==-1){
								x=(short) Engine.sprite[0].x;
								if(x>240&&modle==19){
									x=240;
								}
								if(x<240&&modle==20){
									x=240;
								}
								y=(short) Engine.sprite[0].y;
							}else{
								x=fEvent[i][1];
								y=fEvent[i][2];
							}
							break;
						}	
						// Music is skipped while events are being skipped, and playback failures
						// only print a stack trace.
						case Data.FE_MUSIC:{
							if(!Event.isSkiping){
								try {
									GCanvas.sound.playMusicFromSoundPool(fEvent[i][1]);
								} catch (Exception e) { 
									e.printStackTrace();
								}
							}
							break;
						}										
						}
					}
				}
			}
		}
	}

	/**
	 * Eight-way steering toward a point. The y part is dropped when x is farther, and any axis
	 * within 10 pixels counts as reached. From (100, 100) to (200, 150) it picks RIGHT; if both
	 * axes are reached, the direction is left unchanged.
	 */
	public void search(int px, int py) {
		int xDir = x < px ? 1 : -1;
		int yDir = y < py ? 1 : -1;
		yDir = Math.abs(x - px) > Math.abs(y - py) ? 0 : yDir;
		xDir = Math.abs(x - px) < 10 ? 0 : xDir;
		yDir = Math.abs(y - py) < 10 ? 0 : yDir;
		switch (xDir) {
		case -1: {
			switch (yDir) {
			case -1: {
				setDir(DIR_LEFT_UP);
				break;
			}
			case 0: {
				setDir(DIR_LEFT);
				break;
			}
			case 1: {
				setDir(DIR_LEFT_DOWN);
				break;
			}
			}
			break;
		}
		case 0: {
			switch (yDir) {
			case -1: {
				setDir(DIR_UP);
				break;
			}
			case 1: {
				setDir(DIR_DOWN);
				break;
			}
			}
			break;
		}
		case 1: {
			switch (yDir) {
			case -1: {
				setDir(DIR_RIGHT_UP);
				break;
			}
			case 0: {
				setDir(DIR_RIGHT);
				break;
			}
			case 1: {
				setDir(DIR_RIGHT_DOWN);
				break;
			}
			}
			break;
		}
		}
	}

	/**
	 * Cardinal steering. It prefers the vertical toward the target unless that is a reversal, and
	 * tries horizontal only when vertical is not a candidate. If the current direction is blocked,
	 * a sprite heading toward the target turns perpendicular, and any other reverses.
	 */
	public void simpleSearch(int px, int py) {
		byte xDir = x < px ? DIR_RIGHT : DIR_LEFT;
		byte yDir = y < py ? DIR_DOWN : DIR_UP;
		xDir = (Math.abs(x - px) < 10) ? -1 : xDir;
		yDir = (Math.abs(y - py) < 10) ? -1 : yDir;

		if (yDir >= 0 && yDir != ((dir + 2) % 4)) {
			if (checkCanPass(yDir)) {
				setDir(yDir);
				return;
			}
		} else if (xDir >= 0 && xDir != ((dir + 2) % 4)) {
			if (checkCanPass(xDir)) {
				setDir(xDir);
				return;
			}
		}

		if (!checkCanPass(dir)) {
			if (dir == xDir || dir == yDir) {
				byte d = turn(x, y, px, py, dir);
				if (checkCanPass(d)) {
					setDir(d);
				} else {
					setDir((d + 2) % 4);
				}
			} else {
				setDir((dir + 2) % 4);
			}
		}
	}

	/**
	 * Sleep counts from after the order's time: doTime 20 with sleepTime 10 gives 30, while -1
	 * keeps the strategy asleep until wake().
	 */
	public void setOrder(int order, Sprite s, int doTime, int sleepTime) {
		this.order = order;
		this.obj = s;
		this.doTime = doTime;
		this.sleepTime = sleepTime + (sleepTime == -1 ? 0 : doTime);
	}

	public void wake() {
		sleepTime = 0;
	}

	public void rest() {
		this.order = -1;
	}

	byte walkTime;
	short rndY;

	/**
	 * AI runs only for non-box, living, non-neutral sprites during play under user control, when
	 * not pushed or airborne and only while standing or walking.
	 */
	public void AI() {
		if (!(isBox() || hp <= 0 || GCanvas.gameStatus != GCanvas.ST_PLAY || !Script.isUserCtrl)) {
			if (camp != CAMP_NEUTRAL && speedx == 0 && speedy == 0 && speedz == 0) {
				if ((curStates == ST_STOP || curStates == ST_MOVE)) {
					if (sleepTime > 0) {
						sleepTime--;
					}
					if (sleepTime == 0) {
						Engine.ai[aiMode].run(this);
					}
					runOrder();
				}
			}
		}
	}

	/**
	 * Orders that need STOP or MOVE leave order set when the sprite is busy, so they retry on the
	 * next AI frame.
	 */
	public void runOrder() {
		switch (order) {
		case 161: {
			walkFree(this);
			break;
		}
		case 162: {
			closeTo(this, obj);
			break;
		}
		case 163: {
			farAway(this, obj);
			break;
		}
		case 164: {
			// A model 12 sprite attacks through sprite 3 when sprite 0 stands between x 120 and
			// 240, and through sprite 2 between 240 and 360; elsewhere nothing happens.
			if (modle == 12) {
				if (Engine.sprite[0].x < 240 && Engine.sprite[0].x > 120) {
					attack(Engine.sprite[3], obj);
				} else if (Engine.sprite[0].x >= 240 && Engine.sprite[0].x < 360) {
					attack(Engine.sprite[2], obj);
				}
			} else {
				attack(this, obj);
			}
			break;
		}
		case 165: {
			skill(this, obj);
			break;
		}
		case 160: {
			stop(this);
			break;
		}
		case 175: {
			skillFire(this, doTime);
			break;
		}
		case 173: {
			reborn(this, obj);
			break;
		}
		case 174: {
			skillAddHp(this, obj);
			break;
		}
		}
	}

	// --------------------------------------------------AI用抽象接口
	void walkFree(Sprite s1) {
		// Draws a new walkable point (x from 32, y from 192 to 256) on every call, looping until
		// canRun accepts one; the steering target therefore changes each frame.
		System.out.println("walk");
		int xx, yy;
		do {
			xx = Tools.nextInt(32, Map.mapW);
			yy = Tools.nextInt(192, 256);
		} while (!canRun(xx, yy));
		if (AI.checkAreaXY(s1, s1.attW, s1.attH, xx, yy)) {
			s1.wake();
			s1.setStates(ST_STOP);
		} else {
			s1.search(xx, yy);
			s1.setStates(ST_MOVE);
			if (s1.doTime > 0) {
				s1.doTime--;
			}
			if (s1.doTime == 0) {
				s1.setStates(ST_STOP);
				s1.rest();
			}
		}
	}

	/**
	 * Ends the order only when the sprite is free, so the order is kept while it is animating.
	 */
	public static void stop(Sprite s1) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			s1.setStates(ST_STOP);
			s1.rest();
			break;
		}
		}
	}

	/**
	 * Without a target the order is still cleared and nothing plays.
	 */
	public static void reborn(Sprite s1, Sprite s2) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			if (s2 != null) {
				s1.setStates(ST_REBORN);
				rebornS = s2;
			}
			s1.rest();
			break;
		}
		}
	}

	public static void skillAddHp(Sprite s1, Sprite s2) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			if (s2 != null) {
				s1.setStates(ST_ADDHP);
				rebornS = s2;
			}
			s1.rest();
			break;
		}
		}
	}

	/**
	 * Picks the fire pattern from HP: below 35 percent gives 2, below 75 percent gives 1, and
	 * otherwise 0; with hp_max 1000, hp 500 gives 1.
	 */
	public static void skillFire(Sprite s1, int s) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			if (s1.hp < s1.hp_max * 35 / 100) {
				Engine.SKILLDIF = 2;
			} else {
				if (s1.hp < s1.hp_max * 75 / 100) {
					Engine.SKILLDIF = 1;
				} else {
					Engine.SKILLDIF = 0;
				}
			}
			s1.setStates(ST_SKILLFIRE);
			s1.rest();
			break;
		}
		}
	}

	/**
	 * Faces the target (except model 20) and swings only if the target is not down, held or
	 * floating; the order is cleared either way.
	 */
	public static void attack(Sprite s1, Sprite s2) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			int x = s1.x;
			int y = s1.y;
			int px = s2.x;
			int py = s2.y;
			if (s1.modle != 20) {
				s1.setDir(x < px ? DIR_RIGHT : DIR_LEFT);		
			}
			if (!s2.isProtect()) {
				s1.setStates(ST_ATTACK);
			}
			s1.rest();
			break;
		}
		}
	}

	/**
	 * doTime picks the skill variant: 1 gives ST_SKILL3, 2 gives ST_SKILL4, and anything else
	 * ST_SKILL2.
	 */
	public static void skill(Sprite s1, Sprite s2) {
		switch (s1.curStates) {
		case ST_STOP:
		case ST_MOVE: {
			int x = s1.x;
			int y = s1.y;
			int px = s2.x;
			int py = s2.y;
			s1.setDir(x < px ? DIR_RIGHT : DIR_LEFT);
			switch (s1.doTime) {
			case 0: {
				s1.setStates(ST_SKILL2);
				break;
			}
			case 1: {
				s1.setStates(ST_SKILL3);
				break;
			}
			case 2: {
				s1.setStates(ST_SKILL4);
				break;
			}
			default: {
				s1.setStates(ST_SKILL2);
				break;
			}
			}
			s1.rest();
			break;
		}
		}
	}

	/**
	 * Stops once AI.checkArea reports the target inside the attack box. Otherwise it steers and
	 * walks, and gives up when doTime counts down to 0.
	 */
	public static void closeTo(Sprite s1, Sprite s2) {
		int x = s1.x;
		int y = s1.y;
		int px = s2.x;
		int py = s2.y;
		if (AI.checkArea(s1, s1.attW, s1.attH, s2)) {
			s1.wake();
			s1.setStates(ST_STOP);
		} else {
			s1.search(px, py);
			s1.setStates(ST_MOVE);
			if (s1.doTime > 0) {
				s1.doTime--;
			}
			if (s1.doTime == 0) {
				s1.setStates(ST_STOP);
				s1.rest();
			}
		}
	}

	/**
	 * Arrival means the sprite's box overlaps a tile-sized box at the aim point.
	 */
	public static void moveTo(Sprite s1) {
		if (Tools.hit(s1.x - s1.w / 2, s1.y + s1.h / 2, s1.w, s1.h, s1.aimX,
				s1.aimY, Map.tileWidth, Map.tileHight)) {
			s1.wake();
			s1.setStates(ST_STOP);
			return;
		}
		s1.search(s1.aimX, s1.aimY);
		s1.setStates(ST_MOVE);
		if (s1.doTime > 0) {
			s1.doTime--;
		}
		if (s1.doTime == 0) {
			s1.setStates(ST_STOP);
			s1.rest();
		}
	}

	/**
	 * Backs off horizontally away from the target. nextDir is written directly so facing does not
	 * change, and at the end setDir(faceDir) realigns movement with facing.
	 */
	public static void farAway(Sprite s1, Sprite s2) {
		int x = s1.x;
		int y = s2.y;
		int px = s2.x;
		int py = s2.y;
		s1.nextDir = x < px ? DIR_LEFT : DIR_RIGHT;
		s1.setStates(ST_MOVE);
		if (s1.doTime > 0) {
			s1.doTime--;
		}
		if (s1.doTime == 0) {
			s1.setStates(ST_STOP);
			s1.setDir(s1.faceDir);
			s1.rest();
		}
	}

	/**
	 * Perpendicular turn toward the target from a cardinal direction; diagonal input returns 0,
	 * DIR_UP.
	 */
	public byte turn(int x, int y, int px, int py, int dir) {
		int i = 0;
		switch (dir) {
		case DIR_UP:
		case DIR_DOWN: {
			i = x < px ? DIR_RIGHT : DIR_LEFT;
			break;
		}
		case DIR_LEFT:
		case DIR_RIGHT: {
			i = y < py ? DIR_DOWN : DIR_UP;
			break;
		}
		}
		return (byte) i;
	}

	/**
	 * Probes two points one pixel past the box edge in that direction; diagonals always report
	 * false.
	 */
	boolean checkCanPass(int dir) {
		switch (dir) {
		case DIR_UP: {
			if (canRun(x - w / 2, y - h / 2 - 1)
					&& canRun(x + w / 2 - 1, y - h / 2 - 1)) {
				return true;
			}
			break;
		}
		case DIR_RIGHT: {
			if (canRun(x + w / 2, y + h / 2 - 1)
					&& canRun(x + w / 2, y - h / 2)) {
				return true;
			}
			break;
		}
		case DIR_DOWN: {
			if (canRun(x - w / 2, y + h / 2)
					&& canRun(x + w / 2 - 1, y + h / 2)) {
				return true;
			}
			break;
		}
		case DIR_LEFT: {
			if (canRun(x - w / 2 - 1, y + h / 2 - 1)
					&& canRun(x - w / 2 - 1, y - h / 2)) {
				return true;
			}
			break;
		}
		}
		return false;
	}

	short damage;

	/**
	 * Ignored while skipping events, when dead, during hit immunity or when isInvincible holds for
	 * this mode. A nonzero push turns the victim to face against it.
	 */
	public void injure(int attackMode, int damage, int criticalRate, int spx,
			int spy, int time, Sprite s, Vector vHitEffect) {
		if (!Event.isSkiping && hp > 0 && injureTime <= 0
				&& (!isInvincible(attackMode))) {
			if (spx != 0) {
				setDir(spx > 0 ? DIR_LEFT : DIR_RIGHT);
			} else if (spy != 0) {
				setDir(spy > 0 ? DIR_UP : DIR_DOWN);
			}
			if (!isRole()) {
				showLifeTime = 30;
				showHpBarIndex = 30;
			}
			if (camp == CAMP_ENEMY) {
				engine.hitCount();
			}
			// The role takes exact damage; others take a Tools.nextInt value from damage-10 to
			// damage+10.
			int i = isRole() ? damage : Tools.nextInt(damage - 10, damage + 10);
			boolean isCritical = Tools.percent(criticalRate);
			// A critical doubles before defense, with a floor of 1. For the role, 50 against
			// defense 20 gives 30, or 80 as a critical; against defense 60 it gives 1.
			int value = Math.max(1, (isCritical ? 2 : 1) * i - getDefend());
			if (!isRole()) {
				if (GCanvas.doubleAtk) {
					value *= 2;
				}
			}
			if (isRole()) {
				Engine.reduceHp += value;
				UI.roleInjure = true;
			}
			hp = Math.max(0, hp - value);
			injureTime = time;
			// Normal, fall and hold switch curStates at once; stun and float only queue, so move()
			// below commits them.
			switch (attackMode) {
			case ATM_NORMAL: {
				if (!superArmor[0]) {
					nextStates = ST_INJURECOMMOM;
					curStates = ST_INJURECOMMOM;
					index = 0;
					frameTimes = 0;
				}
				break;
			}
			case ATM_FALL: {
				if (!superArmor[1]) {
					nextStates = ST_FALL1;
					curStates = ST_FALL1;
					index = 0;
					frameTimes = 0;
					rndY = (short) Tools.nextInt(-2, 2);
				}
				break;
			}
			case ATM_STUN: {
				if (!superArmor[2]) {
					injureTime = 0;
					setStates(ST_STUN);
				}
				break;
			}
			case ATM_HOLD: {
				if (!superArmor[2]) {
					injureTime = 0;
					nextStates = ST_INJUREHOLD;
					curStates = ST_INJUREHOLD;
					index = 0;
					frameTimes = 0;
				}
				break;
			}
			// speedz 18 launches a fresh float, while a sprite already floating (curStates still
			// ST_INJUREFLOAT) only gets a 6 bounce; it is pushed 3 pixels away from the attacker
			// per tick.
			case ATM_FLOAT: {
				if (!superArmor[3]) {
					setStates(ST_INJUREFLOAT);
					speedx = (s.x < x ? 3 : -3);
					if (curStates == ST_INJUREFLOAT) {
						speedz = 6;
					} else {
						speedz = 18;
					}
				}
				break;
			}
			}
			// Runs move() at once so the reaction frame appears this tick rather than at the
			// sprite's next run().
			move();
			if (!isBox()) {
				if (isRole()) {
					addHitNum(value, NUMTYPE_CRUE, x + w / 2, y - 30, y + 2000);
				} else {
					addHitNum(value, (isCritical ? NUMTYPE_CTRHIT
							: NUMTYPE_COMHIT), x + w / 2, y - 30, y + 2000);
				}
			}
			if (vHitEffect != null && vHitEffect.size() > 0) {
				for (int i1 = 0; i1 < vHitEffect.size(); i1++) {
					int[] temp = (int[]) vHitEffect.elementAt(i1);
					int index1 = temp[0];
					int index2 = temp[1];
					int offsetX = temp[2];
					int offsetY = temp[3];
					int mir = temp[4];
					int dl = temp[5];
					Effect.addEffect(x + offsetX, y + offsetY, index1, index2,
							mir, y + dl);
				}
			}
			// Critical hits on enemies flash the screen and shake it.
			if (isCritical && camp == CAMP_ENEMY) {
				Engine.critFlashTime = 1;
				Engine.shakeTime = 2;
				Engine.shakeWave = 3;
			}
		}
	}

	/**
	 * Only the role regenerates, once every hpRecover * 12 ticks (960, or 12 when PPData[0] is
	 * set), by hp_max / 50 with a minimum of 1; 500 max regains 10.
	 */
	void recover() {
		if (isRole()) {
			hpRecover = 80;
			mpRecover = 80;
			if (Message.PPData[0] != 0) {
				hpRecover = 1;
				mpRecover = 1;
			}
			if (GCanvas.gameTime % (hpRecover * 12) == 0) {
				hp += Math.max(1, hp_max / 50);
				hp = Math.min(hp, hp_max);
			}
			if (GCanvas.gameTime % (mpRecover * 12) == 0) {
				mp += Math.max(1, mp_max / 50);
				mp = (short) Math.min(mp, mp_max);
			}
		}
	}

	boolean isCombo;

	boolean pressed;

	/**
	 * ST_STOP falls through into ST_MOVE to start an attack. During an attack the press is
	 * buffered for breakCombo, and from any rush it starts a rush attack.
	 */
	public void attack() {
		switch (curStates) {
		case ST_STOP: {
		}
		case ST_MOVE: {
			setStates(ST_ATTACK);
			index = 0;
			break;
		}
		case ST_ATTACK:
		case ST_RUSHATTACK: {
			pressed = true;
			break;
		}
		case ST_RUSHDOWN: 
		case ST_RUSHUP: 
		case ST_RUSH: {
			setStates(ST_RUSHATTACK);
			index = 0;
			break;
		}
		}
	}

	/**
	 * Only acts inside the combo window. A buffered press is consumed to continue, and the
	 * controlled sprite also continues while KEY_5 or KEY_OK is held.
	 */
	public void breakCombo(int st) {
		if (isCombo) {
			if (pressed) {
				pressed = false;
			} else {
				if (ID != Engine.spriteIndex
						|| !Script.isUserCtrl
						|| !(GCanvas.isPressed(GCanvas.KEY_5) || GCanvas.isPressed(GCanvas.KEY_OK))) {
					setStates((byte) st);
					index = 0;
					frameTimes = 0;
				}
			}
		}
	}

	/**
	 * At most one key is handled per frame, in this priority order, and only while standing or
	 * walking.
	 */
	public void dealKey() {
		if (ID == Engine.spriteIndex && Script.isUserCtrl
				&& (curStates == ST_STOP || curStates == ST_MOVE)) {
			if (GCanvas.isPressed(GCanvas.KEY_OK)) {
				ctrl(GCanvas.KEY_OK);
			} else if (GCanvas.isPressed(GCanvas.KEY_UP)) {
				ctrl(GCanvas.KEY_UP);
			} else if (GCanvas.isPressed(GCanvas.KEY_LEFT)) {
				ctrl(GCanvas.KEY_LEFT);
			} else if (GCanvas.isPressed(GCanvas.KEY_RIGHT)) {
				ctrl(GCanvas.KEY_RIGHT);
			} else if (GCanvas.isPressed(GCanvas.KEY_DOWN)) {
				ctrl(GCanvas.KEY_DOWN);
			} else if (GCanvas.isPressed(GCanvas.KEY_LEFT_UP)) {
				ctrl(GCanvas.KEY_LEFT_UP);
			} else if (GCanvas.isPressed(GCanvas.KEY_LEFT_DOWN)) {
				ctrl(GCanvas.KEY_LEFT_DOWN);
			} else if (GCanvas.isPressed(GCanvas.KEY_RIGHT_UP)) {
				ctrl(GCanvas.KEY_RIGHT_UP);
			} else if (GCanvas.isPressed(GCanvas.KEY_RIGHT_DOWN)) {
				ctrl(GCanvas.KEY_RIGHT_DOWN);
			}
		}
	}

	/**
	 * Zero values and event skipping add nothing; the age starts at 0.
	 */
	public static void addHitNum(int num, int type, int x, int y, int layer) {
		if (!Event.isSkiping) {
			if (num != 0) {
				VhitNum.addElement(new int[] { num, type, x, y, 0, layer });
			}
		}
	}

	/**
	 * Values are capped at 99999. Each draw ages an entry, and entries are removed after nine
	 * draws; i-- keeps the loop on the element that shifted into the slot.
	 */
	static void drawHitNum() {
		for (int i = 0; i < VhitNum.size(); i++) {
			int[] temp = (int[]) VhitNum.elementAt(i);
			int finishIndex = adNum[0].length;
			short img;
			switch (temp[1]) {
			case NUMTYPE_COMHIT: {
				img = 6;
				temp[0]=Math.min(99999, temp[0]);
				Tools.addNum(temp[0], 9, img, temp[2] + adNum[0][temp[4]],
						temp[3] + adNum[1][temp[4]], 10, 0, (byte) 5, temp[5]);
				break;
			}
			case NUMTYPE_CRUE: {
				img = 4;
				temp[0]=Math.min(99999, temp[0]);
				Tools.addNum(temp[0], 9, img, temp[2] + adNum[0][temp[4]],
						temp[3] + adNum[1][temp[4]], 10, -2, (byte) 5, temp[5]);
				break;
			}
			case NUMTYPE_CTRHIT: {
				img = 7;
				temp[0]=Math.min(99999, temp[0]);
				Tools.addNum(temp[0], 9, img, temp[2] + adNum[0][temp[4]],
						temp[3] + adNum[1][temp[4]], 10, 0, (byte) 5, temp[5]);
				break;
			}
			}
			if (++temp[4] >= finishIndex) {
				VhitNum.removeElementAt(i);
				i--;
			}
		}
	}

	/**
	 * The base step reassigns hp_max, mp_max, atk, def and critical before the additions, so
	 * calling this again rebuilds those values rather than stacking them.
	 */
	public void getFighterVaule() {
		getFighterBaseVaule();
		getExProp(); 
		equipmentAddition();
		passiveSkillAddition();
		achievementAddition();
	}

	/**
	 * Each learned passive adds its getVaule(level) to one stat by its type: 0 atk, 1 def, 2
	 * hp_max, 3 critical, 4 skill damage, 5 lowers MP cost, 6 exp and 7 money percent.
	 */
	private void passiveSkillAddition() {
		if (passiveSkill != null) {
			for (int i = 0; i < passiveSkill[0].length; i++) {
				if (passiveSkill[1][i] != 0) {
					int id = passiveSkill[0][i];
					switch (Engine.ps[id].type) {
					case 0: {
						atk += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 1: {
						def += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 2: {
						hp_max += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 3: {
						critical += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 4: {
						skillDamgePer += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 5: {
						skillReducePer -= Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 6: {
						getExpPer += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					case 7: {
						getMoneyPer += Engine.ps[id]
								.getVaule(passiveSkill[1][i]);
						break;
					}
					}
				}
			}
		}
	}

	/**
	 * Achievements only boost the role, adding each earned achievement's defense, attack, MP and
	 * HP bonus.
	 */
	private void achievementAddition() {
		if (Engine.achIsGet != null) {
			if (isRole()) {
				for (int i = 0; i < Engine.achIsGet.length; i++) {
					if (Engine.achIsGet[i]) {
						def += Engine.ach[i].addDef;
						atk += Engine.ach[i].addAtk;
						mp_max += Engine.ach[i].addMp;
						hp_max += Engine.ach[i].addHp;
					}
				}
			}
		}
	}

	private void getFighterBaseVaule() { 
		hp_max = Data.fighterVauleData[type][0];
		mp_max = (short) Data.fighterVauleData[type][1];
		atk = (short) Data.fighterVauleData[type][2];
		def = (short) Data.fighterVauleData[type][3];
		// From bigGameRank 3 on, enemies get HP times 6/5 and attack times 11/10: 100 HP becomes
		// 120 and 45 attack becomes 49.
		if (camp == CAMP_ENEMY) {
			if (Engine.bigGameRank > 2) {
				hp_max =hp_max*6/5;
				atk =(short) (atk*11/10);
			}
		}
		// Table speed plus one, so a table value of 0 still gives a nonzero divisor for STEP.
		speed = nextSpeed = Data.fighterVauleData[type][5] + 1;
		isBoss = Data.fighterVauleData[type][6] == 1;
		critical = 0;
		skillDamgePer = 100;
		skillReducePer = 100;
		getExpPer = 100;
		getMoneyPer = 100;
		hpBuffIndex = isBoss ? 120 : 75;
		showHpBarIndex = 0;
		roleVauleAddtion();
	}

	/**
	 * Types 0 and 1 grow per level from proAdd and get exp_max for their level, plus fixed
	 * critical and luck of 5; UI.test forces attack to 9999.
	 */
	private void roleVauleAddtion() {
		switch (type) {
		case 0:
		case 1: {
			exp_max = Engine.getExpmax(level);
			hp_max += roleFormula_hp();
			mp_max += roleFormula_mp();
			atk += roleFormula_attack();
			def += roleFormula_defend();
			if (UI.test) {
				atk = 9999;
			}
			critical = 5;
			luck = 5;
			break;
		}
		}
	}

	private int roleFormula_attack() {
		return proAdd[0] * (level - 1);
	}

	private int roleFormula_defend() {
		return proAdd[1] * (level - 1);
	}

	private int roleFormula_hp() {
		return proAdd[2] * (level - 1);
	}

	private int roleFormula_mp() {
		return proAdd[3] * (level - 1);
	}

	/**
	 * Applies one slot's bonuses on top of the current stats; ReduceFighterVaule subtracts the
	 * same amounts, so the slot contents must match between the two calls.
	 */
	public void addFighterVaule(int pos) {
		if (itemData != null) {
			Equipment e = Engine.getEquObj(itemData[pos]);
			short[] temp = itemData[pos];
			atk += e.getAttack(temp[3], temp[4]);
			def += e.getDefense(temp[3], temp[4]);
			critical += e.getCritical(temp[3], temp[4]);
			luck += e.getLuck(temp[3], temp[4]);
			hp_max += e.getHp(temp[3]);
			mp_max += e.getMp(temp[3]);
		}
	}

	/**
	 * Adds the extra stats held in the ex fields on top of the base values.
	 */
	private void getExProp() {
		hp_max += exHp;
		mp_max += exMp;
		critical += exCri;
		atk += exAtk;
		def += exDef;
	}

	public void ReduceFighterVaule(int pos) {
		if (itemData[pos] != null) {
			Equipment e = Engine.getEquObj(itemData[pos]);
			short[] temp = itemData[pos];
			atk -= e.getAttack(temp[3], temp[4]);
			def -= e.getDefense(temp[3], temp[4]);
			critical -= e.getCritical(temp[3], temp[4]);
			luck -= e.getLuck(temp[3], temp[4]);
			hp_max -= e.getHp(temp[3]);
			mp_max -= e.getMp(temp[3]);
		}
	}

	/**
	 * Sums every filled slot; empty slots are skipped.
	 */
	private void equipmentAddition() {
		if (itemData != null) {
			for (int i = 0; i < 4; i++) {
				if (itemData[i] != null) {
					Equipment e = Engine.getEquObj(itemData[i]);
					short[] temp = itemData[i];
					atk += e.getAttack(temp[3], temp[4]);
					def += e.getDefense(temp[3], temp[4]);
					critical += e.getCritical(temp[3], temp[4]);
					luck += e.getLuck(temp[3], temp[4]);
					hp_max += e.getHp(temp[3]);
					mp_max += e.getMp(temp[3]);
				}
			}
		}
	}

	byte attMode;

	// 攻击区域
	int ax;
	int ay;
	int aw;
	int ah;

	boolean isPass;

	// 受击区域
	int dx;
	int dy;
	int dw;
	int dh;

	/**
	 * Normal hits scale atk by Engine.hitAddTempAtk percent: 100 with 20 gives 120. A skill gives
	 * atk * (skill value + skillDamgePer) / 100 plus its flat attack, then the same scaling: atk
	 * 100, value 50, 100 percent and flat 30 give 180.
	 */
	int getAttack() {
		int i = 0;
		switch (skillType) {
		case -1: {
			i = atk * (Engine.hitAddTempAtk+100) / 100;
			break;
		}
		case 0:
		case 1:
		case 2:
		case 3: {
			i = ((atk * (Engine.is[skillType]
					.getVaule(initiativeSkill[1][skillType])
					+ this.skillDamgePer) / 100) + Engine.is[skillType]
					.getAtkValue(initiativeSkill[1][skillType]))* (Engine.hitAddTempAtk+100) / 100;
			break;
		}
		default: {
			i = atk;
			break;
		}
		}
		return i;
	}

	/**
	 * -1 means normal attack; 0 to 3 is the chosen initiative skill slot, set by numAfterSkillUse
	 * and cleared by most non-skill states.
	 */
	byte skillType = -1;

	int getDefend() {
		return def;
	}

	int getCritical() {
		return critical;
	}

	void drawRoleShandow(int lev) {
		Tools.addImage(9, 0, x - 25, y + 9, (byte) 2, (byte) 0, lev);
	}

	void drawBossShandow(int lev) {
		if (isBoss) {
			Effect.drawEffectFrame(29, 0, x, y, 0, lev);
			if (modle != 8 && modle != 9&& modle != 25) {
				Effect.drawEffectFrame(28, 0, x, y - 15, 0, 2000);
				Effect.drawEffectFrame(28, 1, x, y - 15, 0, lev);
			}
		}
	}

	/**
	 * The current bar is hp scaled to 120 pixels for bosses or 75 otherwise: 150 of 300 gives 37.
	 * The lagging bar shrinks 1 pixel per frame toward it.
	 */
	void runHpBar() {
		int hpLineMax;
		if (isBoss) {
			hpLineMax = 120;
		} else {
			hpLineMax = 75;
		}
		int curHpLine = hp * hpLineMax / hp_max;
		if (hpBuffIndex > curHpLine) {
			hpBuffIndex--;
		} else {
			reduceHp = false;
		}
		if (showHpBarIndex > 0) {
			showHpBarIndex--;
		}
	}

	/**
	 * Draws the frame, the lagging bar and the current bar. The portrait and name show only while
	 * showHpBarIndex runs, jittering by up to a pixel while reduceHp is set in play.
	 */
	void drawHpBar(int dx, int dy, int lev) {
		int hpLineMax;
		if (isBoss) {
			hpLineMax = 120;
		} else {
			hpLineMax = 75;
		}
		int curHpLine = hp * hpLineMax / hp_max;
		if (isBoss) {
			Tools.addImage(9, 1, dx + 3 + 40, dy + 16, 0, 0, 118, 16,
					(byte) 0, (byte) 1, lev);
			Tools.addImage(9, 1, dx + 40, dy + 18, 0, 44, hpBuffIndex, 12,
					(byte) 0, (byte) 1, lev);
			Tools.addImage(9, 1, dx + 40, dy + 18, 0, 32, curHpLine, 12,
					(byte) 0, (byte) 1, lev);
		} else {
			Tools.addImage(9, 1, dx + 1 + 40, dy + 16, 0, 16, 75, 16,
					(byte) 0, (byte) 1, lev);
			Tools.addImage(9, 1, dx + 40, dy + 18, 0, 44, hpBuffIndex, 12,
					(byte) 0, (byte) 1, lev);
			Tools.addImage(9, 1, dx + 40, dy + 18, 0, 32, curHpLine, 12,
					(byte) 0, (byte) 1, lev);
		}
		if (showHpBarIndex > 0) {
			int temp;
			if (!isBoss) {
				if (reduceHp && GCanvas.gameStatus==GCanvas.ST_PLAY) {
					if (reduceHp && GCanvas.gameStatus==GCanvas.ST_PLAY) {
						temp = Tools.nextInt(-1, 1);
						Tools.addImage(9, 1, dx + temp, dy + temp, 186, 0, 40,
								40, (byte) 0, (byte) 0, lev);
						Tools.addImage(9, 1, dx + temp + 40, dy + temp, 120, 0,
								7, 40, (byte) 0, (byte) 1, lev);
						Tools.addImage(9, 3, dx + 7 + temp, dy + 7 + temp, modle*30,
								0, 30, 30, (byte) 0, (byte) 0, lev);
					}
				} else {
					Tools.addImage(9, 1, dx, dy, 147, 0, 40, 40, (byte) 0,
							(byte) 0, lev);
					Tools.addImage(9, 1, dx + 40, dy, 120, 0, 7, 40, (byte) 0,
							(byte) 1, lev);
					Tools.addImage(9, 3, dx + 7, dy + 7, modle*30, 0, 30, 30,
							(byte) 0, (byte) 0, lev);
					reduceHp = true;
				}
				Tools.addColorString(name, dx + 10 + 40, dy + 24, (byte) 2, 0xff663300,0xffffcc00, lev, 16, 0.0, 0); 
			} else {
				if (reduceHp && GCanvas.gameStatus==GCanvas.ST_PLAY) {
					if (reduceHp && GCanvas.gameStatus==GCanvas.ST_PLAY) {
						temp = Tools.nextInt(-1, 1);
						Tools.addImage(9, 1, dx + 40 + temp, dy + temp, 127, 0,
								20, 40, (byte) 0, (byte) 1, lev);
						Tools.addImage(9, 1, dx + temp, dy + temp, 186, 0, 40,
								40, (byte) 0, (byte) 0, lev);
						Tools.addImage(9, 3, dx + 7 + temp, dy + 7 + temp, modle*30,
								0, 30, 30, (byte) 0, (byte) 0, lev);
					}
				} else {
					Tools.addImage(9, 1, dx, dy, 127, 0, 60, 40, (byte) 0,
							(byte) 1, lev);
					Tools.addImage(9, 3, dx + 7, dy + 7, modle*30, 0, 30, 30,
							(byte) 0, (byte) 0, lev);
					reduceHp = true;
				}
				Tools.addColorString(name, dx + 22+ 40, dy + 24, (byte) 2, 0xff663300,0xffffcc00, lev, 16, 0.0, 0);
			}
			// A dead target's portrait blinks on odd countdown values.
			if (hp <= 0) {
				if (showHpBarIndex % 2 == 1) {
					Tools.addImage(9, 2, dx, dy, (byte) 0, (byte) 0, lev);
				}
			}
		}
	}

	/**
	 * Builds an equip comparison: row 0 is the new item's name, then one row per changed stat with
	 * the new item's value, the absolute change, the resulting stat and "true" when it is a gain.
	 * Zero changes are left out, and the rows are trimmed into an exact-size array.
	 */
	public String[][] compareProp(int pos, short[] tmp) {
		String[][] equipInfos = new String[7][4];
		int num = 0;
		Equipment e1 = Engine.getEquObj(tmp);
		equipInfos[num][0] = e1.name;
		// With a slot filled, changes are measured against the equipped item: attack 100 with +10
		// equipped and +15 offered gives "攻击 +15", "5", "105", "true".
		if (itemData[pos] != null) {
			Equipment e = Engine.getEquObj(itemData[pos]);
			short[] temp = itemData[pos];
			origAtk = e1.getAttack(tmp[3], tmp[4]);
			addAtk = origAtk - e.getAttack(temp[3], temp[4]);
			tempAtk = atk + addAtk;
			origDef = e1.getDefense(tmp[3], tmp[4]);
			addDef = origDef - e.getDefense(temp[3], temp[4]);
			tempDef = def + addDef;
			origCri = e1.getCritical(tmp[3], tmp[4]);
			addCri = origCri - e.getCritical(temp[3], temp[4]);
			tempCri = critical + addCri;
			origLuck = e1.getLuck(tmp[3], tmp[4]);
			addLuck = origLuck - e.getLuck(temp[3], temp[4]);
			tempLuck = luck + addLuck;
			origHp_max = e1.getHp(tmp[3]);
			addHp_max = origHp_max - e.getHp(temp[3]);
			tempHp_max = hp_max + addHp_max;
			origMp_max = e1.getMp(tmp[3]);
			addMp_max = origMp_max - e.getMp(temp[3]);
			tempMp_max = mp_max + addMp_max;
		} else {
			origAtk = e1.getAttack(tmp[3], tmp[4]);
			addAtk = origAtk;
			tempAtk = atk + addAtk;
			origDef = e1.getDefense(tmp[3], tmp[4]);
			addDef = origDef;
			tempDef = def + addDef;
			origCri = e1.getCritical(tmp[3], tmp[4]);
			addCri = origCri;
			tempCri = critical + addCri;
			origLuck = e1.getLuck(tmp[3], tmp[4]);
			addLuck = origLuck;
			tempLuck = luck + addLuck;
			origHp_max = e1.getHp(tmp[3]);
			addHp_max = origHp_max;
			tempHp_max = hp_max + addHp_max;
			origMp_max = e1.getMp(tmp[3]);
			addMp_max = origMp_max;
			tempMp_max = mp_max + addMp_max;
		}
		if (addHp_max != 0) {
			num++;
			equipInfos[num][0] = "生命 +" + origHp_max;
			equipInfos[num][1] = "" + Math.abs(addHp_max);
			equipInfos[num][2] = "" + tempHp_max;
			if (addHp_max < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		if (addMp_max != 0) {
			num++;
			equipInfos[num][0] = "魔法 +" + origMp_max;
			equipInfos[num][1] = "" + Math.abs(addMp_max);
			equipInfos[num][2] = "" + tempMp_max;
			if (addMp_max < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		if (addAtk != 0) {
			num++;
			equipInfos[num][0] = "攻击 +" + origAtk;
			equipInfos[num][1] = "" + Math.abs(addAtk);
			equipInfos[num][2] = "" + tempAtk;
			if (addAtk < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		if (addDef != 0) {
			num++;
			equipInfos[num][0] = "防御 +" + origDef;
			equipInfos[num][1] = "" + Math.abs(addDef);
			equipInfos[num][2] = "" + tempDef;
			if (addDef < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		if (addCri != 0) {
			num++;
			equipInfos[num][0] = "暴击 +" + origCri;
			equipInfos[num][1] = "" + Math.abs(addCri);
			equipInfos[num][2] = "" + tempCri;
			if (addCri < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		if (addLuck != 0) {
			num++;
			equipInfos[num][0] = "幸运 +" + origLuck;
			equipInfos[num][1] = "" + Math.abs(addLuck);
			equipInfos[num][2] = "" + tempLuck;
			if (addLuck < 0) {
				equipInfos[num][3] = "false";
			} else {
				equipInfos[num][3] = "true";
			}
		}
		String[][] aa = new String[num + 1][4];
		for (int i = 0; i < num + 1; i++) {
			for (int j = 0; j < 4; j++) {
				aa[i][j] = equipInfos[i][j];
			}
		}
		equipInfos = null;
		return aa;
	}

	/**
	 * True when the slot is empty or the new item raises any stat; the shared temp/add/orig values
	 * are updated as a side effect.
	 */
	public boolean addProp(int pos, short[] tmp) {
		String[][] equipInfos = new String[7][4];
		int num = 0;
		Equipment e1 = Engine.getEquObj(tmp);
		equipInfos[num][0] = e1.name;
		if (itemData[pos] != null) {
			Equipment e = Engine.getEquObj(itemData[pos]);
			short[] temp = itemData[pos];
			origAtk = e1.getAttack(tmp[3], tmp[4]);
			addAtk = origAtk - e.getAttack(temp[3], temp[4]);
			tempAtk = atk + addAtk;
			origDef = e1.getDefense(tmp[3], tmp[4]);
			addDef = origDef - e.getDefense(temp[3], temp[4]);
			tempDef = def + addDef;
			origCri = e1.getCritical(tmp[3], tmp[4]);
			addCri = origCri - e.getCritical(temp[3], temp[4]);
			tempCri = critical + addCri;
			origLuck = e1.getLuck(tmp[3], tmp[4]);
			addLuck = origLuck - e.getLuck(temp[3], temp[4]);
			tempLuck = luck + addLuck;
			origHp_max = e1.getHp(tmp[3]);
			addHp_max = origHp_max - e.getHp(temp[3]);
			tempHp_max = hp_max + addHp_max;
			origMp_max = e1.getMp(tmp[3]);
			addMp_max = origMp_max - e.getMp(temp[3]);
			tempMp_max = mp_max + addMp_max;
			boolean z = addAtk > 0 || addDef > 0 || addCri > 0 || addLuck > 0
					|| addHp_max > 0 || addMp_max > 0;
			return z;
		} else {
			return true;
		}
	}

	/**
	 * Models 13 and 14 and the arrow models are boxes: they skip AI, damage numbers and kill
	 * counting.
	 */
	boolean isBox() {
		return modle == 13 || modle == 14 || isArrow();
	}

	boolean isArrow() {
		return modle == 15 || modle == 16 || modle == 17 || modle == 18;
	}

	boolean isRole() {
		return ID == 0;
	}

	/**
	 * Targets that are down, held or floating are treated as protected, and AI attacks skip them.
	 */
	boolean isProtect() {
		return curStates == ST_FALL1 || curStates == ST_FALL2
				|| curStates == ST_INJUREHOLD|| curStates == ST_INJUREFLOAT;
	}

	/**
	 * Dead sprites ignore all hits, lying sprites ignore all but fall attacks, model 12 ignores
	 * hits in ST_SKILL2, and the role ignores hits while charging or using a skill.
	 */
	boolean isInvincible(int atkMode) {
		return curStates == ST_DEAD
				|| curStates == ST_DEADEND
				|| curStates == ST_DEAD2
				|| (curStates == ST_FALL2 && atkMode != ATM_FALL)||
			   (modle == 12 && curStates == ST_SKILL2) || (isRole() && (curStates == ST_CARE || curStates == ST_SKILL1
				|| curStates == ST_SKILL1_END || curStates == ST_SKILL2
				|| curStates == ST_SKILL3 || curStates == ST_SKILL4));
	}

	/**
	 * Returns -3 if unlearned, -1 if cooling down, -2 if MP is short, and 0 if usable. Cost is
	 * getMpValue * skillReducePer / 100, so 40 at 75 percent costs 30. When MP is short, the slot
	 * 1 default item is used and sprite 0's MP is checked again.
	 */
	byte checkCanUseSkill(int skillIndex) {
		int i;
		if (initiativeSkill[1][skillIndex] == 0) {
			return -3;
		} else if (initiativeSkill[2][skillIndex] != 0) {
			return -1;
		} else if (mp < (Engine.is[skillIndex]
				.getMpValue(initiativeSkill[1][skillIndex]) * skillReducePer / 100)) {
			if (Engine.defaultItem[1][1] > 0) {
				Engine.defaultUseItem(
						Engine.creatItem(Item.IT_CON, Engine.defaultItem[1][0], 1),
						Engine.sprite[0]);
				if (Engine.sprite[0].mp >= (Engine.is[skillIndex]
						.getMpValue(initiativeSkill[1][skillIndex])
						* skillReducePer / 100)) {
					i = 0;
				} else {
					i = -2;
				}
			} else {
				i = -2;
			}
		} else {
			i = 0;
		}
		return (byte) i;
	}

	/**
	 * Lowers every positive cooldown by one each frame; run() calls it even while the sprite is
	 * hidden.
	 */
	void runSkillCD() {
		if (initiativeSkill != null) {
			for (int i = 0; i < initiativeSkill[0].length; i++) {
				if (initiativeSkill[2][i] > 0) {
					initiativeSkill[2][i]--;
				}
			}
		}
	}

	/**
	 * Saves the current state to return to afterwards. Failures post a notice code (4, 2 or 3)
	 * through GetItem.addIFData; success starts the cooldown, pays MP unless PPData[0] is set, and
	 * begins the charge.
	 */
	void numAfterSkillUse(int st) {
		lastStates = curStates;
		byte re = checkCanUseSkill(st);
		switch (re) {
		case -3: {
			GetItem.addIFData(0, 1, 0, 0, 0, 1, 4);
			break;
		}
		case -2: {
			GetItem.addIFData(0, 1, 0, 0, 0, 1, 2);
			break;
		}
		case -1: {
			GetItem.addIFData(0, 1, 0, 0, 0, 1, 3);
			break;
		}
		case 0: {
			initiativeSkill[2][st] = Engine.is[st].cdTime;
			if (Message.PPData[0] == 0) {
				mp -= (Engine.is[st]
						.getMpValue(initiativeSkill[1][st]) * skillReducePer / 100);
			}
			skillType = (byte) st;
			setStates(ST_CARE);
			break;
		}
		}
	}

	/**
	 * Charges skill slot 1's MP cost once per loop of ST_SKILL1, ending the skill when MP no
	 * longer covers it.
	 */
	void skill1ReduceMp() {
		if (initiativeSkill != null) {
			if (mp < (Engine.is[1]
					.getMpValue(initiativeSkill[1][1]) * skillReducePer / 100)) {
				setStates(ST_SKILL1_END);
			} else {
				if (Message.PPData[0] == 0) {
					mp -= Engine.is[1]
							.getMpValue(initiativeSkill[1][1]) * skillReducePer
							/ 100;
				}
			}
		}
	}

	/**
	 * Drops are independent rolls: 30% gold, plus 10% consumable, 5% equipment and 20% raw
	 * material outside bigGameRank 0. The consumable or equipment picked comes from gameTime
	 * modulo the table length, not from a random draw.
	 */
	static void dropItem(Sprite s) {
		// Gold amounts are drawn within the range stored for the current map's mfLevel.
		if (Tools.percent(30)) {
			int num = Tools.nextInt(Engine.rmm[Engine.map.mfLevel].goldDrop[0],
					Engine.rmm[Engine.map.mfLevel].goldDrop[1]);
			GetItem.addMFData(s.x, s.y, GetItem.MF_TYPE_GOLD, num);
		}
		if (Tools.percent(10)&&Engine.bigGameRank!=0) {
			int second = GCanvas.gameTime % Engine.rmm[Engine.map.mfLevel].conDrop.length; 
			GetItem.addMFData(s.x, s.y, GetItem.MF_TYPE_CON,
					Engine.rmm[Engine.map.mfLevel].conDrop[second]);
		}
		if (Tools.percent(5)&&Engine.bigGameRank!=0) {
			int second = GCanvas.gameTime % Engine.rmm[Engine.map.mfLevel].equipDrop.length; 
			GetItem.addMFData(s.x, s.y, GetItem.MF_TYPE_EQU,
					Engine.rmm[Engine.map.mfLevel].equipDrop[second]);
		}
		if (Tools.percent(20)&&Engine.bigGameRank!=0) {
			GetItem.addMFData(s.x, s.y, GetItem.MF_TYPE_RAW, Tools.nextInt(0, 9));
		}
	}

	/**
	 * Boxes and the role are not counted as enemy kills.
	 */
	void killScore() {
		if (!isRole()) {
			if (!isBox()) {
				Engine.killEnemyCount++;
			}
		}
	}
}
