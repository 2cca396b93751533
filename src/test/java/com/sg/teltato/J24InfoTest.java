package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J24InfoTest extends GameTest {
	@Test
	public void theSignsMessageClosesOnATapOnceItHasSlidIn() throws Exception {
		toTrial();
		toSign();
		assertEquals(2, GCanvas.infoStr.length); // two lines, split at '/'
		d.run("tap 240 160; frames 1"); // still sliding in
		assertEquals(GCanvas.SYS_INFO, GCanvas.systemEvent);
		d.run("frames 3; tap 240 160; frames 6");
		assertEquals(GCanvas.SYS_TEXT, GCanvas.systemEvent); // the sign goes on
	}
}
