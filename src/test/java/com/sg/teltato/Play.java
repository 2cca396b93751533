package com.sg.teltato;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game and runs the steps of -Dplay (see Driver.run), e.g.
 * mvn -q test -Dtest=Play -Dplay="frames 40; shot splash; tap 40 295; frames 60; shot menu"
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	@Test
	public void play() throws Exception {
		new Driver().run(System.getProperty("play", "frames 40; shot splash"));
	}
}
