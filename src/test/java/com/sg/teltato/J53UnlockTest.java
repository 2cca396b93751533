/*
 * Ends the trial and checks the unlock screen twice. Opened at the trial's end, it goes on to the
 * result and then the menu. Opened from the menu, it goes back to the menu.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J53UnlockTest extends GameTest {
	@Test
	public void unpaidTheUnlockScreensFailBackToWhereTheyCameFrom() throws Exception {
		toTrialEnd();
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		// beforeRankOpen holds where the screen came from: 2 at the trial's end, 1 from the menu.
		assertEquals(2, GCanvas.beforeRankOpen);
		d.run("tap 380 193"); // the stand-in answers unpaid: back to play, then the result
		resultNext();
		until(GCanvas.ST_MENU, 60);
		d.run("tap 108 209; frames 2");
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		assertEquals(1, GCanvas.beforeRankOpen);
		d.run("tap 380 193; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		// By now PPData[0] reads 1.
		assertEquals(1, Message.PPData[0]);
	}
}
