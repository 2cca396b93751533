/*
 * Sells two of potion 7, leaving one, and checks money gains two quarter prices. Then sells
 * equipment 0 and checks it leaves the bag.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J44SellTest extends GameTest {
	@Test
	public void sellingPaysAQuarterOfThePricePerUnit() throws Exception {
		toTrial();
		openPanel(131);
		d.run("frames 2; tap 254 145; frames 1; tap 385 287; frames 2"); // potion 7
		assertEquals(55, UI.itemListSt);
		d.run("tap 305 168; frames 1; tap 148 228; frames 1"); // two of them
		assertEquals(1, bagItem(0, 7)[2]);
		// The price is divided per unit with integer division: a price of 30 pays 7 each, so 14
		// rather than 15.
		assertEquals(2 * (Engine.consum[7].price / 4), Engine.money);
		dismissInfo();
		d.run("tap 289 92; frames 2; tap 209 145; frames 1; tap 385 287; frames 2; tap 148 228; frames 1");
		assertEquals(null, bagItem(1, 0));
	}
}
