/*
 * Claims the first spending gift in the shop. Its flag is set and ten each of potions 0 and 4
 * arrive. A second claim leaves the next tier's flag at 0.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J50GiftTest extends GameTest {
	@Test
	public void spendingUnlocksTheFirstGiftOnce() throws Exception {
		buyFullGame(); // 8 spent
		toChapter1();
		openShop();
		d.run("tap 382 270; frames 2");
		assertEquals(GCanvas.ST_INFOFORM1, GCanvas.gameStatus);
		assertEquals(1, GCanvas.getFlag[0]);
		assertEquals(10, bagItem(0, 0)[2]);
		assertEquals(10, bagItem(0, 4)[2]);
		// Taps the centre until the shop status returns.
		tapUntil(240, 170, GCanvas.ST_SHOP);
		d.run("frames 2; tap 382 270; frames 2"); // the next tier needs 10
		assertEquals(GCanvas.ST_INFOFORM1, GCanvas.gameStatus);
		assertEquals(0, GCanvas.getFlag[1]);
	}
}
