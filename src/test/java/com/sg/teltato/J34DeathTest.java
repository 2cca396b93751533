package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J34DeathTest extends GameTest {
	@Test
	public void deathOffersReviveWhichFailsUnpaidAndTheMenu() throws Exception {
		toTrial();
		readSign();
		until(GCanvas.ST_DEADSELECT, 1500); // the hero just stands there
		d.run("tap 221 132; frames 1; tap 221 132; frames 1"); // revive: a pay point
		d.frames(2);
		assertEquals(GCanvas.ST_DEADSELECT, GCanvas.gameStatus); // unpaid: still dead
		assertEquals(1, Message.PPData[1]);
		d.run("tap 221 220; frames 1; tap 221 220");
		until(GCanvas.ST_MENU, 60);
	}
}
