/*
 * Opens the about screen from the menu, checks its second line holds the version text, and returns
 * to the menu with the back button.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J05AboutTest extends GameTest {
	@Test
	public void aboutShowsTheTextAndBackReturnsToTheMenu() throws Exception {
		toMenu();
		d.run("tap 108 254; frames 1");
		assertEquals(GCanvas.ST_ABOUT, GCanvas.gameStatus);
		assertEquals("版本 1.0", UI.aboutInfo[1]);
		d.run("tap 440 280; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
