package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J52MaterialTest extends GameTest {
	@Test
	public void tenMaterialsExchangeForGold() throws Exception {
		buyFullGame(); // with the exchange bought
		toChapter1();
		openShop();
		int money = Engine.money;
		d.run("tap 251 29; frames 2");
		assertEquals(62, UI.shopST);
		d.run("tap 213 124; frames 1; tap 385 287; frames 2");
		assertEquals(null, bagItem(2, 0));
		assertEquals(money + 10 * Engine.raw[0].price, Engine.money);
		dismissInfo();
		d.run("press 440 120; move 440 130; move 476 130; move 440 132");
		assertEquals(113, UI.materialY); // off the bar and back: the thumb follows the finger's 12 px
	}
}
