package com.sg.teltato;
import java.util.Vector;

public class UI {
    static boolean canLeft;

    static boolean canRight;
    static int heroIncreaseX;
    static int pianYi;
    static boolean isStartMove;
    static byte heroIndex;
    static int heroDx;
    static Sprite role1;
    static Sprite role2;
    static boolean isIntoRank;
    static byte scoreIndex;
    static boolean haveChooseHero;
    private static final int[][] choosePos;
    static int countTime;
    static byte[] heroMotion;
    static String[] heroInfo;
    private static final int[][] heroPos;
    static int alfIndex;
    static int finishTime;
    static int battleCount;
    static boolean battlePressFlag;
    static short[] itemList;
    static short[][] canBuyItem;
    static int buyLen;//当前可购买item的长度
    static int buySelectIndex;//选择id
    static int buyTotalIndex;//购买item的大类型
    static int buyModle;
    static int buyDivice;//购买物品，拖动
    static boolean buyItemFlag;
    static int buyItemY;//滚动条，拖动的y坐标
    static int buyDy;//滚动条滑动距离
    static int buyItemDY;//背景框滑动距离
    static int buyLen2;//上次可购买item的长度
    static byte buyST;//当前个状态
    static String[] dis;
    static boolean isBuyFlag;//购买按钮
    static boolean isShowBuyInfo;//显示购买物品与否
    static int priceRate;//价格比率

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
            // Scale falls linearly with distance from the centre 313. A card 100 px off gets 1 -
            // 100/312 ≈ 0.68, and alpha 255 - 0.32*500 = 95, which the floor below raises to 100.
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

            // The layer is 100*toPercent + lev, so the nearer card gets the larger layer value.
            // The clip and restoreClip must use this same value to pair up.
            Tools.addClip(x + 156, y + 63, 312, 170, (int) (100.0F * toPercent) + lev);

            if (i == heroIndex) {
                // Runs a 50-tick cycle for the chosen card. Motion steps 0..4 over ticks 0..23
                // raise the glow from alf-160 to alf. From tick 24 the glow stays at alf-50 and
                // the second image rises 4 px per tick, reaching 100 px by tick 49.
                int tempTime = GCanvas.gameTime % 50;
                // The local heroMotion and alfIndex shadow the static fields of the same names, so
                // the statics are left unchanged here.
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
                // alfIndex can drop below zero (100 - 160) and it indexes Graphics.alfArray, hence
                // the clamp.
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

        // pianYi swings between -3 and 3 so the two arrows wobble in opposite directions. If
        // neither canLeft nor canRight is true, the arrows stay still.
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

    /**
     * Snaps the carousel to the nearer card after a drag and sets heroIndex from the snapped
     * offset. heroIncreaseX stays in [-100, 0]: 0 centres card 0 and -100 centres card 1.
     */
    static void heroDxEnd() {
        isStartMove = false;
        int heroModle = Math.abs(heroIncreaseX) % 100;
        byte heroDivice = (byte) (Math.abs(heroIncreaseX) / 100);

        // Adding the remainder moves a negative offset toward zero. -30 becomes 0 (index 0), while
        // -70 becomes 0, then -100, with heroDivice raised to 1.
        if (heroModle >= 50) {
            heroIncreaseX += heroModle;
            heroIncreaseX -= 100;
            heroDivice += 1;
        } else {
            heroIncreaseX += heroModle;
        }

        heroIndex = heroDivice;
        // These clamps keep heroIndex at 0 or 1. Without them, -170 would give heroDivice 2 and a
        // rightward drag would leave a positive offset. heroIndex indexes heroInfo and chooses
        // role1 or role2.
        if (heroIncreaseX <= -100) {
            heroIncreaseX = -100;
            heroIndex = 1;
        }
        if (heroIncreaseX >= 0) {
            heroIncreaseX = 0;
            heroIndex = 0;
        }
    }

    /**
     * The carousel snaps first, so the sprite states below use the settled heroIndex.
     */
    static void heroReleased(int[] pos) {
        try {
            heroDx = 0;
            heroDxEnd();

            if (UI.comparePosition(heroPos[0], pos)) {//选择角色
                GCanvas.sound.playMusicFromSoundPool(2);
                // setStates is called only when the state differs, so a state already set is not
                // set again.
                if (heroIndex == 0) {
                    if (role1.curStates != 2) {
                        role1.setStates(2);
                    }
                    if (role2.curStates != 0) {
                        role2.setStates(0);
                    }
                } else {
                    if (role2.curStates != 2) {
                        role2.setStates(2);
                    }
                    if (role1.curStates != 0) {
                        role1.setStates(0);
                    }
                }
            }

            if (UI.comparePosition(heroPos[1], pos)) {
                GCanvas.sound.playMusicFromSoundPool(7);
            }

            // Confirming needs both a press in heroPos[1] (heroCtrl sets isIntoRank) and a release
            // there. isIntoRank is cleared on every release, so a press that slides out does not
            // confirm.
            if (UI.comparePosition(heroPos[1], pos) && isIntoRank) {//确定
                // All script variables are zeroed before the new resources load.
                for (int i = 0; i < Variable.scriptVar.length; i++) {
                    Variable.scriptVar[i] = 0;
                }

                haveChooseHero = true;
                Engine.me.sourceManager((byte) 18, (byte) 11);
                initChoose();
            }
            isIntoRank = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The carousel moves only while the finger stays inside heroPos[0] after pressing there.
     * Leaving the area snaps it at once.
     */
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
        // Every press on this screen clears the counters shown by battleResultDraw.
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
                GCanvas.sound.playMusicFromSoundPool(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (GCanvas.judge == 1) {
                GCanvas.setST((byte) 2);
            } else {
                GCanvas.setST((byte) 27);
            }
        }
    }

    /**
     * countTime rises by one per draw, so rows appear in turn: kills after 10, max combo after 20,
     * time after 30, HP after 40, skill points after 50, rating after 60. Continue works after 85.
     */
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
            // finishTime is divided by 24 and then split by 60: 3000 gives 125, shown as 2 and 5.
            // Each digit is 11 px wide, so the unit glyphs shift right by the digit count.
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

        // Scores of 80 and 95 share image 32. At 95 or more a second copy is drawn, the pair
        // placed 25 px either side of the centre.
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

            // The rating flies in over six draws, with battleCount 0..5 as the column index into
            // addXY, so battleCount must stay below 6. Scale shrinks from 2.8 to 1.3 in steps of
            // 0.3.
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
                // countTime 65 falls on the fifth fly-in frame (battleCount 4).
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
        // Accepted only once battlePressFlag is set at countTime 86. Resetting countTime and
        // battleCount makes the next result screen replay its animation.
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

    /**
     * Each id in list becomes one element of v, and slot i maps to element i in list order.
     * priceRate is stored before init and the switch to state 61.
     */
    static void initBuy(int type, short[] list, int itemPriceRate) {
        Vector v = new Vector();
        priceRate = itemPriceRate;
        // This local array shadows the static itemList.
        short[] itemList = new short[list.length];
        for (int i = 0; i < list.length; i++) {
            v.addElement(Engine.creatItem(type, list[i], 1));
            itemList[i] = (short) i;
        }

        init(v, itemList, true);
        GCanvas.setST((byte) 61);
    }

    /**
     * 绘制购买商品
     */
    static void buyDraw(int mx, int my, short lev) {
        // buyLen is the current tab's item count. Tab 0 joins groups 0, 1 and 2, while tabs 1 and
        // 2 use groups 3 and 4.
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
        // A page holds 15 items (3 rows of 5), and the count is recomputed only when the length
        // changes. For example, 17 items give buyDivice 1 and buyModle 2.
        if (buyLen != buyLen2) {
            buyModle = buyLen % 15;
            buyDivice = buyLen / 15;
        }
        // A set buyItemFlag with a partial page left adds one page, so 17 items give 2 pages (6
        // rows). The flag is cleared either way. With fewer than 15 items and no flag, buyDivice
        // stays 0 and only the empty grid is drawn.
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

        // Info and confirm panels need a selection within [0, buyLen). The confirm panel also
        // needs buyST 54.
        if (buySelectIndex < buyLen && buySelectIndex >= 0 && isShowBuyInfo) {
            buyInfoRectDraw(lev);
        }
        if (buyST == 54 && buySelectIndex < buyLen && buySelectIndex >= 0) {
            buySureDraw(lev);
        }
    }

    /**
     * Draws buyDivice*3 rows of 5 cells, 44 px apart and shifted by buyItemDY. A cell's index is
     * row*5 + column.
     */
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
                            // Tab 0 flattens groups 0, 1 and 2 in order. With group 0 of length 4
                            // and group 1 of length 3, cell 5 shows group 1 entry 1. Icons are 40
                            // px frames taken at id*40.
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
                                // Every group 2 entry draws the same frame, at x 40.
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
                // The selection frame sits 4 px up and left of its cell.
                if (buySelectIndex == i * 5 + j) {
                    Tools.addImage(17, 22, j * 45 + 183 + mx, tempA - 4, (byte) 0,
                            (byte) 0, lev);
                }

            }
        }
    }


}
