package com.sg.teltato;

public class UI {

	/**
	 * The first two entries are the save slots, placed 85 px apart to match the row spacing in
	 * recordDraw. The third is the back button.
	 */
	public static final int[][] recordPos = {{73, 102, 168, 107},
			{73, 187, 168, 107}, { 8, 10, 75, 40 } };
	static Sprite role1;
	static int record = 0;

	static byte recordSelected = 0;
	static boolean haveChooseHero;
	static boolean isSaving = false;
	static int recordIndex = 0;

	static void recordDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		publicBackGroundDraw();
		Tools.addImage(18, 11, x + 133, y + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 387, y + 63, (byte) 4, (byte) 0, lev);
		Tools.addPane(x + 76, y + 86, 335, 187, lev);
		Tools.addImage(18, 12, x + 91, y + 96, (byte) 0, (byte) 0, lev);
		Tools.addImage(18, 12, x + 91, y + 181, (byte) 0, (byte) 0, lev);
		selectBox2(x + 82, y + 92 + record * 85, 314, 86, lev);

		final int offY = 85;
		for (int i = 0; i < Record.RECORDMAX; i++) {
			// A slot is shown as empty when its first saveTime entry is 0.
			if (Record.saveTime[i][0] == 0) {
				String str = "存档" + (i + 1) + "为空！";
				Tools.addColorString(str, x + 234, y + 120 + offY * i,
						(byte) 4, 0xff663300, 0xffffcc00, lev, 24);
			} else {
				for (int j = 0; j < Record.saveTeam[i].length; j++) {
					drawHead(x, y + offY * i, Record.saveHeroIndex[i],
							Record.saveLevel[i][j], Record.saveRankName[i], lev);
					// 存档时间以帧计，每秒24帧
					String time = "游戏时间："
							+ (Record.saveFinishTime[i][j] / 24 / 3600) + "小时"
							+ (Record.saveFinishTime[i][j] / 24 % 3600 / 60) + "分钟"
							+ (Record.saveFinishTime[i][j] / 24 % 60) + "秒";
					// 90000 frames is 3750 s, which shows as 1 hour 2 minutes 30 seconds.
					Tools.addColorString(time, x + 180 - 20, y + 152 + offY * i,
							(byte) 0, 0xff663300, 0xffffcc00, lev, 16);
				}
			}
		}

		if (isSaving) {
			final int loadW = 100;
			Tools.addRect(x + 88 - loadW / 2, y + 204 - 3, loadW, 8, true,
					(byte) 2, 0xffc3883b, lev);
			Tools.addRect(x + 88 - loadW / 2 + 2, y + 204 - 3 - 2,
					recordIndex * (loadW - 4) / 10, 4, true, (byte) 2,
					0x482300, lev);
			if (record == 0) {
				Record.writeDB("songge_zhanshen.txt", record, recordIndex);
			} else if (record == 1) {
				Record.writeDB("songge2_zhanshen.txt", record, recordIndex);
			}
			Record.writeSmsDB("songgeppdata_zhanshen.txt");
			// Saving runs over 11 frames, with recordIndex 0 to 10 passed to writeDB on each
			// frame, and ends once the index passes 10. The bar width is recordIndex * 96 / 10, so
			// index 5 draws 48 px.
			if (++recordIndex > 10) {
				recordIndex = 0;
				isSaving = false;
			}
		}
	}

	/**
	 * Each slot needs two taps. The first press on a slot sets recordSelected to 1 and the second
	 * makes it 2. Pressing the other slot restarts the count, so the choice is confirmed only by a
	 * second tap on the same slot.
	 */
	static void recordPressed(int[] pos, boolean isSave) {
		try {
			if (comparePosition(recordPos[0], pos)) {
				GCanvas.sound.playMusicFromSoundPool(2);
				if (record != 0) {
					recordSelected = 0;
				}
				recordSelected++;
				record = 0;
			} else if (comparePosition(recordPos[1], pos)) {
				GCanvas.sound.playMusicFromSoundPool(2);
				if (record != 1) {
					recordSelected = 0;
				}
				recordSelected++;
				record = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Moving off both slots clears the tap count, so the next tap only selects again.
	 */
	static void recordMove(int[] pos, boolean isSave) {
		if (!comparePosition(recordPos[0], pos)
				&& !comparePosition(recordPos[1], pos)) {
			recordSelected = 0;
		}
	}

	static void recordReleased(int[] pos, boolean isSave) {
		int key = 0;
		try {
			if (comparePosition(recordPos[0], pos)) {
				// A release counts as a confirm only after the second press on the same slot. The
				// confirm then drops the count back to 1, so a third tap confirms again.
				if (recordSelected >= 2) {
					recordSelected = 1;
					key = -5;
					GCanvas.sound.playMusicFromSoundPool(7);
				}
			} else if (comparePosition(recordPos[1], pos)) {
				if (recordSelected >= 2) {
					recordSelected = 1;
					key = -5;
					GCanvas.sound.playMusicFromSoundPool(7);
				}
			} else if (comparePosition(recordPos[2], pos)) {
				key = -7;
				GCanvas.sound.playMusicFromSoundPool(1);
			} else {
				recordSelected = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		switch (key) {
		// Back returns to status 34 if the player came from there. Otherwise it restarts the
		// background music and goes to status 2.
		case -7:
			if (GCanvas.lastStatus == 34) {
				GCanvas.setST(GCanvas.lastStatus);
				recordSelected = 1;
			} else {
				Sound.playmusic(R.raw.bgmusic, true);
				GCanvas.setST((byte) 2);
				recordSelected = 1;
			}
			break;
		case -5:
			if (GCanvas.judge == 0) {
				if (isSave) {
					isSaving = true;
				} else {
					if (Record.saveTime[record][1] == 0) {
						GCanvas.setInfo(new String[] { "没有存档" }, true);
					} else {
						GCanvas.isNewGame = false;
						Engine.record = (byte) record;//记录存档位置
						if (record == 0) {
							Record.readDB("songge_zhanshen.txt", record, true);
						} else if (record == 1) {
							Record.readDB("songge2_zhanshen.txt", record, true);
						}
						// readDB must run first, because these values come from the Record arrays
						// that it fills. achIsGet takes the array reference itself, not a copy.
						Engine.totalFinishTime = Record.saveFinishTime[record][0];
						Engine.achIsGet = Record.tempAchIsGet;
						if (haveChooseHero) {
							GCanvas.setST((byte) 11);
							initChoose();
						} else {
							initRoleModle(true, true);
							role1.setStates(2);
							GCanvas.setST((byte) 64);
							initHeroSelect();
						}
					}
				}
			} else if (GCanvas.judge == 1) {
				if (isSave) {
					isSaving = true;
				} else {
					if (Record.saveTime[record][1] > 0) {
						Engine.record = (byte) record;
						GCanvas.setST((byte) 56);
					} else {
						initBegainData();
						GCanvas.isNewGame = true;
						Engine.record = (byte) record;//记录存档位置
						initRoleModle(true, true);
						Engine.bigGameRank = 0;
						Engine.gameRank = 0;
						for (int i = 0; i < Variable.scriptVar.length; i++) {
							Variable.scriptVar[i] = 0;
						}
						GCanvas.setST((byte) 11);
						initChoose();
					}
				}
			}
			break;
		}
	}

	/**
	 * 开始新游戏时初始化
	 */
	static void initBegainData() {
		// The tables are indexed 3 difficulties by 11 levels. The difficulty comes from the three
		// buttons and the level from chooseIndex 0 to 10.
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 11; i++) {
				Engine.difficulty[j][i] = 0;
				Engine.difficultyScore[j][i] = 0;
			}
		}
		// Only the first of the 11 levels is open at the start.
		Engine.bigRankOpen = new boolean[] { true, false, false, false, false,
				false, false, false, false, false, false };
		System.out.println("bb");
		Engine.totalKillCount = 0;
		Engine.achIsGet = new boolean[32];
		Engine.rankOpen = new boolean[Engine.rankMax];
		Engine.totalFinishTime = 0;
		haveChooseHero = false;
		Engine.money = 0;
		Engine.nanDu = 0;
		heroIndex = 0;
	}

	static byte difficultyIndex;

	/****************** 是否开始新游戏 ******************/

	static void isStartDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		publicBackGroundDraw();
		Tools.addPane(x + 98, y + 86, 280, 187, lev);
		Tools.addMask(x + 98 + 7, y + 86 + 7, 280 - 14, 187 - 14, 0x44144e48,
				lev);
		Tools.addImage(18, 35, x + 140, y + 242, 1.1f, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 331, y + 242, 0.9f, (byte) 4, (byte) 0, lev);

		String str[] = new String[] { "如果开始游戏将会覆盖原",
				"有存档，是否开始新游戏？", };
		for (int i = 0; i < str.length; i++) {
			Tools.addColorString(str[i], x + 124, y + 120 + i * 40, (byte) 0,
					0xff663300, 0xffffcc00, lev, 20);
		}
	}

	static int[][] startCtrlArray = new int[][] { { 112, 230, 63, 23 },
			{ 312, 230, 63, 23 } };

	static void isStartCtrl(int[] pos) {
		if (comparePosition(startCtrlArray[0], pos)) {
			GCanvas.isNewGame = true;
			initRoleModle(true, true);
			Engine.bigGameRank = 0;
			Engine.gameRank = 0;
			for (int i = 0; i < Variable.scriptVar.length; i++) {
				Variable.scriptVar[i] = 0;
			}
			initBegainData();
			GCanvas.setST((byte) 11);
			initChoose();
		} else if (comparePosition(startCtrlArray[1], pos)) {
			GCanvas.setST((byte) 27);
		}
	}

	/****************** 显示时间 ******************/
	/**
	 * @param data
	 *            时间数据
	 * @param x
	 *            坐标
	 * @param y
	 *            坐标
	 * @param layer
	 *            层级
	 * @param isSelect
	 *            是否选中
	 */
	static void drawDataTime(byte[] data, int x, int y, int layer,
			boolean isSelect) {
		// Each of the 4 bytes gives two digits, so each must be 0 to 99. The codes 11 and 10 pick
		// separator glyphs from the strip, and -1 leaves a gap. Each glyph is 5x7, taken at column
		// digit * 7, from row 0 when selected and row 7 otherwise.
		final int[] time = new int[] { data[0] / 10, data[0] % 10, 11,
				data[1] / 10, data[1] % 10, -1, data[2] / 10, data[2] % 10, 10,
				data[3] / 10, data[3] % 10, };
		for (int j = 0; j < time.length; j++) {
			if (time[j] >= 0) {
				Tools.addImage(11, 69, x + j * 7, y, time[j] * 7,
						isSelect ? 0 : 7, 5, 7,
						(byte) 0, (byte) 0, layer);
			}
		}
	}

	/**
	 * 
	 * @param item
	 *            物品
	 * @return 打折后的价格
	 */
	static int getPrice(Item item) {
		// priceRate is a percentage and integer division truncates. A price of 250 at rate 80
		// gives 200, and 99 at rate 50 gives 49.
		return item.price * priceRate / 100;
	}

	/****************** 选关 ******************/

	static byte chooseIndex = 0;
	static byte[] chooseMotion = null;
	static int chooseDx = 0;
	static int chooseIncreaseX = 0;
	static int heroDx = 0;
	static int heroIncreaseX = 0;
	static boolean isStartMove = false;
	static byte heroIndex = 0;
	static int midIndex = 0;
	static int pianYi = 0;
	static boolean canRight = false;
	static boolean canLeft = false;

	private static final int[][] choosePos = new int[][] {
			{ 271, 65, 158, 97 }, { 113, 8, 418, 244 },
			{ 8, 12, 43, 96 }, { 8, 108, 43, 96 }, { 8, 204, 43, 96 },
			{ 366, 258, 117, 52 }, };
	static boolean difficultyFlag = false;
	static boolean chooseFlag = true;
	static boolean isIntoRank = false;
	static String[] dis;

	static void drawChooseFrame(final int x, final int y, final int cy,
			short lev) {
		publicBackGroundDraw();
		Tools.addPane(x + 8, y + 27, 138, 275, lev);
		Tools.addImage(15, 1, x + 435, y + 15, (byte) 1, (byte) 0, lev);
		Tools.addImage(15, 15, x + 313, y + 65, (byte) 2, (byte) 0, lev);
		Tools.addImage(15, 15, x + 313, y + 65, (byte) 8, (byte) 1, lev);
		Tools.addImage(18, 9, x + 313 + 50, y + 65, (byte) 2, (byte) 0, lev);
		Tools.addImage(18, 9, x + 313 - 50, y + 65, (byte) 8, (byte) 1, lev);

		Tools.addImage(18, 10, x + 313, y + cy + 190, (byte) 0, (byte) 0, lev);
		Tools.addImage(18, 10, x + 313, y + cy + 190, (byte) 6, (byte) 1, lev);
	}

	static void chooseDraw(short lev) {
		final int x = Map.setOffX;
		final int y = Map.setOffY;

		final int cy = 0;

		drawChooseFrame(x, y, cy, lev);

		for (int i = 0; i < 11; i++) {
			final int a = chooseIncreaseX + 313 + i * 80;
			float scale = 1;
			if (a > 313) {
				// A card's scale falls linearly with its distance from the centre at 313, and
				// reaches 0 at 312 px. A neighbour 80 px away gets 1 - 80 / 312, about 0.74.
				scale = 1 - ((a - 313) / 1f) / 312f;
			} else if (a < 313) {
				scale = 1 - ((313 - a) / 1f) / 312f;
			}
			if (scale <= 0) {
				scale = 0;
			}
			if (scale >= 1) {
				scale = 1;
			}
			// The layer is lev plus 100 * scale, so cards nearer the centre draw over the ones
			// behind them.
			Tools.addClip(x + 156, y + 63, 312, 117, lev + (int) (100 * scale));
			Tools.addImage(18, 20 + i, x + 313 + chooseIncreaseX + i * 80,
					y + 122, Graphics.alfArray[255-(int)((1-scale)*80)],
					scale, (byte) 4, (byte) 0, lev + (int) (100 * scale));
			if (i == chooseIndex) {
				// The highlight blinks on t = gameTime / 2 % 10. Its alpha offset is t * 25 up to
				// t = 5 (125) and falls by 25 per step after that (t = 6 gives 100, t = 9 gives
				// 25), so it fades in and out every 20 frames.
				Tools.addImage(18, 13, x + 313 + chooseIncreaseX + i * 80,y + 122, Graphics.alfArray[255 - (GCanvas.gameTime / 2 % 10* 25 - (GCanvas.gameTime / 2 % 10 > 5?(GCanvas.gameTime / 2 % 10 - 5) * 50:0))], scale, (byte) 4,(byte) 0, lev + (int) (100 * scale));
			}
			Tools.restoreClip(lev + (int) (100 * scale));
		}

		Tools.addImage(15, heroIndex*2+14, x + 313, y + 60, (byte) 4, (byte) 0, lev);
		
		// pianYi swings between -3 and 3 while one of the flags is set, which makes the arrows
		// bob. If both flags are false, the arrows stay still.
		if (canRight)
			pianYi++;
		if (canLeft)
			pianYi--;

		if (canRight && pianYi >= 3) {
			canLeft = true;
			canRight = false;
		}
		if (canLeft && pianYi <= -3) {
			canLeft = false;
			canRight = true;
		}

		Tools.addImage(11, 113, x + 160 - pianYi, y + 112, 0, 0, 26, 26,
				(byte) 4, (byte) 0, 12000);
		Tools.addImage(11, 113, x + 464 + pianYi, y + 112, 26, 0, 26, 26,
				(byte) 4, (byte) 0, 12000);
		for (int i = 0; i < chooseMotion.length; i++) {
			if (i == 0) {
				if (Engine.bigRankOpen[0]) {
					Tools.addImage(18, 32,
							x + 205,
							y + 182, 16*1, 0, 16, 9, (byte) 2, (byte) 0, lev);
				} else {
					Tools.addRect(x + 205, y + 182, 16, 9, true, (byte) 2, 0xff0ed554, lev);
				}
			} else {
				Tools.addImage(18, 32, x + 205 + i * 20,
						y + 182, Engine.bigRankOpen[i] ? 16 : 0, 0, 16, 9, (byte) 2,
						(byte) 0, lev);
			}
		}
		selectBox2(x + 205 + chooseIndex * 20, y + 182 - 8, 16, 9, lev);

		// The rating icon depends on the best score for this difficulty and level, with thresholds
		// at 95, 80, 60 and 45. A score of 0 draws no icon.
		if (Engine.difficultyScore[difficultyIndex][chooseIndex] > 0) {
			Tools.addImage(15, 33, x + 270, y + 286, 0.4f, (byte) 4, (byte) 0,
					lev);
			if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 95) {
				Tools.addImage(15, 32, x + 270 - 8, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
				Tools.addImage(15, 32, x + 270 + 8, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 80) {
				Tools.addImage(15, 32, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 60) {
				Tools.addImage(15, 29, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else if (Engine.difficultyScore[difficultyIndex][chooseIndex] >= 45) {
				Tools.addImage(15, 30, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			} else {
				Tools.addImage(15, 31, x + 270, y + 286, 0.4f, (byte) 4,
						(byte) 0, lev);
			}
		}
		if (chooseIndex != 0) {
			Tools.addImage(15, 28, x + 180 + 20, y + 286, (byte) 4, (byte) 0,
					lev);
		}
		Tools.addImage(15, 13, x + 390, y + 286, isIntoRank ? 97 : 0, 0, 97,
				52, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 1, x + 390, y + 284, isIntoRank ? 82 : 0, 0, 82, 22, (byte) 4, (byte) 0, lev);
		for (int j = 0; j < 2; j++) {
			Tools.addImage(18, 31, x + 80, y + 90 + j * 152, 1f, 0.2f,
					(byte) 4, (byte) 0, lev);
		}
		String[] name = Engine.rmm[chooseIndex].name.split("：");
		for (int i = 0; i < name.length; i++) {
			Tools.addColorString(name[i], x + 80, y + 30 + i * 24, (byte) 4,
					0xff663300, 0xffffcc00, lev, 18);
		}

		// This local array hides the static field dis, which stays unchanged.
		String[] dis = splitLongString(Engine.rmm[chooseIndex].dis, 7);
		for (int i = 0; i < dis.length; i++) {
			Tools.addColorString(dis[i], x + 20, y + 100 + i * 24, (byte) 0,
					0xff663300, 0xffffcc00, lev, 16);
		}

		Tools.addColorString("关卡目标", x + 80, y + 208, (byte) 4, 0xff663300,
				0xffffcc00, lev, 18);
		dis = null;

		dis = splitLongString(Engine.rmm[chooseIndex].target, 7);
		for (int i = 0; i < dis.length; i++) {
			Tools.addColorString(dis[i], x + 20, y + 250 + i * 24, (byte) 0,
					0xff663300, 0xffffcc00, lev, 16);
		}

		if (GCanvas.gameTime % 15 == 0) {
			Effect.addEffect(x + 390, y + 283, 49, 0, 0, lev + 10);
		}

	}

	static void initChoose() {
		for (byte i = 0; i < Engine.rmm.length; i++) {
			if (GCanvas.isNewGame
					) {
				chooseIndex = 0;
			} else if(Engine.rmm[i].name.equals(Record.saveRankName[record])){
				// When continuing a game, the carousel starts on the level after the saved one,
				// capped at 10. If no name matches, chooseIndex keeps its previous value. If
				// several names match, the last one wins.
				chooseIndex = (byte) (i+1);
				if(chooseIndex >= 10) chooseIndex = 10;
			}
		}
		chooseDx = 0;
		// Each card is 80 px wide, so this offset puts the chosen card at the centre.
		chooseIncreaseX = -chooseIndex * 80;
		isStartMove = false;
		isIntoRank = false;
	}

	/**
	 * This snaps the carousel to the nearest card. -130 has remainder 50, which is at least 40, so
	 * it goes to -160 and index 2. -110 snaps to -80 and index 1. The result is then clamped to 0
	 * .. -800, which is index 0 .. 10.
	 */
	static void chooseDxEnd() {
		isStartMove = false;
		final int middleWidth = 80;
		final int chooseModle = Math.abs(chooseIncreaseX) % middleWidth;
		byte chooseDivice = (byte) (Math.abs(chooseIncreaseX) / middleWidth);
		if (chooseModle >= middleWidth / 2) {
			chooseIncreaseX += chooseModle;
			chooseIncreaseX -= middleWidth;
			chooseDivice++;
		} else {
			chooseIncreaseX += chooseModle;
		}
		chooseIndex = chooseDivice;

		if (chooseIncreaseX <= -middleWidth * 10) {
			chooseIncreaseX = -middleWidth * 10;
			chooseIndex = 10;
		}
		if (chooseIncreaseX >= 0) {
			chooseIncreaseX = 0;
			chooseIndex = 0;
		}
	}

	static void chooseReleased(int[] pos) {
		try {
			chooseDx = 0;
			// Snap before acting, so chooseIndex matches the card shown in the centre.
			chooseDxEnd();
			if (comparePosition(choosePos[0], pos)) {
				GCanvas.sound.playMusicFromSoundPool(2);
			}
			if (comparePosition(choosePos[5], pos)) {
				GCanvas.sound.playMusicFromSoundPool(7);
			}
			if (comparePosition(choosePos[5], pos) && isIntoRank) {
				Engine.playX = -1;
				if (Engine.bigRankOpen[chooseIndex]) {
					Engine.bigGameRank = chooseIndex;
					Engine.gameRank = (byte)Engine.rmm[Engine.bigGameRank].rankId;
					//游戏时间为无穷大
					Engine.rankFinishTime = 10000;
					Engine.nanDu = 0;
					initRoleModle(true, true);
					role1.setStates(2);
					// Only the first 100 script variables are cleared, so scriptVar must hold at
					// least 100 entries.
					for (int i = 0; i < 100; i++) {
						Variable.scriptVar[i] = 0;
					}
					GCanvas.setST((byte) 1);
					Engine.me.sourceManager((byte) 4);
					Engine.isChangMap = true;
				} else if(chooseIndex == 0 && !Engine.bigRankOpen[chooseIndex]){
					GCanvas.setInfo(new String[]{"不可使用！"}, true);
				}else{
					GCanvas.setInfo(new String[]{"尚未开启！"}, true);
				}
			}
			isIntoRank = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void chooseMove(int[] pos) {
		// Dragging happens only while a press that began in the carousel stays inside it. Leaving
		// the area snaps to the nearest card.
		if (comparePosition(choosePos[0], pos) && isStartMove) {
			chooseIncreaseX += pos[0] - chooseDx;
			chooseDx = pos[0];
		} else {
			chooseDx = pos[0];
			chooseDxEnd();
		}
		// Dragging off the enter button cancels it. A level is entered only if the press started
		// on the button and the release lands on it.
		if (!comparePosition(choosePos[5], pos)) {
			isIntoRank = false;
		}
	}

	static void chooseCtrl(int[] pos) {
		battleResultData();
		try {
			if (comparePosition(choosePos[0], pos)) {
				chooseDx = pos[0];
				isStartMove = true;
			}
			for (byte i = 0; i < 3; i++) {
				// The !isStartMove guard stops a press that starts a carousel drag from also
				// changing difficulty or leaving the screen.
				if (!isStartMove && comparePosition(choosePos[i + 2], pos)) {
					difficultyIndex = i;
					GCanvas.sound.playMusicFromSoundPool(2);
				}
			}
			if (!isStartMove && comparePosition(choosePos[1], pos)) {
				GCanvas.sound.playMusicFromSoundPool(3);
				if (chooseFlag) {
					GCanvas.setST((byte) 27);
				}
				if (difficultyFlag) {
					chooseFlag = true;
					difficultyFlag = false;
					difficultyIndex = 0;
				}
			}
			if (comparePosition(choosePos[5], pos)) {
				isIntoRank = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化选关界面标志
	 */
	static void initFlag() {
		chooseFlag = true;
		difficultyFlag = false;
		isIntoRank = false;
		isStartMove = false;
		heroIndex = 0;
		midIndex = 0;
	}

	static void initHeroSelect() {
		heroIndex = 0;
		isStartMove = false;
		heroDx = 0;
		heroIncreaseX = 0;
	}

	static int priceRate;
}
