package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J31BattleResultTest extends GameTest {
	@Test
	public void theResultAcceptsContinueAfterItsAnimation() throws Exception {
		toTrialEnd();
		assertEquals(GCanvas.ST_RANKOPEN, GCanvas.gameStatus);
		// A slow rank, about 369 s, that cost one and a half times the hero's hp.
		UI.finishTime = 369 * 24 + 12 - GCanvas.gameTime;
		Engine.reduceHp = hero().hp_max * 3 / 2;
		d.run("tap 380 193"); // buy: the stand-in answers unpaid
		until(GCanvas.ST_BATTLERESULT, 20);
		assertEquals(1, Engine.killEnemyCount);
		// 19 for the time and 18 for the damage, each lower the slower or costlier; one kill of
		// six and three hits in a row add nothing.
		assertEquals(19 + 18, Engine.battleScore);
		d.run("frames 20; tap 260 292; frames 1");
		assertEquals(GCanvas.ST_BATTLERESULT, GCanvas.gameStatus);
		d.frames(80);
		d.run("tap 260 292; frames 1");
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}
}
