/*
 * Draws and handles touch input for the game's menus and overlays, keeping all of their state in
 * static fields: the pause-menu tabs, shop pages, save slots, level and hero selection, results,
 * popups, the mini map and the battle HUD. Each screen has a draw method that passes images and
 * text to Tools at a layer value. It also has pressed, move and released handlers that hit-test a
 * touch point {x, y} with comparePosition. Handlers set flags, indices and scroll offsets that the
 * next draw reads. Some draws also write state that input relies on, such as isBox and the skill
 * hit boxes.
 */
package com.sg.teltato;

import android.media.AudioManager;

import java.util.Vector;

public class UI {
	static final int W = 176, H = 204;
	private static int posx = 152, posy = 58;
	/**
	 * Scroll offset, in pixels, of the text drawUpString shows. It rises by one per call once
	 * waitTime reaches 0. After the last line has passed it jumps to -h - 5, so the text comes
	 * back in from below.
	 */
	static int offY = 0; // 偏移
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
	static byte lastProStatus = GCanvas.ST_PROPERTY;
	/**
	 * The open pause-menu tab. In this class only setProST writes it, and it first saves the old
	 * value in lastProStatus. midMenuDraw and midMenuCtrl dispatch on it.
	 */
	static byte gameProStatus = GCanvas.ST_PROPERTY;
	public static int proIndex = 0;
	static final int MATERIAL_START = 101, MATERIAL_END = 206;

	static boolean isChange;
	final static int COL_CHAR_NORMAL = 0x0;
	final static int COL_CHAR_SELECT = 0xbbd282;
	// 菜单滑入动画的偏移序列
	static int[] midMotion = {-330, -310, -280, -240, -190, -130, -65, 5, -3, 0};
	/**
	 * Index into Graphics.alfArray for the fading backdrop of the pause menu and the shop.
	 * midMenuDraw and shopDraw raise it on each call and pin it at 255. The panel slide through
	 * midMotion only starts once it is at least 240.
	 */
	static int alfIndex = 0;
	static int midIndex;
	static boolean isMidMenuMotionOver = false;
	/**
	 * Save slot picked on the record screen, 0 or 1. It chooses which slot is read or written and
	 * where the highlight sits, at y + 92 + record * 85. initChoose also matches
	 * Record.saveRankName[record] against the level names.
	 */
	static int record;
	static String finalName;
	/**
	 * Tab hit boxes of the pause menu, as {left, top, right, bottom} in screen space; every
	 * rectangle table in this class uses that layout. Entry 5 is also the return button on the
	 * shop screens.
	 */
	static int[][] midMenuArr = {{5, 0, 89, 58}, {89, 0, 173, 58}, {173, 0, 257, 58}, {257, 0, 341, 58},
			{341, 0, 425, 58}, {425, 0, 480, 58},};

	/**
	 * Hit boxes of the three shop tabs. shopReleased stores the entry that was hit in shopIndex: 0
	 * opens the card shop, 1 the buy page and 2 the material exchange.
	 */
	static int[][] shop = {{13, 2, 112, 57}, {120, 2, 202, 57}, {210, 2, 292, 57},};
	static int shopIndex;
	/**
	 * Vertical bob offsets of the centred card in smsShopDraw. They are read at gameTime modulo
	 * the length, so the motion repeats every 10 ticks and dips to -10 halfway through.
	 */
	static byte[] storeMotion = {0, -2, -4, -6, -8, -10, -8, -6, -4, -2};
	/**
	 * Frame of the first shop tab's 2 x 2 sprite sheet of 98 x 56 cells, taken as column index % 2
	 * and row index / 2. shopDraw wraps it to 0 at 4 and advances it only while the card shop is
	 * open.
	 */
	static byte storeMotionIndex;

	/**
	 * Open shop page: ST_SMSSHOP, ST_BUY or ST_MATERIALEX. Only setShopST writes it, so the page's
	 * init always runs together with the switch.
	 */
	static byte shopST;

	// 购买界面
	static byte drawSelectFlag;

	/**
	 * Last x of a slider drag. systemPressed stores the touch x. systemMove adds pt[0] - sysdx to
	 * the slider and then stores the new x, so the slider moves by the finger's change rather than
	 * jumping to its absolute position.
	 */
	static int sysdx;

	/**
	 * Hit box of the card area for tap-to-buy in smsShopReleased. A release there counts as a tap
	 * only if x moved less than 5 px since the press.
	 */
	static int[] payMoneyArray = {190, 20, 330, 200};
	static byte sellOrintoFlag = 0;
	/**
	 * Taps counted on the centred card. It rests at 1, and one short tap raises it to 2, which
	 * triggers the purchase branch in smsShopReleased and drops it back to 1. smsDxEnd resets it
	 * when the centred card changes, so both taps land on the card that is shown.
	 */
	static int paySelectCount;

	static byte scoreIndex;
	static final byte STR_WAIT_TIME = 20;
	/**
	 * Ticks left before drawUpString starts scrolling. A key press sets it to 20 and rewinds offY
	 * to 0.
	 */
	static byte waitTime;

	/**
	 * Draw calls since the result screen opened. battleResultDraw shows one more stat every 10
	 * calls from 10 to 50 and starts the grade animation after 60. It shakes the screen at 65 and
	 * enables Continue after 85. battleResultCtrl resets it.
	 */
	static int countTime;

	static byte[] deadMotion = {0, 1};

	/**
	 * Vertical spacing, in pixels, between the two options of the death menu.
	 */
	private static byte gmOffY = 50;

	/**
	 * Selected death-menu option, 0 or 1; deadReleased acts on this value.
	 */
	static byte deadIndex;
	/**
	 * Consecutive presses on the selected death option. deadCtrl resets it to 0 when a press picks
	 * the other option and then adds one, so deadReleased confirms only on the second press of the
	 * same option. Example: with option 1 selected, a press on option 0 gives 1, which does
	 * nothing; a second press gives 2 and the release confirms.
	 */
	static byte deadIndex2;
	/**
	 * Descriptions of the eight shop cards. smsShopDraw shows entry smsIndex % 8, broken into
	 * 20-character lines, so cards i and i + 8 share a text.
	 */
	static String[] smsIntroduce = {
			"\u5f00\u542f\u7d20\u6750\u5151\u6362  \u8ba9\u5e9f\u7269\u53d8\u91d1\u94b1\uff0c\u70b9\u77f3\u6210\u91d1\u7684\u65f6\u4ee3\u5373\u5c06\u5230\u6765\u3002",
			"\u5f00\u542f\u79d2\u6740\u65f6\u4ee3\u3002",
			"\u8d2d\u4e70\u7b49\u7ea7  \u7b49\u7ea7\u4e0d\u8db3\uff0c\u603b\u662f\u88ab\u6b3a\u8d1f\uff0c\u8d76\u7d27\u8d2d\u4e70\u5427\uff0c\u8ba9\u4f60\u4eab\u53d7\u8650\u602a\u7684\u5feb\u611f\uff01",
			"\u88c5\u5907\u4e0a\u53e4\u5149\u660e\u5927\u5723\u5251\u963f\u5c14\u7eb3\u5723\u5251\uff0c\u8ba9\u4f60\u4ece\u6b64\u6240\u5411\u62ab\u9761\uff01",
			"\u7b49\u7ea7\u9650\u5236  \u7b49\u7ea7\u5347\u4e0d\u4e0a\uff1f\u8d2d\u4e70\u4e4b\u540e\u8ba9\u4f60\u4eab\u53d7\u65e0\u9650\u5347\u7ea7\u7684\u5feb\u611f\uff01",
			"\u5347\u7ea7\u6709\u5982\u706b\u7bad\uff0c\u6210\u957f\u4e0d\u518d\u662f\u68a6\u60f3\uff01",
			"\u83b7\u5f973\u4e07\u91d1\u5e01\uff01\u91d1\u5e01\u7684\u7528\u5904\uff0c\u4f60\u61c2\u7684\uff01",
			"\u83b7\u5f9730\u6280\u80fd\u70b9\uff01\u6280\u80fd\u70b9\u591a\u591a\uff0c\u518d\u4e5f\u4e0d\u7528\u62c5\u5fc3\u6280\u80fd\u60f3\u5b66\u800c\u53c8\u5b66\u4e0d\u4e86\u4e86\uff01",};
	/**
	 * Drag area of the card carousel. A press inside starts a drag, and leaving the area during a
	 * move snaps the carousel.
	 */
	static int[] smsPos = {15, 60, 460, 215};
	/**
	 * True from a press inside smsPos until smsDxEnd runs. While it is set the cards follow the
	 * finger, and smsShopDraw turns off the neighbour nudges and the bob of the centred card.
	 */
	static boolean isSmsMove;
	/**
	 * Drag flag shared by the level and hero carousels. chooseCtrl or heroCtrl sets it, and
	 * chooseDxEnd or heroDxEnd clears it.
	 */
	static boolean isStartMove;

	/**
	 * The values 1 to 5 match the section numbers init assigns to the help, about, game, dis and
	 * load blocks of the game text.
	 */
	static final byte STR_NULL = 0;
	static final byte STR_HELP = 1;
	static final byte STR_ABOUT = 2;
	static final byte STR_GAME = 3;
	static final byte STR_DIS = 4;
	static final byte STR_LOAD = 5;

	static byte[] itemTitle = {0, 1, 2};
	/**
	 * Maps category tab i to itemTotalIndex; all three entries are the identity.
	 */
	static byte[] typeMotion = {0, 1, 2};
	/**
	 * Set when the item list is reset or its length may have changed. itemDraw clears it at its
	 * start, and infoRectDraw is only called when it is clear.
	 */
	static boolean goodsFlag = false;
	/**
	 * itemPressed sets it when the category tab changes, and itemReleased clears it at its end.
	 * While it is set, list cells draw without icons, and infoRectDraw and equipRectDraw return
	 * early.
	 */
	static boolean goodsFlag2 = false;
	static boolean itemTotalFlag = true;
	static boolean itemFlag = false;
	static byte moveTime;
	static int strListOff;
	/**
	 * Touch-down point on an item cell. itemMove starts dragging equipment only after the finger
	 * is more than 10 px from it on either axis.
	 */
	static int[] moveDXY = new int[2];
	/** 卖物品的时候用于和itemMove替换，以便物品条不动 */
	static boolean isSell = false;// 出售或者铸造
	/** 穿戴物品的时候用于和itemMove替换，以便物品条不动 */
	static boolean isUseOrUpdate = false;// 武器和素材一些操作的区分

	/** 触摸物品类时效果标志 */
	static boolean isSellFlag = false;// 判断第二层出售显示
	static boolean isUseOrUpdateFlag = false;// 判断第二层使用或者操作显示
	/**
	 * Which box button lit up: true for boxArray[0], the open button, and false for boxArray[1],
	 * the upgrade button. itemDraw reads it together with isUseOrUpdateFlag to choose each
	 * button's pressed frame.
	 */
	static boolean isUseOrUpdateFlag2 = false;

	/**
	 * Pressed look of the gift button. smsShopCtrl sets it, smsShopReleased clears it at the end,
	 * and smsShopDraw uses frame 0 while it is set.
	 */
	static boolean freeBagFlag;

	/**存放服装的总类型*/
	static byte[][] tempType = {{0, 3}, {1, 4}, {2},};



	/**
	 * When no box is selected, itemPressed and itemReleased read these entries as follows: 0 to 2
	 * are the category tabs, 3 the scroll strip, 4 the sell button and 5 the use or upgrade
	 * button.
	 */
	static int[][] itemCtrlArr = {{178, 75, 248, 110}, {254, 75, 324, 110}, {330, 75, 400, 110},
			{420, 110, 480, 258}, {337, 261, 434, 313}, {202, 261, 299, 313},};// 第三层控制坐标

	/**
	 * Set when a press lands on a worn slot that holds equipment; itemDraw then shows that slot's
	 * info box. Every press on the item page clears it first, so the box closes at the next touch.
	 */
	static boolean onEquipFlag = false;
	/**选中的已穿戴装备栏位索引 */
	static int onEquipIndex = -1;
	/**
	 * Worn slot whose info box is open; it is passed to infoRectDraw2 as pos.
	 */
	static int onEquipType = 0;

	/**
	 * Hit boxes of the four worn slots in a 2 x 2 grid. Slot i matches equFlag[i] and
	 * finalEquipedIndex[i], and equipReplaceCtrl fills slot equipIndex, which is taken from the
	 * equipment's type.
	 */
	static int[][] unEquipArr = {{21, 101, 65, 145}, {120, 101, 168, 145}, {21, 196, 65, 240},
			{120, 196, 168, 240},};// 脱装备控制坐标
	/**
	 * Set when an item cell is pressed and cleared at the end of each release. While it is set,
	 * tab changes and buttons ignore presses and itemMove drags the equipment icon. On tab 1,
	 * releasing dragged equipment left of x 180 equips it.
	 */
	static boolean moveEquXYflag = false;
	/**
	 * False means the item arrays are stale. itemDraw first calls runItemList, which rebuilds them
	 * and sets this back to true. A tab change, or any action that changes the bag, clears it.
	 */
	static boolean isItemComplete = true;
	/**
	 * Buttons shown when a box is selected: 0 opens it after a confirm, 1 upgrades it and 2 sells
	 * it.
	 */
	static int[][] boxArray = {{174, 261, 271, 313}, {267, 261, 364, 313}, {361, 261, 458, 313},};
	/**
	 * Row that boxDraw highlights.
	 */
	static int boxIndex;

	/**
	 * Which confirmation panel covers the item grid; itemDraw draws it and itemReleased routes the
	 * release to it. 37 and 43 sell one equipment or one box, and 55 sells consumables in a chosen
	 * quantity. 38 asks before opening a box, 44 upgrades equipment, 45 upgrades a box and 46
	 * opens a box. The panel is only active while isSell or isUseOrUpdate is also set.
	 */
	static byte itemListSt = 0;

	/**
	 * itemDraw writes it every frame: true when the selected item on the equipment tab is a box.
	 * The press and release handlers use it to choose between boxArray and itemCtrlArr, so input
	 * follows what was last drawn.
	 */
	static boolean isBox = false;
	/**
	 * Sum of strip drag moves since the press; it is reset on press and on release.
	 */
	static int increaceItemY = 0;
	/** 拖动装备时用于确定装备图片 X,Y坐标 */
	static int[] moveEquXY = new int[2];

	/**
	 * Line width that getConsumDis passes to GCanvas.changeString.
	 */
	static byte maxChar = 8;

	static byte[] boxMotion = {0, 1, 2, 3};
	/**
	 * Row spacing of boxDraw. It also centres the four rows, since y = setOffY + (320 - 4 * 33) /
	 * 2 = setOffY + 94.
	 */
	private static byte gmBoxOffY = 33;

	private static byte boxR = 4;

	static boolean preBoxUseFlag = false;// 开宝箱动画之前的判断

	static byte[] useMotion = {0, 1, 2};
	private static byte gmUseOffY = 43;

	private static byte useR = 4;

	static boolean selectEqu = false;
	/**
	 * True while no equip is in progress. equipReplaceCtrl(1) clears it once canUseEqu accepts the
	 * item and sets it back after equipping. An item that fails canUseEqu leaves it true, so
	 * nothing is equipped and no message is shown.
	 */
	static boolean isIn = true;
	static byte[] equMotion = {0, 1, 2, 3};

	private static byte gmEquOffY = 33;

	private static byte equR = 4;

	// 装备界面
	/**装备信息中的坐标*/
	static int equipRectX = 65;
	/**
	 * Offsets of the comparison box from the dragged equipment icon. itemPressed resets them to 65
	 * and 0. equipRectDraw changes them only when an edge test fires, so the box keeps its side
	 * between frames.
	 */
	static int equipRectY;


	/**
	 * For each worn slot, the equipment table index whose icon itemDraw shows, and whether the
	 * slot shows anything. equipReplaceCtrl writes both when equipping.
	 */
	static int[] finalEquipedIndex = new int[4];
	static boolean[] equFlag = new boolean[4];

	static byte[] skillNUm = new byte[4];
	static byte[] talentNUm = {1, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Hit boxes of the four active-skill icons, with the screen offset removed.
	 * drawInitiativeSkill rebuilds them on every call, so skillPressed matches against where the
	 * icons were last drawn.
	 */
	static int[][] initiativeArray = new int[4][4];
	/**
	 * Offset of each active-skill icon from the wheel centre: 45, 135, 225 and 315 degrees at
	 * radius 70.
	 */
	static int[][] offSetXY = new int[4][2];
	/**
	 * Hit boxes of the eight passive-skill icons, 40 x 40, rebuilt by drawPassivitySkill on every
	 * call.
	 */
	static int[][] passivityArray = new int[8][4];
	static int[][] offSetXY2 = new int[8][2];
	/**
	 * Offsets of the skill info box from its icon. skillPressed resets them to 0 and -24, and
	 * skillInfoRectDraw flips them near the edges.
	 */
	static int skillRectX, skillRectY;
	static byte skillUpdateIndex;

	static boolean skillTotalFlag = true;
	static boolean skillFlag = false;// 主动被动切换

	/**
	 * Entry 0 is the add-point button and entry 1 the forget button of the skill tab.
	 */
	static int[][] addOrSubArray = {{10, 263, 19 + 46, 296 + 24}, {405 + 10, 263, 470, 320},};

	static byte[] systemMotion = {0, 1, 2, 3, 4};
	/**
	 * Hit boxes of the three sliders. systemSetupDraw rebuilds them on each call from its origin,
	 * so the same table serves both the pause menu and the setup screen.
	 */
	static int[][] sysSetupArray = new int[3][4];
	/**
	 * Slider being pressed, or -1 for none; systemSetupDraw draws that slider's knob with the
	 * pressed frame.
	 */
	static int sysSetupIndex = -1;

	// 音量与自动补血、补魔比例对应的滑块位置
	static int[] systemX = {GCanvas.currentVol * 129 / 15, Engine.autoHpFactor * 130 / 100,
			Engine.autoMpFactor * 130 / 100};

	static int[][] sysButtonArray = { {170, 257, 270, 309}, // 返回游戏
			{282, 257, 382, 309}, // 放弃任务
	};
	/**
	 * Whether the return-to-menu confirm panel is open. systemDraw draws it, and systemReleased
	 * then tests sureToMenuArr.
	 */
	static boolean sureToMenu = false;
	/**
	 * Yes and no buttons of the return confirm. They are the same rectangles as conSellArr entries
	 * 0 and 1.
	 */
	static int[][] sureToMenuArr = {{123, 203, 173, 253}, {310, 203, 360, 253},};

	/**
	 * X offset of each achievement column, indexed by the column's position in getAchRewardInfos;
	 * column 1 holds the status.
	 */
	static int[] a_Frame = {0, 75, 150, 270, 0, 0, 0, 0, 0};

	/** Entries 0 and 1 are the save slots, entry 2 is the back button. */
	public static final int recordPos[][] = {{82, 92, 360, 173}, // 录像信息
			{82, 181, 360, 260}, // 开始游戏
			{357, 33, 417, 88}, // 帮助信息
	};
	/**
	 * Consecutive presses on the selected save slot, used like deadIndex2. It starts at 1 and
	 * recordReleased sets it back to 1. The slot that is already selected therefore confirms on a
	 * single tap, while another slot needs two.
	 */
	static byte recordSelected = 1;
	/**
	 * Set once a hero is confirmed. Loading a slot then goes straight to level select instead of
	 * hero select. initBegainData clears it.
	 */
	static boolean haveChooseHero = false;
	/**
	 * Yes and no buttons of the new-game warning.
	 */
	static int[][] startCtrlArray = {{110, 212, 170, 272}, {301, 212, 361, 272},};
	static String[] dif = {"简单", "普通", "困难",};
	/**
	 * Eleven entries, one level marker each in chooseDraw.
	 */
	static byte[] chooseMotion = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
	/**
	 * Direction of the arrow bob. pianYi grows while canRight is set and shrinks while canLeft is
	 * set, and the two swap at +3 and -3.
	 */
	static boolean canRight = true;
	static boolean canLeft = false;

	static boolean difficultyFlag = false;
	static boolean chooseFlag = true;
	static boolean chooseLeftPress = false, chooseRightPress = false;
	/**
	 * Entries 2 to 4 are also the buttons that chooseCtrl maps to difficultyIndex 0 to 2.
	 */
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
	/**
	 * Entry 0 is the hero carousel, where a drag starts and a tap plays the preview; entry 1 is
	 * the confirm button.
	 */
	private static final int[][] heroPos = {{176, 71, 448, 261}, {263, 256, 363, 316},};

	/**
	 * Level time in ticks; battleResultDraw divides it by 24 to show seconds.
	 */
	static int finishTime = 0;

	/**
	 * Set after 85 draw calls of the result screen; until then battleResultCtrl ignores the
	 * Continue button.
	 */
	static boolean battlePressFlag = false;

	/**
	 * Shop stock as table ids. Rows 0 to 2 are consumables, gems and boxes, shown one after
	 * another on the first buy tab. Row 3 fills the second tab and row 4 the third. With row 2
	 * empty, the first tab holds 10 + 3 = 13 entries.
	 */
	static short[][] canBuyItem = { {0, 1, 2, 3, 4, 5, 6, 7, 8, 9,},
			{0, 1, 3 }, { }, { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 }, {10, 11, 12, 13, 14,
					15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,26}, };

	static boolean buyTotalFlag = true;
	static boolean buySelectFlag = false;

	/**
	 * Buy page state: 61 while browsing, 54 while the quantity confirm is open. Tab and scroll
	 * input are ignored at 54.
	 */
	static byte buyST = 61; // 当前个状态
	static int[][] buyItemArr = {{178, 75, 248, 110}, {254, 75, 324, 110},
			{330, 75, 400, 110}, {420, 110, 480, 258}, // !滚
			{337, 261, 434, 313},// 购买
	};
	/**
	 * Quantity in the buy confirm, never below 1. Only the first tab lets it change, and it
	 * returns to 1 when the dialog closes.
	 */
	static int buyNum = 1;
	/**
	 * Shared running index for building info lines. getItemInfo, getItemInfo2, getAchRewardInfos
	 * and achReward set it to 0 at the start and at the end. getBuyItemInfos uses num1 in the same
	 * way.
	 */
	static int num, num1, num2;
	static int buyLen2; //上次可购买item的长度
	static int buyLen; //当前可购买item的长度
	static int buyModle;
	static boolean isBuyFlag; //购买按钮
	/**
	 * Percent applied by getPrice; at 80, an item priced 150 costs 120.
	 */
	static int priceRate; //价格比率
	// 出售界面
	static boolean sellTotalFlag = true;
	static boolean sellSelectFlag = false;
	static byte sellTotalIndex, sellSelectIndex;
	/**
	 * updateCtrl sets it to start the level-up panel sliding out; updateDraw clears it when the
	 * slide ends.
	 */
	static boolean quitFlag = false;
	static boolean changeFlag = false;
	static byte updateMoveIndex = 0, updateMoveXXIndex = 0;
	/**
	 * X positions of the level-up panel sliding in, one per call. It stops once it reaches 240,
	 * and the values 220, 210, 216 give a small settle.
	 */
	static int[] updateMove = {50, 100, 140, 180, 220, 210, 216, 240};
	/**
	 * X positions of the panel sliding out, one per call. The panel closes once the position
	 * reaches the screen width.
	 */
	static int[] updateMove2 = {200, 270, 300, 330, 380, 450, 470, 480};
	/**
	 * Tap area of the level-up panel and of the info and achievement popups. infoFormDraw resizes
	 * it to fit its grown panel and restores it on close.
	 */
	static int[] updatePosition = {136, 89, 346, 259};
	static int tempAchieveIndex;

	static boolean buyItemFlag;
	/**
	 * divice is the page count of the item grid, goodsLen / 15 rounded up, set by runItemList.
	 * buyDivice is the same count for the buy grid, set by buyDraw.
	 */
	static int divice, buyDivice; // buyDivice: 购买物品，拖动
	static int buyMax;

	// itemY: 物品条的位置; buyItemY: 滚动条，拖动的y坐标
	static int achieveY, buyItemY, buyIncreaceItemY, materialY, itemY;
	static int chooseDx;
	static int heroDx;
	static int smsDx;
	static int smsDx2;
	static int moveX;
	// buyDy: 滚动条滑动距离; buyItemDY: 背景框滑动距离; itemDY: 物品条在物品栏的Y位置
	static int updateMoveX, updateMoveXX, buyDy, materialDY, buyItemDY, achieveDY, achieveSelectIndex, achieveIndex, increaceMaterialY, itemDY;
	/**
	 * Last y of a drag on the item strip, the achievement list and the material list respectively.
	 * Zero means no drag, which selects the normal thumb frame.
	 */
	static int dy, a_dy, m_dy;
	/**
	 * Carousel offsets. Card i sits at the centre when the offset equals -i times its spacing: 80
	 * for levels, 100 for heroes and 100 for shop cards.
	 */
	static int chooseIncreaseX, heroIncreaseX, smsIncreaseX;
	static boolean isShowSkillInfo, initiativeFlag, passivityFlag, isShowBuyInfo; // isShowBuyInfo: 显示购买物品与否
	static int initiativeIndex, passivityIndex;
	/**
	 * Level at the centre of the level carousel, and the chosen hero, 0 or 1. heroIndex also picks
	 * the mini map marker and the hero image on the level screen.
	 */
	static byte chooseIndex, heroIndex;
	// buySelectIndex: 选择id; itemSelectIndex: 选择的物品的索引; buyTotalIndex: 购买item的大类型
	static int smsIndex, buySelectIndex, lastitemSelectIndex, itemSelectIndex, skillSelectIndex,
			itemIndex, equipIndex, equIndex, skillTotalIndex, buyTotalIndex, itemTotalIndex, lastitemTotalIndex,
			materialIndex, materialSelectIndex,recordIndex,useIndex,itemType,replaceIndex;
	static int itemFirst;
	/**
	 * Pressed system button, or -1 for none. sysButtonIndex2 remembers which one was pressed, so
	 * systemMove can clear both when the finger leaves it.
	 */
	static int sysButtonIndex = -1;
	static int sysButtonIndex2 = -1;
	static int systemIndex;
	/**
	 * True while recordDraw writes a save over 11 calls.
	 */
	static boolean isSaving;
	/**
	 * Set by a press on the confirm button of the level or hero screen. The release acts only if
	 * it is still set. On the level screen, chooseMove clears it when the finger leaves the
	 * button.
	 */
	static boolean isIntoRank;
	/**
	 * Starts the slide-out of the info and achievement popups; their draw methods clear it when
	 * the slide ends.
	 */
	static boolean achQuit = false;
	static byte getAchCurIndex;
	/**
	 * X positions of the popups. Indices 0 to 5 slide in and stop at 240; indices 6 to 11 slide
	 * out past the right edge.
	 */
	static short[] achMove = { 100, 180, 220, 210, 216, 240, 350, 430, 490, 540, 560, 560 };
	static byte achMoveIndex;
	/**
	 * Extra panel height of the mini map, 44 px per room row beyond two. miniMapCtrl moves its
	 * close button by half of this value.
	 */
	static int miniMapAddY = 0;
	/**
	 * Quantity in the sell-consumables panel. It is kept between 1 and the stack size and reset to
	 * 1 on close.
	 */
	static short conSellNum = 1;
	/**
	 * Buttons of the confirm panels. Entries 0 and 1 are yes and no in every panel. buySureCtrl
	 * and conSellCtrl report button i as key -(i + 1) and match it against GCanvas key constants.
	 */
	static int[][] conSellArr = {{123, 203, 173, 253}, {310, 203, 360, 253},
			{145, 143, 205, 193}, {275, 143, 335, 193},};

	static String sureName = null;
	static byte moveDir = 0; // 方向
	/**
	 * Loot kind picked by boxUseDraw: 0 for a consumable, 1 for equipment. boxUseCtrl passes it to
	 * addToBag as the item type.
	 */
	static int ctrl;
	static boolean test;

	static int disCharCol = 0xfff7e0a9;
	static int disBgCol = 0xff966c48;
	static int disBdCol = 0xff593a24;
	static int objW = 137, objH = 92, objOffY = 26;
	/**
	 * Output of changeString: row 0 holds the visible characters and row 1 the colour code of
	 * each.
	 */
	static char[][] taskDis = new char[2][];
	static String[] dis;
	/**
	 * Bob offset of the carousel arrows, moving one pixel per draw between -3 and +3.
	 */
	static int pianYi;
	static int itemNum;
	/**
	 * Width and height of the arrow images in drawScrollBar.
	 */
	static byte scrollW = 4, scrollH = 9;

	/**
	 * Set when the hero is hit. drawRankUi draws a coloured border for four draws and then clears
	 * it.
	 */
	static boolean roleInjure = false; // 受伤闪烁标记
	static byte injureCount = 0; // 受伤闪烁
	/**
	 * Border shades. drawRankUi increments injureCount before reading, so only entries 1 to 4 are
	 * shown.
	 */
	static int[] injureColor = new int[] { 0xfff60b16, 0xffe20a14, 0xffc90811, 0xffac060e, 0xff93050c };

	/**
	 * Screen position of the joystick base in drawRankUi.
	 */
	static int RockerX = 72;
	static int RockerY = 248; 
	static int RockerCircleX = UI.RockerX;
	static int RockerCircleY = UI.RockerY; // 摇杆基点的屏幕坐标
	static int RockerCircleR = 60;
	/**
	 * Screen position of the joystick knob; drawRankUi draws it there while a touch is active.
	 */
	static float SmallRockerCircleX = UI.RockerCircleX;
	static float SmallRockerCircleY = UI.RockerCircleY; // 摇杆小球的屏幕坐标
	static int SmallRockerCircleR = 38;
	/**
	 * Rise, in pixels, of a floating message at its step info[4]. It levels off at 88, and getInfo
	 * removes the message when the step reaches 9.
	 */
	static int[] distance = { 30, 55, 70, 77, 82, 85, 87, 88, 88, 88 }; // 摇杆小球到摇杆基点距离
	/**
	 * Names given to the two preview sprites by initRoleModle.
	 */
	static String[] roleName = {"Kratos", "Iroi"};
	private static final int[][] rankOpenPos = { {290, 163, 470, 223} };
	/**
	 * Step of the grade zoom on the result screen, 0 to 5; at 6 the grade is drawn at rest.
	 */
	static int battleCount;
	/**
	 * Parallel arrays for the cells of the open item tab, rebuilt by runItemList. itemIconArray
	 * holds icons. itemNumArray holds stack counts on tabs 0 and 2, and a kind on tab 1: 1 for
	 * equipment, 2 for a box. itemEquipArray holds 1 for a consumable or 2 for a gem on tab 0, and
	 * the worn flag on tab 1.
	 */
	static int[] itemIconArray;
	static int[] itemEquipArray;
	static int[] itemNumArray;
	static Sprite role1,role2;
	static short[] itemList;
	static String[] aboutInfo;
	static String[] formInfo;
	static String[] helpInfo; // 帮助


	static int goodsLen; // 物品栏中物品的总数
    /**
     * goodsLen as of the last itemDraw. Handlers compare it with goodsLen after a bag change and
     * set goodsFlag when they differ.
     */
    static int goodsLen2;
    static int itemLen;
	static Vector item;
	/**
	 * Bag indices behind the equipment tab's cells, as Engine.getEquipList returned them.
	 */
	static short[] itemEquipIconArray;static int roleIndex;
	/**
	 * Wheel rotation step. drawInitiativeSkill adds one per call and wraps after 180. Both wheels
	 * turn by twice this value in degrees, in opposite directions.
	 */
	static int rotateIndex;
	static byte getIcon;
	/**
	 * Step of the panel slide in midMotion. It advances once per draw after the backdrop is nearly
	 * opaque and stops at the last entry, where input is accepted.
	 */
	static int motionIndex;
	static byte formIndex;
	static int increaceAchieveY;


	/**
	 * Keeps a list cursor in range. mIndex holds {index, first visible, length, page size}. The
	 * index is pulled back to the last entry, and the first visible entry is pulled back so a full
	 * page fits. Example {7, 4, 5, 5}: index becomes 4 and first becomes 0. An empty list gives 0
	 * for both.
	 */
	public static void resetIndex(int[] mIndex)
	{
		if (mIndex[0] >= mIndex[2])
		{
			mIndex[0] = Math.max(0, mIndex[2] - 1);
		}
		if (mIndex[1] + mIndex[3] > mIndex[2])
		{
			mIndex[1] = Math.max(0, mIndex[2] - mIndex[3]);
		}
	}

	/**
	 * ST_PROPERTY and ST_RETURN have no init step; only ST_ITEM to ST_SYSTEM reset their own
	 * scroll and selection state here.
	 */
	public static void setProST(byte st)
	{
		// These resets run on every call, including a press on the tab that is already open.
		proIndex = 0;
		lastProStatus = gameProStatus;
		gameProStatus = st;
		GCanvas.confirmKey = false;
		strListOff = 0;
		switch (gameProStatus)
		{
			case GCanvas.ST_ITEM://items
				initItem();
				break;
			case GCanvas.ST_SKILL://skill
				initSkill();
				break;
			case GCanvas.ST_ACHIEVE:
				initAchieve();
				break;
			case GCanvas.ST_SYSTEM://system
				initSystem();
				break;
		}
	}

	/**
	 * itemY 119 puts the scroll thumb at the top of its 119 to 199 track. goodsLen2 = -1 and
	 * goodsFlag mark the list as new, and isItemComplete = false makes the next itemDraw rebuild
	 * the arrays.
	 */
	static void initItem()
	{
		itemTotalIndex = 0;
		lastitemTotalIndex = 0;
		lastitemSelectIndex = 0;
		itemSelectIndex = -1;
		onEquipIndex = -1;
		itemY = 119;
		dy = 0;
		itemDY = 0;
		goodsLen2 = -1;
		goodsFlag = true;
		isItemComplete = false;
	}

	/**
	 * Nothing is selected, both buttons show released, and the info box offset matches the one
	 * skillPressed sets.
	 */
	static void initSkill()
	{
		initiativeIndex = -1;
		passivityIndex = -1;
		initiativeFlag = false;
		passivityFlag = false;
		isShowSkillInfo = false;
		skillRectX = 0;
		skillRectY = -24;
	}

	/**
	 * achieveY 101 is the top of the thumb track, which ends at 156.
	 */
	static void initAchieve()
	{
		increaceAchieveY = 0;
		achieveSelectIndex = -1;
		achieveDY = 0;
		achieveY = 101;
	}

	/**
	 * Clears the pressed slider and buttons and closes the return confirm.
	 */
	static void initSystem()
	{
		sysSetupIndex = -1;
		sysButtonIndex = -1;
		sysButtonIndex2 = -1;
		sureToMenu = false;
	}

	/**
	 * Draws the pause menu: the fading backdrop, then, once the slide has begun, five tabs, the
	 * frame and the open tab's content. The backdrop alpha index gains 20 per call, plus 4 for
	 * each of the thresholds 32, 113 and 176 the new value passes. The fade therefore speeds up:
	 * 0, 20, 44, 68, 92, 120 and so on, until it is pinned at 255.
	 */
	static void midMenuDraw()
	{
		if (alfIndex < 255)
		{
			alfIndex += 20;
			if (alfIndex > 32)
			{
				alfIndex += 4;
			}
			if (alfIndex > 113)
			{
				alfIndex += 4;
			}
			if (alfIndex > 176)
			{
				alfIndex += 4;
			}
		}
		if (alfIndex >= 255)
		{
			alfIndex = 255;
			isMidMenuMotionOver = false;
		}
		// midMotion ends with 5, -3, 0, so the panel overshoots slightly and settles. motionIndex
		// stops on the last entry, which midMenuCtrl waits for before accepting input.
		if (alfIndex >= 240)
		{
			if (motionIndex < midMotion.length - 1)
			{
				motionIndex++;
			}
		}
		Tools.addImage(15, 0, Map.setOffX, Map.setOffY, Graphics.alfArray[alfIndex], (byte) 0, (byte) 0, 10000);
		GCanvas.me.drawFireStar(10000);
		// Before the slide begins, only the backdrop and sparks are drawn.
		if (motionIndex > 0)
		{
			// sprite of the current hero
			Sprite focusSprite = Engine.sprite[Engine.spriteIndex];
			for (int i = 0; i < 5; i++)
			{
				// The tab for the current status uses the left half of each strip (source x 0).
				// The others use the right half and sit their label 4 px lower. ST_RETURN is
				// outside 0..4, so no tab is highlighted for it.
				if (i == gameProStatus - GCanvas.ST_PROPERTY)
				{
					Tools.addImage(16, 27, i * 84 + 5 + Map.setOffX, midMotion[motionIndex] + 2 + Map.setOffY, 0, 0, 82, 56, (byte) 0, (byte) 0, 10000);
					Tools.addImage(16, i + 28, i * 84 + 22 + Map.setOffX, midMotion[motionIndex] + 18 + Map.setOffY, 0, 0, 49, 24, (byte) 0, (byte) 0, 10000);
				}
				else
				{
					Tools.addImage(16, 27, i * 84 + 5 + Map.setOffX, midMotion[motionIndex] + 2 + Map.setOffY, 82, 0, 82, 56, (byte) 0, (byte) 0, 10000);
					Tools.addImage(16, i + 28, i * 84 + 22 + Map.setOffX, midMotion[motionIndex] + 22 + Map.setOffY, 49, 0, 49, 24, (byte) 0, (byte) 0, 10000);
				}
			}
			drawFameWork(Map.setOffX, midMotion[motionIndex] + Map.setOffY, (short) 10000);
			// Only the property tab offsets its content by the slide position; the other tabs draw
			// at their resting place.
			switch (gameProStatus)
			{
				case GCanvas.ST_PROPERTY:
					drawMMHero(focusSprite, Map.setOffX - 8, midMotion[motionIndex] + Map.setOffY, (short) 10000);
					propDraw(focusSprite, Map.setOffX - 14, midMotion[motionIndex] + Map.setOffY, (short) 10000);
					break;
				case GCanvas.ST_ITEM:
					drawMMHero(focusSprite, Map.setOffX, Map.setOffY, (short) 10000);
					itemDraw((short) 10000);
					break;
				case GCanvas.ST_SKILL:
					skillDraw((short) 10000);
					break;
				case GCanvas.ST_ACHIEVE:
					achieveDraw((short) 10000);
					break;
				case GCanvas.ST_SYSTEM:
					systemDraw((short) 10000);
					break;
			}
		}
	}

	/**
	 * Handles a press on the pause menu once the slide has finished; earlier presses are ignored.
	 * A tab hit goes through setProST first, and the same press is then passed to the press
	 * handler of whichever tab is now open. Tabs cannot change while a sell or use panel is open
	 * or an item drag is active.
	 */
	static void midMenuCtrl(int[] pos, int key)
	{
		if (motionIndex == midMotion.length - 1)
		{
			for (byte i = 0; i < midMenuArr.length; i++)
			{
				if (comparePosition(midMenuArr[i], pos) && !isSell && !isUseOrUpdate && !moveEquXYflag)
				{
					// midMenuArr entry i maps to status ST_PROPERTY + i, so entry 5 is ST_RETURN. Tabs
					// cannot be switched while isSell, isUseOrUpdate or moveEquXYflag is set.
					byte proStatus = (byte) (i + GCanvas.ST_PROPERTY);
					setProST(proStatus);
					// The sound call is wrapped in try, so a sound error is caught and the tab
					// switch still happens.
					try
					{
						if (i == 5)
						{
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
						}
						else
						{
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			switch (gameProStatus)
			{
				case GCanvas.ST_ITEM:
					itemPressed(pos);
					break;
				case GCanvas.ST_SKILL:
					skillPressed(pos);
					break;
				case GCanvas.ST_ACHIEVE:
					achievePressed(pos);
					break;
				case GCanvas.ST_SYSTEM:
					systemPressed(pos, true);
					break;
				// Selecting the return tab leaves the menu in the same call, through sourceManager
				// back to play.
				case GCanvas.ST_RETURN:
					GCanvas.isReturn = true;
					Engine.me.sourceManager(Engine.SM_MIDMENU_MAP, GCanvas.ST_PLAY);
					break;
			}
		}
	}

	/**
	 * Draws a three-piece bar: two 12-pixel caps with a middle slice stretched between them. It is
	 * vertical when sw is 13 and horizontal when sh is 13; other sizes, or a side below 13, draw
	 * nothing. Example sh 126: the middle is scaled by (126 - 24) / 11, about 9.3, which fills the
	 * 102 px between the caps.
	 */
	static void drawScrollBG(int sx, int sy, int sw, int sh, short lev)
	{
		if (sw < 13 || sh < 13)
		{
			return;
		}

		if (sw == 13)
		{
			Tools.addImage(15, 4, sx, sy, 0, 0, 13, 12, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx, sy + 12, 0, 1, 13, 11, 1.0F, (sh - 24) / 1.0F / 11.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx, sy + sh - 12, 0, 1, 13, 12, (byte) 0, (byte) 0, lev);
		}
		else if (sh == 13)
		{
			Tools.addImage(15, 4, sx, sy, 0, 0, 12, 13, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx + 12, sy, 1, 0, 11, 13, (sw - 24) / 1.0F / 11.0F, 1.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx + sw - 12, sy, 1, 0, 12, 13, (byte) 0, (byte) 0, lev);
		}
	}

	/**
	 * Draws a hollow frame of any size from a 60 x 23 image: four 5 x 5 corners, top and bottom
	 * edges stretched by (w - 10) / 50, and sides stretched by (h - 10) / 13. No centre is drawn.
	 * Example w 395: the top edge is scaled 7.7 times, covering 385 px.
	 */
	public static void selectBox(int path, int id, int x, int y, int w, int h, short lev)
	{
		Tools.addImage(path, id, x, y, 0, 0, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y, 55, 0, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x, y + h - 5, 0, 18, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y + h - 5, 55, 18, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + 5, y, 5, 0, 50, 5, (w - 10) / 1.0F / 50.0F, 1.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + 5, y + h - 5, 5, 18, 50, 5, (w - 10) / 1.0F / 50.0F, 1.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x, y + 5, 0, 5, 5, 13, 1.0F, (h - 10) / 1.0F / 13.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y + 5, 55, 5, 5, 13, 1.0F, (h - 10) / 1.0F / 13.0F, (byte) 0, (byte) 0, lev);
	}

	/**
	 * Draws a nine-slice frame from a 48 x 48 image with 10 px corners and 28 px edges when both
	 * sides exceed 48. Smaller boxes instead draw the whole image scaled to w by h, four times
	 * over the same spot. The level marker in chooseDraw, at 16 x 9, gets scales of about 0.33 and
	 * 0.19.
	 */
	public static void selectBox2(int x, int y, int w, int h, short lev)
	{
		if (h > 48 && w > 48)
		{
			Tools.addImage(18, 19, x, y, 0, 0, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y, 38, 0, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x, y + h - 10, 0, 38, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y + h - 10, 38, 38, 10, 10, (byte) 0, (byte) 0, lev);

			Tools.addImage(18, 19, x + 10, y, 10, 0, 28, 10, (w - 20) / 1.0F / 28.0F, 1.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + 10, y + h - 10, 10, 38, 28, 10, (w - 20) / 1.0F / 28.0F, 1.0F, (byte) 0, (byte) 0, lev);

			Tools.addImage(18, 19, x, y + 10, 0, 10, 10, 28, 1.0F, (h - 20) / 1.0F / 28.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y + 10, 38, 10, 10, 28, 1.0F, (h - 20) / 1.0F / 28.0F, (byte) 0, (byte) 0, lev);
		}
		else
		{
			for (int i = 0; i < 4; i++)
			{
				Tools.addImage(18, 19, x, y, w / 1.0F / 48.0F, h / 1.0F / 48.0F, (byte) 0, (byte) 0, lev);
			}
		}
	}

	/**
	 * Draws the frame around the menu panels. It holds a close icon, four corners with mirrored
	 * anchors, edge strips tiled every 100 px with a shorter last piece, and the money counter at
	 * (35, 70) from the frame origin. py carries the slide offset, so the whole frame moves with
	 * the panel.
	 */
	static void drawFameWork(int px, int py, short lev)
	{
		Tools.addImage(15, 1, px + 435, py + 29, (byte) 1, (byte) 0, lev);
		// up-left
		Tools.addImage(14, 16, px, py + 60, (byte) 0, (byte) 0, lev);
		// up-right
		Tools.addImage(14, 17, px + 480, py + 60, (byte) 6, (byte) 0, lev);
		// down-left
		Tools.addImage(14, 18, px, py + 320, (byte) 2, (byte) 0, lev);
		// down-right
		Tools.addImage(14, 18, px + 480, py + 320, (byte) 8, (byte) 1, lev);
		for (int i = 0; i < 3; i++)
		{
			Tools.addImage(14, 21, px + 75 + i * 100, py + 320, (byte) 2, (byte) 0, lev);
		}
		Tools.addImage(14, 21, px + 75 + 300, py + 320, 0, 0, 30, 11, (byte) 2, (byte) 0, lev);

		for (int i = 0; i < 2; i++)
		{
			Tools.addImage(14, 20, px + 131 + i * 100, py + 60, (byte) 0, (byte) 0, lev);
		}
		Tools.addImage(14, 20, px + 331, py + 60, 0, 0, 74, 11, (byte) 0, (byte) 0, lev);

		Tools.addImage(14, 22, px, py + 99, (byte) 0, (byte) 0, lev);
		Tools.addImage(14, 22, px, py + 99 + 65, 0, 0, 9, 59, (byte) 0, (byte) 0, lev);
		Tools.addImage(14, 22, px + 480, py + 99 + 41, (byte) 6, (byte) 0, lev);
		Tools.addImage(14, 22, px + 480, py + 99 + 106, 0, 0, 9, 18, (byte) 6, (byte) 0, lev);

		Tools.addImage(14, 19, px + 5, py + 63, (byte) 0, (byte) 0, lev);
		Tools.addNum(Engine.money, 15, 12, px + 35, py + 70, 10, 0, (byte) 0, lev);
	}

	/**
	 * Returns both preview sprites to their stop animation.
	 */
	static void setRolesStop()
	{
		role1.setStates(Sprite.ST_STOP);
		role2.setStates(Sprite.ST_STOP);
	}

	/**
	 * Draws the shop the same way as the pause menu: the same backdrop fade and slide, then three
	 * tabs and the open page. The first tab is an animated card sprite. The other two are plain
	 * tab images that switch frame when selected.
	 */
	static void shopDraw(short lev)
	{
		int x = Map.setOffX, y = Map.setOffY;

		if (alfIndex < 255)
		{
			alfIndex += 20;
			if (alfIndex > 32)
			{
				alfIndex += 4;
			}
			if (alfIndex > 113)
			{
				alfIndex += 4;
			}
			if (alfIndex > 176)
			{
				alfIndex += 4;
			}
		}
		if (alfIndex >= 255)
		{
			alfIndex = 255;
		}
		if (alfIndex >= 240)
		{
			if (motionIndex < midMotion.length - 1)
			{
				motionIndex++;
			}
		}

		// 背景
		Tools.addImage(15, 0, x + 240, y + 160, Graphics.alfArray[alfIndex], (byte) 4, (byte) 0, lev);

		GCanvas.me.drawFireStar(lev);
		// The backdrop is drawn before y takes the slide offset, so only the frame, the tabs and
		// the page slide in.
		y += midMotion[motionIndex];

		if (motionIndex > 0)
		{
			drawFameWork(x, y, lev);
			if (storeMotionIndex >= 4)
			{
				storeMotionIndex = 0;
			}
			for (int i = 0; i < 3; i++)
			{

				// Tab i stands for shopST ST_SMSSHOP + i. For i = 1 and 2, i / 2 is 0 or 1, which
				// picks the x step of 90 and the label image 29 or 30.
				if (i == 0)
				{
					Tools.addImage(17, 35, x + 5 + 8, y + 2, storeMotionIndex % 2 * 98, storeMotionIndex / 2 * 56, 98, 56, shopST == i + GCanvas.ST_SMSSHOP ? 0xff000000 : 0x88000000, (byte) 0, (byte) 0, lev);
				}
				else
				{
					Tools.addImage(17, 28, x + 5 + 115 + i / 2 * 90, y + 2, shopST == i + GCanvas.ST_SMSSHOP ? 0 : 82, 0, 82, 56, (byte) 0, (byte) 0, lev);
					Tools.addImage(17, i / 2 + 29, x + 5 + 155 + i / 2 * 90, y + 2 + 28, shopST == i + GCanvas.ST_SMSSHOP ? 0 : 49, 0, 49, 24, (byte) 4, (byte) 0, lev);
				}
			}
			// The first tab animates only while its page is open.
			if (shopST == GCanvas.ST_SMSSHOP)
			{
				storeMotionIndex++;
			}
			Sprite focusSprite = Engine.sprite[Engine.spriteIndex];
			switch (shopST)
			{
				case GCanvas.ST_SMSSHOP:
					smsShopDraw(x, y, lev);
					break;
				case GCanvas.ST_BUY:
					drawMMHero(focusSprite, x, y, lev);
					buyDraw(x, y, lev);
					break;
				case GCanvas.ST_MATERIALEX:
					materialExDraw(lev);
					break;
			}
		}
	}

	/**
	 * Sets the shop page and runs that page's init; any other value only sets the field.
	 */
	static void setShopST(byte st)
	{
		shopST = st;
		switch (shopST)
		{
			case GCanvas.ST_SMSSHOP:
				initSmsShop();
				break;
			case GCanvas.ST_BUY:
				initBuy();
				break;
			case GCanvas.ST_MATERIALEX:
				initMaterialex();
				break;
		}
	}

	/**
	 * Card i is centred when smsIncreaseX is -100 * i, because smsShopDraw places it at 240 +
	 * smsIncreaseX + 100 * i; -200 therefore centres card 2.
	 */
	static void initSmsShop()
	{
		smsIncreaseX = -200;
		smsIndex = 2;
		paySelectCount = 1;
	}

	/**
	 * Resets the buy page to the first tab, scrolled to the top, with nothing selected and no
	 * dialog. buyItemFlag makes buyDraw count the partial last page.
	 */
	static void initBuy()
	{
		buyItemY = 119;
		buyItemDY = 0;
		buyItemFlag = true;
		buyTotalIndex = 0;
		buySelectIndex = -1;
		buyST = 61;
	}

	/**
	 * Only the thumb is reset; materialDY and the selected row keep their values from the last
	 * visit.
	 */
	static void initMaterialex()
	{
		materialY = 101;
	}

	/**
	 * Handles a release on the shop. Tab and return hits are ignored while the strip is being
	 * dragged (buyDy not 0) or the buy confirm is open (buyST 54). The material tab opens only
	 * when Message.canSendAgian(2) is false; otherwise toSendState(2) is called. The return button
	 * also needs GCanvas.isReturn, and clears it.
	 */
	static void shopReleased(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			int key = 0;
			try
			{
				for (int i = 0; i < shop.length; i++)
				{
					if (comparePosition(shop[i], pos) && buyDy == 0 && buyST != 54)
					{
						GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						shopIndex = i;
						key = GCanvas.KEY_OK;
					}
				}

				if (comparePosition(midMenuArr[5], pos) && buyDy == 0 && buyST != 54 && GCanvas.isReturn)
				{
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
					key = GCanvas.KEY_RS;
					GCanvas.isReturn = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			switch (key)
			{
				case GCanvas.KEY_OK:
					switch (shopIndex)
					{
						case 0:
							setShopST(GCanvas.ST_SMSSHOP);
							break;
						case 1:
							setShopST(GCanvas.ST_BUY);
							break;
						case 2:
							if (Message.canSendAgian(2))
							{
								GCanvas.me.msg.toSendState(2);
							}
							else
							{
								setShopST(GCanvas.ST_MATERIALEX);
							}
							break;
					}
					break;
				case GCanvas.KEY_RS:
					shopIndex = 0;
					Engine.me.sourceManager(Engine.SM_SHOP_MAP, GCanvas.ST_PLAY);
					break;
			}
			// This runs after the switch above, so a page that was just opened also receives the
			// release that opened it.
			switch (shopST)
			{
				case GCanvas.ST_SMSSHOP:
					smsShopReleased(pos);
					break;
				case GCanvas.ST_BUY:
					buyReleased(pos);
					break;
				case GCanvas.ST_MATERIALEX:
					materialExReleased(pos);
					break;
			}
		}
	}

	/**
	 * Forwards a move to the open shop page once the slide has finished.
	 */
	static void shopMove(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			switch (shopST)
			{
				case GCanvas.ST_SMSSHOP:
					smsShopMove(pos);
					break;
				case GCanvas.ST_BUY:
					buyMove(pos);
					break;
				case GCanvas.ST_MATERIALEX:
					materialExMove(pos);
					break;
			}
		}
	}

	/**
	 * Forwards a press to the open page. The return button is handled here on press rather than
	 * release: it leaves for play at once and sets GCanvas.isReturn.
	 */
	static void shopCtrl(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			switch (shopST)
			{
				case GCanvas.ST_SMSSHOP:
					smsShopCtrl(pos);
					break;
				case GCanvas.ST_BUY:
					buyPressed(pos);
					break;
				case GCanvas.ST_MATERIALEX:
					materialExPressed(pos);
					break;
			}
			if (comparePosition(midMenuArr[5], pos) && buyDy == 0 && buyST != 54)
			{
				try
				{
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Engine.me.sourceManager(Engine.SM_SHOP_MAP, GCanvas.ST_PLAY);
				GCanvas.isReturn = true;
			}
		}
	}

	/**
	 * Draws the death menu centred on the screen: two options 50 px apart starting at y 145. The
	 * selected option is drawn last, in a highlight box with a different text colour.
	 */
	static void deadDraw(int lev)
	{
		int x = Map.setOffX + Map.screenWidth / 2, y = Map.setOffY;

		Tools.addMask(x - 104, y + 59, 210, 170, 0xbb000000, lev);
		Tools.addRect(x - 104, y + 59, 210, 170, false, (byte) 0, 0xfff29f00, lev);

		for (int i = 0; i < deadMotion.length; i++)
		{
			if (i != deadIndex)
			{
				Tools.addColorString(i == 0 ? "死亡复活" : "返回主菜单", x, y + 145 + gmOffY * i, (byte) 3, 0xff1f0000, 0xff69f1f9, lev);
			}
		}
		// select
		Tools.addMask(x - 48, y + 145 - 18 + gmOffY * deadIndex, 96, 24, 0xbb000000, lev);
		Tools.addRect(x - 48, y + 145 - 18 + gmOffY * deadIndex, 96, 24, false, (byte) 0, 0xfff29f00, lev);
		Tools.addColorString(deadIndex == 0 ? "死亡复活" : "返回主菜单", x, y + 145 + gmOffY * deadIndex, (byte) 3, 0xff1f0000, 0xff13b7e2, lev);
	}

	/**
	 * Picks an option on press. The save-slot rectangles recordPos[0] and recordPos[1] serve as
	 * the two option areas.
	 */
	static void deadCtrl(int[] pos)
	{
		try
		{
			if (comparePosition(recordPos[0], pos))
			{
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				if (deadIndex != 0)
				{
					deadIndex2 = 0;
				}
				deadIndex2++;
				deadIndex = 0;
			}
			else if (comparePosition(recordPos[1], pos))
			{
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				if (deadIndex != 1)
				{
					deadIndex2 = 0;
				}
				deadIndex2++;
				deadIndex = 1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Confirms on release when the same option has been pressed twice in a row. Option 0 calls
	 * toSendState(1) only when Message.canSendAgian(1) allows it, and otherwise does nothing.
	 * Option 1 restarts the menu music, shows the load screen and hands over to the main menu.
	 */
	static void deadReleased(int[] pos)
	{
		int key = 0;
		try
		{
			if (comparePosition(recordPos[0], pos))
			{
				if (deadIndex2 >= 2)
				{
					deadIndex2 = 0;
					key = GCanvas.KEY_OK;
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
				}
			}
			else if (comparePosition(recordPos[1], pos))
			{
				if (deadIndex2 >= 2)
				{
					deadIndex2 = 0;
					key = GCanvas.KEY_OK;
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		switch (key)
		{
			case GCanvas.KEY_OK:
				switch (deadIndex)
				{
					case 0:
						if (Message.canSendAgian(1))
						{
							GCanvas.me.msg.toSendState(1);
						}
						break;
					case 1:
						Sound.playmusic(R.raw.bgmusic, true);
						GCanvas.setST(GCanvas.ST_LOAD);
						Engine.me.sourceManager(Engine.SM_GAME_MENU, GCanvas.ST_MENU);
						break;
				}
				break;
		}
	}

	/**
	 * 系统UI类
	 *
	 */
	static void smsShopDraw(int sX, int sY, short id) {
		int clip_w = 460;
		int clip_x = 240;
		for (int i = 0; i < 16; i++) {
			float scaleF = 1f;
			{
				int tempi = clip_x + smsIncreaseX + i * 100;
				if (tempi > clip_x) {
					scaleF = 1f - (tempi - clip_x) / 1f / 380;
				} else if (tempi < clip_x)
					scaleF = 1f - (clip_x - tempi) / 1f / 380;
				if (scaleF <= 0) {
					scaleF = 0.000001f;
				}
				if (scaleF >= 1) {
					scaleF = 1f;
				}
			}
			int tempX = 0;
			if (!isSmsMove) {
				if (i < smsIndex) {
					if (smsIndex - i == 1) {
						tempX = -10;
					} else if (smsIndex - i == 2) {
						tempX = 10;
					}
				} else if (i > smsIndex) {
					if (i - smsIndex == 1) {
						tempX = 10;
					} else if (i - smsIndex == 2) {
						tempX = -10;
					}
				}
			}
			Tools.addClip(sX + 15, sY + 60, clip_w, 215,
					((int) (100.0f * scaleF)) + id);
			if (!isSmsMove) {
				if (i == smsIndex) {
					// 卡牌图
					Tools.addImage(17, i % 8 + 9, sX + clip_x + smsIncreaseX
							+ i * 100 + tempX, sY + 140 - storeMotion[GCanvas.gameTime % storeMotion.length], Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
					// 价格框
					Tools.addImage(17, 27, sX + clip_x + smsIncreaseX + i * 100
							+ tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
					// 价格索引
					Tools.addImage(17, i % 8, sX + clip_x + smsIncreaseX + i
							* 100 + tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
				} else {
					Tools.addImage(17, i % 8 + 9, sX + clip_x + smsIncreaseX
							+ i * 100 + tempX, sY + 140, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
					Tools.addImage(17, 27, sX + clip_x + smsIncreaseX + i * 100
							+ tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
					Tools.addImage(17, i % 8, sX + clip_x + smsIncreaseX + i
							* 100 + tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
							(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
				}
			} else {
				Tools.addImage(17, i % 8 + 9, sX + clip_x + smsIncreaseX + i
						* 100 + tempX, sY + 140, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
						(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
				Tools.addImage(17, 27, sX + clip_x + smsIncreaseX + i * 100
						+ tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
						(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
				Tools.addImage(17, i % 8, sX + clip_x + smsIncreaseX + i * 100
						+ tempX, sY + 195, Graphics.alfArray[255 - (int) ((1 - scaleF) * 200)], scaleF,
						(byte) 4, (byte) 0, ((int) (100.0f * scaleF)) + id);
			}
			Tools.restoreClip(((int) (100.0f * scaleF)) + id);
		}

		String[] str = splitLongString(smsIntroduce[smsIndex % 8], 20);
		for (int j = 0; j < str.length; j++) {
			Tools.addColorString(str[j], sX + 26 + 12, sY + 200 + j * 16 + 23,
					(byte) 0, 0xff663300, 0xffffcc00, id + 10, 12);
		}

		// 付款按钮
		Tools.addImage(17, 26, sX + 382, sY + 270, freeBagFlag ? 0 : 97, 0, 97,
				56, (byte) 4, (byte) 0, id);
		// 介绍框
		Tools.addPane(sX + 26, sY + 214, 270, 84, id);
		if (GCanvas.gameTime % 15 == 0) {
			Effect.addEffect(sX + 60, sY + 34, 48, 0, 0, id + 10);
			Effect.addEffect(sX + 382, sY + 270, 49, 0, 0, id + 10);
		}
	}

	static void smsDxEnd() {
		isSmsMove = false;
		int tempIndex = Math.abs(smsIncreaseX) % 100;
		byte tempIndex2 = (byte) (Math.abs(smsIncreaseX) / 100);
		if (tempIndex >= 50) {
			smsIncreaseX += tempIndex;
			smsIncreaseX -= 100;
			tempIndex2++;
		} else {
			smsIncreaseX += tempIndex;
		}
		if (smsIndex != tempIndex2) {
			paySelectCount = 1;
		}
		smsIndex = tempIndex2;
		if (smsIncreaseX < -1000) {
			smsIncreaseX = -200;
			smsIndex = 2;
		}
		if (smsIncreaseX > -200) {
			smsIncreaseX = -1000;
			smsIndex = 10;
		}
	}

	static void smsShopReleased(int[] pos) {
		try {
			if (comparePosition(payMoneyArray, pos)
					&& Math.abs(pos[0] - smsDx2) < 5) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				paySelectCount++;
			}
			smsDx = 0;
			smsDxEnd();
			if (paySelectCount >= 2) {
				paySelectCount = 1;
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);

				switch (smsIndex % 8) {
				case 0:
					if (Message.canSendAgian(2)) {
						GCanvas.me.msg.toSendState(2);
						return;
					} else {
						GCanvas.setInfo(new String[] { "已开启素材兑换！" }, false);
					}
					break;
				case 1:
					if (Message.canSendAgian(3)) {
						GCanvas.me.msg.toSendState(3);
						return;
					} else {
						GCanvas.setInfo(new String[] { "已开启双倍攻击！" }, false);
					}
					break;
				case 2:
					if (Message.canSendAgian(4)) {
						if(Engine.sprite[0].level<999){
							if(Engine.sprite[0].level==Engine.sprite[0].level_max){
								GCanvas.setInfo(new String[] { "已达到等级上限，请到商城购买突破等级限制" }, false);
							}else{
								GCanvas.me.msg.toSendState(4);	
							}
						}else{
							GCanvas.setInfo(new String[] { "已达等级极限！" }, false);
						}
						return;
					} 
					break;
				case 3:
					if (Engine.checkHaveSuperSword()) {
						GCanvas.setInfo(new String[] { "你已拥有神器，无需购买！" }, true);
					} else {
						if (Message.canSendAgian(7)) {
							GCanvas.me.msg
									.toSendState(7);
							return;
						}
					}
					break;
				case 4:
					if (Message.canSendAgian(5)) {
						GCanvas.me.msg.toSendState(5);
						return;
					} else {
						GCanvas.setInfo(new String[] { "已突破等级限制！" }, false);
					}
					break;
				case 5:
					if (Message.canSendAgian(10)) {
						GCanvas.me.msg.toSendState(10);
						return;
					} else {
						GCanvas.setInfo(new String[] { "已开启双倍经验！" }, false);
					}
					break;
				case 6:
					if (Message.canSendAgian(8)) {
						GCanvas.me.msg.toSendState(8);
						return;
					} 
					break;
				case 7:
					if (Message.canSendAgian(9)) {
						GCanvas.me.msg.toSendState(9);
						return;
					} 
					break;
				}
			}

			if (comparePosition(new int[] { 282, 240, 482, 300 }, pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);

				if (Engine.checkGift()) {
					System.out.println("GCanvas.payMoney:"+GCanvas.payMoney);
					for(int i=0;i<GCanvas.getFlag.length;i++){
						if(GCanvas.getFlag[i] == 0 && GCanvas.payMoney >= GCanvas.getItems[i]){
							switch(i){
							case 0:
								Engine.addToBag(0, 0, 10, false, false);
								Engine.addToBag(0, 4, 10, false, false);
								formInfo = new String[] { "获得"+Engine.consum[0].name, "获得"+Engine.consum[4].name,};					
								GCanvas.setST(GCanvas.ST_INFOFORM1);
								break;
							case 1:
								Engine.addToBag(1, 2, 1, false, true);
								Engine.addToBag(1, 7, 1, false, true);
								formInfo = new String[] { "获得"+Engine.equip[2].name, "获得"+Engine.equip[7].name,};					
								GCanvas.setST(GCanvas.ST_INFOFORM1);
								break;
							case 2:
								Engine.addToBag(3, 3, 1, false, false);
								Engine.addToBag(3, 2, 1, false, false);
								formInfo = new String[] { "获得"+Engine.gem[3].name, "获得"+Engine.gem[2].name,};					
								GCanvas.setST(GCanvas.ST_INFOFORM1);
								break;
							}
							GCanvas.getFlag[i]++;
							break;
						}
					}
				} else {
					formInfo = new String[] { "消费4元可获得：", Engine.consum[0].name+" "+Engine.consum[4].name,
							"消费10元可获得：",Engine.equip[2].name+"    "+Engine.equip[7].name,
							"消费16元可获得：",Engine.gem[3].name+"    "+Engine.gem[2].name,};					
					GCanvas.setST(GCanvas.ST_INFOFORM1);
				}
			}
			freeBagFlag = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void smsShopCtrl(int[] pos) {
		if (comparePosition(smsPos, pos)) {
			smsDx = pos[0];
			smsDx2 = pos[0];
			isSmsMove = true;
		}
		if (comparePosition(new int[] { 282, 240, 482, 300 }, pos)) {
			freeBagFlag = true;
		}
	}

	static void smsShopMove(int[] pos) {
		if (comparePosition(smsPos, pos) && isSmsMove) {
			smsIncreaseX += (pos[0] - smsDx);
			smsDx = pos[0];
			if (smsIncreaseX < -1000) {
				smsIncreaseX = -200;
				smsIndex = 2;
			}
			if (smsIncreaseX > -200) {
				smsIncreaseX = -1000;
				smsIndex = 10;
			}
		} else {
			smsDx = pos[0];
			smsDxEnd();
		}
	}

	static void drawMMHero(Sprite f, int sX, int sY, short id) {
		// 绘制首页小人。
		int i = GCanvas.gameTime % 50;
		if (i <= 8) {
			i = 0;
		} else if (i < 12) {
			i = 1;
		} else if (i < 16) {
			i = 2;
		} else if (i < 20) {
			i = 3;
		} else if (i < 24) {
			i = 4;
		}

		int tempA = 255 - (GCanvas.gameTime % 50 < 24 ? (4 - i) * 40 : 50);
		if (tempA <= 0) {
			tempA = 0;
		} else if (tempA >= 255) {
			tempA = 255;
		}
		Tools.addImage(15, 21, 96 + sX, 206 + sY, Graphics.alfArray[tempA], (byte) 4,
				(byte) 0, id);
		Tools.addImage(15, 22, 96 + sX, sY
				+ (220 - (GCanvas.gameTime % 50 >= 24 ? (GCanvas.gameTime % 50 - 24) : 0) * 4), Graphics.alfArray[255], (byte) 4,
				(byte) 0, id);
		Tools.addImage(15, 23 + f.modle, 96 + sX + (f.modle == 0 ? -15 : -5), sY + 167, Graphics.alfArray[255],
				(byte) 4, (byte) 0, id);

		Tools.addImage(15, 15, 96 + sX, 240 + sY, (byte) 0, (byte) 0, id);
		Tools.addImage(15, 15, 28 + sX, 240 + sY, (byte) 0, (byte) 1, id);

		Tools.addImage(15, 14 +  f.modle * 2, 96 + sX, 275 + sY, (byte) 4, (byte) 0, id);
	}

	static void propDraw(Sprite f, int sX, int sY, short id) {
		Tools.addPane(sX + 165, sY + 100, 310, 180, id);
		for (int i = 0; i < 7; i++) {
			Tools.addImage(16, i +2, 175 + sX, sY + 114 + i * 22, (byte) 0, (byte) 0,
					id);
		}

		Tools.addNum(f.level, 15, 25, sX + 200, sY + 115, 10, -2, (byte) 0, id);
		Tools.addImage(16, 20, sX + (String.valueOf(f.level).length() - 1)*11 + 215, sY + 114, f.modle * 34, 0, 34, 17, (byte) 0,
				(byte) 0, id);

		Tools.addNum(f.skillPoints, 15, 12, sX + 240, sY + 255, 10, -2, (byte) 4,
				id);

		for (int i = 0; i < 3; i++) {
			int min = 0, max = 0;
			if (i == 0) {
				min = f.hp;
				max = f.hp_max;
			} else if (i == 1) {
				min = f.mp;
				max = f.mp_max;
			} else if (i == 2) {
				min = f.exp;
				max = f.exp_max;
			}
			if (i == 2) {
				// 经验显示为百分比，保留一位小数
				float a = max == 0 ? 0 : (min * 100) / 1f / max;
				int temp = (int) a;
				int temp2 = (int) (a * 10) % 10;
				Tools.addNum(temp, 15, 12, sX + 406 + 7, sY + 114 + 25 + i * 22, 10, -2, (byte) 6, id);
				Tools.addNum(temp2, 15, 12, sX + 425-9+1+6, sY + 114 + 25 + i * 22, 10, -2, (byte) 0, id);
				Tools.addImage(15, 11, sX + 405 + 7, sY + 114 + 25 +  i * 22, 52, 0, 13, 14, (byte) 0, (byte) 0, id);
				Tools.addImage(15, 11, sX + 428 + 7, sY + 114 + 25 +  i * 22, 39, 0, 13, 14, (byte) 0, (byte) 0, id);
			} else {
				Tools.addNum(min, 15, 12, sX + 409 + 1 +6, sY + 114 + 25 + i * 22, 10, -2, (byte) 6, id);
				Tools.addNum(max, 15, 12, sX + 425 - 11+1+6, sY + 114 + 25 + i * 22, 10, -2, (byte) 0, id);
				Tools.addImage(15, 11, sX + 405 + 7, sY + 114 + 25 +  i * 22, 0, 0, 13, 14, (byte) 0, (byte) 0,
						id);
			}

			Tools.addImage(16, 48, 212 + sX, sY + 114 + 22 + i * 22, (byte) 0, (byte) 0,
					id);

			if (max != 0)
				Tools.addImage(16, i + 44, 220 + sX, sY + 114 + 27+ i * 22,
						0, 0, min * 144 / max, 11, (byte) 0, (byte) 0, id);
		}
		for (int i = 0; i < 2; i++) {
			int min = 0, max = 0, min1 = 0, max2 = 0;
			if (i == 0) {
				min = f.atk;
				max = f.exAtk;
				min1 = f.critical;
				max2= f.exCri;
			} else if (i == 1) {
				min = f.def;
				max = f.exDef;
				min1 = f.luck;
			} 
			Tools.addNum(min, 15, 12, sX + 214 + i * 148, sY + 204, 10, -2, (byte) 0,
					id);
			Tools.addNum(min1, 15, 12, sX + 214 + i * 148, sY + 226, 10, -2, (byte) 0,
					id);

			Tools.addImage(16, 9 + i, sX + 323, sY + 114 + 22 * 4 + i * 22, (byte) 0, (byte) 0,
					id);
		}
	}
	
	static void propCtrl(int buttonId) {
	}
	static void drawRole1OrRole2(int a, int x, int y) {
		switch (a) {
		case 0:
			drawRoleModle(x, y, role1);
			break;
		case 1:
			drawRoleModle(x, y, role2);
			break;
		}
	}

	

	static void itemDraw(short lev) {
		if (goodsFlag) {
			goodsFlag = false;
		}
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (int i = 0; i < 4; i++) {
			Tools.addImage(16, 34, i % 2 * 103 + 21 + x, i / 2 * 95 + 101 + y,
					(byte) 0, (byte) 0, lev);
			Tools.addImage(16, 21, i % 2 * 103 + 31 + x, i / 2 * 95 + 111 + y,
					i * 23, 0, 23, 23, (byte) 0, (byte) 0, lev);
			if (equFlag[i]) {
				if (Engine.equip[finalEquipedIndex[i]].icon == 35)
					Tools.addImage(15, 34, i % 2 * 103 + 23 + x, i / 2 * 95
							+ 103 + y, (byte) 0, (byte) 0, lev);
				else
					Tools.addImage(11, 48, i % 2 * 103 + 23 + x, i / 2 * 95
							+ 103 + y, Engine.equip[finalEquipedIndex[i]].icon
							* 40, 0, 40, 40, (byte) 0, (byte) 0, lev);
			}
			if (i == onEquipIndex) {
				Tools.addImage(16, 42, i % 2 * 103 + 19 + x, i / 2 * 95 + 98
						+ y, (byte) 0, (byte) 0, lev);
			}
		}
		if (onEquipFlag) {
			infoRectDraw2(lev, onEquipType);
		}

		Tools.addPane(Map.setOffX + 175, Map.setOffY + 112, 282, 150, lev);
		byte u;
		byte v;
		for (int i = 0; i < 3; i++) {
			if (i == itemTotalIndex) {
				u = 0;
				v = 0;
			} else {
				u = 68;
				v = 42;
			}
			Tools.addImage(16, 26, i * 76 + 178 + x, y + 75, u, 0, 68, 34,
					(byte) 0, (byte) 0, lev);
			Tools.addImage(16, 25 - i, i * 76 + 190 + x, y + 85, v, 0, 42, 17,
					(byte) 0, (byte) 0, lev);
		}
		drawScrollBG(x + 430, y + 123, 13, 126, lev);
		byte temp;
		if (dy != 0)
			temp = 19;
		else
			temp = 0;
		Tools.addImage(16, 33, x + 427, itemY + y, temp, 0, 19, 54, (byte) 0,
				(byte) 0, lev);
		if (itemTotalIndex == 2 || goodsLen <= 0) {
			isBox = false;
			if (itemTotalIndex != 2)
				Tools.addImage(16, 37, x + 337, y + 262, isSellFlag ? 0 : 97, 0,
						97, 52, (byte) 0, (byte) 0, lev);
		} else {
			if (itemTotalIndex == 0) {
				isBox = false;
				Tools.addImage(16, 57, x + 202 - 0, y + 262,
						isUseOrUpdateFlag ? 0 : 97, 0, 97, 52, (byte) 0,
						(byte) 0, lev);
				Tools.addImage(16, 37, x + 337, y + 262, isSellFlag ? 0 : 97, 0,
						97, 52, (byte) 0, (byte) 0, lev);
			} else if (itemTotalIndex == 1 && itemSelectIndex >= 0
					&& itemSelectIndex < goodsLen) {
				try {
					if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[1])[itemSelectIndex])[1]) == Item.IT_BOX) {
						isBox = true;
						Tools.addImage(16, 57, x + 202 - 28, y + 262,
								isUseOrUpdateFlag && isUseOrUpdateFlag2 ? 0 : 97, 0,
								97, 52, (byte) 0, (byte) 0, lev);
						Tools.addImage(16, 58, x + 202 + 65, y + 262,
								isUseOrUpdateFlag && !isUseOrUpdateFlag2 ? 0 : 97,
								0, 97, 52, (byte) 0, (byte) 0, lev);
						Tools.addImage(16, 37, x + 337 + 24, y + 262,
								isSellFlag ? 0 : 97, 0, 97, 52, (byte) 0,
								(byte) 0, lev);
					} else if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[1])[itemSelectIndex])[1]) == Item.IT_EQUIP) {
						isBox = false;
						Tools.addImage(16, 58, x + 202, y + 262,
								isUseOrUpdateFlag ? 0 : 97, 0, 97, 52, (byte) 0,
								(byte) 0, lev);
						Tools.addImage(16, 37, x + 337, y + 262, isSellFlag ? 0 : 97, 0,
								97, 52, (byte) 0, (byte) 0, lev);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				isBox = false;
				Tools.addImage(16, 37, x + 337, y + 262, isSellFlag ? 0 : 97, 0,
						97, 52, (byte) 0, (byte) 0, lev);
			}
		}

		if (!isItemComplete)
			runItemList();
		Tools.addClip(x + 175, y + 120, 282, 134, lev);
		if (divice <= 0) {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; j++) {
					Tools.addImage(16, 41, j * 45 + 187 + x, i * 44 + 123 + y,
							(byte) 0, (byte) 0, lev);
				}
			}
		} else {
			if (lastitemTotalIndex == itemTotalIndex && isItemComplete)
				itemListDraw(lev);
		}

		Tools.restoreClip(lev);

		if (GCanvas.isLongPress && itemSelectIndex < goodsLen
				&& itemSelectIndex >= 0 && !goodsFlag)
			infoRectDraw(lev);
		goodsLen2 = goodsLen;

		if (isSell) {
			switch (itemListSt) {
			case 37:
				isDropDraw(lev);
				break;
			case 43:
				isDropDraw(lev);
				break;
			case 55:
				conSellDraw(lev);
				break;

			}
		}
		if (isUseOrUpdate) {
			switch (itemListSt) {
			case 38:
				preBoxUseDraw(lev);
				break;
			case 44:
				equipRacticeDraw(lev);
				break;
			case 45:
				boxUpgradeDraw(lev);
				break;
			case 46:
				boxUseDraw(lev);
				break;
			}
		}
		if (moveEquXYflag && !GCanvas.isLongPress) {
			if (itemSelectIndex < goodsLen && itemSelectIndex >= 0) {
				try {
					if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])[1]) == Item.IT_EQUIP) {
						equipReplaceDraw(lev);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	static void infoRectDraw(short lev) {
		String[] info;
		int add;
		int aIndex;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				if (!goodsFlag2) {
					add = Math.abs(itemDY) / 44;
					aIndex = i * 5 + j + add * 5;// 需要判断哪一格
					if (aIndex == itemSelectIndex
							&& itemSelectIndex < goodsLen) {
						int rectX = j * 45 + 232 + Map.setOffX;
						int rectY = i * 44 + 123 + Map.setOffY;
						int rectW = 175;
						int rectH = 90;
						info = getItemInfo();

						if (!info.equals(null)) {
							if (info.length == 1) {
								rectW = ((info[0].length() + 1) * 20);
								rectH = 40;
							}
							if (itemTotalIndex > 0) {
								info = splitLongString(info, 10);
							} else {
								info = splitLongString(info, 10);
							}
							if (info.length > 3) {
								rectH += (info.length - 3) * 21;
							}

							// Moves the box to the left of the cell when it would pass 480 on the
							// right. It is lifted when it would pass 280 at the bottom. Bounds are
							// measured relative to the screen offset.
							if (rectX + rectW - Map.setOffX > 480) {
								rectX -= (rectW + 45);
							}

							if (rectY + rectH - Map.setOffY > 280) {
								rectY -= (rectH - 44);
							}
							Tools.addMask(rectX, rectY, rectW, rectH, 6, 6,
									0x88144E48, lev, null, null);
							for (int n = 0; n < info.length; n++) {
														
									if (n == 0) {
										Tools.addColorString(info[n], rectW / 2
												+ rectX, rectY + 25, (byte) 3,
												0xff6600cc, -1, lev, 20);
									} else
										Tools.addColorString(info[n],
												rectX + 10, n * 21 + rectY + 22,
												(byte) 0, 0xff663300, 0xffffcc00,
												lev, 16);
								
							}
						}
						return;
					}
				} else
					return;
			}
		}
	}

	static void infoRectDraw2(short lev, int pos) {
		String[] info;
		{

			int rectX = pos % 2 * 103 + 66 + Map.setOffX;
			int rectY = pos / 2 * 95 + 101 + Map.setOffY;
			int rectW = 175;
			int rectH = 90;
			info = getItemInfo2(pos);

			if (!info.equals(null)) {
				if (info.length == 1) {
					rectW = ((info[0].length() + 1) * 20);
					rectH = 40;
				}
				if (itemTotalIndex > 0) {
					info = splitLongString(info, 10);
				} else {
					info = splitLongString(info, 11);
				}
				if (info.length > 3) {
					rectH += (info.length - 3) * 21;
				}

				if (rectX + rectW - Map.setOffX > 480) {
					rectX -= (rectW + 45);
				}

				if (rectY + rectH - Map.setOffY > 280) {
					rectY -= (rectH - 44);
				}
				Tools.addMask(rectX, rectY, rectW, rectH, 6, 6, 0x88144E48, lev + 10,
						null, null);

				for (int n = 0; n < info.length; n++) {
					if (n == 0) {
						Tools.addColorString(info[n], rectW / 2 + rectX, rectY
								+ 25, (byte) 3, 0xff6600cc, -1, lev + 10, 20);
					} else
						Tools.addColorString(info[n], rectX + 10,
								n * 21 + rectY + 22, (byte) 0, 0xff663300,
								0xffffcc00, lev + 10, 16);

				}
		}

	}

	}

	static String[] splitLongString(String strA, int splitStep) {
		String[] newStr;
		if (strA.length() > splitStep && splitStep > 0) {
			int totalLen = strA.length();
			int div = totalLen / splitStep;
			int mol = totalLen % splitStep;
			if (mol > 0)
				div++;
			newStr = new String[div];
			for (int n = 0; n < div; n++) {
				if (mol > 0 && n == div - 1) {
					newStr[n] = strA.substring(n * splitStep, strA.length());
					break;
				}
				newStr[n] = strA.substring(n * splitStep, n * splitStep
						+ splitStep);

			}

			return newStr;

		} else {
			newStr = new String[] { strA };
			return newStr;
		}

	}

	static String[] splitLongString(String[] strB, int splitStep) {
		if (strB != null) {
			int m, k;
			String[] a;
			int howBig = 0;
			for (m = 0; m < strB.length; m++) {
				int div = 0;
				int mol = 0;
				if (splitStep > 0) {
					div = strB[m].length() / splitStep;
					mol = strB[m].length() % splitStep;
				} else
					div++;
				// An empty string is still one piece.
				if (mol > 0 || div == 0)
					div++;
				howBig += div;
			}
			String[] newStr = new String[howBig];
			int index = 0;
			for (m = 0; m < strB.length; m++) {
				a = splitLongString(strB[m], splitStep);
				if (a != null) {
					for (k = 0; k < a.length; k++) {
						newStr[index] = a[k];
						index++;
					}
				}
			}
			return newStr;

		}
		return null;
	}

	static void itemListDraw(short lev) {
		for (int i = 0; i < divice * 3; i++) {
			int tempA = Map.setOffY + 123 + i * 44 + itemDY;
			for (int j = 0; j < 5; j++) {
				Tools.addImage(16, 41, Map.setOffX + 187 + j * 45, tempA,
						(byte) 0, (byte) 0, lev);
				if (goodsFlag2)
					continue;
				switch (itemTotalIndex) {
				case 0:
					if (i * 5 + j < goodsLen) {
						if (itemEquipArray[i * 5 + j] == 1)
							Tools.addImage(11, 47, Map.setOffX + 187 + j * 45,
									tempA, itemIconArray[i * 5 + j] * 40, 0, 40,
									40, (byte) 0, (byte) 0, lev);
						else if (itemEquipArray[i * 5 + j] == 2)
							Tools.addImage(11, 46, Map.setOffX + 187 + j * 45,
									tempA, itemIconArray[i * 5 + j] * 40, 0, 40,
									40, (byte) 0, (byte) 0, lev);
						Tools.addNum(itemNumArray[i * 5 + j], 11, 83, Map.setOffX
								+ 230 + j * 45, tempA + 2, 10, 1, (byte) 6, lev);
					}
					break;
				case 1:
					if (i * 5 + j < goodsLen) {
						if (itemNumArray[i * 5 + j] == 1) {
							if (itemIconArray[i * 5 + j] == 35)
								Tools.addImage(15, 34, Map.setOffX + 187 + j * 45,
										tempA, (byte) 0, (byte) 0, lev);
							else
								Tools.addImage(11, 48, Map.setOffX + 187 + j * 45,
										tempA, itemIconArray[i * 5 + j] * 40, 0,
										40, 40, (byte) 0, (byte) 0, lev);
							if (itemEquipArray[i * 5 + j] == 1) {
								drawString("E", Map.setOffX + 187 + j * 45
										+ 40, tempA + 48, 10, -1, lev, 10,
										(byte) 8, 18);
							} else {

								int type = Engine.getEquObj(
										Engine.getItem(itemEquipIconArray[i
												* 5 + j])).type;
								int profession = Engine.getEquObj(
										Engine.getItem(itemEquipIconArray[i
												* 5 + j])).profession;
								int level = Engine.getEquObj(
										Engine.getItem(itemEquipIconArray[i
												* 5 + j])).level;
								Sprite s = Engine.sprite[Engine.spriteIndex];
								boolean isAddPro = s.addProp(type, (short[]) Engine.bag
										.elementAt(itemEquipIconArray[i * 5
												+ j]));

								// usable equipment shows a marker only when it adds properties
								if (profession == Equipment.EP_ALL
										|| profession == heroIndex) {
									if (level <= s.level) {
										if (isAddPro)
											Tools.addImage(16, 11, Map.setOffX
																	+ 187
																	+ 40 + j
																	* 45, tempA,
															0, 0, 7, 11,
															(byte) 6, (byte) 0,
													lev);
									} else {
										Tools.addImage(16, 11, Map.setOffX + 187
														+ 40 + j * 45, tempA, 14,
												0, 7, 11, (byte) 6, (byte) 0, lev);
									}
								} else {
									Tools.addImage(16, 11, Map.setOffX + 187 + 40
											+ j * 45, tempA, 14, 0, 7, 11,
											(byte) 6, (byte) 0, lev);
								}

							}
						} else if (itemNumArray[i * 5 + j] == 2) {
							Tools.addImage(11, 45, Map.setOffX + 187 + j * 45,
									tempA, 40, 0, 40, 40, (byte) 0, (byte) 0,
									lev);
						}
					}
					break;
				case 2:
					if (i * 5 + j < goodsLen) {
						Tools.addImage(11, 49, Map.setOffX + 187 + j * 45,
								tempA, itemIconArray[i * 5 + j] * 40, 0, 40,
								40, (byte) 0, (byte) 0, lev);
						Tools.addNum(itemNumArray[i * 5 + j], 11, 83, Map.setOffX
								+ 230 + j * 45, tempA + 2, 10, 1, (byte) 6, lev);
					}
					break;
				}
				if (itemSelectIndex == i * 5 + j)
					Tools.addImage(16, 42, Map.setOffX + 183 + j * 45,
							tempA - 4, (byte) 0, (byte) 0, lev);
			}
		}
	}

	static void runItemList() {
		switch (itemTotalIndex) {
		case 0:
			short[] temp = Engine.getItemList(tempType[0]);
			short[] temp2 = Engine.getItemListIcon(tempType[0]);
			goodsLen = temp.length;
			model = goodsLen % 15;
			divice = goodsLen / 15;
			if (model > 0)
				divice++;
			itemIconArray = new int[goodsLen];
			itemNumArray = new int[goodsLen];
			itemEquipArray = new int[goodsLen];
			for (int n = 0; n < goodsLen; n++) {
				itemIconArray[n] = Engine.consum[temp2[n]].icon;
				itemNumArray[n] = Engine.getItemListNum(tempType[0])[n];
				if (Engine.getType(Engine.getItem(temp[n])[1]) == Item.IT_CON) {
					itemEquipArray[n] = 1;
				} else if (Engine.getType(Engine.getItem(temp[n])[1]) == Item.IT_GEM) {
					itemEquipArray[n] = 2;
				}
			}
			break;
		case 1:
			short[] temp3 = Engine.getEquipList(tempType[1]);
			short[] temp4 = Engine.getEquipListIcon(tempType[1]);
			itemEquipIconArray = temp3;
			goodsLen = temp3.length;
			model = goodsLen % 15;
			divice = goodsLen / 15;
			if (model > 0)
				divice++;
			itemIconArray = new int[goodsLen];
			itemNumArray = new int[goodsLen];
			itemEquipArray = new int[goodsLen];
			for (int n = 0; n < goodsLen; n++) {
				itemIconArray[n] = Engine.equip[temp4[n]].icon;
				if (Engine.getType(Engine.getItem(temp3[n])[1]) == Item.IT_EQUIP) {
					itemNumArray[n] = 1;
					itemEquipArray[n] = Engine.getItem(temp3[n])[5];
				} else if (Engine.getType(Engine.getItem(temp3[n])[1]) == Item.IT_BOX) {
					itemNumArray[n] = 2;
				}
			}

			break;
		case 2:
			goodsLen = Engine.getItemList(2).length;
			model = goodsLen % 15;
			divice = goodsLen / 15;
			if (model > 0)
				divice++;
			itemIconArray = new int[goodsLen];
			itemNumArray = new int[goodsLen];
			for (int n = 0; n < goodsLen; n++) {
				itemIconArray[n] = Engine.consum[Engine.getItemListIcon(2)[n]].icon;
				itemNumArray[n] = Engine.getItemListNum(2)[n];
			}
			break;
		}

		isItemComplete = true;

	}


	

	/** 物品类，开始点击物品条时 */
	static void itemPressed(int[] pos) {
		// 触摸其他控件使这个标志为false，以便这此控件不影响原面板
		onEquipFlag = false;

		if (isBox) {
			if (comparePosition(boxArray[2], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
				isSellFlag = true;
			}

			if (comparePosition(boxArray[1], pos) && (!isSell) && (!moveEquXYflag) && (!isUseOrUpdate)
					&& itemTotalIndex != 2) {
				isUseOrUpdateFlag = true;
				isUseOrUpdateFlag2 = false;
			}

			if (comparePosition(boxArray[0], pos) && (!isSell) && (!moveEquXYflag) && (!isUseOrUpdate)
					&& itemTotalIndex != 2) {
				isUseOrUpdateFlag = true;
				isUseOrUpdateFlag2 = true;
			}

		} else {
			if (comparePosition(itemCtrlArr[4], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
				isSellFlag = true;
			}

			if (comparePosition(itemCtrlArr[5], pos) && (!isSell) && (!moveEquXYflag) && (!isUseOrUpdate)
					&& itemTotalIndex != 2) {
				isUseOrUpdateFlag = true;
			}
		}
		increaceItemY = 0;
		GCanvas.isLongPress = false;
		moveEquXYflag = false;
		
		for (int i = 0; i < 3; i++) {
			if (comparePosition(itemCtrlArr[i], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
				itemY = 119;
				itemDY = 0;
				goodsFlag = true;
				lastitemTotalIndex = itemTotalIndex;
				itemTotalIndex = typeMotion[i];
				if (lastitemTotalIndex != itemTotalIndex) {
					goodsFlag2 = true;
					isItemComplete = false;
				}
				lastitemSelectIndex = 0;
				itemSelectIndex = -1;
				onEquipIndex = -1;
				// 播放声音
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 拖动物品条
		if (comparePosition(itemCtrlArr[3], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
			dy = pos[1];
		}
		// 物品选中
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				if (comparePosition(new int[] { j * 45 + 187, i * 44 + 123, j * 45 + 232,
						i * 44 + 167}, pos)
						&& (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
					GCanvas.isLongPress = true;
					int temp1 = Math.abs(itemDY) / 44;
					lastitemSelectIndex = itemSelectIndex;
					itemSelectIndex = i * 5 + j + temp1 * 5;
					onEquipIndex = -1;
					moveEquXYflag = true;
					moveDXY[0] = pos[0];
					moveDXY[1] = pos[1];
					equipRectX = 65;
					equipRectY = 0;
					// 播放声音
					try {
						GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		// 关于人物的装备，可以换掉。
		for (int i = 0; i < unEquipArr.length; i++) {
			if (comparePosition(unEquipArr[i], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
				// 播放声音
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				} catch (Exception e) {
					e.printStackTrace();
				}
				onEquipIndex = i;
				itemSelectIndex = -1;
				if (equFlag[i]) {
					// 按钮效果
					onEquipFlag = true;
					// 保存选中的装备栏位
					onEquipType = i;
				}
			}
		}
	}

	/** 物品类:当用户放开物品条时，对其位置进行微调，使其正好能显示两件物品为止,放开是执行 */
	static void itemReleased(int[] pos) {
		// 物品条拽动停止
		dy = 0;
		// 物品条的位置微调
		itemDYend();
		increaceItemY = 0;
		
		isSellFlag = false;
		isUseOrUpdateFlag = false;
		// 触摸物品条时实现高亮显示
		if (comparePosition(itemCtrlArr[3], pos) && (!isSell) && (!moveEquXYflag) && (!isUseOrUpdate)
				&& (lastitemSelectIndex != itemSelectIndex)) {
			int temp1 = itemSelectIndex % 5;
			int temp2 = itemSelectIndex / 5;
			if (temp1 != 0) {
				temp2++;
			}
			// 如果物品按下时在物品条范围内，就可以接受实现效果
			if (-itemDY <= temp2 * 44 && (divice - 1) * itemDY <= temp2 * 44) {
				GCanvas.isLongPress = true;
			}
		}

		if (isSell) {
			switch (itemListSt) {
			case 37:
				isDropCtrl(pos, 1);
				break;

			case 43:
				isDropCtrl(pos, 4);
				break;

			case 55:
				conSellCtrl(pos);
				break;

			case 68:

				break;	
				
			default:
				isSell = false;
			}

			lastitemSelectIndex = -1;
		}

		if (comparePosition(isBox ? boxArray[2] : itemCtrlArr[4], pos) && (!isSell) && (!isUseOrUpdate)
				&& (!moveEquXYflag)) {
			try {
				if (itemTotalIndex != 2) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isCanSee()) {
				isSell = true;
				itemListSt = 0;

				if (itemTotalIndex == 0) {
					itemListSt = 55;
				}

				if (itemTotalIndex == 1) {
					switch (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1])) {
					case Item.IT_EQUIP:
						if (Engine.getItemName(Engine
								.getItemObj((Engine.getItem(Engine.getEquipList(tempType
										[itemTotalIndex])[itemSelectIndex])))).equals("阿尔纳圣剑")) {
							isSell = false;
						} else {
							equipReplaceCtrl(3);
						}
						break;

					case Item.IT_BOX:
						boxCtrl(3);
						break;
					}
				}
			}
		}
		preBoxUseFlag = true;
		if (isUseOrUpdate) {
			switch (itemListSt) {
			case 38:
				preBoxUseCtrl(pos);
				break;

			case 44:
				equipRacticeCtrl(pos);
				break;

			case 45:
				boxUpgradeCtrl(pos);
				break;

			case 46:
				boxUseCtrl(pos);
				break;

			default:
				isUseOrUpdate = false;
				break;
			}
			lastitemSelectIndex = -1;
		}

		if (comparePosition(isBox ? boxArray[1] : itemCtrlArr[5], pos) && (!isSell) && (!moveEquXYflag)
				&& (!isUseOrUpdate) && itemTotalIndex != 2) {
			try {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 只对道具有效
			if (itemTotalIndex == 0 && isCanSee()) {
				if (itemEquipArray[itemSelectIndex] == 1) {
					Engine.useItem(Engine.getItem(Engine.getItemList(0)[itemSelectIndex]),
							Engine.sprite[Engine.spriteIndex]);
				}
				isItemComplete = false;
				if (goodsLen2 != goodsLen) { // 在使用道具中，物品的个数有可能改变
					goodsFlag = true;
				}
			}
			// 只对装备Type起作用
			if (itemTotalIndex == 1 && isCanSee()) {
				isUseOrUpdate = true;
				itemListSt = 0;
				switch (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1])) {
				case Item.IT_EQUIP:
					equipReplaceCtrl(2);
					break;

				case Item.IT_BOX:
					boxCtrl(2);
					break;

				}
			}
		}

		// 用于穿戴物品
		if ((lastitemSelectIndex == itemSelectIndex) && (isCanSee()) && !isSell && !isUseOrUpdate && preBoxUseFlag) {
			itemListSt = 0;
			GCanvas.isLongPress = false;
			switch (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1])) {
			case Item.IT_EQUIP:
				equipReplaceCtrl(2);
				break;
			}
		}

		if (isBox && comparePosition(boxArray[0], pos) && isCanSee() && !isSell && !isUseOrUpdate && preBoxUseFlag) {
			isUseOrUpdate = true;
			itemListSt = 38;
		}
		// 拖动装备到人物栏时穿戴
		try {
			if ((moveEquXYflag) && !isSell && !isUseOrUpdate && pos[0] < 180
					&& Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1]) == Item.IT_EQUIP) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTEQUIP);
				if (itemTotalIndex == 1) {
					equipReplaceCtrl(1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		lastitemTotalIndex = itemTotalIndex;
		goodsFlag2 = false;
		moveEquXYflag = false;
	}

	/** 物品类,判断选中的物品是否在当前显示范围内 */
	static boolean isCanSee() {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				int temp1 = Math.abs(itemDY) / 44;
				int a = i * 5 + j + temp1 * 5;
				if (a == itemSelectIndex && itemSelectIndex < goodsLen) {
					return true;
				}
			}
		}
		return false;
	}

	/** 物品类，当移动物品条时 */
	static void itemMove(int[] pos) {
		// 处理拖动物品显示框
		if (comparePosition(itemCtrlArr[3], pos) && !isSell && !isSellFlag && !isUseOrUpdate && !moveEquXYflag
				&& !isUseOrUpdateFlag) {
			// 如果物品超过15个
			if (goodsLen > 15) {
				
				// 物品条在范围内时才操作
				if (itemY >= 119 && itemY <= 199) {
					
					increaceItemY += pos[1] - dy;
					// 物品条跟随拽动
					itemY += pos[1] - dy;
					if (itemDY >= -divice * 88 + 44 && itemDY <= 0) {
						// 物品条作为比例尺，对物品条长度微调
						itemDY += (divice - 1) * (dy - pos[1]) * 132 / 80;
					}
					// 保证显示，在（-divice*88+44，0）的范围，包括偏移
					if (itemDY <= -divice * 88 + 44) {
						itemDY = -divice * 88 + 44;
					}
					if (itemDY >= 0) {
						itemDY = 0;
					}
				}
				dy = pos[1];  
				if (itemY <= 119) {
					itemY = 119;
				}
				if (itemY >= 199) {
					itemY = 199;
				}
			}
		} else {
			dy = 0;
		}

		// 装备随着手指移动而移动
		if (isCanSee() && moveEquXYflag)
			if (Math.abs(pos[0] - moveDXY[0]) > 10 || Math.abs(pos[1] - moveDXY[1]) > 10) {

				try {
					if (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1]) == Item.IT_EQUIP) {
						GCanvas.isLongPress = false;
						moveEquXY[0] = pos[0];
						moveEquXY[1] = pos[1];
					}
				} catch (Exception e) {
				}
		}

	}

	/** 物品类，当放开物品条时执行 */
	static void itemDYend() {
		int model3 = itemDY % 44;
		
		if (itemDY <= 0) {
			// 偏移先加后减
			if (model3 <= -22) {
				itemDY += Math.abs(model3);
				itemDY -= 44;
			} else {
				itemDY += Math.abs(model3);
			}
		} else {
			if (model3 >= 22) {
				itemDY -= model3;
				itemDY += 44;
			} else {
				itemDY -= model3;
			}
		}
		// 保证显示，在（-divice*88+44，0）的范围，包括偏移
		if (itemDY <= -divice * 88 + 44) {
			itemDY = -divice * 88 + 44;
			itemY = 199;
		}
		if (itemDY >= 0) {
			itemDY = 0;
			itemY = 119;
		}
		if (divice != 0)
			if (itemDY > -divice * 88 + 44 && itemDY < 0) {
				if (divice > 0) {
					itemY = 119 - itemDY * 80 / ((divice - 1) * 132);
				}
				// 改变物品条的位置
				if (itemY <= 119) {
					itemY = 119;
				}
				if (itemY >= 199) {
					itemY = 199;
				}
			}
	}

	/***************物品显示栏与信息***********************************/

	static String[] getItemDis(short[] item) {
		String[] temp = null;
		int type = Engine.getType(item[1]);
		int id = Engine.getID(item[1]);

		switch (type) {
		case 0:
			temp = getConsumDis(Engine.consum[id]);
			break;
		case 1:
			temp = getEquipDis(Engine.equip[id]);
			break;
		}

		return temp;
	}

	private static String[] getConsumDis(Consumable con) {

		String str = "" + getConsumRange(con) + getConsumType(con) + getConsumVaule(con);

		return GCanvas.changeString(str,maxChar);
	}

	private static String getConsumType(Consumable con) {
		return null;
	}

	private static String getConsumRange(Consumable con) {
		return "";
	}

	private static String getConsumVaule(Consumable con) {
		return null;
	}

	private static String getConsumAddProperty(int pro) {
		String[] TX_PROPERTY = { "物攻", "物防", "魔攻", "魔防", "生命上限", "魔法上限", "怒气上限" };
		return (pro >= 0 && pro < TX_PROPERTY.length) ? TX_PROPERTY[pro] : "";
	}
	static String[] getEquipDis(Equipment e) {
		Vector v = new Vector();
	
		v.addElement(new String(e.name + "    " + "等级：" + e.level));
		
		String sVaule = getEquipVaule(e);
		if (!sVaule.equals("")) {
			v.addElement(sVaule);
		}

		String[] str = new String[v.size()];
		for (int i = 0; i < str.length; i++) {
			str[i] = (String) v.elementAt(i);
		}

		return str;
	}
	private static String getEquipVaule(Equipment e) {
		return "";
	}

	static void getTaskDis(short[] task) {
		
	}

	static void upDateSkillDis() {
	}

	/** 取选中物品的描述信息 */
	static synchronized String[] getItemInfo() {
		if (itemSelectIndex >= 0) {
			int index = 0;
			int type = 0;

			// 如果是装备类
			if (itemTotalIndex == 1) {
				index = Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex];
				type = Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1]);
			
			} else if (itemTotalIndex == 0) {// 如果是物品种类类。
				index = Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex];
				type = Engine.getType((Engine.getItem(Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex]))[1]);

			} else if (itemTotalIndex == 2) {
				index = Engine.getItemList(itemTotalIndex)[itemSelectIndex];
				type = Engine.getType((Engine.getItem(Engine.getItemList(itemTotalIndex)[itemSelectIndex]))[1]);
			}
			
			num = 0;
			String[] infos = new String[11];
			String info = null;
			String atk = null;
			String pro = null;
			String def = null;
			String cri = null;
			String luck = null;
			String hpMax = null;
			String mpMax = null;
			String suoshu = null;
			switch (type) {
			case 3: 
			case 0:
				String name = Engine.getItemName(Engine.getItemObj(Engine.getItem(index)));
				info = Engine.getItemInfo(Engine.getItemObj(Engine.getItem(index)));
				infos[num] = name;
				break;
			case 1:

				name = Engine.getItemName(Engine.getItemObj(Engine.getItem(index)));
				
				Equipment e = Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				short[] ss = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);

				if (e.profession == Equipment.EP_MAN) {
					suoshu = "男主角专用";
				} else if(e.profession == Equipment.EP_WOMAN){
					suoshu = "女主角专用";
				}else {suoshu = "男女主角通用";}

				if (ss[3] > 0) {
					pro = "所有属性加成" + ss[3] + "%";
				}
				
				if (e.getAttack(ss[3], ss[4]) > 0)
					atk = "攻击+" + e.getAttack(ss[3], ss[4]) + " ";
				if (e.getDefense(ss[3], ss[4]) > 0)
					def = "防御+" + e.getDefense(ss[3], ss[4]) + " ";
				if (e.getCritical(ss[3], ss[4]) > 0)
					cri = "暴击+" + e.getCritical(ss[3], ss[4]) + " ";
				if (e.getLuck(ss[3], ss[4]) > 0)
					luck = "幸运+" + e.getLuck(ss[3], ss[4]) + " ";

				if (e.getHp(ss[3]) > 0)
					hpMax = "生命永久提高+" + e.getHp(ss[3]) + " ";

				if (e.getMp(ss[3]) > 0)
					mpMax = "魔法永久提高+" + e.getMp(ss[3]) + " ";

				info = "需要等级" + e.level;
				infos[num] = name;
				break;
				
			case 4:
				name = Engine.getItemName(Engine.getItemObj(Engine.getItem(index)));
				info = Engine.getItemInfo(Engine.getItemObj(Engine.getItem(index)));
				infos[num] = name;
				break;
				
			case 2:
				name = Engine.getItemName(Engine.getItemObj(Engine.getItem(index)));
				infos[num] = name;
				break;
			}

			if (info != null) {
				infos[++num] = info;
			}
			if (pro != null) {
				infos[++num] = pro;
			}

			if (suoshu != null) {
				infos[++num] = suoshu;
			}
			if (atk != null) {
				infos[++num] = atk;
			}
			if (def != null) {
				infos[++num] = def;
			}
			if (cri != null) {
				infos[++num] = cri;
			}
			if (luck != null) {
				infos[++num] = luck;
			}
			if (hpMax != null) {
				infos[++num] = hpMax;
			}
			if (mpMax != null) {
				infos[++num] = mpMax;
			}

			String[] aa = new String[num + 1];
			for (int i = 0; i < num + 1; i++) {
				aa[i] = infos[i];
			}
			infos = null;
			num = 0;
			return aa;
		}
		return null;
	}

	/** 取已穿戴装备的描述信息 */
	static synchronized String[] getItemInfo2(int pos) {

		num = 0;
		String[] infos = new String[11];
		String info = null;
		String atk = null;
		String pro = null;
		String def = null;
		String cri = null;
		String luck = null;
		String hpMax = null;
		String mpMax = null;
		String suoshu = null;
		Sprite sprite = Engine.sprite[Engine.spriteIndex];
		if (sprite.itemData[pos] != null) {
			Equipment e = Engine.getEquObj(sprite.itemData[pos]);
			String name = e.name;
			short[] ss = sprite.itemData[pos];
			
			if (e.profession == Equipment.EP_MAN) {
				suoshu = "男主角专用";
			} else if(e.profession == Equipment.EP_WOMAN) {
				suoshu = "女主角专用";
			} else {
				suoshu = "男女主角通用";
			}

			if (ss[3] > 0) {
				pro = "所有属性加成" + ss[3] + "%";
			}
			// 真实属性附加
			if (e.getAttack(ss[3], ss[4]) > 0)
				atk = "攻击+" + e.getAttack(ss[3], ss[4]) + " ";
			if (e.getDefense(ss[3], ss[4]) > 0)
				def = "防御+" + e.getDefense(ss[3], ss[4]) + " ";
			if (e.getCritical(ss[3], ss[4]) > 0)
				cri = "暴击+" + e.getCritical(ss[3], ss[4]) + " ";
			if (e.getLuck(ss[3], ss[4]) > 0)
				luck = "幸运+" + e.getLuck(ss[3], ss[4]) + " ";
			
			if (e.getHp(ss[3]) > 0)
				hpMax = "生命永久提高+" + e.getHp(ss[3]) + " ";

			if (e.getMp(ss[3]) > 0)
				mpMax = "魔法永久提高+" + e.getMp(ss[3]) + " ";

			info = "需要等级" + e.level;
			infos[num] = name;
		}
		if (info != null) {
			infos[++num] = info.trim();
		}
		
		if (pro != null) {
			infos[++num] = pro.trim();
		}
		if (suoshu != null) {
			infos[++num] = suoshu.trim();
		}
		if (atk != null) {
			infos[++num] = atk.trim();
		}
		if (def != null) {
			infos[++num] = def.trim();
		}
		if (cri != null) {
			infos[++num] = cri.trim();
		}
		if (luck != null) {
			infos[++num] = luck.trim();
		}
		if (hpMax != null) {
			infos[++num] = hpMax.trim();
		}
		if (mpMax != null) {
			infos[++num] = mpMax.trim();
		}

		String[] aa = new String[num + 1];
		for (int i = 0; i < num + 1; i++) {
			aa[i] = infos[i];
		}
		infos = null;
		num = 0;
		return aa;
	}


	static void itemInfoCtrl(int key) {
	}

	static void boxDraw() {
		int x = Map.setOffX + Map.screenWidth / 2;
		int y = Map.setOffY + (320 - boxMotion.length * gmBoxOffY) / 2;
		Tools.addMask(x - 93, y + 19, 186, 151, 0xbb000000, 10000);
		Tools.addRect(x - 93, y + 19, 186, 151, false, (byte) 0, 0xfff29f00,
				10000);
		for (int i = 0; i < boxMotion.length; i++) {
			if (i != boxIndex) {
				Tools.addImage(11, 74, x - 107 + 74 + 33, y + 30 + gmBoxOffY * i,
						(byte) 3, (byte) 0, 10000);
			}
		}
		Tools.addImage(11, 75, x - 107 + 74 + 33, y + 30 + gmBoxOffY * boxIndex,
				(byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 0, 0, 0,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 1, 0, 17,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 2, 0, 51,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 3, 0, 68,
				32, 17, (byte) 3, (byte) 0, 10000);
	}

	static void boxCtrl(int boxIndex) { // 宝箱选择
		switch (boxIndex) {
		case 1:
			itemListSt = 46;
			break;
		case 2:
			itemListSt = 45;
			break;
		case 3:
			itemListSt = 43;
			break;
		default:
			break;
		}
	}

	static void boxUseDraw(short lev) { // 打开宝箱显示效果
		count++;
		int x = Map.setOffX + 240;
		int y = Map.setOffY + 160;
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		short[] temp = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);

		if (count < 100) {
			ctrl = Tools.nextInt(0, 1);// 获得随机战利品种类
			switch (ctrl) {
			case 0:
				int consumableIndex = Tools.nextInt(0, Engine.box[temp[4]].getConsumable.length - 1);
				finalGet = Engine.box[temp[4]].getConsumable[consumableIndex];
				break;
			case 1:
				int equipmentIndex = Tools.nextInt(0,Engine.box[temp[4]].getEquipment.length - 1);
				finalGet = Engine.box[temp[4]].getEquipment[equipmentIndex];
				break;
			}
		}
		switch (ctrl) {
		case 0:
			finalName = Engine
					.getItemName(Engine.getItemObj(Item.IT_CON, finalGet));
			getIcon = Engine
					.getItemIcon(Engine.getItemObj(Item.IT_CON, finalGet));
			Tools.addImage(11, 47, x, y - 50, getIcon * 40, 0, 40, 40,
					(byte) 4, (byte) 0, lev);// 药品种类
			break;
		case 1:
			finalName = Engine.getItemName(Engine.getItemObj(Item.IT_EQUIP, finalGet));
			getIcon = Engine.getItemIcon(Engine.getItemObj(Item.IT_EQUIP, finalGet));
			Tools.addImage(11, 48, x, y - 50, getIcon * 40, 0, 40, 40,
					(byte) 4, (byte) 0, lev);// 装备种类
			break;
		}
		if (count < 100) {
			Tools.addRect(x - 75, y - 5, count * 150 / 100, 15, true, (byte) 2,
					0xff0000ff, lev);
		} else {
			Tools.addRect(x - 75, y - 5, 150, 15, true, (byte) 2, 0xff0000ff,
					lev);
		}
		Tools.addString(finalName, x, y + 20, (byte) 4, 0xff28d4ce, lev, 20);
	}

	static void boxUseCtrl(int[] pos) {
		try {
			if (count >= 100) {
				if (comparePosition(conSellArr[0], pos)) {// 确定
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
					Engine.addToBag(ctrl, finalGet, 1, false, true);
					GCanvas.setInfo(new String[] { "\u83b7\u5f97\u4e86#B" + finalName }, false);
					count = 0;
					Engine.dropItem(
							Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex], 1);
					Engine.setDefaultItem(1);
					isItemComplete = false;
					if (goodsLen2 != goodsLen) {
						goodsFlag = true;
					}
					lastitemSelectIndex = -1;
					isUseOrUpdate = false;
					preBoxUseFlag = false;
				}
				if (comparePosition(conSellArr[1], pos)) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
					lastitemSelectIndex = -1;
					count = 0;
					isUseOrUpdate = false;
					preBoxUseFlag = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void preBoxUseDraw(short lev) {
		int x = Map.setOffX + 240;
		int y = Map.setOffY + 160;
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		int index = Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex];
		String name = Engine.getItemName(Engine.getItemObj(
				Engine.getItem(index)));
		Tools.addColorString("\u662f\u5426\u4f7f\u7528", x, y - 55, (byte) 3, 0xff6600cc, 0xff15bbfe,
				lev, 20);
		Tools.addString(name, x, y, (byte) 3, 0xff28d4ce, lev, 18);
	}

	static void preBoxUseCtrl(int[] pos) {
		try {
			if (comparePosition(conSellArr[0], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				boxCtrl(1);
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
				isUseOrUpdate = false;
				preBoxUseFlag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void isDropDraw(short lev) {
		int x = Map.setOffX + 240;
		int y = Map.setOffY + 160;
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		price = Engine.getItemPrice(Engine.getItemObj(
				Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))) / 4;
		String name = Engine
				.getItemName(Engine.getItemObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])));
		System.out.println("price:" + price);
		Tools.addNum(price, 15, 12, x, y + 20, 10, 0, 0, 0.0f, (byte) 4, lev);
		Tools.addImage(14, 19, x - 45, y + 20, (byte) 4, (byte) 0, lev);
		Tools.addColorString("\u662f\u5426\u51fa\u552e", x, y - 55, (byte) 3, 0xff6600cc, 0xff15bbfe,
				lev, 20);
		Tools.addString(name, x, y - 15, (byte) 3, 0xff28d4ce, lev, 16);
	}

	static void isDropCtrl(int[] pos, int type) {
		try {
			if (comparePosition(conSellArr[0], pos)) {// 确定
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTMONEY);
				Engine.dropItem(
						Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex], 1);
				Engine.setDefaultItem(type);
				isSell = false;
				Engine.getMoney(price);
				isItemComplete = false;
				if (goodsLen2 != goodsLen) {
					goodsFlag = true;
				}
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
				isSell = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void boxUpgradeDraw(short lev) {
		int x = Map.setOffX + 240;
		int y = Map.setOffY + 160;
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		int index = Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex];
		String name = Engine.getItemName(Engine.getItemObj(
				Engine.getItem(index)));
		Box box = Engine.getBoxObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
		short temp[] = Engine
				.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
		int gemMaxNum = box.gemNumMax;// 可镶嵌的宝石最大值
		int num = Engine.getItemNum(0, 3, 4);// 有宝石的个数

		Tools.addColorString("\u662f\u5426\u5347\u7ea7", x, y - 55, (byte) 3, 0xff6600cc, 0xff15bbfe,
				lev, 20);
		Tools.addString(name, x, y - 25, (byte) 3, 0xff28d4ce, lev, 18);

		String racArray[] = { "\u6709\u5b9d\u7bb1\u4e4b\u77f3" + num + "\u4e2a",
				"\u5df2\u9576\u5d4c\u5b9d\u77f3" + (temp[4] + box.icon) + "/" + gemMaxNum,
				"\u5f53\u524d\u5b9d\u7bb1\u7b49\u7ea7\u4e3a" + (temp[4] + box.icon + 1) + "\u7ea7", "\u5b9d\u7bb1\u53471\u7ea7" };
		equipRacticeDisDraw(racArray, x, y, lev);
	}

	static void boxUpgradeCtrl(int[] pos) {
		try {
			if (comparePosition(conSellArr[0], pos)) {// 确定
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				short temp[] = Engine
						.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
				Box box = Engine.getBoxObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				if (temp[4] +box.icon >= box.gemNumMax) {
					GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5df2\u5347\u7ea7\u5230\u6700\u5927\u7b49\u7ea7\uff0c\u4e0d\u80fd\u518d\u5347\uff01" }, true);
					isUseOrUpdate = false;
					return;
				}
				if (Engine.getItemNum(0, 3, 4) == 0) {
					GCanvas.setInfo(new String[] { "\u5b9d\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5230\u5546\u57ce\u8d2d\u4e70\u5b9d\u77f3\uff01" }, true);
					isUseOrUpdate = false;
					return;
				}
				if(temp[4]+box.icon<box.gemNumMax){
						temp[4]++;
						Engine.dropItem(3, 4, 1);
						GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5347\u7ea7\u6210\u529f\uff01" }, false);
					};
				isUseOrUpdate = false;
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
				isUseOrUpdate = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int key = 0;
		switch (key) {// 键盘事件
		case GCanvas.KEY_RS:
			GCanvas.setST(GCanvas.ST_ITEM);
			break;
		case GCanvas.KEY_LS:
		case GCanvas.KEY_OK:
			short temp[] = Engine
					.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
			Box box = Engine.getBoxObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				if (temp[4] +box.icon >= box.gemNumMax) {
					GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5df2\u5347\u7ea7\u5230\u6700\u5927\u7b49\u7ea7\uff0c\u4e0d\u80fd\u518d\u5347\uff01" }, true);
					GCanvas.setST(GCanvas.ST_ITEM);

					break;
				}
				if (Engine.getItemNum(0, 3, 4) == 0) {
					GCanvas.setInfo(new String[] { "\u5b9d\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5230\u5546\u57ce\u8d2d\u4e70\u5b9d\u77f3\uff01" }, true);
					GCanvas.setST(GCanvas.ST_ITEM);
					break;
				}
				if (temp[4] +box.icon < box.gemNumMax) {
					temp[4]++;
					Engine.dropItem(3,4, 1);
					GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5347\u7ea7\u6210\u529f\uff01" }, false);
					GCanvas.setST(GCanvas.ST_ITEM);
				};
			break;
		default:
			break;
		}
	}

	static void useItemDraw(int lev) {
	}

	static void useItemCtrl(int key) {
	}

	static void equipDraw(int lev) {
	}

	static void equipCtrl(int key) {
	}

	private static void upDateEquipDis() {
		short[] temp = Engine.sprite[Engine.spriteIndex].itemData[equipIndex];
		if (temp == null) {
			dis = null;
		} else {
			dis = getItemDis(temp);
		}
	}

	static void equipRacticeDisDraw(String[] disArr, int x, int y, short lev) { // 显示装备修炼信息
		for (int i = 0; i < disArr.length; i++) {
			Tools.addColorString(disArr[i], x, y + i * 22, (byte) 3, 0xff663300,
					0xffffcc00, lev, 16);
		}
	}

	static void equipRacticeDraw(short lev) { // 装备修炼面板
		int x = Map.setOffX + 240;
		int y = Map.setOffY + 160;
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		int index = Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex];
		String name = Engine.getItemName(Engine
				.getItemObj(Engine.getItem(index)));
		Equipment equip = Engine
				.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
		short temp[] = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
		int gemType = equip.gemType;// 宝石类型
		int gemMaxNum = equip.gemNumMax;// 装备可镶嵌的宝石最大值
		int num = Engine.getItemNum(0, 3, gemType);// 有宝石的个数

		Tools.addColorString("\u662f\u5426\u5347\u7ea7", x, y - 55, (byte) 3, 0xff6600cc, 0xff15bbfe,
				lev, 20);
		Tools.addString(name, x, y - 25, (byte) 3, 0xff28d4ce, lev, 18);

		String racArray[] = new String[4];
		switch (gemType) {
		case 0: // att
			Gem gem = (Gem) Engine.getItemObj(Item.IT_GEM, gemType);
			int equTotalAtk = equip.getAttack(temp[3], temp[4]);
			int addAtk = gem.attackPer;
			racArray[0] = "\u6709\u653b\u51fb\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u653b\u51fb\u4e3a" + equTotalAtk;
			racArray[3] = "\u653b\u51fb+" + addAtk + "%";
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 1: // defense
			Gem gem1 = (Gem) Engine.getItemObj(Item.IT_GEM, gemType);
			int equTotalDef = equip.getDefense(temp[3], temp[4]);
			int addDef = gem1.defense;
			racArray[0] = "\u6709\u9632\u5fa1\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u9632\u5fa1\u4e3a" + equTotalDef;
			racArray[3] = "\u9632\u5fa1+" + addDef;
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 2: // critical
			Gem gem2 = (Gem) Engine.getItemObj(Item.IT_GEM, gemType);
			int equTotalCri = equip.getCritical(temp[3], temp[4]);
			int addCri = gem2.critical;
			racArray[0] = "\u6709\u66b4\u51fb\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u66b4\u51fb\u4e3a" + equTotalCri;
			racArray[3] = "\u66b4\u51fb+" + addCri;
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 3: // luck
			Gem gem3 = (Gem) Engine.getItemObj(Item.IT_GEM, gemType);
			int equTotalLuck = equip.getLuck(temp[3], temp[4]);
			int addLuck = gem3.luck;
			racArray[0] = "\u6709\u5e78\u8fd0\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u5e78\u8fd0\u4e3a" + equTotalLuck;
			racArray[3] = "\u5e78\u8fd0+" + addLuck;
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		}
	}

	static void equipRacticeCtrl(int[] pos) {
		try {
			if (comparePosition(conSellArr[0], pos)) {// 确定
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				Equipment equip = Engine
						.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				short temp[] = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
				if (Engine.getItemNum(0, 3, equip.gemType) <= 0) {
					GCanvas.setInfo(new String[] { "\u5b9d\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5230\u5546\u5e97\u8d2d\u4e70\uff01" }, true);
					isUseOrUpdate = false;
					return;
				}

				if (temp[4] >= equip.gemNumMax) {
					GCanvas.setInfo(new String[] { "\u88c5\u5907\u5df2\u5347\u7ea7\u5230\u6700\u5927\u7b49\u7ea7\uff0c\u4e0d\u80fd\u518d\u5347\u7ea7\uff01" }, true);
					isUseOrUpdate = false;
					return;
				}
				if (Engine.getItemNum(0, 3, equip.gemType) > 0 && temp[4] < equip.gemNumMax) {// 可以升级
					GCanvas.setInfo(new String[] { "\u88c5\u5907\u5347\u7ea7\u6210\u529f\uff01" }, false);
					temp[4]++;
					Engine.dropItem(3, equip.gemType, 1);
					if (temp[5] == 1) {// 如果该装备已装备。。则需改装备参数
						Sprite sprite = Engine.sprite[Engine.spriteIndex];
						int type = equip.type;
						Engine.unEquip(sprite, type);
                        Engine.equip(sprite, type, temp);
						sprite.getFighterVaule();
					}
				}
				isItemComplete = false;
				isUseOrUpdate = false;
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
				isUseOrUpdate = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void equipReplaceDraw(short lev) {
		int icon = Engine.equip[Engine.getEquipListIcon(tempType[1])[itemSelectIndex]].icon;
		Tools.addImage(11, 48, moveEquXY[0], moveEquXY[1], icon * 40, 0, 40, 40, (byte) 0, (byte) 0, lev);// 添加移动装备
		equipRectDraw(moveEquXY[0], moveEquXY[1], lev);
	}

    

    static void equipRectDraw(int mx, int my, short lev) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 5; j++) {
                if (goodsFlag2) break;
                if ((i * 5 + j) + ((Math.abs(itemDY) / 44) * 5) == itemSelectIndex && itemSelectIndex < goodsLen) {
                    final int w = 175;
                    int h = 90;
                    final int type = Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])).type;
                    final String[][] info = Engine.sprite[Engine.spriteIndex].compareProp(type, (short[]) Engine.bag.elementAt(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
                    if (!info.equals(null)) {
                        if (info.length > 3) {
                            h += (info.length - 3) * 21;
                        }
                        if (mx + w > 480) {
                            equipRectX = -(w + 25);
                        }
                        if (mx - w < 0) {
                            equipRectX = 65;
                        }
                        if (my + h > 320) {
                            equipRectY = -(h - 44);
                        }
                        if (my - h < 0) {
                            equipRectY = 0;
                        }
                        Tools.addMask(mx + equipRectX, my + equipRectY, w, h, 6, 6, 0x88144E48, lev, null, null);
                        for (int n = 0; n < info.length; n++) {
                            if (n == 0) {
                                Tools.addColorString(info[n][0], mx + equipRectX + w / 2, my + equipRectY + 25, (byte) 3, 0xff6600cc, 0xffffffff, lev, 20);
                            } else {
                                Tools.addColorString(info[n][0], mx + equipRectX + 10, my + equipRectY + n * 21 + 22, (byte) 0, 0xff663300, 0xffffcc00, lev, 16);
                                int len1 = info[n][0].length();
                                if (Boolean.valueOf(info[n][3])) {
                                    Tools.addColorString("(", mx + equipRectX + len1 * 13 + 2, my + equipRectY + n * 21 + 22, (byte) 0, 0xff054194, 0xff0060e0, lev, 16);
                                    Tools.addImage(16, 11, mx + equipRectX + len1 * 13 + 8, my + equipRectY + n * 21 + 22, 0, 0, 7, 11, (byte) 0, (byte) 0, lev);
                                    Tools.addColorString(info[n][1] + ")", mx + equipRectX + len1 * 13 + 16, my + equipRectY + n * 21 + 22, (byte) 0, 0xff054194, 0xff0060e0, lev, 16);
                                } else {
                                    Tools.addString("(", mx + equipRectX + len1 * 13 + 2, my + equipRectY + n * 21 + 22, (byte) 0, 0xffff0000, lev, 16);
                                    Tools.addImage(16, 11, mx + equipRectX + len1 * 13 + 8, my + equipRectY + n * 21 + 22, 7, 0, 7, 11, (byte) 0, (byte) 0, lev);
                                    Tools.addString(info[n][1] + ")", mx + equipRectX + len1 * 13 + 16, my + equipRectY + n * 21 + 22, (byte) 0, 0xffff0000, lev, 16);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    static void equipReplaceCtrl(int equIndex) {
        switch (equIndex) {
            case 1://装备
                final short[] temp = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
                if (temp[5] == 1) {
                    GCanvas.setInfo(new String[]{"不能装备已在使用的装备"}, true);
                    return;
                }
                Sprite f = Engine.sprite[Engine.spriteIndex];
                if (isIn) {
                    if (Engine.canUseEqu(Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])), f)) {
                        equipIndex = Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])).type;
                        selectEqu = true;
                        isIn = false;
                    }
                }
                if (!isIn) {
                    selectEqu = false;
                    switch (equipIndex) {
                        case 0:
                            equFlag[0] = true;
                            finalEquipedIndex[0] = Engine.getEquipListIcon(tempType[itemTotalIndex])[itemSelectIndex];
                            break;
                        case 1:
                            equFlag[1] = true;
                            finalEquipedIndex[1] = Engine.getEquipListIcon(tempType[itemTotalIndex])[itemSelectIndex];
                            break;
                        case 2:
                            equFlag[2] = true;
                            finalEquipedIndex[2] = Engine.getEquipListIcon(tempType[itemTotalIndex])[itemSelectIndex];
                            break;
                        case 3:
                            equFlag[3] = true;
                            finalEquipedIndex[3] = Engine.getEquipListIcon(tempType[itemTotalIndex])[itemSelectIndex];
                            break;
                    }
                    isItemComplete = false;
                    Engine.equip(f, equipIndex, Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
                    f.getFighterVaule();
                    isIn = true;
                    GCanvas.setInfo(new String[]{"装备成功！"}, false);
                }
                break;
            case 2:
                itemListSt = 44;
                break;
            case 3://卖出
                final short[] temp1 = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
                if (temp1[5] == 1) {
                    GCanvas.setInfo(new String[]{"不能卖出已在使用的装备"}, true);
                    return;
                }
                itemListSt = 37;
                break;
        }
    }

    /**
     * 获得被动技能信息
     * @param p_index 下标
     * @return 被动技能信息
     */
    static synchronized String[] getPassivityInfo(int p_index) {
        String[] p_Infos = new String[5];
        int p_num = 0;
        byte dj = (byte) Engine.sprite[Engine.spriteIndex].passiveSkill[1][p_index];
        String p_name = Engine.ps[p_index].name;
        p_Infos[p_num] = p_name;
        if (p_index < 4) {//前四个 加 点
            if (dj == 0) {
                p_num++;
                p_Infos[p_num] = "下级" + p_name + Engine.ps[p_index].getVaule(dj + 1);
            } else if (dj == Engine.ps[p_index].level_max) {
                p_num++;
                p_Infos[p_num] = "本级" + p_name + Engine.ps[p_index].getVaule(dj);
                p_num++;
                p_Infos[p_num] = "已到最高等级!";
            } else {
                p_num++;
                p_Infos[p_num] = "本级" + p_name + Engine.ps[p_index].getVaule(dj);
                p_num++;
                p_Infos[p_num] = "下级" + p_name + Engine.ps[p_index].getVaule(dj + 1);
            }
        } else { //后四个 加 % 号
            if (dj == 0) {
                p_num++;
                p_Infos[p_num] = "下级" + p_name + Engine.ps[p_index].getVaule(dj + 1) + "%";
            } else if (dj == Engine.ps[p_index].level_max) {
                p_num++;
                p_Infos[p_num] = "本级" + p_name + Engine.ps[p_index].getVaule(dj) + "%";
                p_num++;
                p_Infos[p_num] = "已到最高等级!";
            } else {
                p_num++;
                p_Infos[p_num] = "本级" + p_name + Engine.ps[p_index].getVaule(dj) + "%";
                p_num++;
                p_Infos[p_num] = "下级" + p_name + Engine.ps[p_index].getVaule(dj + 1) + "%";
            }
        }
        String[] pa = new String[p_num + 1];
        for (int i = 0; i < p_num + 1; i++) {
            pa[i] = p_Infos[i];
        }
        p_Infos = null;
        return pa;
    }

    /**
     * 获得主动技能技能描述
     * @param i_Idex 下标
     * @return String[] 主动技能技能描述
     */
    static synchronized String[] getInitiativeInfo(int i_Idex) {
        String[] ia;
        String[] i_Infos = new String[10];
        int i_num = 0;
        String i_name;
        byte dj = (byte) Engine.sprite[Engine.spriteIndex].initiativeSkill[1][i_Idex];
        i_name = Engine.is[i_Idex].name;
        i_Infos[i_num] = i_name;
        if (dj == 0) {//下级
            if (Engine.is[i_Idex].reduceUpValue > 0) {
                i_num++;
                i_Infos[i_num] = "下级消耗怒气" + Engine.is[i_Idex].getMpValue(dj + 1);
            }
            if (Engine.is[i_Idex].upVaule > 0) {
                i_num++;
                i_Infos[i_num] = "攻击加" + Engine.is[i_Idex].getVaule(dj + 1) + "%";
            }
            if (Engine.is[i_Idex].atkUpVaule > 0) {
                i_num++;
                i_Infos[i_num] = "附加攻击力" + Engine.is[i_Idex].getAtkValue(dj + 1);
            }
        } else if (dj == Engine.is[i_Idex].level_max) { //最高级
            if (Engine.is[i_Idex].reduceBaseValue > 0) {
                i_num++;
                i_Infos[i_num] = "本级消耗怒气" + Engine.is[i_Idex].getMpValue(dj);
            }
            if (Engine.is[i_Idex].baseVaule > 0) {
                i_num++;
                i_Infos[i_num] = "攻击加" + Engine.is[i_Idex].getVaule(dj) + "%";
            }
            if (Engine.is[i_Idex].atkBaseVaule > 0) {
                i_num++;
                i_Infos[i_num] = "附加攻击力" + Engine.is[i_Idex].getAtkValue(dj);
            }
            i_num++;
            i_Infos[i_num] = "已到最高等级！";
        } else {
            if (Engine.is[i_Idex].reduceBaseValue > 0) {
                i_num++;
                i_Infos[i_num] = "本级消耗怒气" + Engine.is[i_Idex].getMpValue(dj);
            }
            if (Engine.is[i_Idex].baseVaule > 0) {
                i_num++;
                i_Infos[i_num] = "攻击加" + Engine.is[i_Idex].getVaule(dj) + "%";
            }
            if (Engine.is[i_Idex].atkBaseVaule > 0) {
                i_num++;
                i_Infos[i_num] = "附加攻击力" + Engine.is[i_Idex].getAtkValue(dj);
            }
            if (Engine.is[i_Idex].reduceUpValue > 0) {
                i_num++;
                i_Infos[i_num] = "下级消耗怒气" + Engine.is[i_Idex].getMpValue(dj + 1);
            }
            if (Engine.is[i_Idex].upVaule > 0) {
                i_num++;
                i_Infos[i_num] = "攻击加" + Engine.is[i_Idex].getVaule(dj + 1) + "%";
            }
            if (Engine.is[i_Idex].atkUpVaule > 0) {
                i_num++;
                i_Infos[i_num] = "附加攻击力" + Engine.is[i_Idex].getAtkValue(dj + 1);
            }
        }
        ia = new String[i_num + 1];
        for (int i = 0; i < i_num + 1; i++) {
            ia[i] = i_Infos[i];
        }
        i_Infos = null;
        return ia;
    }

    static synchronized void skillInfoRectDraw(int x, int y, int index, boolean isInitiative, short lev) {
        int w = 175, h = 90;
        lev += 10;
        final String[] skillInfo;
        if (isInitiative) {
            skillInfo = getInitiativeInfo(index);
        } else {
            skillInfo = getPassivityInfo(index);
        }
        if (!skillInfo.equals(null)) {
            final String[] skillInfo1 = splitLongString(skillInfo, 11);
            if (skillInfo1.length > 3) {
                h += (skillInfo1.length - 3) * 21;
            }
            if (x - Map.setOffX + w > 380) {
                skillRectX = -(w + 24);
            }
            if (x - Map.setOffX - w < 80) {
                skillRectX = 24;
            }
            if (y - Map.setOffY + h > 220) {
                skillRectY = -(h - 24);
            }
            if (y - Map.setOffY - h < -10) {
                skillRectY = -24;
            }
            Tools.addMask(x + skillRectX, y + skillRectY, w, h, 6, 6, 0x88144E48, lev, null, null);
            for (int n = 0; n < skillInfo1.length; n++) {
                if (n == 0) {
                    Tools.addColorString(skillInfo1[n], x + skillRectX + w / 2, y + skillRectY + 25, (byte) 3, 0xff6600cc, 0xffffffff, lev, 20);
                } else {
                    Tools.addColorString(skillInfo1[n], x + skillRectX + 10, y + skillRectY + n * 21 + 22, (byte) 0, 0xff663300, 0xffffcc00, lev, 16);
                }
            }
        }
    }

    static void drawInitiativeSkill(int x, int y, Sprite hero, short lev) {
        final int[] i_degrees = {0, x - Map.setOffX, y - Map.setOffY};
        int ratateSpace = 0;
        if (rotateIndex >= 180) {
            rotateIndex = 0;
        }
        rotateIndex++;
        i_degrees[0] = rotateIndex * 2;
        Tools.addImage(16, 35, x, y, (byte) 4, (byte) 0, lev, i_degrees);
        ratateSpace = 70;
        for (int i = 0; i < offSetXY.length; i++) {
            offSetXY[i] = Tools.getDegreesXYOfSpace(i * 90 + 45, ratateSpace);
            Tools.addImage(16, 34, offSetXY[i][0] + x, offSetXY[i][1] + y, (byte) 4, (byte) 0, lev);
            if (hero.initiativeSkill[1][i] > 0) {
                Tools.addImage(14, i + 1, offSetXY[i][0] + x, offSetXY[i][1] + y, (byte) 4, (byte) 0, lev);
            } else {
                Tools.addImage(14, i + 1, x + offSetXY[i][0], y + offSetXY[i][1], true, (byte) 4, (byte) 0, lev);
            }
            Tools.addNum(Engine.is[i].level_max, 11, 83, offSetXY[i][0] + x + 4, offSetXY[i][1] + y + 18, 10, 1, (byte) 2, lev);
            Tools.addImage(11, 69, offSetXY[i][0] + x + 1, offSetXY[i][1] + y + 18, 69, 0, 4, 7, (byte) 8, (byte) 0, lev);
            Tools.addNum(hero.initiativeSkill[1][i], 11, 83, offSetXY[i][0] + x - 5, offSetXY[i][1] + y + 18, 10, 0, (byte) 8, lev);
            initiativeArray[i] = new int[]{offSetXY[i][0] + x - 22 - Map.setOffX, offSetXY[i][1] + y - 22 - Map.setOffY, offSetXY[i][0] + x + 22 - Map.setOffX, offSetXY[i][1] + y + 22 - Map.setOffY};
        }
        if (initiativeIndex >= 0 && initiativeIndex < offSetXY.length) {
            Tools.addImage(16, 42, x + offSetXY[initiativeIndex][0], y + offSetXY[initiativeIndex][1], (byte) 4, (byte) 0, lev);
            if (isShowSkillInfo) {
                skillInfoRectDraw(offSetXY[initiativeIndex][0] + x, offSetXY[initiativeIndex][1] + y, initiativeIndex, true, lev);
            }
        }
        Tools.addImage(16, 12, x, y - 90, (byte) 4, (byte) 0, lev);
    }

    static void drawPassivitySkill(int x, int y, Sprite hero, short lev) {
        int[] p_degrees = {0, x - Map.setOffX, y - Map.setOffY};
        int ratateSpace = 0;
        p_degrees[0] = -rotateIndex * 2;
        Tools.addImage(16, 36, x, y, (byte) 4, (byte) 0, lev, p_degrees);
        ratateSpace = 75;
        for (int i = 0; i < offSetXY2.length; i++) {
            offSetXY2[i] = Tools.getDegreesXYOfSpace(360 - i * 45, ratateSpace);
            Tools.addImage(16, 34, offSetXY2[i][0] + x, offSetXY2[i][1] + y, (byte) 4, (byte) 0, lev);
            if (hero.passiveSkill[1][i] > 0) {
                Tools.addImage(16, i + 49, offSetXY2[i][0] + x, offSetXY2[i][1] + y, (byte) 4, (byte) 0, lev);
            } else {
                Tools.addImage(16, i + 49, x + offSetXY2[i][0], y + offSetXY2[i][1], true, (byte) 4, (byte) 0, lev);
            }

            Tools.addNum(Engine.ps[i].level_max, 11, 83, offSetXY2[i][0] + x + 4, offSetXY2[i][1] + y + 18, 10, 1, (byte) 2, lev);
            Tools.addImage(11, 69, offSetXY2[i][0] + x + 1, offSetXY2[i][1] + y + 18, 69, 0, 4, 7, (byte) 8, (byte) 0, lev);
            Tools.addNum(hero.passiveSkill[1][i], 11, 83, offSetXY2[i][0] + x - 5, offSetXY2[i][1] + y + 18, 10, 1, (byte) 8, lev);
            passivityArray[i] = new int[]{offSetXY2[i][0] + x - 20 - Map.setOffX, offSetXY2[i][1] + y - 20 - Map.setOffY, offSetXY2[i][0] + x + 20 - Map.setOffX, offSetXY2[i][1] + y + 20 - Map.setOffY};
        }
        if (passivityIndex >= 0 && passivityIndex < offSetXY2.length) {
            Tools.addImage(16, 42, x + offSetXY2[passivityIndex][0], y + offSetXY2[passivityIndex][1], (byte) 4, (byte) 0, lev);
            if (isShowSkillInfo) {
                skillInfoRectDraw(offSetXY2[passivityIndex][0] + x, offSetXY2[passivityIndex][1] + y, passivityIndex, false, lev);
            }
        }
        Tools.addImage(16, 13, x, y - 110, (byte) 4, (byte) 0, lev);
    }

    static void skillDraw(short lev) {
        int x = Map.screenWidth / 2 + Map.setOffX;
        int y = Map.screenHeight / 2 + Map.setOffY;
        final Sprite f = Engine.sprite[Engine.spriteIndex];
        drawInitiativeSkill(x - 108, y + 35, f, lev);
        drawPassivitySkill(x + 105, y + 35, f, lev);
        Tools.addImage(16, 14, x - 15, y + 130, (byte) 4, (byte) 0, lev);
        Tools.addNum(f.skillPoints, 15, 12, x + 30, y + 130 - 7, 10, 0, (byte) 0, lev);

        Tools.addImage(16, 0, x - 200, y + 128, initiativeFlag ? 46 : 0, 0, 46, 47, (byte) 4, (byte) 0, lev);
        Tools.addImage(16, 1, x + 200, y + 128, passivityFlag ? 46 : 0, 0, 46, 47, (byte) 4, (byte) 0, lev);

    }

    static void setRoleModleStatus() {
        if (heroIndex == 0) {
            if (skillTotalIndex == 0 && role1.curStates == Sprite.ST_STOP) {
                switch (skillSelectIndex) {
                    case 0:
                        role1.setStates(Sprite.ST_SKILL3);
                        break;
                    case 1:
                        role1.setStates(Sprite.ST_SKILL1);
                        break;
                    case 2:
                        role1.setStates(Sprite.ST_SKILL2);
                        break;
                    case 3:
                        role1.setStates(Sprite.ST_SKILL4);
                        break;
                }
            }
        } else {
            if (skillTotalIndex == 0 && role2.curStates == Sprite.ST_STOP) {
                switch (skillSelectIndex) {
                    case 0:
                        role2.setStates(Sprite.ST_SKILL3);
                        break;
                    case 1:
                        role2.setStates(Sprite.ST_SKILL1);
                        break;
                    case 2:
                        role2.setStates(Sprite.ST_SKILL2);
                        break;
                    case 3:
                        role2.setStates(Sprite.ST_SKILL4);
                        break;
                }
            }
        }
    }


	static void skillPressed(int[] pt) {
		try {
			isShowSkillInfo = false;
			for (int i = 0; i < initiativeArray.length; i++) {
				if (comparePosition(initiativeArray[i], pt)) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
					passivityIndex = -1;
					initiativeIndex = i;
					skillRectX = 0;
					skillRectY = -24;
					isShowSkillInfo = true;
				}
			}
			for (int i = 0; i < passivityArray.length; i++) {
				if (comparePosition(passivityArray[i], pt)) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
					initiativeIndex = -1;
					passivityIndex = i;
					skillRectX = 0;
					skillRectY = -24;
					isShowSkillInfo = true;
				}
			}
			if (comparePosition(addOrSubArray[0], pt)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				initiativeFlag = true;
			}
			if (comparePosition(addOrSubArray[1], pt)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				passivityFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void skillReleased(int[] pt) {
		Sprite sp = Engine.sprite[Engine.spriteIndex];
		initiativeFlag = false;
		passivityFlag = false;
		if (comparePosition(addOrSubArray[0], pt)) {
			if (GCanvas.systemEvent == GCanvas.SYS_NULL) {
				if (sp.skillPoints > 0) {
					if (initiativeIndex >= 0
							&& initiativeIndex < offSetXY.length) {
						if (sp.initiativeSkill[1][initiativeIndex] == Engine.is[initiativeIndex].level_max) {
							GCanvas.setInfo(new String[] { "该技能已升至最高等级！" },
									true);
							return;
						}
						sp.initiativeSkill[1][initiativeIndex]++;
						sp.skillPoints--;
						GCanvas.setInfo(new String[] { "加点成功！" }, false);
					} else if (passivityIndex >= 0
							&& passivityIndex < offSetXY2.length) {
						if (sp.passiveSkill[1][passivityIndex] == Engine.ps[passivityIndex].level_max) {
							GCanvas.setInfo(new String[] { "该技能已升至最高等级！" },
									true);
							return;
						}
						sp.passiveSkill[1][passivityIndex]++;
						sp.getFighterVaule();
						sp.skillPoints--;
						GCanvas.setInfo(new String[] { "加点成功！" }, false);
					} else {
						GCanvas.setInfo(new String[] { "请选择技能！" }, false);
					}
				} else {
					if (Engine.bigGameRank != 0) {
						if (Message.canSendAgian(9)) {
							GCanvas.me.msg.toSendState(9);
						}
					}
					return;
				}
			}
		}
		if (comparePosition(addOrSubArray[1], pt)) {
			if (GCanvas.systemEvent == GCanvas.SYS_NULL) {
				if (initiativeIndex >= 0 && initiativeIndex < offSetXY.length) {
					if (sp.initiativeSkill[1][initiativeIndex] == 0) {
						GCanvas.setInfo(new String[] { "你还没有修炼该技能，无法遗忘！" },
								true);
					} else {
						GCanvas.skillType = 0;
						GCanvas.skillIndex = (byte) initiativeIndex;
						skillUpdateIndex = 0;
						if (Engine.bigGameRank == 0) {
							GCanvas.setInfo(new String[] { "试玩关无法遗忘技能！" }, true);
						} else {
							if (Message.canSendAgian(6)) {
								GCanvas.me.msg.toSendState(6);
							}
						}
					}
				} else if (passivityIndex >= 0
						&& passivityIndex < offSetXY2.length) {
					if (sp.passiveSkill[1][passivityIndex] == 0) {
						GCanvas.setInfo(new String[] { "你还没有修炼该技能，无法遗忘！" },
								true);
					} else {
						GCanvas.skillType = 1;
						GCanvas.skillIndex = (byte) passivityIndex;
						skillUpdateIndex = 0;
						if (Engine.bigGameRank == 0) {
							GCanvas.setInfo(new String[] { "试玩关无法遗忘技能！" }, true);
						} else {
							if (Message.canSendAgian(6)) {
								GCanvas.me.msg.toSendState(6);
							} else {
								GCanvas.setInfo(new String[] { "遗忘成功！" }, false);
							}
						}
					}
				} else {
					GCanvas.setInfo(new String[] { "请选择技能！" }, false);
				}
			}
		}
	}

	static void skillMove(int[] pt) {

	}

	static void systemSetupDraw(int sX, int sY, short tY) {
		Tools.addPane(sX + 160, sY + 105, 296, 147, tY);
		for (int i = 0; i < 3; i++) {
			sysSetupArray[i] = new int[4];
			// 滑块位置
			sysSetupArray[i][0] = sX + 250 - Map.setOffX;
			sysSetupArray[i][1] = sY + 134 + (i * 43) - 15 - Map.setOffY;
			sysSetupArray[i][2] = sX + 260 + 150 - Map.setOffX;
			sysSetupArray[i][3] = sY + 134 + (i * 43) + 15 - Map.setOffY;

			Tools.addImage(15, 6 + i, sX + 209, sY + 134
					+ (i * 43), (byte) 4, (byte) 0, tY);

			drawScrollBG(sX + 253, sY + 128 + (i * 43), 152, 13, tY);
			Tools.addImage(15, 9, sX + 254, sY + 134
					+ (i * 43), 0, 0, systemX[i] * 150 / 130, 11,
					(byte) 1, (byte) 0, tY);

			if (i == sysSetupIndex) {
				Tools.addImage(15, 3, sX + 254 + 10
						+ systemX[i], sY + 133 + (i * 43), 41, 0, 41, 43,
						(byte) 4, (byte) 0, tY);
			} else {
				Tools.addImage(15, 3, sX + 254 + 10
						+ systemX[i], sY + 133 + (i * 43), 0, 0, 41, 43,
						(byte) 4, (byte) 0, tY);
			}
			Tools.addImage(15, 11, sX + 439, sY + 134 + (i * 43), 39, 0, 13, 14, (byte) 4, (byte) 0, tY);
			Tools.addNum(systemX[i] * 100 / 130, 15, 12, sX + 434, sY + 134 + (i * 43), 10, -1, (byte) 7, tY);
		}
	}

	static void systemDraw(short tY) {
		int sX = Map.setOffX;
		int sY = Map.setOffY;
		Tools.addImage(15, 5, sX + 308, sY + 90, (byte) 4, (byte) 0, tY);
		systemSetupDraw(sX, sY, tY);
		Tools.addImage(
				15,
				13,
				sX + 332,
				sY + 283,
				sysButtonIndex == 1 ? 97 * 1 : 0,
				0,
				97,
				52,
				(byte) 4,
				(byte) 0,
				tY);
		Tools.addImage(16, 18,sX + 332,sY + 283,sysButtonIndex == 1 ? 82 * 1 : 0,0,82,22,
				(byte) 4, (byte) 0, tY);
		if (sureToMenu) {
			sureToMenu(tY);
		}
	}

	static void systemPressed(int[] pt, boolean flag) {
		for (int i = 0; i < sysSetupArray.length; i++) {
			if (comparePosition(sysSetupArray[i], pt)) {
				sysSetupIndex = i;
				sysdx = pt[0];
			}
		}
		if (flag) {
			for (int i = 0; i < sysButtonArray.length; i++) {
				if (comparePosition(sysButtonArray[i], pt)) {
					sysButtonIndex = i;
					sysButtonIndex2 = i;
				}
			}
		}
	}

	static void systemReleased(int[] pt, boolean flag) {
		try {
			sysSetupIndex = -1;
			sysdx = pt[0];
			if (Sound.volume > 0) {
				Sound.stopCurMusic();
				Sound.setVolume(Sound.volume);
				Sound.playmusic(R.raw.rank, true);
			}
			if (flag) {
				sysButtonIndex = -1;
				sysButtonIndex2 = -1;
				comparePosition(sysButtonArray[0], pt);
				if (comparePosition(sysButtonArray[1], pt)) {
					if (!sureToMenu) {
						sureToMenu = true;
					}
				}
			}
			if (sureToMenu) {
				if (comparePosition(sureToMenuArr[0], pt)) {					
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
					Engine.me.sourceManager(Engine.SM_GAME_MENU, GCanvas.ST_MENU);
					Sound.playmusic(R.raw.bgmusic, true);
					sureToMenu = false;
				} else if (comparePosition(sureToMenuArr[1], pt)) {
					sureToMenu = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void systemMove(int[] pt, boolean flag) {
		for (int i = 0; i < sysSetupArray.length; i++) {
			if (comparePosition(sysSetupArray[i], pt)) {
				systemX[i] += pt[0] - sysdx;
				if (systemX[i] <= 0) {
					systemX[i] = 0;
				}					
				if (systemX[i] >= 130) {
					systemX[i] = 130;
				}				
				sysdx = pt[0];
				if (i == 0) {
					GCanvas.MaxVol = GMIDlet.audiomanage
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					GCanvas.currentVol = systemX[i] * 15 / 130;
					if (GCanvas.currentVol > GCanvas.MaxVol) {
						GCanvas.currentVol = GCanvas.MaxVol;
					} else if (GCanvas.currentVol <= 0) {
						GCanvas.currentVol = 0;
					}
					Sound.volume=GCanvas.currentVol*100/15;
					GMIDlet.audiomanage.setStreamVolume(
							AudioManager.STREAM_MUSIC, GCanvas.currentVol,
							AudioManager.FLAG_PLAY_SOUND);
					GCanvas.currentVol = GMIDlet.audiomanage
							.getStreamVolume(AudioManager.STREAM_MUSIC);
				} else if (i == 1) {
					Engine.autoHpFactor = systemX[i] * 100 / 130;
				} else if (i == 2) {
					Engine.autoMpFactor = systemX[i] * 100 / 130;
				}
			}
		}
		if (flag) {
			for (int i = 0; i < sysButtonArray.length; i++) {
				if (!comparePosition(sysButtonArray[i], pt)) {
					if (sysButtonIndex2 == i) {
						sysButtonIndex = -1;
						sysButtonIndex2 = -1;
					}
				}
			}
		}
	}

	static void sureToMenu(short lev) {
		int sx = Map.setOffX + 240;
		int sy = Map.setOffY + 160;
		Tools.addPane(sx - 125, sy - 90, 250, 180, lev);
		Tools.addMask(sx - 125 + 7, sy - 90 + 7, 236, 166, 1142181448, lev);
		Tools.addColorString("是否回主菜单？", sx, sy - 55, (byte) 3, -10092340,
				-15352834, lev, 20);
		Tools.addImage(16, 39, sx - 92, sy + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, sx + 95, sy + 68, (byte) 4, (byte) 0, lev);
	}

	static void achieveDraw(short lev) {
		int sx = Map.setOffX;
		int sy = Map.setOffY;
		Tools.addPane(sx + 24, sy + 95, 434, 120, lev);
		Tools.addPane(sx + 24, sy + 242, 434, 55, lev);
		drawScrollBG(433, 104, 13, 102, lev);
		Tools.addClip(sx + 30, sy + 104, 450, 105, lev);
		for (int i = 0; i < Engine.ach.length; i++) {
			int rowY = i * 20 + 109 + achieveDY + sy;
			if (achieveSelectIndex == i) {
				selectBox(16, 43, sx + 32, achieveSelectIndex * 20 + 104 + achieveDY, 395, 24, lev);
				Tools.addColorString(Engine.ach[achieveSelectIndex].describe, sx + 40, sy + 255,
						(byte) 0, -10079488, -13312, lev + 10, 14);
			}
			String[] achInfo = getAchRewardInfos(i);
			if ("get".equals(achInfo[1])) {
				for (int n = 0; n < achInfo.length; n++) {
					// the "get" column is shown as an image
					if (n == 1) {
						Tools.addImage(16, 19, sx + 40 + a_Frame[n] + 4, rowY - 4, (byte) 0, (byte) 0, lev);
					} else {
						Tools.addColorString(achInfo[n], sx + 40 + a_Frame[n], rowY, (byte) 0,
								-10079488, -13312, lev, 14);
					}
				}
			} else {
				for (int n = 0; n < achInfo.length; n++) {
					Tools.addColorString(achInfo[n], sx + 40 + a_Frame[n], rowY, (byte) 0,
							-13028822, -9870767, lev, 14);
				}
			}
		}
		// scroll thumb shows its pressed frame while dragging
		byte thumbFrame = a_dy != 0 ? (byte) 19 : 0;
		Tools.addImage(16, 33, sx + 430, achieveY, thumbFrame, 0, 19, 54, (byte) 0, (byte) 0, lev);
		Tools.restoreClip(lev);
		Tools.addImage(16, 15, sx + 30, sy + 218, (byte) 0, (byte) 0, lev);
	}

	static String[] getAchRewardInfos(int index) {
		String achInfos[] = new String[10];
		num = 0;
		achInfos[num] = Engine.ach[index].name;
		num++;
		if (Engine.achIsGet[index]) {
			achInfos[num] = "get";
		} else {
			achInfos[num] = "(未达成)";
		}
		if (Engine.ach[index].addMoney > 0) {
			num++;
			achInfos[num] = "奖励金钱"
					+ Engine.ach[index].addMoney;
		}
		if (Engine.ach[index].addIntegral > 0) {
			num++;
			achInfos[num] = "奖励积分"
					+ (int) Engine.ach[index].addIntegral;
		}
		if (Engine.ach[index].addDef > 0) {
			num++;
			achInfos[num] = "防御增加"
					+ (int) Engine.ach[index].addDef;
		}
		if (Engine.ach[index].addAtk > 0) {
			num++;
			achInfos[num] = "攻击增加"
					+ (int) Engine.ach[index].addAtk;
		}
		if (Engine.ach[index].addMp > 0) {
			num++;
			achInfos[num] = "魔法增加"
					+ (int) Engine.ach[index].addMp;
		}
		if (Engine.ach[index].addHp > 0) {
			num++;
			achInfos[num] = "生命增加"
					+ (int) Engine.ach[index].addHp;
		}
		String temp[] = new String[num+1];
		for (int i = 0; i < num+1; i++) {
			temp[i] = achInfos[i];
		}
		num = 0;
		achInfos = null;
		return temp;
	}

	static void achReward(int lev, int sx, int sy, int index) {
		String achInfos[] = new String[10];
		num = 0;
		if (Engine.ach[index].addMoney > 0) {
			achInfos[num] = "奖励金钱"
					+ Engine.ach[index].addMoney;
			num++;
		}
		if (Engine.ach[index].addIntegral > 0) {
			achInfos[num] = "奖励积分"
					+ (int) Engine.ach[index].addIntegral;
			num++;
		}
		if (Engine.ach[index].addDef > 0) {
			achInfos[num] = "防御增加"
					+ (int) Engine.ach[index].addDef;
			num++;
		}
		if (Engine.ach[index].addAtk > 0) {
			achInfos[num] = "攻击增加"
					+ (int) Engine.ach[index].addAtk;
			num++;
		}
		if (Engine.ach[index].addMp > 0) {
			achInfos[num] = "魔法增加"
					+ (int) Engine.ach[index].addMp;
			num++;
		}
		if (Engine.ach[index].addHp > 0) {
			achInfos[num] = "生命增加"
					+ (int) Engine.ach[index].addHp;
			num++;
		}
		String temp[] = new String[num];
		for (int i = 0; i < num; i++) {
			temp[i] = achInfos[i];
		}
		for (int i = 0; i < temp.length; i++) {
			Tools.addString(temp[i], sx, sy + i * 22,
					(byte) 0, disCharCol, lev, 16);
		}
		num = 0;
	}

	static void achievePressed(int[] pt) {
		try {
			a_dy = pt[1];
			for (int i = 0; i < 5; i++) {
				if (comparePosition(new int[] { 0 + 32, i * 20 + 104,
						363 + 32, i * 20 + 124 }, pt)) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
					achieveSelectIndex = i;
					achieveSelectIndex += Math.abs(achieveDY) / 20;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void achieveReleased(int[] pt) {
		a_dy = 0;
		achieveDYend();
		increaceAchieveY = 0;
	}

	static void achieveMove(int[] pt) {
		if (comparePosition(new int[] { 0 + 32 + 383, 100, 470, 208 }, pt)) {
			if (achieveY >= 101 && achieveY <= 156) {
				increaceAchieveY += pt[1] - a_dy;
				achieveY += pt[1] - a_dy;
				if (achieveDY >= -(Engine.ach.length- 5) * 20
						&& achieveDY <= 0) {
					achieveDY += (Engine.ach.length - 5) * 20 / 55
							* (a_dy - pt[1]);
				}
				if (achieveDY <= -(Engine.ach.length - 5) * 20) {
					achieveDY = -(Engine.ach.length - 5) * 20;
				}
				if (achieveDY >= 0) {
					achieveDY = 0;
				}
				a_dy = pt[1];

				if (achieveY <= 101) {
					achieveY = 101;
				}
				if (achieveY >= 156) {
					achieveY = 156;
				}
			}
		} else if (comparePosition(new int[] { 0 + 32 - 2, 90, 378 + 32, 210 },
				pt)) {
			if (achieveY >= 101 && achieveY <= 156) {
				increaceAchieveY += pt[1] - a_dy;
				if (Math.abs(increaceAchieveY) > 20) {
					achieveY += pt[1] - a_dy;
					if (achieveDY >= -(Engine.ach.length - 5) * 20
							&& achieveDY <= 0) {
						achieveDY += (Engine.ach.length- 5) * 20 / 55
								* (a_dy - pt[1]);
					}
					if (achieveDY <= -(Engine.ach.length - 5) * 20) {
						achieveDY = -(Engine.ach.length - 5) * 20;
					}
					if (achieveDY >= 0) {
						achieveDY = 0;
					}
					a_dy = pt[1];

					if (achieveY <= 101) {
						achieveY = 101;
					}
					if (achieveY >= 156) {
						achieveY = 156;
					}
				}
			}
		} else {
			a_dy = 0;
		}
	}

	static void achieveDYend() {
		int achieveRemainder = achieveDY % 20;
		if (achieveDY <= 0) {
			if (achieveRemainder <= -10) {
				achieveDY += Math.abs(achieveRemainder);
				achieveDY -= 20;
			} else {
				achieveDY += Math.abs(achieveRemainder);
			}
		} else {
			if (achieveRemainder >= 10) {
				achieveDY -= achieveRemainder;
				achieveDY += 20;
			} else {
				achieveDY -= achieveRemainder;
			}
		}
		if (achieveDY <= -(Engine.ach.length - 5) * 20) {
			achieveDY = -(Engine.ach.length - 5) * 20;
			achieveY = 156;
		}
		if (achieveDY >= 0) {
			achieveDY = 0;
			achieveY = 101;
		}
		if (achieveDY > -(Engine.ach.length - 5) * 20 && achieveDY < 0) {
			achieveY = 101 - achieveDY * (208 - 153)
					/ ((Engine.ach.length - 5) * 20);
			if (achieveY <= 101) {
				achieveY = 101;
			}
			if (achieveY >= 156) {
				achieveY = 156;
			}
		}
	}


	

	static void recordDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		publicBackGroundDraw();
		Tools.addImage(18, 11, x + 133, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 387, y + 63, (byte) 4, (byte) 0, lev);
		Tools.addPane(x + 76, y + 86, 335, 187, lev);
		Tools.addImage(18, 12, x + 91, y + 96, (byte) 0, (byte) 0, lev);
		Tools.addImage(18, 12, x + 91, y + 181, (byte) 0, (byte) 0, lev);
		selectBox2(x + 82, y + 92 + record * 85, 314, 86, lev);

		final int offY = 85;
		for (int i = 0; i < Record.RECORDMAX; i++) {
			if (Record.saveTime[i][0] == 0) {
				String str = "存档" + (i + 1) + "为空！";
				Tools.addColorString(str, x + 234, y + 120 + offY * i,
						(byte) 4, 0xff663300, 0xffffcc00, lev, 24);
			} else {
				for (int j = 0; j < Record.saveTeam[i].length; j++) {
					drawHead(x, y + offY * i, Record.saveHeroIndex[i],
							Record.saveLevel[i][j], Record.saveRankName[i], lev);
					// 存档时间以帧计，每秒24帧
					String time = "游戏时间："
							+ (Record.saveFinishTime[i][j] / 24 / 3600) + "小时"
							+ (Record.saveFinishTime[i][j] / 24 % 3600 / 60) + "分钟"
							+ (Record.saveFinishTime[i][j] / 24 % 60) + "秒";
					Tools.addColorString(time, x + 180 - 20, y + 152 + offY * i,
							(byte) 0, 0xff663300, 0xffffcc00, lev, 16);
				}
			}
		}

		if (isSaving) {
			final int loadW = 100;
			Tools.addRect(x + 88 - loadW / 2, y + 204 - 3, loadW, 8, true,
					(byte) 2, 0xffc3883b, lev);
			Tools.addRect(x + 88 - loadW / 2 + 2, y + 204 - 3 - 2,
					recordIndex * (loadW - 4) / 10, 4, true, (byte) 2,
					0x482300, lev);
			if (record == 0) {
				Record.writeDB("songge_zhanshen.txt", record, recordIndex);
			} else if (record == 1) {
				Record.writeDB("songge2_zhanshen.txt", record, recordIndex);
			}
			Record.writeSmsDB("songgeppdata_zhanshen.txt");
			if (++recordIndex > 10) {
				recordIndex = 0;
				isSaving = false;
			}
		}
	}

	static void recordPressed(int[] pos, boolean isSave) {
		try {
			if (comparePosition(recordPos[0], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				if (record != 0) {
					recordSelected = 0;
				}
				recordSelected++;
				record = 0;
			} else if (comparePosition(recordPos[1], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				if (record != 1) {
					recordSelected = 0;
				}
				recordSelected++;
				record = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void recordMove(int[] pos, boolean isSave) {
		if (!comparePosition(recordPos[0], pos)
				&& !comparePosition(recordPos[1], pos)) {
			recordSelected = 0;
		}
	}

	static void recordReleased(int[] pos, boolean isSave) {
		int key = 0;
		try {
			if (comparePosition(recordPos[0], pos)) {
				if (recordSelected >= 2) {
					recordSelected = 1;
					key = GCanvas.KEY_OK;
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
				}
			} else if (comparePosition(recordPos[1], pos)) {
				if (recordSelected >= 2) {
					recordSelected = 1;
					key = GCanvas.KEY_OK;
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
				}
			} else if (comparePosition(recordPos[2], pos)) {
				key = GCanvas.KEY_RS;
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
			} else {
				recordSelected = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (key) {
		// Back returns to play if the save screen was opened there. Otherwise it restarts the
		// background music and goes to the main menu.
		case GCanvas.KEY_RS:
			if (GCanvas.lastStatus == GCanvas.ST_PLAY) {
				GCanvas.setST(GCanvas.lastStatus);
				recordSelected = 1;
			} else {
				Sound.playmusic(R.raw.bgmusic, true);
				GCanvas.setST(GCanvas.ST_MENU);
				recordSelected = 1;
			}
			break;
		case GCanvas.KEY_OK:
			if (GCanvas.judge == 0) {
				if (isSave) {
					isSaving = true;
				} else {
					if (Record.saveTime[record][1] == 0) {
						GCanvas.setInfo(new String[] { "没有存档" }, true);
					} else {
						GCanvas.isNewGame = false;
						Engine.record = (byte) record;//记录存档位置
						if (record == 0) {
							Record.readDB("songge_zhanshen.txt", record, true);
						} else if (record == 1) {
							Record.readDB("songge2_zhanshen.txt", record, true);
						}
						Engine.totalFinishTime = Record.saveFinishTime[record][0];
						Engine.achIsGet = Record.tempAchIsGet;
						if (haveChooseHero) {
							GCanvas.setST(GCanvas.ST_CHOOSE);
							initChoose();
						} else {
							initRoleModle(true, true);
							role1.setStates(Sprite.ST_ATTACK);
							GCanvas.setST(GCanvas.ST_HEROSELECT);
							initHeroSelect();
						}
					}
				}
			} else if (GCanvas.judge == 1) {
				if (isSave) {
					isSaving = true;
				} else {
					if (Record.saveTime[record][1] > 0) {
						Engine.record = (byte) record;
						GCanvas.setST(GCanvas.ST_ISSTART);
					} else {
						initBegainData();
						GCanvas.isNewGame = true;
						Engine.record = (byte) record;//记录存档位置
						initRoleModle(true, true);
						Engine.bigGameRank = 0;
						Engine.gameRank = 0;
						for (int i = 0; i < Variable.scriptVar.length; i++) {
							Variable.scriptVar[i] = 0;
						}
						GCanvas.setST(GCanvas.ST_CHOOSE);
						initChoose();
					}
				}
			}
			break;
		}
	}

	/**
	 * 开始新游戏时初始化
	 */
	static void initBegainData() {
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 11; i++) {
				Engine.difficulty[j][i] = 0;
				Engine.difficultyScore[j][i] = 0;
			}
		}
		Engine.bigRankOpen = new boolean[] { true, false, false, false, false,
				false, false, false, false, false, false };
		System.out.println("bb");
		Engine.totalKillCount = 0;
		Engine.achIsGet = new boolean[32];
		Engine.rankOpen = new boolean[Engine.rankMax];
		Engine.totalFinishTime = 0;
		haveChooseHero = false;
		Engine.money = 0;
		Engine.nanDu = 0;
		heroIndex = 0;
	}

	/****************** 是否开始新游戏 ******************/

	static void isStartDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		publicBackGroundDraw();
		Tools.addPane(x + 98, y + 86, 280, 187, lev);
		Tools.addMask(x + 98 + 7, y + 86 + 7, 280 - 14, 187 - 14, 0x44144e48,
				lev);
		Tools.addImage(18, 35, x + 140, y + 242, 1.1f, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 331, y + 242, 0.9f, (byte) 4, (byte) 0, lev);

		String str[] = new String[] { "如果开始游戏将会覆盖原",
				"有存档，是否开始新游戏？", };
		for (int i = 0; i < str.length; i++) {
			Tools.addColorString(str[i], x + 124, y + 120 + i * 40, (byte) 0,
					0xff663300, 0xffffcc00, lev, 20);
		}
	}

	static void isStartCtrl(int[] pos) {
		if (comparePosition(startCtrlArray[0], pos)) {
			GCanvas.isNewGame = true;
			initRoleModle(true, true);
			Engine.bigGameRank = 0;
			Engine.gameRank = 0;
			for (int i = 0; i < Variable.scriptVar.length; i++) {
				Variable.scriptVar[i] = 0;
			}
			initBegainData();
			GCanvas.setST(GCanvas.ST_CHOOSE);
			initChoose();
		} else if (comparePosition(startCtrlArray[1], pos)) {
			GCanvas.setST(GCanvas.ST_READ);
		}
	}

	/****************** 显示时间 ******************/
	/**
	 * @param data
	 *            时间数据
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param layer
	 *            层级
	 * @param isSelect
	 *            是否选中
	 */
	static void drawDataTime(byte[] data, int x, int y, int layer,
			boolean isSelect) {
		final int[] time = new int[] { data[0] / 10, data[0] % 10, 11,
				data[1] / 10, data[1] % 10, -1, data[2] / 10, data[2] % 10, 10,
				data[3] / 10, data[3] % 10, };
		for (int j = 0; j < time.length; j++) {
			if (time[j] >= 0) {
				Tools.addImage(11, 69, x + j * 7, y, time[j] * 7,
						isSelect ? 0 : 7, 5, 7,
						(byte) 0, (byte) 0, layer);
			}
		}
	}

	/**
	 * 
	 * @param item
	 *            物品
	 * @return 打折后的价格
	 */
	static int getPrice(Item item) {
		return item.price * priceRate / 100;
	}

	/****************** 选关 ******************/

	static void drawChooseFrame(final int x, final int y, final int cy,
			short lev) {
		publicBackGroundDraw();
		Tools.addPane(x + 8, y + 27, 138, 275, lev);
		Tools.addImage(15, 1, x + 435, y + 15, (byte) 1, (byte) 0, lev);
		Tools.addImage(15, 15, x + 313, y + 65, (byte) 2, (byte) 0, lev);
		Tools.addImage(15, 15, x + 313, y + 65, (byte) 8, (byte) 1, lev);
		Tools.addImage(18, 9, x + 313 + 50, y + 65, (byte) 2, (byte) 0, lev);
		Tools.addImage(18, 9, x + 313 - 50, y + 65, (byte) 8, (byte) 1, lev);

		Tools.addImage(18, 10, x + 313, y + cy + 190, (byte) 0, (byte) 0, lev);
		Tools.addImage(18, 10, x + 313, y + cy + 190, (byte) 6, (byte) 1, lev);
	}

	static void chooseDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		final int cy = 0;

		drawChooseFrame(x, y, cy, lev);

		for (int i = 0; i < 11; i++) {
			final int a = chooseIncreaseX + 313 + i * 80;
			float scale = 1;
			if (a > 313) {
				scale = 1 - ((a - 313) / 1f) / 312f;
			} else if (a < 313) {
				scale = 1 - ((313 - a) / 1f) / 312f;
			}
			if (scale <= 0) {
				scale = 0;
			}
			if (scale >= 1) {
				scale = 1;
			}
			Tools.addClip(x + 156, y + 63, 312, 117, lev + (int) (100 * scale));
			Tools.addImage(18, 20 + i, x + 313 + chooseIncreaseX + i * 80,
					y + 122, Graphics.alfArray[255-(int)((1-scale)*80)],
					scale, (byte) 4, (byte) 0, lev + (int) (100 * scale));
			if (i == chooseIndex) {
				Tools.addImage(18, 13, x + 313 + chooseIncreaseX + i * 80,y + 122, Graphics.alfArray[255 - (GCanvas.gameTime / 2 % 10* 25 - (GCanvas.gameTime / 2 % 10 > 5?(GCanvas.gameTime / 2 % 10 - 5) * 50:0))], scale, (byte) 4,(byte) 0, lev + (int) (100 * scale));
			}
			Tools.restoreClip(lev + (int) (100 * scale));
		}

		Tools.addImage(15, heroIndex*2+14, x + 313, y + 60, (byte) 4, (byte) 0, lev);
		
		if (canRight)
			pianYi++;
		if (canLeft)
			pianYi--;

		if (canRight && pianYi >= 3) {
			canLeft = true;
			canRight = false;
		}
		if (canLeft && pianYi <= -3) {
			canLeft = false;
			canRight = true;
		}

		Tools.addImage(11, 113, x + 160 - pianYi, y + 112, 0, 0, 26, 26,
				(byte) 4, (byte) 0, 12000);
		Tools.addImage(11, 113, x + 464 + pianYi, y + 112, 26, 0, 26, 26,
				(byte) 4, (byte) 0, 12000);
		for (int i = 0; i < chooseMotion.length; i++) {
			if (i == 0) {
				if (Engine.bigRankOpen[0]) {
					Tools.addImage(18, 32,
							x + 205,
							y + 182, 16*1, 0, 16, 9, (byte) 2, (byte) 0, lev);
				} else {
					Tools.addRect(x + 205, y + 182, 16, 9, true, (byte) 2, 0xff0ed554, lev);
				}
			} else {
				Tools.addImage(18, 32, x + 205 + i * 20,
						y + 182, Engine.bigRankOpen[i] ? 16 : 0, 0, 16, 9, (byte) 2,
						(byte) 0, lev);
			}
		}
		selectBox2(x + 205 + chooseIndex * 20, y + 182 - 8, 16, 9, lev);

		if (Engine.difficultyScore[difficultyIndex][chooseIndex] > 0) {
			Tools.addImage(15, 33, x + 270, y + 286, 0.4f, (byte) 4, (byte) 0,
					lev);
			if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 95) {
				Tools.addImage(15, 32, x + 270 - 8, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
				Tools.addImage(15, 32, x + 270 + 8, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 80) {
				Tools.addImage(15, 32, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 60) {
				Tools.addImage(15, 29, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 45) {
				Tools.addImage(15, 30, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else {
				Tools.addImage(15, 31, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			}
		}
		if (chooseIndex != 0) {
			Tools.addImage(15, 28, x + 180 + 20, y + 286, (byte) 4, (byte) 0,
					lev);
		}
		Tools.addImage(15, 13, x + 390, y + 286, isIntoRank ? 97 : 0, 0, 97,
				52, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 1, x + 390, y + 284, isIntoRank ? 82 : 0, 0, 82, 22, (byte) 4, (byte) 0, lev);
		for (int j = 0; j < 2; j++) {
			Tools.addImage(18, 31, x + 80, y + 90 + j * 152, 1f, 0.2f,
					(byte) 4, (byte) 0, lev);
		}
		String[] name = Engine.rmm[chooseIndex].name.split("：");
		for (int i = 0; i < name.length; i++) {
			Tools.addColorString(name[i], x + 80, y + 30 + i * 24, (byte) 4,
					0xff663300, 0xffffcc00, lev, 18);
		}

		String[] dis = splitLongString(Engine.rmm[chooseIndex].dis, 7);
		for (int i = 0; i < dis.length; i++) {
			Tools.addColorString(dis[i], x + 20, y + 100 + i * 24, (byte) 0,
					0xff663300, 0xffffcc00, lev, 16);
		}

		Tools.addColorString("关卡目标", x + 80, y + 208, (byte) 4, 0xff663300,
				0xffffcc00, lev, 18);
		dis = null;

		dis = splitLongString(Engine.rmm[chooseIndex].target, 7);
		for (int i = 0; i < dis.length; i++) {
			Tools.addColorString(dis[i], x + 20, y + 250 + i * 24, (byte) 0,
					0xff663300, 0xffffcc00, lev, 16);
		}

		if (GCanvas.gameTime % 15 == 0) {
			Effect.addEffect(x + 390, y + 283, 49, 0, 0, lev + 10);
		}

	}

	static void initChoose() {
		for (byte i = 0; i < Engine.rmm.length; i++) {
			if (GCanvas.isNewGame
					) {
				chooseIndex = 0;
			} else if(Engine.rmm[i].name.equals(Record.saveRankName[record])){
				chooseIndex = (byte) (i+1);
				if(chooseIndex >= 10) chooseIndex = 10;
			}
		}
		chooseDx = 0;
		chooseIncreaseX = -chooseIndex * 80;
		isStartMove = false;
		isIntoRank = false;
	}

	static void chooseDxEnd() {
		isStartMove = false;
		final int middleWidth = 80;
		final int chooseModle = Math.abs(chooseIncreaseX) % middleWidth;
		byte chooseDivice = (byte) (Math.abs(chooseIncreaseX) / middleWidth);
		if (chooseModle >= middleWidth / 2) {
			chooseIncreaseX += chooseModle;
			chooseIncreaseX -= middleWidth;
			chooseDivice++;
		} else {
			chooseIncreaseX += chooseModle;
		}
		chooseIndex = chooseDivice;

		if (chooseIncreaseX <= -middleWidth * 10) {
			chooseIncreaseX = -middleWidth * 10;
			chooseIndex = 10;
		}
		if (chooseIncreaseX >= 0) {
			chooseIncreaseX = 0;
			chooseIndex = 0;
		}
	}

	static void chooseReleased(int[] pos) {
		try {
			chooseDx = 0;
			chooseDxEnd();
			if (comparePosition(choosePos[0], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
			}
			if (comparePosition(choosePos[5], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
			}
			if (comparePosition(choosePos[5], pos) && isIntoRank) {
				Engine.playX = -1;
				if (Engine.bigRankOpen[chooseIndex]) {
					Engine.bigGameRank = chooseIndex;
					Engine.gameRank = (byte)Engine.rmm[Engine.bigGameRank].rankId;
					//游戏时间为无穷大
					Engine.rankFinishTime = 10000;
					Engine.nanDu = 0;
					initRoleModle(true, true);
					role1.setStates(Sprite.ST_ATTACK);
					for (int i = 0; i < 100; i++) {
						Variable.scriptVar[i] = 0;
					}
					GCanvas.setST(GCanvas.ST_LOAD);
					Engine.me.sourceManager(Engine.SM_MENU_GAME);
					Engine.isChangMap = true;
				} else if(chooseIndex == 0 && !Engine.bigRankOpen[chooseIndex]){
					GCanvas.setInfo(new String[]{"不可使用！"}, true);
				}else{
					GCanvas.setInfo(new String[]{"尚未开启！"}, true);
				}
			}
			isIntoRank = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void chooseMove(int[] pos) {
		if (comparePosition(choosePos[0], pos) && isStartMove) {
			chooseIncreaseX += pos[0] - chooseDx;
			chooseDx = pos[0];
		} else {
			chooseDx = pos[0];
			chooseDxEnd();
		}
		if (!comparePosition(choosePos[5], pos)) {
			isIntoRank = false;
		}
	}

	static void chooseCtrl(int[] pos) {
		battleResultData();
		try {
			if (comparePosition(choosePos[0], pos)) {
				chooseDx = pos[0];
				isStartMove = true;
			}
			for (byte i = 0; i < 3; i++) {
				if (!isStartMove && comparePosition(choosePos[i + 2], pos)) {
					difficultyIndex = i;
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				}
			}
			if (!isStartMove && comparePosition(choosePos[1], pos)) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
				if (chooseFlag) {
					GCanvas.setST(GCanvas.ST_READ);
				}
				if (difficultyFlag) {
					chooseFlag = true;
					difficultyFlag = false;
					difficultyIndex = 0;
				}
			}
			if (comparePosition(choosePos[5], pos)) {
				isIntoRank = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化选关界面标志
	 */
	static void initFlag() {
		chooseFlag = true;
		difficultyFlag = false;
		isIntoRank = false;
		isStartMove = false;
		heroIndex = 0;
		midIndex = 0;
	}

	static void initHeroSelect() {
		heroIndex = 0;
		isStartMove = false;
		heroDx = 0;
		heroIncreaseX = 0;
	}


    

    static void heroSelectDraw(short lev) {
        int x = Map.setOffX;
        int y = Map.setOffY;

        drawChooseFrame(x, y, 43, lev);
        Tools.addImage(15, 14 + heroIndex * 2, Map.setOffX + 313, Map.setOffY + 60, (byte) 4, (byte) 0,
                lev);
        Tools.addImage(15, 13, x + 313, y + 286,
                isIntoRank ? 97 : 0, 0, 97, 52, (byte) 4, (byte) 0, lev);//确定
        Tools.addImage(18, 18, x + 313, y + 284,
                isIntoRank ? 82 : 0, 0, 82, 22, (byte) 4, (byte) 0, lev);

        for (int i = 0; i < 2; i++) {
            int tempX = 313 + heroIncreaseX + i * 100;

            // 离中心越远缩放越小
            float toPercent = 1f;
            if (tempX > 313) {
                toPercent = 1.0F - (tempX - 313) / 1.0F / (313 - 1.0F);
            } else if (tempX < 313) {
                toPercent = 1.0F - (313 - tempX) / 1.0F / (313 - 1.0F);
            }

            if (toPercent <= 0) {
                toPercent = 0;
            }
            if (toPercent >= 1) {
                toPercent = 1;
            }
            int alf = 255 - (int) ((1.0f - toPercent) * 500);

            if (alf < 100) {
                alf = 100;
            }

            Tools.addClip(x + 156, y + 63, 312, 170, (int) (100.0F * toPercent) + lev);

            if (i == heroIndex) {
                int tempTime = GCanvas.gameTime % 50;
                int heroMotion = tempTime;
                if (tempTime <= 8) {
                    heroMotion = 0;
                } else if (tempTime < 12) {
                    heroMotion = 1;
                } else if (tempTime < 16) {
                    heroMotion = 2;
                } else if (tempTime < 20) {
                    heroMotion = 3;
                } else if (tempTime < 24) {
                    heroMotion = 4;
                }

                int alfIndex = alf - (GCanvas.gameTime % 50 < 24 ? (4 - heroMotion) * 40 : 50);
                if (alfIndex <= 0) {
                    alfIndex = 0;
                } else if (alfIndex >= 255) {
                    alfIndex = 255;
                }
                Tools.addImage(15, 21, Map.setOffX + 313 + heroIncreaseX + i * 100,
                        Map.setOffY + 166, Graphics.alfArray[alfIndex], toPercent,
                        (byte) 4, (byte) 0, (int) (100.0F * toPercent) + lev);
                Tools.addImage(15, 22, Map.setOffX + 313 + heroIncreaseX + i * 100, Map.setOffY + 180
                        - (GCanvas.gameTime % 50 >= 24 ? GCanvas.gameTime % 50 - 24 : 0) * 4,
                        Graphics.alfArray[alf], toPercent, (byte) 4, (byte) 0,
                        (int) (100.0F * toPercent) + lev);
            } else {
                Tools.addImage(15, 21, Map.setOffX + 313 + heroIncreaseX + i * 100,
                        Map.setOffY + 166, Graphics.alfArray[alf], toPercent,
                        (byte) 4, (byte) 0, (int) (100.0F * toPercent) + lev);
            }

            Tools.addImage(15, 23 + i, Map.setOffX + 313 + heroIncreaseX + i * 100,
                    Map.setOffY + 152 - 10, Graphics.alfArray[alf], toPercent,
                    (byte) 4, (byte) 0, (int) (100.0F * toPercent) + lev);
            Tools.restoreClip((int) (100.0F * toPercent) + lev);
        }

        Tools.addImage(18, 31, Map.setOffX + 80, Map.setOffY + 180, 1.0F, 0.2F,
                (byte) 4, (byte) 0, lev);

        if (canRight) {
            pianYi += 1;
        }
        if (canLeft) {
            pianYi += -1;
        }

        if (canRight && pianYi >= 3) {
            canLeft = true;
            canRight = false;
        }
        if (canLeft && pianYi <= -3) {
            canLeft = false;
            canRight = true;
        }

        Tools.addImage(11, 113, x + 176 - pianYi, y + 144,
                0, 0, 26, 26,
                (byte) 4, (byte) 0, 12000);
        Tools.addImage(11, 113, x + 448 + pianYi, y + 144,
                26, 0, 26, 26,
                (byte) 4, (byte) 0, 12000);//三角箭头

        String[] itemDescLines = splitLongString(heroInfo[heroIndex], 7);//角色信息
        for (int i = 0; i < itemDescLines.length; i++) {
            Tools.addColorString(itemDescLines[i], x + 20 , y + 50 + i * 24,
                    (byte) 0, 0xFF663300, 0xFFFFCC00, lev, 16);
        }
        drawRoleModle(x + 75, y + 280, heroIndex == 0 ? role1 : role2);

        if (GCanvas.gameTime % 15 == 0) {
            Effect.addEffect(x + 313, y + 283, 49, 0, 0, lev + 10);
        }
    }

    static void heroDxEnd() {
        isStartMove = false;
        int heroModle = Math.abs(heroIncreaseX) % 100;
        byte heroDivice = (byte) (Math.abs(heroIncreaseX) / 100);

        if (heroModle >= 50) {
            heroIncreaseX += heroModle;
            heroIncreaseX -= 100;
            heroDivice += 1;
        } else {
            heroIncreaseX += heroModle;
        }

        heroIndex = heroDivice;
        if (heroIncreaseX <= -100) {
            heroIncreaseX = -100;
            heroIndex = 1;
        }
        if (heroIncreaseX >= 0) {
            heroIncreaseX = 0;
            heroIndex = 0;
        }
    }

    static void heroReleased(int[] pos) {
        try {
            heroDx = 0;
            heroDxEnd();

            if (UI.comparePosition(heroPos[0], pos)) {//选择角色
                GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
                if (heroIndex == 0) {
                    if (role1.curStates != Sprite.ST_ATTACK) {
                        role1.setStates(Sprite.ST_ATTACK);
                    }
                    if (role2.curStates != Sprite.ST_STOP) {
                        role2.setStates(Sprite.ST_STOP);
                    }
                } else {
                    if (role2.curStates != Sprite.ST_ATTACK) {
                        role2.setStates(Sprite.ST_ATTACK);
                    }
                    if (role1.curStates != Sprite.ST_STOP) {
                        role1.setStates(Sprite.ST_STOP);
                    }
                }
            }

            if (UI.comparePosition(heroPos[1], pos)) {
                GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
            }

            if (UI.comparePosition(heroPos[1], pos) && isIntoRank) {//确定
                for (int i = 0; i < Variable.scriptVar.length; i++) {
                    Variable.scriptVar[i] = 0;
                }

                haveChooseHero = true;
                Engine.me.sourceManager(Engine.SM_HEROSELECT_CHOOSERANK, GCanvas.ST_CHOOSE);
                initChoose();
            }
            isIntoRank = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void heroMove(int[] pos) {
        if (UI.comparePosition(heroPos[0], pos) && isStartMove) {
            heroIncreaseX += pos[0] - heroDx;

            heroDx = pos[0];
        } else {
            heroDx = pos[0];
            heroDxEnd();
        }
    }

    static void heroCtrl(int[] pos) {
        battleResultData();
        if (UI.comparePosition(heroPos[0], pos)) {
            heroDx = pos[0];

            isStartMove = true;
        }
        if (UI.comparePosition(heroPos[1], pos)) {
            isIntoRank = true;
        }

        if (UI.comparePosition(choosePos[1], pos)) {
            try {
                GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (GCanvas.judge == 1) {
                GCanvas.setST(GCanvas.ST_MENU);
            } else {
                GCanvas.setST(GCanvas.ST_READ);
            }
        }
    }

    static void battleResultDraw(short lev) {
        int x = Map.setOffX;
        int y = Map.setOffY;

        drawUIBg(x, y, lev);
        Tools.addImage(9, 18, x + 46, y + 20, (byte) 0,
                (byte) 0, lev);//结算
        Tools.addPane(x + 46, y + 50, 402, 208, lev);

        for (int i = 0; i < 5; i++) {
            Tools.addImage(9, 19 + i, x + 160, y + 66 + i * 28, (byte) 6,
                    (byte) 0, lev);//行数
        }
        Tools.addImage(15, 28, x + 160, y + 210, (byte) 6, (byte) 0, lev);//行数1

        countTime++;
        if (countTime > 10) {
            Tools.addNum(Engine.killEnemyCount, 15, 12, x + 176, y + 70, 10, 1, (byte) 0, lev);//敌人数量
        }
        if (countTime > 20) {
            Tools.addNum(Engine.maxHitCount, 15, 12, x + 176, y + 70 + 28, 10, 1, (byte) 0, lev);//最大连击
        }
        if (countTime > 30) {
            int endTime = finishTime / 24;
            if (endTime / 60 > 0) {
                Tools.addNum(endTime / 60, 15, 12, x + 176, y + 70 + 56, 10, 0, (byte) 0, lev);//速度量
                Tools.addImage(9, 15, x + 178 + String.valueOf(endTime / 60).trim().length() * 11,
                        y + 70 + 56, 0, 0, 16, 16, (byte) 0, (byte) 0, lev);//文字
                Tools.addNum(endTime % 60, 15, 12,
                        x + 196 + String.valueOf(endTime / 60).trim().length() * 11, y + 70 + 56,
                        10, 0, (byte) 0, lev);//速度
                Tools.addImage(9, 15,
                        x + 198 + String.valueOf(endTime / 60).trim().length() * 11
                                + String.valueOf(endTime % 60).trim().length() * 11, y + 70 + 56,
                        16, 0, 16, 16, (byte) 0, (byte) 0, lev);//文字
            } else {
                Tools.addNum(endTime, 15, 12, x + 176, y + 70 + 56, 10, 0, (byte) 0, lev);//速度量
                Tools.addImage(9, 15, x + 178 + String.valueOf(endTime).trim().length() * 11,
                        y + 70 + 56, 16, 0, 16, 16, (byte) 0, (byte) 0, lev);//文字
            }
        }
        if (countTime > 40) {
            Tools.addNum(Engine.reduceHp, 15, 12, x + 176, y + 70 + 84, 10, 1, (byte) 0, lev);//总残血量
        }
        if (countTime > 50) {
            Tools.addNum(Engine.getSkillPoints, 15, 12, x + 176,
                    y + 70 + 112, 10, 1, (byte) 0, lev);//技能点
        }

        if (Engine.battleScore >= 95) {
            scoreIndex = 32;
        } else if (Engine.battleScore >= 80) {
            scoreIndex = 32;
        } else if (Engine.battleScore >= 60) {
            scoreIndex = 29;
        } else if (Engine.battleScore >= 45) {
            scoreIndex = 30;
        } else {
            scoreIndex = 31;
        }
        if (countTime > 60) {//评级
            int[][] addXY = new int[][]{
                    {x + 318 + 80, x + 318 + 40, x + 318 + 20, x + 318 + 10, x + 318 + 5, x + 318},
                    {y + 210 - 80, y + 210 - 40, y + 210 - 20, y + 210 - 10, y + 210 - 5, y + 210},
                    {x + 60 + 318, x + 30 + 318, x + 15 + 318, x + 7 + 318, x + 3 + 318, x + 318},
                    {y + 210 - 60, y + 210 - 30, y + 210 - 15, y + 210 - 7, y + 210 - 3, y + 210},
            };
            Tools.addImage(15, 33, x + 318, y + 213, (byte) 4, (byte) 0, lev);

            if (battleCount < 6) {
                Tools.addImage(15, scoreIndex, addXY[0][battleCount]
                        + (Engine.battleScore >= 95 ? -25 : 0),
                        addXY[1][battleCount], 0x88000000, 2.8F - battleCount * 3 / 1.0F / 10, (byte) 4,
                        (byte) 0, lev);
                Tools.addImage(15, scoreIndex, addXY[2][battleCount]
                                + (Engine.battleScore >= 95 ? -25 : 0),
                        addXY[3][battleCount], 0x88000000, 2.8F - battleCount * 3 / 1.0F / 10, (byte) 4,
                        (byte) 0, lev);
                if (Engine.battleScore >= 95) {
                    Tools.addImage(15, scoreIndex, addXY[0][battleCount] + 30 + 25,
                            addXY[1][battleCount] - 30, 0x88000000, 2.8F - battleCount * 3 / 1.0F / 10,
                            (byte) 4, (byte) 0, lev);
                    Tools.addImage(15, scoreIndex, addXY[2][battleCount] + 30 + 25,
                            addXY[3][battleCount] - 30, 0x88000000, 2.8F - battleCount * 3 / 1.0F / 10,
                            (byte) 4, (byte) 0, lev);
                }
                if (countTime == 65) {
                    Engine.shakeTime = 5;
                }
                battleCount++;
            } else {
                Tools.addImage(15, scoreIndex, x + 318 + (Engine.battleScore >= 95 ? -25 : 0),
                        y + 210, (byte) 4, (byte) 0, lev);//评级
                if (Engine.battleScore >= 95) {
                    Tools.addImage(15, scoreIndex, x + 318 + 25,
                            y + 210, (byte) 4, (byte) 0, lev);//评级
                }
            }
        }

        Tools.addImage(15, 13, x + 260, y + 292, 0, 0, 97, 52, (byte) 4, (byte) 0, lev);//继续按钮
        Tools.addImage(9, 16, x + 260, y + 289, (byte) 4, (byte) 0, lev);//继续

        if (countTime > 85) {
            battlePressFlag = true;
        }

        Engine.screenShake();
    }

    static void battleResultCtrl(int[] pos) {
        if (UI.comparePosition(new int[]{210, 262, 310, 322}, pos) && battlePressFlag) {
            countTime = 0;
            battleCount = 0;
            battlePressFlag = false;
            GCanvas.setST(GCanvas.lastStatus);
        }
    }

    static void battleResultData() {
        Engine.killEnemyCount = 0;
        Engine.maxHitCount = 0;
        Engine.enemyNum = 0;
        finishTime = 0;
        Engine.reduceHp = 0;
        Engine.getSkillPoints = 0;
    }

    static void initBuy(int type, short[] list, int itemPriceRate) {
        Vector v = new Vector();
        priceRate = itemPriceRate;
        short[] itemList = new short[list.length];
        for (int i = 0; i < list.length; i++) {
            v.addElement(Engine.creatItem(type, list[i], 1));
            itemList[i] = (short) i;
        }

        init(v, itemList, true);
        GCanvas.setST(GCanvas.ST_BUY);
    }

    /**
     * 绘制购买商品
     */
    static void buyDraw(int mx, int my, short lev) {
        switch (buyTotalIndex) {
            case 0:
                buyLen = canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length;
                break;
            case 1:
                buyLen = canBuyItem[3].length;
                break;
            case 2:
                buyLen = canBuyItem[4].length;
                break;
            default:
                break;
        }
        if (buyLen != buyLen2) {
            buyModle = buyLen % 15;
            buyDivice = buyLen / 15;
        }
        if (buyModle > 0 && buyItemFlag) {
            buyItemFlag = false;
            buyDivice++;
        } else {
            buyItemFlag = false;
        }
        buyLen2 = buyLen;

        //道具背景框
        Tools.addPane(mx + 175, my + 112, 282, 150, lev);
        //切换类型物品操作
        for (int i = 0; i < 3; i++) {
            byte srcX;
            byte srcY;
            if (i == buyTotalIndex) {
                srcX = 0;
                srcY = 0;
            } else {
                srcX = 68;
                srcY = 42;
            }
            Tools.addImage(17, 34, i * 76 + 178 + mx, my + 75, srcX, 0, 68, 34, (byte) 0// 选项栏
                    , (byte) 0, lev);
            Tools.addImage(17, 31 + i, i * 76 + 190 + mx, my + 85, srcY, 0, 42, 17, (byte) 0
                    , (byte) 0, lev);
        }

        //滚动条
        drawScrollBG(mx + 430, my + 123, 13, 126, lev);
        byte temp;
        if ((buyDy == 0)) {
            temp = 0;
        } else {
            temp = 19;
        }
        Tools.addImage(17, 19, mx + 427, buyItemY + my,
                temp, 0, 19, 54, (byte) 0, (byte) 0, lev);

        //购买按钮
        int px = mx + 337;
        int py = my + 262;
        int frame = isBuyFlag ? 0 : 97;
        int i = 97;
        Tools.addImage(17, 20, px, py, frame, 0, i, 52, (byte) 0, (byte) 0,
                lev);

        //道具
        Tools.addClip(mx + 175, my + 120, 282, 134, lev);
        if (buyDivice <= 0) {
            for (int row = 0; row < 3; row++) {
                for (int j = 0; j < 5; j++) {
                    Tools.addImage(17, 18, j * 45 + 187 + mx,
                            row * 44 + 123 + my, (byte) 0, (byte) 0, lev);//灰格子
                }
            }
        } else {
            buyItemListDraw(mx, my, lev);
        }
        Tools.restoreClip(lev);

        if (buySelectIndex < buyLen && buySelectIndex >= 0 && isShowBuyInfo) {
            buyInfoRectDraw(lev);
        }
        if (buyST == 54 && buySelectIndex < buyLen && buySelectIndex >= 0) {
            buySureDraw(lev);
        }
    }

    static void buyItemListDraw(int mx, int my, short lev) {
        for (int i = 0; i < buyDivice * 3; i++) {
            int tempA = 123 + i * 44 + buyItemDY + my;
            for (int j = 0; j < 5; j++) {
                //灰格子
                Tools.addImage(17, 18, j * 45 + 187 + mx,
                        tempA, (byte) 0, (byte) 0, lev);
                if (buyItemFlag) {
                    break;
                }
                //显示物品图标
                switch (buyTotalIndex) {
                    case 0:
                        if (i * 5 + j < buyLen) {
                            if (i * 5 + j < canBuyItem[0].length) {
                                Tools.addImage(11, 47, j * 45 + 187 + mx, tempA,
                                        canBuyItem[0][i * 5 + j] * 40, 0, 40, 40, (byte) 0,
                                        (byte) 0, lev);
                            } else if (i * 5 + j < (canBuyItem[0].length + canBuyItem[1].length)) {
                                Tools.addImage(11, 46, j * 45 + 187 + mx, tempA,
                                        canBuyItem[1][i * 5 + j - canBuyItem[0].length] * 40, 0,
                                        40, 40, (byte) 0,
                                        (byte) 0, lev);
                            } else {
                                Tools.addImage(11, 45, j * 45 + 187 + mx, tempA,
                                        40, 0, 40, 40, (byte) 0,
                                        (byte) 0, lev);
                            }
                        }
                        break;
                    case 1:
                        if (i * 5 + j < buyLen) {
                            Tools.addImage(11, 48, j * 45 + 187 + mx, tempA,
                                    canBuyItem[3][i * 5 + j] * 40, 0, 40, 40, (byte) 0,
                                    (byte) 0, lev);
                        }
                        break;
                    case 2:
                        if (i * 5 + j < buyLen) {
                            Tools.addImage(11, 48, j * 45 + 187 + mx, tempA,
                                    canBuyItem[4][i * 5 + j] * 40, 0, 40, 40, (byte) 0,
                                    (byte) 0, lev);
                        }
                        break;
                    default:
                        break;
                }
                if (buySelectIndex == i * 5 + j) {
                    Tools.addImage(17, 22, j * 45 + 183 + mx, tempA - 4, (byte) 0,
                            (byte) 0, lev);
                }

            }
        }
    }

	/**
	 * 该方法是购买时候的方法
	 */
	static void buyReleased(int[] pos) {
		buyDy = 0;
		buyIncreaceItemY = 0;
		isBuyFlag = false;
		if (buyST != 54) {
			buyItemDYend();
			if (comparePosition(buyItemArr[4], pos) && buyST == 61) {
				if (buySelectIndex < buyLen && buySelectIndex >= 0) {
					buyST = 54;
				}
			}
		}
	}

	/***
	 * 移动
	 */
	static void buyMove(int[] pos) {
		if (!comparePosition(buyItemArr[4], pos)) {
			isBuyFlag = false;
		}
		if (buyST != 54) {
			if (comparePosition(buyItemArr[3], pos)) {
				if (buyLen > 15) {
					if (buyItemY >= 119 && buyItemY <= 199) {
						increaceItemY += (pos[1] - buyDy);
						buyItemY += (pos[1] - buyDy);
						if (buyItemDY >= -buyDivice * 88 + 44 && buyItemDY <= 0) {
							buyItemDY += (buyDy - pos[1]) * 132 * (buyDivice - 1) / 80;
						}
						if (buyItemDY <= -buyDivice * 88 + 44) {
							buyItemDY = -buyDivice * 88 + 44;
						}
						if (buyItemDY >= 0) {
							buyItemDY = 0;
						}
					}
					buyDy = pos[1];
					if (buyItemY <= 119) {
						buyItemY = 119;
					}
					if (buyItemY >= 199) {
						buyItemY = 199;
					}
				}
			} else {
				buyDy = 0;
			}
		}
	}

	/***
	 * 购买中某种事件
	 */
	static void buyPressed(int[] pos) {
		try { 
			{
				isShowBuyInfo = false;
				if (buyST != 54) {
					for (int i = 0; i < 3; i++) {
						if (comparePosition(buyItemArr[i], pos)) {
							GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
							buyItemY = 119;
							buyItemDY = 0;
							buyItemFlag = true;
							buyTotalIndex = i;
							buySelectIndex = -1;
						}
					}
					if (comparePosition(buyItemArr[3], pos)) {
						buyDy = pos[1];
					}

					if (comparePosition(buyItemArr[4], pos)) {
						GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
						isBuyFlag = true;
					}

					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 5; j++) {
							if (comparePosition(new int[] { 187 + j * 45, 123 + i * 44, 232 + j * 45, 167 + i * 44 },
									pos)) {
								GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
								int temp = Math.abs(buyItemDY) / 44;
								isShowBuyInfo = true;
								buySelectIndex = i * 5 + j + temp * 5;
							}
						}
					}
				} else {
					buySureCtrl(pos);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void buyItemDYend() {
		int model3 = buyItemDY % 44;
		if (buyItemDY <= 0) {
			if (model3 <= -22) {
				buyItemDY += Math.abs(model3);
				buyItemDY -= 44;
			} else {
				buyItemDY += Math.abs(model3);
			}
		} else {
			if (model3 >= 22) {
				buyItemDY -= model3;
				buyItemDY += 44;
			} else {
				buyItemDY -= model3;
			}
		}
		if (buyItemDY <= -buyDivice * 88 + 44) {
			buyItemDY = -buyDivice * 88 + 44;
			buyItemY = 199;
		}
		if (buyItemDY >= 0) {
			buyItemDY = 0;
			buyItemY = 119;
		}

		if (buyDivice != 0 && buyItemDY > (-buyDivice * 88 + 44) && buyItemDY < 0) {
			if (buyDivice > 1) {
				buyItemY = 119 - (buyItemDY * 80) / ((buyDivice - 1) * 132);
			}
			if (buyItemY <= 119){
				buyItemY = 119;
			}
			if (buyItemY >= 199){
				buyItemY = 199;
			}
		}
	}

	static void buySureDraw(short lev) {
		int price = 0;
		String name = null;
		int x = 240 + Map.setOffX;
		int y = 160 + Map.setOffY;
		int nameY = 0;
		String str;
		switch (buyTotalIndex) {
		case 0:
			if (buySelectIndex < canBuyItem[0].length) {
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_CON, canBuyItem[0][buySelectIndex]));
				name = Engine.getItemName(Engine.getItemObj(Item.IT_CON, canBuyItem[0][buySelectIndex]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length) {
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_GEM,
						canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				name = Engine.getItemName(Engine.getItemObj(Item.IT_GEM, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length) {
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_BOX,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				name = Engine.getItemName(Engine.getItemObj(Item.IT_BOX,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));

			}
			totalPrice = buyNum * price;
			break;
		case 1:
			if (buySelectIndex < canBuyItem[3].length) {
				Equipment e = (Equipment) Engine.getItemObj(Item.IT_EQUIP, canBuyItem[3][buySelectIndex]);
				name = e.name;
				price = e.price;
				totalPrice = buyNum * price;
			}
			break;
		case 2:
			if (buySelectIndex < canBuyItem[4].length) {
				Equipment e = (Equipment) Engine.getItemObj(Item.IT_EQUIP, canBuyItem[4][buySelectIndex]);
				name = e.name;
				price = e.price;
				totalPrice = buyNum * price;
			}
			break;
		}
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144E48, lev);

		Tools.addImage(17, 24, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(17, 23, x + 95, y + 68, (byte) 4, (byte) 0, lev);

		str = "是否购买";
		nameY = -20;
		if (buyTotalIndex == 0) {
			drawSelectKey(x, 0, lev);
			Tools.addNum(buyNum, 16 - 1, 20, x, 169, 10, 0, 0, 0.0F, (byte) 4,
					lev);
		} else {
			str = "是否购买该物品";
			nameY = -5;
		}
		Tools.addColorString(str, x, y - 55, (byte) 3, 0xFF6600CC, 0xFF15BBFE, lev, 20);
		Tools.addString(name, x, y + nameY, (byte) 3, 0xFF28D4CE, lev, 16);
		Tools.addNum(totalPrice, 16 - 1, 12, x + 5, 200, 10, 0, 0, 0.0F, (byte) 4,
				lev);
		Tools.addImage(14, 19, x - 50, y + 40, (byte) 4, (byte) 0, lev);
	}

	static void drawSelectKey(int x, int y, int lev) {
		Tools.addImage(11, 113, x - 65, y + 168, 0, 0, 26, 26, (byte) 4,
				(byte) 0, lev);
		Tools.addImage(11, 113, x + 65, y + 168, 26, 0, 26, 26, (byte) 4,
				(byte) 0, lev);
		if (drawSelectFlag == 1) {
			Tools.addImage(11, 113, x - 65, y + 168, 0, 26, 26, 26, (byte) 4,
					(byte) 0, lev);
			drawSelectFlag = 0;
		} else if (drawSelectFlag == 2) {
			Tools.addImage(11, 113, x + 65, y + 168, 26, 26, 26, 26, (byte) 4,
					(byte) 0, lev);
			drawSelectFlag = 0;
		}
	}

	/**
	 * 购买确定的输入逻辑
	 */
	static void buySureCtrl(int[] pos) throws IllegalArgumentException, SecurityException,
			IllegalAccessException, NoSuchFieldException {
		int key = 0;
		// button i is reported as key -(i + 1)
		for (int i = 0; i < conSellArr.length; i++) {
			if (comparePosition(conSellArr[i], pos)) {
				key = -i - 1;
			}
		}
		switch (key) {
		case GCanvas.KEY_RIGHT:
			GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_ALLARROWS);
			if (buyTotalIndex == 0) {
				++buyNum;
				drawSelectFlag = 2;
			}
			break;
		case GCanvas.KEY_LEFT:
			GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_ALLARROWS);
			if (buyTotalIndex == 0 && buyNum > 1) {
				--buyNum;
				drawSelectFlag = 1;
			}
			break;
		case GCanvas.KEY_DOWN:
			GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
			buyNum = 1;
			buyST = 61;
			break;
		case GCanvas.KEY_UP:
			if (Engine.money < totalPrice) {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
				if (Engine.bigGameRank != 0 && Message.canSendAgian(8)) {
					GCanvas.me.msg.toSendState(8);
					break;
				}
			} else {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTMONEY);
				switch (buyTotalIndex) {
				case 0:
					if (buySelectIndex < canBuyItem[0].length) {
						Engine.addToBag(0, canBuyItem[0][buySelectIndex], buyNum, false,false);
					} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length) {
						Engine.addToBag(3, canBuyItem[1][buySelectIndex - canBuyItem[0].length], buyNum,false, false);
					} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length) {
						Engine.addToBag(4,
								canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length], buyNum,false,false);
					}
					break;
				case 1:
					short[] temp = Engine.creatItem(Item.IT_EQUIP, canBuyItem[3][buySelectIndex], 1,false);
					Engine.bag.addElement(temp);
					break;
				case 2:
					temp = Engine.creatItem(Item.IT_EQUIP, canBuyItem[4][buySelectIndex], 1);
					temp[3] = 0;
					Engine.bag.addElement(temp);
					break;
				}
				Engine.getMoney(-totalPrice);
			}
			isItemComplete = false;
			buyNum = 1;
			buyST = 61;
			break;
		}
	}
	
	static void noEnoughMoney(int outMoney,int inMoney) {
		GCanvas.setInfo(new String[] { "#B金钱#A不足#D" + outMoney + "#A，当前#B金钱#A为：#D" + inMoney + "#A。" }, true);
	}
	
	static void initSell(int type,int itemPriceRate) {
		itemType = type;
		priceRate = itemPriceRate;
		init(Engine.bag, Engine.getItemList(itemType),true);
		
		GCanvas.setST(GCanvas.ST_SELL);
	}

	static void sellDraw(int lev) {
	}

	static void drawSellItemDis(int x, int y, int lev) {
	}

	static void drawSellItem(int x, int y, int lev) {
	}

	static void drawMidTitle(int x, int y, int select, int lev) {
	}

	static void sellCtrl(int key) {
	}

	static String[] getBuyItemInfos() {
		String[] infos = new String[15];
		String name = null;
		String info = null;
		String suoshu = null;
		String atk = null;
		String def = null;
		String cri = null;
		String luck = null;
		String hpMax = null;
		String mpMax = null;
		int price = 0;
		switch (buyTotalIndex) {
		case 0:
			if (buySelectIndex < canBuyItem[0].length) {
				name = Engine.getItemName(Engine.getItemObj(Item.IT_CON, canBuyItem[0][buySelectIndex]));
				info = Engine.getItemInfo(Engine.getItemObj(Item.IT_CON, canBuyItem[0][buySelectIndex]));
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_CON, canBuyItem[0][buySelectIndex]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length) {
				name = Engine.getItemName(Engine.getItemObj(Item.IT_GEM, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				info = Engine.getItemInfo(Engine.getItemObj(Item.IT_GEM, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_GEM, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length) {
				name = Engine.getItemName(Engine.getItemObj(Item.IT_BOX,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				info = Engine.getItemInfo(Engine.getItemObj(Item.IT_BOX,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				price = Engine.getItemPrice(Engine.getItemObj(Item.IT_BOX,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
			}
			break;
		case 1:
			if (buySelectIndex < canBuyItem[3].length) {
				Equipment e = (Equipment) (Engine.getItemObj(Item.IT_EQUIP, canBuyItem[3][buySelectIndex]));
				name = e.name;
				info = "需要等级" + e.level;
				price = e.price;
				if (e.profession == Equipment.EP_MAN) {
					suoshu = "男主角专用";
				} else if (e.profession == Equipment.EP_WOMAN) {
					suoshu = "女主角专用";
				} else {
					suoshu = "男女主角通用";
				}

				if (e.attack > 0) {
					atk = "攻击+" + e.attack;
				}
				if (e.defense > 0) {
					def = "防御+" + e.defense;
				}
				if (e.critical > 0) {
					cri = "暴击+" + e.critical;
				}
				if (e.luck > 0) {
					luck = "幸运+" + e.luck;
				}
				if (e.hp > 0) {
					hpMax = "生命永久提高+" + e.hp;
				}
				if (e.mp > 0) {
					mpMax = "魔法永久提高+" + e.mp;
				}
			}
			break;
		case 2:
			if (buySelectIndex < canBuyItem[4].length) {
				Equipment e = (Equipment) (Engine.getItemObj(Item.IT_EQUIP, canBuyItem[4][buySelectIndex]));
				name = e.name;
				info = "需要等级" + e.level;
				price = e.price;
				if (e.profession == Equipment.EP_MAN) {
					suoshu = "男主角专用";
				} else if (e.profession == Equipment.EP_WOMAN) {
					suoshu = "女主角专用";
				} else {
					suoshu = "男女主角通用";
				}

				if (e.attack > 0) {
					atk = "攻击+" + e.attack;
				}
				if (e.defense > 0) {
					def = "防御+" + e.defense;
				}
				if (e.critical > 0) {
					cri = "暴击+" + e.critical;
				}
				if (e.luck > 0) {
					luck = "幸运+" + e.luck;
				}
				if (e.hp > 0) {
					hpMax = "生命永久提高+" + e.hp;
				}
				if (e.mp > 0) {
					mpMax = "魔法永久提高+" + e.mp;
				}
			}
			break;
		}
		if (name != null) {
			infos[num1] = name;
		}
		if (info != null) {
			infos[++num1] = info;
		}
		if (price > 0) {
			infos[++num1] = "购买价格：" + price;
		}
		if (suoshu != null) {
			infos[++num1] = suoshu;
		}
		if (atk != null) {
			infos[++num1] = atk;
		}
		if (def != null) {
			infos[++num1] = def;
		}
		if (cri != null) {
			infos[++num1] = cri;
		}
		if (luck != null) {
			infos[++num1] = luck;
		}
		if (hpMax != null) {
			infos[++num1] = hpMax;
		}
		if (mpMax != null) {
			infos[++num1] = mpMax;
		}

		String[] aa = new String[num1 + 1];
		for (int i = 0; i < num1 + 1; i++) {
			aa[i] = infos[i];
		}
		num1 = 0;
		return aa;
	}

	static void buyInfoRectDraw(short lev) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				if (buyItemFlag) {
					break;
				}
				int temp = Math.abs(buyItemDY) / 44;
				if (i * 5 + j + temp * 5 == buySelectIndex) {
					if (buySelectIndex < buyLen) {
						int x = 45 * j + 232 + Map.setOffX;
						int y = 123 + i * 44 + Map.setOffY;
						int width = 175;
						int height = 90;
						String[] info = getBuyItemInfos();
						if (!info.equals(null)) {
							if (info.length == 1) {
								width = (info[0].length() + 1) * 20;
								height = 40;
							}
							if (buyTotalIndex == 0) {
								info = splitLongString(info, 10);
							} else {
								info = splitLongString(info, 11);
							}

							if (info.length > 3) {
								height += (info.length - 3) * 21;
							}

							if (x + width > 480) {
								x -= (width + 45);
							}
							if (y + height > 280) {
								y -= (height - 44);
							}
							Tools.addMask(x, y, width, height, 6, 6, 0x88144E48, lev, null, null);
							
							for (int k = 0; k < info.length; k++) {
								if (k == 0) {
									Tools.addColorString(info[k], x + width / 2, y + 25, (byte) 3, 0xFF6600CC,
											0XFFFFFFFF, lev, 20);
								} else {
									Tools.addColorString(info[k], x + 10, y + 22 + 21 * k, (byte) 0, 0xFF663300, 0XFFFFCC00,
											lev, 16);
								}
							}
						}
					}
					break;
				}
			}
		} 
	}

		

		static void updateDraw() {
			int _x,_y = Map.setOffY + 40;
			if (updateMoveX < Map.screenWidth / 2) {
				updateMoveX = updateMove[updateMoveIndex];
				_x = Map.setOffX + updateMoveX;
				updateMoveIndex++;
				if (_x > Map.setOffX + Map.screenWidth / 2) {
					_x = Map.setOffX + Map.screenWidth / 2;
				}
			} else {
				updateMoveIndex = 0;
				_x = Map.setOffX + Map.screenWidth / 2;
			}
			if (quitFlag) {
				if (updateMoveXX < Map.screenWidth) {
					updateMoveXX = updateMove2[updateMoveXXIndex];
					_x = Map.setOffX + updateMoveXX;
					updateMoveXXIndex++;
				} else {
					updateMoveIndex = 0;
					updateMoveXXIndex = 0;
					quitFlag = false;
					updateMoveX = 0;
					updateMoveXX = 0;
					changeFlag = true;
					Engine.levelUp();
					GCanvas.setST(GCanvas.ST_PLAY);
					Effect.addEffect(Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y,
							21, 0, 0, 2000);
					Effect.addEffect(Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y,
							22, 0, 0, 2000);
					return;
				}
			}

			_x -= 5;
			Tools.addMask(_x - 93, _y + 19, 210, 170, 0xbb000000, 10000);
			Tools.addRect(_x - 93, _y + 19, 210, 170, false, (byte) 0, 0xfff29f00, 10000);
			Tools.addColorString("等级提升！", _x + 13, _y + 20, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);

			Tools.addColorString("等级：", _x - 70 + 12, _y + 40 + 8, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);
			Tools.addColorString("攻击：", _x - 70 + 12, _y + 60 + 8, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);
			Tools.addColorString("防御：", _x - 70 + 12, _y + 80 + 8, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);
			Tools.addColorString("生命：", _x - 70 + 12, _y + 100 + 8, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);
			Tools.addColorString("魔法：", _x - 70 + 12, _y + 120 + 8, (byte) 4, 0xff663300, 0xffffcc00,10000, 16);

			Tools.addNum(Engine.sprite[Engine.spriteIndex].level, 11, 85, _x - 5, _y + 40 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].level + 1, 11, 85, _x + 60 + 5, _y + 40 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].atk, 11, 85, _x - 5, _y + 60 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].atk + Sprite.proAdd[0], 11, 85, _x + 60 + 5, _y + 60 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].def, 11, 85, _x - 5, _y + 80 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].def + Sprite.proAdd[1], 11, 85, _x + 60 + 5, _y + 80 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].hp_max, 11, 85, _x - 5, _y + 100 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].hp_max + Sprite.proAdd[2], 11, 85, _x + 60 + 5, _y + 100 + 28, 10, 1,
					(byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].mp_max, 11, 85, _x - 5, _y + 120 + 28, 10, 1, (byte) 4, 10000);
			Tools.addNum(Engine.sprite[Engine.spriteIndex].mp_max + Sprite.proAdd[3], 11, 85, _x + 60 + 5, _y + 120 + 28, 10, 1,
					(byte) 4, 10000);

			Tools.addImage(11, 23, _x + 30, _y + 40 + 28, (byte) 4, (byte) 0, 10000);
			Tools.addImage(11, 23, _x + 30, _y + 60 + 28, (byte) 4, (byte) 0, 10000);
			Tools.addImage(11, 23, _x + 30, _y + 80 + 28, (byte) 4, (byte) 0, 10000);
			Tools.addImage(11, 23, _x + 30, _y + 100 + 28, (byte) 4, (byte) 0, 10000);
			Tools.addImage(11, 23, _x + 30, _y + 120 + 28, (byte) 4, (byte) 0, 10000);

			Tools.addColorString("点击屏幕继续！", _x + 18, _y + 155, (byte) 4, 0xff663300, 0xffffCC00,10000, 16);
		}
		
		static void updateCtrl(int[] i) {
			int key = 0;
			if (comparePosition(updatePosition, i)) {
				key = 48;
			}
			switch (key) {
			case 48:
				quitFlag = true;
				break;
			default:
				break;
			}
		}
		
		static void toInfoFrom(String str) {
			formInfo = Variable.splitString(str, "/");
			GCanvas.setST(GCanvas.ST_INFOFORM);
		}

		static void infoFormDraw(int lev) {
			if (formInfo == null || "".equals(formInfo)) {
				return;
			}
			int _rx=Map.setOffX,_ry = Map.setOffY;
			if (formIndex < 6) {
				_rx = achMove[formIndex]+Map.setOffX;
				if (formIndex < 5) {
					formIndex++;
				}
			}
			if (achQuit) {
				if (formIndex == 12) {
					formIndex = 0;
					achQuit = false;
					if(GCanvas.lastStatus==GCanvas.ST_SHOP){
						GCanvas.setST(GCanvas.ST_SHOP);
					}else {
						GCanvas.setST(GCanvas.ST_PLAY);
					}
					updatePosition = new int[] { 136, 89, 346, 259 };
					Engine.finish();
					return;
				} else if (formIndex < 12) {
					_rx = achMove[formIndex]+Map.setOffX;
					formIndex++;
				}
			}
			int addX = 0, addY = 0;
			int wid=0;
			for (int i = 0; i < formInfo.length; i++) {
				int temp=formInfo[i].length();
				if (temp > 10&&wid<temp) {
					wid =temp;
				}
			}
			if(wid>10){
				addX+=(wid-10)*18;
			}
			if(formInfo.length>7){
				addY+=(formInfo.length-7)*22;
			}
			updatePosition = new int[] {136-addX/2,89-addY/2,addX+346,addY+259};
			Tools.addMask(_rx - 104-addX/2,_ry + 59-addY/2,addX+210,addY+170,0xbb000000,lev);
			Tools.addRect(_rx - 104-addX/2,_ry + 59-addY/2,addX+210,addY+170,false,(byte) 0,0xfff29f00,lev);
			for (int i = 0; i < formInfo.length; i++) {
				Tools.addString(formInfo[i], _rx, _ry + 72 + 22 * i-addY/2, (byte) 4, disCharCol, lev,18);
			}
			Tools.addString("点击屏幕继续", _rx, _ry + 208+addY/2, (byte) 4, disCharCol, lev, 18);
		}
	
		static void infoFormCtrl(int[] i) {
			int key = 0;
			if (comparePosition(updatePosition, i)) {
				key = 48;
			}
			switch (key) {
			case 48:
				achQuit = true;
				break;
			default:
				break;
			}
		}

		static void getAchDraw(int lev) {
			int _rx=Map.setOffX+240,_ry = Map.setOffY;
			if (achMoveIndex < 6) {
				_rx = Map.setOffX+achMove[achMoveIndex];
				if (achMoveIndex < 5) {
					achMoveIndex++;
				}
			}
			if (achQuit) {
				if (achMoveIndex >= 12) {
					achMoveIndex = 0;
					achQuit = false;
					
					GCanvas.setST(GCanvas.ST_PLAY);
					return;
				} else if (achMoveIndex < 12) {
					_rx =Map.setOffX+ achMove[achMoveIndex];
					achMoveIndex++;
				}
			}
			Tools.addMask(_rx - 104,_ry + 59,210,170,0xbb000000,lev);
			Tools.addRect(_rx - 104,_ry + 59,210,170,false,(byte) 0,0xfff29f00,lev);
			Tools.addRect(_rx - 55,_ry + 64,110,25,false,(byte) 0,0xfff29f00,lev);
			Tools.addImage(11, 100, _rx - 90, _ry + 135-25, 0, 0, 58, 16, (byte) 2, (byte) 0, lev);
			Tools.addImage(11, 100, _rx - 90, _ry + 190-25, 0, 16, 58, 16, (byte) 2, (byte) 0, lev);
			Tools.addString(Engine.ach[getAchCurIndex].name, _rx, _ry +70, (byte) 4, disCharCol,lev, 18);
			drawString(Engine.ach[getAchCurIndex].describe, _rx - 90, _ry + 135-25+2, 20, disCharCol,lev, 8, (byte) 0, 16);
			Tools.addString("点击屏幕继续", _rx, _ry + 208, (byte) 4, disCharCol,lev, 16);
			achReward(lev,_rx - 90, _ry + 190-25+2, getAchCurIndex);
		}

		static void getAchCtrl(int i[]) {
			int key = 0;
			if (comparePosition(updatePosition, i)) {
				key = 48;
			}
			switch (key) {
			case 48:
				achQuit = true;
				break;
			default:
				break;
			}
		}

		static void miniMapDraw() {
			int _rx = Map.setOffX + Map.screenWidth / 2;
			int _ry = Map.setOffY;
			int tempCos = 0;
			for (int i = 0; i < Data.mapDataRows; i++) {
				for (int j = 0; j < Data.mapDataColumns; j++) {
					if (Engine.rankMiniMap[i][j] > -1) {
						tempCos += 1;
						break;
					}
				}
			}
			miniMapAddY=0;
			if(tempCos>2){
				miniMapAddY = (tempCos - 2) * 44;
			}
			Tools.addMask(_rx - Map.screenWidth / 4, _ry+(Map.screenHeight/4)-miniMapAddY/2+20, Map.screenWidth / 2,Map.screenHeight/2 + miniMapAddY, 0xaa000000, 10000);
			if(_ry+ Map.screenHeight * 3 / 4 - 25+miniMapAddY/2+20>Map.screenHeight-16){
				Tools.addImage(14, 28, _rx + Map.screenWidth / 4 - 25, Map.screenHeight-16, (byte) 4, (byte) 0, 10000);
			}else {
				Tools.addImage(14, 28, _rx + Map.screenWidth / 4 - 25, _ry+ Map.screenHeight * 3 / 4 - 25+miniMapAddY/2+20,
						(byte) 4, (byte) 0, 10000);
			}
			Tools.addPane2(_rx - Map.screenWidth / 4 - 8, _ry+20 + Map.screenHeight / 4 - 8 - miniMapAddY/ 2,256,176+miniMapAddY,
					(short) 10000);
			
			for (int i = 0; i < Data.mapDataRows; i++) {
				for (int j = 0; j < Data.mapDataColumns; j++) {
					switch (Engine.rankMiniMap[i][j]) {
					case -5:
						Tools.addImage(9, 29, _rx - 90 + j % 5 * 44, _ry+40+ i % 6 * 44, (byte) 4, (byte) 0,
								10000);
						break;
					case -4:
						Tools.addImage(9, 30, _rx - 90 + j % 5 * 44, _ry+40+ i % 6 * 44, (byte) 4, (byte) 0,
								10000);
						break;
					case -3:
						Tools.addImage(9, 34, _rx - 90 + j % 5 * 44, _ry+40 + i % 6 * 44, (byte) 4, (byte) 0,
								10000);
						break;
					case -2:
						Tools.addImage(9, 35, _rx - 90 + j % 5 * 44, _ry+40 + i % 6 * 44, (byte) 4, (byte) 0,
								10000);
						break;
					default :
						break;
					}
					
					if (Engine.rankMiniMap[i][j] > -1) {
						boolean tempIsPass = Engine.rankOpen[Engine.rankMiniMap[i][j]];
						byte tempMiniType = Engine.miniMap[Engine.rankMiniMap[i][j]].type;
						
						switch (tempMiniType) {
						case 0:
						case 1:
							Tools.addImage(9, 32, _rx - 90 + j % 5 * 44, _ry+40 + i % 6 * 44,
									(tempIsPass ? 30 : 0) + tempMiniType * 60, 0, 30, 30, (byte) 4, (byte) 0, 10000);
							break;
						case 2:
							Tools.addImage(9, 32, _rx - 90 + j % 5 * 44, _ry+40 + i % 6 * 44,
									(tempIsPass ? 30 : 0) + 60, 0, 30, 30, (byte) 4, (byte) 0, 10000);
							Tools.addImage(9, 26, _rx - 90 + j % 5 * 44, _ry+40-6 + i % 6 * 44,
									39*(GCanvas.gameTime%2), 0, 39, 28, (byte) 4, (byte) 0, 10000);
							break;
						case 3:
							Tools.addImage(9, 32, _rx - 90 + j % 5 * 44, _ry+40 + i % 6 * 44,
									120, 0, 30, 30, (byte) 4, (byte) 0, 10000);
							break;
						default:
							break;
						}

						if (Engine.rankMiniMap[i][j] == Engine.gameRank) {
							Tools.addImage(9, heroIndex == 0 ? 31 : 25, _rx- 90 + j % 5 * 44, _ry+40-5 + i % 6 * 44, 0, 0, 35,27, (byte) 4, (byte) 0,10000);
							Tools.addImage(9, heroIndex == 0 ? 31 : 25, _rx- 90 + j % 5 * 44, _ry+40-5 + i % 6 * 44, 35*(GCanvas.gameTime%2), 0, 35,27, (byte) 4, (byte) 0,10000);
						}
						if (Engine.miniMap[Engine.rankMiniMap[i][j]].pass_up) {
							Tools.addImage(9, 29, _rx - 90 + j % 5 * 44, _ry+40-22 + i % 6 * 44, (byte) 4, (byte) 0,
									10000);
						}
						if (Engine.miniMap[Engine.rankMiniMap[i][j]].pass_down) {
							Tools.addImage(9, 29, _rx - 90 + j % 5 * 44, _ry+40+22 + i % 6 * 44, (byte) 4, (byte) 0,
									10000);
						}
						if (Engine.miniMap[Engine.rankMiniMap[i][j]].pass_left) {
							Tools.addImage(9, 30, _rx - 90 + j % 5 * 44-22, _ry+40 + i % 6 * 44, (byte) 4, (byte) 0,
									10000);
						}
						if (Engine.miniMap[Engine.rankMiniMap[i][j]].pass_right) {
							Tools.addImage(9, 30, _rx - 90 + j % 5 * 44+22, _ry+40 + i % 6 * 44, (byte) 4, (byte) 0,
									10000);
						}
					}

				}
			}

		}
		
		static void miniMapCtrl(int i[]) {
			if (comparePosition(new int[] { 310, miniMapAddY / 2 + 190 + 20, 360, miniMapAddY / 2 + 240 + 20 },i)) {
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
				} catch (Exception e) {
					e.printStackTrace();
				}
				GCanvas.setST(GCanvas.ST_PLAY);
			}
		}

	 static void conSellDraw(short lev){ 
		 	int _rx=Map.setOffX+240;
		 	int _ry =Map.setOffY+160;
		 	int price = Engine.getItemPrice(Engine.getItemObj(Engine.getItem(Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex])))/4;
		 	String tempName=Engine.getItemName(Engine.getItemObj(Engine.getItem(Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex])));
		 	Tools.addPane(_rx - 125, _ry - 90, 250, 180,lev);
		 	Tools.addMask(_rx - 125+7,_ry -90+7,236,166,0x44144e48,lev);
			Tools.addImage(16, 39, _rx - 92, _ry + 68,(byte) 4, (byte) 0, lev);
			Tools.addImage(16, 38, _rx + 95, _ry + 68,(byte) 4, (byte) 0, lev);
			
			totalPrice = conSellNum * price;
			drawInput(_rx,Map.setOffY, conSellNum, totalPrice,lev);
			Tools.addImage(14, 19, _rx - 50, _ry + 40,(byte) 4, (byte) 0, lev);
			Tools.addColorString("卖出", _rx, _ry - 55, (byte) 3,0xff6600cc, 0xff15bbfe,lev, 20);
			Tools.addString(tempName, _rx, _ry - 20,(byte) 3, 0xff28d4ce, lev,16);
			drawSelectKey(_rx,Map.setOffY, lev);
			}

	 static void conSellCtrl(int[] i) {
			int key = 0;
			int tempType=Engine.getType(Engine.getItem(Engine.getItemList(UI.tempType[itemTotalIndex])[itemSelectIndex])[1]);
			for (int j = 0; j < conSellArr.length; j++) {
				if (comparePosition(conSellArr[j], i)) {
					key = -j-1;
				}
			}
			switch (key) {
			case GCanvas.KEY_RIGHT:
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_ALLARROWS);
					if (conSellNum < Engine.getItemListNum(UI.tempType[itemTotalIndex])[itemSelectIndex]) {
						conSellNum += 1;
						drawSelectFlag = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GCanvas.KEY_LEFT:
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_ALLARROWS);
					if (conSellNum > 1) {
						conSellNum -= 1;
						drawSelectFlag = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GCanvas.KEY_DOWN:
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
					conSellNum=1;
					isSell = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case GCanvas.KEY_UP:
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTMONEY);
					Engine.dropItem(Engine.getItemList(UI.tempType[itemTotalIndex])[itemSelectIndex], conSellNum);
					Engine.setDefaultItem(tempType);
					isSell = false;
					Engine.getMoney(totalPrice);
					conSellNum=1;
					isItemComplete = false;
					if (goodsLen2 != goodsLen) {
						goodsFlag = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			default:
				break;
			}
					
		}
	 
	 static void sellSureDraw(short _ry){
		 	}
	 
		static void initSellSure(int vIndex){
		}
		static void drawIsSell(int _rx,int _y,String name,int price,short _ry){
		}
		
		static void sellSureCtrl(int[] i) {
		}

	 


	// 材料兑换界面
	static void materialExDraw(short lev) {
		int x = Map.setOffX;
		int y = Map.setOffY;
		int fontSize = 18;
		Tools.addPane(x + 22, y + 95, 436, 170, lev);
		drawScrollBG(x + 433, y + 104, 13, 152, lev);
		Tools.addClip(x + 30, y + 104, 450, 155, lev);
		for (int i = 0; i < Engine.raw.length; i++) {
			int rowY = i * 38 + 105 + materialDY;
			if (materialSelectIndex == i) {
				selectBox(17, 21, x + 32, materialSelectIndex * 38 + 103 + materialDY, 395, 41, lev);
			}
			Tools.addImage(11, 49, x + 60, y + rowY + 18, i * 40, 0, 40, 40, (byte) 4, (byte) 0, lev);
			Tools.addColorString(Engine.getRawName(i), x + 155, y + rowY, (byte) 4, -16777216, -14101298, lev,
					fontSize);
			Tools.addColorString("x10", x + 220, y + rowY, (byte) 4, -10079488, -13312, lev, fontSize);
			Tools.addColorString("=", x + 290, y + rowY, (byte) 4, -10079488, -13312, lev, fontSize);
			Tools.addColorString(String.valueOf(Engine.getRawPrice(i) * 10), x + 360, y + rowY, (byte) 4,
					-10079488, -13312, lev, fontSize);
		}
		int barFrame = m_dy != 0 ? 19 : 0;
		Tools.addImage(17, 19, x + 430, materialY, barFrame, 0, 19, 54, (byte) 0, (byte) 0, lev);
		Tools.restoreClip(lev);
		Tools.addImage(17, 25, x + 322, y + 263, isChange ? 0 : 97, 0, 97, 52, (byte) 0, (byte) 0, lev);
		Tools.addColorString("\u5df2\u6709\uff1a", x + 100, y + 274, (byte) 4, -10079488, -13312, lev, fontSize);
		Tools.addColorString(String.valueOf(Engine.getItemNum(0, 2, materialSelectIndex)), x + 150, y + 274,
				(byte) 4, -10079488, -13312, lev, fontSize);
		Tools.addColorString("\u4e2a", x + 180, y + 274, (byte) 4, -10079488, -13312, lev, fontSize);
	}

	static void materialExPressed(int[] pos) {
		m_dy = pos[1];
		for (int i = 0; i < 4; i++) {
			if (comparePosition(new int[] { 32, i * 38 + 104, 395, i * 38 + 144 }, pos)) {
				try {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				} catch (Exception e) {
					e.printStackTrace();
				}
				materialSelectIndex = i;
				materialSelectIndex += Math.abs(materialDY) / 38;
			}
		}
		if (comparePosition(new int[] { 337, 261, 434, 313 }, pos)) {
			isChange = true;
		}
	}

	static void materialExMove(int[] pos) {
		if (comparePosition(new int[] { 415, 100, 470, 258 }, pos) && !isChange && GCanvas.systemEvent == GCanvas.SYS_NULL) {
			if (materialY >= 101 && materialY <= 206) {
				increaceMaterialY += pos[1] - m_dy;
				materialY += pos[1] - m_dy;
				if (materialDY >= -(Engine.raw.length - 4) * 38 && materialDY <= 0) {
					materialDY += (Engine.raw.length - 4) * 38 / 105 * (m_dy - pos[1]);
				}
				if (materialDY <= -(Engine.raw.length - 4) * 38) {
					materialDY = -(Engine.raw.length - 4) * 38;
				}
				if (materialDY >= 0) {
					materialDY = 0;
				}
				m_dy = pos[1];
				if (materialY <= 101) {
					materialY = 101;
				}
				if (materialY >= 206) {
					materialY = 206;
				}
			}
		} else if (comparePosition(new int[] { 30, 90, 410, 260 }, pos) && !isChange && GCanvas.systemEvent == GCanvas.SYS_NULL) {
			if (materialY >= 101 && materialY <= 206) {
				increaceMaterialY += pos[1] - m_dy;
				if (Math.abs(increaceMaterialY) > 38) {
					materialY += pos[1] - m_dy;
					if (materialDY >= -(Engine.raw.length - 4) * 38 && materialDY <= 0) {
						materialDY += (Engine.raw.length - 4) * 38 / 105 * (m_dy - pos[1]);
					}
					if (materialDY <= -(Engine.raw.length - 4) * 38) {
						materialDY = -(Engine.raw.length - 4) * 38;
					}
					if (materialDY >= 0) {
						materialDY = 0;
					}
					m_dy = pos[1];
					if (materialY <= 101) {
						materialY = 101;
					}
					if (materialY >= 206) {
						materialY = 206;
					}
				}
			}
		} else {
			// The anchor follows the finger, so coming back in moves by the new movement only.
			m_dy = pos[1];
		}
		if (!comparePosition(new int[] { 337, 261, 434, 313 }, pos)) {
			isChange = false;
		}
	}

	static void materialExReleased(int[] pos) {
		m_dy = 0;
		if (GCanvas.systemEvent == GCanvas.SYS_NULL) {
			materialDYend();
		}
		increaceMaterialY = 0;
		try {
			if (comparePosition(new int[] { 337, 261, 434, 313 }, pos) && isChange) {
				if (Engine.getItemNum(0, 2, materialSelectIndex) > 9) {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_GOTMONEY);
					Engine.dropItem(2, materialSelectIndex, 10);
					Engine.getMoney(Engine.getRawPrice(materialSelectIndex) * 10);
				} else {
					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
					GCanvas.setInfo(new String[] { "\u5151\u6362\u5931\u8d25\uff0c\u6750\u6599\u4e0d\u8db3\uff01" }, true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isChange = false;
	}

	// 滚动结束后对齐到整行，并同步滚动条位置
	static void materialDYend() {
		int m_model = materialDY % 38;
		if (materialDY <= 0) {
			if (m_model <= -19) {
				materialDY += Math.abs(m_model);
				materialDY -= 38;
			} else {
				materialDY += Math.abs(m_model);
			}
		} else if (m_model >= 19) {
			materialDY -= m_model;
			materialDY += 38;
		} else {
			materialDY -= m_model;
		}
		if (materialDY <= -(Engine.raw.length - 4) * 38) {
			materialDY = -(Engine.raw.length - 4) * 38;
			materialY = 206;
		}
		if (materialDY >= 0) {
			materialDY = 0;
			materialY = 101;
		}
		if (materialDY > -(Engine.raw.length - 4) * 38 && materialDY < 0) {
			materialY = 101 - materialDY * 105 / ((Engine.raw.length - 4) * 38);
			if (materialY <= 101) {
				materialY = 101;
			}
			if (materialY >= 206) {
				materialY = 206;
			}
		}
	}

	static void publicBackGroundDraw() {
		Tools.addImage(15, 0, Map.setOffX + 240, Map.setOffY + 160, -16777216, (byte) 4, (byte) 0, 0);
		GCanvas.me.drawFireStar(0);
	}

	static void setupDraw() {
		int x = Map.setOffX - 70;
		int y = Map.setOffY - 10;
		short lev = 10000;
		publicBackGroundDraw();
		Tools.addImage(15, 5, x + 154 + 70, y + 90, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 364 + 70, y + 74 + 10, (byte) 4, (byte) 0, lev);
		systemSetupDraw(x, y, lev);
	}

	static void setupPressed(int[] pos) {
		systemPressed(pos, false);
		if (comparePosition(new int[] { 339, 49, 389, 99 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_CANCEL);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST(GCanvas.ST_MENU);
		}
	}

	static void setupReleased(int[] pos) {
		systemReleased(pos, false);
	}

	static void setupMove(int[] pos) {
		systemMove(pos, false);
	}

	static void helpDraw() {
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (short i = 0; i < helpInfo.length; i++) {
			Tools.addString(helpInfo[i], x + 30, y + 25 + i * 22, (byte) 0, -1, 10000, 18);
		}
		publicBackGroundDraw();
		Tools.addImage(15, 1, x + 480 - 15, y + 320 - 12, (byte) 8, (byte) 0, 10000);
	}

	static void helpCtrl(int[] pos) {
		if (comparePosition(new int[] { 415, 255, 465, 305 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST(GCanvas.ST_MENU);
		}
	}

	static void helpCtrlRelease() {
		moveDir = 0;
	}

	static void aboutDraw() {
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (short i = 0; i < aboutInfo.length; i++) {
			Tools.addString(aboutInfo[i], x + 60, y + 25 + i * 22, (byte) 0, -1, 10000, 18);
		}
		publicBackGroundDraw();
		Tools.addImage(15, 1, x + 480 - 15, y + 320 - 12, (byte) 8, (byte) 0, 10000);
	}

	static void aboutCtrl(int[] pos) {
		if (comparePosition(new int[] { 415, 255, 465, 305 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCANCLE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST(GCanvas.ST_MENU);
		}
	}

	private static void drawUIBg(int x, int y, int layer) {
		Tools.addImage(15, 0, x, y, (byte) 0, (byte) 0, layer);
	}

	private static void drawYesOrNo2(boolean lobj, boolean robj) {
		int x = Map.setOffX;
		int y = Map.setOffY + 320;
		if (lobj) {
			Tools.addImage(11, 80, x + 2, y, 0, 0, 60, 26, (byte) 2,
					(byte) 0, 10000);
		}
		if (robj) {
			Tools.addImage(11, 80, x + 480 - 2, y, 60, 0, 60, 26, (byte) 8,
					(byte) 0, 10000);
		}

	}

	private static void drawHead(int x, int y, byte herotype, int level, String r_name, short lev) {
		if (r_name != null) {
			String[] name = r_name.split("\uff1a");
			for (int i = 0; i < name.length; i++) {
				Tools.addColorString(name[i], x + 180 - 20 + i * 40 + (i != 0 ? (name[0].length() - 2) * 16 : 0),
						y + 130, (byte) 0, -10079488, -13312, lev, 16);
			}
		}
		Tools.addImage(18, herotype + 36, x + 103 + 22, y + 115 + 24, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 33, x + 180 - 20, y + 104, (byte) 0, (byte) 0, lev);
		Tools.addNum(level, 15, 25, x + 208 - 21, y + 105, 10, -2, (byte) 0, lev);
		Tools.addImage(18, 34, x + 223 - 20 + (String.valueOf(level).length() - 1) * 11, y + 104, herotype * 34, 0,
				34, 17, (byte) 0, (byte) 0, lev);
	}

	static void init(Vector v, short[] list, boolean isInit) {
		item = v;

		itemList = list;
		if (isInit) {
			itemFirst = 0;
			itemIndex = 0;
		} else {

			int[] indexState = new int[] { itemIndex, itemFirst, list.length, 5 };
			resetIndex(indexState);
			itemIndex = indexState[0];
			itemFirst = indexState[1];
		}
	}

	private static void drawListBar(int fs, int i, int timex, int y, int width,
			int h, int lev) {
		Tools.addImage(fs, i, timex, y, (byte) 0, (byte) 0, lev);
		Tools.addImage(fs, i, timex + width, y, (byte) 6, (byte) 1, lev);
	}

	private static void drawInput(int x, int y, int record, int type, int gt) {
		Tools.addNum(record, 15, 20, x, y + 169, 10, 0, 0, 0.0F, (byte) 4, gt);
		Tools.addNum(type, 15, 12, x + 5, y + 200, 10, 0, 0, 0.0F, (byte) 4, gt);
	}

	public static void drawUpString(String[] s, int x, int y, int w, int h,
			int color, int lev) {
		Tools.addClip(x, y, w, h, lev);
		int dis = 17;
		int fontsize = 16;
		int showN = h / (dis);// 显示能够显示的列数
		int sN = s.length;
		if (GCanvas.keyPressed) {
			waitTime = 20;
			offY = 0;
		}
		if (sN > showN) {
			if (waitTime > 0) {
				waitTime--;
			}
			if (waitTime == 0) {
				offY++;
				if (offY >= dis * sN) {
					offY = -h - 5;
				}
			}
		}

		for (int i = 0; i < sN; i++) {
			Tools.addString(s[i], x, y + dis * i - offY, (byte) 0, color, lev,
					fontsize);
		}
		Tools.addClip(Map.setOffX, Map.setOffY, 480, 320, lev);
	}

	private static void drawScrollBar(int x, int y, int h, int lines, int allLines,
			int curLine, int layer) {
		if (lines < allLines) {
			Tools.addImage(11, 94, x - scrollW, y, 0, 0, 4, 9, (byte) 0, (byte) 0, layer);
			Tools.addImage(11, 94, x - scrollW, y + h - scrollH, 0, 0, 4, 9, (byte) 0,
					(byte) 2, layer);// 下箭头
			Tools.addRect(x - scrollW, y + scrollH, scrollW, h - scrollH * 2, true, (byte) 0,
					-9943511, layer);
			Tools.addImage(11, 94, x - scrollW, y + 5 + (h - scrollH - 10) * curLine
					/ (allLines - 1), 4, 0, 4, 9, (byte) 0, (byte) 0, layer);

		}

	}

	public static int drawString(String msg, int x, int y, int dis, int color,
			int lev, int colC, byte anc, int src) {
		int s = 0;
		int e = 0;
		int n = msg.length();
		int index = 0;
		do {
			e = Math.min(s + colC, n);
			Tools.addString(msg.substring(s, e), x, y + index * dis, anc, color,
					lev, src);
			index++;
			s = e;
		} while (e < n);
		return index;
	}

	public static void changeString(String t, char[][] t2) {
		int len = t.length();
		int len2 = len;
		for (int i = 0; i < len; i++) {
			if (t.charAt(i) == '#') {
				len2 -= 2;
			}
		}
		t2[0] = new char[len2];
		t2[1] = new char[len2];
		len2 = 0;
		char c2 = 'A';
		for (int i = 0; i < len; i++) {
			char c = t.charAt(i);
			if (c == '#') {
				i++;
				c2 = t.charAt(i);
			} else {
				t2[0][len2] = c;
				t2[1][len2] = c2;
				len2++;
			}
		}
	}

	static void init() {// 读取游戏文本
		int n = 0;
		Vector v = new Vector();
		String[] s = Variable.splitString(Script.loadTxt("gameInfo.txt"), "\n");
		for (int i = 0; i < s.length; ++i) {
			if (n == 0) {// 前面状态
				if (s[i].indexOf("<help") != -1) {
					n = 1;
				} else if (s[i].indexOf("<about") != -1) {
					n = 2;
				} else if (s[i].indexOf("<game") != -1) {
					n = 3;
				} else if (s[i].indexOf("<dis") != -1) {
					n = 4;
				} else if (s[i].indexOf("<load") != -1) {
					n = 5;
				}
			} else {// 后面状态
				if (s[i].indexOf("/>") != -1) {
					switch (n) {
					case 1:
						helpInfo = new String[v.size()];
						v.copyInto(helpInfo);
						break;
					case 2:
						aboutInfo = new String[v.size()];
						v.copyInto(aboutInfo);
						break;
					case 3:
						GCanvas.gamename = new String[v.size()];
						v.copyInto(GCanvas.gamename);
						break;
					case 4:
						GCanvas.gameInfo = new String[v.size()];
						v.copyInto(GCanvas.gameInfo);
						break;
					case 5:
						GCanvas.loadInfo = new String[v.size()];
						v.copyInto(GCanvas.loadInfo);
						break;
					}
					v.removeAllElements();
					n = 0;
				} else
					v.addElement(s[i]);
			}
		}
	}


	static void drawRankUi(){
		Sprite m = Engine.sprite[0]; // 我方精灵
		int[][] myHpBar = {
				{0, 0, 48, m.hp * 48 / m.hp_max},
				{48, 0, 48, m.hp * 48 / m.hp_max},
				{0, 48, 48, m.hp * 48 / m.hp_max},
				{48, 48, 48, m.hp * 48 / m.hp_max}};
		int[][] myMpBar = {
			{0, 0, 48, m.mp * 48 / m.mp_max},
			{48, 0, 48, m.mp * 48 / m.mp_max},
			{0, 48, 48, m.mp * 48 / m.mp_max},
			{48, 48, 48, m.mp * 48 / m.mp_max}};
		int[][] skillSt = {{1, 453, 212}, {2, 404, 205}, {3, 368, 238}, {4, 369, 292}};
		int offX = Map.setOffX, offY = Map.setOffY, smallMapW = 58, smallMapH = 30;
		int smallMapX = offX + Map.screenWidth - smallMapW - 12;
		Tools.addImage(11, 26, smallMapX + 5, offY + 5, (byte) 0, (byte) 0, 10000);

		// 显示小地图精灵
		int smallSpriteLen = 6;
		for (int i = 0; i < Engine.sprite.length; i++)
			if (Engine.sprite[i].hp > 0 && Engine.sprite[i].visible){
				int index;
				if (i == 0)
					index = 0;
				else if (Engine.sprite[i].isArrow())
					index = -1;
				else if (Engine.sprite[i].isBox())
					index = 2;
				else if (Engine.sprite[i].isBoss)
					index = 3;
				else
					index = 1;
				int x = Engine.sprite[i].x * smallMapW / Map.mapW;
				int y = (Engine.sprite[i].y - Engine.sprite[i].h / 2) * smallMapH / Map.mapH;
				x = Math.max(smallSpriteLen / 2 + 1, x);
				x = Math.min(smallMapW - smallSpriteLen / 2 - 1, x);

				if (index == -1)
					Tools.addImage(11, 33, smallMapX + x + 6, offY + y + 6, 0 + GCanvas.gameTime % 2 * 6, 0, 6,	6, (byte) 4, (byte) 0, 10000);
				else
					Tools.addImage(11, 27, smallMapX + x + 3, offY + y + 3, index * smallSpriteLen, 0, smallSpriteLen, smallSpriteLen, (byte) 0, (byte) 0, 10000);
			}

		Tools.addImage(14, 6, RockerX + offX, RockerY + offY, (byte) 4, (byte) 0, 10000);

		if (!GCanvas.Actionis)
			Tools.addImage(14, 5, RockerX + offX, RockerY + offY, 0, 0, 69, 69, 1845493760, (byte) 4, (byte) 0, 10000);
		else{
			Tools.addImage(14, 5, (int) SmallRockerCircleX + offX, (int) SmallRockerCircleY + offY, 0, 0, 69, 69, (byte) 4, (byte) 0, 10000);
			int index = 0, xp = 0, yp = 0;
			byte rot = 0;
			double rad = GCanvas.me.getRad(RockerX + offX, RockerY + offY,
					(int) SmallRockerCircleX + offX, (int) SmallRockerCircleY + offY);
            if (rad <= 0.4 && rad > -0.4){ //右
                index = 32;
                xp = 48;
                yp = -1;
                rot = 1;
            } else if (rad <= -0.4 && rad > -1.1){ //右上
                index = 33;
                xp = 31;
                yp = -31 - 2;
                rot = 1;
            } else if (rad <= -1.1 && rad > -1.9){ //上
                index = 31;
                xp = 0;
                yp = -50;
            } else if (rad <= -1.9 && rad > -2.6){ //左上
                index = 33;
                xp = -31;
                yp = -31 - 2;
            } else if (rad <= -2.6 || rad > 2.6){ //左
                index = 32;
                xp = -49;
                yp = -1;
            }else if (rad <= 2.6 && rad > 1.9){ //左下
				index = 33;
				xp = -31;
				yp = 31 - 1;
				rot = 2;
			} else if (rad <= 1.9 && rad > 1.1){ //下
				index = 31;
				xp = 0;
				yp = 46;
				rot = 2;
			} else if (rad <= 1.1 && rad > 0.4){ //右下
				index = 33;
				xp = 31;
				yp = 31 - 2;
				rot = 3;
			}
			if(index > 0){
				Tools.addImage(14, index, xp + RockerX + offX, yp + RockerY + offY, (byte) 4, rot, 10000);
			}
		}
		if (Engine.attackFlag[0])
			Tools.addImage(14, 0, 436 + offX, 277 + offY, 0.9f, (byte) 4, (byte) 0, 10000);
		else
			Tools.addImage(14, 0, 436 + offX, 277 + offY, 1845493760, (byte) 4, (byte) 0, 10000);

		if (Message.PPData[0] == 0 && Engine.bigGameRank != 0){
			if (Engine.attackFlag[5])
				Tools.addImage(14, 15, 240 + offX - 13, 320 + offY - 5 + 27, 134,	0, 134,
						127,	(byte) 5, (byte) 0, 10000);
			else
				Tools.addImage(14, 15, 240 + offX - 13, 320 + offY - 5 + 27, 0, 0, 134,
						127,	(byte) 5, (byte) 0, 10000);
		}

		if(Engine.sprite[Engine.spriteIndex].initiativeSkill != null)
		for(int i = 0; i < skillSt.length; i++){
			//技能是否学习
			if(Engine.sprite[Engine.spriteIndex].initiativeSkill[1][i] > 0){
				if(Engine.attackFlag[i + 1]){
					Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, (byte) 4, (byte) 0, 10000);
				}else{
					Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, 1845493760, (byte) 4, (byte) 0, 10000);
				}
			}else{
				Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY, true, (byte) 4, (byte) 0, 10000);
			}
			if(Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] > 0){
				Tools.addImage(14, skillSt[i][0], skillSt[i][1] + offX, skillSt[i][2] + offY + 21, 0, 43 -
						43 * Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] / Engine.is[i].cdTime,
						43, 43, true, 0, (byte) 5, (byte) 0, 10000);
				Tools.addImage(14, 14, skillSt[i][1] + offX + 2, skillSt[i][2] + offY - 1 + 15, 0, 30 -
						30 * Engine.sprite[Engine.spriteIndex].initiativeSkill[2][i] / Engine.is[i].cdTime,
						30, 30, (byte) 5, (byte) 0, 10000);
			}
		}

		if (Engine.checkAddHpCon()){
			Tools.addImage(11, 47, offX + 170, offY - 5, 120, 0, 40, 40, (byte) 0,
					(byte) 0, 10000);
			Tools.addString(Engine.checkAddHpConNum() + "", offX + 200, offY + 35, (byte) 2, -1, 10000, 15);
		} else{
			if(Engine.bigGameRank != 0 && GCanvas.gameTime % 10 / 8 == 0)
				Tools.addString("没有红瓶", offX + 170, offY + 35, (byte) 2, -1, 10000, 15);
		}
		if (Engine.checkAddMpCon()){
			Tools.addImage(11, 47, offX + 170, offY + 20, 280, 0, 40, 40, (byte) 0,
					(byte) 0, 10000);
			Tools.addString(String.valueOf(Engine.checkAddMpConNum()), offX + 200,
					offY + 60, (byte) 2, -1, 10000, 15);
		} else {
			if(Engine.bigGameRank != 0 && GCanvas.gameTime % 10 / 8 == 0)
				Tools.addString("没有蓝瓶", offX + 170, offY + 60, (byte) 2, -1, 10000, 15);
		}

		getInfo();

		if (roleInjure) { // 精灵受伤后的背景闪烁
			injureCount++;
			Tools.addRect(offX, offY, Map.screenWidth - 1, Map.screenHeight - 1,
					false, (byte) 0, injureColor[injureCount], 10000);
			Tools.addRect(offX + 1, offY + 1, Map.screenWidth - 2,
					Map.screenHeight - 2, false, (byte) 0,
					injureColor[injureCount], 10000);
			Tools.addRect(offX + 2, offY + 2, Map.screenWidth - 3,
					Map.screenHeight - 3, false, (byte) 0,
					injureColor[injureCount], 10000);
			Tools.addRect(offX + 3, offY + 3, Map.screenWidth - 4,
					Map.screenHeight - 4, false, (byte) 0,
					injureColor[injureCount], 10000);
			if (injureCount > 4 - 1) {
				roleInjure = false;
				injureCount = 0;
			}
		}
		drawHeroHead(offX, offY, 10000, m);
		drawShowEnemyHpBar(10000);
	}

	static void drawHeroHead(int offX, int offY, int Lev, Sprite m) {
		Tools.addImage(14, 10, offX, offY, (byte) 0, (byte) 0,
				Lev); // 人物头像框
		Tools.addImage(14, 23 + m.modle, offX + 28 + (m.modle==0?0:-3), offY + 23 + (m.modle==0?0:-1), (byte) 4, (byte) 0, Lev); // 人物头像

		Tools.addNum(m.level, 14, 7,
				offX + 46, offY + 49, 10, 0, (byte) 4, Lev); // 等级

		// 经验条
		Tools.addImage(14, 8, offX + 60, offY + 45, 0,
				0, m.exp > m.exp_max ? 89 : (m.exp * 89 / m.exp_max), 4, (byte) 2, (byte) 0, Lev); // 经验
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.exp * 100 / m.exp_max, 14, 27, offX
					+ 107, offY + 47, 11, 1, (byte) 8, Lev);
			Tools.addImage(14, 27, offX + 108, offY + 47, 60, 0,
					7, 7, (byte) 2, (byte) 0, Lev);
		}
		// 血条
		Tools.addImage(14, 11, offX + 59, offY + 23, 0, 0,
				(m.hp * 91 / m.hp_max), 7, (byte) 2, (byte) 0, Lev);
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.hp, 14, 25, offX + 99, offY + 21,
					11, 1, (byte) 8, Lev);
			Tools.addImage(14, 25, offX + 100, offY + 21, 50,
					0, 5, 6, (byte) 2, (byte) 0, Lev);
			Tools.addNum(m.hp_max, 14, 25, offX + 106, offY
					+ 21, 11, 1, (byte) 2, Lev);
		}

		// 魔法值条
		Tools.addImage(14, 9, offX + 53, offY + 34, 0, 0,
				m.mp * 91 / m.mp_max, 7, (byte) 2, (byte) 0, Lev);
		if (GCanvas.vertion == 1) {
			Tools.addNum(m.mp, 14, 26, offX + 99, offY + 34,
					11, 1, (byte) 8, Lev);
			Tools.addImage(14, 26, offX + 100, offY + 34, 50,
					0, 5, 6, (byte) 2, (byte) 0, Lev);
			Tools.addNum(m.mp_max, 14, 26, offX + 106, offY
					+ 34, 11, 1, (byte) 2, Lev);
		}
	}

	static void drawShowEnemyHpBar(int Lev){ //显示选中的敌人Hp条
		byte si = -1;
		for (int i = 1; i < Engine.sprite.length; i++)
			if (!Engine.sprite[i].isBox() && Engine.sprite[i].showHpBarIndex > 0){
				si = (byte)i;
				break;
			}
		if (si != -1) {
			Engine.sprite[si].drawHpBar(Map.setOffX + 240, Map.setOffY + 2, Lev);
		}
	}

	static void getInfo(){ // 获取信息
		for (int i = 0; i < GetItem.vIF.size(); i++) {
			int[] info = (int[]) GetItem.vIF.elementAt(i);
			if (info[5] != 0) {
				switch (info[0]) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
						info[4]++;
						if(info[6] == 0){
							Tools.addColorString("获得" + Engine.getItemObj(info[2], info[3]).name,
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 1){
							Tools.addColorString("使用了" + Engine.getItemObj(info[2], info[3]).name,
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 2){
							Tools.addColorString("怒气值不足！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 3){
							Tools.addColorString("技能冷却中！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
							break;
						}
						if(info[6] == 4){
							Tools.addColorString("尚未学习该技能！",
							Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
							-13312, 12000);
						}
						break;
					case 6:
						info[4]++;
						Tools.addColorString("获得金钱" + info[1] * Engine.sprite[Engine.spriteIndex].getMoneyPer / 100,
								Engine.sprite[Engine.spriteIndex].x, Engine.sprite[Engine.spriteIndex].y - distance[info[4]], (byte)4, -10079488,
								-13312, 12000);
						break;
				}
				if (info[4] == 9){
					info[5] = 0;
					GetItem.vIF.removeElementAt(i--);
				}
			}
		}
	}

	static void initRoleModle(boolean init1, boolean init2){
		if(init1){
			role1 = new Sprite(Engine.me, 0);
			role1.name = roleName[0];
			initRole(role1, 0);
		}
		if(init2){
			role2 = new Sprite(Engine.me, 1);
			role2.name = roleName[1];
			initRole(role2, 1);
		}

		//load sprite img & data
		Tools.loadSpriteImg(new String[]{"0", "1"});
		Data.loadSpriteData(new String[]{"0", "1"});
	}

	static void initRole(Sprite role, int modle){
		role.visible = false;
		role.isDrawShandow = true;
		role.modle = (byte) modle;
		role.x = 0;
		role.y = 0;
		if(modle == 0){
			role.nextDir = Sprite.DIR_RIGHT;
			role.dir = Sprite.DIR_RIGHT;
			role.faceDir = Sprite.DIR_RIGHT;
			role.nextFaceDir = Sprite.DIR_RIGHT;
		}else{
			role.nextDir = Sprite.DIR_LEFT;
			role.dir = Sprite.DIR_LEFT;
			role.faceDir = Sprite.DIR_LEFT;
			role.nextFaceDir = Sprite.DIR_LEFT;
		}
		role.hp_max = 1;
		role.hp = 1;
		role.curStates = Sprite.ST_STOP;
		role.nextStates = Sprite.ST_STOP;
		role.index = 0;
		role.frameTimes = 0;
		role.nextSpeed = 1;
		role.speed = 1;
	}

	static void drawRoleModle(int offsetX, int offsetY, Sprite role){
		role.x = offsetX;
		role.y = offsetY;
		role.visible = true;
		role.move();
		role.pressed = true;
		role.paint(0);
	}

	public static boolean comparePosition(int[] downPt,int[] myPt){
		return myPt[0] > downPt[0] && myPt[0] < downPt[2] && myPt[1] > downPt[1] && myPt[1] < downPt[3];
	}
	public static void rankOpenDraw(int lev){
		int offx = Map.setOffX;
		int offy = Map.setOffY;
		Tools.addImage(26, 0, offx, offy, (byte) 0, (byte) 0, lev);
		Tools.addImage(26, 1, offx+252+56, offy+46, Graphics.alfArray[0], GCanvas.gameTime % 10 / 5 == 0 ? 1.0f : 1.1f, (byte) 4,(byte) 0,lev);
		Tools.addImage(26, 2, offx+290, offy+163, 0, GCanvas.gameTime % 6 * 60, 179,60, (byte) 0, (byte) 0, lev);
	}
	public static void rankOpenPressed(int[] startPos){
		if(comparePosition(rankOpenPos[0],startPos)){
			GCanvas.me.msg.toSendState(0);
			try {
				GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
