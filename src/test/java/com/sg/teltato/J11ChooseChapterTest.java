package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J11ChooseChapterTest extends GameTest {
	@Test
	public void onlyTheOpenChapterCanBeEntered() throws Exception {
		newGame();
		d.run("drag 313 122 233 122; frames 10");
		assertEquals(1, UI.chooseIndex);
		d.run("tap 390 284; frames 2");
		assertEquals(GCanvas.ST_CHOOSE, GCanvas.gameStatus); // chapter 1 is not open yet
		assertEquals(GCanvas.SYS_INFO, GCanvas.systemEvent);
		d.run("frames 10; tap 240 160; frames 10; drag 233 122 313 122; frames 10");
		assertEquals(0, UI.chooseIndex);
		enterChapter();
		assertEquals(0, Engine.gameRank);
		assertEquals(3, Engine.sprite.length);
		assertEquals(640, Map.mapW);
	}
}
