/*
 * Goes through the bag panel's sub-tabs and checks how many goods each one lists, and that
 * selecting the first cell fills in the item text.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J37BagTest extends GameTest {
	@Test
	public void theSubTabsListTheirItemsAndACellShowsItsDetails() throws Exception {
		toTrial();
		openPanel(131);
		d.frames(2);
		assertEquals(4, UI.goodsLen); // potions 3 and 7, gems 0 and 4
		// Tapping the first cell selects index 0, and getItemInfo then describes that potion.
		d.run("tap 209 145; frames 2");
		assertEquals(0, UI.itemSelectIndex);
		assertTrue(UI.getItemInfo()[0].contains("药3"));
		d.run("tap 289 92; frames 2");
		assertEquals(2, UI.goodsLen); // equipment 0 and the box
		d.run("tap 365 92; frames 2");
		assertEquals(1, UI.goodsLen); // ten of material 0
	}
}
