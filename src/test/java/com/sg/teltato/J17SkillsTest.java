/*
 * Fires each of the four skill buttons in the unpaid trial, checking that each one starts its
 * cooldown and that no mp is spent, then presses the first button again.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J17SkillsTest extends GameTest {
	@Test
	public void eachSkillButtonStartsItsSkillAndItsCooldown() throws Exception {
		toTrial();
		int[][] buttons = { { 453, 214 }, { 406, 208 }, { 364, 236 }, { 369, 292 } };
		int mp = hero().mp;
		for (int i = 0; i < 4; i++) {
			d.run("press " + buttons[i][0] + " " + buttons[i][1] + "; frames 1; release "
					+ buttons[i][0] + " " + buttons[i][1]);
			// After one frame the counter has dropped one below the skill's cooldown time.
			assertEquals(Engine.is[i].cdTime, hero().initiativeSkill[2][i] + 1);
			d.frames(30);
		}
		assertEquals(mp, hero().mp); // unpaid trial: skills cost no mp
		int notes = GetItem.vIF.size();
		d.run("press 453 214; frames 1; release 453 214");
		// A repeat press either finds the cooldown still running or adds a notice to the list.
		assertTrue(hero().initiativeSkill[2][0] > 0 || GetItem.vIF.size() > notes);
	}
}
