package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J33SaveTest extends GameTest {
	@Test
	public void theSavePointWritesTheChosenSlot() throws Exception {
		toSavePoint();
		assertEquals(0, Record.saveTime[1][1]);
		d.run("tap 221 220; frames 1; tap 221 220; frames 12"); // slot 2
		assertTrue(Record.saveTime[1][1] > 0);
		assertEquals(Engine.rmm[0].name, Record.saveRankName[1]);
		assertTrue(d.activity.getFileStreamPath("songge2_zhanshen.txt").length() > 300);
		d.run("tap 387 60; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
