/*
 * Starts the upgrade tutorial in the second map's corner, then taps its five steps through the
 * middle menu and checks the tutorial ends with entry 4 of bag item (1, 0) at 1.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J27UpgradeTutorialTest extends GameTest {
	@Test
	public void theUpgradeTutorialWalksThroughAnUpgrade() throws Exception {
		toSecondMap();
		walk(0, -60, 25); // the corner of the second map
		assertTrue(GCanvas.isTeach);
		assertEquals(1, GCanvas.teachType);
		d.run("tap 50 40");
		until(GCanvas.ST_MIDMENU, 20);
		slideIn();
		d.run("tap 131 29; frames 2; tap 289 92; frames 2; tap 209 145; frames 2; tap 250 287; frames 2; tap 148 228; frames 2");
		assertFalse(GCanvas.isTeach);
		assertEquals(1, bagItem(1, 0)[4]);
	}
}
