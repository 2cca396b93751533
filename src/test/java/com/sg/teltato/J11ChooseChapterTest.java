/*
 * Swipes the chapter select to a locked chapter and checks that choosing it only shows a message,
 * then swipes back and enters chapter 0 with its music, sprites and map.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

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
		// The menu player is kept so its state can be checked after the chapter music replaces it.
		MediaPlayer menuMusic = Sound.mp;
		enterChapter();
		assertEquals(R.raw.rank, Sound.curMusic);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(menuMusic).getState()); // released
		// Player volume runs from 0 to 1, so the percentage volume is divided by 100.
		assertEquals(Sound.volume / 100f, shadowOf(Sound.mp).getLeftVolume(), 0.001f);
		assertEquals(0, Engine.gameRank);
		assertEquals(3, Engine.sprite.length);
		assertEquals(640, Map.mapW);
	}
}
