package com.sg.teltato;

public class UI {
    static Sprite role1;
    static Sprite role2;
    /**存放服装的总类型*/
    static byte[][] tempType;
    static boolean goodsFlag2;
    static int goodsLen;
    static int itemSelectIndex;
    static int itemTotalIndex;
    static int itemDY;
    static int rotateIndex;
    static byte itemListSt;
    static boolean isIn;
    static int skillSelectIndex;
    static int skillTotalIndex;
    static boolean isShowSkillInfo;
    static int skillRectX,  skillRectY;
    static byte heroIndex;
    static boolean initiativeFlag, passivityFlag;
    static int initiativeIndex,  passivityIndex;
    static int equipIndex;
    static boolean selectEqu;
    /**装备信息中的坐标*/
    static int equipRectX;
    static int equipRectY;
    static int[] finalEquipedIndex;
    static boolean[] equFlag;
    static boolean isItemComplete;
    static int[][] initiativeArray;
    static int[][] offSetXY;
    static int[][] passivityArray;
    static int[][] offSetXY2;

    static void equipRectDraw(int mx, int my, short lev) {
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 5; j++) {
                if (goodsFlag2) break;
                // The grid shows 3 rows of 5 slots and scrolls by itemDY pixels, one 44 px row at
                // a time. For example, itemDY = -88 skips two rows, so the cell at i=0, j=0 stands
                // for item 10. Only the cell equal to the selection, and inside goodsLen, draws
                // the panel.
                if ((i * 5 + j) + ((Math.abs(itemDY) / 44) * 5) == itemSelectIndex && itemSelectIndex < goodsLen) {
                    final int w = 175;
                    int h = 90;
                    final int type = Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])).type;
                    final String[][] info = Engine.sprite[Engine.spriteIndex].compareProp(type, (short[]) Engine.bag.elementAt(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
                    if (!info.equals(null)) {
                        if (info.length > 3) {
                            // Each line beyond three adds 21 px. For example, 5 lines give a
                            // height of 90 + 2 * 21 = 132.
                            h += (info.length - 3) * 21;
                        }
                        // The placement checks run in order, so a later check overrides an earlier
                        // one. If the panel overflows both the right edge (480) and the left edge,
                        // the left rule wins and the offset is 65. When no check fires, the offset
                        // from an earlier frame is kept, because the field is static.
                        if (mx + w > 480) {
                            equipRectX = -(w + 25);
                        }
                        if (mx - w < 0) {
                            equipRectX = 65;
                        }
                        // The same rule applies vertically against a height of 320. The top check
                        // comes last, so it wins over the bottom one.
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
                                // Each label character is taken as 13 px wide, so the bracketed
                                // value starts just after the label text.
                                int len1 = info[n][0].length();
                                // The fourth field is parsed as a boolean. "true", in any letter
                                // case, gives the coloured strings and the 7x11 image cell at x 0.
                                // Anything else gives red strings and the cell at x 7.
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
                    // Only one cell can match the selection, so leaving the inner loop is enough.
                    // No other cell in the outer loop can draw.
                    break;
                }
            }
        }
    }

    static void equipReplaceCtrl(int equIndex) {
        switch (equIndex) {
            case 1://装备
                final short[] temp = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
                // Index 5 of the item record equal to 1 marks an item already worn. Such items can
                // be neither equipped nor sold.
                if (temp[5] == 1) {
                    GCanvas.setInfo(new String[]{"不能装备已在使用的装备"}, true);
                    return;
                }
                Sprite f = Engine.sprite[Engine.spriteIndex];
                // The equip step runs in two stages inside one call. With isIn set, the item is
                // first checked against the current sprite and its slot type is stored. isIn is
                // then cleared so the block below runs at once. If the check fails, isIn stays
                // true and nothing is equipped.
                if (isIn) {
                    if (Engine.canUseEqu(Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])), f)) {
                        equipIndex = Engine.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])).type;
                        selectEqu = true;
                        isIn = false;
                    }
                }
                // When entered with isIn already false, the equipIndex stored earlier is used as
                // is. Slot types outside 0..3 skip the icon bookkeeping but are still passed to
                // Engine.equip.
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
                    // Equip before getFighterVaule so the stats are recomputed with the new item
                    // in place. isIn is then reset so the next call validates again.
                    Engine.equip(f, equipIndex, Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
                    f.getFighterVaule();
                    isIn = true;
                    GCanvas.setInfo(new String[]{"装备成功！"}, false);
                }
                break;
            case 2:
                // Case 2 only switches the list state. Case 3 switches to state 37 after the
                // worn-item check.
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
        // At most three entries are filled: the name, then either the next level only, the current
        // and next levels, or the current level plus a maximum notice. The result is trimmed to
        // the count actually used.
        String[] p_Infos = new String[5];
        int p_num = 0;
        byte dj = (byte) Engine.sprite[Engine.spriteIndex].passiveSkill[1][p_index];
        String p_name = Engine.ps[p_index].name;
        p_Infos[p_num] = p_name;
        // Skills 0 to 3 show plain values. Later indexes append a percent sign.
        if (p_index < 4) {//前四个 加 点
            // Level 0 is tested before the maximum, so a skill whose level_max is 0 still shows
            // its next level.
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
        // The buffer holds 10 entries. The longest case, a middle level, fills 7: the name plus up
        // to three current and three next lines. Each line appears only when its coefficient is
        // positive.
        String[] i_Infos = new String[10];
        int i_num = 0;
        String i_name;
        byte dj = (byte) Engine.sprite[Engine.spriteIndex].initiativeSkill[1][i_Idex];
        i_name = Engine.is[i_Idex].name;
        i_Infos[i_num] = i_name;
        // At level 0 only the next level is shown, from the Up coefficients. At the maximum only
        // the current level is shown, from the Base coefficients.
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
        // Adding 10 to the layer keeps the info panel above the wheel icons.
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
            // Bounds are tested in screen space, so the map offset is removed first. As above, the
            // later check of each pair takes precedence.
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
        // rotateIndex cycles from 1 to 180, so the angle runs from 2 to 360 degrees. The passive
        // wheel reads the same counter negated and does not advance it. It therefore
        // counter-rotates at the same speed and must be drawn after this method in each frame.
        i_degrees[0] = rotateIndex * 2;
        Tools.addImage(16, 35, x, y, (byte) 4, (byte) 0, lev, i_degrees);
        ratateSpace = 70;
        for (int i = 0; i < offSetXY.length; i++) {
            // The skill icons sit at 45, 135, 225 and 315 degrees on a radius of 70. Index i also
            // selects Engine.is[i] and initiativeSkill[1][i], so offSetXY must not be longer than
            // those arrays.
            offSetXY[i] = Tools.getDegreesXYOfSpace(i * 90 + 45, ratateSpace);
            Tools.addImage(16, 34, offSetXY[i][0] + x, offSetXY[i][1] + y, (byte) 4, (byte) 0, lev);
            // A level above 0 draws the normal icon. Unlearned skills use the overload that takes
            // true.
            if (hero.initiativeSkill[1][i] > 0) {
                Tools.addImage(14, i + 1, offSetXY[i][0] + x, offSetXY[i][1] + y, (byte) 4, (byte) 0, lev);
            } else {
                Tools.addImage(14, i + 1, x + offSetXY[i][0], y + offSetXY[i][1], true, (byte) 4, (byte) 0, lev);
            }
            Tools.addNum(Engine.is[i].level_max, 11, 83, offSetXY[i][0] + x + 4, offSetXY[i][1] + y + 18, 10, 1, (byte) 2, lev);
            Tools.addImage(11, 69, offSetXY[i][0] + x + 1, offSetXY[i][1] + y + 18, 69, 0, 4, 7, (byte) 8, (byte) 0, lev);
            Tools.addNum(hero.initiativeSkill[1][i], 11, 83, offSetXY[i][0] + x - 5, offSetXY[i][1] + y + 18, 10, 0, (byte) 8, lev);
            // These are 44x44 hit rectangles in screen coordinates, with the map offset
            // subtracted. They are rebuilt every frame from the current layout.
            initiativeArray[i] = new int[]{offSetXY[i][0] + x - 22 - Map.setOffX, offSetXY[i][1] + y - 22 - Map.setOffY, offSetXY[i][0] + x + 22 - Map.setOffX, offSetXY[i][1] + y + 22 - Map.setOffY};
        }
        // An index outside the wheel, such as -1, draws neither the highlight nor the info panel.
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
            // The passive slots are spaced 45 degrees apart on a radius of 75, starting at 360.
            // Their hit rectangles below are 40x40.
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

        // A set flag selects the second 46 px frame of the button image.
        Tools.addImage(16, 0, x - 200, y + 128, initiativeFlag ? 46 : 0, 0, 46, 47, (byte) 4, (byte) 0, lev);
        Tools.addImage(16, 1, x + 200, y + 128, passivityFlag ? 46 : 0, 0, 46, 47, (byte) 4, (byte) 0, lev);

    }

    static void setRoleModleStatus() {
        if (heroIndex == 0) {
            // The preview animation starts only when the role is idle in state 0 and the first
            // skill tab is open. A running animation is therefore never restarted. Selections
            // outside 0..3 leave the state unchanged.
            if (skillTotalIndex == 0 && role1.curStates == 0) {
                switch (skillSelectIndex) {
                    case 0:
                        role1.setStates(20);
                        break;
                    case 1:
                        role1.setStates(4);
                        break;
                    case 2:
                        role1.setStates(6);
                        break;
                    case 3:
                        role1.setStates(23);
                        break;
                }
            }
        } else {
            if (skillTotalIndex == 0 && role2.curStates == 0) {
                switch (skillSelectIndex) {
                    case 0:
                        role2.setStates(20);
                        break;
                    case 1:
                        role2.setStates(4);
                        break;
                    case 2:
                        role2.setStates(6);
                        break;
                    case 3:
                        role2.setStates(23);
                        break;
                }
            }
        }
    }
}
