package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J31BattleResultTest extends GameTest {
	@Test
	public void theResultAcceptsContinueAfterItsAnimation() throws Exception {
		toTrialEnd();
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		d.run("tap 380 193"); // buy: the stand-in answers unpaid
		until(GCanvas.ST_BATTLERESULT, 20);
		assertEquals(1, Engine.killEnemyCount);
		d.run("frames 20; tap 260 292; frames 1");
		assertEquals(GCanvas.ST_BATTLERESULT, GCanvas.gameStatus);
		d.frames(80);
		d.run("tap 260 292; frames 1");
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}
}
