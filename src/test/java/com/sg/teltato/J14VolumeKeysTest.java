/*
 * Checks that the volume keys step the music stream by two, from 5 up to 7, and that six presses
 * down stop at 0.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Test;

public class J14VolumeKeysTest extends GameTest {
	@Test
	public void volumeKeysStepTheStreamByTwo() throws Exception {
		toMenu();
		d.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(7, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Game volume is the stream step as a percentage of 15: 7 * 100 / 15 = 46 in integer
		// division.
		assertEquals(7 * 100 / 15, Sound.volume);
		for (int i = 0; i < 6; i++)
			d.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(0, GCanvas.currentVol);
		assertEquals(0, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
