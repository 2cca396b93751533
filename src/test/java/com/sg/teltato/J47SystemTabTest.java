/*
 * Drags the auto-hp slider and checks the factor it sets. Then opens the give-up question twice:
 * answering no keeps the mid-game menu, answering yes reaches the main menu.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J47SystemTabTest extends GameTest {
	@Test
	public void slidersWorkAndGivingUpAsksThenLeavesForTheMenu() throws Exception {
		toTrial();
		openPanel(383);
		d.frames(2);
		d.run("drag 320 177 260 177; frames 1"); // auto-hp, row 1
		// The expected value works out to 500 / 130 = 3 with integer division.
		assertEquals((65 - 60) * 100 / 130, Engine.autoHpFactor); // from 50%, 65 px
		d.run("tap 332 283; frames 2");
		assertTrue(UI.sureToMenu);
		d.run("tap 335 228; frames 1"); // no
		assertFalse(UI.sureToMenu);
		assertEquals(GCanvas.ST_MIDMENU, GCanvas.gameStatus);
		// The tap at 148 228 is the yes answer.
		d.run("tap 332 283; frames 2; tap 148 228");
		until(GCanvas.ST_MENU, 40);
	}
}
