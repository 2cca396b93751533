/*
 * Kills the trial enemy to earn enough experience to level up, taps the level-up screen away, and
 * checks that level 2 brings one skill point, full hp and the next experience cap.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J28LevelUpTest extends GameTest {
	@Test
	public void enoughExpShowsTheLevelUpAndATapApplies() throws Exception {
		toTrial();
		readSign();
		killEnemy();
		until(GCanvas.ST_UPDATE, 40);
		assertEquals(1, hero().level);
		tapUntil(240, 170, GCanvas.ST_PLAY);
		assertEquals(2, hero().level);
		assertEquals(1, hero().skillPoints);
		assertEquals(hero().hp_max, hero().hp);
		assertEquals(Engine.getExpmax(2), hero().exp_max);
	}
}
