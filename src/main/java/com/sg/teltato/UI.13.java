package com.sg.teltato;

import java.util.Vector;

public class UI {

	static byte scrollW;
	static byte scrollH;
	static String[] aboutInfo;
	static String[] helpInfo;// 帮助

	static byte moveDir;// 方向

	static int itemIndex;
	static int offY;// 偏移
	static int itemFirst;
	static Vector item;
	static short[] itemList;

	static byte waitTime;

	static int increaceMaterialY;
	static boolean isChange;
	static int m_dy;
	static int materialDY;
	static int materialSelectIndex;
	static int materialY;

	// 材料兑换界面
	static void materialExDraw(short lev) {
		int x = Map.setOffX;
		int y = Map.setOffY;
		int fontSize = 18;
		Tools.addPane(x + 22, y + 95, 436, 170, lev);
		drawScrollBG(x + 433, y + 104, 13, 152, lev);
		Tools.addClip(x + 30, y + 104, 450, 155, lev);
		for (int i = 0; i < Engine.raw.length; i++) {
			// Rows are 38 px apart and shifted by the scroll offset. The clip hides rows outside
			// the window.
			int rowY = i * 38 + 105 + materialDY;
			if (materialSelectIndex == i) {
				selectBox(17, 21, x + 32, materialSelectIndex * 38 + 103 + materialDY, 395, 41, lev);
			}
			Tools.addImage(11, 49, x + 60, y + rowY + 18, i * 40, 0, 40, 40, (byte) 4, (byte) 0, lev);
			Tools.addColorString(Engine.getRawName(i), x + 155, y + rowY, (byte) 4, -16777216, -14101298, lev,
					fontSize);
			Tools.addColorString("x10", x + 220, y + rowY, (byte) 4, -10079488, -13312, lev, fontSize);
			Tools.addColorString("=", x + 290, y + rowY, (byte) 4, -10079488, -13312, lev, fontSize);
			Tools.addColorString(String.valueOf(Engine.getRawPrice(i) * 10), x + 360, y + rowY, (byte) 4,
					-10079488, -13312, lev, fontSize);
		}
		// The thumb switches to its second 19-px frame while a drag is in progress.
		int barFrame = m_dy != 0 ? 19 : 0;
		Tools.addImage(17, 19, x + 430, materialY, barFrame, 0, 19, 54, (byte) 0, (byte) 0, lev);
		Tools.restoreClip(lev);
		Tools.addImage(17, 25, x + 322, y + 263, isChange ? 0 : 97, 0, 97, 52, (byte) 0, (byte) 0, lev);
		Tools.addColorString("\u5df2\u6709\uff1a", x + 100, y + 274, (byte) 4, -10079488, -13312, lev, fontSize);
		Tools.addColorString(String.valueOf(Engine.getItemNum(0, 2, materialSelectIndex)), x + 150, y + 274,
				(byte) 4, -10079488, -13312, lev, fontSize);
		Tools.addColorString("\u4e2a", x + 180, y + 274, (byte) 4, -10079488, -13312, lev, fontSize);
	}

	static void materialExPressed(int[] pos) {
		// Remembers the press y so later moves work on the delta from it.
		m_dy = pos[1];
		for (int i = 0; i < 4; i++) {
			// Hit boxes are screen coordinates of the four visible rows. Whole rows already
			// scrolled are added, so with materialDY -76 tapping the second row selects index 3.
			if (comparePosition(new int[] { 32, i * 38 + 104, 395, i * 38 + 144 }, pos)) {
				try {
					GCanvas.sound.playMusicFromSoundPool(2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				materialSelectIndex = i;
				materialSelectIndex += Math.abs(materialDY) / 38;
			}
		}
		if (comparePosition(new int[] { 337, 261, 434, 313 }, pos)) {
			isChange = true;
		}
	}

	static void materialExMove(int[] pos) {
		// While the exchange button is held (isChange), dragging does not scroll.
		if (comparePosition(new int[] { 415, 100, 470, 258 }, pos) && !isChange && GCanvas.systemEvent == 0) {
			if (materialY >= 101 && materialY <= 206) {
				increaceMaterialY += pos[1] - m_dy;
				materialY += pos[1] - m_dy;
				if (materialDY >= -(Engine.raw.length - 4) * 38 && materialDY <= 0) {
					// The factor is computed in integer math before multiplying by the drag. With
					// 8 materials 152/105 = 1, so each pixel dragged on the bar moves the list one
					// pixel the other way.
					materialDY += (Engine.raw.length - 4) * 38 / 105 * (m_dy - pos[1]);
				}
				if (materialDY <= -(Engine.raw.length - 4) * 38) {
					materialDY = -(Engine.raw.length - 4) * 38;
				}
				if (materialDY >= 0) {
					materialDY = 0;
				}
				m_dy = pos[1];
				if (materialY <= 101) {
					materialY = 101;
				}
				if (materialY >= 206) {
					materialY = 206;
				}
			}
		} else if (comparePosition(new int[] { 30, 90, 410, 260 }, pos) && !isChange && GCanvas.systemEvent == 0) {
			if (materialY >= 101 && materialY <= 206) {
				increaceMaterialY += pos[1] - m_dy;
				// In the list area nothing moves until the accumulated drag passes one row height,
				// so a tap that wobbles slightly still selects instead of scrolling.
				if (Math.abs(increaceMaterialY) > 38) {
					materialY += pos[1] - m_dy;
					if (materialDY >= -(Engine.raw.length - 4) * 38 && materialDY <= 0) {
						materialDY += (Engine.raw.length - 4) * 38 / 105 * (m_dy - pos[1]);
					}
					if (materialDY <= -(Engine.raw.length - 4) * 38) {
						materialDY = -(Engine.raw.length - 4) * 38;
					}
					if (materialDY >= 0) {
						materialDY = 0;
					}
					m_dy = pos[1];
					if (materialY <= 101) {
						materialY = 101;
					}
					if (materialY >= 206) {
						materialY = 206;
					}
				}
			}
		} else {
			m_dy = 0;
		}
		// Sliding off the exchange button cancels it, so a release elsewhere does not exchange.
		if (!comparePosition(new int[] { 337, 261, 434, 313 }, pos)) {
			isChange = false;
		}
	}

	static void materialExReleased(int[] pos) {
		m_dy = 0;
		if (GCanvas.systemEvent == 0) {
			materialDYend();
		}
		increaceMaterialY = 0;
		try {
			// Only counts when the press began on the button and the release ends on it.
			if (comparePosition(new int[] { 337, 261, 434, 313 }, pos) && isChange) {
				// An exchange always takes exactly 10 of the material and pays 10 times its price,
				// matching the "x10" shown per row.
				if (Engine.getItemNum(0, 2, materialSelectIndex) > 9) {
					GCanvas.sound.playMusicFromSoundPool(6);
					Engine.dropItem(2, materialSelectIndex, 10);
					Engine.getMoney(Engine.getRawPrice(materialSelectIndex) * 10);
				} else {
					GCanvas.sound.playMusicFromSoundPool(7);
					GCanvas.setInfo(new String[] { "\u5151\u6362\u5931\u8d25\uff0c\u6750\u6599\u4e0d\u8db3\uff01" }, true);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		isChange = false;
	}

	// 滚动结束后对齐到整行，并同步滚动条位置
	static void materialDYend() {
		// Snaps the list to a whole 38-px row. Java's % keeps the sign of materialDY, so a
		// negative offset gives a remainder in -37..0: -50 gives -12 and rounds to -38, while -60
		// gives -22 (past half a row) and rounds to -76.
		int m_model = materialDY % 38;
		if (materialDY <= 0) {
			if (m_model <= -19) {
				materialDY += Math.abs(m_model);
				materialDY -= 38;
			} else {
				materialDY += Math.abs(m_model);
			}
		} else if (m_model >= 19) {
			materialDY -= m_model;
			materialDY += 38;
		} else {
			materialDY -= m_model;
		}
		// The list scrolls from 0 to -(raw.length - 4) * 38 because four rows fit the clip window.
		// Each end also pins the thumb to its end of the track.
		if (materialDY <= -(Engine.raw.length - 4) * 38) {
			materialDY = -(Engine.raw.length - 4) * 38;
			materialY = 206;
		}
		if (materialDY >= 0) {
			materialDY = 0;
			materialY = 101;
		}
		if (materialDY > -(Engine.raw.length - 4) * 38 && materialDY < 0) {
			// Maps the list offset onto the thumb's 105-px track (101..206). With 6 materials the
			// range is 76, so materialDY -38 puts the thumb at 101 + 38*105/76 = 153.
			materialY = 101 - materialDY * 105 / ((Engine.raw.length - 4) * 38);
			if (materialY <= 101) {
				materialY = 101;
			}
			if (materialY >= 206) {
				materialY = 206;
			}
		}
	}

	static void publicBackGroundDraw() {
		Tools.addImage(15, 0, Map.setOffX + 240, Map.setOffY + 160, -16777216, (byte) 4, (byte) 0, 0);
		GCanvas.me.drawFireStar(0);
	}

	static void setupDraw() {
		int x = Map.setOffX - 70;
		int y = Map.setOffY - 10;
		short lev = 10000;
		publicBackGroundDraw();
		Tools.addImage(15, 5, x + 154 + 70, y + 90, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 17, x + 364 + 70, y + 74 + 10, (byte) 4, (byte) 0, lev);
		systemSetupDraw(x, y, lev);
	}

	static void setupPressed(int[] pos) {
		systemPressed(pos, false);
		if (comparePosition(new int[] { 339, 49, 389, 99 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST((byte) 2);
		}
	}

	static void setupReleased(int[] pos) {
		systemReleased(pos, false);
	}

	static void setupMove(int[] pos) {
		systemMove(pos, false);
	}

	static void helpDraw() {
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (short i = 0; i < helpInfo.length; i++) {
			Tools.addString(helpInfo[i], x + 30, y + 25 + i * 22, (byte) 0, -1, 10000, 18);
		}
		publicBackGroundDraw();
		Tools.addImage(15, 1, x + 480 - 15, y + 320 - 12, (byte) 8, (byte) 0, 10000);
	}

	static void helpCtrl(int[] pos) {
		if (comparePosition(new int[] { 415, 255, 465, 305 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST((byte) 2);
		}
	}

	static void helpCtrlRelease() {
		moveDir = 0;
	}

	static void aboutDraw() {
		int x = Map.setOffX;
		int y = Map.setOffY;
		for (short i = 0; i < aboutInfo.length; i++) {
			Tools.addString(aboutInfo[i], x + 60, y + 25 + i * 22, (byte) 0, -1, 10000, 18);
		}
		publicBackGroundDraw();
		Tools.addImage(15, 1, x + 480 - 15, y + 320 - 12, (byte) 8, (byte) 0, 10000);
	}

	static void aboutCtrl(int[] pos) {
		if (comparePosition(new int[] { 415, 255, 465, 305 }, pos)) {
			try {
				GCanvas.sound.playMusicFromSoundPool(3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Sound.playmusic(R.raw.bgmusic, true);
			GCanvas.setST((byte) 2);
		}
	}

	private static void drawUIBg(int x, int y, int layer) {
		Tools.addImage(15, 0, x, y, (byte) 0, (byte) 0, layer);
	}

	private static void drawYesOrNo2(boolean lobj, boolean robj) {
		int x = Map.setOffX;
		int y = Map.setOffY + 320;
		if (lobj) {
			Tools.addImage(11, 80, x + 2, y, 0, 0, 60, 26, (byte) 2,
					(byte) 0, 10000);
		}
		if (robj) {
			Tools.addImage(11, 80, x + 480 - 2, y, 60, 0, 60, 26, (byte) 8,
					(byte) 0, 10000);
		}

	}

	private static void drawHead(int x, int y, byte herotype, int level, String r_name, short lev) {
		if (r_name != null) {
			String[] name = r_name.split("\uff1a");
			for (int i = 0; i < name.length; i++) {
				// Later parts of the name move right 16 px for each character of the first part
				// beyond two.
				Tools.addColorString(name[i], x + 180 - 20 + i * 40 + (i != 0 ? (name[0].length() - 2) * 16 : 0),
						y + 130, (byte) 0, -10079488, -13312, lev, 16);
			}
		}
		Tools.addImage(18, herotype + 36, x + 103 + 22, y + 115 + 24, (byte) 4, (byte) 0, lev);
		Tools.addImage(18, 33, x + 180 - 20, y + 104, (byte) 0, (byte) 0, lev);
		Tools.addNum(level, 15, 25, x + 208 - 21, y + 105, 10, -2, (byte) 0, lev);
		// The badge moves 11 px right for each extra digit of the level.
		Tools.addImage(18, 34, x + 223 - 20 + (String.valueOf(level).length() - 1) * 11, y + 104, herotype * 34, 0,
				34, 17, (byte) 0, (byte) 0, lev);
	}

	static void init(Vector v, short[] list, boolean isInit) {
		item = v;

		itemList = list;
		if (isInit) {
			itemFirst = 0;
			itemIndex = 0;
		} else {

			// Keeps the selection and first visible item valid for the new list length, with 5
			// rows visible.
			int[] indexState = new int[] { itemIndex, itemFirst, list.length, 5 };
			resetIndex(indexState);
			itemIndex = indexState[0];
			itemFirst = indexState[1];
		}
	}

	private static void drawListBar(int fs, int i, int timex, int y, int width,
			int h, int lev) {
		Tools.addImage(fs, i, timex, y, (byte) 0, (byte) 0, lev);
		Tools.addImage(fs, i, timex + width, y, (byte) 6, (byte) 1, lev);
	}

	private static void drawInput(int x, int y, int record, int type, int gt) {
		Tools.addNum(record, 15, 20, x, y + 169, 10, 0, 0, 0.0F, (byte) 4, gt);
		Tools.addNum(type, 15, 12, x + 5, y + 200, 10, 0, 0, 0.0F, (byte) 4, gt);
	}

	public static void drawUpString(String[] s, int x, int y, int w, int h,
			int color, int lev) {
		Tools.addClip(x, y, w, h, lev);
		int dis = 17;
		int fontsize = 16;
		int showN = h / (dis);// 显示能够显示的列数
		int sN = s.length;
		if (GCanvas.keyPressed) {
			waitTime = 20;
			offY = 0;
		}
		if (sN > showN) {
			if (waitTime > 0) {
				waitTime--;
			}
			// Once the text is taller than the box, it waits 20 frames after a key press, then
			// scrolls one pixel per frame. Past the last line it restarts from h + 5 below the
			// top, so the text enters from underneath.
			if (waitTime == 0) {
				offY++;
				if (offY >= dis * sN) {
					offY = -h - 5;
				}
			}
		}

		for (int i = 0; i < sN; i++) {
			Tools.addString(s[i], x, y + dis * i - offY, (byte) 0, color, lev,
					fontsize);
		}
		// Resets the clip to the full 480x320 screen, not to any earlier clip.
		Tools.addClip(Map.setOffX, Map.setOffY, 480, 320, lev);
	}

	private static void drawScrollBar(int x, int y, int h, int lines, int allLines,
			int curLine, int layer) {
		if (lines < allLines) {
			Tools.addImage(11, 94, x - scrollW, y, 0, 0, 4, 9, (byte) 0, (byte) 0, layer);
			Tools.addImage(11, 94, x - scrollW, y + h - scrollH, 0, 0, 4, 9, (byte) 0,
					(byte) 2, layer);// 下箭头
			Tools.addRect(x - scrollW, y + scrollH, scrollW, h - scrollH * 2, true, (byte) 0,
					-9943511, layer);
			Tools.addImage(11, 94, x - scrollW, y + 5 + (h - scrollH - 10) * curLine
					/ (allLines - 1), 4, 0, 4, 9, (byte) 0, (byte) 0, layer);

		}

	}

	public static int drawString(String msg, int x, int y, int dis, int color,
			int lev, int colC, byte anc, int src) {
		int s = 0;
		int e = 0;
		int n = msg.length();
		int index = 0;
		// Cuts msg into pieces of colC characters and returns the line count. An empty msg still
		// draws one empty line and returns 1. colC must be positive or the loop never advances.
		do {
			e = Math.min(s + colC, n);
			Tools.addString(msg.substring(s, e), x, y + index * dis, anc, color,
					lev, src);
			index++;
			s = e;
		} while (e < n);
		return index;
	}

	/**
	 * Each '#' plus the next character is a tag that applies to the characters after it. For
	 * example "ab#Bc" gives text "abc" and tags "AAB". Every '#' must be followed by a character.
	 */
	public static void changeString(String t, char[][] t2) {
		int len = t.length();
		int len2 = len;
		for (int i = 0; i < len; i++) {
			if (t.charAt(i) == '#') {
				len2 -= 2;
			}
		}
		t2[0] = new char[len2];
		t2[1] = new char[len2];
		len2 = 0;
		char c2 = 'A';
		for (int i = 0; i < len; i++) {
			char c = t.charAt(i);
			if (c == '#') {
				i++;
				c2 = t.charAt(i);
			} else {
				t2[0][len2] = c;
				t2[1][len2] = c2;
				len2++;
			}
		}
	}

	/**
	 * Lines between an opening tag line and the next line containing "/>" are collected. Neither
	 * tag line is kept. Lines outside a block with no known tag are skipped, and a block never
	 * closed is dropped.
	 */
	static void init() {// 读取游戏文本
		int n = 0;
		Vector v = new Vector();
		String[] s = Variable.splitString(Script.loadTxt("gameInfo.txt"), "\n");
		for (int i = 0; i < s.length; ++i) {
			if (n == 0) {// 前面状态
				if (s[i].indexOf("<help") != -1) {
					n = 1;
				} else if (s[i].indexOf("<about") != -1) {
					n = 2;
				} else if (s[i].indexOf("<game") != -1) {
					n = 3;
				} else if (s[i].indexOf("<dis") != -1) {
					n = 4;
				} else if (s[i].indexOf("<load") != -1) {
					n = 5;
				}
			} else {// 后面状态
				if (s[i].indexOf("/>") != -1) {
					switch (n) {
					case 1:
						helpInfo = new String[v.size()];
						v.copyInto(helpInfo);
						break;
					case 2:
						aboutInfo = new String[v.size()];
						v.copyInto(aboutInfo);
						break;
					case 3:
						GCanvas.gamename = new String[v.size()];
						v.copyInto(GCanvas.gamename);
						break;
					case 4:
						GCanvas.gameInfo = new String[v.size()];
						v.copyInto(GCanvas.gameInfo);
						break;
					case 5:
						GCanvas.loadInfo = new String[v.size()];
						v.copyInto(GCanvas.loadInfo);
						break;
					}
					v.removeAllElements();
					n = 0;
				} else
					v.addElement(s[i]);
			}
		}
	}
}
