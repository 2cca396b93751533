package com.sg.teltato;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Play does. The game keeps its state in statics, so each test class runs in
 * its own JVM (surefire reuseForks=false) and holds one job's test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	Driver d;

	@Before
	public void start() throws Exception {
		d = new Driver();
	}

	/** Splash, sound on, main menu. */
	void toMenu() throws Exception {
		d.run("frames 22; tap 40 295; frames 3");
	}

	int pixel(int x, int y) {
		return d.frame.getPixel(x, y) & 0xffffff;
	}

	/** How many pixels of the box x0..x1-1, y0..y1-1 are within 8 steps of rgb. */
	int count(int rgb, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (near(rgb, pixel(x, y)))
					n++;
		return n;
	}

	static boolean near(int rgb, int p) {
		for (int s = 0; s < 24; s += 8)
			if (Math.abs((p >> s & 0xff) - (rgb >> s & 0xff)) > 8)
				return false;
		return true;
	}

	/** The frame buffer is RGB 565, so colours come back a few steps off. */
	void assertColor(int rgb, int x, int y) {
		int p = pixel(x, y);
		if (!near(rgb, p))
			org.junit.Assert.fail(String.format("pixel %d,%d is %06x, not %06x", x, y, p, rgb));
	}
}
