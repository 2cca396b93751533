package com.sg.teltato;
import java.util.Vector;

public class UI {
	
	static int dy;
	/** 物品条的位置 */
	static int itemY;
	/**物品条在物品栏的Y位置 */
	static int itemDY;
	/**选择的物品的索引  */
	static int itemSelectIndex;
	/**选中的已穿戴装备栏位索引 */
	static int onEquipIndex;
	static int lastitemSelectIndex;
	static int itemTotalIndex;
	static int lastitemTotalIndex;
	static Vector item;
	/** 物品栏中物品的总数 */
	static int goodsLen;
	static int goodsLen2;
	static int num;
	static boolean goodsFlag;
	static boolean goodsFlag2;
	static int[]moveDXY;
	/** 拖动装备时用于确定装备图片 X,Y坐标 */
	static int[]moveEquXY;
	static boolean moveEquXYflag;
	/** 触摸物品类时效果标志 */
	static boolean isSellFlag;
	static boolean onEquipFlag;
	static int onEquipType;
	static boolean isUseOrUpdateFlag;
	static boolean isUseOrUpdateFlag2;
	static int divice;
	/** 卖物品的时候用于和itemMove替换，以便物品条不动 */
	static boolean isSell;
	/** 穿戴物品的时候用于和itemMove替换，以便物品条不动 */
	static boolean isUseOrUpdate;
	
	static byte[]typeMotion;
	static int[][]itemCtrlArr;
	static byte itemListSt;
	static int[]itemEquipArray;
	static int[][]unEquipArr;
	static boolean []equFlag;
	static int increaceItemY;
	static boolean isItemComplete;
	static int equipRectX;
	static int equipRectY;
	static byte[][] tempType;
	static int[][] boxArray;
	static boolean isBox;
	static byte maxChar;
	static boolean preBoxUseFlag;

	/** 物品类，开始点击物品条时 */
	static void itemPressed(int[] pos) {
		// 触摸其他控件使这个标志为false，以便这此控件不影响原面板
		onEquipFlag = false;

		// In box mode the three box buttons replace the sell and use buttons; boxArray[0] and
		// boxArray[1] differ only in isUseOrUpdateFlag2.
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
		// The sell and use checks above must run before this reset, because they test the drag
		// state left by the previous gesture.
		moveEquXYflag = false;
		
		for (int i = 0; i < 3; i++) {
			if (comparePosition(itemCtrlArr[i], pos) && (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
				itemY = 119;
				itemDY = 0;
				goodsFlag = true;
				// Switching category resets selection and scroll; goodsFlag2 and isItemComplete
				// mark that the list must be rebuilt when the category changed.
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
					GCanvas.sound.playMusicFromSoundPool(2);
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
				// Each cell is 45 wide and 44 high, starting at (187, 123).
				if (comparePosition(new int[] { j * 45 + 187, i * 44 + 123, j * 45 + 232,
						i * 44 + 167}, pos)
						&& (!isSell) && (!isUseOrUpdate) && (!moveEquXYflag)) {
					GCanvas.isLongPress = true;
					int temp1 = Math.abs(itemDY) / 44;
					lastitemSelectIndex = itemSelectIndex;
					// This adds the rows scrolled past; for example, itemDY -88 skips 2 rows, so
					// row 0, column 1 gives index 11.
					itemSelectIndex = i * 5 + j + temp1 * 5;
					onEquipIndex = -1;
					// Once this is set, the remaining checks in this press, including the
					// worn-equipment slots below, are skipped.
					moveEquXYflag = true;
					moveDXY[0] = pos[0];
					moveDXY[1] = pos[1];
					equipRectX = 65;
					equipRectY = 0;
					// 播放声音
					try {
						GCanvas.sound.playMusicFromSoundPool(2);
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
					GCanvas.sound.playMusicFromSoundPool(2);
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
			// temp2 is the number of rows up to the selection, rounded up, for example index 7
			// gives 2.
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
			// itemListSt selects which pending dialog handles this release; any other value just
			// closes the sell state.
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

			// This clears the previous selection so the same release cannot also be taken as a
			// second tap that equips the item.
			lastitemSelectIndex = -1;
		}

		if (comparePosition(isBox ? boxArray[2] : itemCtrlArr[4], pos) && (!isSell) && (!isUseOrUpdate)
				&& (!moveEquXYflag)) {
			try {
				if (itemTotalIndex != 2) {
					GCanvas.sound.playMusicFromSoundPool(7);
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
					case 1:
						if (Engine.getItemName(Engine
								.getItemObj((Engine.getItem(Engine.getEquipList(tempType
										[itemTotalIndex])[itemSelectIndex])))).equals("阿尔纳圣剑")) {
							isSell = false;
						} else {
							equipReplaceCtrl(3);
						}
						break;

					case 4:
						boxCtrl(3);
						break;
					}
				}
			}
		}
		// This must be true before the second-tap equip and box-use checks below.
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
				GCanvas.sound.playMusicFromSoundPool(7);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 只对道具有效
			if (itemTotalIndex == 0 && isCanSee()) {
				// Only entries flagged 1 in itemEquipArray are used.
				if (itemEquipArray[itemSelectIndex] == 1) {
					Engine.useItem(Engine.getItem(Engine.getItemList(0)[itemSelectIndex]),
							Engine.sprite[Engine.spriteIndex]);
				}
				isItemComplete = false;
				// Using an item can change the count, so the list is refreshed when the two totals
				// differ.
				if (goodsLen2 != goodsLen) { // 在使用道具中，物品的个数有可能改变
					goodsFlag = true;
				}
			}
			// 只对装备Type起作用
			if (itemTotalIndex == 1 && isCanSee()) {
				isUseOrUpdate = true;
				itemListSt = 0;
				switch (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1])) {
				case 1:
					equipReplaceCtrl(2);
					break;

				case 4:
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
			case 1:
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
			// A release left of x 180 falls outside the item grid, which starts at x 187, so a
			// dragged equipment item dropped there is worn.
			if ((moveEquXYflag) && !isSell && !isUseOrUpdate && pos[0] < 180
					&& Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1]) == 1) {
				GCanvas.sound.playMusicFromSoundPool(5);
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
		// The selection counts as visible only when it falls in the 15 cells now on screen and is
		// below goodsLen.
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
			if (goodsLen <= 15) { } else {
				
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
				// This stores the current finger position so the next move adds only its own
				// delta.
				dy = pos[1];  
				if (itemY <= 119) {
					itemY = 119;
				}
				if (itemY >= 199) {
					itemY = 199;
				}
			}
		} else {
			// A move outside the bar ends the bar drag.
			dy = 0;
		}

		// 装备随着手指移动而移动
		if (isCanSee() && moveEquXYflag)
			if (Math.abs(pos[0] - moveDXY[0]) > 10 || Math.abs(pos[1] - moveDXY[1]) > 10) {

				try {
					if (Engine.getType((Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]))[1]) == 1) {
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
		// Snap the list offset to a whole row when the finger lifts.
		int model3 = itemDY % 44;
		
		// Java's % keeps the sign of itemDY, so model3 is 0 or negative here and the offset snaps
		// to a whole 44-pixel row; for example -100 becomes -88 (remainder -12), while -120
		// becomes -132 (remainder -32 is at least half a row).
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
		// After snapping, itemDY is a multiple of 44, so with divice 1 the open range (-44, 0)
		// holds no value and the (divice - 1) divisor below is never reached at zero.
		if (divice != 0)
			if (itemDY > -divice * 88 + 44 && itemDY < 0) {
				if (divice > 0) {
					// This maps the list offset back onto the 80-pixel bar track (119 to 199); for
					// example, divice 2 and itemDY -88 give 119 + 7040 / 132 = 172.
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
		// Indexes outside the table give an empty label.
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
			
			// num is a shared static counter; both info methods are synchronized on the class, so
			// they cannot clobber it at the same time.
			num = 0;
			// The buffer holds the name plus at most nine optional lines, so 11 slots are enough.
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
				

				// profession 0 and 1 each restrict the item to one hero; any other value is shared
				// by both.
				if (e.profession == 0) {
					suoshu = "男主角专用";
				} else if(e.profession == 1){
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

			// Only the filled leading slots are copied, so the result has no trailing nulls.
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
		// An empty slot returns a one-element array whose entry is null.
		if (sprite.itemData[pos] != null) {
			Equipment e = Engine.getEquObj(sprite.itemData[pos]);
			String name = e.name;
			short[] ss = sprite.itemData[pos];
			
			if (e.profession == 0) {
				suoshu = "男主角专用";
			} else if(e.profession == 1) {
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
}
