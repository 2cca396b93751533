/*
 * After the first level-up, walks the hero right until the first achievement appears, then checks
 * it is marked and pays at least 100 money, and that a tap returns to play.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J29AchievementTest extends GameTest {
	@Test
	public void thePopupGrantsTheRewardAndATapCloses() throws Exception {
		toTrial();
		readSign();
		killEnemy();
		until(GCanvas.ST_UPDATE, 40);
		tapUntil(240, 170, GCanvas.ST_PLAY);
		int money = Engine.money;
		walk(60, 0, 500);
		until(GCanvas.ST_GETACH, 40);
		assertTrue(Engine.achIsGet[0]);
		assertTrue(Engine.money >= money + 100); // and maybe a gold drop on the way
		tapUntil(240, 170, GCanvas.ST_PLAY);
	}
}
