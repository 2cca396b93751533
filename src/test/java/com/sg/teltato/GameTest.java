package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.DataOutputStream;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Play does and plays it through the Driver. The game keeps its state in
 * statics, so each test class runs in its own JVM (surefire reuseForks=false) and holds one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	Driver d;

	@Before
	public void start() throws Exception {
		d = new Driver();
	}

	/**
	 * Test code only: writes the purchase record that the game reads while the splash loads
	 * (PPData, payMoney, doubleAtk, doubleExp), with the full game and the material exchange
	 * bought. Call it before the first frame.
	 */
	void buyFullGame() throws Exception {
		DataOutputStream out = new DataOutputStream(RuntimeEnvironment.getApplication()
				.openFileOutput("songgeppdata_zhanshen.txt", 0));
		out.write(new byte[] { 0, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1 });
		out.writeShort(8);
		out.writeBoolean(false);
		out.writeBoolean(false);
		out.close();
	}

	Sprite hero() {
		return Engine.sprite[0];
	}

	/** Splash, sound on, main menu. */
	void toMenu() throws Exception {
		d.run("frames 22; tap 40 295; frames 3");
	}

	/** Menu, new game, slot 0, chapter select. */
	void newGame() throws Exception {
		toMenu();
		d.run("tap 108 164; frames 2; tap 221 132; frames 2");
		assertEquals(GCanvas.ST_CHOOSE, GCanvas.gameStatus);
	}

	/** Enters the highlighted chapter and waits for play. */
	void enterChapter() throws Exception {
		d.run("tap 390 284");
		until(GCanvas.ST_PLAY, 200);
	}

	/** A new game in the trial chapter, with the opening talk skipped. */
	void toTrial() throws Exception {
		newGame();
		enterChapter();
		for (int i = 0; i < 60 && !Event.canSkip; i++)
			d.frames(1);
		d.run("press 420 50; release 420 50; frames 1");
	}

	void until(byte state, int frames) throws Exception {
		for (int i = 0; i < frames && GCanvas.gameStatus != state; i++)
			d.frames(1);
		assertEquals(state, GCanvas.gameStatus);
	}

	void untilOverlay(byte overlay, int frames) throws Exception {
		for (int i = 0; i < frames && GCanvas.systemEvent != overlay; i++)
			d.frames(1);
		assertEquals(overlay, GCanvas.systemEvent);
	}

	/** Holds the stick towards dx,dy until the hero's x passes toX, an overlay opens or play stops. */
	void walk(int dx, int dy, int toX) throws Exception {
		d.press(72, 248);
		d.move(72 + dx, 248 + dy);
		for (int i = 0; i < 400; i++) {
			if (GCanvas.gameStatus != GCanvas.ST_PLAY || GCanvas.systemEvent != 0
					|| (dx > 0 ? hero().x >= toX : dx < 0 ? hero().x <= toX : i >= toX)) {
				d.release(72 + dx, 248 + dy);
				return;
			}
			d.frames(1);
		}
		fail("still walking at x " + hero().x);
	}

	/** Taps through a dialogue until it closes. */
	void closeTalk() throws Exception {
		for (int i = 0; i < 20 && GCanvas.systemEvent == GCanvas.SYS_TALK; i++)
			d.run("tap 240 160; frames 2");
		assertTrue(GCanvas.systemEvent != GCanvas.SYS_TALK);
	}

	void attack() throws Exception {
		d.run("press 438 278; frames 1; release 438 278; frames 6");
	}

	/** Trial, map 1: walks to the sign, whose message opens. */
	void toSign() throws Exception {
		walk(60, 0, 300);
		untilOverlay(GCanvas.SYS_INFO, 20);
	}

	/** Trial, map 1: past the sign's message to its scrolling text. */
	void toSignText() throws Exception {
		toSign();
		d.run("frames 4; tap 240 160");
		untilOverlay(GCanvas.SYS_TEXT, 20);
	}

	/** Trial, map 1: walks to the sign and reads it (info, scrolling text, info form). */
	void readSign() throws Exception {
		toSignText();
		d.run("frames 2; tap 60 285");
		until(GCanvas.ST_INFOFORM, 20);
		d.run("tap 240 170");
		until(GCanvas.ST_PLAY, 40);
	}

	/** Trial, map 1: talks to the villager with the confirm key, up to his question. */
	void talkToVillager() throws Exception {
		walk(60, 0, 168);
		d.frames(2);
		attack(); // facing him
		untilOverlay(GCanvas.SYS_TALK, 10);
		closeTalk();
		untilOverlay(GCanvas.SYS_CHOOSE, 10);
	}

	/** Trial, map 1, after the sign: attacks until the enemy is down. */
	void killEnemy() throws Exception {
		for (int i = 0; i < 40 && Engine.sprite[1].hp > 0; i++) {
			if (GCanvas.gameStatus == GCanvas.ST_PLAY && GCanvas.systemEvent == 0)
				attack();
			else
				d.frames(1);
		}
		assertEquals(0, Engine.sprite[1].hp);
	}

	/** Taps the portrait and waits for the hero panel to slide in, on the given tab. */
	void openPanel(int tabX) throws Exception {
		d.run("tap 50 40");
		until(GCanvas.ST_MIDMENU, 20);
		slideIn();
		d.run("tap " + tabX + " 29; frames 2");
	}

	/** The system tab's give-up, confirmed: back to the main menu. */
	void giveUp() throws Exception {
		openPanel(383);
		d.run("tap 332 283; frames 2; tap 148 228");
		until(GCanvas.ST_MENU, 40);
	}

	/** Waits for the panel or shop to finish sliding in; until then it takes no input. */
	void slideIn() throws Exception {
		for (int i = 0; i < 60 && UI.motionIndex != UI.midMotion.length - 1; i++)
			d.frames(1);
		assertEquals(UI.midMotion.length - 1, UI.motionIndex);
	}

	/** Paid, chapter 1: the shop button, then the shop's slide-in. */
	void openShop() throws Exception {
		d.run("tap 240 290");
		until(GCanvas.ST_SHOP, 20);
		slideIn();
	}

	/**
	 * Returns to play. The portrait tap left the stick's touch flag set (it is cleared only by a
	 * release in play), so the first stick touch afterwards only clears it.
	 */
	void closePanel() throws Exception {
		d.run("tap 452 29");
		until(GCanvas.ST_PLAY, 20);
		d.tap(72, 248);
	}

	/** Closes a message box, if one is open. */
	void dismissInfo() throws Exception {
		if (GCanvas.systemEvent == GCanvas.SYS_INFO)
			d.run("frames 4; tap 240 160; frames 8");
		assertEquals(GCanvas.SYS_NULL, GCanvas.systemEvent);
	}

	/** The first bag entry of the given item type and id, or null. */
	static short[] bagItem(int type, int id) {
		for (Object o : Engine.bag) {
			short[] item = (short[]) o;
			if (Engine.getType(item[1]) == type && Engine.getID(item[1]) == id)
				return item;
		}
		return null;
	}

	/** Taps x,y every 5 frames until the state is reached. */
	void tapUntil(int x, int y, byte state) throws Exception {
		for (int i = 0; i < 40 && GCanvas.gameStatus != state; i++)
			d.run("tap " + x + " " + y + "; frames 5");
		assertEquals(state, GCanvas.gameStatus);
	}

	/** Walks right through the trial's exit at x 600 into the next map. */
	void nextMap(int rank) throws Exception {
		walk(60, 0, 640);
		for (int i = 0; i < 200 && (Engine.gameRank != rank || GCanvas.gameStatus != GCanvas.ST_PLAY); i++)
			d.frames(1);
		assertEquals(rank, Engine.gameRank);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}

	/** A new game through the trial's first map (sign, enemy, level-up, achievement) to the second map's help picture. */
	void toHelpPicture() throws Exception {
		toTrial();
		readSign();
		killEnemy();
		until(GCanvas.ST_UPDATE, 40);
		tapUntil(240, 170, GCanvas.ST_PLAY);
		walk(60, 0, 500);
		until(GCanvas.ST_GETACH, 40);
		tapUntil(240, 170, GCanvas.ST_PLAY);
		nextMap(116);
		untilOverlay(GCanvas.SYS_HELPINFO, 20);
	}

	/** A new game into the trial's second map, past its help picture. */
	void toSecondMap() throws Exception {
		toHelpPicture();
		d.frames(31);
		d.tap(240, 160);
		untilOverlay(GCanvas.SYS_NULL, 20);
	}

	/** Trial, second map: walks to the save point and opens it with the confirm key. */
	void toSavePoint() throws Exception {
		toSecondMap();
		walk(60, 0, 300);
		d.frames(2);
		attack();
		until(GCanvas.ST_SAVE, 10);
	}

	/** The whole trial up to its last map's way out: the pay screen, or paid the result. */
	void toTrialEnd() throws Exception {
		toSecondMap();
		nextMap(112);
		walk(60, 0, 640);
		for (int i = 0; i < 60 && GCanvas.gameStatus == GCanvas.ST_PLAY; i++)
			d.frames(1);
	}

	/** Waits for the result screen and its count-up (NEXT takes taps from its 86th frame), then taps NEXT. */
	void resultNext() throws Exception {
		until(GCanvas.ST_BATTLERESULT, 20);
		d.frames(90);
		d.run("tap 260 292");
	}

	/** Paid: plays the trial, then its result leads to the hero select. */
	void toHeroSelect() throws Exception {
		toTrialEnd();
		resultNext();
		until(GCanvas.ST_HEROSELECT, 60);
	}

	/** Paid: plays the trial, picks the first hero and enters chapter 1. */
	void toChapter1() throws Exception {
		toHeroSelect();
		d.run("tap 313 286");
		until(GCanvas.ST_CHOOSE, 60);
		assertEquals(1, UI.chooseIndex);
		enterChapter();
		assertEquals(1, Engine.bigGameRank);
	}

	int pixel(int x, int y) {
		return d.frame.getPixel(x, y) & 0xffffff;
	}

	/** How many pixels of the box x0..x1-1, y0..y1-1 are within 8 steps of rgb. */
	int count(int rgb, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (near(rgb, pixel(x, y)))
					n++;
		return n;
	}

	static boolean near(int rgb, int p) {
		for (int s = 0; s < 24; s += 8)
			if (Math.abs((p >> s & 0xff) - (rgb >> s & 0xff)) > 8)
				return false;
		return true;
	}

	/** The frame buffer is RGB 565, so colours come back a few steps off. */
	void assertColor(int rgb, int x, int y) {
		int p = pixel(x, y);
		if (!near(rgb, p))
			fail(String.format("pixel %d,%d is %06x, not %06x", x, y, p, rgb));
	}
}
