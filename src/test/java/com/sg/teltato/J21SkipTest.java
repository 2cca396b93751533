/*
 * Starts a new game in chapter 0 and waits for the opening talk; a tap in the middle only turns
 * the page, while a press and release in the top-right corner skips the talk.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J21SkipTest extends GameTest {
	@Test
	public void theTopRightCornerSkipsTheOpeningTalk() throws Exception {
		newGame();
		enterChapter();
		untilOverlay(GCanvas.SYS_TALK, 40);
		assertTrue(Event.canSkip);
		d.run("tap 240 160; frames 1"); // elsewhere a tap only turns the page
		assertEquals(GCanvas.SYS_TALK, GCanvas.systemEvent);
		d.run("press 420 50; frames 1; release 420 50");
		assertFalse(Event.canSkip);
		assertFalse(Event.isSkiping);
		assertEquals(GCanvas.SYS_NULL, GCanvas.systemEvent);
		d.frames(15); // the film bars close
		// The skipped talk still sets its script flag.
		assertEquals(1, Variable.scriptVar[1]);
	}
}
