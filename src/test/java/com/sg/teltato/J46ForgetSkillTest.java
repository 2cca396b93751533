/*
 * Selects skill 2 and asks to forget it in the trial. Checks the refusal text, that the skill
 * keeps its value 1, and that PPData[6] reads 1.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J46ForgetSkillTest extends GameTest {
	@Test
	public void forgettingIsRefusedInTheTrial() throws Exception {
		toTrial();
		openPanel(215);
		d.run("frames 2; tap 83 146; frames 1; tap 442 291; frames 1"); // skill 2
		assertEquals("试玩关无法遗忘技能！", new String(GCanvas.infoStr[0][0]));
		assertEquals(1, hero().initiativeSkill[1][2]);
		assertEquals(1, Message.PPData[6]);
	}
}
