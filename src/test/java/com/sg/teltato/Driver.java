package com.sg.teltato;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part that Robolectric leaves out: it gives the game its frames (GCanvas's own
 * paint path on a 480x320 bitmap, as DrawThread does with a surface's canvas), registers the raw
 * sounds with Robolectric's media player, and delivers touches and keys. Runs on a 480x320 display
 * (tests: @Config(qualifiers = "w480dp-h320dp-land"), native graphics).
 */
class Driver {
	final ActivityController<GMIDlet> controller;
	final GMIDlet activity;
	final GCanvas view;
	final Bitmap frame = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(frame);

	Driver() throws Exception {
		for (Field f : R.raw.class.getFields()) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.sg.teltato/" + f.getInt(null)),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		controller = Robolectric.buildActivity(GMIDlet.class).setup();
		activity = controller.get();
		view = GCanvas.me;
	}

	/** One frame, then the main looper's posts, then any Timer load that is running. */
	void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++) {
			view.paint(canvas);
			idle();
			for (int t = 0; t < 2000 && !Engine.loadCompleted; t++) {
				Thread.sleep(5);
			}
		}
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		idle();
	}

	void press(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	void release(int x, int y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void move(int x, int y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	void tap(int x, int y) {
		press(x, y);
		release(x, y);
	}

	/** Down, moves in 10 px steps with a frame after each, up. */
	void drag(int x1, int y1, int x2, int y2) throws InterruptedException {
		press(x1, y1);
		int steps = Math.max(1, Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 10);
		for (int i = 1; i <= steps; i++) {
			move(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		release(x2, y2);
	}

	void key(int code) {
		activity.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
		idle();
	}

	/** Presses the open dialog's positive (yes) or negative button, as the user does. */
	void dialog(boolean yes) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog())
				.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
	}

	/** Draws a frame, as the screen shows the game's state now, and writes it. */
	File shot(String name) throws Exception {
		frames(1);
		File f = new File("target/" + name + ".png");
		FileOutputStream out = new FileOutputStream(f);
		frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}

	/**
	 * Steps split by ';': frames N, tap X Y, press X Y, release X Y, move X Y, drag X1 Y1 X2 Y2, key CODE,
	 * pause, resume (leaving and returning to the app), dialog yes|no, shot NAME.
	 */
	void run(String script) throws Exception {
		for (String step : script.split(";")) {
			String[] a = step.trim().split("\\s+");
			switch (a[0]) {
			case "frames": frames(Integer.parseInt(a[1])); break;
			case "tap": tap(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
			case "press": press(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
			case "release": release(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
			case "move": move(Integer.parseInt(a[1]), Integer.parseInt(a[2])); break;
			case "drag": drag(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])); break;
			case "key": key(Integer.parseInt(a[1])); break;
			case "pause": controller.pause(); break;
			case "resume": controller.resume(); break;
			case "dialog": dialog(a[1].equals("yes")); break;
			case "shot": System.out.println("wrote " + shot(a[1])); break;
			case "": continue;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + " -> gameStatus " + GCanvas.gameStatus);
		}
	}
}
