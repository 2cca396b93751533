/*
 * Drags the on-screen stick right and then down in the trial, checking the hero moves and faces
 * that way, and that releasing stops him in state 0.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J15JoystickTest extends GameTest {
	@Test
	public void theStickMovesTheHeroAndLettingGoStopsIt() throws Exception {
		toTrial();
		int x = hero().x, y = hero().y;
		d.run("press 72 248; move 140 248; frames 10");
		assertTrue(hero().x >= x + 30);
		assertEquals(Sprite.DIR_RIGHT, hero().faceDir);
		d.run("move 72 300; frames 10"); // down
		assertTrue(hero().y > y);
		d.run("release 72 300; frames 2");
		// Two frames after the release let movement settle before the position is recorded.
		int stopped = hero().y;
		d.frames(5);
		assertEquals(stopped, hero().y);
		assertEquals(0, hero().curStates);
	}
}
