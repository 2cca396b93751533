/*
 * In full-game chapter 1, opens the mini map from the top-right icon, checks its frame is drawn,
 * and closes it with a button placed by the map's extra height.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J20MiniMapTest extends GameTest {
	@Test
	public void chapterOneShowsTheMiniMapAndItsCloseButtonReturns() throws Exception {
		buyFullGame();
		toChapter1();
		d.run("tap 445 21; frames 2");
		assertEquals(GCanvas.ST_MINIMAP, GCanvas.gameStatus);
		assertEquals(0, Engine.rankMiniMap[0][0]); // the card's first cell is mini map 0
		assertTrue(count(0xb0b8c8, 0, 0, 480, 320) > 500); // the map's frame
		// The close button is moved down by half of the extra height.
		d.run("tap 335 " + (235 + UI.miniMapAddY / 2) + "; frames 2");
		assertEquals(GCanvas.ST_PLAY, GCanvas.gameStatus);
	}
}
