package com.sg.teltato;

public class UI {
		static int itemSelectIndex;
		static int itemTotalIndex;
		static byte[][] tempType;
		static boolean changeFlag;
		static byte updateMoveIndex;
		static byte updateMoveXXIndex;
		static int[] updateMove;
		static int[] updateMove2;
		static int[] updatePosition;

		static void updateDraw() {
			int _x,_y = Map.setOffY + 40;
			// Slide-in phase, one updateMove entry per frame. The table must reach half the screen
			// width before running out, and the byte index allows at most 127 entries.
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
			// Slide-out phase. Once updateMove2 reaches the screen width, the counters reset, the
			// level-up is applied and the panel is not drawn that frame.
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
					GCanvas.setST((byte) 7);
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

			// Each row shows the current value on the left and the value after the level-up on the
			// right, taken from level+1 and proAdd, because levelUp only runs once the panel
			// closes.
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
		static boolean quitFlag;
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
		static String[] formInfo;
		static void toInfoFrom(String str) {
			formInfo = Variable.splitString(str, "/");
			GCanvas.setST((byte) 51);
		}
		static byte formIndex;
		static int updateMoveX;
		static int updateMoveXX;
		static void infoFormDraw(int lev) {
			// A null formInfo means there is nothing to show.
			if (formInfo == null || "".equals(formInfo)) {
				return;
			}
			int _rx=Map.setOffX,_ry = Map.setOffY;
			// formIndex climbs to 5 and holds there while shown. On quit it advances to 12, so
			// achMove needs at least 12 entries.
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
					// Returns to state 59 only when that was the previous state; otherwise it goes
					// to state 7. The tap area goes back to the default box.
					if(GCanvas.lastStatus==59){
						GCanvas.setST((byte) 59);
					}else {
						GCanvas.setST((byte) 7);
					}
					updatePosition = new int[] { 136, 89, 346, 259 };
					Engine.finish();
					return;
				} else if (formIndex < 12) {
					_rx = achMove[formIndex];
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
			// Each character past 10 on the longest line widens the box by 18 px, and each line
			// past 7 makes it 22 px taller. For example, 14 characters and 9 lines give addX 72
			// and addY 44.
			if(wid>10){
				addX+=(wid-10)*18;
			}
			if(formInfo.length>7){
				addY+=(formInfo.length-7)*22;
			}
			// The tap area grows by the same amounts as the box.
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
		static boolean achQuit;
		static short[] achMove;
		static void getAchDraw(int lev) {
			int _rx=Map.setOffX+240,_ry = Map.setOffY;
			// Same slide pattern as infoFormDraw, driven by achMoveIndex.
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
					
					GCanvas.setST((byte) 7);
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
		
		static byte achMoveIndex;
		static byte getAchCurIndex;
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
		
		
		static int miniMapAddY;
		static void miniMapDraw() {
			int _rx = Map.setOffX + Map.screenWidth / 2;
			int _ry = Map.setOffY;
			int tempCos = 0;
			// Counts the rows that hold at least one cell of 0 or more. Each row past 2 adds 44 px
			// of height, split evenly above and below, so 4 rows give 88.
			for (int i = 0; i < Data.value1Max; i++) {
				for (int j = 0; j < Data.value2Max; j++) {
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
			// Keeps the close icon's y no lower than screenHeight-16.
			if(_ry+ Map.screenHeight * 3 / 4 - 25+miniMapAddY/2+20>Map.screenHeight-16){
				Tools.addImage(14, 28, _rx + Map.screenWidth / 4 - 25, Map.screenHeight-16, (byte) 4, (byte) 0, 10000);
			}else {
				Tools.addImage(14, 28, _rx + Map.screenWidth / 4 - 25, _ry+ Map.screenHeight * 3 / 4 - 25+miniMapAddY/2+20,
						(byte) 4, (byte) 0, 10000);
			}
			Tools.addPane2(_rx - Map.screenWidth / 4 - 8, _ry+20 + Map.screenHeight / 4 - 8 - miniMapAddY/ 2,256,176+miniMapAddY,
					(short) 10000);
			
			for (int i = 0; i < Data.value1Max; i++) {
				for (int j = 0; j < Data.value2Max; j++) {
					switch (Engine.rankMiniMap[i][j]) {
					case -5:
						// Cells are 44 px apart. Columns wrap after 5 (j%5) and rows after 6
						// (i%6).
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
					
					// Values of 0 or more index rankOpen and miniMap; the negative codes are
					// handled by the switch above.
					if (Engine.rankMiniMap[i][j] > -1) {
						boolean tempIsPass = Engine.rankOpen[Engine.rankMiniMap[i][j]];
						byte tempMiniType = Engine.miniMap[Engine.rankMiniMap[i][j]].type;
						
						switch (tempMiniType) {
						case 0:
						case 1:
							// The source x picks a frame: 30 px further for a passed cell, plus 60
							// px per type.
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
						

						// Marks the current rank with a fixed frame plus a frame that alternates
						// with gameTime; heroIndex 0 selects a different sheet.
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
			// This hit box moves down by half of miniMapAddY, as the close icon does.
			if (comparePosition(new int[] { 310, miniMapAddY / 2 + 190 + 20, 360, miniMapAddY / 2 + 240 + 20 },i)) {
				try {
					GCanvas.sound.playMusicFromSoundPool(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				GCanvas.setST((byte) 7);
			}
		}
		
		static int totalPrice;
	 static void conSellDraw(short lev){ 
		 	int _rx=Map.setOffX+240;
		 	int _ry =Map.setOffY+160;
		 	// An item sells for a quarter of its price, rounded down by integer division: a price
		 	// of 30 gives 7 each.
		 	int price = Engine.getItemPrice(Engine.getItemObj(Engine.getItem(Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex])))/4;
		 	String tempName=Engine.getItemName(Engine.getItemObj(Engine.getItem(Engine.getItemList(tempType[itemTotalIndex])[itemSelectIndex])));
		 	Tools.addPane(_rx - 125, _ry - 90, 250, 180,lev);
		 	Tools.addMask(_rx - 125+7,_ry -90+7,236,166,0x44144e48,lev);
			Tools.addImage(16, 39, _rx - 92, _ry + 68,(byte) 4, (byte) 0, lev);
			Tools.addImage(16, 38, _rx + 95, _ry + 68,(byte) 4, (byte) 0, lev);
			
			// Stored so that conSellCtrl can pay it out on confirm, so the amount paid is whatever
			// the last drawn frame computed.
			totalPrice = conSellNum * price;
			drawInput(_rx,Map.setOffY, conSellNum, totalPrice,lev);
			Tools.addImage(14, 19, _rx - 50, _ry + 40,(byte) 4, (byte) 0, lev);
			Tools.addColorString("卖出", _rx, _ry - 55, (byte) 3,0xff6600cc, 0xff15bbfe,lev, 20);
			Tools.addString(tempName, _rx, _ry - 20,(byte) 3, 0xff28d4ce, lev,16);
			drawSelectKey(_rx,Map.setOffY, lev);
			}
	 
	 static short conSellNum;
	 static int[][]  conSellArr;
	 static void conSellCtrl(int[] i) {
			int key = 0;
			int tempType=Engine.getType(Engine.getItem(Engine.getItemList(UI.tempType[itemTotalIndex])[itemSelectIndex])[1]);
			for (int j = 0; j < conSellArr.length; j++) {
				if (comparePosition(conSellArr[j], i)) {
					// Maps button j to key -(j+1), so the first four entries of conSellArr are
					// confirm, cancel, minus and plus. If the touch falls inside several boxes,
					// the last one wins.
					key = -j-1;
				}
			}
			switch (key) {
			case -4:
				// The sound call shares the try with the counter change, so if the sound throws,
				// the count stays unchanged.
				try {
					GCanvas.sound.playMusicFromSoundPool(0);
					// The count is capped at the number owned and, in the -3 case below, never
					// drops under 1.
					if (conSellNum < Engine.getItemListNum(UI.tempType[itemTotalIndex])[itemSelectIndex]) {
						conSellNum += 1;
						drawSelectFlag = 2;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -3:
				try {
					GCanvas.sound.playMusicFromSoundPool(0);
					if (conSellNum > 1) {
						conSellNum -= 1;
						drawSelectFlag = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -2:
				try {
					GCanvas.sound.playMusicFromSoundPool(1);
					conSellNum=1;
					isSell = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case -1:
				// Drops the items, refreshes the list and pays out in that order; if any step
				// throws, the later steps are skipped.
				try {
					GCanvas.sound.playMusicFromSoundPool(6);
					Engine.dropItem(Engine.getItemList(UI.tempType[itemTotalIndex])[itemSelectIndex], conSellNum);
					// tempType here is the int item type declared at the top of this method, which
					// hides the static tempType array; only the UI.tempType references reach the
					// array.
					Engine.setDefaultItem(tempType);
					isSell = false;
					Engine.getMoney(totalPrice);
					conSellNum=1;
					isItemComplete = false;
					// goodsFlag is raised only when goodsLen2 differs from goodsLen.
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
		  static byte drawSelectFlag;
		  static boolean isSell;
		  static boolean isItemComplete;
	  static int disCharCol;
	  
	  static int goodsLen;
	  static int goodsLen2;
	  static boolean goodsFlag;
	 static byte heroIndex;
}
