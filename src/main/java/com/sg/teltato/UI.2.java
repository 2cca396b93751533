package com.sg.teltato;

public class UI
{
	/**
	 * Both start at 30, the first tab of the middle menu.
	 */
	static byte lastProStatus = 30, gameProStatus = 30;
	public static int proIndex = 0;
	static int[] midMotion;
	static Sprite role1;
	static Sprite role2;

	static int achieveDY;
	static int achieveSelectIndex;
	static int achieveY;
	static int dy;
	static int goodsLen2;
	static int increaceAchieveY;
	static boolean initiativeFlag;
	static int initiativeIndex;
	static boolean isShowSkillInfo;
	static int itemDY;
	static int itemSelectIndex;
	static int itemTotalIndex;
	static int itemY;
	static int lastitemSelectIndex;
	static int lastitemTotalIndex;
	static int motionIndex;
	static boolean passivityFlag;
	static int passivityIndex;
	static int skillRectX;
	static int skillRectY;
	static int strListOff;
	static boolean goodsFlag;
	static boolean isSell;
	static boolean isUseOrUpdate;
	static int onEquipIndex;
	static boolean moveEquXYflag;
	static boolean isItemComplete;
	static int sysSetupIndex;
	static int sysButtonIndex;
	static int sysButtonIndex2;
	static boolean sureToMenu;

	static int alfIndex;
	static boolean isMidMenuMotionOver;
	static int[][] midMenuArr;
	static int[][] shop;
	static byte storeMotionIndex;
	static int shopIndex;
	static byte shopST;
	public static final int[][] recordPos;

	/**
	 * Keeps a selection and a scroll window inside a list: mIndex[0] is held below mIndex[2], and
	 * mIndex[1] + mIndex[3] is held at or below mIndex[2]. With mIndex[2] = 5, mIndex[3] = 3 and
	 * mIndex[1] = 4, mIndex[1] becomes 2. An empty list (mIndex[2] = 0) sets both to 0.
	 */
	public static void resetIndex(int[] mIndex)
	{
		if (mIndex[0] >= mIndex[2])
		{
			mIndex[0] = Math.max(0, mIndex[2] - 1);
		}
		if (mIndex[1] + mIndex[3] > mIndex[2])
		{
			mIndex[1] = Math.max(0, mIndex[2] - mIndex[3]);
		}
	}

	/**
	 * Statuses 30 and 35 have no init step; only 31 to 34 reset their own scroll and selection
	 * state here.
	 */
	public static void setProST(byte st)
	{
		proIndex = 0;
		lastProStatus = gameProStatus;
		gameProStatus = st;
		GCanvas.confirmKey = false;
		strListOff = 0;
		switch (gameProStatus)
		{
			case 31://items
				initItem();
				break;
			case 32://skill
				initSkill();
				break;
			case 33:
				initAchieve();
				break;
			case 34://system
				initSystem();
				break;
		}
	}

	static void initItem()
	{
		itemTotalIndex = 0;
		lastitemTotalIndex = 0;
		lastitemSelectIndex = 0;
		itemSelectIndex = -1;
		onEquipIndex = -1;
		itemY = 119;
		dy = 0;
		itemDY = 0;
		goodsLen2 = -1;
		goodsFlag = true;
		isItemComplete = false;
	}

	static void initSkill()
	{
		initiativeIndex = -1;
		passivityIndex = -1;
		initiativeFlag = false;
		passivityFlag = false;
		isShowSkillInfo = false;
		skillRectX = 0;
		skillRectY = -24;
	}

	static void initAchieve()
	{
		increaceAchieveY = 0;
		achieveSelectIndex = -1;
		achieveDY = 0;
		achieveY = 101;
	}

	static void initSystem()
	{
		sysSetupIndex = -1;
		sysButtonIndex = -1;
		sysButtonIndex2 = -1;
		sureToMenu = false;
	}

	static void midMenuDraw()
	{
		// Fade-in ramp: +20 per frame, plus 4 more for each threshold passed after adding. From 0
		// the alpha runs 20, 44, 68, 92, 120, 148, 176, 208, 240, then 260, which is clamped to
		// 255.
		if (alfIndex < 255)
		{
			alfIndex += 20;
			if (alfIndex > 32)
			{
				alfIndex += 4;
			}
			if (alfIndex > 113)
			{
				alfIndex += 4;
			}
			if (alfIndex > 176)
			{
				alfIndex += 4;
			}
		}
		// alfIndex indexes Graphics.alfArray, so it must never pass 255. isMidMenuMotionOver is
		// cleared once the fade is complete.
		if (alfIndex >= 255)
		{
			alfIndex = 255;
			isMidMenuMotionOver = false;
		}
		// The menu starts sliding only near the end of the fade. motionIndex stops at the last
		// midMotion entry, which is what the input handlers wait for.
		if (alfIndex >= 240)
		{
			if (motionIndex < midMotion.length - 1)
			{
				motionIndex++;
			}
		}
		Tools.addImage(15, 0, Map.setOffX, Map.setOffY, Graphics.alfArray[alfIndex], (byte) 0, (byte) 0, 10000);
		GCanvas.me.drawFireStar(10000);
		if (motionIndex > 0)
		{
			// sprite of the current hero
			Sprite focusSprite = Engine.sprite[Engine.spriteIndex];
			for (int i = 0; i < 5; i++)
			{
				// The tab for the current status uses the left half of each strip (source x 0).
				// The others use the right half and sit their label 4 px lower. Status 35 is
				// outside 0..4, so no tab is highlighted for it.
				if (i == gameProStatus - 30)
				{
					Tools.addImage(16, 27, i * 84 + 5 + Map.setOffX, midMotion[motionIndex] + 2 + Map.setOffY, 0, 0, 82, 56, (byte) 0, (byte) 0, 10000);
					Tools.addImage(16, i + 28, i * 84 + 22 + Map.setOffX, midMotion[motionIndex] + 18 + Map.setOffY, 0, 0, 49, 24, (byte) 0, (byte) 0, 10000);
				}
				else
				{
					Tools.addImage(16, 27, i * 84 + 5 + Map.setOffX, midMotion[motionIndex] + 2 + Map.setOffY, 82, 0, 82, 56, (byte) 0, (byte) 0, 10000);
					Tools.addImage(16, i + 28, i * 84 + 22 + Map.setOffX, midMotion[motionIndex] + 22 + Map.setOffY, 49, 0, 49, 24, (byte) 0, (byte) 0, 10000);
				}
			}
			drawFameWork(Map.setOffX, midMotion[motionIndex] + Map.setOffY, (short) 10000);
			switch (gameProStatus)
			{
				case 30:
					drawMMHero(focusSprite, Map.setOffX - 8, midMotion[motionIndex] + Map.setOffY, (short) 10000);
					propDraw(focusSprite, Map.setOffX - 14, midMotion[motionIndex] + Map.setOffY, (short) 10000);
					break;
				case 31:
					drawMMHero(focusSprite, Map.setOffX, Map.setOffY, (short) 10000);
					itemDraw((short) 10000);
					break;
				case 32:
					skillDraw((short) 10000);
					break;
				case 33:
					achieveDraw((short) 10000);
					break;
				case 34:
					systemDraw((short) 10000);
					break;
			}
		}
	}

	/**
	 * Input is ignored until the slide-in has reached the last midMotion entry. A tap on a tab
	 * both switches the status and, in the same call, is passed to the new tab's press handler
	 * below.
	 */
	static void midMenuCtrl(int[] pos, int key)
	{
		if (motionIndex == midMotion.length - 1)
		{
			for (byte i = 0; i < midMenuArr.length; i++)
			{
				if (comparePosition(midMenuArr[i], pos) && !isSell && !isUseOrUpdate && !moveEquXYflag)
				{
					// midMenuArr entry i maps to status i + 30, so entry 5 is status 35. Tabs
					// cannot be switched while isSell, isUseOrUpdate or moveEquXYflag is set.
					byte proStatus = Byte.valueOf(Integer.toString(i + 30));
					setProST(proStatus);
					try
					{
						if (i == 5)
						{
							GCanvas.sound.playMusicFromSoundPool(3);
						}
						else
						{
							GCanvas.sound.playMusicFromSoundPool(2);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			switch (gameProStatus)
			{
				case 31:
					itemPressed(pos);
					break;
				case 32:
					skillPressed(pos);
					break;
				case 33:
					achievePressed(pos);
					break;
				case 34:
					systemPressed(pos, true);
					break;
				case 35:
					GCanvas.isReturn = true;
					Engine.me.sourceManager((byte) 10, (byte) 7);
					break;
			}
		}
	}

	/**
	 * Only a 13-wide vertical bar or a 13-high horizontal bar is drawn; any other size draws
	 * nothing. Three slices: 12 px cap, an 11 px strip stretched, and an end cap. For sh = 100 the
	 * strip scales by 76 / 11 and covers sy+12 to sy+88.
	 */
	static void drawScrollBG(int sx, int sy, int sw, int sh, short lev)
	{
		if (sw < 13 || sh < 13)
		{
			return;
		}

		if (sw == 13)
		{
			Tools.addImage(15, 4, sx, sy, 0, 0, 13, 12, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx, sy + 12, 0, 1, 13, 11, 1.0F, (sh - 24) / 1.0F / 11.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx, sy + sh - 12, 0, 1, 13, 12, (byte) 0, (byte) 0, lev);
		}
		else if (sh == 13)
		{
			Tools.addImage(15, 4, sx, sy, 0, 0, 12, 13, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx + 12, sy, 1, 0, 11, 13, (sw - 24) / 1.0F / 11.0F, 1.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(15, 4, sx + sw - 12, sy, 1, 0, 12, 13, (byte) 0, (byte) 0, lev);
		}
	}

	/**
	 * Nine-slice border without a center, taken from a 60x23 source: 5 px corners, a 50 px edge
	 * strip and a 13 px side strip. For w = 110 the edges scale by 100 / 50 = 2. w and h below 10
	 * give negative scales.
	 */
	public static void selectBox(int path, int id, int x, int y, int w, int h, short lev)
	{
		Tools.addImage(path, id, x, y, 0, 0, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y, 55, 0, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x, y + h - 5, 0, 18, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y + h - 5, 55, 18, 5, 5, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + 5, y, 5, 0, 50, 5, (w - 10) / 1.0F / 50.0F, 1.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + 5, y + h - 5, 5, 18, 50, 5, (w - 10) / 1.0F / 50.0F, 1.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x, y + 5, 0, 5, 5, 13, 1.0F, (h - 10) / 1.0F / 13.0F, (byte) 0, (byte) 0, lev);
		Tools.addImage(path, id, x + w - 5, y + 5, 55, 5, 5, 13, 1.0F, (h - 10) / 1.0F / 13.0F, (byte) 0, (byte) 0, lev);
	}

	/**
	 * Both sides must exceed 48 for the 10 px corner border. Otherwise the whole 48x48 image is
	 * scaled by w/48 and h/48.
	 */
	public static void selectBox2(int x, int y, int w, int h, short lev)
	{
		if (h > 48 && w > 48)
		{
			Tools.addImage(18, 19, x, y, 0, 0, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y, 38, 0, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x, y + h - 10, 0, 38, 10, 10, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y + h - 10, 38, 38, 10, 10, (byte) 0, (byte) 0, lev);

			Tools.addImage(18, 19, x + 10, y, 10, 0, 28, 10, (w - 20) / 1.0F / 28.0F, 1.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + 10, y + h - 10, 10, 38, 28, 10, (w - 20) / 1.0F / 28.0F, 1.0F, (byte) 0, (byte) 0, lev);

			Tools.addImage(18, 19, x, y + 10, 0, 10, 10, 28, 1.0F, (h - 20) / 1.0F / 28.0F, (byte) 0, (byte) 0, lev);
			Tools.addImage(18, 19, x + w - 10, y + 10, 38, 10, 10, 28, 1.0F, (h - 20) / 1.0F / 28.0F, (byte) 0, (byte) 0, lev);
		}
		else
		{
			for (int i = 0; i < 4; i++)
			{
				Tools.addImage(18, 19, x, y, w / 1.0F / 48.0F, h / 1.0F / 48.0F, (byte) 0, (byte) 0, lev);
			}
		}
	}

	static void drawFameWork(int px, int py, short lev)
	{
		Tools.addImage(15, 1, px + 435, py + 29, (byte) 1, (byte) 0, lev);
		// up-left
		Tools.addImage(14, 16, px, py + 60, (byte) 0, (byte) 0, lev);
		// up-right
		Tools.addImage(14, 17, px + 480, py + 60, (byte) 6, (byte) 0, lev);
		// down-left
		Tools.addImage(14, 18, px, py + 320, (byte) 2, (byte) 0, lev);
		// down-right
		Tools.addImage(14, 18, px + 480, py + 320, (byte) 8, (byte) 1, lev);
		for (int i = 0; i < 3; i++)
		{
			Tools.addImage(14, 21, px + 75 + i * 100, py + 320, (byte) 2, (byte) 0, lev);
		}
		// The last bottom strip is cut to 30 px and the last top strip to 74 px so that both end
		// at the corner pieces.
		Tools.addImage(14, 21, px + 75 + 300, py + 320, 0, 0, 30, 11, (byte) 2, (byte) 0, lev);

		for (int i = 0; i < 2; i++)
		{
			Tools.addImage(14, 20, px + 131 + i * 100, py + 60, (byte) 0, (byte) 0, lev);
		}
		Tools.addImage(14, 20, px + 331, py + 60, 0, 0, 74, 11, (byte) 0, (byte) 0, lev);

		Tools.addImage(14, 22, px, py + 99, (byte) 0, (byte) 0, lev);
		Tools.addImage(14, 22, px, py + 99 + 65, 0, 0, 9, 59, (byte) 0, (byte) 0, lev);
		Tools.addImage(14, 22, px + 480, py + 99 + 41, (byte) 6, (byte) 0, lev);
		Tools.addImage(14, 22, px + 480, py + 99 + 106, 0, 0, 9, 18, (byte) 6, (byte) 0, lev);

		Tools.addImage(14, 19, px + 5, py + 63, (byte) 0, (byte) 0, lev);
		Tools.addNum(Engine.money, 15, 12, px + 35, py + 70, 10, 0, (byte) 0, lev);
	}

	static void setRolesStop()
	{
		role1.setStates(0);
		role2.setStates(0);
	}

	static void shopDraw(short lev)
	{
		int x = Map.setOffX, y = Map.setOffY;

		if (alfIndex < 255)
		{
			alfIndex += 20;
			if (alfIndex > 32)
			{
				alfIndex += 4;
			}
			if (alfIndex > 113)
			{
				alfIndex += 4;
			}
			if (alfIndex > 176)
			{
				alfIndex += 4;
			}
		}
		if (alfIndex >= 255)
		{
			alfIndex = 255;
		}
		if (alfIndex >= 240)
		{
			if (motionIndex < midMotion.length - 1)
			{
				motionIndex++;
			}
		}

		// 背景
		Tools.addImage(15, 0, x + 240, y + 160, Graphics.alfArray[alfIndex], (byte) 4, (byte) 0, lev);

		GCanvas.me.drawFireStar(lev);
		y += midMotion[motionIndex];

		if (motionIndex > 0)
		{
			drawFameWork(x, y, lev);
			// The first shop tab is a 4-frame animation in a 2x2 grid of 98x56 cells: frame % 2
			// picks the column and frame / 2 picks the row. It advances only while that tab is
			// open.
			if (storeMotionIndex >= 4)
			{
				storeMotionIndex = 0;
			}
			for (int i = 0; i < 3; i++)
			{

				// Tab i stands for shopST 60 + i. For i = 1 and 2, i / 2 is 0 or 1, which picks
				// the x step of 90 and the label image 29 or 30.
				if (i == 0)
				{
					Tools.addImage(17, 35, x + 5 + 8, y + 2, storeMotionIndex % 2 * 98, storeMotionIndex / 2 * 56, 98, 56, shopST == i + 60 ? 0xff000000 : 0x88000000, (byte) 0, (byte) 0, lev);
				}
				else
				{
					Tools.addImage(17, 28, x + 5 + 115 + i / 2 * 90, y + 2, shopST == i + 60 ? 0 : 82, 0, 82, 56, (byte) 0, (byte) 0, lev);
					Tools.addImage(17, i / 2 + 29, x + 5 + 155 + i / 2 * 90, y + 2 + 28, shopST == i + 60 ? 0 : 49, 0, 49, 24, (byte) 4, (byte) 0, lev);
				}
			}
			if (shopST == 60)
			{
				storeMotionIndex++;
			}
			Sprite focusSprite = Engine.sprite[Engine.spriteIndex];
			switch (shopST)
			{
				case 60:
					smsShopDraw(x, y, lev);
					break;
				case 61:
					drawMMHero(focusSprite, x, y, lev);
					buyDraw(x, y, lev);
					break;
				case 62:
					materialExDraw(lev);
					break;
			}
		}
	}

	static void setShopST(byte st)
	{
		shopST = st;
		switch (shopST)
		{
			case 60:
				initSmsShop();
				break;
			case 61:
				initBuy();
				break;
			case 62:
				initMaterialex();
				break;
		}
	}

	static int smsIncreaseX, smsIndex;
	static int buyItemY, buyItemDY;
	static boolean buyItemFlag;
	static int buyDy, buyTotalIndex, buySelectIndex;
	static byte buyST;
	static int paySelectCount;

	static void initSmsShop()
	{
		smsIncreaseX = -200;
		smsIndex = 2;
		paySelectCount = 1;
	}

	static void initBuy()
	{
		buyItemY = 119;
		buyItemDY = 0;
		buyItemFlag = true;
		buyTotalIndex = 0;
		buySelectIndex = -1;
		buyST = 61;
	}

	static int materialY;

	static void initMaterialex()
	{
		materialY = 101;
	}

	static void shopReleased(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			int key = 0;
			try
			{
				for (int i = 0; i < shop.length; i++)
				{
					// Shop taps are ignored while buyDy is nonzero or buyST is 54.
					if (comparePosition(shop[i], pos) && buyDy == 0 && buyST != 54)
					{
						GCanvas.sound.playMusicFromSoundPool(2);
						shopIndex = i;
						key = -5;
					}
				}

				// Return acts on release only if GCanvas.isReturn was set. Clearing it keeps one
				// release from returning twice.
				if (comparePosition(midMenuArr[5], pos) && buyDy == 0 && buyST != 54 && GCanvas.isReturn)
				{
					GCanvas.sound.playMusicFromSoundPool(3);
					key = -7;
					GCanvas.isReturn = false;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			switch (key)
			{
				case -5:
					switch (shopIndex)
					{
						case 0:
							setShopST((byte) 60);
							break;
						case 1:
							setShopST((byte) 61);
							break;
						case 2:
							// When Message.canSendAgian(2) is true, the third tab opens the send
							// state instead of the material exchange.
							if (Message.canSendAgian(2))
							{
								GCanvas.me.msg.toSendState(2);
							}
							else
							{
								setShopST((byte) 62);
							}
							break;
					}
					break;
				case -7:
					shopIndex = 0;
					Engine.me.sourceManager((byte) 15, (byte) 7);
					break;
			}
			// The same position is then passed to the handler of the open tab, which may be the
			// one just selected.
			switch (shopST)
			{
				case 60:
					smsShopReleased(pos);
					break;
				case 61:
					buyReleased(pos);
					break;
				case 62:
					materialExReleased(pos);
					break;
			}
		}
	}

	static void shopMove(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			switch (shopST)
			{
				case 60:
					smsShopMove(pos);
					break;
				case 61:
					buyMove(pos);
					break;
				case 62:
					materialExMove(pos);
					break;
			}
		}
	}

	static void shopCtrl(int[] pos)
	{
		if (motionIndex == midMotion.length - 1)
		{
			switch (shopST)
			{
				case 60:
					smsShopCtrl(pos);
					break;
				case 61:
					buyPressed(pos);
					break;
				case 62:
					materialExPressed(pos);
					break;
			}
			if (comparePosition(midMenuArr[5], pos) && buyDy == 0 && buyST != 54)
			{
				try
				{
					GCanvas.sound.playMusicFromSoundPool(3);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				Engine.me.sourceManager((byte) 15, (byte) 7);
				GCanvas.isReturn = true;
			}
		}
	}

	static byte deadIndex, deadIndex2;
	static byte[] deadMotion;
	private static byte gmOffY;

	static void deadDraw(int lev)
	{
		int x = Map.setOffX + Map.screenWidth / 2, y = Map.setOffY;

		Tools.addMask(x - 104, y + 59, 210, 170, 0xbb000000, lev);
		Tools.addRect(x - 104, y + 59, 210, 170, false, (byte) 0, 0xfff29f00, lev);

		for (int i = 0; i < deadMotion.length; i++)
		{
			if (i != deadIndex)
			{
				Tools.addColorString(i == 0 ? "死亡复活" : "返回主菜单", x, y + 145 + gmOffY * i, (byte) 3, 0xff1f0000, 0xff69f1f9, lev);
			}
		}
		// select
		Tools.addMask(x - 48, y + 145 - 18 + gmOffY * deadIndex, 96, 24, 0xbb000000, lev);
		Tools.addRect(x - 48, y + 145 - 18 + gmOffY * deadIndex, 96, 24, false, (byte) 0, 0xfff29f00, lev);
		Tools.addColorString(deadIndex == 0 ? "死亡复活" : "返回主菜单", x, y + 145 + gmOffY * deadIndex, (byte) 3, 0xff1f0000, 0xff13b7e2, lev);
	}

	/**
	 * Two-tap selection: a press on another option restarts the counter at 1, and a second press
	 * on the same option raises it to 2. deadReleased acts only at 2, so the first tap selects and
	 * the second confirms.
	 */
	static void deadCtrl(int[] pos)
	{
		try
		{
			if (comparePosition(recordPos[0], pos))
			{
				GCanvas.sound.playMusicFromSoundPool(2);
				if (deadIndex != 0)
				{
					deadIndex2 = 0;
				}
				deadIndex2++;
				deadIndex = 0;
			}
			else if (comparePosition(recordPos[1], pos))
			{
				GCanvas.sound.playMusicFromSoundPool(2);
				if (deadIndex != 1)
				{
					deadIndex2 = 0;
				}
				deadIndex2++;
				deadIndex = 1;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	static void deadReleased(int[] pos)
	{
		int key = 0;
		try
		{
			if (comparePosition(recordPos[0], pos))
			{
				// The action uses deadIndex, not the rect that was released. The counter is
				// cleared so one confirmation fires only once.
				if (deadIndex2 >= 2)
				{
					deadIndex2 = 0;
					key = -5;
					GCanvas.sound.playMusicFromSoundPool(7);
				}
			}
			else if (comparePosition(recordPos[1], pos))
			{
				if (deadIndex2 >= 2)
				{
					deadIndex2 = 0;
					key = -5;
					GCanvas.sound.playMusicFromSoundPool(7);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		switch (key)
		{
			case -5:
				switch (deadIndex)
				{
					case 0:
						// Revival happens only when Message.canSendAgian(1) is true; otherwise the
						// release does nothing.
						if (Message.canSendAgian(1))
						{
							GCanvas.me.msg.toSendState(1);
						}
						break;
					case 1:
						Sound.playmusic(R.raw.bgmusic, true);
						GCanvas.setST((byte) 1);
						Engine.me.sourceManager((byte) 5, (byte) 2);
						break;
				}
				break;
		}
	}
}
