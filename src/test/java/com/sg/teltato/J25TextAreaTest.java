/*
 * Checks that the sign's scrolling text advances over frames, ignores a tap in the middle, and
 * gives way to the info form when its bottom-left button is tapped.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J25TextAreaTest extends GameTest {
	@Test
	public void theScrollingTextScrollsUntilSkipped() throws Exception {
		toTrial();
		toSignText();
		int line = GCanvas.textIndex;
		d.frames(5);
		assertTrue(GCanvas.textIndex > line);
		d.run("tap 240 160; frames 1");
		assertEquals(GCanvas.SYS_TEXT, GCanvas.systemEvent);
		d.run("tap 60 285; frames 2");
		assertEquals(GCanvas.ST_INFOFORM, GCanvas.gameStatus);
	}
}
