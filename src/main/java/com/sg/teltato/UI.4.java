package com.sg.teltato;

public class UI {

	static int divice;
	static int dy;

	static int lastitemTotalIndex;
	static int itemTotalIndex;
	static int itemSelectIndex;
	static int goodsLen;
	static byte heroIndex;

	static boolean goodsFlag;
	static boolean isSell;
	static boolean isUseOrUpdate;
	static boolean isSellFlag;
	static boolean isUseOrUpdateFlag;
	static boolean isUseOrUpdateFlag2;

	static int[] itemIconArray;
	static int[] itemNumArray;
	static int[] itemEquipArray;
	static short[] itemEquipIconArray;
	static byte[][] tempType;

	static byte itemListSt;

	static boolean onEquipFlag;
	static int onEquipIndex;
	static int onEquipType;
	static int[] finalEquipedIndex;
	static boolean[] equFlag;

	static void itemDraw(short lev) {
		if (goodsFlag) {
			goodsFlag = false;
		}
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (int i = 0; i < 4; i++) {
			// Four equipment slots in a 2 by 2 grid, 103 pixels apart across and 95 down.
			Tools.addImage(16, 34, i % 2 * 103 + 21 + x, i / 2 * 95 + 101 + y,
					(byte) 0, (byte) 0, lev);
			Tools.addImage(16, 21, i % 2 * 103 + 31 + x, i / 2 * 95 + 111 + y,
					i * 23, 0, 23, 23, (byte) 0, (byte) 0, lev);
			if (equFlag[i]) {
				// Icon 35 uses its own image rather than a cell of the 40-pixel icon strip.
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
			// The selected tab takes its frame from x 0 of the sheet, the others from the next
			// frame.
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
		// The scroll thumb switches frame when dy is non-zero.
		if (dy != 0)
			temp = 19;
		else
			temp = 0;
		Tools.addImage(16, 33, x + 427, itemY + y, temp, 0, 19, 54, (byte) 0,
				(byte) 0, lev);
		// Tab 2 and an empty list show no use button. Tab 2 shows no sell button either.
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
					// A box (type 4) gets two action buttons, shifted to make room beside the sell
					// button. Equipment (type 1) gets one. A failed lookup is printed and leaves
					// these buttons undrawn.
					if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[1])[itemSelectIndex])[1]) == 4) {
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
					} else if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[1])[itemSelectIndex])[1]) == 1) {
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
		// Clips to the list panel so rows shifted by itemDY are cut at its edges.
		Tools.addClip(x + 175, y + 120, 282, 134, lev);
		if (divice <= 0) {
			for (int i = 0; i < 3; i++) {
				for (int j = 0; j < 5; j++) {
					Tools.addImage(16, 41, j * 45 + 187 + x, i * 44 + 123 + y,
							(byte) 0, (byte) 0, lev);
				}
			}
		} else {
			// The list is drawn only after runItemList has rebuilt the arrays for the current tab,
			// so arrays built for another tab are not shown.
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
		// The replace view is only for equipment (type 1) and stays hidden during a long press.
		// Lookup errors skip it silently.
		if (moveEquXYflag && !GCanvas.isLongPress) {
			if (itemSelectIndex < goodsLen && itemSelectIndex >= 0) {
				try {
					if (Engine.getType(Engine.getItem(Engine.getEquipList(tempType[itemTotalIndex])[itemSelectIndex])[1]) == 1) {
						equipReplaceDraw(lev);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	static int goodsLen2;
	static boolean goodsFlag2;
	static int model;
	static boolean isBox;

	static void infoRectDraw(short lev) {
		String[] info;
		int add;
		int aIndex;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 5; j++) {
				if (!goodsFlag2) {
					// Rows scrolled past, at 44 pixels a row. With itemDY of -88, add is 2 and the
					// top-left cell is item 10.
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
								// A single line gets a box 20 pixels per character plus one. 4
								// characters give 100 by 40.
								rectW = ((info[0].length() + 1) * 20);
								rectH = 40;
							}
							if (itemTotalIndex > 0) {
								info = splitLongString(info, 10);
							} else {
								info = splitLongString(info, 10);
							}
							if (info.length > 3) {
								// Each line past the third adds 21 pixels, the same spacing the
								// lines are drawn with below.
								rectH += (info.length - 3) * 21;
							}

							// Moves the box to the left of the cell when it would pass 480 on the
							// right. It is lifted when it would pass 280 at the bottom.
							if (rectX + rectW > 480) {
								rectX -= (rectW + 45);
							}

							if (rectY + rectH > 280) {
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

				// Bounds here are measured relative to the screen offset.
				if (rectX + rectW - Map.setOffX > 480) {
					rectX -= (rectW + 45);
				}

				if (rectY + rectH - Map.setOffY > 280) {
					rectY -= (rectH - 44);
				}
				// Drawn at lev + 10 so the box sits above the equipment slots and the item list.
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

	/**
	 * Cuts a string into pieces of splitStep characters, the last one holding the remainder. With
	 * 13 characters and a step of 10, div is 2 and the pieces are 10 and 3 long. A string no
	 * longer than the step, or a step of zero or less, comes back as a one-element array.
	 */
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

	/**
	 * Sizes the result by counting pieces first, so this count must match what the single-string
	 * split returns for each entry. A null array gives null.
	 */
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
				if (mol > 0)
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
				// While goodsFlag2 is set only the empty cell frames are drawn.
				if (goodsFlag2)
					break;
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
						// In this tab itemNumArray holds a kind, not a count: 1 for equipment and
						// 2 for a box, as set in runItemList.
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

								// Equipment not marked "E" gets a side marker. The frame at 0
								// shows when the hero can use it and it adds properties. The frame
								// at 14 shows when its level is above the hero's, or its
								// profession matches neither 2 nor heroIndex.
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
								if (profession == 2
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
			// Each page is 3 rows of 5 cells, 15 items. 16 items give model 1 and divice 2. With 0
			// items divice is 0, and itemDraw then draws only empty cells.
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
				// Type 0 items are marked 1 and type 3 items 2. Any other type keeps 0 and gets no
				// icon in itemListDraw.
				if (Engine.getType(Engine.getItem(temp[n])[1]) == 0) {
					itemEquipArray[n] = 1;
				} else if (Engine.getType(Engine.getItem(temp[n])[1]) == 3) {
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
				if (Engine.getType(Engine.getItem(temp3[n])[1]) == 1) {
					itemNumArray[n] = 1;
					itemEquipArray[n] = Engine.getItem(temp3[n])[5];
				} else if (Engine.getType(Engine.getItem(temp3[n])[1]) == 4) {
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
			// This tab fills no itemEquipArray, and itemListDraw does not read it for this tab.
			for (int n = 0; n < goodsLen; n++) {
				itemIconArray[n] = Engine.consum[Engine.getItemListIcon(2)[n]].icon;
				itemNumArray[n] = Engine.getItemListNum(2)[n];
			}
			break;
		}


		isItemComplete = true;

	}

	static boolean moveEquXYflag;
	static boolean isItemComplete;


	static int itemDY;
	static int itemY;


}
