/*
 * Upgrades the box at 254 145 and confirms. Its field 4 becomes 1 and bag entry kind 3, id 4 is
 * gone. A second try leaves the field at 1 and opens an info message.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class J43UpgradeBoxTest extends GameTest {
	@Test
	public void upgradingABoxTakesTheBoxStone() throws Exception {
		toTrial();
		openPanel(131);
		d.run("frames 2; tap 289 92; frames 2; tap 254 145; frames 1; tap 315 287; frames 2");
		assertEquals(45, UI.itemListSt);
		d.run("tap 148 228; frames 1");
		assertEquals(1, bagItem(4, 0)[4]); // now rolls loot table 1
		assertNull(bagItem(3, 4));
		dismissInfo();
		// This repeats the same taps as above, this time without the needed entry.
		d.run("tap 254 145; frames 1; tap 315 287; frames 2; tap 148 228; frames 1");
		assertEquals(1, bagItem(4, 0)[4]); // no stone left
		assertEquals(GCanvas.SYS_INFO, GCanvas.systemEvent);
	}
}
