/*
 * Tests the drawing queue and its helpers. Shapes, images, clips and sprite frames are queued with
 * a level, and Tools.drawAll renders them onto a 480x320 bitmap whose pixels are read back. Before
 * each test, setUp gives GCanvas the app's resources and zeroes the map offset, because queued
 * positions are map coordinates. Further tests cover loading files and images, the hit tests and
 * the random helpers.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest {
	/**
	 * These are opaque colours for queued rects. Comparisons mask off alpha, because at returns
	 * only the low 24 bits.
	 */
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;
	/**
	 * Image 27 in group 16 is 164 px wide: SEL on the left half, BTN on the right.
	 */
	static final int SEL = 0xf0a020, BTN = 0x2e6fd1; // 16/27: x 0..81 selected, 82..163 not
	/**
	 * One bitmap per test instance, shared by draw and at.
	 */
	final Bitmap bitmap = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);

	@Before
	public void setUp() {
		// Tests that load images or files need these resources set first.
		GCanvas.res = RuntimeEnvironment.getApplication().getResources();
		// One test shifts the offset; resetting it keeps map and screen coordinates equal.
		Map.setOffX = 0;
		Map.setOffY = 0;
	}

	/**
	 * Erases to transparent black, then renders the queue. A returned 0 therefore means nothing
	 * was drawn at that pixel in this frame.
	 */
	int draw(int x, int y) {
		bitmap.eraseColor(0);
		Tools.drawAll(new Canvas(bitmap), new Paint());
		return at(x, y);
	}

	/**
	 * Masks off alpha, so results compare with plain 0xRRGGBB values and a transparent pixel reads
	 * 0.
	 */
	int at(int x, int y) {
		return bitmap.getPixel(x, y) & 0xffffff;
	}

	/** The decoded placeholder colours are a few steps off the ones written. */
	static void near(int rgb, int actual) {
		// Shifts of 0, 8 and 16 check blue, green and red, each allowed to differ by up to 8.
		for (int s = 0; s < 24; s += 8)
			assertTrue(String.format("%06x is not %06x", actual, rgb),
					Math.abs((actual >> s & 0xff) - (rgb >> s & 0xff)) <= 8);
	}

	@Test
	public void levelsDrawAscendingAndEqualLevelsInQueueOrder() {
		// BLUE at level 0 draws first. RED and GREEN share level 10 and keep queue order, so GREEN
		// ends on top.
		Tools.addRect(10, 10, 20, 20, true, (byte) 0, RED, 10);
		Tools.addRect(10, 10, 20, 20, true, (byte) 0, BLUE, 0);
		Tools.addRect(10, 10, 20, 20, true, (byte) 0, GREEN, 10);
		assertEquals(GREEN & 0xffffff, draw(15, 15));
		assertEquals(0, draw(15, 15)); // the queue is emptied by each frame
	}

	@Test
	public void positionsAreMapCoordinatesAndAlphaZeroShapesAreInvisible() {
		// An offset of 50 puts map x 150 at screen x 100, so the 10 px rect covers 100..109.
		Map.setOffX = 50;
		Tools.addRect(150, 0, 10, 10, true, (byte) 0, RED, 0);
		// A full-screen white rect with alpha 0, queued on a higher level, leaves the red showing.
		Tools.addRect(0, 0, 480, 320, true, (byte) 0, 0x00ffffff, 1);
		assertEquals(RED & 0xffffff, draw(105, 5));
		// If the offset were ignored, the rect would cover 150..159 and this pixel would be red.
		assertEquals(0, at(155, 5));
	}

	@Test
	public void anchorPlacesTheClippedSize() {
		Tools.loadImages(16, new String[] { "27" });
		// A clip 82 wide and 56 high at anchor 4 around 100,100 spans x 59..140 and y 72..127. The
		// checks probe just inside and just outside those edges.
		Tools.addImage(16, 27, 100, 100, 82, 0, 82, 56, (byte) 4, (byte) 0, 0); // centre
		draw(0, 0);
		near(BTN, at(60, 73));
		near(BTN, at(140, 127));
		assertEquals(0, at(58, 73));
		assertEquals(0, at(142, 100));
		// a clip past the image is cut to it first: 150..163 wide, right-bottom at 200,200
		Tools.addImage(16, 27, 200, 200, 150, 0, 40, 56, (byte) 8, (byte) 0, 0);
		// The clip is cut to 150..163, 14 px wide, so it ends at the right edge of 200 and spans
		// 186..199. 190 is inside it and 184 is not.
		near(BTN, draw(190, 150));
		assertEquals(0, at(184, 150));
	}

	@Test
	public void transBitZeroMirrorsAndBitOneFlips() {
		Tools.loadImages(16, new String[] { "27" });
		// Trans 1 mirrors the whole image, moving the BTN half to x 0..81 and SEL to the right.
		Tools.addImage(16, 27, 0, 0, (byte) 0, (byte) 1, 0);
		near(BTN, draw(10, 10));
		near(SEL, at(150, 10));
		Tools.loadImages(9, new String[] { "1" }); // row 32..43 red hp, row 44..55 orange
		// Trans 2 flips rows 32..55 of image 1 vertically. The orange rows 44..55 land at y 0..11
		// and the red rows below them.
		Tools.addImage(9, 1, 0, 0, 0, 32, 10, 24, (byte) 0, (byte) 2, 0);
		near(0xf08040, draw(5, 2));
		near(0xd03030, at(5, 20));
	}

	@Test
	public void clipCommandsTakeEffectInDrawOrder() {
		// Clip and restore are queued like shapes on level 5, so they act in queue order. The
		// first rect is cut to 50 by 50 and the later one is not clipped.
		Tools.addClip(0, 0, 50, 50, 5);
		Tools.addRect(0, 0, 100, 100, true, (byte) 0, RED, 5);
		Tools.restoreClip(5);
		Tools.addRect(200, 200, 10, 10, true, (byte) 0, GREEN, 5);
		assertEquals(RED & 0xffffff, draw(40, 40));
		assertEquals(0, at(60, 60));
		assertEquals(GREEN & 0xffffff, at(205, 205));
	}

	@Test
	public void spriteFramesMirrorAboutTheirBox() {
		Tools.loadSpriteImg(new String[] { "5" }); // 32x48
		byte[][][] clips = { { { 0, 0, 32, 48 } } };
		byte[][][] frames = { { { 0, 0, 0, 0, 0, 0, -48, 0, 0 } } };
		// Unmirrored, the sprite lies right of x 100. The mirrored call below puts it on the left.
		// Both an empty array and null are accepted for the fourth argument.
		Tools.addSpFrame(5, clips, frames, new byte[0][], 100, 100, 0, false, (byte) 2, 0);
		assertNotEquals(0, draw(110, 60));
		assertEquals(0, at(90, 60));
		Tools.addSpFrame(5, clips, frames, null, 100, 100, 0, true, (byte) 2, 0);
		assertNotEquals(0, draw(90, 60));
		assertEquals(0, at(110, 60));
	}

	@Test
	public void missingFilesAndImagesAreNullAndDrawNothing() {
		// openFile gives null for an absent file and an object for one that exists.
		assertNull(Tools.openFile("data/none.pak"));
		assertTrue(Tools.openFile("data/db.pak") != null);
		// Names that cannot be loaded leave their images null.
		Tools.loadImages(16, new String[] { "x", "999" });
		assertNull(Tools.getImage(16, 999));
		// Neither a null image nor a zero-width clip draws anything, so pixel 0,0 stays empty.
		Tools.addImage(16, 999, 0, 0, (byte) 0, (byte) 0, 0);
		Tools.addImage(9, 1, 0, 0, 0, 32, 0, 12, (byte) 0, (byte) 0, 0); // hp bar at 0 hp
		assertEquals(0, draw(0, 0));
		Tools.loadImages(16, new String[] { "27" });
		// Removing group 16 drops its images even after a fresh load.
		Tools.removeImageGroup(16);
		assertNull(Tools.getImage(16, 27));
	}

	@Test
	public void hitUsesLeftBottomWidthHeight() {
		// Each box is given as left, bottom, width, height. Box one spans y 0..10 and box two
		// spans y 5..15, so they overlap.
		assertTrue(Tools.hit(0, 10, 10, 10, 5, 15, 10, 10));
		// At bottom 30 the second box spans y 20..30, clear of 0..10.
		assertFalse(Tools.hit(0, 10, 10, 10, 5, 30, 10, 10)); // above
		// Sharing only the edge x 10 does not count as a hit.
		assertFalse(Tools.hit(0, 10, 10, 10, 10, 10, 10, 10)); // edges touch only
		// The six-argument form tests a point against a box. 5,5 is inside the 10 by 10 box whose
		// bottom is 10, while y 11 is past that bottom.
		assertTrue(Tools.hit(5, 5, 0, 10, 10, 10));
		assertFalse(Tools.hit(5, 11, 0, 10, 10, 10));
	}

	@Test
	public void nextIntIncludesBothEnds() {
		// Records whether both ends ever came up; 2000 draws over five values make missing one
		// practically impossible.
		boolean low = false, high = false;
		for (int i = 0; i < 2000; i++) {
			int v = Tools.nextInt(-2, 2);
			assertTrue(v >= -2 && v <= 2);
			low |= v == -2;
			high |= v == 2;
			int w = Tools.nextInt(3);
			assertTrue(w >= 0 && w <= 3);
		}
		assertTrue(low && high);
		// With the bounds reversed, the first argument, 4, comes back.
		assertEquals(4, Tools.nextInt(4, 1));
		assertEquals(0, Tools.nextInt(0));
		// percent gives false at 0 and true at 100.
		assertFalse(Tools.percent(0));
		assertTrue(Tools.percent(100));
	}
}
