/*
 * Buys two of potion 0 through the shop's buy list. Checks the bag holds two and money drops by
 * twice the price.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J51BuyTest extends GameTest {
	@Test
	public void buyingTwoPotionsCostsTwiceTheirPrice() throws Exception {
		buyFullGame();
		toChapter1();
		openShop();
		int money = Engine.money;
		d.run("tap 161 29; frames 2; tap 213 92; frames 2; tap 209 145; frames 1; tap 385 287; frames 2");
		assertEquals(54, UI.buyST);
		// The tap at 305 168 raises the count to two, and 148 228 then confirms.
		d.run("tap 305 168; frames 1; tap 148 228; frames 2");
		assertEquals(2, bagItem(0, 0)[2]);
		assertEquals(money - 2 * Engine.consum[0].price, Engine.money);
	}
}
