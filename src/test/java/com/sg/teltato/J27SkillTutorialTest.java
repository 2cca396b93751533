/*
 * Walks the trial hero into the corner to start the skill tutorial and follows its steps through
 * the middle menu, checking that off-step taps are ignored and that the last step raises the third
 * skill to 2.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J27SkillTutorialTest extends GameTest {
	@Test
	public void theSkillTutorialTakesOnlyItsStepsAndRaisesASkill() throws Exception {
		toTrial();
		walk(0, -60, 25); // up into the corner
		assertTrue(GCanvas.isTeach);
		assertEquals(0, GCanvas.teachType);
		d.run("tap 300 200; frames 2"); // not a step: ignored
		assertEquals(0, GCanvas.teachStep);
		// The first step opens the middle menu, which needs frames to appear.
		d.run("tap 50 40");
		until(GCanvas.ST_MIDMENU, 20);
		slideIn();
		d.run("tap 215 29; frames 2");
		assertEquals(2, GCanvas.teachStep);
		d.run("tap 83 146; frames 2");
		assertEquals(3, GCanvas.teachStep);
		d.run("tap 37 291; frames 2");
		assertFalse(GCanvas.isTeach);
		assertEquals(2, hero().initiativeSkill[1][2]);
	}
}
