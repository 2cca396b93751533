/*
 * In the full game, walks out of chapter 1 and checks the result leads through the closing words
 * to the menu.
 */
package com.sg.teltato;

import org.junit.Test;

public class J32GameEndTest extends GameTest {
	@Test
	public void theLastChaptersWayOutShowsTheResultThenEndsTheGame() throws Exception {
		buyFullGame();
		toChapter1();
		walk(60, 0, 640);
		resultNext();
		until(GCanvas.ST_PASS_GAME, 20); // the closing words
		until(GCanvas.ST_MENU, 60);
	}
}
