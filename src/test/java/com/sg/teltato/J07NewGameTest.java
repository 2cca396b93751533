/*
 * Starts a new game from the menu's first button, picks the second record slot with two taps, and
 * checks that the chapter select opens with a fresh game and the chapter data loaded.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J07NewGameTest extends GameTest {
	@Test
	public void anEmptySlotStartsANewGameAtTheChapterSelect() throws Exception {
		toMenu();
		d.run("tap 108 164; frames 2");
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		d.run("tap 221 220; frames 1"); // the other slot: the first tap only selects it
		assertEquals(GCanvas.ST_READ, GCanvas.gameStatus);
		d.run("tap 221 220; frames 1");
		assertEquals(GCanvas.ST_CHOOSE, GCanvas.gameStatus);
		// Slots count from zero, so the second slot, tapped at y 220, is record 1.
		assertEquals(1, Engine.record);
		assertTrue(GCanvas.isNewGame);
		assertEquals(0, Engine.bigGameRank);
		assertNotNull(UI.role1);
		assertNotNull(Data.spriteClipData[1]);
	}
}
