/*
 * Opens setup from the menu and drags its three sliders: the first sets the music stream volume
 * and replays music, and the other two set the automatic hp and mp thresholds.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import org.junit.Test;

public class J06SetupTest extends GameTest {
	@Test
	public void slidersSetVolumeAndAutoPotionThresholds() throws Exception {
		toMenu();
		d.run("tap 352 298; frames 1");
		assertEquals(GCanvas.ST_SETUP, GCanvas.gameStatus);
		d.run("drag 237 124 280 124; frames 1");
		assertEquals(86, UI.systemX[0]);
		assertEquals(9, GMIDlet.audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(R.raw.rank, Sound.curMusic); // the release replays the level music
		d.run("drag 237 167 207 167; drag 237 210 400 210; frames 1");
		assertEquals(26, Engine.autoHpFactor);
		assertEquals(100, Engine.autoMpFactor);
		// A button fires on release at the press point, and leaving setup brings back the menu
		// music.
		d.run("press 364 74; release 364 74; frames 1");
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		assertEquals(R.raw.bgmusic, Sound.curMusic);
	}
}
