package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import org.junit.Test;

public class J02SoundTest extends GameTest {
	@Test
	public void soundOnPlaysMusicAndLoadsTheMenu() throws Exception {
		d.run("frames 22; tap 40 295");
		assertEquals(GCanvas.ST_LOADOPEN, GCanvas.gameStatus);
		assertEquals(R.raw.bgmusic, Sound.curMusic);
		assertEquals(5, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
		d.frames(2);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
	}
}
