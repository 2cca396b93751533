/*
 * Checks that the skill button does nothing without points. Killing the enemy earns a point. The
 * first press asks for a skill to be chosen, and choosing skill 0 sets initiativeSkill[1][0] to 2
 * and spends the point.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J45SkillUpTest extends GameTest {
	@Test
	public void aSkillPointRaisesTheSelectedSkill() throws Exception {
		toTrial();
		openPanel(215);
		d.run("frames 2; tap 37 291; frames 1");
		assertEquals(GCanvas.SYS_NULL, GCanvas.systemEvent); // no points: nothing in the trial
		closePanel();
		readSign();
		killEnemy();
		until(GCanvas.ST_UPDATE, 40);
		// Taps the centre until the status is back to ST_PLAY.
		tapUntil(240, 170, GCanvas.ST_PLAY);
		assertEquals(1, hero().skillPoints);
		openPanel(215);
		d.run("frames 2; tap 37 291; frames 1");
		assertEquals("请选择技能！", new String(GCanvas.infoStr[0][0]));
		dismissInfo();
		d.run("tap 181 244; frames 1; tap 37 291; frames 1"); // skill 0, at 45 degrees
		assertEquals(2, hero().initiativeSkill[1][0]);
		assertEquals(0, hero().skillPoints);
	}
}
