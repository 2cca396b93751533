/*
 * Checks that the trial enemy waits until the sign is read and then hurts the hero within 200
 * frames, and that killing it counts the kill and adds experience.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J16FightTest extends GameTest {
	@Test
	public void theEnemyFightsBackAndFallsToAttacks() throws Exception {
		toTrial();
		assertEquals(1, Engine.sprite[1].aiMode); // it waits by itself
		readSign(); // the sign wakes it
		assertEquals(0, Engine.sprite[1].aiMode);
		// Stepping one frame at a time ends the loop on the first hit.
		for (int i = 0; i < 200 && hero().hp == hero().hp_max; i++)
			d.frames(1);
		assertTrue(hero().hp < hero().hp_max);
		int exp = hero().exp;
		killEnemy();
		assertEquals(1, Engine.killEnemyCount);
		assertTrue(hero().exp > exp);
	}
}
