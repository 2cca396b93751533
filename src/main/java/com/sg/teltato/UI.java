package com.sg.teltato;

import java.util.Vector;

public class UI {
	static final int W = 176, H = 204;
	private static int posx = 152, posy = 58;
	static int offY = 0;
	static int allPrice, price, totalPrice, firstLen;
	static byte difficultyIndex;
	static int count;
	static int model;
	static int finalGet;
	static final byte ICONSIZE = 24;
	static final byte ICONSIZE2 = 40;
	static final int disH = 40;
	static final byte colOff = 17;
	static int itemH = 115;
	static int equipH = 83;
	static final int SCROLL_START = 101, SCROLL_END = 156;
	final static byte itemTop = 6, itemLeft = 3;
	final static byte equipTop = 2, equipLeft = 3;
	static final int itemW = 170, equipW = 170;
	final static int itemRow = 5, equipRow = 4;
	final static int taskRow = 4;
	final static int rowH = 19;
	final static byte itemRowOff = 2, equipRowOff = 1;
	final static byte begainRank = 0;
	static int disX = 3, disY = 147;
	static final byte moveSpeed = 1, step = 5;
	static byte lastProStatus = 30;
	static byte gameProStatus = 30;
	public static int proIndex = 0;
	static final int MATERIAL_START = 101, MATERIAL_END = 206;

	static boolean isChange;
	final static int COL_CHAR_NORMAL = 0x0;
	final static int COL_CHAR_SELECT = 0xbbd282;
	// 菜单滑入动画的偏移序列
	static int[] midMotion = {-330, -310, -280, -240, -190, -130, -65, 5, -3, 0};
	static int alfIndex = 0;
	static int midIndex;
	static boolean isMidMenuMotionOver = false;
	static int record;
	static String finalName;
	/**
	 * Each row is a corner pair {x1, y1, x2, y2}, not a width and height. Neighbouring tabs share
	 * an edge (89, 173, 257, 341, 425), and the last tab spans only 425 to 480.
	 */
	static int[][] midMenuArr = {{5, 0, 89, 58}, {89, 0, 173, 58}, {173, 0, 257, 58}, {257, 0, 341, 58},
			{341, 0, 425, 58}, {425, 0, 480, 58},};

	static int[][] shop = {{13, 2, 112, 57}, {120, 2, 202, 57}, {210, 2, 292, 57},};
	static int shopIndex;
	/**
	 * The offset drops to -10 and climbs back to -2, so restarting at index 0 after index 9 gives
	 * a smooth bounce.
	 */
	static byte[] storeMotion = {0, -2, -4, -6, -8, -10, -8, -6, -4, -2};
	static byte storeMotionIndex;

	static byte shopST;

	// 购买界面
	static byte drawSelectFlag;

	static int sysdx;

	static int[] payMoneyArray = {190, 20, 330, 200};
	static byte sellOrintoFlag = 0;
	static int paySelectCount;

	static byte scoreIndex;
	static final byte STR_WAIT_TIME = 20;
	static byte waitTime;

	static int countTime;

	static byte[] deadMotion = {0, 1};

	private static byte gmOffY = 50;

	static byte deadIndex;
	static byte deadIndex2;
	static String[] smsIntroduce = {
			"\u5f00\u542f\u7d20\u6750\u5151\u6362  \u8ba9\u5e9f\u7269\u53d8\u91d1\u94b1\uff0c\u70b9\u77f3\u6210\u91d1\u7684\u65f6\u4ee3\u5373\u5c06\u5230\u6765\u3002",
			"\u5f00\u542f\u79d2\u6740\u65f6\u4ee3\u3002",
			"\u8d2d\u4e70\u7b49\u7ea7  \u7b49\u7ea7\u4e0d\u8db3\uff0c\u603b\u662f\u88ab\u6b3a\u8d1f\uff0c\u8d76\u7d27\u8d2d\u4e70\u5427\uff0c\u8ba9\u4f60\u4eab\u53d7\u8650\u602a\u7684\u5feb\u611f\uff01",
			"\u88c5\u5907\u4e0a\u53e4\u5149\u660e\u5927\u5723\u5251\u963f\u5c14\u7eb3\u5723\u5251\uff0c\u8ba9\u4f60\u4ece\u6b64\u6240\u5411\u62ab\u9761\uff01",
			"\u7b49\u7ea7\u9650\u5236  \u7b49\u7ea7\u5347\u4e0d\u4e0a\uff1f\u8d2d\u4e70\u4e4b\u540e\u8ba9\u4f60\u4eab\u53d7\u65e0\u9650\u5347\u7ea7\u7684\u5feb\u611f\uff01",
			"\u5347\u7ea7\u6709\u5982\u706b\u7bad\uff0c\u6210\u957f\u4e0d\u518d\u662f\u68a6\u60f3\uff01",
			"\u83b7\u5f973\u4e07\u91d1\u5e01\uff01\u91d1\u5e01\u7684\u7528\u5904\uff0c\u4f60\u61c2\u7684\uff01",
			"\u83b7\u5f9730\u6280\u80fd\u70b9\uff01\u6280\u80fd\u70b9\u591a\u591a\uff0c\u518d\u4e5f\u4e0d\u7528\u62c5\u5fc3\u6280\u80fd\u60f3\u5b66\u800c\u53c8\u5b66\u4e0d\u4e86\u4e86\uff01",};
	static int[] smsPos = {15, 60, 460, 215};
	static boolean isSmsMove;
	static boolean isStartMove;

	static final byte STR_NULL = 0;
	static final byte STR_HELP = 1;
	static final byte STR_ABOUT = 2;
	static final byte STR_GAME = 3;
	static final byte STR_DIS = 4;
	static final byte STR_LOAD = 5;

	static byte[] itemTitle = {0, 1, 2};
	static byte[] typeMotion = {0, 1, 2};
	static boolean goodsFlag = false;
	static boolean goodsFlag2 = false;
	static boolean itemTotalFlag = true;
	static boolean itemFlag = false;
	static byte moveTime;
	static int strListOff;
	static int[] moveDXY = new int[2];
	static boolean isSell = false;// 出售或者铸造
	static boolean isUseOrUpdate = false;// 武器和素材一些操作的区分

	static boolean isSellFlag = false;// 判断第二层出售显示
	static boolean isUseOrUpdateFlag = false;// 判断第二层使用或者操作显示
	static boolean isUseOrUpdateFlag2 = false;

	static boolean freeBagFlag;

	/**
	 * This array is jagged; the last row has one element, so index 1 exists only in the first two
	 * rows.
	 */
	static byte[][] tempType = {{0, 3}, {1, 4}, {2},};



	static int[][] itemCtrlArr = {{178, 75, 248, 110}, {254, 75, 324, 110}, {330, 75, 400, 110},
			{420, 110, 480, 258}, {337, 261, 434, 313}, {202, 261, 299, 313},};// 第三层控制坐标

	static boolean onEquipFlag = false;
	/**
	 * This starts at -1, which is outside every array index, so it must be set before it is used
	 * as an index.
	 */
	static int onEquipIndex = -1;
	static int onEquipType = 0;

	static int[][] unEquipArr = {{21, 101, 65, 145}, {120, 101, 168, 145}, {21, 196, 65, 240},
			{120, 196, 168, 240},};// 脱装备控制坐标
	static boolean moveEquXYflag = false;
	static boolean isItemComplete = true;
	static int[][] boxArray = {{174, 261, 271, 313}, {267, 261, 364, 313}, {361, 261, 458, 313},};
	static int boxIndex;

	static byte itemListSt = 0;

	static boolean isBox = false;
	static int increaceItemY = 0;
	static int[] moveEquXY = new int[2];

	static byte maxChar = 8;

	static byte[] boxMotion = {0, 1, 2, 3};
	private static byte gmBoxOffY = 33;

	private static byte boxR = 4;

	static boolean preBoxUseFlag = false;// 开宝箱动画之前的判断

	static byte[] useMotion = {0, 1, 2};
	private static byte gmUseOffY = 43;

	private static byte useR = 4;

	static boolean selectEqu = false;
	static boolean isIn = true;
	static byte[] equMotion = {0, 1, 2, 3};

	private static byte gmEquOffY = 33;

	private static byte equR = 4;

	// 装备界面
	static int equipRectX = 65;
	static int equipRectY;


	/**
	 * This array, equFlag and unEquipArr each have four entries and are sized alike.
	 */
	static int[] finalEquipedIndex = new int[4];
	static boolean[] equFlag = new boolean[4];

	static byte[] skillNUm = new byte[4];
	static byte[] talentNUm = {1, 0, 0, 0, 0, 0, 0, 0};
	static int[][] initiativeArray = new int[4][4];
	/**
	 * Each row holds one x, y pair. The row count must match initiativeArray here, and
	 * passivityArray for offSetXY2.
	 */
	static int[][] offSetXY = new int[4][2];
	static int[][] passivityArray = new int[8][4];
	static int[][] offSetXY2 = new int[8][2];
	static int skillRectX, skillRectY;
	static byte skillUpdateIndex;

	static boolean skillTotalFlag = true;
	static boolean skillFlag = false;// 主动被动切换

	/**
	 * The sums are the right and bottom edges: 19 + 46 = 65, 296 + 24 = 320, and 405 + 10 = 415
	 * for the left edge of the second row.
	 */
	static int[][] addOrSubArray = {{10, 263, 19 + 46, 296 + 24}, {405 + 10, 263, 470, 320},};

	static byte[] systemMotion = {0, 1, 2, 3, 4};
	static int[][] sysSetupArray = new int[3][4];
	/**
	 * This starts at -1, outside the three rows of sysSetupArray, so it must be set before it is
	 * used to pick a row.
	 */
	static int sysSetupIndex = -1;

	// 音量与自动补血、补魔比例对应的滑块位置
	static int[] systemX = {GCanvas.currentVol * 129 / 15, Engine.autoHpFactor * 130 / 100,
			Engine.autoMpFactor * 130 / 100};

	static int[][] sysButtonArray = { {170, 257, 270, 309}, // 返回游戏
			{282, 257, 382, 309}, // 放弃任务
	};
	static boolean sureToMenu = false;
	static int[][] sureToMenuArr = {{123, 203, 173, 253}, {310, 203, 360, 253},};

	static int[] a_Frame = {0, 75, 150, 270, 0, 0, 0, 0, 0};

	public static final int recordPos[][] = {{82, 92, 360, 173}, // 录像信息
			{82, 181, 360, 260}, // 开始游戏
			{357, 33, 417, 88}, // 帮助信息
	};
	static byte recordSelected = 1;
	static boolean haveChooseHero = false;
	static int[][] startCtrlArray = {{110, 212, 170, 272}, {301, 212, 361, 272},};
	static String[] dif = {"简单", "普通", "困难",};
	static byte[] chooseMotion = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	static boolean canRight = true;
	static boolean canLeft = false;

	static boolean difficultyFlag = false;
	static boolean chooseFlag = true;
	static boolean chooseLeftPress = false, chooseRightPress = false;
	private static final int[][] choosePos = {{176, 63, 448, 180}, // !
																				// 英雄选择背景
			{435, 0, 480, 50}, // !返回主菜单1
			{203, 214, 253, 238}, // 起名
			{287, 214, 337, 238}, // 金手指
			{371, 214, 421, 238}, // 统计
			{340, 254, 440, 314}, // !选英雄
	};

	static byte[] heroMotion = {0, 1};
	static String[] heroInfo = {"本性冲动易怒，正义感极强", "精灵族女神后人，依仗神器除魔卫道",};
	private static final int[][] heroPos = {{176, 71, 448, 261}, {263, 256, 363, 316},};

	static int finishTime = 0;

	static boolean battlePressFlag = false;

	/**
	 * The rows have different lengths, and the third row is empty, so its length must be checked
	 * before any element is read.
	 */
	static short[][] canBuyItem = { {0, 1, 2, 3, 4, 5, 6, 7, 8, 9,},
			{0, 1, 3 }, { }, { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, {10, 11, 12, 13, 14,
					15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,26}, };

	static boolean buyTotalFlag = true;
	static boolean buySelectFlag = false;

	static byte buyST = 61;
	static int[][] buyItemArr = {{178, 75, 248, 110}, {254, 75, 324, 110},
			{330, 75, 400, 110}, {420, 110, 480, 258}, // !滚
			{337, 261, 434, 313},// 购买
	};
	static int buyNum = 1;
	static int num, num1, num2;
	static int buyLen2;
	static int buyLen;
	static int buyModle;
	static boolean isBuyFlag;
	static int priceRate;
	// 出售界面
	static boolean sellTotalFlag = true;
	static boolean sellSelectFlag = false;
	static byte sellTotalIndex, sellSelectIndex;
	static boolean quitFlag = false;
	static boolean changeFlag = false;
	static byte updateMoveIndex = 0, updateMoveXXIndex = 0;
	/**
	 * Both sequences have eight entries, so any index stepping through them must stay below 8.
	 */
	static int[] updateMove = {50, 100, 140, 180, 220, 210, 216, 240};
	static int[] updateMove2 = {200, 270, 300, 330, 380, 450, 470, 480};
	static int[] updatePosition = {136, 89, 346, 259};
	static int tempAchieveIndex;

	static boolean buyItemFlag;
	static int divice, buyDivice;
	static int buyMax;

	static int achieveY, buyItemY, buyIncreaceItemY, materialY, itemY;
	static int chooseDx;
	static int heroDx;
	static int smsDx;
	static int smsDx2;
	static int moveX;
	static int updateMoveX, updateMoveXX, buyDy, materialDY, buyItemDY, achieveDY, achieveSelectIndex, achieveIndex, increaceMaterialY, itemDY;
	static int dy, a_dy, m_dy;
	static int chooseIncreaseX, heroIncreaseX, smsIncreaseX;
	static boolean isShowSkillInfo, initiativeFlag, passivityFlag, isShowBuyInfo;
	static int initiativeIndex, passivityIndex;
	static byte chooseIndex, heroIndex;
	static int smsIndex, buySelectIndex, lastitemSelectIndex, itemSelectIndex, skillSelectIndex,
			itemIndex, equipIndex, equIndex, skillTotalIndex, buyTotalIndex, itemTotalIndex, lastitemTotalIndex,
			materialIndex, materialSelectIndex,recordIndex,useIndex,itemType,replaceIndex;
	static int itemFirst;
	static int sysButtonIndex = -1;
	static int sysButtonIndex2 = -1;
	static int systemIndex;
	static boolean isSaving;
	static boolean isIntoRank;
	static boolean achQuit = false;
	static byte getAchCurIndex;
	/**
	 * The last two entries are equal, so the final step adds no further movement.
	 */
	static short[] achMove = { 100, 180, 220, 210, 216, 240, 350, 430, 490, 540, 560, 560 };
	static byte achMoveIndex;
	static int miniMapAddY = 0;
	static short conSellNum = 1;
	static int[][] conSellArr = {{123, 203, 173, 253}, {310, 203, 360, 253},
			{145, 143, 205, 193}, {275, 143, 335, 193},};

	static String sureName = null;
	static byte moveDir = 0;
	static int ctrl;
	static boolean test;

	/**
	 * The top byte 0xff is full alpha in these ARGB colours.
	 */
	static int disCharCol = 0xfff7e0a9;
	static int disBgCol = 0xff966c48;
	static int disBdCol = 0xff593a24;
	static int objW = 137, objH = 92, objOffY = 26;
	static char[][] taskDis = new char[2][];
	static String[] dis;
	static int pianYi;
	static int itemNum;
	static byte scrollW = 4, scrollH = 9;

	static boolean roleInjure = false; // 受伤闪烁标记
	static byte injureCount = 0; // 受伤闪烁
	/**
	 * These are five ARGB reds with full alpha, each darker than the one before; an index into
	 * them runs 0 to 4.
	 */
	static int[] injureColor = new int[] { 0xfff60b16, 0xffe20a14, 0xffc90811, 0xffac060e, 0xff93050c };

	static int RockerX = 72;
	static int RockerY = 248; 
	/**
	 * These copy RockerX and RockerY once, at class initialization, so later changes to RockerX or
	 * RockerY do not move the base. RockerX and RockerY must stay declared above these lines or
	 * they would be read as 0.
	 */
	static int RockerCircleX = UI.RockerX;
	static int RockerCircleY = UI.RockerY; // 摇杆基点的屏幕坐标
	static int RockerCircleR = 60;
	/**
	 * The knob starts exactly on the base point.
	 */
	static float SmallRockerCircleX = UI.RockerCircleX;
	static float SmallRockerCircleY = UI.RockerCircleY; // 摇杆小球的屏幕坐标
	static int SmallRockerCircleR = 38;
	/**
	 * The distances grow quickly and then hold at 88 for the last three entries; valid indexes are
	 * 0 to 9.
	 */
	static int[] distance = { 30, 55, 70, 77, 82, 85, 87, 88, 88, 88 }; // 摇杆小球到摇杆基点距离
	static String[] roleName = {"Kratos", "Iroi"};
	private static final int[][] rankOpenPos = { {290, 163, 470, 223} };
	static int battleCount;
	static int[] itemIconArray;
	static int[] itemEquipArray;
	static int[] itemNumArray;
	static Sprite role1,role2;
	static short[] itemList;
	static String[] aboutInfo;
	static String[] formInfo;
	static String[] helpInfo;


	static int goodsLen;
    static int goodsLen2;
    static int itemLen;
	static Vector item;
	static short[] itemEquipIconArray;static int roleIndex;
	static int rotateIndex;
	static byte getIcon;
	static int motionIndex;
	static byte formIndex;
	static int increaceAchieveY;


}
