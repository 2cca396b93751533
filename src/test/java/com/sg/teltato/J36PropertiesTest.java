/*
 * Opens the panel at 47 and counts the hp bar's pixels at full hp and at half hp.
 */
package com.sg.teltato;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J36PropertiesTest extends GameTest {
	@Test
	public void thePropertyTabShowsTheHeroesBars() throws Exception {
		toTrial();
		openPanel(47);
		d.frames(2);
		int full = count(0xd03030, 200, 60, 400, 200); // the hp bar, 16/44
		hero().hp = hero().hp_max / 2;
		d.frames(1);
		int half = count(0xd03030, 200, 60, 400, 200);
		assertTrue(full > 500);
		// At half hp the bar should draw about half the pixels, within a tenth of the full count.
		assertTrue(Math.abs(full - 2 * half) < full / 10);
	}
}
