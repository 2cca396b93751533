/*
 * Checks that a menu button shows its pressed look while held but fires only when the finger is
 * released inside that same button.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class J03MenuTest extends GameTest {
	@Test
	public void buttonsFireOnReleaseInsideThePressedButton() throws Exception {
		toMenu();
		// Baseline colour sampled before any press, to compare with the pressed look.
		int normal = pixel(30, 150);
		d.press(108, 254);
		d.frames(1);
		assertNotEquals(normal, pixel(30, 240)); // the pressed look
		d.release(108, 164); // slid off to another button: nothing
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		d.tap(108, 254);
		assertEquals(GCanvas.ST_ABOUT, GCanvas.gameStatus);
	}
}
