/*
 * Taps the mute answer of the sound question and checks that the menu opens with the music stream
 * and the first setup slider both at zero.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import org.junit.Test;

public class J02SoundOffTest extends GameTest {
	@Test
	public void soundOffMutesTheStream() throws Exception {
		d.run("frames 22; tap 440 295; frames 2");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertEquals(0, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(0, UI.systemX[0]);
	}
}
