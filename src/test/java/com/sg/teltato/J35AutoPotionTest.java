/*
 * Runs the trial until the count in Engine.defaultItem[0][1] drops below its starting 3, then
 * checks the hero is still alive.
 */
package com.sg.teltato;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J35AutoPotionTest extends GameTest {
	@Test
	public void aPotionIsDrunkWhenHpFallsBelowTheThreshold() throws Exception {
		toTrial();
		assertTrue(Engine.defaultItem[0][1] == 3);
		readSign();
		// Steps one frame at a time, at most 300 frames, and stops as soon as the count changes.
		for (int i = 0; i < 300 && Engine.defaultItem[0][1] == 3; i++)
			d.frames(1);
		assertTrue(Engine.defaultItem[0][1] < 3);
		assertTrue(hero().hp > 0);
	}
}
