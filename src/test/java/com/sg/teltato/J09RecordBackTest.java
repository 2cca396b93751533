/*
 * Checks that continue on an empty slot only shows a message, and that once the message is tapped
 * away the back button returns to the menu.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J09RecordBackTest extends GameTest {
	@Test
	public void backOnTheRecordScreenReturnsToTheMenu() throws Exception {
		toMenu();
		d.run("tap 108 209; frames 2");
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		d.run("tap 221 132; frames 1"); // continue on an empty slot: nothing to load
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		assertEquals(GCanvas.SYS_INFO, GCanvas.systemEvent);
		// The message is given a few frames to appear before the tap that closes it.
		d.run("frames 4; tap 240 160; frames 10");
		d.run("tap 387 60; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
