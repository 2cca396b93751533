/*
 * Opens help from the menu and checks its three white lines are drawn, that a press elsewhere
 * keeps help open, and that the back button returns to the menu.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J04HelpTest extends GameTest {
	@Test
	public void helpShowsTheTextAndBackReturnsToTheMenu() throws Exception {
		toMenu();
		d.run("tap 438 298; frames 1");
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		assertEquals(3, UI.helpInfo.length);
		assertTrue(count(0xffffff, 30, 25, 250, 95) > 100); // three white lines from 30,25
		d.run("press 100 100; frames 1");
		assertEquals(GCanvas.ST_HELP, GCanvas.gameStatus);
		d.run("tap 440 280; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
