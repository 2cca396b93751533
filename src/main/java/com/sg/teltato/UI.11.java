package com.sg.teltato;

/**
 * Touch-driven shop screen: a 3 by 5 item grid with three tabs and a scroll track, plus a buy
 * confirmation dialog that has a quantity counter only on tab 0.
 */
public class UI {
	static boolean isItemComplete;
	static int increaceItemY;

	static short[][] canBuyItem;
	static byte buyST;
	static int[][] buyItemArr;
	static int buyItemY;
	static int buyDy;
	static boolean buyItemFlag;
	static int buyItemDY;
	static int buyDivice;
	static int buySelectIndex;
	static int buyTotalIndex;
	static int totalPrice;
	static int price;
	static int priceRate;
	static int buyLen;
	static boolean isShowBuyInfo;
	static int buyNum;
	static boolean isBuyFlag;
	static byte drawSelectFlag;
	static int[][] conSellArr;
	static int itemType;
	static int buyIncreaceItemY;
	static int num1;

	/**
	 * 该方法是购买时候的方法
	 */
	static void buyReleased(int[] pos) {
		buyDy = 0;
		buyIncreaceItemY = 0;
		isBuyFlag = false;
		// While state 54 is active, releases leave the list and scroll position alone.
		if (buyST != 54) {
			buyItemDYend();
			if (comparePosition(buyItemArr[4], pos) && buyST == 61) {
				// A release over the buy button only opens the confirmation (state 54) while in
				// state 61 and with a selection inside the list.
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
				// Dragging only scrolls when the items overflow the 15 cells of the visible 3 by 5
				// grid.
				if (buyLen > 15) {
					if (buyItemY >= 119 && buyItemY <= 199) {
						increaceItemY += (pos[1] - buyDy);
						buyItemY += (pos[1] - buyDy);
						if (buyItemDY >= -buyDivice * 88 + 44 && buyItemDY <= 0) {
							// Dragging buyItemY moves the list offset the opposite way, scaled up.
							// With buyDivice 3, a 10 px drag upward changes buyItemDY by
							// 10*132*2/80 = 33.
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
							GCanvas.sound.playMusicFromSoundPool(2);
							buyItemY = 119;
							buyItemDY = 0;
							buyItemFlag = true;
							buyTotalIndex = i;
							// Switching tab resets the scroll and clears the selection.
							buySelectIndex = -1;
						}
					}
					if (comparePosition(buyItemArr[3], pos)) {
						buyDy = pos[1];
					}

					if (comparePosition(buyItemArr[4], pos)) {
						GCanvas.sound.playMusicFromSoundPool(7);
						isBuyFlag = true;
					}

					for (int i = 0; i < 3; i++) {
						for (int j = 0; j < 5; j++) {
							// Cells are 45 px wide and 44 px tall, with the top-left cell starting
							// at (187, 123).
							if (comparePosition(new int[] { 187 + j * 45, 123 + i * 44, 232 + j * 45, 167 + i * 44 },
									pos)) {
								GCanvas.sound.playMusicFromSoundPool(2);
								// temp is the number of whole rows scrolled past. With buyItemDY
								// at -88, a tap on row 0, column 1 selects index 11.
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
		// Snaps the list offset to the nearest whole row of 44 px. Java's % keeps the sign, so an
		// offset of -30 gives a remainder of -30 and rounds to -44, while -10 rounds to 0.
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
		// The offset stays in [-buyDivice*88+44, 0], which is [-220, 0] when buyDivice is 3.
		// Reaching either end pins buyItemY to the matching end of its 119..199 track.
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
				// Maps the offset back onto the 80 px track. With buyDivice 3, an offset of -132
				// gives 119 + 132*80/264 = 159.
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
			// On tab 0 the selection index runs through canBuyItem[0], [1] and [2] back to back,
			// looked up as item types 0, 3 and 4. With lengths 4, 3 and 2, index 5 maps to
			// canBuyItem[1][1].
			if (buySelectIndex < canBuyItem[0].length) {
				price = Engine.getItemPrice(Engine.getItemObj(0, canBuyItem[0][buySelectIndex]));
				name = Engine.getItemName(Engine.getItemObj(0, canBuyItem[0][buySelectIndex]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length) {
				price = Engine.getItemPrice(Engine.getItemObj(3,
						canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				name = Engine.getItemName(Engine.getItemObj(3, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length) {
				price = Engine.getItemPrice(Engine.getItemObj(4,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				name = Engine.getItemName(Engine.getItemObj(4,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));

			}
			// buySureCtrl charges the totalPrice computed here, so the amount charged is the one
			// from the last time the dialog was drawn.
			totalPrice = buyNum * price;
			break;
		case 1:
			if (buySelectIndex < canBuyItem[3].length) {
				Equipment e = (Equipment) Engine.getItemObj(1, canBuyItem[3][buySelectIndex]);
				name = e.name;
				price = e.price;
				totalPrice = buyNum * price;
			}
			break;
		case 2:
			if (buySelectIndex < canBuyItem[4].length) {
				Equipment e = (Equipment) Engine.getItemObj(1, canBuyItem[4][buySelectIndex]);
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
			// Only tab 0 shows the quantity arrows and count.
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
			// The pressed arrow is shown for one draw only, then the flag clears.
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
		// Button 0 confirms, 1 cancels, 2 lowers and 3 raises the count. Where buttons overlap,
		// the later one in conSellArr wins.
		switch (key) {
		case -4:
			GCanvas.sound.playMusicFromSoundPool(0);
			if (buyTotalIndex == 0) {
				++buyNum;
				drawSelectFlag = 2;
			}
			break;
		case -3:
			GCanvas.sound.playMusicFromSoundPool(0);
			if (buyTotalIndex == 0 && buyNum > 1) {
				--buyNum;
				drawSelectFlag = 1;
			}
			break;
		case -2:
			GCanvas.sound.playMusicFromSoundPool(1);
			buyNum = 1;
			buyST = 61;
			break;
		case -1:
			if (Engine.money < totalPrice) {
				GCanvas.sound.playMusicFromSoundPool(3);
				if (Engine.bigGameRank != 0 && Message.canSendAgian(8)) {
					GCanvas.me.msg.toSendState(8);
					// Leaving here skips the reset below, so the dialog stays open while the
					// message is sent.
					break;
				}
			} else {
				GCanvas.sound.playMusicFromSoundPool(6);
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
					// The equipment tabs add a single item.
					short[] temp = Engine.creatItem(1, canBuyItem[3][buySelectIndex], 1,false);
					Engine.bag.addElement(temp);
					break;
				case 2:
					temp = Engine.creatItem(1, canBuyItem[4][buySelectIndex], 1);
					temp[3] = 0;
					Engine.bag.addElement(temp);
					break;
				}
				// Money is taken only after the item has been put in the bag.
				Engine.getMoney(-totalPrice);
			}
			// Every other confirm outcome, including too little money when no message is sent,
			// closes the dialog with the count back at 1.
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
		
		GCanvas.setST((byte) 52);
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
				name = Engine.getItemName(Engine.getItemObj(0, canBuyItem[0][buySelectIndex]));
				info = Engine.getItemInfo(Engine.getItemObj(0, canBuyItem[0][buySelectIndex]));
				price = Engine.getItemPrice(Engine.getItemObj(0, canBuyItem[0][buySelectIndex]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length) {
				name = Engine.getItemName(Engine.getItemObj(3, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				info = Engine.getItemInfo(Engine.getItemObj(3, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
				price = Engine.getItemPrice(Engine.getItemObj(3, canBuyItem[1][buySelectIndex - canBuyItem[0].length]));
			} else if (buySelectIndex < canBuyItem[0].length + canBuyItem[1].length + canBuyItem[2].length) {
				name = Engine.getItemName(Engine.getItemObj(4,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				info = Engine.getItemInfo(Engine.getItemObj(4,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
				price = Engine.getItemPrice(Engine.getItemObj(4,
						canBuyItem[2][buySelectIndex - canBuyItem[0].length - canBuyItem[1].length]));
			}
			break;
		case 1:
			if (buySelectIndex < canBuyItem[3].length) {
				Equipment e = (Equipment) (Engine.getItemObj(1, canBuyItem[3][buySelectIndex]));
				name = e.name;
				info = "需要等级" + (int) e.level;
				price = e.price;
				if (e.profession == 0) {
					suoshu = "男主角专用";
				} else if (e.profession == 1) {
					suoshu = "女主角专用";
				} else {
					suoshu = "男女主角通用";
				}

				if (e.attack > 0) {
					atk = "攻击+" + (int) e.attack;
				}
				if (e.defense > 0) {
					def = "防御+" + (int) e.defense;
				}
				if (e.critical > 0) {
					cri = "暴击+" + (int) e.critical;
				}
				if (e.luck > 0) {
					luck = "幸运+" + (int) e.luck;
				}
				if (e.hp > 0) {
					hpMax = "生命永久提高+" + (int) e.hp;
				}
				if (e.mp > 0) {
					mpMax = "魔法永久提高+" + (int) e.mp;
				}
			}
			break;
		case 2:
			if (buySelectIndex < canBuyItem[4].length) {
				Equipment e = (Equipment) (Engine.getItemObj(1, canBuyItem[4][buySelectIndex]));
				name = e.name;
				info = "需要等级" + (int) e.level;
				price = e.price;
				if (e.profession == 0) {
					suoshu = "男主角专用";
				} else if (e.profession == 1) {
					suoshu = "女主角专用";
				} else {
					suoshu = "男女主角通用";
				}

				if (e.attack > 0) {
					atk = "攻击+" + (int) e.attack;
				}
				if (e.defense > 0) {
					def = "防御+" + (int) e.defense;
				}
				if (e.critical > 0) {
					cri = "暴击+" + (int) e.critical;
				}
				if (e.luck > 0) {
					luck = "幸运+" + (int) e.luck;
				}
				if (e.hp > 0) {
					hpMax = "生命永久提高+" + (int) e.hp;
				}
				if (e.mp > 0) {
					mpMax = "魔法永久提高+" + (int) e.mp;
				}
			}
			break;
		}
		if (name != null) {
			// num1 holds the index of the last filled slot and must be 0 on entry. The name goes
			// into slot 0 without advancing it. At most 10 lines are written into the 15 slots.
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
		// This reset lets the next call start again at slot 0.
		num1 = 0;
		return aa;
	}
	

	static void buyInfoRectDraw(short lev) {
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				// buyItemFlag is set on a tab switch in buyPressed, and while it is set no tooltip
				// is drawn.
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
								// A lone line sizes the box to its text, at 20 px per character
								// plus one.
								width = (info[0].length() + 1) * 20;
								height = 40;
							}
							if (buyTotalIndex == 0) {
								info = splitLongString(info, 10);
							} else {
								info = splitLongString(info, 11);
							}

							if (info.length > 3) {
								// Each line past the third makes the box 21 px taller.
								height += (info.length - 3) * 21;
							}

							// The box moves to the left of the cell when it would pass x 480, and
							// upward when it would pass y 280.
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
					// Only the column loop ends here; the remaining rows are still checked.
					break;
				}
			}
		} 
	}
}
