/*
 * Holds the game's shared static state and runs one frame of play. runGame advances scripts, the
 * fire-drop skill, auto potions, sprites, shots and hit tests, then moves the camera; drawGame
 * queues the map, sprites, shots, effects and overlays through Tools, each group gated by its
 * layer flag. sourceManager loads and frees assets on a one-shot Timer thread chosen by the SM_
 * constants, then moves GCanvas to the next state. free() and initRank() form the pair that tears
 * down and rebuilds a level. Inventory lives in the bag and store vectors as short arrays whose
 * slot 1 packs an item type above a 10-bit id; many getters scan them into parallel arrays of
 * positions, ids or counts.
 */
package com.sg.teltato;

import android.graphics.Canvas;
import android.media.AudioManager;

import java.io.DataInputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public final class Engine
{
    /**
     * Set by the constructor so static code such as initSprite can pass this instance to each new
     * Sprite.
     */
    public static Engine me;
    GCanvas canvas;
    public static Map map;
    /**
     * Index 0 is treated as the player: autoUseItem, checkDead and levelUp read it directly, while
     * getLiveSprite, setNanDu, killAll and checkRankClear start their loops at 1 to skip it. It is
     * null after free() until a level is built again, which some methods test for.
     */
    static Sprite[] sprite;
    static byte roleIndex = 0;
    /**
     * Cleared at the start of each sourceManager job and set only after its switch finishes; if
     * the job throws, it stays false.
     */
    static boolean loadCompleted = false;

    //游戏状态管理器
    static final byte SM_INIT1 = 0;
    /**
     * Each SM_ value picks one case in sourceManager that loads or frees resources before GCanvas
     * is moved to the following state.
     */
    static final byte SM_INIT2 = 1;
    static final byte SM_MENU_MORE = 2;
    static final byte SM_MORE_MENU = 3;
    static final byte SM_MENU_GAME = 4;
    static final byte SM_GAME_MENU = 5;
    static final byte SM_RANK = 6;
    static final byte SM_MAP_BATTLE = 7;
    static final byte SM_BATTLE_MAP = 8;
    static final byte SM_MAP_MIDMENU = 9;
    static final byte SM_MIDMENU_MAP = 10;
    static final byte SM_BATTLE_MENU = 11;
    static final byte SM_TEAM = 12;
    static final byte SM_GAME_CHOOSERANK = 13;
    static final byte SM_MAP_SHOP = 14;
    static final byte SM_SHOP_MAP = 15;
    static final byte SM_GAME_HEROSELECT = 16;
    static final byte SM_HEROSELECT_CHOOSERANK = 18;
    public static final byte ROLEMAX = 1;

    //背包物品数组的下标
    static final byte BAG_NEW = 0;
    /**
     * Slot names for a bag or store entry: slot 0 is set to 1 by creatItem and cleared by iSaw,
     * slot 1 holds the packed type and id from getIndex, slot 2 the stack count, slot 3 a random
     * roll on equipment, and slot 5 the equipped flag written by equip and unEquip. The methods
     * below index these slots with plain numbers.
     */
    static final byte BAG_INDEX = 1;
    static final byte BAG_NUM = 2;
    static final byte BAG_RAN = 3;
    static final byte BAG_GEMNUM = 4;
    static final byte BAG_EQU = 5;
    /**
     * Upper bound on the number of stacks in bag or store; checkBag derives free capacity from it
     * and addToBag and addToStore use it as their loop bound.
     */
    static final int BAG_MAX = 1000;

    static final byte F_MAP = 0;
    static final byte F_SPRITE = 1;
    static final byte F_BOMB = 2;
    static final byte F_EFF = 3;
    static final byte F_FG = 4;

    /**
     * drawGame draws each group only while its flag is set, and initRank turns all ten on.
     * layer[0] (the map) is also switched off and on by drawBlack and drawKillGeneral to blank the
     * screen.
     */
    static boolean[] layer = new boolean[10];
    static boolean isChangMap;
    static boolean isBattle;
    static short fireX;
    static short fireY;
    /**
     * Per-drop target codes read by frieDrop; tempfireXY holds the coordinates each code resolves
     * to and must be allocated with the same length whenever this is set.
     */
    static short[][] fireXY;
    static short[][] tempfireXY;
    static short fireIndex;
    /**
     * Counts finished fire-drop rounds; frieDrop resets it to 0 when the skill ends.
     */
    static byte skillCount;
    static byte skillType;
    static byte SKILLDIF;
    public static byte spriteIndex;
    static byte bagIndex;
    static byte maskState;//遮罩状态：3-黑色渐变
    /**
     * drawBlackSlow walks blackIndex from 0 to 10 through these ARGB colours, whose alpha rises,
     * so the screen fades to opaque black over 11 calls.
     */
    static int[] black ={//用于渐变的颜色数列
    	0x1f000000,0x3f000000,0x5f000000,0x7f000000,0x9f000000,
    	0xaf000000,0xbf000000,0xcf000000,0xdf000000,0xff000000,
    	0xff000000
	};
    
    static int blackColor;
    /**
     * Counted down by drawBlack, which hides the map layer until it reaches 0.
     */
    static int blackTime;//用于闪屏一会就没了
    static int blackIndex;//用于渐变的index
    /**
     * A positive value counts down one per drawCritFlash call; a negative value is never
     * decremented, so the flash stays until something sets it to 0.
     */
    static int critFlashTime;
    static final int filmHight_Max = 50;
    /**
     * Direction of the film bars: drawFilm adds five times this to filmH per call, and 0 holds
     * them still.
     */
    static int filmSwitch;
    
    /**
     * countTime grows by one per attackJudeg call and is reset by each hit; once it reaches this
     * value the combo and its attack bonus are dropped.
     */
    static final byte maxCountTime = 60;
    static int countTime;

    /**
     * Live projectiles, each an int[15] laid out by the SHOT_ constants; addShot appends, moveShot
     * ages and removes, hitShot and drawShot read.
     */
    static Vector shot = new Vector();

    static byte getSkillPoints;

    static Vector bag = new Vector();
    static Vector store = new Vector();
    /**
     * Shared scratch list: every list getter clears it first and copies it into a new short array
     * before returning.
     */
    static Vector<Short> tmpList = new Vector<>();

    /**
     * Four active-skill slots filled by initRank from tempIs, starting at offset 0 or 4 depending
     * on UI.heroIndex.
     */
    static InitiativeSkills[] is = new InitiativeSkills[4];
    static InitiativeSkills[] tempIs;

    public static byte[][] enemyTeam;
    public static String[] enemyNames;
    /**
     * Incremented by countEnemyNum, which adds to the current value rather than replacing it.
     */
    static short enemyNum;
    static short killEnemyCount;

    /** 游戏事件 */
    static Event event;
    /**
     * Path id stored with event by sender and handed to Event.setEnd by finish.
     */
    static short pathIndex;

    public static int totalKillCount;
    static int totalFinishTime;

    /**
     * Item tables indexed by item id; getItemObj chooses the table from the item type.
     */
    static Equipment equip[];
    static Box box[];
    static Consumable consum[];
    static Raw raw[];
    static Gem gem[];
    static Achievement[] ach;
    static boolean[] achIsGet;
    static PassiveSkills[] ps;
    static AI[] ai;
    static MiniMap[] miniMap;

    static Sprite f;

    static byte rankMax = 125;
    /**
     * Marked per rank by setRankEnd when a level ends with sprites loaded.
     */
    static boolean[] rankOpen = new boolean[rankMax];
    static RankMiniMap[] rmm;
    static byte[][] rankMiniMap;
    /**
     * Lets checkRankClear switch to the battle result screen only once per level; initRank sets it
     * back to true.
     */
    static boolean resultFlag = true;

    public static int posX;
    public static int posY;

    int filmH;

    static boolean[] bigRankOpen = {true, false, false, false, false, false, false, false, false, false, false};

    static byte gameRank = 0;
    static byte bigGameRank = 0;
    /**
     * A negative value makes SM_MenuToGame reload the global script before building the level.
     */
    static byte record = -1;
    public static boolean gameFinish = false;
    static byte rankClear = 0;
    /**
     * setNanDu scales enemy hp and attack by nanDu + 1, so 0 leaves them unchanged and 2 triples
     * them.
     */
    static byte nanDu;
    static byte battleScore;
    static int reduceHp;

    public static short rankDamage = 100;
    /**
     * Matches the 10-bit shift used by getIndex, getType and getID.
     */
    static final byte bit = 10;//ID和TYPE的换算位数
    public static int rankFinishTime = 10000;
    
    public static int money;
    public static int integral;
    static byte levelMax = 99;
    
    /**
     * loadInitRes reads the save for slot 0 from filename and slot 1 from filename_2; the third
     * file is read through Record.readSmsDB.
     */
    static final String filename = "songge_zhanshen.txt";
    static final String filename_2 = "songge2_zhanshen.txt";
    static final String filename_ppdata = "songgeppdata_zhanshen.txt";
    /**
     * Set to 1 per difficulty by checkEasy, checkNormal and checkHard once every tracked rank of
     * that difficulty is non-zero; nothing here clears them.
     */
    public static byte[] difficultySelect = new byte[3];//difficultySelect每个index：0为简单难度，1为普通难度，2为困难难度，0为未通关，1为通关
    public static short[][] difficulty = new short[3][]; //每个关卡的通关信息存储数据，0为未通关
    public static short[][] difficultyScore = new short[3][]; //存储积分等级
    public static short[] roleTeam = new short[1]; //队伍的角色数据
	static boolean showUiFlag = true;
    
    /**
     * Called from runGame every frame, so a difficulty is marked passed on the first frame after
     * its last rank is recorded.
     */
    static void checkPassDifficulty(){    	
    	checkEasy();
    	checkNormal();
    	checkHard();
    }
    
    /**
     * Returns early if the easy array is not loaded or if any entry from index 1 upward is 0;
     * index 0 is not examined. Example: {0, 3, 1} marks easy passed, {5, 0, 1} does not.
     */
    static void checkEasy(){
    	if(difficulty[0] == null){
    		return;
    	}
    	for(int i = 1;i < difficulty[0].length;i++){
    		if(difficulty[0][i] == 0){
    			return;
    		}
    	}
		difficultySelect[0] = 1;
    }
    
    /**
     * Same rule as checkEasy applied to difficulty[1].
     */
    static void checkNormal(){
    	if(difficulty[1] == null){
    		return;
    	}
    	for(int i = 1;i < difficulty[1].length;i++){
    		if(difficulty[1][i] == 0){
    			return;
    		}
    	}
    	difficultySelect[1] = 1;
    }
    
    /**
     * Same rule as checkEasy applied to difficulty[2].
     */
    static void checkHard(){
    	if(difficulty[2] == null){
    		return;
    	}
    	for(int i = 1;i < difficulty[2].length;i++){
    		if(difficulty[2][i] == 0){
    			return;
    		}
    	}
    	difficultySelect[2] = 1;
    }

    /**
     * Copies GCanvas.me, so GCanvas must be constructed first. The 480 by 320 map size matches the
     * full-screen rectangles drawn elsewhere in this class.
     */
    public Engine(){
        me = this;
        canvas=GCanvas.me;
        map = new Map(this, 480, 320);
    }

    /**
     * Each call queues one full-screen rectangle of blackColor at level 0 and counts blackTime
     * down, keeping the map layer off until the count reaches 0. Example: blackTime 3 draws on
     * three calls and restores layer[0] on the third. Because the test also passes while layer[0]
     * is off, any other code that has turned the map off also gets a rectangle here and, with
     * blackTime at or below 0, has layer[0] turned back on in the same call.
     */
    static void drawBlack() {
    	if(blackTime > 0 || !layer[0]){
    		layer[0] = false;
    	    Tools.addRect(Map.setOffX,Map.setOffY,480,320,true,(byte)0,blackColor,0);
    	    blackTime--;			
      	  if(blackTime <= 0){
      		  layer[0] = true;
      	  }
    	}
	}
    
    /**
     * dat holds three script expressions evaluated through Variable.getInt: the rank, a frame
     * delay and the controlled sprite index. The spawn fields are reset to -1 so initSpirateXY
     * leaves the sprite where the level data puts it until setPlayXY is called.
     */
    static void initGame(short[] dat){
    	playX = -1;
    	playY = -1;
    	playDir = -1;
    	gameFinish = false;
    	bag.removeAllElements();
    	Script.initScriptVar();

    	gameRank = (byte)Variable.getInt(dat[0], Script.gExp, Script.gBInt);
    	
    	GMIDlet.sleepTime = (short)Variable.getInt(dat[1], Script.gExp, Script.gBInt);
        // sleepTime ends at 40 whatever dat[1] gave; sourceManager also uses it as its Timer delay
        // in milliseconds.
        GMIDlet.sleepTime = 40;
        spriteIndex = (byte)Variable.getInt(dat[2], Script.gExp, Script.gBInt);
    }
    
	/**
	 * Part 1 loads the startup image groups, database, AI scripts, effect data, object table, UI
	 * and global script, then opens the save files; part 2 only reads the current music volume.
	 * Other values do nothing.
	 */
	void loadInitRes(int part){
		switch(part){	
		case 1:
			Tools.loadImages(18);
			Tools.loadImages(15);
			Tools.loadImages(26);
			Data.loadDB();
            ai = AI.loadScript("data/ai.dat");
			Tools.loadImages(9);
			Tools.loadImages(13);
			Data.loadEffData();
			Tools.loadImages(3);
			Tools.loadImages(11);
            Map.objData = Data.readArray("data/Def_Obj.dat");
            Tools.loadImages(5);
			UI.init();
			// A failure in the global script is printed and loading continues with the save files.
			try {
				Script.loadGlobalScript();
			} catch (Exception e) {
				e.printStackTrace();
			}

	        Record.initDB();
	        
			// Slot 0 maps to filename and slot 1 to filename_2; a missing file is created instead
			// of read.
			for(int i = 0;i < 2;i++){
				if(Record.fileIsExists(i)){
					Record.readDB((i == 0)?(filename):(filename_2),i,false);					
				}else{
					Record.createFile(i);
				}
			}
			Record.readSmsDB("songgeppdata_zhanshen.txt");
		break;
		case 2:
			GMIDlet.userPreVol = GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
		break;
		}
	}
	
	/**
	 * filmH moves five pixels per call in the filmSwitch direction and is clamped to 0..50;
	 * passing either bound stops the motion and calls finish() so a waiting event resumes.
	 * Example: from 0 with filmSwitch 1, calls reach 5, 10 ... 50, and the eleventh call
	 * overshoots to 55, clamps to 50 and finishes. The top halves sit at filmH - 50, fully
	 * off-screen at filmH 0, and the bottom halves at 320 - filmH + 50.
	 */
	public void drawFilm(int lev) {
		filmH += filmSwitch*5;
		if(filmH < 0){
			filmH = 0;
			filmSwitch = 0;
			finish();
		}else if(filmH > filmHight_Max){
			filmH = filmHight_Max;
			filmSwitch = 0;
			finish();
		}
		Tools.addImage(14,30,Map.setOffX,Map.setOffY + filmH - filmHight_Max,(byte)0,(byte)0,lev);
		Tools.addImage(14,30,Map.setOffX + 240,Map.setOffY + filmH - filmHight_Max, (byte)0,(byte)1,lev);
		Tools.addImage(14,30,Map.setOffX,Map.setOffY + 320 - filmH + filmHight_Max,(byte)2,(byte)2,lev);
		Tools.addImage(14,30,Map.setOffX + 240, Map.setOffY + 320 - filmH + filmHight_Max, (byte)2,(byte)3,lev);
	}

	/**
	 * Draws four quarter pieces of image 11 of group 9 tiled over the screen while critFlashTime
	 * is non-zero.
	 */
	void drawCritFlash(int x,int y,int layer) {
		if(critFlashTime != 0){
			if(critFlashTime > 0){
				critFlashTime--;
			}
			Tools.addImage(9,11,x,y,(byte)0,(byte)0,layer);
			Tools.addImage(9,11,x + Map.screenWidth/2,y,(byte)0,(byte)1,layer);
			Tools.addImage(9,11,x,y + Map.screenHeight/2,(byte)0,(byte)2,layer);
			Tools.addImage(9,11,x + Map.screenWidth/2,y + Map.screenHeight/2,(byte)0,(byte)3,layer);
		}
	}
	
	/**
	 * State 2 plays GCanvas.drawOpenEft and state 1 plays GCanvas.drawPassEft; drawMask runs them
	 * and state 3 runs the slow fade.
	 */
	static void mask(boolean isOpen){
		if(isOpen){
			maskState = 2;
		}else{
			maskState = 1;
		}
	}
	
	/**
	 * One fade step per call; it returns true right after drawing black[10] and resets blackIndex
	 * to 0, so a full fade takes 11 calls.
	 */
	static boolean drawBlackSlow(){
		Tools.addMask(Map.setOffX,Map.setOffY,Map.screenWidth,Map.screenHeight,black[blackIndex],5000);
		if(++blackIndex > 10){
			blackIndex = 0;
			return true;
		}
		return false;
	}
	
	/**
	 * Whichever effect is running, its end sets maskState back to 0 and calls finish(), so an
	 * event paused through sender continues only after the effect completes.
	 */
	static void drawMask(){
		if(maskState == 0)return;
		
		if(maskState == 3){
			if(drawBlackSlow()){
				maskState = 0;
				finish();
			}
		}
		
		if(maskState == 2 && GCanvas.drawOpenEft()){
			maskState = 0;
			finish();
		}
		
		if(maskState == 1 && GCanvas.drawPassEft()){
			maskState = 0;
			finish();
		}
	}
	
    /**
     * Starts with a black background rectangle, then each enabled layer adds its draw calls; the
     * map, sprites and shots, effects and overlays depend on flags 0, 1, 3 and 4 respectively.
     */
    public void drawGame(Canvas g) {
        drawColorScreenBG(0, 0);
        if(layer[0]){
            map.setMap(g);
        }

        if(layer[1]){
            drawSprite(g);            
        	GetItem.drawMF();
            drawShot();
            Sprite.drawHitNum();
        }

        if(layer[3]){
        	Effect.drawEffect();
          Effect.runEffectGroup();
        }

        if(layer[4]){
	        if(hitCount > 1){
	        	drawHitCount();
	        }

	        drawCritFlash(Map.setOffX,Map.setOffY,10000);
	        drawInterFace();
	        drawFilm(11000);
	        drawMask();
	        drawBlack();
	        drawKillGeneral();
        }
        // The skip hint is shown when gameTime % 10 is 2 to 9, so it blinks off for two frames out
        // of every ten.
        if(Event.canSkip && GCanvas.gameTime%10 > 1){
        	Tools.addString("点击跳过脚本", Map.setOffX + 360, Map.setOffY + 17,(byte)0,0xffffffff,12000,18);
        }
    }

    /**
     * Uses the chosen hp item when player hp drops below autoHpFactor percent of its maximum, and
     * likewise for mp. Example: hp_max 400 with factor 50 gives 400*50/100 = 200, so hp 199
     * triggers a potion and hp 200 does not. defaultItem rows come from setDefaultItem, and slot 1
     * must be positive.
     */
    public void autoUseItem(){
    	if(sprite[0].hp < sprite[0].hp_max*(autoHpFactor)/100){
    		if(defaultItem[0][1] > 0){
    			defaultUseItem(Engine.creatItem(Item.IT_CON,defaultItem[0][0],1),sprite[0]);
    		}
    	}
    	
    	if(sprite[0].mp < sprite[0].mp_max*(autoMpFactor)/100){
    		if(defaultItem[1][1] > 0){
    			defaultUseItem(Engine.creatItem(Item.IT_CON,defaultItem[1][0],1),sprite[0]);
    		}
    	}
    }
    /**
     * The order matters: live counts and scripts first, then skill drops, auto potions, movement,
     * shots and hit tests, so the camera and pickups see this frame's positions. Scripts run only
     * with no system event and outside the tutorial.
     */
    public void runGame() {
    	getLiveSprite();
        if(GCanvas.systemEvent == GCanvas.SYS_NULL && !GCanvas.isTeach)Script.runScript();
        frieDrop();
        autoUseItem();
        moveSprite();
        moveShot();
        attackJudeg();
        if (!isToPoint) {
            // Camera target is the centre of the controlled sprite, raised by half a tile; while
            // isToPoint is set, posX and posY are left for other code to steer.
            posX = sprite[spriteIndex].x + sprite[spriteIndex].w / 2;
            posY = sprite[spriteIndex].y-(Map.tileWidth/2)+sprite[spriteIndex].h / 2;
        }

        // screenShake runs after moveSrceen, so the shake offset is applied on top of this frame's
        // camera position.
        map.moveSrceen(posX, posY);
        screenShake();

        if(Sprite.keyDelay >0)Sprite.keyDelay--;
        GetItem.pickMF();
        checkPassDifficulty();
        checkDead();
    }
    
    /**
     * Switches to the death-choice state once the player sprite reaches ST_DEADEND.
     */
    void checkDead(){
        if(sprite[0].curStates == Sprite.ST_DEADEND){
        	GCanvas.setST(GCanvas.ST_DEADSELECT);
        }    	
    }

    /**
     * While any sprite is casting its super skill only that sprite runs, freezing everyone else;
     * nothing moves during the tutorial.
     */
    public void moveSprite() {
        if (sprite == null || GCanvas.isTeach) {
            return;
        }
        byte id = getSuperSprite();
        //有角色释放大招时只运行该角色
        if (id != -1) {
            sprite[id].run();
        } else {
            for (int i = 0; i < sprite.length; i++) {
                sprite[i].run();
            }
        }
    }

    /**
     * Returns the first sprite index with superSkill set, or -1 when there is none or no sprite
     * array.
     */
    public byte getSuperSprite() {
        if (sprite == null) {
            return -1;
        }
        for (int i = 0; i < sprite.length; i++) {
            if (sprite[i].superSkill) {
                return (byte) i;
            }
        }
        return -1;
    }

    /**
     * The draw level is y + 1000, so sprites sort by their y; model 12 uses the fixed level 1000,
     * which places it below any sprite at a positive y.
     */
    public void drawSprite(Canvas g) {
        if (sprite == null) {
            return;
        }
        for (int i = 0; i < sprite.length; i++) {
            if (sprite[i].modle == 12) {
                sprite[i].paint(1000);
            } else {
                sprite[i].paint(sprite[i].y + 1000);
            }
        }
    }

    /**
     * Each hit raises the combo, restarts the 60-frame window and replays the counter's slide-in
     * from hitIndex 0; hits during event skipping are not counted.
     */
    public void hitCount() {
        if (!Event.isSkiping) {
            hitCount++;
            countTime = 0;
            hitIndex = 0;
        }
    }

	/**
	 * Draws a filled ellipse centred on x, y.
	 */
	static void drawShandow(int x,int y,int w,int h,int color,int drawLevel){
      Tools.addARC(x - w/2,y - h/2,w,h,0,360,true,(byte)0,color,drawLevel);
	}
	
	/**
	 * The rectangle reaches 20 pixels above and below the screen, covering vertical offset changes
	 * such as the shake.
	 */
	static void drawColorScreenBG(int color,int drawLevel){
		Tools.addRect(Map.setOffX,Map.setOffY - 20,Map.screenWidth,Map.screenHeight + 40,true,(byte)0,color,drawLevel);
	}

    void clearRoles() {

            if (UI.role1 != null) {
                UI.role1 = null;
            }
            if (UI.role2 != null) {
                UI.role2 = null;
            }
    }
    
	/**
	 * Stream layout: a short role count, then for each role four entries, each a short byte length
	 * followed by UTF-8 text of comma-separated numbers, stored as bytes. Example: the text
	 * "1,3,5" becomes {1, 3, 5}. Any exception prints a message and leaves the array as far as it
	 * was filled.
	 */
	static void initRoleEquipType(DataInputStream dis){
		try{
			short len = dis.readShort();
			Data.roleEquipType = new byte[len][][];
			for(int i = 0;i < Data.roleEquipType.length;i++){
				Data.roleEquipType[i] = new byte[4][];
				for(int j = 0;j < Data.roleEquipType[i].length;j++){
					byte[] strBuff = new byte[dis.readShort()];
	                dis.read(strBuff);
	                String[] params=Variable.splitString(new String(strBuff,"UTF-8"),",");
	                Data.roleEquipType[i][j] = new byte[params.length];
					for(int m = 0;m < params.length;m++){
						Data.roleEquipType[i][j][m] = (byte)Variable.getIntValue(params[m]);
					}					
				}
			}			
		}catch(Exception e) {
			System.out.println("roleEquipType data error!");
		}
	}
	
	/**
	 * The 999 check reads the player sprite, the level_max check reads the current sprite. Surplus
	 * exp is carried over: exp 250 against exp_max 200 leaves 50 after the level-up. It is saved
	 * before getFighterVaule and written back after it, and then exp_max, full hp and mp and one
	 * skill point follow for the new level.
	 */
	public static void levelUp(){
		if(sprite[0].level >= 999){
			GCanvas.setInfo(new String[]{"已达到等级极限!"},false);
			return;
		}
		
		if(sprite[spriteIndex].level >= sprite[spriteIndex].level_max){
			GCanvas.setInfo(new String[]{"已达到等级上限，请到商城购买突破等级限制"},true);
			return;
		}
		
		sprite[spriteIndex].level++;
		int temp = sprite[Engine.spriteIndex].exp - sprite[spriteIndex].exp_max;
		sprite[spriteIndex].getFighterVaule();
		
		sprite[spriteIndex].exp = temp;
		sprite[spriteIndex].exp_max = getExpmax(sprite[spriteIndex].level);
		
		sprite[spriteIndex].hp = sprite[Engine.spriteIndex].hp_max;
		sprite[spriteIndex].mp = sprite[Engine.spriteIndex].mp_max;
		
		sprite[Engine.spriteIndex].skillPoints++;
		getSkillPoints++;
	}
	
	//四舍五入到baseNum的整数倍
	private static int fac(int num,int baseNum){
		// Rounds num to the nearest multiple of baseNum, halves going away from zero. Example: 17
		// with base 10 gives 1 remainder 7, 7 >= 5, so 20; -14 gives 1 remainder 4, so -10. Zero
		// takes the negative sign branch and still yields 0.
		int numAbs = Math.abs(num);
		int beishu = numAbs/baseNum;
		int moshu = numAbs%baseNum;
		return (beishu+(moshu >= baseNum /2?1 : 0))*baseNum*(num <=0? -1 : 1);
	}

	/**
	 * The animation index is reset only when the state actually changes, so a sprite already
	 * stopped keeps its frame; the key is marked released either way.
	 */
	public static void stopCurSprite(){
		if(sprite[Engine.spriteIndex].curStates != Sprite.ST_STOP){
			sprite[Engine.spriteIndex].setStates(Sprite.ST_STOP);
			sprite[Engine.spriteIndex].index = 0;
		}
		sprite[Engine.spriteIndex].keyIsRelease = true;
	}
	
	public static void setGameFinish(){
		GCanvas.setST(GCanvas.ST_PASS_EFFECT);
		gameFinish = true;
	}
	
    /**
     * Shows the loading screen at once and stores the target state for the cases that finish with
     * setST(nextState).
     */
    public void sourceManager(byte type, byte state) {
        GCanvas.setST(GCanvas.ST_LOAD);
        nextState = state;
        sourceManager(type);
    }

    /**
     * Written on the caller's thread and read by the Timer thread when the job runs.
     */
    private byte nextState;

    /**
     * The job runs on a new Timer thread after GMIDlet.sleepTime milliseconds, off the caller's
     * thread. SM_INIT2 always ends in ST_MENU, SM_MENU_GAME and SM_RANK in ST_START_EFFECT,
     * SM_INIT1 sets no state and SM_TEAM only clears the system event; the other cases use
     * nextState. If a step throws, the trace is printed, no state change happens and loadCompleted
     * stays false.
     */
    public void sourceManager(final byte type) {
        loadCompleted = false;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try{
                switch (type) {
	                case SM_INIT1:
	                	SM_Init1();
	                break;
	                case SM_INIT2:
	                	SM_Init2();
	                    GCanvas.setST(GCanvas.ST_MENU);
	                break;
	                case SM_MENU_MORE:
	                	SM_MenuToMore();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_MORE_MENU:
	                	SM_MoreToMenu();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_MENU_GAME:
		        		SM_MenuToGame();
	                	GCanvas.setST(GCanvas.ST_START_EFFECT);
	                break;
	                case SM_GAME_HEROSELECT:
		        		SM_GameToHeroSelect();
	                	GCanvas.setST(nextState);
		    		break;
	                case SM_HEROSELECT_CHOOSERANK:
	                	SM_HeroSelectToChooseRank();
	                	GCanvas.setST(nextState);	                 	
	            	break;
	                case SM_GAME_CHOOSERANK:
		        		SM_GameToMenu();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_RANK:
		        		SM_RankToRank();
		        		GCanvas.setST(GCanvas.ST_START_EFFECT);
	                break;
	                case SM_GAME_MENU:
		        		SM_GameToMenu();
	                    GCanvas.setST(nextState);
	                break;
	                case SM_MAP_MIDMENU:
	                	SM_MapToMidMenu();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_MIDMENU_MAP:
	                	SM_MidMenuToMap();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_TEAM:
	                	SM_TEAM();
	                	GCanvas.systemEvent = GCanvas.SYS_NULL;
	                break;
	                case SM_MAP_SHOP:
	                	SM_MapToShop();
	                	GCanvas.setST(nextState);
	                break;
	                case SM_SHOP_MAP:
	                	SM_ShopToMap();
	                	GCanvas.setST(nextState);
	                break;
	           	default:
	                GCanvas.setST(nextState);
	           	break;
                }
                loadCompleted = true;

    			}catch(Exception ex){
    				ex.printStackTrace();
    			}
    			// Ends the timer's thread once its one task has run.
    			timer.cancel();
            }
        }, GMIDlet.sleepTime);
    }

    /**
     * Pairs with SM_MidMenuToMap, which removes the image group 16 loaded here.
     */
    public void SM_MapToMidMenu() {
        UI.alfIndex = 0;
        Tools.loadImages(16);
    }
    public void SM_MidMenuToMap() {
        Tools.removeImageGroup(16);
    }
    
    /**
     * Pairs with SM_ShopToMap, which removes image group 17 again.
     */
    public void SM_MapToShop() {
    	Tools.loadImages(17);
    	UI.shopST = GCanvas.ST_SMSSHOP;
        UI.alfIndex = 0;
    }
    
    public void SM_ShopToMap() {
        Tools.removeImageGroup(17);

    }

    /**
     * Frees the current level, drops groups 26 and 27 that initRank may load for ranks 112 and
     * 116, rebuilds the level for the current gameRank and resets the joystick to 72, 248.
     */
    public void SM_RankToRank() {
        free();
        Tools.removeImageGroup(26);
        Tools.removeImageGroup(27);
        initRank();
        UI.RockerX = 72; //初始大轮盘的位置
        UI.RockerY = 248;
    }
    
    /**
     * Drops the menu image groups that SM_GameToMenu loads back, reloads the global script when
     * record is negative with any failure ignored, builds the level and loops the rank music.
     */
    public void SM_MenuToGame() {
        free();
        Tools.removeImageGroup(8);
        Tools.removeImageGroup(18);            
        Tools.removeImageGroup(26);            
        if(record < 0){
        	try {
				Script.loadGlobalScript();
			} catch (Exception e) {
			}
        }
        initRank();
        Sound.playmusic(R.raw.rank, true);
    }

    /**
     * Reverse of SM_MenuToGame: frees the level and reloads menu groups 8, 18 and 26.
     */
    public void SM_GameToMenu() {
    	free();
        Tools.loadImages(8);
        Tools.loadImages(18);   
        Tools.loadImages(26);
    }
    
    /**
     * Loads the menu groups without freeing the level; SM_HeroSelectToChooseRank frees it
     * afterwards.
     */
    public void SM_GameToHeroSelect(){
        Tools.loadImages(8);
        Tools.loadImages(18);   
    }
    
    public void SM_HeroSelectToChooseRank(){
    	free();
    }


    public void SM_Init1() {
        loadInitRes(1);
    }

    public void SM_Init2() {
        loadInitRes(2);
    }

    public void SM_MenuToMore() {
        Tools.loadImages(7);
    }

    public void SM_MoreToMenu() {
        Tools.removeImageGroup(7);
    }

    /**
     * Frees fighter data and image group 4, then hands the team arrays and the map's enemy list to
     * loadFighterRes.
     */
    public void SM_TEAM() {
        Data.freeFighterData();
        Tools.removeImageGroup(4);
        loadFighterRes(roleTeam, friendTeam, map.enemys);
    }
    
    /**
     * Builds the level for gameRank. It runs on the sourceManager thread after free(), resets
     * per-level state, applies the saved or spawned player, loads map, sprite and script
     * resources, and runs the init events before counting enemies and scaling them by difficulty.
     */
    public void initRank() {
    	  // A touch still held from the previous screen is released and the small joystick knob is
    	  // recentred, so no movement carries into the new level.
    	  if (GCanvas.touchUpFlag || GCanvas.touchUpFlag2) {
              GCanvas.Actionis = false;
              UI.SmallRockerCircleX = UI.RockerX;
              UI.SmallRockerCircleY = UI.RockerY;
              GCanvas.touchUpFlag = false;
              GCanvas.touchUpFlag2 = false;
          }
        // Shots and pickup lists from the last level are cleared before anything new is spawned.
        shot.removeAllElements();
        GetItem.vMF.removeAllElements();
        GetItem.vIF.removeAllElements();

        Tools.loadImages(14);

        resultFlag = true;
        Event.toChooseRank = false;
        map.showIndex = 0;
        hitCount = 0;
        countTime = 0;
        map.showMapName = false;
        gameFinish = false;
        Map.setOff(0, 0);

        roleIndex = 0;

        isToPoint = false;
        GCanvas.gameTime = 0;
        Script.isUserCtrl = true;
        
        spriteIndex = 0;
        isBattle = false;
        for(int i = 0;i < layer.length;i++){
            layer[i] = true;
        }
		// The rank script is loaded only when isChangMap is set, as setRankEnd does; otherwise the
		// scripts already loaded are used.
		if (isChangMap) {
			try {
				System.out.println("33");
				Script.loadScript(gameRank);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			isChangMap = false;
		}
        // On a continued game the player sprite is restored from Record and stopped; on a new game
        // its starting values are saved instead and the new-game flag is cleared.
        if (!GCanvas.isNewGame) {
        	Record.creatSprite(sprite[0]);
        	sprite[spriteIndex].setStates(Sprite.ST_STOP);
        	sprite[spriteIndex].keyIsRelease = true;
        }else{
           	 GCanvas.isNewGame = false;
        	 Record.saveSprite(sprite[0], spriteIndex);
        }
        
        // Applies the spawn position set by setPlayXY, if any.
        initSpirateXY();
        
        map.initMap();
        isChangMap = false;
        loadSpriteRes();
        Script.loadRes();
        if(map.battleBg != 5){
        	Tools.loadImages(1, new String[]{ map.battleBg + "" } );
        }
        // Calls runInitEvent until it returns true, blocking this loading thread until the
        // script's init events finish.
        while(!Script.runInitEvent()){        	
        }

        // Big ranks get their own copy of the mini-map grid, copied cell by cell, so later changes
        // to rankMiniMap leave rmm untouched.
        if (bigGameRank != 0) {
            rankMiniMap = new byte[Data.mapDataRows][Data.mapDataColumns];
            for (int i = 0; i < Data.mapDataRows; i++) {
                for (int j = 0; j < Data.mapDataColumns; j++) {
                    rankMiniMap[i][j] = rmm[bigGameRank].mapData[i][j];
                }
            }
        }
        // Extra image groups for ranks 112 and 116; SM_RankToRank removes them again.
        if(gameRank == 112){
        	Tools.loadImages(26);
        }
        if(gameRank == 116){
        	Tools.loadImages(27);
        }
        // Chooses which potions autoUseItem will use from the current bag.
        setDefaultItem(0);
        map.adjustScreen(sprite[spriteIndex].x + 8, sprite[spriteIndex].y - 8);
        
        // Slots get tempIs entries 0 to 3 when UI.heroIndex is 0 and 4 to 7 otherwise, stored by
        // reference.
        for (int i = 0; i < Engine.is.length; i++) {
		    Engine.is[i] = new InitiativeSkills();
		    Engine.is[i] = tempIs[(UI.heroIndex == 0 ? 0 : 4) + i];
		}
        // countEnemyNum adds to enemyNum; setNanDu must run after the sprites exist so the scaled
        // values stick.
        countEnemyNum();
        setNanDu();
        setLevelMax();
        System.out.println("关卡载入完成！");
    }
    
    /**
     * Only in big ranks, and skipping index 0, arrows and boxes. Example: nanDu 1 turns hp_max 300
     * into 600 and atk 40 into 80.
     */
    void setNanDu(){
    	if(bigGameRank != 0){
    		for(int i = 1;i < sprite.length;i++){
    			if(sprite[i].isArrow() || sprite[i].isBox()){
    				continue;    				
    			}

    	    	sprite[i].hp_max = sprite[i].hp_max * (nanDu + 1);
    	    	sprite[i].hp = sprite[i].hp * (nanDu + 1);
    	    	sprite[i].atk = (short)(sprite[i].atk * (nanDu + 1));
    		}
    	}
    }
    /**
     * When Message.PPData[5] is 0 the player's level cap is lifted to 999, the same hard limit
     * levelUp checks.
     */
    void setLevelMax(){
    	if(Message.PPData[5] == 0){
    		sprite[0].level_max = 999;
    	}
    }
    /**
     * Counts every sprite from index 0 that is alive and neither a box nor an arrow, adding to
     * enemyNum.
     */
    void countEnemyNum(){
        	if(sprite == null){
        		return;
        	}
        	for(int i = 0;i < sprite.length;i++){
        		if(sprite[i].isBox() || sprite[i].isArrow() || sprite[i].hp <= 0){
        			continue;
        		}
                enemyNum++;
        	}
    }

    /**
     * Returns -1 for any input.
     */
    public int hitSprite(int team, int x, int y) {
        return -1;
    }

    /**
     * Every ordered friend and enemy pair is tested, so each side's attack box is checked against
     * the other in turn. The combo timer is frozen while the player casts a super skill; after
     * maxCountTime frames without a hit, the combo count and its attack bonus reset to 0.
     */
    public void attackJudeg() {
         for (int i = 0; i < sprite.length; i++) {
            for (int j = 0; j < sprite.length; j++) {
                if (j == i) {
                    continue;
                }
                switch (sprite[i].camp) {
                case Sprite.CAMP_FRIEND:
                	if(sprite[j].camp == Sprite.CAMP_ENEMY)attackJudge(sprite[i],sprite[j]);
                break;
                case Sprite.CAMP_ENEMY:
                	if(sprite[j].camp == Sprite.CAMP_FRIEND)attackJudge(sprite[i],sprite[j]);
                }
            }
        }
        hitShot();
        if(!sprite[0].superSkill)countTime++;
        if(countTime >= maxCountTime){
        	countTime = 0;
        	hitCount = 0;
        	hitAddTempAtk = 0;
        }
    }

    /**
     * Skipped when the attacker has no attack width, the target has no defence width, or the
     * target is dead or hidden. The attack box is offset from the attacker's centre by ax and ay.
     * Knockback passes +10 when the attacker is left of the target and -10 otherwise; a vertical
     * value is added only when the y positions differ by more than 10, e.g. y 200 against 205
     * gives 0.
     */
    private void attackJudge(Sprite r1, Sprite r2){
    	if (r1.aw == 0 || r2.dw == 0 || r2.hp <= 0 || !r2.visible){
    		return;
    	}
        if (Tools.hit(r1.x + r1.w / 2 + r1.ax,
                      r1.y - r1.h / 2 + r1.ay, r1.aw,
                      r1.ah, r2.x, r2.y, r2.w, r2.h)) {
            int tx = 0;
            int ty = 0;

            if (r1.x < r2.x) {
                tx = 10;
            } else {
                tx = -10;
            }

            if(Math.abs(r1.y - r2.y) > 10){
	            	if (r1.y - r1.h / 2 < r2.y - r2.h / 2) {
	                ty = 10;
	                } else {
	                ty = -10;
	                }
            }

            r2.injure(r1.attMode, r1.damage, r1.getCritical(), tx, ty, 5, r1,r1.vHitEffect);
        }
    }

        /**
         * Walks shots from last to first and tests each against every live, visible sprite,
         * injuring only sprites of the opposing camp. A shot is not removed on hit; its life ends
         * only when moveShot counts SHOT_TIME down, so it can hit on every frame it overlaps.
         */
        private void hitShot(){
    		for(int i = shot.size() - 1;i >= 0;i--){
    			int[] temp = (int[])shot.elementAt(i);
    			int shotW = temp[SHOT_W];
    			int shotH = temp[SHOT_H];
    			for(int j = 0;j < sprite.length;j++){
    				if(sprite[j].hp <= 0 || !sprite[j].visible)continue;
    				boolean isHit = false;
    				if(Tools.hit(sprite[j].x - sprite[j].w/2, sprite[j].y + sprite[j].h/2, sprite[j].w, sprite[j].h, temp[SHOT_X] - shotW/2, temp[SHOT_Y] + shotH/2, shotW, shotH)){
        				switch(temp[SHOT_CAMP]){
        				case Sprite.CAMP_FRIEND:
        					if(sprite[j].camp == Sprite.CAMP_ENEMY){
        						isHit = true;
        					}
        				break;
        				case Sprite.CAMP_ENEMY:
        					if(sprite[j].camp == Sprite.CAMP_FRIEND){
        						isHit = true;
        					}
        				break;
    				}
    				
    			}
    			
    			if(isHit){
    			// Shot hits carry no critical, use the shot's x speed as horizontal knockback and
    			// a random vertical value from -10 to 10.
    			sprite[j].injure(temp[SHOT_ATM],temp[SHOT_DAMAGE],0,temp[SHOT_SPX],Tools.nextInt(-10, 10),5,null,null);
  		   		}
    		}
        }
    }

        /**
         * Shots are dropped while events are being skipped. SHOT_INDEX starts at -1 so moveShot
         * leaves a new shot in place on its first tick, and SHOT_FRAME starts at 0 so the first
         * frame duration is read from motion data.
         */
        static void addShot(int type,int index,int x,int y,int mirror,int time,int speedx,int speedy,int shotW,int shotH,int attMode,int camp,int damage){
        	if(!Event.isSkiping){
	        shot.addElement(new int[]{type,index,x,y,mirror,time,speedx,speedy,shotW,shotH,attMode,camp,damage,-1,0});
        	}
        }


      /**
       * Slot positions inside each shot array, matching the argument order of addShot.
       */
      static final byte SHOT_MODTYPE   	= 0;
      static final byte SHOT_MODIND    	= 1;
      static final byte SHOT_X         	= 2;
      static final byte SHOT_Y         	= 3;
      static final byte SHOT_MIR       	= 4;//方向
      static final byte SHOT_TIME      	= 5;//子弹的生命&存活时间
      static final byte SHOT_SPX       	= 6;
      static final byte SHOT_SPY       	= 7;
      static final byte SHOT_W         	= 8;
      static final byte SHOT_H         	= 9;
      static final byte SHOT_ATM		= 10;
      static final byte SHOT_CAMP		= 11;
      static final byte SHOT_DAMAGE		= 12;
      static final byte SHOT_INDEX		= 13;
      static final byte SHOT_FRAME		= 14;
        /**
         * First tick only sets the animation index to 0. Later ticks move by speed, count down
         * frames from the motion entry's value, wrap the animation, and remove the shot when
         * SHOT_TIME hits 0, stepping i back so the next shot is not skipped. Example: a time-1
         * shot from frieDrop survives its first frame, gets one hitShot test, and is removed on
         * the next moveShot.
         */
        void moveShot(){
		for(int i = 0;i < shot.size();i++){
			int[] temp = (int[])shot.elementAt(i);
			if(temp[SHOT_INDEX] == -1){
				temp[SHOT_INDEX] = 0;
			}else{
				temp[SHOT_X] += temp[SHOT_SPX];
				temp[SHOT_Y] += temp[SHOT_SPY];
				
				if(temp[SHOT_FRAME] <= 0){
					temp[SHOT_FRAME] = Tools.getMotionValue(Data.effectMotionData[temp[SHOT_MODTYPE]][temp[SHOT_MODIND]][temp[SHOT_INDEX]], 2);
				}
				
				temp[SHOT_FRAME]--;
				
				if(temp[SHOT_FRAME]<= 0){
					int len = Data.effectMotionData[temp[SHOT_MODTYPE]][temp[SHOT_MODIND]].length;
					if(++temp[SHOT_INDEX] >= len){
						temp[SHOT_INDEX] = 0;
					}
				}
				
				if(--temp[SHOT_TIME] <= 0){
					shot.removeElementAt(i);
					i--;
				}
			}
		}
	}
	
	/**
	 * Shots use the y + 1000 levels that sprites use, so they sort among them by y.
	 */
	void drawShot(){
	      for (int i = 0; i < shot.size(); i++) {
	          int[] temp = (int[]) shot.elementAt(i);
	          drawShotModle(temp[SHOT_X], temp[SHOT_Y], temp[SHOT_Y] + 1000,
	        		  temp[SHOT_MODTYPE], temp[SHOT_MODIND],
	                        temp[SHOT_MIR], temp[SHOT_INDEX]);
	      }	
	}

    /**
     * Draws the shot with its effect type's clip and frame tables and the motion sequence for its
     * state.
     */
    private void drawShotModle(int x, int y, int layer,int type, int state, int trans, int index) {
        Effect.drawEffectModle(3, type, index, trans,  x, y, layer, Data.effectClipData[type], Data.effectFrameData[type], Data.effectMotionData[type][state]);
    }
    
    static int[] RunKey = new int[] {-4, -14, -1, -12, -3, -13, -2, -15};

    //按键区域：左上x,y,右下x,y
    static int[][] attackArray = new int[][] {
        new int[] {396, 237, 480, 320},
        new int[] {428, 189, 478, 239},
        new int[] {381, 183, 431, 233},
        new int[] {339, 211, 389, 261},
        new int[] {341, 264, 397, 320},
        new int[] {210, 260, 270, 320},
        new int[] {0, 0, 100, 80},
        new int[] {415, 5, 475, 37}
    };
    
	/**
	 * Pressed state for each attackArray area, set by ctrlPlay and cleared by ctrlReleased when
	 * the release falls inside that area.
	 */
	static boolean[] attackFlag = new boolean[] {
		false,false,false,false,false,false,false,false,
	};
    static int attackIndex = -1;
    
    /**
     * Areas 0 to 4 are mapped to these key codes in order.
     */
    static int[] playKeyArray = new int[] {GCanvas.KEY_OK, GCanvas.KEY_1, GCanvas.KEY_3, GCanvas.KEY_7, GCanvas.KEY_9};
    /**
     * -1 marks no spawn position; initSpirateXY applies the spawn only when x, y and direction are
     * all set.
     */
    static short playX = -1;
    static short playY = -1;
    static short playDir = -1;
    /**
     * Only areas containing the release point are cleared, and area 5 is cleared in any case; the
     * key code is then forwarded to the controlled sprite.
     */
    public void ctrlReleased(int[] pos, int keyCode) {
    	if(sprite == null)return;
        for(int i = 0;i < attackFlag.length;i++){
			if(UI.comparePosition(attackArray[i], pos)){
				attackFlag[i] = false;
			}
    	}

        if(attackFlag[5]){
           	attackFlag[5] = false;
        }        
        sprite[spriteIndex].ctrlRelease(keyCode);
    }

    /**
     * Ignored while scripts hold control. Area 5 is skipped when Message.PPData[0] is 1. Areas 0
     * to 4 press their key and end the scan, so the first hit among them wins; area 6 opens the
     * middle menu through a loading job, area 7 opens the mini-map only in big ranks, and area 5
     * only records its flag.
     */
    public void ctrlPlay(int[] pos) {
    	if(!Script.isUserCtrl){
    		return;
    	}
    	
    	for(int i = 0;i < attackArray.length;i++){
			if(i == 5 && Message.PPData[0] == 1){
				continue;
			}

    		if(UI.comparePosition(attackArray[i], pos)){
    			if(i != 0){
    				try{
    					GCanvas.sound.playMusicFromSoundPool(Sound.MUSIC_COMMONCONFIRM);
    				}catch (Exception e) {
						e.printStackTrace();
					}
    				
    			}
    			attackFlag[i] = true;
    			
    			 if(i < 5){
                	 GCanvas.press(playKeyArray[i]);
                	sprite[spriteIndex].ctrl(playKeyArray[i]);
                	return;
                }
    			 
    			if(i == 6){
                	UI.setRolesStop();
                	UI.motionIndex = 0;
                	UI.alfIndex = 0;
                    UI.isMidMenuMotionOver = true;
                    UI.lastProStatus = GCanvas.ST_PROPERTY;
                    UI.gameProStatus = UI.lastProStatus;
                    sourceManager(SM_MAP_MIDMENU,GCanvas.ST_MIDMENU);
            	}
                if(i == 7 && bigGameRank != 0){
                	UI.setRolesStop();
                	GCanvas.setST(GCanvas.ST_MINIMAP);
                }
    			 
            }
        }
    }

    /**
     * Stored until the next initRank, where initSpirateXY applies it to the controlled sprite.
     */
    public static void setPlayXY(int x,int y,int dir,boolean visible){
    	playX = (short)x;
        playY = (short)y;
    	playDir = (short)dir;
    	isVisible = visible;
    }

    /**
     * Direction, next direction, facing and next facing all receive playDir so the sprite starts
     * turned one way.
     */
    public void initSpirateXY() {
            if (sprite != null && playX != -1 && playY != -1 && playDir != -1) {
                        sprite[spriteIndex].x = playX;
                        sprite[spriteIndex].y = playY;
                        sprite[spriteIndex].dir = sprite[spriteIndex].nextDir =
                                sprite[spriteIndex].faceDir = sprite[spriteIndex].
                                                              nextFaceDir =
                                                              playDir;
                        sprite[spriteIndex].visible = isVisible;
            }
    }

    /**
     * A null table leaves sprite null and prints a message; otherwise each Sprite gets this engine
     * and its own index before init reads its row.
     */
    public static void initSprite(short[][] npc) {
        sprite = null;

        if(npc == null){
            System.out.println("Load npc Data Fail");
        }else{
            sprite = new Sprite[npc.length];
            for (int i = 0; i < sprite.length; i++) {
                sprite[i] = new Sprite(me,i);
                sprite[i].init(npc[i]);
            }
        }
    }

    /**
     * Collects each distinct model number once, as text, and loads the extra image group tied to
     * models 2, 3 and 4; other models leave rgb at 0, which the test skips. The list then drives
     * sprite images and data, and default areas are set after the data is in.
     */
    public static void loadSpriteRes() {
        Vector v = new Vector();

        int i = 0;

        for(i = 0;i < sprite.length;i++){
    	   String modle = sprite[i].modle + "";
    	   if(!v.contains(modle)){
    		   char rgb = 0;
    		   switch(sprite[i].modle){
    		   case 2:
    			   rgb = 20;
    		   break;
    		   case 3:
    			   rgb = 19;	       
    		   break;
    		   case 4:
    			   rgb = 21;
    		   break;
    		   }
    		   if(rgb > 1 && rgb != 18){
    			   Tools.loadImages(rgb);
    		   }
    		   v.addElement(modle);
    	   }
        }
        String[] str = new String[v.size()];
        v.copyInto(str);
        Tools.loadSpriteImg(str);
        Data.loadSpriteData(str);

        for(i = 0;i < sprite.length;i++){
            sprite[i].setDefaultArea();
        }

    }
    /**
     * While true, runGame stops recentring the camera on the controlled sprite.
     */
    static boolean isToPoint = false;
    public static String[] friendNames;
    public static byte[][] friendTeam;

    static void loadFighterRes(short[] role, byte[][] friend, short[] enemy){
	}

    /**
     * The finished rank is marked open and the player saved before gameRank is switched to id.
     * isChangMap makes the next initRank load the new rank's script, and script variable 0 is
     * reset.
     */
    public static void setRankEnd(int id){
        if (sprite != null) {
            rankOpen[gameRank] = true;
            Record.saveSprite(sprite[0], (byte)0);
            UI.finishTime += GCanvas.gameTime;
        }
        GCanvas.setST(GCanvas.ST_PASS_EFFECT);
        isChangMap = true;
        gameRank= (byte)id;      
        Event.isChangeMap = false;
        Variable.scriptVar[0] = 0;
    }

    static byte liveNum;
    
    /**
     * Counts sprites from index 1 that are alive and not boxes; sets 99 when no sprite array
     * exists.
     */
    static void getLiveSprite(){
    	if(sprite == null){
    		liveNum = 99;
    		return;
		}
    	
    	liveNum = 0;
    	for(int i = 1;i < sprite.length;i++){
    		if(sprite[i].hp > 0 && !sprite[i].isBox()){
    			liveNum++;
    		}
    	}
    }

    static int killIndex;
    static boolean isShowKill;
    static byte killType;

    /**
     * Starting at 6, the last slide-in position, the two halves meet at x 240 at once. Example
     * through drawKillGeneral: index 6 draws at 240, 7 to 27 flash, 28 to 33 slide apart, and 34
     * ends the show, 28 calls in all.
     */
    static void setKillFrom(int type){
    	killType = (byte)type;
    	killIndex = 6;
    	isShowKill = true;
    }
    
    /**
     * Draws two 139 by 44 pieces of image 30, taken at source y 0 and 44, that slide together,
     * flash, then slide apart. During the flash, even indices hide the map layer and odd ones
     * cover the screen with colour. Example: at index 29, x1 = xr[2] = 360 and x2 = xl[4] = 120.
     */
    static void drawKillGeneral() {
    	if(!isShowKill)return;
		int[] xl = {-120,-60,0,60,120,180,240};
		int[] xr = {240,300,360,420,480,540,600};
		int flashMax = 20;
		int color = 0xffffffff;
		int img = 30;
		int clipx = 139;
		int clipy = 44;
		switch(killType){
		case 0:
		case 1:
			img = 30;
			clipx = 139;
			clipy = 44;
			color = 0xffffffff;
		break;
		}
		
		int x1,x2;
		
      if(killIndex >= xl.length && killIndex <= xl.length + flashMax){
        if(killIndex%2 == 0){
          layer[0] = false;
        }else{
           Tools.addRect(Map.setOffX,Map.setOffY,480,320,true,(byte)0,color,0);          
        }
      }else{
        layer[0] = true;
      }
      if(killIndex < xl.length){
        x1 = xl[killIndex];
        x2 = xr[xr.length - 1 - killIndex];
      }else
      if(killIndex < xl.length + flashMax){
        x1 = xl[xl.length -1];
        x2 = xr[0];
      }else{
        x1 = xr[killIndex - xl.length -flashMax];
        x2 = xl[xl.length - 1 - (killIndex - xr.length - flashMax)];
      }
      
      Tools.addImage(11,img,Map.setOffX + x1,Map.setOffY + 160 - 50,0,0,clipx,clipy,(byte)4,(byte)0,10000);      

      Tools.addImage(11,img,Map.setOffX + x2,Map.setOffY + 160 - 50,0,clipy,clipx,clipy,(byte)4,(byte)0,10000);      

		++killIndex;


		// 7 + 20 + 7 = 34 ends the show, and the map layer is turned back on in case a flash frame
		// left it off.
		if(killIndex >= xl.length + flashMax + xr.length){
			killIndex = 0;
			isShowKill = false;
			layer[0] = true;
		}
		
    }
    
    /**
     * Kills every live, visible, non-box sprite after the player.
     */
    static void killAll(){
    	for(int i = 1;i < sprite.length;i++){
    		if(sprite[i].hp > 0 && !sprite[i].isBox() && sprite[i].visible){
    			sprite[i].hp = 0;
    			sprite[i].dead(0);
    		}
    	}
    }

    /**
     * The event waits until finish() reports its path; drawFilm and drawMask call finish when
     * their effects end.
     */
    static void sender(Event e, short path) {
        event = e;
        pathIndex = path;
    }

    /**
     * Clears event after ending it, so a second call with no new sender does nothing.
     */
    static void finish() {
        if (event != null) {
            event.setEnd(pathIndex);
            event = null;

        }
    }

    /**
     * rankClear becomes 1 only when every sprite after index 0, boxes included, has hp at or below
     * 0. The first clear per level records the finish time and opens the result screen; resultFlag
     * blocks repeats until initRank.
     */
    static void checkRankClear(){
    	if(sprite == null){
    		rankClear = 0;
    		return;
    	}
    	
    	for(int i = 1;i < sprite.length;i++){
    		if(sprite[i].hp > 0){
    			rankClear = 0;    
    			return;
    		}
    	}
    	rankClear = 1;
    	if(resultFlag){
    		resultFlag = false;
        	UI.finishTime = GCanvas.gameTime;
        	GCanvas.setST(GCanvas.ST_BATTLERESULT);
    	}
  }

	//自动使用药品的优先顺序
	static final short[][] itemOrder = new short[][]{
		new short[]{
			9,8,3,2,1,0
		},
		new short[]{
			9,8,7,6,5,4
		}
	};
	
	/**
	 * Row 0 is the hp potion and row 1 the mp potion autoUseItem uses; each row holds the item id
	 * then the count found in the bag.
	 */
	static short[][] defaultItem = new short[][]{
		new short[2],
		new short[2]
	};
	
	/**
	 * Only type 0 triggers a recount. Each row takes the first id in its itemOrder list that has
	 * any count, or keeps count 0 if none do. Example: row 0 with no id 9 but four of id 8 becomes
	 * {8, 4}.
	 */
	static void setDefaultItem(int type){
		if(type != 0)return;
		for(int i = 0;i < itemOrder.length;i++){
			defaultItem[i][1] = 0;
			for(int j = 0;j < itemOrder[i].length;j++){
				int len = getItemNum(Engine.bagIndex, type,itemOrder[i][j]);
				if(len > 0){
					defaultItem[i][0] = itemOrder[i][j];
					defaultItem[i][1] = (short) len;
					break;
				}
			}
		}
	}
	
	/**
	 * Percent of maximum hp or mp below which autoUseItem drinks a potion.
	 */
	static int autoHpFactor = 50,autoMpFactor = 50;
	/**
	 * Row 0 holds combo thresholds and row 1 the attack bonus percent for each; drawHitAddPros
	 * reads columns 0 to 4.
	 */
	static short[][] hitAddPros = new short[][]{
		new short[]{
			10,30,50,70,100,200
		},
		new short[]{
			5,10,20,30,50,100
		}
	};
	
	static int hitCount;
	static int hitIndex;
	static short hitAddTempAtk;
	/**
	 * Highest combo seen; updated only while the counter is drawn, which needs more than one hit.
	 */
	static int maxHitCount = 0; 
	
	/**
	 * Two images slide in from 30 pixels out to rest over hitIndex 0 to 5, then stay at the last
	 * step; each new hit restarts this. The first frame uses a different number style and adds
	 * effect 17. The timer bar is (60 - countTime) * 74 / 60 wide, e.g. 37 at countTime 30.
	 */
	public void drawHitCount(){
		int x = Map.setOffX + Map.screenWidth - 100;
		int y = Map.setOffY + 75 + 30;
		int[][] addXY = new int[][]{
			{x + 30,x + 15,x + 8,x + 3,x + 1,x},
			{y + 30,y + 15,y + 8,y + 3,y + 1,y},
			
			{x - 30, x - 15, x - 8, x - 3, x - 1, x},
			{y - 30, y - 15, y - 8, y - 3, y - 1, y},
		};
		
		Tools.addImage(9,9,addXY[0][hitIndex],addXY[1][hitIndex],(byte)2,(byte)0,3000);
		Tools.addImage(9,9,addXY[2][hitIndex],addXY[3][hitIndex],(byte)2,(byte)0,3000);
		maxHitCount=Math.max(maxHitCount,hitCount);
		if(hitIndex == 0){
			Tools.addNum(hitCount, 9, 13, x, y - 20, 10, 1, (byte) 8, 3000);
			Effect.addEffect(x + 50, y - 25, 17, 0, 0, 2000);
		}else{
			Tools.addNum(hitCount, 9, 10, x, y - 20, 10, 1, (byte) 8, 3000);				
		}

		Tools.addImage(11,64,x + 90,y + 25,0,0,104,11,(byte)8,(byte)0,3000);
		Tools.addImage(11,64,x + 90 - 15,y + 25 - 3,15,11,(Engine.maxCountTime - Engine.countTime)*74/Engine.maxCountTime,5,(byte)8,(byte)0,3000);
		drawHitAddPros(x + 90, y + 50);
		hitIndex ++;
		if(hitIndex >= addXY[0].length - 1)hitIndex = addXY[0].length - 1;
	}
	
	/**
	 * Picks the highest threshold reached, each test meaning at least. Example: 35 hits pass 30
	 * but not 50, giving 10 percent. Below 10 hits the previous bonus is left in place until
	 * attackJudeg resets it.
	 */
	void drawHitAddPros(int x,int y){
		if(hitCount > hitAddPros[0][4] || hitCount == hitAddPros[0][4]){
			hitAddTempAtk = hitAddPros[1][4];
		}else if(hitCount > hitAddPros[0][3] || hitCount == hitAddPros[0][3]){
			hitAddTempAtk = hitAddPros[1][3];
		}else if(hitCount > hitAddPros[0][2] || hitCount == hitAddPros[0][2]){
			hitAddTempAtk = hitAddPros[1][2];
		}else if(hitCount > hitAddPros[0][1] || hitCount == hitAddPros[0][1]){
			hitAddTempAtk = hitAddPros[1][1];
		}else if(hitCount > hitAddPros[0][0] || hitCount == hitAddPros[0][0]){
			hitAddTempAtk = hitAddPros[1][0];
		}
		if(hitAddTempAtk > 0){
			Tools.addString("攻击增加：" + hitAddTempAtk + "%",x,y,(byte)8,0xffffffff,3000,18);
		}
	}
    
	/**
	 * The rank UI is hidden during dialogue and whenever showUiFlag is off.
	 */
	void drawInterFace() {
		if(GCanvas.systemEvent == GCanvas.SYS_TALK){
			return;
		}
		if (showUiFlag) {
			UI.drawRankUi();
		}
	}

    /**
     * Leaves sprite null, so runGame must not run until initRank builds a level again; several of
     * its steps index sprite with no null test.
     */
    void free() {
        sprite = null;
        enemyTeam = null;
        map.free();
        Script.free();
        Effect.EffectV.removeAllElements();
        Tools.removeImageGroup(2);
        Tools.removeImageGroup(10);
        Tools.removeImageGroup(14);
        Data.freeSpriteData();
    }

	/**
	 * Visibility passed with the spawn point from setPlayXY to initSpirateXY.
	 */
	static boolean isVisible;
   
	/**
	 * The count doubles the requested time and draws only on odd values. Example:
	 * setScreenFlash(3, c) gives 6, drawing at 5, 3 and 1, three flashes over six calls. A
	 * negative count is never decremented.
	 */
	static void drawScreenFlash(){
		if(screenFlashTime != 0){
			if(screenFlashTime > 0){
				screenFlashTime--;
			}
			if(screenFlashTime % 2 != 0){
				Tools.addRect(Map.setOffX,Map.setOffY,Map.screenWidth,Map.screenHeight,true,(byte)0,screenFlashColor,5000);
			}
		}
	}

	/**
	 * A positive value counts down per screenShake call; a negative one keeps shaking.
	 */
	static int shakeTime;
	static byte screenFlashTime = 0; 
	static int screenFlashColor = 0x00000000;
	static int shakeWave = 2;
    
	/**
	 * color is an index into list, whose last entry is fully transparent. time is doubled and cast
	 * to byte, so only times up to 63 keep a positive count.
	 */
	static void setScreenFlash(int time,int color){
		final int list[] = {
			0xffffffff,0xffff0000,0xff0000ff,0xffffff00,0xff00ff00,0
		};
		
		screenFlashTime = (byte) (time*2);
		screenFlashColor = list[color];
	}
	
	/**
	 * Shifts the view up or down by shakeWave on alternate frames, then clamps it. Example: 10
	 * rows of 32-pixel tiles with a 320-pixel screen give a range of -2 to 2.
	 */
	static void screenShake(){
		if(shakeTime != 0){
			if(shakeTime > 0){
				shakeTime--;
			}	
			Map.setOffY += getShakeY();
			Map.setOffY = (short)Math.max(Map.setOffY,-shakeWave);
			Map.setOffY = (short)Math.min(Map.setOffY,Map.mapSize[1]*Map.tileHight - Map.screenHeight + shakeWave);
		}
	}
 	/**
 	 * Even gameIndex values give +shakeWave and odd ones -shakeWave.
 	 */
 	public static int getShakeY() {
 		return GMIDlet.gameIndex%2 == 0?shakeWave:-shakeWave; 
 	}

	/**
	 * Each band of 10 levels adds a fixed amount per level, starting at 35 and rising by 5 per
	 * band, plus a base of 85. Example: level 25 gives 350 + 400 for the first two bands, plus 5 *
	 * 45 + 85, for 1060.
	 */
	public static int getPerLevelBattleTimes100(int level){
		byte levelStep = 10;
		byte stepBase = 35;
		byte stepPer = 5;
		
		byte levelStepIndex = (byte)(level / levelStep); //第几个加速区间，从0开始
		short step = (short)(levelStepIndex * stepPer + stepBase);
		int total = 0;
		short BASEBATTLETIME = 85;
		for(int i = 1;i < levelStepIndex + 1;i++){
			total += ((i -1) * stepPer + stepBase) * levelStep;
		}
		return total + ((level - (levelStepIndex * levelStep)) * step+BASEBATTLETIME);
	}
    /**
     * Example: level 1 gives (10 + 60) * 1 / 2 + 90 = 125, then 125 * 110 / 100 = 137 after
     * integer division; level 10 gives 890, then 979.
     */
    public static  int getExpmax(int level){
		int exp = (level * 10 + 25+ 35 )* level / 2 + 90;
	   return exp * 110 / 100;
    }
	/**
	 * Both checks must pass: the profession matches the selected hero or fits all, and the item
	 * level does not exceed the sprite's. Each failure shows its own message.
	 */
	public static boolean canUseEqu(Equipment equ,Sprite f){
		if(equ.profession != UI.heroIndex && equ.profession != Equipment.EP_ALL){
			GCanvas.setInfo(new String[]{"这是其他人的装备"},true);
	  	   	return false;
  	   }
  	   
  	   if(equ.level <= f.level){
  		 return true;
  	   }else{
  		   GCanvas.setInfo(new String[]{"等级不够"},true);
  		   return false;
  	   }
	}

    //高位为类型，低10位为ID
    public static short getIndex(int type, int id) {
        // Example: type 1 and id 5 give 1024 + 5 = 1029. An id must stay below 1024 or it spills
        // into the type bits.
        return (short) (type << 10 | id);
    }

    /**
     * Example: 1029 >> 10 gives 1, and 1029 & 0x3ff in getID gives 5.
     */
    public static byte getType(int index) {
        return (byte) (index >> 10);
    }

    public static byte getItemIcon(Item temp) {
        return temp.icon;
    }

    public static short getID(int index) {
        return (short) (index & 0x3ff);
    }

    public static String getItemInfo(Item temp) {
        return temp.info;
    }

    public static String getItemName(Item temp) {
        return temp.name;
    }

    public static int getItemPrice(Item temp) {
        return temp.price;
    }

    /**
     * raw is indexed directly by id with no bounds check.
     */
    public static String getRawName(int id) {
        return raw[id].name;
    }

    public static int getRawPrice(int id) {
        return raw[id].price;
    }

    /**
     * Sums the counts of every stack with this type and id; bagIndex is not consulted.
     */
    static short getItemNum(int bagIndex, int type, int id) {
        short num = 0;
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == type && tmpId == id) {
                num = (short) (temp[2] + num);
            }
        }
        return num;
    }

    /**
     * Unpacks type and id from slot 1 and takes the count from slot 2, then adds only if checkBag
     * finds room.
     */
    static boolean getItem(short[] item, boolean isInfo) {
        int type = getType(item[1]);
        int id = getID(item[1]);
        int num = item[2];
        if (checkBag(type, id, num)) {
            addToBag(type, id, num, isInfo, false);
            return true;
        }
        return false;
    }

    static boolean getItem(int type, int id, int num, boolean isInfo) {
        if (checkBag(type, id, num)) {
            addToBag(type, id, num, isInfo, false);
            return true;
        }
        return false;
    }

    /**
     * Capacity is empty stack slots times repeatMax; only when that is short does it add the spare
     * room in stacks of the same item, returning as soon as enough is found. Example: 998 stacks
     * with repeatMax 99 leave 198 for 250 items, and a matching stack holding 40 adds 59 for 257,
     * which passes. Otherwise it shows a message and returns false.
     */
    static boolean checkBag(int type, int id, int num) {
        short repeatMax = getItemObj(type, id).repeatMax;
        int len = bag.size();
        int free = (BAG_MAX - len) * repeatMax;
        if (free < num) {
            for (int i = 0; i < len; i++) {
                short[] temp = (short[]) bag.elementAt(i);
                int tmpType = getType(temp[1]);
                int tmpId = getID(temp[1]);
                if (tmpType == type && tmpId == id) {
                    free += repeatMax - temp[2];
                }
                if (free >= num) {
                    return true;
                }
            }
            GCanvas.setInfo(new String[]{"空间不足！"}, true);
            return false;
        }
        return true;
    }

    /**
     * True as soon as any stack of this type and id exists.
     */
    static boolean checkItem(int type, int id) {
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == type && tmpId == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tops up existing matching stacks to repeatMax in bag order, then appends new stacks of at
     * most repeatMax until num reaches 0. Example: repeatMax 99, a stack of 90 and 30 added: that
     * stack becomes 99 and a new stack of 21 is appended. The pickup message shows the original
     * total. Callers run checkBag first.
     */
    static void addToBag(int type, int id, int num, boolean isInfo, boolean isPro) {
        int tmpNum = num;
        short repeatMax = getItemObj(type, id).repeatMax;
        for (int i = 0; i < BAG_MAX; i++) {
            if (i < bag.size()) {
                short[] temp = (short[]) bag.elementAt(i);
                int tmpType = getType(temp[1]);
                int tmpId = getID(temp[1]);
                if (tmpType == type && tmpId == id) {
                    int addNum = Math.min(num, repeatMax - temp[2]);
                    temp[2] += addNum;
                    num -= addNum;
                }
            } else {
                int addNum = Math.min(num, repeatMax);
                bag.addElement(creatItem(type, id, addNum, isPro));
                num -= addNum;
            }
            if (num == 0) {
                if (isInfo) {
                    GetItem.addIFData(type, tmpNum, type, id, 0, 1, 0);
                }
                break;
            }
        }
        setDefaultItem(type);
    }

    /**
     * Same stacking as addToBag for the store, with no pickup message.
     */
    static void addToStore(int type, int id, int num, boolean pro) {
        short repeatMax = getItemObj(type, id).repeatMax;
        for (int i = 0; i < BAG_MAX; i++) {
            if (i < store.size()) {
                short[] temp = (short[]) store.elementAt(i);
                int tmpType = getType(temp[1]);
                int tmpId = getID(temp[1]);
                if (tmpType == type && tmpId == id) {
                    int addNum = Math.min(num, repeatMax - temp[2]);
                    temp[2] += addNum;
                    num -= addNum;
                }
            } else {
                int addNum = Math.min(num, repeatMax);
                store.addElement(creatItem(type, id, addNum, pro));
                num -= addNum;
            }
            if (num == 0) {
                break;
            }
        }
        setDefaultItem(type);
    }

    /**
     * Every new entry starts with slot 0 set to 1. Equipment gets six slots, with slot 3 rolled
     * between its property bounds only when pro is true and slot 5 starting at 0; boxes get five
     * slots with -1 and the id at the end; everything else gets three.
     */
    public static short[] creatItem(int type, int id, int num, boolean pro) {
        short[] item;
        switch (type) {
            case Item.IT_EQUIP:
                item = new short[6];
                item[0] = 1;
                item[1] = getIndex(type, id);
                item[2] = (short) num;
                if (pro) {
                    item[3] = (short) Tools.nextInt(equip[id].propertyExMin, equip[id].propertyExMax);
                }
                break;
            case Item.IT_BOX:
                item = new short[]{1, getIndex(type, id), (short) num, -1, (short) id};
                break;
            default:
                item = new short[]{1, getIndex(type, id), (short) num};
                break;
        }
        return item;
    }

    /**
     * Same layout as the four-argument creatItem, except equipment always rolls slot 3.
     */
    public static short[] creatItem(int type, int id, int num) {
        short[] item;
        switch (type) {
            case Item.IT_EQUIP:
                item = new short[6];
                item[0] = 1;
                item[1] = getIndex(type, id);
                item[2] = (short) num;
                item[3] = (short) Tools.nextInt(equip[id].propertyExMin, equip[id].propertyExMax);
                break;
            case Item.IT_BOX:
                item = new short[]{1, getIndex(type, id), (short) num, -1, (short) id};
                break;
            default:
                item = new short[]{1, getIndex(type, id), (short) num};
                break;
        }
        return item;
    }

    /**
     * Works only on the last matching stack: if it holds num or fewer it is removed and true is
     * returned, otherwise it is reduced and false is returned. Example: a last stack of 3 with num
     * 5 is removed and the other 2 are not taken from other stacks. No match also returns true.
     */
    public static boolean dropItem(int type, int id, int num) {
        for (int i = bag.size() - 1; i >= 0; i--) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType != type || tmpId != id) {
                continue;
            }
            if (temp[2] <= num) {
                bag.removeElementAt(i);
                setDefaultItem(type);
                return true;
            }
            temp[2] = (short) Math.max(0, temp[2] - num);
            setDefaultItem(type);
            return false;
        }
        return true;
    }

    /**
     * Removes the stack at this bag position when num covers it, otherwise lowers its count.
     */
    public static void dropItem(int index, int num) {
        short[] temp = (short[]) bag.elementAt(index);
        if (temp[2] > num) {
            temp[2] -= num;
        } else {
            bag.removeElementAt(index);
        }
    }

    public static void dropItemFromStore(int index, int num) {
        short[] temp = (short[]) store.elementAt(index);
        if (temp[2] > num) {
            temp[2] -= num;
        } else {
            store.removeElementAt(index);
        }
    }

    /**
     * Bag positions of this type with ids 0 to 9; getWuqiListIcon and getWuqiListNum apply the
     * same filter in the same order, so the three arrays line up.
     */
    public static short[] getWuqiList(int type) {
        tmpList.removeAllElements();
        for (short i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == type && tmpId < 10) {
                tmpList.addElement(i);
            }
        }
        int len = tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Item ids for the entries listed by getWuqiList.
     */
    public static short[] getWuqiListIcon(int type) {
        tmpList.removeAllElements();
        for (short i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId < 10) {
                tmpList.addElement(tmpId);
            }
        }
        int len = tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Stack counts for the entries listed by getWuqiList.
     */
    public static short[] getWuqiListNum(int type) {
        tmpList.removeAllElements();
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId < 10) {
                tmpList.addElement(temp[2]);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (short i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Bag positions of this type with ids 10 and up, the complement of getWuqiList; the Icon and
     * Num variants line up with it.
     */
    public static short[] getFangjuList(int type) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId > 9) {
                tmpList.addElement(i);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Item ids for the entries listed by getFangjuList.
     */
    public static short[] getFangjuListIcon(int type) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId > 9) {
                tmpList.addElement(tmpId);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Stack counts for the entries listed by getFangjuList.
     */
    public static short[] getFangjuListNum(int type) {
        tmpList.removeAllElements();
        for (short i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId > 9) {
                tmpList.addElement(temp[2]);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Bag positions of every stack of this type, in bag order; getItemListIcon and getItemListNum
     * follow the same order.
     */
    public static short[] getItemList(int type) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < bag.size(); i++) {
            int tmpType = getType(((short[]) bag.elementAt(i))[1]);
            if (tmpType == type) {
                tmpList.addElement(i);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Store positions of this type whose id is within min to max inclusive; the Icon and Num store
     * variants use the same filter.
     */
    public static short[] getItemListFromStore(int type, int min, int max) {
        tmpList.removeAllElements();
        for (short i = 0; i < store.size(); i++) {
            short[] temp = (short[]) store.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId >= min && tmpId <= max) {
                tmpList.addElement(i);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Item ids for the entries listed by getItemListFromStore.
     */
    public static short[] getItemListIconFromStore(int type, int min, int max) {
        tmpList.removeAllElements();
        for (short i = 0; i < store.size(); i++) {
            short[] temp = (short[]) store.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId >= min && tmpId <= max) {
                tmpList.addElement(tmpId);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Stack counts for the entries listed by getItemListFromStore.
     */
    public static short[] getItemListNumFromStore(int type, int min, int max) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < store.size(); i++) {
            short[] temp = (short[]) store.elementAt(i);
            short tmpType = getType(temp[1]);
            short tmpId = getID(temp[1]);
            if (tmpType == type && tmpId >= min && tmpId <= max) {
                tmpList.addElement(temp[2]);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Item ids for the entries listed by getItemList(int).
     */
    public static short[] getItemListIcon(int type) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            if (tmpType == type) {
                tmpList.addElement(getID(temp[1]));
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    public static short[] getEquipListIcon(byte[] type) {
        return getEquipListOf(type, false);
    }

    /**
     * Its order matches getEquipList, so counts line up with the indices returned there.
     */
    public static short[] getEquipListNum(byte[] type) {
        return getEquipListOf(type, true);
    }

    /**
     * Each entry is the equipment id, or with counts the stack count.
     */
    private static short[] getEquipListOf(byte[] type, boolean counts) {
        // First pass lists equipped type-1 entries, but only when type contains 1; the second pass
        // lists the remaining matches in bag order, skipping equipped type-1 entries already
        // listed. An entry is added once for each matching element in type.
        tmpList.removeAllElements();
        short i;
        //已装备的排在前面
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            for (short j = 0; j < type.length; j++) {
                if (type[j] == 1 && tmpType == type[j] && temp[5] == 1) {
                    tmpList.addElement(counts ? temp[2] : getID(temp[1]));
                }
            }
        }
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            for (short j = 0; j < type.length; j++) {
                if (tmpType == type[j]) {
                    if (type[j] == 1 && temp[5] == 1) {
                        break;
                    }
                    tmpList.addElement(counts ? temp[2] : getID(temp[1]));
                }
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Stack counts for the entries listed by getItemList(int).
     */
    public static short[] getItemListNum(int type) {
        tmpList.removeAllElements();
        short i;
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            if (tmpType == type) {
                tmpList.addElement(temp[2]);
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * First pass lists every equipped type-1 entry without consulting type. The second pass adds
     * entries whose type appears in type, skipping the equipped ones, and the break adds each
     * entry at most once.
     */
    public static short[] getEquipList(byte[] type) {
        tmpList.removeAllElements();
        short i;
        //已装备的排在前面
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            if (tmpType == 1 && temp[5] == 1) {
                tmpList.addElement(i);
            }
        }
        for (i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            short tmpType = getType(temp[1]);
            for (short k = 0; k < type.length; k++) {
                if (tmpType != type[k]) {
                    continue;
                }
                if (tmpType != 1 || temp[5] != 1) {
                    tmpList.addElement(i);
                }
                break;
            }
        }
        short len = (short) tmpList.size();
        short[] list = new short[len];
        for (int j = 0; j < len; j++) {
            list[j] = tmpList.elementAt(j).shortValue();
        }
        return list;
    }

    /**
     * Copies the bag entry into the sprite's slot pos with slot 0 set to 0 and the count set to 1,
     * then marks the bag entry equipped. The copy is taken before slot 5 is set, so it keeps the
     * previous flag.
     */
    public static void equip(Sprite f, int pos, short[] equip) {
        f.itemData[pos] = new short[equip.length];
        for (int i = 0; i < equip.length; i++) {
            switch (i) {
                case 0:
                    f.itemData[pos][i] = 0;
                    break;
                case 2:
                    f.itemData[pos][i] = 1;
                    break;
                default:
                    f.itemData[pos][i] = equip[i];
                    break;
            }
        }
        equip[5] = 1;
    }

    /**
     * unEquip runs first so the old item's equipped flag is cleared before the new one is set.
     */
    public static void equip(Sprite f, int pos, int index) {
        unEquip(f, pos);
        short[] equip = (short[]) bag.elementAt(index);
        equip(f, pos, equip);
    }

    /**
     * Clears the equipped flag on every type-1 bag entry whose equipment type equals pos, then
     * empties the sprite slot; an empty slot returns at once.
     */
    public static void unEquip(Sprite f, int pos) {
        if (f.itemData[pos] == null) {
            return;
        }
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int type = getEquObj(temp).type;
            int tmpType = getType(temp[1]);
            if (tmpType == 1 && type == pos) {
                temp[5] = 0;
                System.out.println("temp[BAG_EQU]:" + temp[5]);
            }
        }
        f.itemData[pos] = null;
    }

    public static Item getItemObj(short[] item) {
        int tmpType = getType(item[1]);
        int tmpId = getID(item[1]);
        return getItemObj(tmpType, tmpId);
    }

    public static Equipment getEquObj(short[] item) {
        int tmpId = getID(item[1]);
        return equip[tmpId];
    }

    public static Box getBoxObj(short[] item) {
        int tmpId = getID(item[1]);
        return box[tmpId];
    }

    /**
     * An unknown type prints a message and returns null.
     */
    public static Item getItemObj(int type, int id) {
        switch (type) {
            case Item.IT_CON:
                return consum[id];
            case Item.IT_EQUIP:
                return equip[id];
            case Item.IT_RAW:
                return raw[id];
            case Item.IT_GEM:
                return gem[id];
            case Item.IT_BOX:
                return box[id];
            default:
                System.out.println("no such kind item!");
                return null;
        }
    }

    /**
     * Clears slot 0 of every entry in the given vector.
     */
    public static void iSaw(Vector v) {
        for (int i = 0; i < v.size(); i++) {
            short[] temp = (short[]) v.elementAt(i);
            temp[0] = 0;
        }
    }

    /**
     * Money never drops below 0; the message uses the absolute amount with a gain or loss word
     * chosen by the sign.
     */
    public static void getMoney(int num) {
        money = Math.max(0, money + num);
        GCanvas.setInfo(new String[]{(num >= 0 ? "得到" : "失去") + "金钱" + Math.abs(num) + "金"}, false);
    }

    /**
     * Returns true for any item.
     */
    public static boolean canUseItem(short[] item) {
        Consumable consumable = consum[item[1]];
        return true;
    }

    public static short[] getItem(int index) {
        return (short[]) bag.elementAt(index);
    }

    public static short[] getItemFromStore(int index) {
        return (short[]) store.elementAt(index);
    }

    /**
     * consum is indexed with the packed slot 1 value, which equals the id only when the type part
     * is 0. Hp and mp are capped at their maxima, the ex fields add permanent boosts, stats are
     * recomputed, and one unit is dropped.
     */
    public static void useItem(short[] item, Sprite f) {
        Consumable con = consum[item[1]];
        f.hp += con.addHp;
        f.hp = Math.min(f.hp, f.hp_max);
        f.mp += con.addMp;
        f.mp = (short) Math.min(f.mp, f.mp_max);
        f.exHp += con.addHpMax;
        f.exMp += con.addMpMax;
        f.exAtk += con.addAttack;
        f.exDef += con.addDefense;
        f.exCri += (byte) con.addCritical;
        f.getFighterVaule();
        dropItem(getType(item[1]), getID(item[1]), 1);
        GCanvas.setInfo(new String[]{"使用了#B" + con.name}, false);
    }

    /**
     * Same gains as useItem. Effect 31 plays for items that restore hp and effect 32 for items
     * restoring only mp. It then shows the pickup-style message and refreshes the default potions.
     */
    public static void defaultUseItem(short[] item, Sprite f) {
        Consumable con = consum[item[1]];
        short id = getID(item[1]);
        f.hp += con.addHp;
        f.hp = Math.min(f.hp, f.hp_max);
        f.mp += con.addMp;
        f.mp = (short) Math.min(f.mp, f.mp_max);
        f.exHp += con.addHpMax;
        f.exMp += con.addMpMax;
        f.exAtk += con.addAttack;
        f.exDef += con.addDefense;
        f.exCri += (byte) con.addCritical;
        if (con.addHp > 0) {
            Effect.addEffect(f.x, f.y, 31, 0, 0, 2000);
        } else if (con.addMp > 0) {
            Effect.addEffect(f.x, f.y, 32, 0, 0, 2000);
        }
        dropItem(getType(item[1]), getID(item[1]), 1);
        GetItem.addIFData(0, 1, 0, id, 0, 1, 1);
        setDefaultItem(0);
    }

    /**
     * True once any type 0 stack restores hp.
     */
    static boolean checkAddHpCon() {
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == 0) {
                Consumable con = (Consumable) getItemObj(tmpType, tmpId);
                if (con.addHp > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True once any type 0 stack restores mp.
     */
    static boolean checkAddMpCon() {
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == 0) {
                Consumable con = (Consumable) getItemObj(tmpType, tmpId);
                if (con.addMp > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sums the stack counts of type 0 items that restore hp, which may hold several ids.
     */
    static int checkAddHpConNum() {
        int hpNum = 0;
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == 0) {
                Consumable con = (Consumable) getItemObj(tmpType, tmpId);
                if (con.addHp > 0) {
                    hpNum += temp[2];
                }
            }
        }
        return hpNum;
    }

    /**
     * Sums the stack counts of type 0 items that restore mp.
     */
    static int checkAddMpConNum() {
        int mpNum = 0;
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == 0) {
                Consumable con = (Consumable) getItemObj(tmpType, tmpId);
                if (con.addMp > 0) {
                    mpNum += temp[2];
                }
            }
        }
        return mpNum;
    }

    /**
     * Adds the achievement's money and integral rewards with no upper limit.
     */
    static void getAchievementReward(int achIndex) {
        money += ach[achIndex].addMoney;
        integral += ach[achIndex].addIntegral;
    }

    /**
     * True when any type-1 bag entry's equipment has icon 35.
     */
    static boolean checkHaveSuperSword() {
        for (int i = 0; i < bag.size(); i++) {
            short[] temp = (short[]) bag.elementAt(i);
            int tmpType = getType(temp[1]);
            int tmpId = getID(temp[1]);
            if (tmpType == 1) {
                Equipment e = (Equipment) getItemObj(tmpType, tmpId);
                if (e.icon == 35) {
                    return true;
                }
            }
        }
        return false;
    }

    //火焰落下的技能：fireXY中-1/-3为落在主角位置，-2/-4为随机位置，-3/-4为五连落点
    static void frieDrop() {
        // Each round captures the player position at fireIndex 0, then at 1 resolves targets and
        // shows warning effect 35, at 10 and 13 adds effects 34 and 19, and at 14 shakes for 5
        // frames, fires 30 by 30 shots with damage 50 and adds effect 36. Codes -3 and -4 repeat
        // this on a cross 70 pixels left and right and 30 up and down. Rounds end at fireIndex 41
        // while skillCount is below 4, so there are four such rounds and a fifth ending at 30.
        if (fireXY == null) {
            return;
        }
        if (fireIndex == 0) {
            f = sprite[0];
            fireX = (short) f.x;
            fireY = (short) f.y;
        }
        fireIndex++;
        for (int i = 0; i < fireXY.length; i++) {
            if (fireIndex == 1) {
                if (fireXY[i][0] == -1 && fireXY[i][1] == -1) {
                    tempfireXY[i][0] = fireX;
                    tempfireXY[i][1] = fireY;
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 35, 0, 0, 0);
                } else if (fireXY[i][0] == -2 && fireXY[i][1] == -2) {
                    // Random targets fall between x 32 and mapW - 32 and y 192 to 256, as given to
                    // Tools.nextInt.
                    tempfireXY[i][0] = (short) Tools.nextInt(32, Map.mapW - 32);
                    tempfireXY[i][1] = (short) Tools.nextInt(192, 256);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 35, 0, 0, 1000);
                } else if (fireXY[i][0] == -3 && fireXY[i][1] == -3) {
                    tempfireXY[i][0] = fireX;
                    tempfireXY[i][1] = fireY;
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] - 70, tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] + 70, tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] + 30, 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] - 30, 35, 0, 0, 1000);
                } else if (fireXY[i][0] == -4 && fireXY[i][1] == -4) {
                    tempfireXY[i][0] = (short) Tools.nextInt(32, Map.mapW - 32);
                    tempfireXY[i][1] = (short) Tools.nextInt(192, 256);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] - 70, tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] + 70, tempfireXY[i][1], 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] + 30, 35, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] - 30, 35, 0, 0, 1000);
                } else {
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 35, 0, 0, 0);
                }
            }
            if (fireIndex == 10) {
                Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 34, 0, 0, 1000);
                if (fireXY[i][0] == -3 && fireXY[i][1] == -3 || fireXY[i][0] == -4 && fireXY[i][1] == -4) {
                    Effect.addEffect(tempfireXY[i][0] - 70, tempfireXY[i][1], 34, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] + 70, tempfireXY[i][1], 34, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] + 30, 34, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] - 30, 34, 0, 0, 1000);
                }
            }
            if (fireIndex == 13) {
                Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 19, 0, 0, 1000);
                if (fireXY[i][0] == -3 && fireXY[i][1] == -3 || fireXY[i][0] == -4 && fireXY[i][1] == -4) {
                    Effect.addEffect(tempfireXY[i][0] - 70, tempfireXY[i][1], 19, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] + 70, tempfireXY[i][1], 19, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] + 30, 19, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] - 30, 19, 0, 0, 1000);
                }
            }
            if (fireIndex == 14) {
                shakeTime = 5;
                addShot(40, 0, tempfireXY[i][0], tempfireXY[i][1], 0, 1, 0, 0, 30, 30, 1, 3, 50);
                Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1], 36, 0, 0, 1000);
                if (fireXY[i][0] == -3 && fireXY[i][1] == -3 || fireXY[i][0] == -4 && fireXY[i][1] == -4) {
                    addShot(40, 0, tempfireXY[i][0] - 70, tempfireXY[i][1], 0, 1, 0, 0, 30, 30, 1, 3, 50);
                    addShot(40, 0, tempfireXY[i][0] + 70, tempfireXY[i][1], 0, 1, 0, 0, 30, 30, 1, 3, 50);
                    addShot(40, 0, tempfireXY[i][0], tempfireXY[i][1] + 30, 0, 1, 0, 0, 30, 30, 1, 3, 50);
                    addShot(40, 0, tempfireXY[i][0], tempfireXY[i][1] - 30, 0, 1, 0, 0, 30, 30, 1, 3, 50);
                    Effect.addEffect(tempfireXY[i][0] - 70, tempfireXY[i][1], 36, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0] + 70, tempfireXY[i][1], 36, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] + 30, 36, 0, 0, 1000);
                    Effect.addEffect(tempfireXY[i][0], tempfireXY[i][1] - 30, 36, 0, 0, 1000);
                }
            }
        }
        if (skillCount < 4) {
            if (fireIndex > 40) {
                skillCount++;
                fireIndex = 0;
            }
            return;
        }
        // At the end every live model-10 sprite is shown and put into ST_SKILL2, and the skill
        // state is cleared so frieDrop returns at once until fireXY is set again.
        if (fireIndex >= 30) {
            for (int j = 0; j < sprite.length; j++) {
                if (sprite[j].modle == 10 && sprite[j].hp > 0) {
                    sprite[j].visible = true;
                    sprite[j].setStates(Sprite.ST_SKILL2);
                }
            }
            fireXY = null;
            tempfireXY = null;
            skillCount = 0;
            fireIndex = 0;
        }
    }

    /**
     * True when any reward not yet claimed has a threshold at or below GCanvas.payMoney.
     */
    static boolean checkGift() {
        for (int i = 0; i < GCanvas.getFlag.length; i++) {
            if (GCanvas.getFlag[i] == 0 && GCanvas.payMoney >= GCanvas.getItems[i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Groups results by the order of type, then by bag order within each type; the Icon and Num
     * variants below follow the same order.
     */
    public static short[] getItemList(byte[] type) {
        tmpList.removeAllElements();
        for (short k = 0; k < type.length; k++) {
            for (short i = 0; i < bag.size(); i++) {
                int tmpType = getType(((short[]) bag.elementAt(i))[1]);
                if (tmpType == type[k]) {
                    tmpList.addElement(i);
                }
            }
        }
        int len = tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Item ids for the entries listed by getItemList(byte[]).
     */
    public static short[] getItemListIcon(byte[] type) {
        tmpList.removeAllElements();
        for (short j = 0; j < type.length; j++) {
            for (short i = 0; i < bag.size(); i++) {
                short[] temp = (short[]) bag.elementAt(i);
                int tmpType = getType(temp[1]);
                if (tmpType == type[j]) {
                    tmpList.addElement(getID(temp[1]));
                }
            }
        }
        int len = tmpList.size();
        short[] list = new short[len];
        for (int i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }

    /**
     * Stack counts for the entries listed by getItemList(byte[]).
     */
    public static short[] getItemListNum(byte[] type) {
        tmpList.removeAllElements();
        short i;
        for (short j = 0; j < type.length; j++) {
            for (i = 0; i < bag.size(); i++) {
                short[] temp = (short[]) bag.elementAt(i);
                int tmpType = getType(temp[1]);
                if (tmpType == type[j]) {
                    tmpList.addElement(temp[2]);
                }
            }
        }
        int len = tmpList.size();
        short[] list = new short[len];
        for (i = 0; i < len; i++) {
            list[i] = tmpList.elementAt(i).shortValue();
        }
        return list;
    }
}
