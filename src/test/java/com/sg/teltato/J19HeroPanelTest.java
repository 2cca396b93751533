/*
 * Opens the hero panel from the portrait, steps through its five tabs and closes it.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J19HeroPanelTest extends GameTest {
	@Test
	public void thePortraitOpensThePanelAndReturnCloses() throws Exception {
		toTrial();
		openPanel(47);
		assertEquals(30, UI.gameProStatus);
		for (int tab = 1; tab < 5; tab++) {
			// Tab n sits at x = 47 + 84n, so tab 4 is at 383.
			d.run("tap " + (47 + 84 * tab) + " 29; frames 2");
			assertEquals(30 + tab, UI.gameProStatus);
		}
		closePanel();
	}
}
