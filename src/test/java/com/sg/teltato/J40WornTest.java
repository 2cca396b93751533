/*
 * Presses the first worn-equipment slot before any equipment is worn and after equipment 0 is
 * dragged on. The slot shows nothing at first, then reports type 0 and the item's name.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J40WornTest extends GameTest {
	@Test
	public void aWornSlotShowsItsItem() throws Exception {
		toTrial();
		openPanel(131);
		d.run("frames 2; press 43 123; release 43 123; frames 1");
		assertFalse(UI.onEquipFlag); // nothing worn yet
		// This is the same drag as the equip test: the equipment tab, then the first cell onto the
		// hero.
		d.run("tap 289 92; frames 2; press 209 145; move 150 150; move 90 170; release 90 170; frames 1");
		dismissInfo();
		d.run("press 43 123; frames 1");
		assertTrue(UI.onEquipFlag);
		assertEquals(0, UI.onEquipType);
		assertTrue(UI.getItemInfo2(0)[0].contains(Engine.equip[0].name));
	}
}
