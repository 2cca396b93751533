/*
 * Taps the sound-on answer and follows the game through menu loading into the menu, checking the
 * menu music, a stream volume of 5, and a confirm sound played from the pool.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

public class J02SoundTest extends GameTest {
	@Test
	public void soundOnPlaysMusicAndLoadsTheMenu() throws Exception {
		d.run("frames 22; tap 40 295");
		assertEquals(GCanvas.ST_LOADOPEN, GCanvas.gameStatus);
		assertEquals(R.raw.bgmusic, Sound.curMusic);
		assertEquals(5, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
		d.frames(2);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		d.run("press 108 164; release 300 10"); // the second confirm sound plays from the pool
		// The pool is a private field of the sound object, so it is read by reflection to reach
		// its recorded playbacks.
		SoundPool pool = ReflectionHelpers.getField(GCanvas.sound, "soundPool");
		ShadowSoundPool.Playback played = shadowOf(pool).getResourcePlaybacks(R.raw.commonconfirm).get(0);
		// Pool volume runs from 0 to 1, so the percentage volume is divided by 100.
		assertEquals(Sound.volume / 100f, played.leftVolume, 0.001f);
	}
}
