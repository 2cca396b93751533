/*
 * Saves at a save point in the full game and gives up, then checks that continue restores the
 * saved money and state, while new game on a used slot asks first and starts over with no money.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J08LoadTest extends GameTest {
	@Test
	public void continueLoadsTheSaveAndNewGameAsksBeforeOverwriting() throws Exception {
		buyFullGame();
		toSavePoint();
		d.run("tap 221 132; frames 1; tap 221 132; frames 12; tap 387 60; frames 1"); // the first tap selects
		giveUp();
		int money = Engine.money;
		// With money zeroed, the later check proves the value is read back from the save.
		Engine.money = 0;
		d.run("tap 108 209; frames 2"); // continue
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		d.run("tap 221 132; frames 2");
		assertEquals(GCanvas.ST_HEROSELECT, GCanvas.gameStatus); // saved before a hero was chosen
		assertEquals(money, Engine.money);
		assertEquals(0, Engine.record);
		d.run("tap 457 25; frames 1; tap 387 60; frames 1; tap 108 164; frames 2; tap 221 132; frames 1");
		assertEquals(GCanvas.ST_ISSTART, GCanvas.gameStatus); // overwrite?
		// This answer declines the overwrite and goes back to the slot list.
		d.run("tap 331 242; frames 1");
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		d.run("tap 221 132; frames 1; tap 140 242; frames 1"); // yes
		assertEquals(GCanvas.ST_CHOOSE, GCanvas.gameStatus);
		assertEquals(0, Engine.money);
	}
}
