/*
 * Saves to the second slot at a save point and checks its time, chapter name and file, and that
 * back returns to play with the hero unmoved. After giving up, play on the unpaid game with a save
 * opens the full-game screen.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J33SaveTest extends GameTest {
	@Test
	public void theSavePointWritesTheChosenSlotAndBackReturnsToPlay() throws Exception {
		toSavePoint();
		int x = hero().x, y = hero().y;
		d.frames(1);
		assertTrue(count(0xd03030, 367, 43, 407, 83) > 400); // the back button's art
		// Slot 2 starts empty, so its time is zero before the save.
		assertEquals(0, Record.saveTime[1][1]);
		d.run("tap 221 220; frames 1; tap 221 220; frames 12"); // slot 2
		assertTrue(Record.saveTime[1][1] > 0);
		assertEquals(Engine.rmm[0].name, Record.saveRankName[1]);
		assertTrue(d.activity.getFileStreamPath("songge2_zhanshen.txt").length() > 300);
		d.run("tap 387 60; frames 1");
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
		assertEquals(x, hero().x);
		assertEquals(y, hero().y);
		giveUp();
		d.frames(1);
		assertColor(0x26334d, 0, 0); // the menu's art
		d.run("tap 108 164; frames 2"); // unpaid, with a save: the full-game screen
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		d.frames(1);
		assertColor(0x3a2a4a, 0, 0);
	}
}
