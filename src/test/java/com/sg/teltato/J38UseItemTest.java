/*
 * Drinks the first bag potion from a known hp and checks that one unit is used, its addHp is added
 * and an info message opens.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J38UseItemTest extends GameTest {
	@Test
	public void useDrinksOnePotion() throws Exception {
		toTrial();
		// A fixed start of 100 makes the expected sum exact.
		hero().hp = 100;
		openPanel(131);
		d.run("frames 2; tap 209 145; frames 1; tap 250 287; frames 1");
		assertEquals(2, bagItem(0, 3)[2]);
		assertEquals(100 + Engine.consum[3].addHp, hero().hp);
		assertEquals(GCanvas.SYS_INFO, GCanvas.systemEvent);
	}
}
