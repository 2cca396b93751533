/*
 * Runs the game from launch, checks the splash is drawn on the first frame, and checks that twenty
 * frames later the sound question is up with every loaded table, image and help text in place.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J01SplashTest extends GameTest {
	@Test
	public void splashThenSoundQuestion() throws Exception {
		d.frames(1);
		assertEquals(GCanvas.ST_SP, GCanvas.gameStatus);
		assertColor(0x1e3a78, 240, 160); // drawable cp in the middle
		// Loading must be finished within these frames, since the checks below read the loaded
		// tables.
		d.frames(20);
		assertEquals(GCanvas.ST_ISSOUND, GCanvas.gameStatus);
		assertTrue(Engine.loadCompleted);
		assertEquals(11, Engine.rmm.length);
		assertEquals(28, Engine.equip.length);
		assertNotNull(Engine.ai);
		assertNotNull(Tools.getImage(18, 38));
		assertNotNull(UI.helpInfo);
	}
}
