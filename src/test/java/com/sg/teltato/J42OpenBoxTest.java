/*
 * Opens the first box on the equipment tab and confirms. Taps are ignored while the loot is
 * rolling. Once the roll ends, the box leaves the bag and the newest bag entry matches the id and
 * type that UI shows.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J42OpenBoxTest extends GameTest {
	@Test
	public void aBoxRollsItsLootAndIsUsedUp() throws Exception {
		toTrial();
		openPanel(131);
		d.run("frames 2; tap 289 92; frames 2; tap 254 145; frames 1");
		assertTrue(UI.isBox);
		int items = Engine.bag.size();
		// This tap moves itemListSt to 38.
		d.run("tap 222 287; frames 2");
		assertEquals(38, UI.itemListSt);
		d.run("tap 240 160; frames 1"); // off the buttons: the question stays
		assertEquals(38, UI.itemListSt);
		d.run("tap 148 228; frames 50; tap 148 228; frames 1"); // still rolling
		// Fifty frames are not enough to finish the roll, so the bag keeps its size.
		assertEquals(items, Engine.bag.size());
		d.run("frames 60; tap 148 228; frames 1");
		assertNull(bagItem(4, 0));
		// Element 1 of a bag entry packs the id and the type; Engine.getID and getType unpack it.
		short[] got = (short[]) Engine.bag.lastElement();
		assertEquals(UI.finalGet, Engine.getID(got[1]));
		assertEquals(UI.ctrl, Engine.getType(got[1]));
	}
}
