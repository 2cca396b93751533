/*
 * Opens the info form from the sign's text and checks it waits twenty frames without closing, and
 * that a tap returns to play with the sign's script flag set.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J30InfoFormTest extends GameTest {
	@Test
	public void theFormWaitsForATapAndTheScriptGoesOn() throws Exception {
		toTrial();
		toSignText();
		d.run("tap 60 285");
		until(GCanvas.ST_INFOFORM, 10);
		assertEquals(3, UI.formInfo.length);
		d.frames(20);
		assertEquals(GCanvas.ST_INFOFORM, GCanvas.gameStatus);
		d.run("tap 240 170");
		until(GCanvas.ST_PLAY, 40);
		d.frames(2);
		assertEquals(1, Variable.scriptVar[2]); // the sign's event completed
	}
}
