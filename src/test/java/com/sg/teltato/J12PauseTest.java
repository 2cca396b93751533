/*
 * Pauses the app on the setup screen, then checks the pause state and stopped music, and that
 * resuming stays paused until a tap restores setup and its music.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J12PauseTest extends GameTest {
	@Test
	public void pauseHoldsTheStateAndATapResumes() throws Exception {
		toMenu();
		d.run("tap 352 298; frames 1");
		d.run("pause");
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		assertFalse(Sound.mp.isPlaying());
		d.run("resume; frames 1");
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		d.tap(100, 100);
		assertEquals(GCanvas.ST_SETUP, GCanvas.gameStatus);
		assertTrue(Sound.mp.isPlaying());
	}
}
