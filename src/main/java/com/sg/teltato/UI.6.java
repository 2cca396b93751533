package com.sg.teltato;

public class UI {
	
	static int boxIndex;
	static int count;
	static int finalGet;
	static int price;
	static int[][] conSellArr;
	static byte getIcon;

	static int[] moveEquXY;
	static int equipIndex;

	static byte[] boxMotion;
	static String[] dis;
	private static byte gmBoxOffY;
	static int goodsLen;
	static int goodsLen2;
	static boolean goodsFlag;
	static int lastitemSelectIndex;
	static byte itemListSt;
	static byte[][] tempType;
	static boolean isItemComplete;
	static String finalName;
	static boolean isSell;
	static boolean isUseOrUpdate;
	static boolean preBoxUseFlag;
	static int ctrl;
	static int itemTotalIndex;
	static int itemSelectIndex;

	static void itemInfoCtrl(int key) {
	}

	static void boxDraw() {
		int x = Map.setOffX + Map.screenWidth / 2;
		// The box list is centred vertically in a 320 px high area: (320 - rows * row height) / 2.
		int y = Map.setOffY + (320 - boxMotion.length * gmBoxOffY) / 2;
		Tools.addMask(x - 93, y + 19, 186, 151, 0xbb000000, 10000);
		Tools.addRect(x - 93, y + 19, 186, 151, false, (byte) 0, 0xfff29f00,
				10000);
		// Unselected rows use frame 74. The selected row is drawn afterwards with frame 75, so it
		// appears on top.
		for (int i = 0; i < boxMotion.length; i++) {
			if (i != boxIndex) {
				Tools.addImage(11, 74, x - 107 + 74 + 33, y + 30 + gmBoxOffY * i,
						(byte) 3, (byte) 0, 10000);
			}
		}
		Tools.addImage(11, 75, x - 107 + 74 + 33, y + 30 + gmBoxOffY * boxIndex,
				(byte) 3, (byte) 0, 10000);
		// These four label slices are 32x17 cuts from image 0 and are drawn whatever the length of
		// boxMotion.
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 0, 0, 0,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 1, 0, 17,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 2, 0, 51,
				32, 17, (byte) 3, (byte) 0, 10000);
		Tools.addImage(11, 0, x - 107 + 74 + 33, y + 35 + gmBoxOffY * 3, 0, 68,
				32, 17, (byte) 3, (byte) 0, 10000);
	}

	/**
	 * Only indexes 1 to 3 change itemListSt; any other value leaves it as it was.
	 */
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
		// The panels are centred on (240, 160) plus the map offset. The mask is inset 7 px on each
		// side: 250 - 14 = 236 and 180 - 14 = 166.
		Tools.addPane(x - 125, y - 90, 250, 180, lev);
		Tools.addMask(x - 125 + 7, y - 90 + 7, 236, 166, 0x44144e48, lev);
		Tools.addImage(16, 39, x - 92, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, x + 95, y + 68, (byte) 4, (byte) 0, lev);
		// count rises by one on every draw. While it is below 100, the reward kind and item are
		// re-rolled each frame, so the icon cycles. From 100 on they stay fixed, and that is what
		// boxUseCtrl grants.
		short[] temp = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);

		if (count < 100) {
			// ctrl is 0 for a consumable and 1 for equipment. The same value is the item type
			// passed to getItemObj and addToBag, so the two branches must keep that numbering.
			ctrl = Tools.nextInt(0, 1);// 获得随机战利品种类
			switch (ctrl) {
			case 0:
				// temp[4] of the box item selects its Engine.box entry, so each box upgrade
				// changes which loot table is rolled.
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
					.getItemName(Engine.getItemObj(0, finalGet));
			getIcon = Engine
					.getItemIcon(Engine.getItemObj(0, finalGet));
			Tools.addImage(11, 47, x, y - 50, getIcon * 40, 0, 40, 40,
					(byte) 4, (byte) 0, lev);// 药品种类
			break;
		case 1:
			finalName = Engine.getItemName(Engine.getItemObj(1, finalGet));
			getIcon = Engine.getItemIcon(Engine.getItemObj(1, finalGet));
			Tools.addImage(11, 48, x, y - 50, getIcon * 40, 0, 40, 40,
					(byte) 4, (byte) 0, lev);// 装备种类
			break;
		}
		// The bar fills in proportion to count over 150 px, e.g. count 50 gives 50 * 150 / 100 =
		// 75 px, and it stays at the full 150 once the roll has settled.
		if (count < 100) {
			Tools.addRect(x - 75, y - 5, count * 150 / 100, 15, true, (byte) 2,
					0xff0000ff, lev);
		} else {
			Tools.addRect(x - 75, y - 5, 150, 15, true, (byte) 2, 0xff0000ff,
					lev);
		}
		Tools.addString(finalName, x, y + 20, (byte) 4, 0xff28d4ce, lev, 20);
	}

	/**
	 * conSellArr[0] is the confirm area and conSellArr[1] the cancel area, and both are tested on
	 * the same touch. An exception is printed and swallowed, which leaves any flags not yet
	 * cleared unchanged.
	 */
	static void boxUseCtrl(int[] pos) {
		try {
			// Buttons are ignored until the roll has settled, so the granted item always matches
			// the one last drawn.
			if (count >= 100) {
				if (comparePosition(conSellArr[0], pos)) {// 确定
					GCanvas.sound.playMusicFromSoundPool(4);
					// The reward is added before the box is dropped. Resetting count to 0 makes
					// the next opening start a fresh roll.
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
					// Clearing both flags closes the box-opening panel; lastitemSelectIndex -1
					// drops the previous selection.
					lastitemSelectIndex = -1;
					isUseOrUpdate = false;
					preBoxUseFlag = false;
				}
				if (comparePosition(conSellArr[1], pos)) {
					GCanvas.sound.playMusicFromSoundPool(1);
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
				GCanvas.sound.playMusicFromSoundPool(4);
			}
			boxCtrl(1);
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(1);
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
		// The sell price is the item price divided by 4 with integer division, e.g. 90 gives 22.
		// It is stored in the field because isDropCtrl pays this value, so this draw must run for
		// the current selection before confirming.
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
				GCanvas.sound.playMusicFromSoundPool(6);
				// The item is removed before setDefaultItem, and only then is the stored price
				// paid out.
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
				GCanvas.sound.playMusicFromSoundPool(1);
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
				GCanvas.sound.playMusicFromSoundPool(4);
				short temp[] = Engine
						.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
				Box box = Engine.getBoxObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				// The box level shown is temp[4] + box.icon + 1, and upgrades stop once temp[4] +
				// box.icon reaches gemNumMax. For example, with temp[4] 1, icon 2 and gemNumMax 4,
				// the panel shows 3/4 and level 4, and one more upgrade is allowed.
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
						// The increment is made on the array getItem returns, and one gem of type
						// 4 is consumed per level. That is the same count that was checked just
						// above and shown in boxUpgradeDraw.
						temp[4]++;
						Engine.dropItem(3, 4, 1);
						GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5347\u7ea7\u6210\u529f\uff01" }, false);
					};
				isUseOrUpdate = false;
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(1);
				isUseOrUpdate = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int key = 0;
		switch (key) {// 键盘事件
		case -7:
			GCanvas.setST((byte) 31);
			break;
		case -6:
		case -5:
			short temp[] = Engine
					.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
			Box box = Engine.getBoxObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				if (temp[4] +box.icon >= box.gemNumMax) {
					GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5df2\u5347\u7ea7\u5230\u6700\u5927\u7b49\u7ea7\uff0c\u4e0d\u80fd\u518d\u5347\uff01" }, true);
					GCanvas.setST((byte) 31);

					break;
				}
				if (Engine.getItemNum(0, 3, 4) == 0) {
					GCanvas.setInfo(new String[] { "\u5b9d\u77f3\u4e0d\u8db3\uff0c\u8bf7\u5230\u5546\u57ce\u8d2d\u4e70\u5b9d\u77f3\uff01" }, true);
					GCanvas.setST((byte) 31);
					break;
				}
				if (temp[4] +box.icon < box.gemNumMax) {
					temp[4]++;
					Engine.dropItem(3,4, 1);
					GCanvas.setInfo(new String[] { "\u5b9d\u7bb1\u5347\u7ea7\u6210\u529f\uff01" }, false);
					GCanvas.setST((byte) 31);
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
		// An empty equipment slot clears dis instead of keeping the previous description.
		if (temp == null) {
			dis = null;
		} else {
			dis = getItemDis(temp);
		}
	}

	static void equipRacticeDisDraw(String[] disArr, int x, int y, short lev) { // 显示装备修炼信息
		// Rows are placed 22 px apart, starting at y.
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
		// Every gem type fills the same four rows: stock of that gem, gems set against the cap,
		// the current stat including temp[4] gems, and the gain per gem.
		case 0: // att
			Gem gem = (Gem) Engine.getItemObj(3, gemType);
			int equTotalAtk = equip.getAttack(temp[3], temp[4]);
			int addAtk = gem.attackPer;
			racArray[0] = "\u6709\u653b\u51fb\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u653b\u51fb\u4e3a" + equTotalAtk;
			racArray[3] = "\u653b\u51fb+" + addAtk + "%";
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 1: // defense
			Gem gem1 = (Gem) Engine.getItemObj(3, gemType);
			int equTotalDef = equip.getDefense(temp[3], temp[4]);
			int addDef = gem1.defense;
			racArray[0] = "\u6709\u9632\u5fa1\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u9632\u5fa1\u4e3a" + equTotalDef;
			racArray[3] = "\u9632\u5fa1+" + addDef;
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 2: // critical
			Gem gem2 = (Gem) Engine.getItemObj(3, gemType);
			int equTotalCri = equip.getCritical(temp[3], temp[4]);
			int addCri = gem2.critical;
			racArray[0] = "\u6709\u66b4\u51fb\u4e4b\u77f3" + num + "\u4e2a";
			racArray[1] = "\u5df2\u9576\u5d4c\u5b9d\u77f3" + temp[4] + "/" + gemMaxNum;
			racArray[2] = "\u5f53\u524d\u66b4\u51fb\u4e3a" + equTotalCri;
			racArray[3] = "\u66b4\u51fb+" + addCri;
			equipRacticeDisDraw(racArray, x, y, lev);
			break;
		case 3: // luck
			Gem gem3 = (Gem) Engine.getItemObj(3, gemType);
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
				GCanvas.sound.playMusicFromSoundPool(4);
				Equipment equip = Engine
						.getEquObj(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]));
				short temp[] = Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex]);
				// The gem supply is checked before the level cap, so with no gems the player sees
				// the shortage message even on a maxed item.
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
					// An equipped item is unequipped and then re-equipped with the updated temp,
					// and the fighter values are recomputed, so the sprite's stats include the new
					// gem. The unequip must come first.
					if (temp[5] == 1) {// 如果该装备已装备。。则需改装备参数
						Sprite sprite = Engine.sprite[Engine.spriteIndex];
						int type = equip.type;
						Engine.unEquip(sprite, type);
                        Engine.equip(sprite, type, temp);
						sprite.getFighterVaule();
					}
				}
				// Any change to the bag or item data clears isItemComplete.
				isItemComplete = false;
				isUseOrUpdate = false;
			}
			if (comparePosition(conSellArr[1], pos)) {// 取消
				GCanvas.sound.playMusicFromSoundPool(1);
				isUseOrUpdate = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void equipReplaceDraw(short lev) {
		// The icon is always looked up in tempType[1], and the image is drawn at the current drag
		// position in moveEquXY.
		int icon = Engine.equip[Engine.getEquipListIcon(tempType[1])[itemSelectIndex]].icon;
		Tools.addImage(11, 48, moveEquXY[0], moveEquXY[1], icon * 40, 0, 40, 40, (byte) 0, (byte) 0, lev);// 添加移动装备
		equipRectDraw(moveEquXY[0], moveEquXY[1], lev);
	}

}
