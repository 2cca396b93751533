package com.sg.teltato;

import android.media.AudioManager;

public class UI {

	static byte skillUpdateIndex;
	static int[][] initiativeArray;
	static int[][] offSetXY;
	static boolean initiativeFlag;
	static int[][] passivityArray;
	static int[][] offSetXY2;
	static boolean passivityFlag;
	static int[][] addOrSubArray;
	static int skillRectX;
	static int skillRectY;
	static boolean isShowSkillInfo;

	static int initiativeIndex;
	static int passivityIndex;

	static void skillPressed(int[] pt) {
		try {
			isShowSkillInfo = false;
			for (int i = 0; i < initiativeArray.length; i++) {
				if (comparePosition(initiativeArray[i], pt)) {
					GCanvas.sound.playMusicFromSoundPool(2);
					// Selecting a skill in one list clears the other index, so at most one skill
					// is ever selected. skillReleased relies on this.
					passivityIndex = -1;
					initiativeIndex = i;
					skillRectX = 0;
					skillRectY = -24;
					isShowSkillInfo = true;
				}
			}
			for (int i = 0; i < passivityArray.length; i++) {
				if (comparePosition(passivityArray[i], pt)) {
					GCanvas.sound.playMusicFromSoundPool(2);
					initiativeIndex = -1;
					passivityIndex = i;
					skillRectX = 0;
					skillRectY = -24;
					isShowSkillInfo = true;
				}
			}
			if (comparePosition(addOrSubArray[0], pt)) {
				GCanvas.sound.playMusicFromSoundPool(4);
				// The flags only record a press on add (0) or forget (1). skillReleased clears
				// them and acts on the release position.
				initiativeFlag = true;
			}
			if (comparePosition(addOrSubArray[1], pt)) {
				GCanvas.sound.playMusicFromSoundPool(4);
				passivityFlag = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void skillReleased(int[] pt) {
		Sprite sp = Engine.sprite[Engine.spriteIndex];
		initiativeFlag = false;
		passivityFlag = false;
		if (comparePosition(addOrSubArray[0], pt)) {
			if (GCanvas.systemEvent == 0) {
				if (sp.skillPoints > 0) {
					if (initiativeIndex >= 0
							&& initiativeIndex < offSetXY.length) {
						// An upgrade is refused exactly at level_max, so a level never passes the
						// cap through this path.
						if (sp.initiativeSkill[1][initiativeIndex] == Engine.is[initiativeIndex].level_max) {
							GCanvas.setInfo(new String[] { "该技能已升至最高等级！" },
									true);
							return;
						}
						sp.initiativeSkill[1][initiativeIndex]++;
						sp.skillPoints--;
						GCanvas.setInfo(new String[] { "加点成功！" }, false);
					} else if (passivityIndex >= 0
							&& passivityIndex < offSetXY2.length) {
						if (sp.passiveSkill[1][passivityIndex] == Engine.ps[passivityIndex].level_max) {
							GCanvas.setInfo(new String[] { "该技能已升至最高等级！" },
									true);
							return;
						}
						// Only the passive path calls sp.getFighterVaule() after raising the
						// level, and it does so before the point is spent.
						sp.passiveSkill[1][passivityIndex]++;
						sp.getFighterVaule();
						sp.skillPoints--;
						GCanvas.setInfo(new String[] { "加点成功！" }, false);
					} else {
						GCanvas.setInfo(new String[] { "请选择技能！" }, false);
					}
				} else {
					// With no points left, trial rank 0 does nothing. Other ranks send message 9
					// if Message.canSendAgian allows it.
					if (Engine.bigGameRank != 0) {
						if (Message.canSendAgian(9)) {
							GCanvas.me.msg.toSendState(9);
						}
					}
					return;
				}
			}
		}
		if (comparePosition(addOrSubArray[1], pt)) {
			if (GCanvas.systemEvent == 0) {
				if (initiativeIndex >= 0 && initiativeIndex < offSetXY.length) {
					if (sp.initiativeSkill[1][initiativeIndex] == 0) {
						GCanvas.setInfo(new String[] { "你还没有修炼该技能，无法遗忘！" },
								true);
					} else {
						// The chosen skill is stored in GCanvas before message 6 is sent. The
						// trial rank refuses forgetting, but the skill is stored anyway.
						GCanvas.skillType = 0;
						GCanvas.skillIndex = (byte) initiativeIndex;
						skillUpdateIndex = 0;
						if (Engine.bigGameRank == 0) {
							GCanvas.setInfo(new String[] { "试玩关无法遗忘技能！" }, true);
						} else {
							if (Message.canSendAgian(6)) {
								GCanvas.me.msg.toSendState(6);
							}
						}
					}
				} else if (passivityIndex >= 0
						&& passivityIndex < offSetXY2.length) {
					if (sp.passiveSkill[1][passivityIndex] == 0) {
						GCanvas.setInfo(new String[] { "你还没有修炼该技能，无法遗忘！" },
								true);
					} else {
						GCanvas.skillType = 1;
						GCanvas.skillIndex = (byte) passivityIndex;
						skillUpdateIndex = 0;
						if (Engine.bigGameRank == 0) {
							GCanvas.setInfo(new String[] { "试玩关无法遗忘技能！" }, true);
						} else {
							if (Message.canSendAgian(6)) {
								GCanvas.me.msg.toSendState(6);
							} else {
								GCanvas.setInfo(new String[] { "遗忘成功！" }, false);
							}
						}
					}
				} else {
					GCanvas.setInfo(new String[] { "请选择技能！" }, false);
				}
			}
		}
	}

	static void skillMove(int[] pt) {

	}

	static int[][] sysSetupArray;
	static int sysSetupIndex;
	static int sysButtonIndex;
	static int sysButtonIndex2;
	static int[][] sysButtonArray;

	static int sysdx;
	static int[] systemX;

	static void systemSetupDraw(int sX, int sY, short tY) {
		Tools.addPane(sX + 160, sY + 105, 296, 147, tY);
		for (int i = 0; i < 3; i++) {
			// Hit boxes are rebuilt every frame so they follow the current map offset. Rows are
			// spaced 43 px apart, and each box spans 15 px above and below the row's centre line.
			sysSetupArray[i] = new int[4];
			// 滑块位置
			sysSetupArray[i][0] = sX + 250 - Map.setOffX;
			sysSetupArray[i][1] = sY + 134 + (i * 43) - 15 - Map.setOffY;
			sysSetupArray[i][2] = sX + 260 + 150 - Map.setOffX - Map.setOffY;
			sysSetupArray[i][3] = sY + 134 + (i * 43) + 15;

			Tools.addImage(15, 6 + i, sX + 209, sY + 134
					+ (i * 43), (byte) 4, (byte) 0, tY);

			drawScrollBG(sX + 253, sY + 128 + (i * 43), 152, 13, tY);
			Tools.addImage(15, 9, sX + 254, sY + 134
					+ (i * 43), 0, 0, systemX[i] * 150 / 130, 11,
					(byte) 1, (byte) 0, tY);

			if (i == sysSetupIndex) {
				Tools.addImage(15, 3, sX + 254 + 10
						+ systemX[i], sY + 133 + (i * 43), 41, 0, 41, 43,
						(byte) 4, (byte) 0, tY);
			} else {
				Tools.addImage(15, 3, sX + 254 + 10
						+ systemX[i], sY + 133 + (i * 43), 0, 0, 41, 43,
						(byte) 4, (byte) 0, tY);
			}
			Tools.addImage(15, 11, sX + 439, sY + 134 + (i * 43), 39, 0, 13, 14, (byte) 4, (byte) 0, tY);
			Tools.addNum(systemX[i] * 100 / 130, 15, 12, sX + 434, sY + 134 + (i * 43), 10, -1, (byte) 7, tY);
		}
	}



	static void systemDraw(short tY) {
		int sX = Map.setOffX;
		int sY = Map.setOffY;
		Tools.addImage(15, 5, sX + 308, sY + 90, (byte) 4, (byte) 0, tY);
		systemSetupDraw(sX, sY, tY);
		Tools.addImage(
				15,
				13,
				sX + 332,
				sY + 283,
				sysButtonIndex == 1 ? 97 * 1 : 0,
				0,
				97,
				52,
				(byte) 4,
				(byte) 0,
				tY);
		Tools.addImage(16, 18,sX + 332,sY + 283,sysButtonIndex == 1 ? 82 * 1 : 0,0,82,22,
				(byte) 4, (byte) 0, tY);
		if (sureToMenu) {
			sureToMenu(tY);
		}
	}

	static void systemPressed(int[] pt, boolean flag) {
		for (int i = 0; i < sysSetupArray.length; i++) {
			if (comparePosition(sysSetupArray[i], pt)) {
				sysSetupIndex = i;
				sysdx = pt[0];
			}
		}
		if (flag) {
			for (int i = 0; i < sysButtonArray.length; i++) {
				if (comparePosition(sysButtonArray[i], pt)) {
					sysButtonIndex = i;
					sysButtonIndex2 = i;
				}
			}
		}
	}

	static boolean sureToMenu;

	static void systemReleased(int[] pt, boolean flag) {
		try {
			sysSetupIndex = -1;
			sysdx = pt[0];
			// Restarts the level music so the volume chosen on the slider takes effect. This is
			// skipped when the volume is 0.
			if (Sound.volume > 0) {
				Sound.stopCurMusic();
				Sound.setVolume(Sound.volume);
				Sound.playmusic(R.raw.rank, true);
			}
			if (flag) {
				sysButtonIndex = -1;
				sysButtonIndex2 = -1;
				comparePosition(sysButtonArray[0], pt);
				if (comparePosition(sysButtonArray[1], pt)) {
					if (!sureToMenu) {
						sureToMenu = true;
					}
				}
			}
			if (sureToMenu) {
				// Entry 0 confirms the return to the main menu and entry 1 cancels. Either one
				// closes the dialog.
				if (comparePosition(sureToMenuArr[0], pt)) {					
					GCanvas.sound.playMusicFromSoundPool(7);
					Engine.me.sourceManager((byte) 5, (byte) 2);
					Sound.playmusic(R.raw.bgmusic, true);
					sureToMenu = false;
				} else if (comparePosition(sureToMenuArr[1], pt)) {
					sureToMenu = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void systemMove(int[] pt, boolean flag) {
		for (int i = 0; i < sysSetupArray.length; i++) {
			if (comparePosition(sysSetupArray[i], pt)) {
				systemX[i] += pt[0] - sysdx;
				// Clamped to the 0..130 track, the same range the draw code scales by 150/130 for
				// the fill and 100/130 for the shown number.
				if (systemX[i] <= 0) {
					systemX[i] = 0;
				}					
				if (systemX[i] >= 130) {
					systemX[i] = 130;
				}				
				// sysdx is reset after every move so that each event adds only the new movement.
				// Without it, each event would add the whole distance since the press.
				sysdx = pt[0];
				if (i == 0) {
					GCanvas.MaxVol = GMIDlet.audiomanage
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					// The 0..130 px slider maps to volume steps 0..15. For example, x = 65 gives
					// step 7, and Sound.volume becomes 7*100/15 = 46.
					GCanvas.currentVol = systemX[i] * 15 / 130;
					if (GCanvas.currentVol > GCanvas.MaxVol) {
						GCanvas.currentVol = 15;
					} else if (GCanvas.currentVol <= 0) {
						GCanvas.currentVol = 0;
					}
					Sound.volume=GCanvas.currentVol*100/15;
					GMIDlet.audiomanage.setStreamVolume(
							AudioManager.STREAM_MUSIC, GCanvas.currentVol,
							AudioManager.FLAG_PLAY_SOUND);
					// Reads back the level the stream actually accepted, which may differ from the
					// one requested.
					GCanvas.currentVol = GMIDlet.audiomanage
							.getStreamVolume(AudioManager.STREAM_MUSIC);
				} else if (i == 1) {
					// Slider positions 0..130 become 0..100 percent, so x = 65 gives 50.
					Engine.autoHpFactor = systemX[i] * 100 / 130;
				} else if (i == 2) {
					Engine.autoMpFactor = systemX[i] * 100 / 130;
				}
			}
		}
		if (flag) {
			for (int i = 0; i < sysButtonArray.length; i++) {
				if (!comparePosition(sysButtonArray[i], pt)) {
					if (sysButtonIndex2 == i) {
						sysButtonIndex = -1;
						sysButtonIndex2 = -1;
					}
				}
			}
		}
	}

	static void sureToMenu(short lev) {
		int sx = Map.setOffX + 240;
		int sy = Map.setOffY + 160;
		Tools.addPane(sx - 125, sy - 90, 250, 180, lev);
		Tools.addMask(sx - 125 + 7, sy - 90 + 7, 236, 166, 1142181448, lev);
		Tools.addColorString("是否回主菜单？", sx, sy - 55, (byte) 3, -10092340,
				-15352834, lev, 20);
		Tools.addImage(16, 39, sx - 92, sy + 68, (byte) 4, (byte) 0, lev);
		Tools.addImage(16, 38, sx + 95, sy + 68, (byte) 4, (byte) 0, lev);
	}

	static int num;
	static int disCharCol;
	static int[] a_Frame;

	static void achieveDraw(short lev) {
		int sx = Map.setOffX;
		int sy = Map.setOffY;
		Tools.addPane(sx + 24, sy + 95, 434, 120, lev);
		Tools.addPane(sx + 24, sy + 242, 434, 55, lev);
		drawScrollBG(433, 104, 13, 102, lev);
		Tools.addClip(sx + 30, sy + 104, 450, 105, lev);
		for (int i = 0; i < Engine.ach.length; i++) {
			// Rows are 20 px tall and shifted by the scroll offset. The clip set above hides rows
			// outside the five-row window.
			int rowY = i * 20 + 109 + achieveDY + sy;
			if (achieveSelectIndex == i) {
				selectBox(16, 43, sx + 32, achieveSelectIndex * 20 + 104 + achieveDY, 395, 24, lev);
				Tools.addColorString(Engine.ach[achieveSelectIndex].describe, sx + 40, sy + 255,
						(byte) 0, -10079488, -13312, lev + 10, 14);
			}
			String[] achInfo = getAchRewardInfos(i);
			if ("get".equals(achInfo[1])) {
				// a_Frame gives each column's x offset. It needs an entry for every column
				// getAchRewardInfos can return.
				for (int n = 0; n < achInfo.length; n++) {
					// the "get" column is shown as an image
					if (n == 1) {
						Tools.addImage(16, 19, sx + 40 + a_Frame[n] + 4, rowY - 4, (byte) 0, (byte) 0, lev);
					} else {
						Tools.addColorString(achInfo[n], sx + 40 + a_Frame[n], rowY, (byte) 0,
								-10079488, -13312, lev, 14);
					}
				}
			} else {
				for (int n = 0; n < achInfo.length; n++) {
					Tools.addColorString(achInfo[n], sx + 40 + a_Frame[n], rowY, (byte) 0,
							-13028822, -9870767, lev, 14);
				}
			}
		}
		// scroll thumb shows its pressed frame while dragging
		byte thumbFrame = a_dy != 0 ? (byte) 19 : 0;
		Tools.addImage(16, 33, sx + 430, achieveY, thumbFrame, 0, 19, 54, (byte) 0, (byte) 0, lev);
		Tools.restoreClip(lev);
		Tools.addImage(16, 15, sx + 30, sy + 218, (byte) 0, (byte) 0, lev);
	}

	static String[] getAchRewardInfos(int index) {
		// Index 0 holds the name and index 1 the status; "get" is a marker that achieveDraw draws
		// as an image. Reward lines follow. At most 8 entries are filled, so 10 slots are enough.
		String achInfos[] = new String[10];
		num = 0;
		achInfos[num] = Engine.ach[index].name;
		num++;
		if (Engine.achIsGet[index]) {
			achInfos[num] = "get";
		} else {
			achInfos[num] = "(未达成)";
		}
		if (Engine.ach[index].addMoney > 0) {
			num++;
			achInfos[num] = "奖励金钱"
					+ Engine.ach[index].addMoney;
		}
		if (Engine.ach[index].addIntegral > 0) {
			num++;
			achInfos[num] = "奖励积分"
					+ (int) Engine.ach[index].addIntegral;
		}
		if (Engine.ach[index].addDef > 0) {
			num++;
			achInfos[num] = "防御增加"
					+ (int) Engine.ach[index].addDef;
		}
		if (Engine.ach[index].addAtk > 0) {
			num++;
			achInfos[num] = "攻击增加"
					+ (int) Engine.ach[index].addAtk;
		}
		if (Engine.ach[index].addMp > 0) {
			num++;
			achInfos[num] = "魔法增加"
					+ (int) Engine.ach[index].addMp;
		}
		if (Engine.ach[index].addHp > 0) {
			num++;
			achInfos[num] = "生命增加"
					+ (int) Engine.ach[index].addHp;
		}
		// Here num is the index of the last filled slot, not a count, so the copy has num+1
		// entries. num is shared with achReward and is reset to 0 before returning.
		String temp[] = new String[num+1];
		for (int i = 0; i < num+1; i++) {
			temp[i] = achInfos[i];
		}
		num = 0;
		achInfos = null;
		return temp;
	}

	static void achReward(int lev, int sx, int sy, int index) {
		String achInfos[] = new String[10];
		num = 0;
		if (Engine.ach[index].addMoney > 0) {
			achInfos[num] = "奖励金钱"
					+ Engine.ach[index].addMoney;
			num++;
		}
		if (Engine.ach[index].addIntegral > 0) {
			achInfos[num] = "奖励积分"
					+ (int) Engine.ach[index].addIntegral;
			num++;
		}
		if (Engine.ach[index].addDef > 0) {
			achInfos[num] = "防御增加"
					+ (int) Engine.ach[index].addDef;
			num++;
		}
		if (Engine.ach[index].addAtk > 0) {
			achInfos[num] = "攻击增加"
					+ (int) Engine.ach[index].addAtk;
			num++;
		}
		if (Engine.ach[index].addMp > 0) {
			achInfos[num] = "魔法增加"
					+ (int) Engine.ach[index].addMp;
			num++;
		}
		if (Engine.ach[index].addHp > 0) {
			achInfos[num] = "生命增加"
					+ (int) Engine.ach[index].addHp;
			num++;
		}
		// Here num is a count, because it is incremented after each write. This array holds only
		// the reward lines.
		String temp[] = new String[num];
		for (int i = 0; i < num; i++) {
			temp[i] = achInfos[i];
		}
		for (int i = 0; i < temp.length; i++) {
			Tools.addString(temp[i], sx, sy + i * 22,
					(byte) 0, disCharCol, lev, 16);
		}
		num = 0;
	}

	static int achieveSelectIndex;

	static int a_dy;
	static int achieveDY;
	static int increaceAchieveY;
	static int achieveY;

	static void achievePressed(int[] pt) {
		try {
			a_dy = pt[1];
			for (int i = 0; i < 5; i++) {
				if (comparePosition(new int[] { 0 + 32, i * 24 + 104,
						363 + 32, i * 24 + 128 }, pt)) {
					GCanvas.sound.playMusicFromSoundPool(2);
					achieveSelectIndex = i;
					// The hit boxes cover the five visible rows. Adding the scrolled-off rows
					// turns that into a list index. With achieveDY = -40, tapping the top row
					// selects index 2.
					achieveSelectIndex += Math.abs(achieveDY) / 20;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void achieveReleased(int[] pt) {
		a_dy = 0;
		achieveDYend();
		increaceAchieveY = 0;
	}

	static void achieveMove(int[] pt) {
		if (comparePosition(new int[] { 0 + 32 + 383, 100, 470, 208 }, pt)) {
			if (achieveY >= 101 && achieveY <= 156) {
				increaceAchieveY += pt[1] - a_dy;
				achieveY += pt[1] - a_dy;
				if (achieveDY >= -(Engine.ach.length- 5) * 20
						&& achieveDY <= 0) {
					// The integer division runs before the multiply, so the rate is whole rows of
					// list per thumb pixel. With 10 achievements it is 100/55 = 1. With 20
					// achievements it is 300/55 = 5.
					achieveDY += (Engine.ach.length - 5) * 20 / 55
							* (a_dy - pt[1]);
				}
				if (achieveDY <= -(Engine.ach.length - 5) * 20) {
					achieveDY = -(Engine.ach.length - 5) * 20;
				}
				if (achieveDY >= 0) {
					achieveDY = 0;
				}
				a_dy = pt[1];

				if (achieveY <= 101) {
					achieveY = 101;
				}
				if (achieveY >= 156) {
					achieveY = 156;
				}
			}
		} else if (comparePosition(new int[] { 0 + 32 - 2, 90, 378 + 32, 210 },
				pt)) {
			if (achieveY >= 101 && achieveY <= 156) {
				// On the list itself, movement only scrolls after it passes 20 px, so a tap that
				// selects a row does not shift the list. a_dy is not advanced until then.
				increaceAchieveY += pt[1] - a_dy;
				if (Math.abs(increaceAchieveY) > 20) {
					achieveY += pt[1] - a_dy;
					if (achieveDY >= -(Engine.ach.length - 5) * 20
							&& achieveDY <= 0) {
						achieveDY += (Engine.ach.length- 5) * 20 / 55
								* (a_dy - pt[1]);
					}
					if (achieveDY <= -(Engine.ach.length - 5) * 20) {
						achieveDY = -(Engine.ach.length - 5) * 20;
					}
					if (achieveDY >= 0) {
						achieveDY = 0;
					}
					a_dy = pt[1];

					if (achieveY <= 101) {
						achieveY = 101;
					}
					if (achieveY >= 156) {
						achieveY = 156;
					}
				}
			}
		} else {
			a_dy = 0;
		}
	}

	/**
	 * Snaps the list offset to a whole 20 px row once the drag ends. Java's % keeps the sign of
	 * the dividend, so for offsets ≤ 0 the remainder is 0..-19. For example, -35 has remainder -15
	 * and goes to -40, while -27 has remainder -7 and goes to -20.
	 */
	static void achieveDYend() {
		int achieveRemainder = achieveDY % 20;
		if (achieveDY <= 0) {
			if (achieveRemainder <= -10) {
				achieveDY += Math.abs(achieveRemainder);
				achieveDY -= 20;
			} else {
				achieveDY += Math.abs(achieveRemainder);
			}
		} else {
			if (achieveRemainder >= 10) {
				achieveDY -= achieveRemainder;
				achieveDY += 20;
			} else {
				achieveDY -= achieveRemainder;
			}
		}
		if (achieveDY <= -(Engine.ach.length - 5) * 20) {
			achieveDY = -(Engine.ach.length - 5) * 20;
			achieveY = 156;
		}
		if (achieveDY >= 0) {
			achieveDY = 0;
			achieveY = 101;
		}
		// Moves the thumb in step with the snapped offset. It maps 0..-(len-5)*20 onto 101..156, a
		// 55 px track. With 10 achievements, an offset of -40 gives 101 + 40*55/100 = 123.
		if (achieveDY > -(Engine.ach.length - 5) * 20 && achieveDY < 0) {
			achieveY = 101 - achieveDY * (208 - 153)
					/ ((Engine.ach.length - 5) * 20);
			if (achieveY <= 101) {
				achieveY = 101;
			}
			if (achieveY >= 156) {
				achieveY = 156;
			}
		}
	}

	static int[][] sureToMenuArr;
}
