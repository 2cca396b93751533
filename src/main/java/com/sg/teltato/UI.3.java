package com.sg.teltato;

/**
 * 系统UI类
 *
 */
public class UI {
	static String[] formInfo;
	static boolean freeBagFlag;
	static byte[] storeMotion;

	static boolean isSmsMove;
	static int smsDx;
	static int smsDx2;
	static int paySelectCount;
	static int smsIncreaseX;
	static int smsIndex;
	static int[] payMoneyArray;
	static String[] smsIntroduce;
	static int[] smsPos;

	static void smsShopDraw(int sX, int sY, short id) {
		int clip_w = 460;
		int clip_x = 240;
		for (int i = 0; i < 16; i++) {
			float scaleF = 1f;
			{
				int tempi = clip_x + smsIncreaseX + i * 100;
				if (tempi > clip_x) {
					// Scale falls linearly with distance from the centre x 240 and reaches 0 at
					// 380 px: a card 190 px away draws at 0.5. It is clamped just above 0 so the
					// scale is never zero.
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
			// At rest, the first and second neighbours are nudged 10 px, in opposite directions on
			// each side.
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
			// The layer value 100 * scale + id is recomputed identically for restoreClip, so each
			// clip is paired with its own images.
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
		// Snaps the strip to the nearest card, rounding half up: -460 gives remainder 60, so it
		// moves to -500 and index 5; -430 moves to -400 and index 4. Card i is centred when
		// smsIncreaseX equals -100 * i.
		int tempIndex = Math.abs(smsIncreaseX) % 100;
		byte tempIndex2 = (byte) (Math.abs(smsIncreaseX) / 100);
		if (tempIndex >= 50) {
			smsIncreaseX += tempIndex;
			smsIncreaseX -= 100;
			tempIndex2++;
		} else {
			smsIncreaseX += tempIndex;
		}
		// When the snapped card changes, the tap count goes back to 1, so swiping never counts
		// toward a purchase.
		if (smsIndex != tempIndex2) {
			paySelectCount = 1;
		}
		smsIndex = tempIndex2;
		// Wraps between index 10 and index 2, which show the same item (10 % 8 == 2 % 8), so the
		// jump is not visible. The strip stays within -1000..-200.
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
			// A tap counts only if the release is inside the pay area and within 5 px of the press
			// x stored in smsDx2; longer moves are drags.
			if (comparePosition(payMoneyArray, pos)
					&& Math.abs(pos[0] - smsDx2) < 5) {
				GCanvas.sound.playMusicFromSoundPool(4);
				paySelectCount++;
			}
			smsDx = 0;
			smsDxEnd();
			// The purchase fires when paySelectCount reaches 2, and the count is reset to 1 after
			// firing.
			if (paySelectCount >= 2) {
				paySelectCount = 1;
				GCanvas.sound.playMusicFromSoundPool(7);

				// The 16 cards are two copies of 8 items, so the item is smsIndex % 8. A send
				// returns early, which skips the gift button and the freeBagFlag reset.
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
						// Levelling is refused at level 999 and at level_max. Every path in this
						// case returns, including the two refusals.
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

			// This is the same rectangle in which smsShopCtrl sets freeBagFlag to show the pressed
			// button frame.
			if (comparePosition(new int[] { 282, 240, 482, 300 }, pos)) {
				GCanvas.sound.playMusicFromSoundPool(7);

				if (Engine.checkGift()) {
					System.out.println("GCanvas.payMoney:"+GCanvas.payMoney);
					for(int i=0;i<GCanvas.getFlag.length;i++){
						// Grants only the first unclaimed tier whose getItems threshold payMoney
						// meets, then breaks, so each tap claims at most one tier. getFlag marks
						// that tier as claimed.
						if(GCanvas.getFlag[i] == 0 && GCanvas.payMoney >= GCanvas.getItems[i]){
							switch(i){
							case 0:
								Engine.addToBag(0, 0, 10, false, false);
								Engine.addToBag(0, 4, 10, false, false);
								formInfo = new String[] { "获得"+Engine.consum[0].name, "获得"+Engine.consum[4].name,};					
								GCanvas.setST((byte) 67);
								break;
							case 1:
								Engine.addToBag(1, 2, 1, false, true);
								Engine.addToBag(1, 7, 1, false, true);
								formInfo = new String[] { "获得"+Engine.equip[2].name, "获得"+Engine.equip[7].name,};					
								GCanvas.setST((byte) 67);
								break;
							case 2:
								Engine.addToBag(3, 3, 1, false, false);
								Engine.addToBag(3, 2, 1, false, false);
								formInfo = new String[] { "获得"+Engine.gem[3].name, "获得"+Engine.gem[2].name,};					
								GCanvas.setST((byte) 67);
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
					GCanvas.setST((byte) 67);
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
			// Adds the finger delta since the last event, with the same wrap as smsDxEnd. Leaving
			// smsPos ends the drag and snaps.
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

		// During frames 0..23 of each 50-frame cycle, alpha steps from 95 up to 255. After that it
		// holds at 205, while image 22 rises 4 px per frame, up to 100 px by frame 49.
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
		// The same image is drawn again 68 px left with the last argument 1, making the pair.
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
		// Shifts the badge 11 px right per extra level digit. f.modle selects its 34 px wide
		// frame.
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
				float a =(float) ((min * 100)/1f/max);
				String abc = String.valueOf(a);
				String strs [] = abc.trim().split("\\.");
				int temp = Integer.parseInt(strs[0]);
				int temp2 = Integer.parseInt(strs[1].substring(0, 1));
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

			// The bar width is min * 144 / max, skipped when max is 0: hp 50 of 200 draws 36 px.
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
		// Values other than 0 and 1 draw nothing.
		switch (a) {
		case 0:
			drawRoleModle(x, y, role1);
			break;
		case 1:
			drawRoleModle(x, y, role2);
			break;
		}
	}
	static Sprite role1, role2;

}
