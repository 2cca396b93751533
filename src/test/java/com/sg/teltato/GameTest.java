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

	/** The frame buffer is RGB 565, so colours come back a few steps off. */
	void assertColor(int rgb, int x, int y) {
		int p = pixel(x, y);
		for (int s = 0; s < 24; s += 8) {
			if (Math.abs((p >> s & 0xff) - (rgb >> s & 0xff)) > 8)
				org.junit.Assert.fail(String.format("pixel %d,%d is %06x, not %06x", x, y, p, rgb));
		}
	}
}
