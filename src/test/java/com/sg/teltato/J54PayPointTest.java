/*
 * Moves to the next map, walks right and attacks to start a talk. After the talk closes, pay point
 * 4 has been ordered, while the hero's level and the play status are unchanged.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J54PayPointTest extends GameTest {
	@Test
	public void theMerchantsPayPointFailsUnpaidAndPlayGoesOn() throws Exception {
		toSecondMap();
		nextMap(112);
		walk(60, 0, 268);
		d.frames(2);
		attack();
		untilOverlay(GCanvas.SYS_TALK, 10);
		closeTalk();
		// The level is read before the frames in which the order is answered.
		int level = hero().level;
		d.frames(3);
		assertEquals(4, Message.PPIndex); // ordered, and the stand-in said unpaid
		assertEquals(1, Message.PPData[4]);
		assertEquals(level, hero().level);
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}
}
