/*
 * Checks that the opening talk types out its first page, that one tap completes the page and a
 * second moves on to the next speaker, and that closing the talk sets its script flag.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J22DialogueTest extends GameTest {
	@Test
	public void tapsFinishThePageThenCloseAndTheNextLineFollows() throws Exception {
		newGame();
		enterChapter();
		untilOverlay(GCanvas.SYS_TALK, 40);
		assertEquals("主角", GCanvas.speaker);
		assertTrue(GCanvas.endIndex < GCanvas.talkInfo[0].length); // typing
		d.run("tap 240 160; frames 1");
		assertEquals(GCanvas.talkInfo[0].length, GCanvas.endIndex); // the page is complete
		d.run("tap 240 160; frames 2");
		assertEquals(GCanvas.SYS_TALK, GCanvas.systemEvent);
		assertEquals("村民", GCanvas.speaker);
		closeTalk();
		d.frames(15);
		assertEquals(1, Variable.scriptVar[1]);
	}
}
