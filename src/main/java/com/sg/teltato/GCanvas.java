/*
 * The class is the game's single drawing surface and its screen-state machine, driven by the
 * static byte gameStatus. Each frame, paint renders everything into a fixed 480x320 off-screen
 * bitmap through paintAll and then scales that bitmap onto the real surface. paintAll advances the
 * global frame counters, dispatches to one draw routine per state, overlays any modal systemEvent
 * (talk, info, text, choice, help, shortcut hint) and finally lets Tools.drawAll flush the queued
 * drawing. Touches are converted into 480x320 coordinates in onTouchEvent and routed through
 * keyPressed, keyReleased and keyMove. Those methods give the tutorial, the pause screen, the skip
 * button and modal events first claim on the input, then hand it to UI or Engine by state. Almost
 * all state is static so that UI, Engine and the payment callbacks can switch states with setST.
 */
package com.sg.teltato;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;
import java.util.Vector;

/**
 * The SurfaceHolder callbacks start and stop a DrawThread. The OnTouchListener forwards events to
 * a GestureDetector whose callbacks all return false or do nothing, so the real input handling
 * lives in onTouchEvent.
 */
public final class GCanvas extends SurfaceView implements SurfaceHolder.Callback,
		View.OnTouchListener, GestureDetector.OnGestureListener {

	int curPoint;
	/**
	 * The back buffer that every state draws into at the fixed logical resolution; paint copies it
	 * to the device canvas with scaling.
	 */
	Canvas buffCanvas;
	Bitmap buffBitmap;
	long curTime;
	int curFps;
	Engine engine;
	public static boolean asideChars = false;
	public static Resources res;
	public static Sound sound;
	/**
	 * Holds the most recently constructed instance, so static code can reach the view, for example
	 * its Context or its engine.
	 */
	static GCanvas me;
	static boolean isFree = false;
	/**
	 * Set to 1 only when the device is larger than 480x320 in both directions, and paired with a
	 * higher DrawThread.FPS.
	 */
	static int vertion = 0;
	/**
	 * When this is 0, the menu shows and accepts the extra top-right button (index 6); any other
	 * value hides it and ignores taps on it.
	 */
	static int channel = 1;
	public static boolean isTeach;
	static boolean isReturn = false;
	/**
	 * All touch coordinates are divided down into this 480x320 space, and every hit rectangle in
	 * this class is written in it.
	 */
	public static final int SCREEN_WIDTH = 480;
	public static final int SCREEN_HEIGHT = 320;
	public static final int STR_SIZE = 18;
	public static final int ALF_SIZE = 0x6e000000;
	public static final int chooseMax = 7;
	//
	public static int strHeight = 24;
	public static int strWidth = 24;
	//
	private Paint paint;
	//
	private SurfaceHolder sfh;
	/**
	 * State codes stored in gameStatus. ST_RAWSELL (0x44) and ST_STARTLOAD (68) share the value
	 * 68, so one switch cannot list both as cases.
	 */
	protected static final byte ST_LOAD = 0x01;
	protected static final byte ST_MENU = 2;
	protected static final byte ST_MIDMENU = 0x03;
	protected static final byte ST_SETUP = 0x04;
	protected static final byte ST_HELP = 0x05;
	protected static final byte ST_ABOUT = 0x06;
	protected static final byte ST_PLAY = 0x07;
	protected static final byte ST_OVER = 0x08;
	protected static final byte ST_PAUSE = 0x09;
	protected static final byte ST_CHOOSE = 0x0B;
	protected static final byte ST_SAVE = 12;
	protected static final byte ST_START_EFFECT = 0x0D;
	protected static final byte ST_PASS_EFFECT = 0x0E;
	protected static final byte ST_READY = 0x0F;
	protected static final byte ST_PASS_GAME = 0x10;
	protected static final byte ST_QUIT = 17;
	protected static final byte ST_REBORN = 24;
	protected static final byte ST_READ = 27;
	protected static final byte ST_PROPERTY = 30;
	protected static final byte ST_ITEM = 31;
	protected static final byte ST_SKILL = 32;
	protected static final byte ST_ACHIEVE = 33;
	protected static final byte ST_SYSTEM = 34;
	protected static final byte ST_RETURN = 35;
	protected static final byte ST_EQUIPMENT = 36;
	protected static final byte ST_EQUREPLACE = 37;
	protected static final byte ST_PREBOXUSE = 38;
	protected static final byte ST_ITEMUSE = 39;
	protected static final byte ST_UPDATE = 40;
	protected static final byte ST_SKILLUSE = 41;
	protected static final byte ST_ITEMINFO = 42;
	protected static final byte ST_BOX = 43;
	protected static final byte ST_EQURACTICE = 44;
	protected static final byte ST_BOXUPGRADE = 45;
	protected static final byte ST_BOXUSE = 46;
	protected static final byte ST_ISDROP = 47;
	protected static final byte ST_SKILLUPDATE = 48;
	protected static final byte ST_MINIMAP = 49;
	protected static final byte ST_GETACH = 50;
	protected static final byte ST_INFOFORM = 51;
	protected static final byte ST_SELL = 52;
	protected static final byte ST_OUTFROMSTORE = 53;
	protected static final byte ST_BUYSURE = 54;
	protected static final byte ST_CONSELL = 55;
	protected static final byte ST_ISSTART = 56;
	protected static final byte ST_SELLSURE = 58;
	protected static final byte ST_SHOP = 59;
	protected static final byte ST_SMSSHOP = 60;
	protected static final byte ST_BUY = 61;
	protected static final byte ST_MATERIALEX = 62;
	protected static final byte ST_INTOSTORE = 63;
	protected static final byte ST_HEROSELECT = 64;
	protected static final byte ST_BATTLERESULT = 65;
	protected static final byte ST_DEADSELECT = 66;
	protected static final byte ST_INFOFORM1 = 67;
	protected static final byte ST_STARTLOAD = 68;
	protected static final byte ST_RANKOPEN = 69;
	protected static final byte ST_RAWSELL = 0x44;
	protected static final byte ST_MAKE = 100;
	protected static final byte ST_MOREGAME = 115;
	/**
	 * The negative codes are the pre-menu states. showNotify and hideNotify only pause states
	 * whose code is greater than 0, so the splash, sound prompt and loading screens are never
	 * paused.
	 */
	protected static final byte ST_ISSOUND = -2;
	protected static final byte ST_CP = -3;
	protected static final byte ST_SP = -4;
	protected static final byte ST_M = -5;
	protected static final byte ST_LOADOPEN = -1;
	/**
	 * Starting in ST_SP makes the first frame draw the splash screen, and that frame also triggers
	 * the first resource load.
	 */
	static byte gameStatus = ST_SP;
	static byte lastStatus = ST_SP;
	/**
	 * A per-state frame counter that setST resets to 0. The splash timer, drawReady, the
	 * transition effects and the more-games selection all reuse it as their own step counter.
	 */
	static int index = 0;
	static int gameTime = 0;
	/**
	 * Logical key codes are negative so that they never collide with the ASCII digit, '*' and '#'
	 * codes defined further down, which are all positive.
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_OK = -5;
	public static final int KEY_LS = -6;
	public static final int KEY_RS = -7;
	public static final int KEY_RIGHT_UP = -14;// 右上
	public static final int KEY_RIGHT_DOWN = -15;// 右下
	public static final int KEY_LEFT_UP = -12;// 左上
	public static final int KEY_LEFT_DOWN = -13;// 左下
	public static final int KEY_BACK = -11;
	static int ScreenW = 0;
	static int ScreenH = 0;
	private GestureDetector detector;
	public static int h_ImgId;
	public static int h_X;
	public static int h_Y;
	public static boolean h_IsOver; // 当前信息是否结束
	public static int h_InfoTime; // 信息显示时间
	public static int h_InfoTime2; // 信息显示时间

	static final byte RES_TEAM = 0;
	static final byte TA_MAX = 14;
	static final byte TO_KEY = 0;
	static final byte TP_V0 = 0;
	static final byte TP_V1 = 1;
	static final byte TP_V2 = 2;
	static final byte TT_SKILL = 0;
	static final byte TT_UPDATE = 1;
	static boolean doubleAtk;
	static boolean doubleExp;
	static int fin;
	static String[] gameInfo;
	static String[] gamename;
	static boolean isMenuPressed;
	static boolean isNewGame;
	static boolean isSkip;
	static byte judge;
	static boolean keyPressed;
	static byte passIndex;
	static byte pauseSt;
	static short payMoney;
	static byte skillIndex;
	static byte skillType;
	public static String[] textContent;
	static int textIndex;
	static byte withStatus;
	/**
	 * Fifteen black fills whose alpha rises in steps of 0x11 up to fully opaque;
	 * drawChangeStatusEffect walks this table one entry per frame.
	 */
	static int[] alfCol = { 0x11000000, 0x22000000, 0x33000000, 0x44000000,
			0x55000000, 0x66000000, 0x77000000, 0x88000000, 0x99000000,
			0xaa000000, 0xbb000000, 0xcc000000, 0xdd000000, 0xee000000,
			0xff000000 };
	static int beforeRankOpen = 0;
	/**
	 * The number of sweep steps in drawSwitchEffect's second phase, which ends when index reaches
	 * framTime + 3, that is after 19 frames.
	 */
	static byte framTime = 16;
	static byte[] getFlag = new byte[3];
	static byte[] getItems = { 4, 10, 16 };
	/**
	 * A bitmask of held keys, one bit per key from getKeyIndex. press sets bits, release clears
	 * them and isPressed tests them.
	 */
	static int keys = 0;
	/**
	 * The last key passed to press. onTouchEvent hands it to keyReleased on finger-up, so the
	 * direction the rocker pressed gets released.
	 */
	static int myKeys = 0;
	public static int[] getXY = new int[2];
	public static int[] getXY2 = new int[2];
	public static int[] getXY3 = new int[2];
	/**
	 * The music stream volume on a 0..15 scale. It is converted to a percentage as currentVol *
	 * 100 / 15, so the default 5 becomes 33.
	 */
	static int currentVol = 5;
	// 摇杆区域
	static int[] rockerArray = { -10, -10, 380, 340 };
	/**
	 * True while the rocker is grabbed. rockerDown sets it, and it is cleared on finger-up or when
	 * the finger drags too far away.
	 */
	static boolean Actionis = false;
	static boolean isLongPress = false;
	/**
	 * Records which pointer owns the rocker: touchUpFlag for the pointer read at index 0,
	 * touchUpFlag2 for the second pointer (index 1). Only the owner's movement steers.
	 */
	public static boolean touchUpFlag = false;
	public static boolean touchUpFlag2 = false;
	private DrawThread dt;
	short[][] fireStarData;
	String help;
	int loadIndex;
	Bitmap logo;
	byte moreTimeIndex;
	int[] pointList = new int[500];
	byte drawOverIndex = 0;
	/**
	 * Each row is x, y, width, height, tested with inclusive edges in pointerPressed; the row
	 * order fixes which key each area sends.
	 */
	int[][] pointPos = { { 123, 7, 42, 15 }, { 19, 8, 50, 14 },
			{ 0, 280, 40, 40 }, { 200, 280, 40, 40 }, { 100, 280, 40, 40 } };
	byte[][] clipData = { { 0, 0, 24, 24 }, { 24, 0, 18, 18 },
			{ 42, 0, 12, 12 }, { 42, 12, 12, 12 } };
	Message msg;

	/**
	 * The order matters: me, engine, sound and res must exist before the surface callback can
	 * start drawing. The scale factors come from GMIDlet's screen size and decide vertion and the
	 * frame rate before the back buffer is created.
	 */
	public GCanvas(Context context) throws IOException,
			IllegalArgumentException, SecurityException,
			IllegalAccessException, NoSuchFieldException {
		super(context);
		me = this;
		engine = new Engine();
		sound = new Sound(context);
		res = this.getResources();
		sfh = this.getHolder();
		sfh.addCallback(this);
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);

		// The Message object is only created when isFree is false.
		if (!isFree)// 不是免费
		{
			msg = new Message();
		}
		detector = new GestureDetector(this);
		setKeepScreenOn(true);
		this.setFocusable(true);
		this.setLongClickable(true);
		this.setOnTouchListener(this);
		detector.setIsLongpressEnabled(true);
		// Example: an 800x480 screen gives 800/480 = 1.667 and 480/320 = 1.5, both above 1, so
		// vertion is 1 and FPS is 18. A 480x320 screen gives 1 and 1, so vertion is 0 and FPS is
		// 15.
		scaleWidthPercent = GMIDlet.screenWidth / 1.0f / SCREEN_WIDTH;
		scaleHeightPercent = GMIDlet.screenHeight / 1.0f / SCREEN_HEIGHT;
		if (scaleWidthPercent > 1 && scaleHeightPercent > 1) {
			vertion = 1;
			DrawThread.FPS = 18;
		} else {
			vertion = 0;
			DrawThread.FPS = 15;
		}
		// An opaque RGB_565 bitmap, so anything meant to be translucent must be blended while
		// drawing into it, not through the buffer's own alpha.
		buffBitmap = Bitmap.createBitmap(SCREEN_WIDTH, SCREEN_HEIGHT,
				Bitmap.Config.RGB_565);
		buffCanvas = new Canvas(buffBitmap);
	}

	static float scaleWidthPercent;
	static float scaleHeightPercent;

	/**
	 * Renders the complete logical frame into the buffer first, then blits it once. When a scale
	 * factor differs from 1, the canvas is scaled and given bitmap filtering so the enlarged image
	 * is smoothed; at exactly 1x1 it is copied unfiltered.
	 */
	protected void paint(Canvas canvas) {
		paintAll(buffCanvas);
		if (scaleWidthPercent != 1 || scaleHeightPercent != 1) {
			canvas.scale(scaleWidthPercent, scaleHeightPercent);
			canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
					Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		}
		canvas.drawBitmap(buffBitmap, 0, 0, null);
	}

	/**
	 * The per-frame order is: clear and clip to the logical screen, advance gameTime (which drives
	 * every blink and animation modulo), draw the screen flash and tutorial overlay, draw the
	 * effects, draw the state itself, draw the modal system event, and finally flush the Tools
	 * queue. Effects and system events are skipped while paused, so the pause screen hides them.
	 */
	protected void paintAll(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		canvas.clipRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		gameTime++;
		Engine.totalFinishTime++;
		Engine.drawScreenFlash();
		drawTeach();
		if (gameStatus != ST_PAUSE)
			Effect.drawEffect();
		switch (gameStatus) {
		case ST_SP:
			drawSP(canvas, paint);
			break;
		case ST_CP:
			drawCP(canvas, paint);
			break;
		case ST_ISSOUND:
			drawCleanScreen(canvas, Color.BLACK, paint);
			isSoundDraw(canvas);
			break;
		case ST_LOAD:
			drawCleanScreen(canvas, Color.BLACK, paint);
			drawLoad(Map.setOffX, Map.setOffY);
			break;
		case ST_MENU:
			drawCleanScreen(canvas, Color.BLACK, paint);
			menuDraw(canvas);
			break;
		case ST_MIDMENU:
			UI.midMenuDraw();
			break;
		case ST_HELP:
			UI.helpDraw();
			break;
		case ST_ABOUT:
			UI.aboutDraw();
			break;
		case ST_SETUP:
			UI.setupDraw();
			break;
		case ST_LOADOPEN:
			drawCleanScreen(canvas, Color.BLACK, paint);
			drawLoad(Map.setOffX, Map.setOffY);
			break;
		case ST_MOREGAME:
			drawCleanScreen(canvas, Color.BLACK, paint);
			moreGameDraw(canvas, Map.setOffX, Map.setOffY);
			break;
		case ST_PLAY:
			// 跳过剧情时一次跑完所有逻辑帧
			do {
				engine.runGame();
			} while (Event.isSkiping);
			engine.drawGame(canvas);

			break;
		case ST_OVER:
			drawCleanScreen(canvas, Color.BLACK, paint);
			drawOver(Map.setOffX, Map.setOffY);
			break;
		case ST_PAUSE:
			pauseDraw(canvas, paint);
			break;
		case ST_START_EFFECT:
			engine.moveSprite();
			engine.drawGame(canvas);
			drawStartEffect();
			break;
		case ST_PASS_EFFECT:
			drawPassEffect(canvas);
			break;
		case ST_READY:
			drawReady(canvas);
			engine.drawGame(canvas);
			break;
		case ST_PASS_GAME:
			drawCleanScreen(canvas, Color.BLACK, paint);
			drawPassGame();
			break;
		case ST_UPDATE:
			engine.drawGame(canvas);
			UI.updateDraw();
			break;
		case ST_MINIMAP:
			engine.drawGame(canvas);
			UI.miniMapDraw();
			break;
		case ST_GETACH:
			engine.drawGame(canvas);
			UI.getAchDraw(10000);
			break;
		case ST_INFOFORM:
			engine.drawGame(canvas);
			UI.infoFormDraw(10000);
			break;
		case ST_INFOFORM1:
			UI.shopDraw((short) 0);
			UI.infoFormDraw(10000);
			break;
		case ST_CHOOSE:
			UI.chooseDraw((short) 0);
			break;
		case ST_SAVE:
		case ST_READ:
			UI.recordDraw((short) 0);
			break;
		case ST_SHOP:
			UI.shopDraw((short) 0);
			break;
		case ST_ISSTART:
			UI.isStartDraw((short) 0);
			break;
		case ST_HEROSELECT:
			UI.heroSelectDraw((short) 0);
			break;
		case ST_DEADSELECT:
			engine.drawGame(canvas);
			UI.deadDraw(10000);
			break;
		case ST_BATTLERESULT:
			UI.battleResultDraw((short) 0);
			break;
		case ST_RANKOPEN:
			UI.rankOpenDraw(10000);
			break;
		default:
			break;
		}
		if (gameStatus != ST_PAUSE)
			systemEventDraw();
		Tools.drawAll(canvas, paint);
	}

	/**
	 * Input priority is: tutorial, then pause, then the skip button, then any modal system event,
	 * then the attack-confirm area, then the current state's handler. Touches arrive with keyCode
	 * 0, which getKey leaves unchanged; only pointerPressed passes real key codes.
	 */
	public void keyPressed(int[] pos, int keyCode) {
		isReturn = false;
		keyCode = getKey(keyCode);
		if (GCanvas.isTeach)// 是否进行新手引导
		{
			teachPressed(pos);
			return;
		}
		if (gameStatus == ST_PAUSE) {
			pauseCtrl(keyCode);
			return;
		}
		// During a skippable scene, a tap in the top-right area sets isSkiping, which makes
		// paintAll run game logic until the scene ends, and it also drops any open dialog.
		if (Event.canSkip) {
			if (UI.comparePosition(new int[] { 360, 0, 480, 100 }, pos)) {
				try {
					sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
				} catch (Exception e) {
					e.printStackTrace();
				}
				System.out.println("skip");
				Event.isSkiping = true;
				GCanvas.systemEvent = GCanvas.SYS_NULL;
				return;
			}
		}
		// systemEventCtrl returns true for every event except SYS_NULL, so an open dialog swallows
		// each press before the state handlers see it.
		if (systemEventCtrl(pos))
			return;
		// confirmKey marks that the attack area is being held; keyReleased and setST both clear
		// it.
		if (UI.comparePosition(Engine.attackArray[0], pos))
			confirmKey = true;

		keyPressed = true;
		switch (gameStatus) {
		case ST_MENU:
			menuPressed(pos);
			break;
		case ST_MIDMENU:
			UI.midMenuCtrl(pos, keyCode);
			break;
		case ST_SETUP:
			UI.setupPressed(pos);
			break;
		case ST_HELP:
			UI.helpCtrl(pos);
			break;
		case ST_ABOUT:
			UI.aboutCtrl(pos);
			break;
		case ST_SAVE:
			UI.recordPressed(pos, true);
			break;
		case ST_READ:
			UI.recordPressed(pos, false);
			break;

		case ST_PLAY:
			engine.ctrlPlay(pos);
			break;

		case ST_EQUIPMENT:
			UI.equipCtrl(keyCode);
			break;
		// On the game-over screen, any tap returns to the menu and restarts the background music.
		case ST_OVER:
			Engine.me.sourceManager(Engine.SM_BATTLE_MENU, ST_MENU);
			Sound.playmusic(R.raw.bgmusic, true);
			break;
		case ST_ITEMUSE:
			UI.useItemCtrl(keyCode);
			break;
		case ST_ITEMINFO:
			UI.itemInfoCtrl(keyCode);
			break;
		case ST_CHOOSE:
			UI.chooseCtrl(pos);
			break;
		case ST_BOX:
			UI.boxCtrl(keyCode);
			break;
		case ST_MINIMAP:
			UI.miniMapCtrl(pos);
			break;
		case ST_GETACH:
			UI.getAchCtrl(pos);
			break;
		case ST_INFOFORM:
			UI.infoFormCtrl(pos);
			break;
		case ST_SELL:
			UI.sellCtrl(keyCode);
			break;
		case ST_ISSTART:
			UI.isStartCtrl(pos);
			break;
		case ST_SHOP:
			UI.shopCtrl(pos);
			break;
		case ST_UPDATE:
			UI.updateCtrl(pos);
			break;
		case ST_HEROSELECT:
			UI.heroCtrl(pos);
			break;
		case ST_BATTLERESULT:
			UI.battleResultCtrl(pos);
			break;
		case ST_DEADSELECT:
			UI.deadCtrl(pos);
			break;
		case ST_INFOFORM1:
			UI.infoFormCtrl(pos);
			break;
		case ST_MOREGAME:
			moreGameCtrl(keyCode);
			break;
		case ST_RANKOPEN:
			UI.rankOpenPressed(pos);
			break;
		default:
			break;
		}
	}

	/**
	 * Releases follow the same priority as presses, minus pause and skip. The final
	 * UI.helpCtrlRelease runs for every release that reaches the switch, except the early returns
	 * in the mid-menu and play branches.
	 */
	public void keyReleased(int[] pos, int keyCode) {
		if (GCanvas.isTeach)// 是否进行新手引导
		{
			teachReleased(pos);
			return;
		}
		if (systemEventReleased(pos))
			return;
		int key = getKey(keyCode);
		release(key);
		keyPressed = false;
		confirmKey = false;
		switch (gameStatus) {
		case ST_ISSOUND:
			isSoundCtrl(pos);
			break;
		case ST_MENU:
			menuReleased(pos);
			break;
		case ST_MIDMENU:
			// 菜单展开动画未结束时不响应
			if (UI.motionIndex != UI.midMotion.length - 1)
				return;
			switch (UI.gameProStatus) {
			case ST_ITEM:
				UI.itemReleased(pos);
				break;
			case ST_SKILL:
				UI.skillReleased(pos);
				break;
			case ST_ACHIEVE:
				UI.achieveReleased(pos);
				break;
			case ST_SYSTEM:
				UI.systemReleased(pos, true);
				break;
			case ST_RETURN:
				// keyPressed clears isReturn at the start of every press, so this branch only
				// leaves the menu if isReturn was set after the most recent press.
				if (isReturn) {
					Engine.me.sourceManager(Engine.SM_MIDMENU_MAP, ST_PLAY);
					isReturn = false;
				}
				break;
			default:
				break;
			}
			break;
		case ST_SETUP:
			UI.setupReleased(pos);
			break;
		case ST_SAVE:
			UI.recordReleased(pos, true);
			break;
		case ST_READ:
			UI.recordReleased(pos, false);
			break;

		case ST_PLAY:
			// Releasing on attack button 5 opens the SMS shop when PPData[0] is 0, the player has
			// control, that button is enabled and bigGameRank is non-zero. Without player control
			// the method returns before ctrlReleased, so the release never reaches the engine.
			if (UI.comparePosition(Engine.attackArray[5], pos)
					&& Message.PPData[0] == 0) {
				if (!Script.isUserCtrl)
					return;
				if (Engine.attackFlag[5]) {
					if (Engine.bigGameRank != 0) {
						UI.setRolesStop();
						me.engine.sourceManager(Engine.SM_MAP_SHOP, ST_SHOP);
						UI.motionIndex = 0;
						UI.alfIndex = 0;
						UI.initSmsShop();
					}
				}
			}
			engine.ctrlReleased(pos, keyCode);
			break;
		case ST_CHOOSE:
			UI.chooseReleased(pos);
			break;
		case ST_SHOP:
			UI.shopReleased(pos);
			break;
		case ST_HEROSELECT:
			UI.heroReleased(pos);
			break;
		case ST_DEADSELECT:
			UI.deadReleased(pos);
			break;
		default:
			break;
		}

		UI.helpCtrlRelease();
	}

	/**
	 * Drags only matter for screens with scrollable or draggable content. Drags during ST_PLAY go
	 * to the rocker in onTouchEvent and never reach this method.
	 */
	public void keyMove(int[] pos) {
		switch (gameStatus) {
		case ST_SETUP:
			UI.setupMove(pos);
			break;
		case ST_MIDMENU:
			if (UI.motionIndex == UI.midMotion.length - 1) {
				switch (UI.gameProStatus) {
				case ST_ITEM:
					if (UI.itemTotalIndex == 1)
						UI.itemMove(pos);
					break;
				case ST_SKILL:
					UI.skillMove(pos);
					break;
				case ST_ACHIEVE:
					UI.achieveMove(pos);
					break;
				case ST_SYSTEM:
					UI.systemMove(pos, true);
					break;
				default:
					break;
				}
			}
			break;
		case ST_SHOP:
			UI.shopMove(pos);
			break;
		case ST_HEROSELECT:
			UI.heroMove(pos);
			break;
		case ST_SAVE:
			UI.recordMove(pos, true);
			break;
		case ST_READ:
			UI.recordMove(pos, false);
			break;
		case ST_CHOOSE:
			UI.chooseMove(pos);
			break;
		default:
			break;
		}
	}

	public void LongKeyPressed(int[] pos) {

	}

	public void LongKeyMove(int[] pos) {
	}

	public void LongKeyReleased(int[] pos) {

	}

	/**
	 * ASCII codes ('0' to '9' are 48..57, '*' is 42, '#' is 35), the same values a keypad reports
	 * for these keys.
	 */
	public static final byte KEY_0 = '0';
	public static final byte KEY_1 = '1';
	public static final byte KEY_2 = '2';
	public static final byte KEY_3 = '3';
	public static final byte KEY_4 = '4';
	public static final byte KEY_5 = '5';
	public static final byte KEY_6 = '6';
	public static final byte KEY_7 = '7';
	public static final byte KEY_8 = '8';
	public static final byte KEY_9 = '9';
	public static final byte KEY_STAR = '*';
	public static final byte KEY_POUND = '#';

	// 数字键映射为方向键和确定键，其余键值原样返回
	public static int getKey(int keyCode) {
		int key = keyCode;
		switch (keyCode) {
		case KEY_2: // '2'
		case KEY_UP:
			key = KEY_UP;
			break;

		case KEY_8: // '8'
		case KEY_DOWN:
			key = KEY_DOWN;
			break;

		case KEY_LEFT:
		case KEY_4: // '4'
			key = KEY_LEFT;
			break;

		case KEY_RIGHT:
		case KEY_6: // '6'
			key = KEY_RIGHT;
			break;

		case KEY_OK:
		case KEY_5: // '5'
			key = KEY_OK;
			break;
		default:
			break;
		}
		return key;

	}

	/**
	 * Every ordinary state change should go through here so that index restarts at 0 for the new
	 * state and lastStatus remembers where it came from. pauseCtrl and showNotify write gameStatus
	 * directly instead, so pausing keeps index and lastStatus untouched.
	 */
	public static void setST(byte st) {
		index = 0;
		lastStatus = gameStatus;
		gameStatus = st;
		confirmKey = false;
		UI.strListOff = 0;
	}

	static byte SM_TYPE;

	static int MaxVol;
	public static boolean confirmKey = false;

	/**
	 * withStatus 1 walks alfCol backwards, from opaque to faint, to fade a full-screen overlay in
	 * reverse; any other value walks it forwards. Example: on the first call with withStatus 1 the
	 * colour is alfCol[14], 0xff000000. The method returns true on the 15th call, when alfIndex
	 * wraps back to 0.
	 */
	public static boolean drawChangeStatusEffect() {

		int color = alfCol[withStatus == 1 ? alfCol.length - 1 - alfIndex
				: alfIndex];
		Tools.addRect(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight,
				true, (byte) 0, color, 20000);
		if (++alfIndex >= alfCol.length) {
			alfIndex = 0;
			return true;
		}
		return false;
	}

	static byte alfIndex;

	/**
	 * Frame 0 starts Engine's first resource stage. The image is centred: a 200-pixel-wide image
	 * lands at setOffX + (480 - 200) / 2 = setOffX + 140. The screen advances to the sound prompt
	 * only after at least 20 frames and once Engine.loadCompleted is true.
	 */
	private void drawSP(Canvas canvas, Paint paint) {
		if (index == 0)
			engine.sourceManager(Engine.SM_INIT1);
		drawCleanScreen(canvas, Color.BLACK, paint);
		Bitmap sp = BitmapFactory.decodeResource(res, R.drawable.cp);
		canvas.drawBitmap(sp, Map.setOffX + (SCREEN_WIDTH - sp.getWidth()) / 2,
				Map.setOffY + (SCREEN_HEIGHT - sp.getHeight()) / 2, null);
		index++;
		if (index >= 20 && Engine.loadCompleted) {
			setST(ST_ISSOUND);
			sp.recycle();

		}
	}

	/**
	 * The same centring and 20-frame-plus-load gate as drawSP, but without starting a load.
	 */
	private void drawCP(Canvas canvas, Paint paint) {
		drawCleanScreen(canvas, Color.BLACK, paint);
		Bitmap cp = BitmapFactory.decodeResource(res, R.drawable.cp);
		canvas.drawBitmap(cp, Map.setOffX + (SCREEN_WIDTH - cp.getWidth()) / 2,
				Map.setOffY + (SCREEN_HEIGHT - cp.getHeight()) / 2, null);
		index++;
		if (index >= 20 && Engine.loadCompleted) {

			setST(ST_ISSOUND);
			cp.recycle();

		}

	}

	/**
	 * Queues the sound question in the middle of the screen with the confirm and cancel labels on
	 * layer 50.
	 */
	private void isSoundDraw(Canvas canvas) {
		String[] str = { "要打开声音吗？" };
		Tools.addString(str[0], Map.setOffX + SCREEN_WIDTH / 2, Map.setOffY + SCREEN_HEIGHT / 2, (byte) 4,
				-1, 50, 24);
		drawYesNo("确定", "取消", 50);

	}

	/**
	 * Each entry is a hit rectangle under one drawYesNo label: the bottom-left box confirms and
	 * the bottom-right box cancels.
	 */
	public static final int YesNoArray[][] = { { 0, 270, 80, 320 },
			{ 400, 270, 480, 320 } };

	/**
	 * Both answers start the background music and move on to ST_LOADOPEN with the second load
	 * stage. Confirm keeps currentVol, so the default 5 gives Sound.volume 33. Cancel forces 0.
	 * Afterwards currentVol is read back from the AudioManager, so it holds whatever the stream
	 * actually reports.
	 */
	private void isSoundCtrl(int[] pos) {
		int keyValue = 0;

		if (UI.comparePosition(YesNoArray[0], pos)) {
			keyValue = KEY_OK;
		} else if (UI.comparePosition(YesNoArray[1], pos)) {
			keyValue = KEY_RS;
		}
		if (keyValue == KEY_OK) {
			Sound.playmusic(R.raw.bgmusic, true);
			Sound.volume = currentVol * 100 / 15;
			GMIDlet.audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVol, AudioManager.FLAG_PLAY_SOUND);
			currentVol = GMIDlet.audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			try {
				sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setST(ST_LOADOPEN);
			engine.sourceManager(Engine.SM_INIT2);
		} else if (keyValue == KEY_RS) {
			Sound.playmusic(R.raw.bgmusic, true);
			currentVol = 0;
			// Places the volume slider knob: 15 maps to 129 pixels, so 0 puts the knob at the left
			// end.
			UI.systemX[0] = currentVol * 129 / 15;
			Sound.volume = currentVol * 100 / 15;
			GMIDlet.audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVol, AudioManager.FLAG_PLAY_SOUND);
			currentVol = GMIDlet.audiomanage
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			setST(ST_LOADOPEN);
			engine.sourceManager(Engine.SM_INIT2);
		}
	}

	static final byte moveSpeed = 2;
	static final byte offH = 30;

	/**
	 * menuFlag[i] picks the highlighted frame of each button. The four left buttons are 45 pixels
	 * apart starting at y 142, and a pressed one is read from source x 186 instead of 0. The two
	 * bottom-right buttons use a source offset of 81.
	 */
	private void menuDraw(Canvas canvas) {
		Map.setOff(0, 0);
		Tools.addImage(18, 38, Map.setOffX, Map.setOffY, (byte) 0,
				(byte) 0, 0);
		for (int i = 0; i < 4; i++) {
			Tools.addImage(18, 40, 15, 142 + 45 * i, menuFlag[i] ? 186 : 0, 32 * i, 186, 32,
					(byte) 0, (byte) 0, 10);
		}
		for (int i = 0; i < 2; i++) {
			Tools.addImage(18, 39, 312 + 90 * i, 277, menuFlag[i + 4] ? 81 : 0, 42 * i, 80, 42,
					(byte) 0, (byte) 0, 10);
		}
		if (channel == 0) {
		Tools.addImage(18, 14, 480 - 42, 5, menuFlag[6] ? 36 : 0, 0, 36, 36,
				(byte) 0, (byte) 0, 10);
		}

	}

	static byte moveDis[] = { 0, 5, 15, 30, 50, 75, 100, 120,
			120, 125, 123, 121, 120, 120, 120, 120, 120, 120 };
	static byte moveDis1[] = { 0, 5, 15, 30, 50, 75, 100, 120,
			120, 115, 117, 119, 120, 120, 120, 120, 120, 120 };
	static byte moveDis2[] = { 120, 120, 121, 123, 123, 125, 120, 120,
			115, 105, 90, 70, 45, 15, 0, 0 };
	static byte moveDis3[] = { 120, 120, 119, 117, 117, 115, 120, 120,
			115, 105, 90, 70, 45, 15, 0, 0 };
	static byte fair = 3;
	static boolean canPass;// 是否允许跳过
	static String[] loadInfo;
	/**
	 * Hit rectangles indexed exactly like menuFlag and like the cases in menuReleased: four left
	 * buttons, two bottom-right buttons, and the top-right button that only exists when channel is
	 * 0.
	 */
	private final int menuPosition[][] = { { 15, 142, 201, 186 },
			{ 15, 187, 201, 231 }, { 15, 232, 201, 276 },
			{ 15, 277, 201, 320 }, { 312, 277, 392, 320},{ 396, 277, 480, 320},{ 438, 0, 480, 50} };

	private boolean[] menuFlag = new boolean[menuPosition.length];

	/**
	 * Press only marks the button. The flag is set after the sound call inside the try, so an
	 * exception from playback leaves the button unmarked.
	 */
	private void menuPressed(int[] pos) {

		for (int i = 0; i < menuPosition.length; i++) {
			if (UI.comparePosition(menuPosition[i], pos)) {
				if (i == 6 && channel != 0)
					continue;
				try {
					sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
					menuFlag[i] = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A button acts only when the finger is released over the same button it pressed, and every
	 * flag is cleared afterwards either way. Cases 0 and 1 differ only in judge. When
	 * Message.canSendAgian(0) holds and either save slot has a positive saveTime[...][1], they go
	 * to the rank-open screen with beforeRankOpen 1 instead of ST_READ; the inner break leaves the
	 * switch before setST(ST_READ).
	 */
	private void menuReleased(int[] pos) {
		for (int i = 0; i < menuPosition.length; i++) {
			if (UI.comparePosition(menuPosition[i], pos) && menuFlag[i]) {
				switch (i) {
				case 0:
					judge = 1;

					if (Message.canSendAgian(0)) {
						if (Record.saveTime != null&& (Record.saveTime[0][1] > 0||Record.saveTime[1][1] > 0)) {
							beforeRankOpen = 1;
							setST(ST_RANKOPEN);
							break;
						}
					}
					setST(ST_READ);
					
					break;
				case 1:
					judge = 0;

					if (Message.canSendAgian(0)) {
						if (Record.saveTime != null&& (Record.saveTime[0][1] > 0||Record.saveTime[1][1] > 0)) {
							beforeRankOpen = 1;
							setST(ST_RANKOPEN);
						break;
						}
					}
					setST(ST_READ);
					break;
				case 2:
					setST(ST_ABOUT);
					break;
				case 3:
					GMIDlet.instance.dialog();
					break;
				case 4:
					setST(ST_SETUP);
					break;
				case 5:
					setST(ST_HELP);
					break;
				case 6:
					// Opens a fixed web address with an ACTION_VIEW intent through the view's
					// Context.
					Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("http://wapgame.189.cn"));
					me.getContext().startActivity(intent);
					break;
				default:
					break;
				}
			}
			menuFlag[i] = false;
		}
		UI.initFlag();

	}

	/**
	 * An 8-frame cycle that holds frame 0 for five frames, then shows frames 1, 2 and 3, each 19
	 * pixels tall in the source. Example: gameTime 13 gives 13 % 8 = 5, motion 1, source y 19.
	 */
	private void drawMoreIcon() {
		byte[] motion = { 0, 0, 0, 0, 0, 1, 2, 3 };
		Tools.addImage(8, 2, 424, 319, 0, motion[gameTime % 8] * 19, 55, 19,
				(byte) 2, (byte) 0, 10);
	}

	/**
	 * index selects the game shown. Its description is wrapped every 10 characters with 20 pixels
	 * between lines. The red bar grows 2 pixels per frame. After 51 frames the selection moves on,
	 * wrapping from the last game back to 0.
	 */
	public void moreGameDraw(Canvas canvas, int x, int y) {
		Tools.addImage(7, index + 3, x + 152, y + 30, (byte) 0, (byte) 0, 1);
		Tools.addString(gamename[index], x + 240, y + 90, (byte) 3, 0xffffff, 1, STR_SIZE);
		String[] info = changeString(gameInfo[index], 10);
		for (int i = 0; i < info.length; i++) {
			Tools.addString(info[i], x + 240, y + 110 + i * 20, (byte) 3, 0xffffff, 1, STR_SIZE);
		}
		Tools.addImage(7, 2, x + 160, y + 30 + 165 + 10, (byte) 0, (byte) 0, 1);
		Tools.addImage(7, 1, x + 187, y + 255, (byte) 0, (byte) 0, 1);
		Tools.addRect(x + 190, y + 258, moreTimeIndex * 2, 3, true, (byte) 0, Color.RED, 1);
		Tools.addImage(7, 0, x + 3 + (gameTime % 4 < 2 ? 0 : -1), y + 220, (byte) 0, (byte) 0, 1);
		Tools.addImage(7, 0, x + 480 - 18 + (gameTime % 4 < 2 ? 0 : 1), y + 220, (byte) 0, (byte) 1, 1);
		// 定时自动切换到下一个游戏
		if (++moreTimeIndex > 50) {
			moreTimeIndex = 0;
			index = index == gamename.length - 1 ? 0 : index + 1;
		}
		drawYesNo("\u514d\u8d39\u4e0b\u8f7d", "\u8fd4\u56de\u83dc\u5355", 1);
	}

	/**
	 * Left and right wrap around the list and restart the auto-advance timer. LS downloads the
	 * game currently shown.
	 */
	void moreGameCtrl(int key) {
		switch (key) {
		case KEY_RS:
			engine.sourceManager(Engine.SM_MORE_MENU, ST_MENU);
			break;
		case KEY_LS:
			GMIDlet.instance.download(index);
			break;
		case KEY_RIGHT:
			moreTimeIndex = 0;
			index = index == gamename.length - 1 ? 0 : index + 1;
			break;
		case KEY_LEFT:
			moreTimeIndex = 0;
			index = index == 0 ? gamename.length - 1 : index - 1;
			break;
		default:
			break;
		}
	}

	/**
	 * The dot count cycles 0 to 3 every 8 frames: loadIndex 5 gives 5 % 8 / 2 = 2 dots.
	 */
	private void drawLoad(int x, int y) {
		Tools.addRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, true, (byte) 0, Color.BLACK, 20000);
		String str = "\u8f7d\u5165\u4e2d";
		int len = loadIndex % 8 / 2;
		for (int i = 1; i <= len; i++) {
			str = str.concat(".");
		}
		Tools.addString(str, x + 480 - 80, y + 320, (byte) 2, -1, 20000, STR_SIZE);
		loadIndex++;
	}

	/**
	 * Shows the map name on the first frame and enters play on the third; paintAll draws the game
	 * after this call, so the map stays visible meanwhile.
	 */
	private void drawReady(Canvas canvas) {
		if (index == 0) {
			Engine.map.showMapName();
		}
		if (++index >= 3) {
			setST(ST_PLAY);
		}
	}

	/**
	 * Shows the closing text for 30 frames, then releases game resources and returns to the menu.
	 */
	private void drawPassGame() {
		Map.setOff(0, 0);
		drawMenuBG();
		String[] str = { "\u8f9b\u82e6\u4e86", "\u656c\u8bf7\u671f\u5f85\u4e0b\u4e00\u90e8",
				"\u611f\u8c22\u4f7f\u7528\uff01" };
		for (int i = 0; i < str.length; i++) {
			Tools.addString(str[i], 240, i * 20 + 130, (byte) 4, -1, 20, STR_SIZE);
		}
		if (++index >= 30) {
			Engine.me.sourceManager(Engine.SM_GAME_MENU, ST_MENU);
		}
	}

	/**
	 * The return hint blinks: white on every third frame, grey otherwise.
	 */
	private void drawOver(int x, int y) {
		drawMenuBG();
		short sy = 148;
		Tools.addImage(11, 50, x + 240, 124, (byte) 6, (byte) 0, 10000);
		Tools.addImage(11, 50, x + 240, 124, (byte) 0, (byte) 1, 10000);
		Tools.addString("\u6e38\u620f\u5931\u8d25", x + 240, y + sy + 12, (byte) 4, Color.BLACK, 2, STR_SIZE);
		Tools.addString("\u70b9\u51fb\u5c4f\u5e55\u56de\u4e3b\u83dc\u5355", x + 240, y + 320 - 30, (byte) 4,
				gameTime % 3 == 0 ? -1 : 0xbbb4b5, 2, STR_SIZE);
	}

	static boolean drawOpenEft() {
		return drawSwitchEffect();
	}

	// 先画出一条展开的线，再由方格收缩和三角推移完成转场
	static boolean drawSwitchEffect() {
		int si = side * 2;
		if (!openFlag) {
			Tools.addRect(Map.setOffX, Map.setOffY, Map.screenWidth, Map.screenHeight, true, (byte) 0,
					Color.BLACK, 20000);
			switch (fair) {
			case 0:
				Tools.addRect(Map.setOffX, Map.setOffY + Map.screenHeight / 2 - 1,
						openIndex * Map.screenWidth / 8, 2, true, (byte) 0, -1, 20000);
				break;
			case 1:
				Tools.addRect(Map.setOffX + Map.screenWidth - openIndex * Map.screenWidth / 8,
						Map.setOffY + Map.screenHeight / 2 - 1, Map.screenWidth, 2, true, (byte) 0, -1, 20000);
				break;
			case 2:
				Tools.addRect(Map.setOffX + Map.screenWidth / 2 - 1, Map.setOffY, 2,
						openIndex * Map.screenHeight / 8, true, (byte) 0, -1, 20000);
				break;
			case 3:
				Tools.addRect(Map.setOffX + Map.screenWidth / 2 - 1,
						Map.setOffY + Map.screenHeight - openIndex * Map.screenHeight / 8, 2, Map.screenHeight,
						true, (byte) 0, -1, 20000);
				break;
			default:
				break;
			}
			openIndex++;
			if (openIndex > 8) {
				openIndex = 0;
				openFlag = true;
			}
			return false;
		}
		// si is 30, so the grid has 11 rows and 17 columns. Each square is (8 - index / 2) * 4
		// pixels, centred on its cell: 32 pixels at index 0 covers the cell fully, and 0 pixels at
		// index 16.
		if (index < 17) {
			for (int i = 0; i < 320 / si + 1; i++) {
				for (int j = 0; j < 480 / si + 1; j++) {
					Tools.addRect(Map.setOffX + j * si + si / 2 - (8 - index / 2) * 2,
							Map.setOffY + i * si + si / 2 - (8 - index / 2) * 2, (8 - index / 2) * 4,
							(8 - index / 2) * 4, true, (byte) 0, Color.BLACK, 20000);
				}
			}
		}
		switch (fair) {
		case 0:
			if (index < 17) {
				Tools.addRect(Map.setOffX + index * Map.screenWidth / framTime, Map.setOffY, Map.screenWidth,
						Map.screenHeight, true, (byte) 0, Color.BLACK, 20000);
				Tools.addRect(Map.setOffX + index * Map.screenWidth / framTime,
						Map.setOffY + Map.screenHeight / 2 - 1, Map.screenWidth, 2, true, (byte) 0, -1, 20000);
			}
			// The two triangles meet at the band's leading edge at mid-height, and their far
			// corners trail by 40 + 5 * index pixels, so the wedge widens as the sweep progresses.
			Tools.addTriangle(Map.setOffX + index * Map.screenWidth / framTime - 40 - index * 5, Map.setOffY,
					index * Map.screenWidth / framTime, 0, index * Map.screenWidth / framTime,
					Map.screenHeight / 2, Color.BLACK, 20000);
			Tools.addTriangle(Map.setOffX + index * Map.screenWidth / framTime - 40 - index * 5,
					Map.setOffY + Map.screenHeight, index * Map.screenWidth / framTime, Map.screenHeight,
					index * Map.screenWidth / framTime, Map.screenHeight / 2, Color.BLACK, 20000);
			break;
		case 1:
			if (index < 17) {
				Tools.addRect(Map.setOffX, Map.setOffY, Map.screenWidth - index * Map.screenWidth / framTime,
						Map.screenHeight, true, (byte) 0, Color.BLACK, 20000);
				Tools.addRect(Map.setOffX, Map.setOffY + Map.screenHeight / 2 - 1,
						Map.screenWidth - index * Map.screenWidth / framTime, 2, true, (byte) 0, -1, 20000);
			}
			Tools.addTriangle(Map.setOffX + Map.screenWidth - index * Map.screenWidth / framTime + 40
					+ index * 5, Map.setOffY, Map.screenWidth - index * Map.screenWidth / framTime, 0,
					Map.screenWidth - index * Map.screenWidth / framTime, Map.screenHeight / 2, Color.BLACK,
					20000);
			Tools.addTriangle(Map.setOffX + Map.screenWidth - index * Map.screenWidth / framTime + 40
					+ index * 5, Map.setOffY + Map.screenHeight,
					Map.screenWidth - index * Map.screenWidth / framTime, Map.screenHeight,
					Map.screenWidth - index * Map.screenWidth / framTime, Map.screenHeight / 2, Color.BLACK,
					20000);
			break;
		case 2:
			if (index < 17) {
				Tools.addRect(Map.setOffX, Map.setOffY + index * Map.screenHeight / framTime, Map.screenWidth,
						Map.screenHeight, true, (byte) 0, Color.BLACK, 20000);
				Tools.addRect(Map.setOffX + Map.screenWidth / 2 - 1,
						Map.setOffY + index * Map.screenHeight / framTime, 2,
						Map.screenHeight - index * Map.screenHeight / framTime, true, (byte) 0, -1, 20000);
			}
			Tools.addTriangle(Map.setOffX, Map.setOffY + index * Map.screenHeight / framTime - 40 - index * 5,
					0, index * Map.screenHeight / framTime, Map.screenWidth / 2,
					index * Map.screenHeight / framTime, Color.BLACK, 20000);
			Tools.addTriangle(Map.setOffX + Map.screenWidth,
					Map.setOffY + index * Map.screenHeight / framTime - 40 - index * 5, Map.screenWidth,
					index * Map.screenHeight / framTime, Map.screenWidth / 2,
					index * Map.screenHeight / framTime, Color.BLACK, 20000);
			break;
		case 3:
			if (index < 17) {
				Tools.addRect(Map.setOffX, Map.setOffY, Map.screenWidth,
						Map.screenHeight - index * Map.screenHeight / framTime, true, (byte) 0, Color.BLACK,
						20000);
				Tools.addRect(Map.setOffX + Map.screenWidth / 2 - 1, Map.setOffY, 2,
						Map.screenHeight - index * Map.screenHeight / framTime, true, (byte) 0, -1, 20000);
			}
			Tools.addTriangle(Map.setOffX,
					Map.setOffY + Map.screenHeight - index * Map.screenHeight / framTime + 40 + index * 5, 0,
					Map.screenHeight - index * Map.screenHeight / framTime, Map.screenWidth / 2,
					Map.screenHeight - index * Map.screenHeight / framTime, Color.BLACK, 20000);
			Tools.addTriangle(Map.setOffX + Map.screenWidth,
					Map.setOffY + Map.screenHeight - index * Map.screenHeight / framTime + 40 + index * 5,
					Map.screenWidth, Map.screenHeight - index * Map.screenHeight / framTime,
					Map.screenWidth / 2, Map.screenHeight - index * Map.screenHeight / framTime, Color.BLACK,
					20000);
			break;
		default:
			break;
		}
		if (++index >= framTime + 3) {
			openFlag = false;
			return true;
		}
		return false;
	}

	/**
	 * paintAll moves and draws the sprites underneath, so the revealed scene is already animating;
	 * when the effect finishes, the ready state follows.
	 */
	private void drawStartEffect() {
		if (drawOpenEft()) {
			setST(ST_READY);
		}
	}

	/**
	 * The reverse of the shrinking grid: squares grow index * 4 pixels, from 0 to 32, over 9
	 * frames. At index 8 the 32-pixel squares cover their 30-pixel cells, so the screen is fully
	 * black when the method returns true.
	 */
	static boolean drawPassEft() {
		int si = side * 2;
		for (int i = 0; i < 320 / si + 1; i++) {
			for (int j = 0; j < 480 / si + 1; j++) {
				Tools.addRect(Map.setOffX + j * si + si / 2 - index * 2, Map.setOffY + i * si + si / 2 - index * 2,
						index * 4, index * 4, true, (byte) 0, Color.BLACK, 20000);
			}
		}
		return ++index >= 9;
	}

	/**
	 * Once the screen is black, the game either shows its ending or loads the next rank and opens
	 * it with the start effect.
	 */
	private void drawPassEffect(Canvas canvas) {
		if (drawPassEft()) {
			Tools.addRect(Map.setOffX, Map.setOffY, SCREEN_WIDTH, SCREEN_HEIGHT, true, (byte) 0, Color.BLACK, 20000);
			if (Engine.gameFinish) {
				setST(ST_PASS_GAME);
			} else {
				Engine.me.sourceManager(Engine.SM_RANK, ST_START_EFFECT);
			}
		}
	}

	/**
	 * Draws straight onto the canvas rather than through the Tools queue, and leaves the shared
	 * paint set to FILL and the given colour.
	 */
	public void drawCleanScreen(Canvas canvas, int color, Paint paint) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		canvas.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, paint);
	}

	public void drawMenuBG() {
		Engine.drawColorScreenBG(Color.BLACK, 0);
	}

	public void drawYesNo(String str1, String str2, int layer) {
		if (str1 != null) {
			Tools.addString(str1, Map.setOffX + 45 - 10, Map.setOffY + 320 - 3, (byte) 8, -1879, layer, STR_SIZE);
		}
		if (str2 != null) {
			Tools.addString(str2, Map.setOffX + 480 - 45 + 10, Map.setOffY + 320 - 3, (byte) 2, -1879, layer,
					STR_SIZE);
		}
	}

	/**
	 * The row count is a ceiling division: 23 characters with maxChar 10 give 3 rows, [0,10),
	 * [10,20) and [20,23). An empty string yields an empty array. The count is stored in a byte,
	 * so the text must need fewer than 128 rows.
	 */
	public static String[] changeString(String str, int maxChar) {
		byte row = (byte) ((str.length() + maxChar - 1) / maxChar);
		String[] data = new String[row];
		for (int i = 0; i < row; i++) {
			data[i] = str.substring(i * maxChar, Math.min(i * maxChar
					+ maxChar, str.length()));
		}
		return data;
	}

	/**
	 * Kinds of modal overlay held in systemEvent. SYS_LOADRES has no draw case, but it still
	 * swallows presses and releases through the default branches.
	 */
	static final byte SYS_NULL = 0;
	static final byte SYS_INFO = 1;
	static final byte SYS_TALK = 2;
	static final byte SYS_TEXT = 3;
	static final byte SYS_CHOOSE = 4;
	static final byte SYS_LOADRES = 5;
	static final byte SYS_HELPINFO = 6;
	static final byte SYS_KEYVALUESKIP = 7;

	/**
	 * Only one overlay exists at a time; each init method overwrites it, and setting SYS_NULL
	 * closes it.
	 */
	static byte systemEvent;

	public static byte infoTime;
	static byte infoIcom = 25;
	static char[][][] infoStr;
	public static final int INFO_MAX = 11;
	static int hTop = 50;
	static int hBottom = 50;

	private void systemEventDraw() {
		int x = Map.setOffX;
		int y = Map.setOffY;
		switch (systemEvent) {
		case SYS_TEXT:
			drawTextArea(x, y, 11000);
			break;
		case SYS_CHOOSE:
			chooseDraw(11000);
			break;
		case SYS_TALK:
			drawTalk(x, y, 11000);
			break;
		case SYS_INFO:
			drawInfo(x, y, 12000);
			break;
		case SYS_HELPINFO: // 显示帮助信息
			drawHeloInfo();
			break;
		case SYS_KEYVALUESKIP:
			keyValueSkipDraw(11000);
			break;
		default:
			break;
		}
	}

	private boolean systemEventCtrl(int[] pos) {
		switch (systemEvent) {
		case SYS_NULL:
			return false;
		case SYS_TEXT:
			textAreaCtrl(pos);
			break;
		case SYS_CHOOSE:
			chooseCtrl(pos);
			break;
		case SYS_TALK:
			talkCtrl(pos);
			break;
		case SYS_INFO:
			// The info panel stops at slide step 3; a tap moves it to step 4 so drawInfo resumes
			// and slides it out.
			if (infoTime == 3)
				infoTime = 4;
			break;
		case SYS_HELPINFO:
			helpInfoCtrl(pos);
			break;
		case SYS_KEYVALUESKIP:
			keyValueSkipCtrl(pos);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Only the choice dialog acts on release, but every open overlay still consumes the release.
	 */
	private boolean systemEventReleased(int[] pos) {
		switch (systemEvent) {
		case SYS_NULL:
			return false;
		case SYS_CHOOSE:
			chooseReleased(pos);
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * The text is centred by adding 240 and 160 to the given origin, while the two banner halves
	 * use Map.setOffX and a fixed y of 124.
	 */
	public void loadResDraw(int x, int y, int lev) {
		x += 240;
		y += 160;
		Tools.addImage(11, 50, Map.setOffX + 240, 160 - 36,
				(byte) 6, (byte) 0, 10000);
		Tools.addImage(11, 50, Map.setOffX + 240, 160 - 36,
				(byte) 0, (byte) 1, 10000);
		Tools.addString(resInfo, x, y,
				(byte) 4, 0, lev,
				STR_SIZE);
	}

	/**
	 * 设置帮助信息，参数为图片编号和显示位置
	 */
	public static void setHelpInfo(int imgId, int x, int y) {
		// Takes over systemEvent and restarts both counters, replacing whatever overlay was
		// showing.
		h_ImgId = imgId;
		h_X = x;
		h_Y = y;
		h_InfoTime = 0;
		h_IsOver = false;
		systemEvent= GCanvas.SYS_HELPINFO;
	}

	/**
	 * h_InfoTime2 counts frames while the image is shown; helpInfoCtrl only accepts a tap once it
	 * reaches 30. After the tap sets h_IsOver, h_InfoTime counts up and the overlay closes on the
	 * 11th frame, when it exceeds 10.
	 */
	public void drawHeloInfo() {

		Tools.addImage(27, h_ImgId, Map.setOffX + h_X, Map.setOffY + h_Y,
				0, 0.0F, 0.0F, (byte) 0, (byte) 0, 20000, null);
		h_InfoTime2++;
		if (h_IsOver) {
			h_InfoTime++;
			h_InfoTime2 = 0;
		}

		if (h_InfoTime > 10) {
			h_IsOver = false;
			h_InfoTime = 0;
			systemEvent= GCanvas.SYS_NULL;
			h_InfoTime2 = 0;
		}
	}

	/**
	 * 帮助信息显示足够长时间后，点击即结束显示
	 */
	public void helpInfoCtrl(int[] pos) {
		if (h_InfoTime2 >= 30)
			h_IsOver = true;
	}

	/**
	 * Each string becomes a two-row char array through UI.changeString. Icon 27 marks a failure
	 * and 26 a success. infoTime 0 restarts the slide-in animation.
	 */
	public static void setInfo(String[] str, boolean isFail) {
		infoTime = 0;
		int len = str.length;
		infoStr = new char[len][2][];
		for (int i = 0; i < len; i++) {
			UI.changeString(str[i], infoStr[i]);
		}
		if (isFail) {
			infoIcom = 27;
		} else {
			infoIcom = 26;
		}
		systemEvent = SYS_INFO;
	}

	static int iconID;
	static int iconPos;
	static int faceID;
	static int startIndex;
	static int endIndex;
	static String speaker;
	static char talkInfo[][] = new char[2][];
	/**
	 * A page holds COL_MAX * ROW_MAX = 38 characters.
	 */
	static byte COL_MAX = 19; // 最多显示的列数
	static byte ROW_MAX = 2; // 最多显示的行数

	/**
	 * Resets both indices to 0 so typing starts from the first character, and opens the talk
	 * overlay.
	 */
	public static void initTalk(int icon, int pos, int face, String title,
			String text, boolean isBattle, boolean isBI) {
		iconID = icon;
		iconPos = pos;
		faceID = face;
		startIndex = 0;
		endIndex = 0;
		speaker = title;
		UI.changeString(text, talkInfo);
		systemEvent= GCanvas.SYS_TALK;

	}

	// 画对话
	public static void drawTalk(int x, int y, int lev) {
		int max = talkInfo[0].length;
		if (talkkeyPressed) {
			talkkeyPressed = false;
			if (endIndex >= max) {
				systemEvent= GCanvas.SYS_NULL;
				return;
			} else {
				if (endIndex < startIndex + COL_MAX * ROW_MAX) // 还没打完
				{
					endIndex = Math.min(startIndex + COL_MAX * ROW_MAX, max);
				} else {
					startIndex = endIndex;
				}
			}
		}

		int ty = y + GCanvas.SCREEN_HEIGHT;
		drawHeadIcon(x, ty - 49, lev - 1);
		drawSpeaker(x, ty - 40, lev);
		drawTalkBox(x, y + SCREEN_HEIGHT, lev);
		Tools.addChars(talkInfo, x + 18, ty - 30, strWidth, 20, startIndex,
				endIndex, COL_MAX, (byte) 0, lev, STR_SIZE);
		if (endIndex < Math
				.min(startIndex + COL_MAX * ROW_MAX, max)) {
			++endIndex;
		}

	}

	/**
	 * Set by talkCtrl and consumed by the next drawTalk, so a tap takes effect on the following
	 * frame.
	 */
	static boolean talkkeyPressed;

	void talkCtrl(int[] pos) {
		int keyValue = 0;
		if(UI.comparePosition(fullScreenPos, pos))
		{
			keyValue = KEY_OK;
		}

		switch (keyValue) {
		case KEY_OK:
			talkkeyPressed = true;
			break;
		default:
			break;
		}
	}

	private static void drawSpeaker(int x, int y, int lev) {

		// The literal text "null" is the marker for no speaker name. The name plate sits at the
		// left when iconPos is 1 and at x 355 otherwise.
		if (!speaker.equals("null")) {
			int i = iconPos == 1 ? 0 : 355;
			Tools.addImage(11, 29, x + i, y - 10,
					(byte) 2, (byte) 0,
					lev);
			Tools.addColorString(speaker, x + i + 23, y,
					(byte) 2, -13686016,
					-1, lev);
		}
	}

	private static void drawHeadIcon(int x, int y, int lev) {
		// iconID is 1-based and 0 or less means no portrait. With iconPos 0 the portrait is
		// right-aligned, and with iconPos 1 it is drawn at the left with transform 1.
		if (iconID > 0) {

			Bitmap img = Tools.getImage(5, iconID - 1);
			if (img != null) {
				byte trans = (byte) (iconPos == 1 ? 1 : 0);
				Tools.addImage(5, iconID - 1, x
						+ (iconPos == 0 ? SCREEN_WIDTH - img.getWidth() : 0), y,
						(byte) 2, trans, lev);
			}
		}

	}

	private static void drawTalkBox(int x, int y, int lev) {
		// A left cap, three 120-pixel middle slices at x + 120, + 200 and + 280 cut from source x
		// 40, and a flipped right cap anchored at x + 480.
		Tools.addImage(11, 28, x, y,
				(byte) 2,
				(byte) 0, lev);
		for (int i = 0; i < 3; ++i) {
			Tools.addImage(11, 28, x + 120 + i * 80, y, 40, 0,
					120, 51, (byte) 2,
					(byte) 0, lev);
		}
		Tools.addImage(11, 28, x + 480, y,
				(byte) 8,
				(byte) 1, lev);
	}

	/**
	 * infoTime indexes addX as a horizontal offset: steps 0..3 slide in from +240 to 0, the panel
	 * waits at 3 for a tap, then steps 4..7 slide out to -480, and reaching 8 closes it. A single
	 * message is wrapped every 11 characters: 25 characters give (25 + 10) / 11 = 3 rows, so h =
	 * 64.
	 */
	public void drawInfo(int x, int y, int lev) {
		if (infoStr == null)
			return;
		int row = infoStr.length;
		if (row == 1) {
			int len = infoStr[0][0].length;
			row = (len + 11 - 1) / (11);
		}
		int h = row * 20 + 4;

		int startX = x;
		int startY = y + SCREEN_HEIGHT / 2;
		Tools.addImage(15, infoIcom, startX + 240 + addX[infoTime],
				SCREEN_HEIGHT / 2, (byte) 7, (byte) 0, 10000);
		Tools.addImage(15, infoIcom, 215 + startX + 240
				+ addX[infoTime], SCREEN_HEIGHT / 2, (byte) 7, (byte) 1, 10000);
		int strX = startX + 240 + addX[infoTime];
		int strY = startY - h / 2 + 12 - strHeight / 2;
		for (int i = 0; i < infoStr.length; i++) {
			Tools.addChars(infoStr[i], strX, strY + 18 + i * strHeight, strWidth, strHeight,
					infoStr.length == 1 ? 11 : 99, (byte) 3, lev, STR_SIZE);

		}
		// 滑入后停留，点击后继续滑出
		if (infoTime != 3) {
			++infoTime;
		}

		if (infoTime == addX.length)
			systemEvent= GCanvas.SYS_NULL;
	}

	int addX[] = { 240, 120, 60, 0, -60, -120, -240, -480 };

	/**
	 * The string "null" clears the text without opening an overlay. Otherwise the text is wrapped
	 * every 14 characters, fin is rows * 15, and cgIndex -1 means no picture.
	 */
	public static void showTextArea(String content, int h1, int h2, int imgIndex) {
		if (content.equals("null")) {
			textContent = null;
			return;
		}
		textIndex = 0;
		hTop = h1;
		hBottom = h2;

		textContent = changeString(content, 14);
		canPass = false;
		fin = textContent.length * 30 / 2;
		systemEvent = SYS_TEXT;
		cgIndex = -1;

	}

	private static byte gmOffY = 50;
	static byte side = 15;
	static int cgIndex;

	/**
	 * Credits-style scrolling: each line starts below the clip window and rises 2 pixels per
	 * frame, and textIndex loops back once it passes fin + window / 2 + 5. With the default hTop
	 * and hBottom of 50 and 4 lines, that is 60 + 110 + 5 = 175 frames. canPass turns true after
	 * the first drawn frame, which shows the skip label and lets textAreaCtrl close the overlay.
	 */
	private void drawTextArea(int x, int y, int lev) {
		Tools.addMask(Map.setOffX,Map.setOffY,480,320,0x7F000000,
				lev);
		if (textContent != null) {
			int len = textContent.length;
			if (cgIndex != -1){
				Tools.addImage(1, cgIndex, x + 20, y + 20, (byte) 0, (byte) 0, lev);
			}
			Tools.addClip(x, y + hTop, 480, 320 - hTop - hBottom, lev);
			int startX;
			if (len == 1) {
				startX = x + 240 - (strWidth * textContent[0].length()) / 2;
			} else {
				startX = x + 240 - (strWidth * 14) / 2;
			}
			for (int i = 0; i < textContent.length; i++) {
				Tools.addColorString(textContent[i], startX + 50, y + (320
						- hBottom + 20 + 30 * i) - textIndex * 2, (byte) 1,
						0, -1, lev);
			}
			Tools.restoreClip(lev);
			textIndex++;
			canPass = true;
			if (textIndex > fin + (320 - hBottom - hTop) / 2 + 5)// 320-hTop-hBottom
			// 是中间文字部分高度
			{
				textIndex = 0;
			}
		}
		if (canPass) {
			Tools.addColorString("跳过", x + 40, y + 320 - 30 + strHeight / 2,
					(byte) 2, 0,
					-1, lev);
		}

	}

	/**
	 * Only the bottom-left skip box responds, and it closes the overlay only after canPass has
	 * been set.
	 */
	void textAreaCtrl(int[] pos) {
		int keyVaule = 0;
		if (UI.comparePosition(new int[] { 20, 260, 100, 310 }, pos)) {
			try {
				sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
			} catch (Exception e) {
				e.printStackTrace();
			}
			keyVaule = KEY_LS;
		}
		switch (keyVaule) {
		case KEY_LS:
			if (canPass)
			systemEvent = SYS_NULL;
			break;
		default:
			break;
		}

	}

	static String[] option;
	static byte[] value;
	static String title;
	static int choice;
	static int chooseIndex;
	static int chooseIndex2;
	static boolean canUseRS;

	/**
	 * Options staged by addOption until initChoose consumes them. Values pass through a string and
	 * back into a byte, so 200 becomes -56.
	 */
	static Vector<String[]> optionV = new Vector<String[]>();

	static void addOption(int cValue, String content) {
		optionV.addElement(new String[] { cValue + "", content });
	}

	/**
	 * Copies the staged pairs into arrays and empties the vector, so each dialog starts with fresh
	 * options.
	 */
	static void initChoose(String chooseTitle, boolean rs) {

		int len = optionV.size();
		String[] options = new String[len];
		byte[] values = new byte[len];
		for (int i = 0; i < len; i++) {
			String[] temp = optionV.elementAt(i);
			values[i] = (byte) Integer.parseInt(temp[0]);
			options[i] = temp[1];

		}
		optionV.removeAllElements();
		initChoose(chooseTitle, options, values, rs);
	}

	/**
	 * Resets choice and the highlight to the first option before opening the dialog.
	 */
	static void initChoose(String chooseTitle, String[] options,
			byte[] values, boolean rs) {
		title = chooseTitle;
		option = options;
		value = values;
		choice = 0;
		chooseIndex = 0;
		canUseRS = rs;
		systemEvent = SYS_CHOOSE;
	}

	static int chooseMotion[] = { 0, 1, };

	/**
	 * Two rows 50 pixels apart at y 145 and 195 carry fixed yes and no labels; the option texts
	 * themselves are not drawn here. The unselected label is drawn plainly and the selected one
	 * inside a boxed highlight. The title banner is skipped when the title is the text "null".
	 */
	public void chooseDraw(int lev) {

		int x = Map.setOffX + Map.screenWidth / 2;
		int y = Map.setOffY;
		Tools.addMask(x - 104, y + 74, 210, 155,
				0xbb000000, lev);
		Tools.addRect(x - 104, y + 74, 210, 155,
				false, (byte) 0, -876800, lev);
		for (int i = 0; i < chooseMotion.length; i++) {
			if (i == chooseIndex)
				continue;
			Tools.addColorString(i == 0 ? "是" : "否", x, y + 145 + gmOffY * i,
					(byte) 3, -14745600,
					-9833991, lev);
		}
		Tools.addMask(x - 48, y + 145 - 18 + gmOffY * chooseIndex, 96,
				24, 0xbb000000, lev);
		Tools.addRect(x - 48, y + 145 - 18 + gmOffY * chooseIndex, 96,
				24, false, (byte) 0, -876800, lev);
		Tools.addColorString(
				chooseIndex == 0 ? "是" : "否",
				x, y + 145 + gmOffY * chooseIndex,
				(byte) 3,
				-14745600,
				-15484958, lev);
		if (!title.equals("null")) {

			Tools.addImage(15, 27, Map.setOffX + 480 / 2,
					Map.setOffY + 320 - 40, (byte) 7, (byte) 0,
					10000);
			Tools.addImage(15, 27, Map.setOffX + 480 / 2 + 215,
					Map.setOffY + 320 - 40, (byte) 7, (byte) 1,
					10000);
			UI.drawString(title, Map.setOffX + 10,
					Map.setOffY + 320 - 55, 20, -1, lev, COL_MAX, (byte) 0,
					STR_SIZE);
		}
	}

	/**
	 * Pressing only moves the highlight; the answer is committed on release.
	 */
	static void chooseCtrl(int[] pos) {
		try {
			if (UI.comparePosition(UI.recordPos[0], pos)) {
				sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				chooseIndex = 0;
			} else if (UI.comparePosition(UI.recordPos[1], pos)) {
				sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
				chooseIndex = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A release on either box confirms the row currently highlighted: row 0 stores value[0] in
	 * choice, row 1 stores -1, and both close the dialog.
	 */
	static void chooseReleased(int[] pos) {
		int key = 0;
		try {
			if (UI.comparePosition(UI.recordPos[0], pos)) {
				 key = KEY_UP;
				 sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
			} else if (UI.comparePosition(UI.recordPos[1], pos)) {
				 key = KEY_UP;
				 sound.playMusicFromSoundPool(Sound.MUSIC_IMPORTANTCONFIRM);
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
	
		switch (key) {
		case KEY_UP:
			switch (chooseIndex) {
			case 0:
				systemEvent = SYS_NULL;
				choice = value[chooseIndex];
				break;
			case 1:
				systemEvent = SYS_NULL;
				choice = -1;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}

	}

	static String resInfo;

	/**
	 * Only type 0 (team change) sets a message and starts Engine's team load; the overlay stays at
	 * SYS_LOADRES until other code resets it.
	 */
	static void loadRes(int type) {
		systemEvent = SYS_LOADRES;
		resInfo = "";
		switch (type) {
		case 0:
			resInfo = "队伍变更中";
			Engine.me.sourceManager(Engine.SM_TEAM);
			break;
		default:
			break;
		}
	}

	/**
	 * key indexes Engine.attackArray, and only a tap on that same button dismisses the hint.
	 */
	static void initKeyValue(int key) {
		keyValueSkipIndex = key;
		systemEvent = SYS_KEYVALUESKIP;
	}

	static int keyValueSkipIndex;

	static void keyValueSkipCtrl(int[] pos) {
		try {
			
			if (UI.comparePosition(Engine.attackArray[keyValueSkipIndex], pos)) {
				systemEvent = SYS_NULL;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys 0..4 place the pointing hand beside their button; any other key leaves it at the screen
	 * origin. gameTime % 9 / 3 steps through three 104-pixel frames, one every 3 frames, and the
	 * hand is raised 5 pixels on frames 1 and 2 to make it bob.
	 */
	public void keyValueSkipDraw(int lev) {// 绘制快捷键跳过提示的界面
		int x = Map.setOffX;
		int y = Map.setOffY;
		int[] imgXY = new int[2];
		switch (keyValueSkipIndex) {
		case 0:
			imgXY[0] = 440;
			imgXY[1] = 272;
			break;
		case 1:
			imgXY[0] = 456;
			imgXY[1] = 211;
			break;
		case 2:
			imgXY[0] = 406;
			imgXY[1] = 204;
			break;
		case 3:
			imgXY[0] = 370;
			imgXY[1] = 236;
			break;
		case 4:
			imgXY[0] = 370;
			imgXY[1] = 290;
			break;
		default:
			break;
		}

		Tools.addImage(15, 27, x + 240, y + 100,
				(byte) 7, (byte) 0, lev);
		Tools.addImage(15, 27, x + 240, y + 100,
				(byte) 1, (byte) 1, lev);
		Tools.addImage(14, 36 + keyValueSkipIndex, x + 240, y
				+ 100, (byte) 4, (byte) 0, lev);
		Tools.addImage(15, 36, x + imgXY[0] + 4, y + imgXY[1] + 4, 104
				* (gameTime % 9 / 3), 0, 104, 105, (byte) 4, (byte) 0, 10000 + 2000);
		if (gameTime % 9 / 3 == 0)
			Tools.addImage(15, 35, x + imgXY[0], y + imgXY[1],
					(byte) 0, (byte) 0, 10000 + 2000);
		else
			Tools.addImage(15, 35, x + imgXY[0], y + imgXY[1] - 5,
					(byte) 0, (byte) 0, 10000 + 2000);
	}

	static boolean openFlag;
	static byte openIndex;

	/**
	 * Applies a completed purchase of the given type and adds to payMoney (6 for type 0, 2 for the
	 * rest). Afterwards it resets Message's pending data, writes the SMS record, and, when a save
	 * slot is active and bigGameRank is positive, saves the hero and all 11 record sections.
	 */
	static void sendSucess(int type) {
		Message.PPData[Message.PPIndex] = 0;
		switch (type) {
		case 0:
			if (beforeRankOpen == 2) {
				setST(ST_PLAY);
			} else {
				setST(ST_READ);
				Sound.stopCurMusic();
			}
			payMoney += 6;
			break;
		case 1:
			// The level gain is capped at level_max, and the granted skill points follow the real
			// gain. Example: level 95 with a maximum of 100 gives 5 points and level 100; level 50
			// gives the full 10.
			if (Engine.sprite[0].level + 10 >= Engine.sprite[0].level_max) {
				Engine.sprite[0].skillPoints += Engine.sprite[0].level_max - Engine.sprite[0].level;
				Engine.getSkillPoints += Engine.sprite[0].level_max - Engine.sprite[0].level;
				Engine.sprite[0].level = Engine.sprite[0].level_max;
				if (Engine.sprite[0].level == 999) {
					setInfo(new String[] { "\u5df2\u8fbe\u5230\u7b49\u7ea7\u6781\u9650\uff01" }, false);
				} else {
					setInfo(new String[] { "\u5df2\u8fbe\u5230\u7b49\u7ea7\u4e0a\u9650\uff0c\u8bf7\u5230\u5546\u57ce\u8d2d\u4e70\u7a81\u7834\u7b49\u7ea7\u9650\u5236" },
							false);
				}
			} else {
				Engine.sprite[0].level += 10;
				Engine.sprite[0].skillPoints += 10;
				Engine.getSkillPoints += 10;
				setInfo(new String[] { "\u7b49\u7ea7\u4e0a\u534710\u7ea7" }, false);
			}
			Engine.addToBag(0, 3, 10, true, false);
			Engine.addToBag(0, 7, 10, true, false);
			Engine.sprite[0].getFighterVaule();
			Engine.sprite[0].hp = Engine.sprite[0].hp_max;
			Engine.sprite[0].mp = Engine.sprite[0].mp_max;
			Engine.sprite[0].visible = true;
			Effect.addEffect(Engine.sprite[0].x, Engine.sprite[0].y, 21, 0, 0, Engine.sprite[0].y + 1000);
			Engine.sprite[0].setStates(4);
			setST(ST_PLAY);
			payMoney += 2;
			break;
		case 2:
			setInfo(new String[] { "\u5f00\u542f\u7d20\u6750\u5151\u6362\u6210\u529f\uff01" }, false);
			payMoney += 2;
			break;
		case 3:
			doubleAtk = true;
			setInfo(new String[] { "\u5f00\u542f\u53cc\u500d\u653b\u51fb\uff01" }, false);
			payMoney += 2;
			break;
		case 4:
			if (Engine.sprite[0].level + 20 >= Engine.sprite[0].level_max) {
				Engine.sprite[0].skillPoints += Engine.sprite[0].level_max - Engine.sprite[0].level;
				Engine.getSkillPoints += Engine.sprite[0].level_max - Engine.sprite[0].level;
				Engine.sprite[0].level = Engine.sprite[0].level_max;
				if (Engine.sprite[0].level == 999) {
					setInfo(new String[] { "\u5df2\u8fbe\u5230\u7b49\u7ea7\u6781\u9650\uff01" }, false);
				} else {
					setInfo(new String[] { "\u5df2\u8fbe\u5230\u7b49\u7ea7\u4e0a\u9650\uff0c\u8bf7\u5230\u5546\u57ce\u8d2d\u4e70\u7a81\u7834\u7b49\u7ea7\u9650\u5236" },
							false);
				}
			} else {
				Engine.sprite[0].level += 20;
				Engine.sprite[0].skillPoints += 20;
				Engine.getSkillPoints += 20;
				setInfo(new String[] { "\u7b49\u7ea7\u4e0a\u534720\u7ea7" }, false);
			}
			Engine.sprite[0].getFighterVaule();
			Engine.sprite[0].hp = Engine.sprite[0].hp_max;
			Engine.sprite[0].mp = Engine.sprite[0].mp_max;
			payMoney += 2;
			break;
		case 5:
			setInfo(new String[] { "\u7a81\u7834\u7b49\u7ea7\u9650\u5236\u6210\u529f\uff01" }, false);
			Engine.sprite[0].level_max = 999;
			payMoney += 2;
			break;
		case 6: {
			// 遗忘技能，返还已投入的技能点
			Sprite fighter = Engine.sprite[0];
			if (skillType == 1) {
				fighter.skillPoints += fighter.passiveSkill[1][skillIndex];
				fighter.passiveSkill[1][skillIndex] = 0;
			} else {
				fighter.skillPoints += fighter.initiativeSkill[1][skillIndex];
				fighter.initiativeSkill[1][skillIndex] = 0;
			}
			fighter.getFighterVaule();
			setInfo(new String[] { "\u9057\u5fd8\u6210\u529f\uff01" }, false);
			payMoney += 2;
			break;
		}
		case 7:
			Engine.addToBag(1, 27, 1, true, false);
			setInfo(new String[] { "\u8d2d\u4e70\u795e\u5668\u6210\u529f\uff01" }, false);
			payMoney += 2;
			break;
		case 8:
			setInfo(new String[] { "\u83b7\u5f973\u4e07\u91d1\u5e01" }, false);
			Engine.money += 30000;
			payMoney += 2;
			break;
		case 9:
			Engine.sprite[0].skillPoints += 30;
			Engine.getSkillPoints += 30;
			setInfo(new String[] { "\u83b7\u5f9730\u6280\u80fd\u70b9\uff01" }, false);
			payMoney += 2;
			break;
		case 10:
			doubleExp = true;
			setInfo(new String[] { "\u5f00\u542f\u53cc\u500d\u7ecf\u9a8c\uff01" }, false);
			payMoney += 2;
			break;
		default:
			break;
		}
		Message.reSetPP();
		Record.writeSmsDB("songgeppdata_zhanshen.txt");
		if (Engine.record > -1 && Engine.sprite != null && Engine.sprite[0] != null && Engine.bigGameRank > 0) {
			Record.saveSprite(Engine.sprite[0], (byte) 0);
			// bigGameRank is lowered by one only for the duration of the writes, so the stored
			// records carry rank - 1, and then it is restored.
			Engine.bigGameRank--;
			for (int i = 0; i < 11; i++) {
				Record.writeDB(Engine.record == 0 ? "songge_zhanshen.txt" : "songge2_zhanshen.txt", Engine.record, i);
			}
			Engine.bigGameRank++;
		}
	}

	/**
	 * A failed purchase returns to play when it came from there (beforeRankOpen 2 for type 0,
	 * always for type 1), otherwise to the menu.
	 */
	static void sendfail(int type) {
		switch (type) {
		case 0:
			if (beforeRankOpen == 2) {
				setST(ST_PLAY);
				break;
			}
			setST(ST_MENU);
			break;
		case 1:
			setST(ST_PLAY);
			break;
		default:
			break;
		}
	}

	/**
	 * Remembers the running state in pauseSt. Only positive states are paused, and an already
	 * paused game keeps its saved state.
	 */
	public void showNotify() {
		if (gameStatus != ST_PAUSE && gameStatus > 0) {
			pauseSt = gameStatus;
			gameStatus = ST_PAUSE;
		}
	}

	public void hideNotify() {
		// Clearing keys drops every held direction, so no key stays pressed after returning.
		keys = 0;
		if (gameStatus != ST_PAUSE && gameStatus > 0) {
			pauseSt = gameStatus;
			gameStatus = ST_PAUSE;
		}
		Sound.pauseCurMusic();
	}

	/**
	 * Draws straight onto the canvas; the text alternates red on every third frame and white
	 * otherwise.
	 */
	void pauseDraw(Canvas canvas, Paint p) {
		p.setColor(Color.BLACK);
		canvas.drawRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, p);
		p.setColor(gameTime % 3 == 0 ? Color.RED : Color.WHITE);
		p.setTextAlign(Paint.Align.CENTER);
		p.setTextSize(18.0F);
		canvas.drawText("\u6682 \u505c", 240.0F, 160.0F, p);
		canvas.drawText("\u70b9\u51fb\u5c4f\u5e55\u8fd4\u56de", 240.0F, 200.0F, p);
		p.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * Any press resumes. It writes gameStatus directly instead of calling setST, so the resumed
	 * state keeps its index and lastStatus.
	 */
	void pauseCtrl(int key) {
		gameStatus = pauseSt;
		Sound.playCurMusic();
		confirmKey = false;
	}

	/**
	 * Maps fixed screen areas to virtual keys using inclusive bounds. Example: (20, 300) falls in
	 * row 2 (x 0..40, y 280..320) and sends KEY_LS. A zeroed position array is passed along with
	 * the key.
	 */
	public void pointerPressed(int x, int y) {
		int[] posNull = new int[4];
		for (int i = 0; i < pointPos.length; i++) {
			if (x >= pointPos[i][0] && x <= pointPos[i][0] + pointPos[i][2] && y >= pointPos[i][1]
					&& y <= pointPos[i][1] + pointPos[i][3]) {
				switch (i) {
				case 0:
					keyPressed(posNull, KEY_3);
					break;
				case 1:
					keyPressed(posNull, KEY_0);
					break;
				case 2:
					keyPressed(posNull, KEY_LS);
					break;
				case 3:
					keyPressed(posNull, KEY_RS);
					break;
				case 4:
					keyPressed(posNull, KEY_POUND);
					break;
				default:
					break;
				}
			}
		}
	}

	// 键值对应的按键位掩码
	public static int getKeyIndex(int key) {
		switch (key) {
		case KEY_RIGHT_DOWN:
			return 1 << 20;
		case KEY_RIGHT_UP:
			return 1 << 19;
		case KEY_LEFT_DOWN:
			return 1 << 18;
		case KEY_LEFT_UP:
			return 1 << 17;
		case KEY_RS:
			return 1 << 5;
		case KEY_LS:
			return 1 << 4;
		case KEY_OK:
			return 1 << 6;
		case KEY_RIGHT:
			return 1 << 3;
		case KEY_LEFT:
			return 1 << 2;
		case KEY_DOWN:
			return 1 << 1;
		case KEY_UP:
			return 1;
		case KEY_0:
			return 1 << 7;
		case KEY_1:
			return 1 << 8;
		case KEY_2:
			return 1 << 9;
		case KEY_3:
			return 1 << 10;
		case KEY_4:
			return 1 << 11;
		case KEY_5:
			return 1 << 12;
		case KEY_6:
			return 1 << 13;
		case KEY_7:
			return 1 << 14;
		case KEY_8:
			return 1 << 15;
		case KEY_9:
			return 1 << 16;
		default:
			return 0;
		}
	}

	public static boolean isPressed(int key) {
		return (keys & getKeyIndex(key)) != 0;
	}

	public static void press(int key) {
		keys |= getKeyIndex(key);
		myKeys = key;
	}

	public static void release(int key) {
		keys &= ~getKeyIndex(key);
	}

	/**
	 * Converts polar to Cartesian coordinates to pin the small rocker knob on the circle's edge at
	 * angle rad.
	 */
	public void getXY(float centerX, float centerY, float R, double rad) {
		UI.SmallRockerCircleX = (float) (R * Math.cos(rad)) + centerX;
		UI.SmallRockerCircleY = (float) (R * Math.sin(rad)) + centerY;
	}

	/**
	 * Screen y is flipped so that up is positive, then acos gives 0..pi, and the sign is made
	 * negative when the point lies above the centre. Straight up is therefore about -1.57 and
	 * straight down about +1.57. A point exactly on the centre divides by zero and returns NaN.
	 */
	public double getRad(float px1, float py1, float px2, float py2) {
		float x = px2 - px1;
		float y = py1 - py2;
		float xie = (float) Math.sqrt(Math.pow(x, 2.0) + Math.pow(y, 2.0));
		float cosAngle = x / xie;
		float rad = (float) Math.acos(cosAngle);
		if (py2 < py1) {
			rad = -rad;
		}
		return rad;
	}

	public static int getActionIndex(int action) {
		return (0xff00 & action) >> 8;
	}

	/**
	 * Every coordinate is divided by the scale factors: on an 800x480 screen a touch at (400, 240)
	 * becomes (240, 160). A first touch in the left 160 pixels may grab the rocker, but every
	 * press, rocker or not, is also sent to keyPressed with keyCode 0.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		getActionIndex(event.getAction());
		// The switch uses the raw action, pointer index included, so actions for pointer index 2
		// and above reach the default branch and return false.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getXY[0] = (int) (event.getX(0) / scaleWidthPercent);
			getXY[1] = (int) (event.getY(0) / scaleHeightPercent);
			if (getXY[0] < 160 && !touchUpFlag && Script.isUserCtrl && !isTeach) {
				rockerDown(getXY);
				touchUpFlag = true;
			}
			keyPressed(getXY, 0);
			return true;
		// The finger-up releases myKeys and, in play, snaps the rocker knob back to its home
		// position for whichever pointer owned it.
		case MotionEvent.ACTION_UP:
			getXY[0] = (int) (event.getX(0) / scaleWidthPercent);
			getXY[1] = (int) (event.getY(0) / scaleHeightPercent);
			keyReleased(getXY, myKeys);
			if (gameStatus == ST_PLAY && touchUpFlag) {
				Actionis = false;
				UI.SmallRockerCircleX = UI.RockerX;
				UI.SmallRockerCircleY = UI.RockerY;
				touchUpFlag = false;
			}
			if (gameStatus == ST_PLAY && touchUpFlag2) {
				Actionis = false;
				UI.SmallRockerCircleX = UI.RockerX;
				UI.SmallRockerCircleY = UI.RockerY;
				touchUpFlag2 = false;
			}
			return true;
		// In play, only the pointer that owns the rocker steers; outside play, the first pointer's
		// drag goes to keyMove.
		case MotionEvent.ACTION_MOVE:
			if (!Script.isUserCtrl || isTeach) {
				return false;
			}
			if (gameStatus == ST_PLAY) {
				if (event.getPointerCount() == 1) {
					if (touchUpFlag) {
						getXY[0] = (int) (event.getX(0) / scaleWidthPercent);
						getXY[1] = (int) (event.getY(0) / scaleHeightPercent);
						rockerMove(getXY);
					}
				} else if (event.getPointerCount() == 2) {
					if (touchUpFlag) {
						getXY2[0] = (int) (event.getX(0) / scaleWidthPercent);
						getXY2[1] = (int) (event.getY(0) / scaleHeightPercent);
						rockerMove(getXY2);
					} else if (touchUpFlag2) {
						getXY3[0] = (int) (event.getX(1) / scaleWidthPercent);
						getXY3[1] = (int) (event.getY(1) / scaleHeightPercent);
						rockerMove(getXY3);
					}
				}
			} else {
				getXY[0] = (int) (event.getX(0) / scaleWidthPercent);
				getXY[1] = (int) (event.getY(0) / scaleHeightPercent);
				keyMove(getXY);
			}
			return true;
		// ACTION_POINTER_DOWN (5) only matches when the pointer-index bits are 0, and the position
		// is read from pointer 0.
		case MotionEvent.ACTION_POINTER_DOWN:
			getXY2[0] = (int) (event.getX(0) / scaleWidthPercent);
			getXY2[1] = (int) (event.getY(0) / scaleHeightPercent);
			if (getXY2[0] < 160 && !touchUpFlag) {
				if (!Script.isUserCtrl || isTeach) {
					return false;
				}
				rockerDown(getXY2);
				touchUpFlag = true;
			}
			keyPressed(getXY2, 0);
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			getXY2[0] = (int) (event.getX(0) / scaleWidthPercent);
			getXY2[1] = (int) (event.getY(0) / scaleHeightPercent);
			if (gameStatus == ST_PLAY) {
				if (!touchUpFlag) {
					keyReleased(getXY2, myKeys);
				} else {
					Actionis = false;
					UI.SmallRockerCircleX = UI.RockerX;
					UI.SmallRockerCircleY = UI.RockerY;
					touchUpFlag = false;
				}
			} else {
				keyReleased(getXY2, myKeys);
			}
			return true;
		// 261 is 0x105: ACTION_POINTER_DOWN with pointer index 1 in bits 8 to 15. A rocker grabbed
		// here is owned through touchUpFlag2.
		case 261: // 第二个触点按下
			getXY3[0] = (int) (event.getX(1) / scaleWidthPercent);
			getXY3[1] = (int) (event.getY(1) / scaleHeightPercent);
			if (getXY3[0] < 160 && !touchUpFlag) {
				if (!Script.isUserCtrl || isTeach) {
					return false;
				}
				rockerDown(getXY3);
				touchUpFlag2 = true;
			}
			keyPressed(getXY3, 0);
			return true;
		// 262 is 0x106, ACTION_POINTER_UP for pointer index 1, so it mirrors the handling for the
		// first pointer.
		case 262: // 第二个触点抬起
			getXY3[0] = (int) (event.getX(1) / scaleWidthPercent);
			getXY3[1] = (int) (event.getY(1) / scaleHeightPercent);
			if (gameStatus == ST_PLAY) {
				if (!touchUpFlag2) {
					keyReleased(getXY3, myKeys);
				} else {
					Actionis = false;
					UI.SmallRockerCircleX = UI.RockerX;
					UI.SmallRockerCircleY = UI.RockerY;
					touchUpFlag2 = false;
				}
			} else {
				keyReleased(getXY3, myKeys);
			}
			return true;
		default:
			return false;
		}
	}

	/**
	 * Only acts in play, for x below 240, while the rocker is grabbed. Beyond radius R the knob is
	 * pinned to the rim, and beyond R + 120 the rocker lets go. A point exactly at the centre
	 * gives a NaN angle that matches no sector, so rolePlayKey stays -100, which presses no bit.
	 */
	public void rockerMove(int[] b) {
		if (gameStatus == ST_PLAY && b[0] < 240 && Actionis) {
			if (Math.sqrt(Math.pow(UI.RockerCircleX - b[0], 2.0) + Math.pow(UI.RockerCircleY - b[1], 2.0))
					>= UI.RockerCircleR) {
				double tempRad = getRad(UI.RockerCircleX, UI.RockerCircleY, b[0], b[1]);
				getXY(UI.RockerCircleX, UI.RockerCircleY, UI.RockerCircleR, tempRad);
				// 手指离摇杆过远时松开摇杆
				if (Math.sqrt(Math.pow(UI.RockerCircleX - b[0], 2.0) + Math.pow(UI.RockerCircleY - b[1], 2.0))
						>= UI.RockerCircleR + 120 && touchUpFlag) {
					Actionis = false;
					UI.SmallRockerCircleX = UI.RockerX;
					UI.SmallRockerCircleY = UI.RockerY;
					touchUpFlag = false;
				}
				if (Math.sqrt(Math.pow(UI.RockerCircleX - b[0], 2.0) + Math.pow(UI.RockerCircleY - b[1], 2.0))
						>= UI.RockerCircleR + 120 && touchUpFlag2) {
					Actionis = false;
					UI.SmallRockerCircleX = UI.RockerX;
					UI.SmallRockerCircleY = UI.RockerY;
					touchUpFlag2 = false;
				}
			} else {
				UI.SmallRockerCircleX = b[0];
				UI.SmallRockerCircleY = b[1];
			}
			double radian = getRad(UI.RockerCircleX, UI.RockerCircleY, b[0], b[1]);
			int rolePlayKey = -100;
			// Example: an angle of 0.8 lies between 0.4 and 1.1, so the key is KEY_RIGHT_DOWN.
			// Each sector is about 0.7 to 0.8 radians wide, and left wraps across plus and minus
			// pi.
			if (UI.comparePosition(rockerArray, b)) {
				// 按角度划分为八个方向
				if (radian <= 0.4 && radian > -0.4) {
					rolePlayKey = KEY_RIGHT;
				} else if (radian <= -0.4 && radian > -1.1) {
					rolePlayKey = KEY_RIGHT_UP;
				} else if (radian <= -1.1 && radian > -1.9) {
					rolePlayKey = KEY_UP;
				} else if (radian <= -1.9 && radian > -2.6) {
					rolePlayKey = KEY_LEFT_UP;
				} else if (radian <= -2.6 || radian > 2.6) {
					rolePlayKey = KEY_LEFT;
				} else if (radian <= 2.6 && radian > 1.9) {
					rolePlayKey = KEY_LEFT_DOWN;
				} else if (radian <= 1.9 && radian > 1.1) {
					rolePlayKey = KEY_DOWN;
				} else if (radian <= 1.1 && radian > 0.4) {
					rolePlayKey = KEY_RIGHT_DOWN;
				}
				// Clears every other running direction so that only the current one stays held in
				// keys.
				for (int i = 0; i < Engine.RunKey.length; i++) {
					if (Engine.RunKey[i] != rolePlayKey) {
						release(Engine.RunKey[i]);
					}
				}
			}
			if (Script.isUserCtrl) {
				press(rolePlayKey);
				Engine.sprite[Engine.spriteIndex].ctrl(rolePlayKey);
			}
		}
	}

	/**
	 * A touch in x 50..160 and y 50..270 recentres the rocker at its fixed home. Grabbing needs
	 * the touch within 100 pixels of home on both axes.
	 */
	public void rockerDown(int[] a) {
		if (gameStatus == ST_PLAY && a[0] < 160) {
			if (a[0] < 160 && a[0] > 50 && a[1] < 270 && a[1] > 50 && gameStatus == ST_PLAY) {
				UI.RockerCircleX = UI.RockerX;
				UI.RockerCircleY = UI.RockerY;
				UI.SmallRockerCircleX = UI.RockerX;
				UI.SmallRockerCircleY = UI.RockerY;
			}
			if (UI.comparePosition(new int[] { UI.RockerX - 100, UI.RockerY - 100, UI.RockerX + 100,
					UI.RockerY + 100 }, a) && gameStatus == ST_PLAY) {
				Actionis = true;
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent event) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	/**
	 * Each callback of the detector returns false or nothing, so the listener reports the event as
	 * not handled and the view falls through to onTouchEvent.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * A new DrawThread is built for every created surface, with isViewOn raised before it starts;
	 * surfaceDestroyed lowers that flag on the current thread.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		ScreenW = getWidth();
		ScreenH = getHeight();
		dt = new DrawThread(this, getHolder());
		dt.isViewOn = true;
		if (!dt.isAlive()) {
			dt.start();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		dt.isViewOn = false;
	}

	/**
	 * Lazily creates 20 particles, each reset by initPerFireData.
	 */
	private void initFireStarData() {
		fireStarData = new short[20][6];
		for (int i = 0; i < fireStarData.length; i++) {
			initPerFireData(i);
		}
	}

	// [0]=x [1]=y [2]=类型 [3]=上升速度 [4]=横向摆动 [5]=摆动计时
	private void initPerFireData(int id) {
		// New particles start at y 320..420, below the 320-pixel screen, so they rise into view.
		fireStarData[id][0] = (short) Tools.nextInt(35, 765);
		fireStarData[id][1] = (short) Tools.nextInt(320, 420);
		fireStarData[id][2] = (short) Tools.nextInt(3);
		fireStarData[id][3] = (short) Tools.nextInt(12, 15);
		fireStarData[id][4] = (short) Tools.nextInt(0, 4);
		fireStarData[id][5] = (short) Tools.nextInt(0, 16);
	}

	/**
	 * The x position sways by [4] pixels on a 16-frame cycle, moving left for counter values 0..7
	 * and right for 8..15. Below y 213 a particle rises by a random step from Tools.nextInt(6, 8),
	 * above that by its own speed, and it respawns once y reaches 0 or less.
	 */
	public void drawFireStar(int layer) {
		if (fireStarData == null) {
			initFireStarData();
		}
		for (int i = 0; i < fireStarData.length; i++) {
			if (fireStarData[i][5] >= 8) {
				fireStarData[i][0] += fireStarData[i][4];
			} else {
				fireStarData[i][0] -= fireStarData[i][4];
			}
			if (++fireStarData[i][5] >= 16) {
				fireStarData[i][5] = 0;
			}
			if (fireStarData[i][1] > 213) {
				fireStarData[i][1] -= (short) Tools.nextInt(6, 8);
			} else {
				fireStarData[i][1] -= fireStarData[i][3];
			}
			if (fireStarData[i][1] <= 0) {
				initPerFireData(i);
			}
			int id = Tools.nextInt(17, 19);
			Tools.addImage(15, id, fireStarData[i][0], fireStarData[i][1], (byte) 0, (byte) 0, layer);
		}
	}

	// [0]=判断方式 [1]=需要的键值
	static int[][] teachData;
	static int teachStep;
	static int teachType;

	public static final int[] fullScreenPos = new int[] { 0, 0, SCREEN_WIDTH,
			SCREEN_HEIGHT };

	/**
	 * Type 0 is a four-step skill-upgrade walkthrough and type 1 a six-step equipment-upgrade
	 * walkthrough. Each step pairs a prompt position in infoXY with a pointer position in teachXY,
	 * and the arrays must share teachData's length.
	 */
	static void toTeach(int type) {
		isTeach = true;
		teachType = type;
		teachStep = 0;
		switch (teachType) {
		case 0:
			teachData = new int[][] { { 0, -7 }, { 0, 56 }, { 0, 56 }, { 0, 53 } };
			teachInfos = new String[] { "点击左上角英雄头像进入菜单选项", "点击”技能“区域进入技能升级界面",
					"点击左侧相应技能区域进行技能选择", "点击”加号“按钮进行技能升级" };
			infoXY = new int[][] {
					{ Map.screenWidth / 2, Map.screenHeight - 50 },
					{ Map.screenWidth / 2, Map.screenHeight - 50 },
					{ Map.screenWidth / 2, 50 }, { Map.screenWidth / 2, 50 } };
			teachXY = new int[][] { { 34, 22 }, { 212, 30 }, { 80, 145 },
					{ 40, 284 } };
			break;
		case 1:
			teachData = new int[][] { { 0, -7 }, { 0, 56 }, { 0, 53 }, { 0, 54 }, { 0, 53 },
					{ 0, 53 }, };
			teachInfos = new String[] { "点击左上角英雄头像进入菜单选项", "点击”道具“区域进入物品栏界面",
					"点击”装备“区域选择装备栏", "点击装备区域选择第一个装备进行升级", "点击”升级“按钮进行装备升级界面", "点击”对勾“确认升级" };
			infoXY = new int[][] {
					{ Map.screenWidth / 2, Map.screenHeight - 50 },
					{ Map.screenWidth / 2, Map.screenHeight - 50 },
					{ Map.screenWidth / 2, Map.screenHeight - 50 },
					{ Map.screenWidth / 2, 50 }, { Map.screenWidth / 2, 50 },
					{ Map.screenWidth / 2, 50 } };
			teachXY = new int[][] { { 34, 22 }, { 130, 30 }, { 287, 95 },
					{ 207, 144 }, { 249, 287 }, { 143, 226 } };
			break;
		default:
			break;
		}

	}

	static String[] teachInfos;// 对应teachStep的提示界面
	static int[][] teachXY;
	static int[][] infoXY;
	static int keyValue;

	/**
	 * Each frame it draws the current step's prompt and pointer, unless UI.isMidMenuMotionOver is
	 * set, then advances when keyValue matches the step's value. After the last step it clears
	 * isTeach, which returns input to the normal keyPressed path.
	 */
	static void drawTeach() {

		if (isTeach) {
			if (teachInfos != null && !UI.isMidMenuMotionOver) {
				Tools.addImage(15, 27, Map.setOffX
						+ infoXY[teachStep][0], Map.setOffY
						+ infoXY[teachStep][1], (byte) 7, (byte) 0,
						12000);
				Tools.addImage(15, 27, Map.setOffX
						+ infoXY[teachStep][0] + 215, Map.setOffY
						+ infoXY[teachStep][1], (byte) 7, (byte) 1,
						12000);
				Tools.addString(
						teachInfos[teachStep],
						Map.setOffX + infoXY[teachStep][0],
						Map.setOffY + infoXY[teachStep][1] - 3,
						(byte) 4, -1,
						12000, 20);

				Tools.addImage(15,
						36, Map.setOffX
								+ teachXY[teachStep][0],
						Map.setOffY
								+ teachXY[teachStep][1],
						104 * (gameTime % 9 / 3), 0, 104, 105,
						(byte) 4, (byte) 0, 12000);
				Tools.addImage(15,
						35, Map.setOffX
								+ teachXY[teachStep][0],
						Map.setOffY
								+ teachXY[teachStep][1],
						(byte) 0, (byte) 0, 12000);
			}

			switch (teachData[teachStep][0]) {
			case 0:
				if (checkPressKey(teachData[teachStep][1])) {
					teachStep++;
				}
				break;
			default:
				break;
			}

			if (teachStep >= teachData.length) {
				System.out.println("restart");
				isTeach = false;
				teachInfos = null;
			}
		}

	}

	/**
	 * Consumes the match by resetting keyValue, so one action advances exactly one step.
	 */
	static boolean checkPressKey(int key) {
		if (GCanvas.keyValue == key) {
			GCanvas.keyValue = 0;
			return true;
		}
		return false;
	}

	/**
	 * Only taps on the area the current step highlights do anything. Some steps finish on press,
	 * such as opening the menu or choosing a tab. Others only prepare here and set keyValue in
	 * teachReleased: type 0 steps 2 and 3, type 1 steps 2, 3 and 5.
	 */
	static void teachPressed(int[] teachPos) {

		switch (teachType) {
		case 0:
			if (teachStep == 0) {
				// Opens the mid-menu the same way normal play does, after stopping the heroes and
				// resetting the menu animation.
				if (UI.comparePosition(Engine.attackArray[6], teachPos)) {
					keyValue = teachData[teachStep][1];
					UI.setRolesStop();
					UI.motionIndex = 0;
					UI.alfIndex = 0;
					UI.isMidMenuMotionOver = true;
					UI.lastProStatus = ST_PROPERTY;
					UI.gameProStatus = ST_PROPERTY;
					Engine.me.sourceManager(Engine.SM_MAP_MIDMENU, ST_MIDMENU);
				}
			} else if (teachStep == 1) {
				if (UI.comparePosition(UI.midMenuArr[2], teachPos)) {
					if (!UI.isSell && !UI.isUseOrUpdate && !UI.moveEquXYflag) {
						keyValue = teachData[teachStep][1];
						UI.setProST(ST_SKILL);
						try {
							sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			} else if (teachStep == 2) {
				int[][] temp = UI.initiativeArray;
				for (int i = 0; i < temp.length; i++) {
					if (UI.comparePosition(temp[i], teachPos)) {
						UI.isShowSkillInfo = true;
					}
				}
			} else if (teachStep == 3) {
				int[][] temp = UI.addOrSubArray;
				if (UI.comparePosition(temp[0], teachPos)) {
					UI.initiativeFlag = true;

				}
			}
			break;
		case 1:
			if (teachStep == 0) {
				if (UI.comparePosition(Engine.attackArray[6], teachPos)) {
					keyValue = teachData[teachStep][1];
					UI.setRolesStop();
					UI.motionIndex = 0;
					UI.alfIndex = 0;
					UI.isMidMenuMotionOver = true;
					UI.lastProStatus = ST_PROPERTY;
					UI.gameProStatus = ST_PROPERTY;
					Engine.me.sourceManager(Engine.SM_MAP_MIDMENU, ST_MIDMENU);
				}

			} else if (teachStep == 1) {
				if (UI.comparePosition(UI.midMenuArr[1], teachPos)) {
					if (!UI.isSell && !UI.isUseOrUpdate && !UI.moveEquXYflag) {
						keyValue = teachData[teachStep][1];
						UI.setProST(ST_ITEM);
						try {
							sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			} else if (teachStep == 4) {
				if (UI.comparePosition(UI.itemCtrlArr[5], teachPos)) {
					if (!UI.isSell && !UI.moveEquXYflag && !UI.isUseOrUpdate
							&& UI.itemTotalIndex != 2) {
						keyValue = teachData[teachStep][1];
						UI.isUseOrUpdate = true;
						UI.itemListSt = ST_EQURACTICE;
						isLongPress=false;
					}
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Type 0 step 3 spends one skill point on the selected active skill. Type 1 step 5 upgrades
	 * the selected equipment only while a gem of its gemType is in the bag and its slot count is
	 * below gemNumMax, consuming one gem.
	 */
	static void teachReleased(int[] teachPos) {

		Equipment equ;
		short[] equIndex;
		Sprite fighter = Engine.sprite[Engine.spriteIndex];
		switch (teachType) {
		case 0:
			if (teachStep == 2) {
				int[][] temp = UI.initiativeArray;
				for (int i = 0; i < temp.length; i++) {
					if (UI.comparePosition(temp[i], teachPos)) {
						keyValue = teachData[teachStep][1];
						UI.passivityIndex = -1;
						UI.initiativeIndex = i;
						UI.skillRectX = 0;
						UI.skillRectY = -24;
						UI.isShowSkillInfo = false;
					}
				}
			} else if (teachStep == 3) {

				if (UI.comparePosition(UI.addOrSubArray[0], teachPos)) {
					keyValue = teachData[teachStep][1];
					fighter.initiativeSkill[1][UI.initiativeIndex]++;
					fighter.skillPoints--;
					setInfo(new String[] { "加点成功！" }, false);
				}
				UI.initiativeFlag = true;

			}
			break;
		case 1:
			if (teachStep == 2) {
				if (UI.comparePosition(UI.itemCtrlArr[1], teachPos)) {
					if (!UI.isSell && !UI.isUseOrUpdate && !UI.moveEquXYflag) {
						keyValue = teachData[teachStep][1];
						UI.itemY = 119;
						UI.itemDY = 0;
						UI.goodsFlag = true;
						UI.lastitemTotalIndex = UI.typeMotion[1];
						UI.itemTotalIndex = UI.lastitemTotalIndex;
						UI.goodsFlag2 = false;
						UI.isItemComplete = false;
						UI.lastitemSelectIndex = 0;
						UI.itemSelectIndex = -1;
						UI.onEquipIndex = -1;
						try {
							sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}
			} else if (teachStep == 3) {
				if (UI.comparePosition(new int[] { 187, 123, 232, 167 }, teachPos)) {
					if (!UI.isSell && !UI.isUseOrUpdate && !UI.moveEquXYflag) {
						keyValue = teachData[teachStep][1];
						isLongPress = true;
						UI.lastitemSelectIndex = UI.itemSelectIndex;
						UI.itemSelectIndex = 0;
						UI.onEquipIndex = -1;
						UI.moveEquXYflag = false;
						UI.isUseOrUpdate = false;
						UI.moveDXY[0] = teachPos[0];
						UI.moveDXY[1] = teachPos[1];

						UI.equipRectX = 65;
						UI.equipRectY = 0;
						try {
							sound.playMusicFromSoundPool(Sound.MUSIC_CHOOSERANK);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if (teachStep == 5) {
				if (UI.comparePosition(UI.conSellArr[0], teachPos)) {

					// 装备
					equ = Engine.getEquObj(Engine.getItem(Engine
							.getEquipList(UI.tempType[UI.itemTotalIndex])[UI.itemSelectIndex]));
					equIndex = Engine.getItem(Engine
							.getEquipList(UI.tempType[UI.itemTotalIndex])[UI.itemSelectIndex]);
					if (Engine.getItemNum(0, 3, equ.gemType) > 0 && equIndex[4] < equ.gemNumMax) {
						keyValue = teachData[teachStep][1];
						setInfo(new String[] { "装备升级成功！" }, false);
						equIndex[4]++;
						Engine.dropItem(3, equ.gemType, 1);
						// 已穿戴的装备需重新装备以刷新属性
						if (equIndex[5] == 1) {
							int equipType = equ.type;
							Engine.unEquip(fighter, equipType);
							Engine.equip(fighter, equipType, equIndex);
							fighter.getFighterVaule();
						}
					}
					UI.isUseOrUpdate = false;

				}
			}
			UI.isSellFlag = false;
			UI.isUseOrUpdateFlag = false;
			break;
		default:
			break;
		}
	}

}
