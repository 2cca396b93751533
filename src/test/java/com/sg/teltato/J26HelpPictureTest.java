/*
 * Opens a help picture, checks its image is loaded and drawn, then checks that a tap about twenty
 * frames in leaves it open while one after thirty closes it.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class J26HelpPictureTest extends GameTest {
	@Test
	public void theHelpPictureClosesOnATapAfterThirtyFrames() throws Exception {
		toHelpPicture();
		assertNotNull(Tools.getImage(27, 0));
		d.frames(2);
		assertColor(0x405a70, 100, 70); // 27/0 at 90,60
		d.run("tap 240 160; frames 20");
		assertEquals(GCanvas.SYS_HELPINFO, GCanvas.systemEvent); // too soon
		d.run("frames 10; tap 240 160; frames 12");
		assertEquals(GCanvas.SYS_NULL, GCanvas.systemEvent);
	}
}
