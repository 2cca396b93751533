/*
 * Presses back on the menu and checks that the exit question appears with the game paused and the
 * music stopped; answering no closes it but leaves the pause until a tap.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class J13ExitDialogTest extends GameTest {
	@Test
	public void backKeyAsksAndCancelLeavesThePausedGame() throws Exception {
		toMenu();
		d.key(android.view.KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		assertFalse(Sound.mp.isPlaying()); // the game is hidden behind the question, as on pause
		d.run("dialog no");
		assertFalse(dialog.isShowing());
		assertEquals(GCanvas.ST_PAUSE, GCanvas.gameStatus);
		d.tap(240, 160);
		assertEquals(GCanvas.ST_MENU, GCanvas.gameStatus);
		d.tap(108, 298); // the exit button asks too
		// A different dialog object shows that a new question was built.
		assertTrue(ShadowAlertDialog.getLatestDialog() != dialog);
	}
}
