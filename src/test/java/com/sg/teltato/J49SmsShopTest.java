/*
 * With the full game bought, opens the chapter 1 shop and swipes the cards one step. Tapping the
 * centre card orders pay point 7, and equipment 27 never reaches the bag.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J49SmsShopTest extends GameTest {
	@Test
	public void theCentreCardOrdersItsPayPoint() throws Exception {
		buyFullGame();
		toChapter1();
		openShop();
		assertEquals(2, UI.smsIndex % 8); // buy levels
		d.run("drag 300 120 200 120; frames 10");
		assertEquals(3, UI.smsIndex % 8); // the artifact
		// The centre card sits under 260 120.
		d.run("tap 260 120; frames 2");
		assertEquals(7, Message.PPIndex); // ordered; the stand-in answered unpaid
		assertEquals(1, Message.PPData[7]);
		assertEquals(null, bagItem(1, 27));
	}
}
