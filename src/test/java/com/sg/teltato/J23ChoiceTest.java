/*
 * Answers the villager's question with the lower choice, then checks the choice is -1, the script
 * stores answer 2, and no gold is dropped.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J23ChoiceTest extends GameTest {
	@Test
	public void theScriptReadsTheAnswer() throws Exception {
		toTrial();
		talkToVillager();
		d.run("tap 221 210; frames 2"); // 否
		assertEquals(-1, GCanvas.choice);
		assertEquals(2, Variable.scriptVar[10]);
		assertEquals(0, GetItem.vMF.size()); // no gold
	}
}
