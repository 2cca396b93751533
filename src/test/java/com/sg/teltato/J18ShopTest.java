/*
 * Opens the shop in full-game chapter 1, checks its state, then presses back to play.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J18ShopTest extends GameTest {
	@Test
	public void paidTheShopButtonOpensTheShopInChapterOne() throws Exception {
		buyFullGame();
		toChapter1();
		openShop();
		assertEquals(60, UI.shopST);
		d.run("press 452 29");
		until(GCanvas.ST_PLAY, 20);
	}
}
