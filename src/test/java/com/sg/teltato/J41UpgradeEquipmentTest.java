/*
 * Opens the upgrade question for equipment 0 and confirms it. Field 4 becomes 1 and one gem of
 * type 0 is used. A cancelled second attempt changes neither.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J41UpgradeEquipmentTest extends GameTest {
	@Test
	public void upgradingInlaysOneGemOfTheItemsType() throws Exception {
		toTrial();
		openPanel(131);
		d.run("frames 2; tap 289 92; frames 2; tap 209 145; frames 1; tap 250 287; frames 2");
		// The tap at 250 287 sets itemListSt to 44. The buttons at 148 228 and 335 228 then answer
		// the question.
		assertEquals(44, UI.itemListSt);
		d.run("tap 148 228; frames 1");
		assertEquals(1, bagItem(1, 0)[4]);
		assertEquals(1, bagItem(3, 0)[2]); // two gems of type 0, one used
		dismissInfo();
		d.run("tap 209 145; frames 1; tap 250 287; frames 2; tap 335 228; frames 1"); // cancel
		assertEquals(1, bagItem(1, 0)[4]);
		assertEquals(1, bagItem(3, 0)[2]);
	}
}
