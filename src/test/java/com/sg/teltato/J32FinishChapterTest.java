/*
 * Ends the unpaid trial and taps the rank screen's buy button, which leaves the game unpaid; then
 * checks the result leads to the menu with chapter 1 open and slot 0 saved to its file.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J32FinishChapterTest extends GameTest {
	@Test
	public void unpaidTheTrialEndsAtTheMenuWithTheSaveWritten() throws Exception {
		toTrialEnd();
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		d.run("tap 380 193");
		resultNext();
		until(GCanvas.ST_MENU, 60);
		assertTrue(Engine.bigRankOpen[1]);
		assertTrue(Record.saveTime[0][1] > 0);
		// A file over 300 bytes shows the save holds real content.
		assertTrue(d.activity.getFileStreamPath("songge_zhanshen.txt").length() > 300);
		d.run("tap 108 164; frames 2"); // with a save and unpaid, both play buttons offer the full game
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
	}
}
