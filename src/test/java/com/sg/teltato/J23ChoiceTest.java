package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J23ChoiceTest extends GameTest {
	@Test
	public void theScriptReadsTheAnswer() throws Exception {
		toTrial();
		walk(60, 0, 168);
		d.frames(2);
		attack();
		closeTalk();
		untilOverlay(GCanvas.SYS_CHOOSE, 10);
		d.run("tap 221 210; frames 2"); // 否
		assertEquals(-1, GCanvas.choice);
		assertEquals(2, Variable.scriptVar[10]);
		assertEquals(0, GetItem.vMF.size()); // no gold
	}
}
