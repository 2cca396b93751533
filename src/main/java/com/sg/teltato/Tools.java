/*
 * Collects drawing requests into a locked queue of closures that keep map coordinates, then
 * replays them on one canvas per frame with the frame's final map offset. The closures look up
 * bitmaps in a concurrent map keyed group*1000+index only when they draw, so whether an image is
 * loaded at draw time decides what appears. Clip commands share one static save count during a
 * frame; drawAll resets it before and after so a clip never reaches the next frame. Asset helpers
 * fill that map and read whole files into memory, and the rest are random numbers and rectangle
 * tests for game logic.
 */
package com.sg.teltato;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deferred drawing, the image store, asset files and small maths.
 * 
 * The add* calls queue a command with a level and draw nothing. drawAll, the last call of each
 * frame, draws the queue in ascending level order (equal levels in queue order) and empties it.
 * Queued positions are map coordinates: Map.setOffX/Y are subtracted when the frame is drawn.
 * Anchors are h*3+v (h: 0 left, 1 centre, 2 right; v: 0 top, 1 centre, 2 bottom); trans bit 0
 * mirrors, bit 1 flips. Images are kept by group and index, loaded from assets img/<group>/<index>.png.
 */
public class Tools {
	/** 地图图块分组的起始编号 */
	static final int mapGroup = 30;

	/**
	 * Receives the map offset when drawn, not when queued, so a command queued before a scroll
	 * uses the frame's final offset.
	 */
	private interface Command {
		void draw(Canvas c, int offX, int offY);
	}

	/**
	 * lev is only the sort key; the command is run as is.
	 */
	private static final class Queued {
		final int lev;
		final Command cmd;

		Queued(int lev, Command cmd) {
			this.lev = lev;
			this.cmd = cmd;
		}
	}

	/**
	 * Guarded by its own monitor; drawAll takes its contents and empties it in one locked step.
	 */
	private static final ArrayList<Queued> queue = new ArrayList<Queued>();
	/**
	 * Keys are g*1000+i, so an index must stay below 1000 or groups collide: group 3 index 1000
	 * and group 4 index 0 both give 4000. Sprite models use 10000+modle, the same key as group 10,
	 * which loadSpriteImg fills.
	 */
	private static final ConcurrentHashMap<Integer, Bitmap> images = new ConcurrentHashMap<Integer, Bitmap>();
	private static final Random rnd = new Random();
	/**
	 * Used as clip width and height to mean "to the bitmap's edge"; drawImage adds it to cx in
	 * long maths, so it cannot overflow.
	 */
	private static final int WHOLE = Integer.MAX_VALUE;
	private static final ColorMatrixColorFilter GRAY;
	/** 标签字符对应的文字颜色：A 白 B 金 C 绿 D 红 */
	private static final int[] TAG_COLOR = { 0xffffff, 0xffcc00, 0x00ff00, 0xff3300 };
	/**
	 * Canvas save count of the open clip, or -1 when none; shared by the addClip and restoreClip
	 * commands of one frame.
	 */
	private static int clipSave = -1;

	static {
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(0);
		GRAY = new ColorMatrixColorFilter(m);
	}

	private static void add(int lev, Command cmd) {
		synchronized (queue) {
			queue.add(new Queued(lev, cmd));
		}
	}

	/**
	 * Maps one anchor component to a pixel shift: 0 gives 0, 1 half the size, 2 the whole size,
	 * any other code 0. For example, size 50 and code 1 give 25.
	 */
	private static int off(int code, int size) {
		return code == 1 ? size / 2 : code == 2 ? size : 0;
	}

	/******************** 绘制队列 ********************/

	static void drawAll(Canvas canvas, Paint paint) {
		ArrayList<Queued> frame;
		synchronized (queue) {
			// Copying and clearing under the lock sends add calls made while this frame draws to
			// the next frame.
			frame = new ArrayList<Queued>(queue);
			queue.clear();
		}
		// Collections.sort is stable, which keeps equal levels in the order they were queued.
		Collections.sort(frame, new Comparator<Queued>() {
			public int compare(Queued a, Queued b) {
				return Integer.compare(a.lev, b.lev);
			}
		});
		// Saved so the restore in finally undoes any clip still open, even when a command throws.
		int save = canvas.save();
		clipSave = -1;
		try {
			for (Queued q : frame) {
				q.cmd.draw(canvas, Map.setOffX, Map.setOffY);
			}
		} finally {
			canvas.restoreToCount(save);
			clipSave = -1;
		}
	}

	static void addClip(final int x, final int y, final int w, final int h, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// A second clip replaces the first instead of intersecting it, because the earlier
				// clip is restored before the new one is applied.
				if (clipSave >= 0)
					c.restoreToCount(clipSave);
				clipSave = c.save();
				// The clip is given in screen pixels, after the map offset is subtracted.
				c.clipRect(x - ox, y - oy, x - ox + w, y - oy + h);
			}
		});
	}

	static void restoreClip(int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// With no clip open this does nothing.
				if (clipSave >= 0)
					c.restoreToCount(clipSave);
				clipSave = -1;
			}
		});
	}

	/******************** 图片 ********************/

	/**
	 * Draws at once. The clip is cut to the image first; the anchor places the drawn (clipped and
	 * scaled) size. alpha's top byte 0 means opaque, a scale of 0 means 1, rot is {degrees,
	 * pivotX, pivotY} in screen pixels.
	 */
	static void drawClipImage(Canvas c, int imgId, int x, int y, int cx, int cy, int cw, int ch,
			byte anchor, byte trans, int alpha, float sx, float sy, int[] rot, Object unused1,
			Object unused2, int unused3, boolean gray) {
		// imgId is looked up as a raw key, so it must already be g*1000+i; x and y are screen
		// positions, with no map offset applied.
		drawImage(c, images.get(imgId), x, y, cx, cy, cw, ch, anchor, trans, alpha, sx, sy, rot, gray);
	}

	private static void drawImage(Canvas c, Bitmap b, int x, int y, int cx, int cy, int cw, int ch,
			int anchor, int trans, int alpha, float sx, float sy, int[] rot, boolean gray) {
		if (b == null || cw <= 0 || ch <= 0)
			return;
		// The right edge is taken before cx is clamped, so a negative cx shortens the image: cx -5
		// and cw 20 give x2 15, then cx 0, which leaves 15 pixels.
		int x2 = (int) Math.min((long) cx + cw, b.getWidth());
		int y2 = (int) Math.min((long) cy + ch, b.getHeight());
		cx = Math.max(cx, 0);
		cy = Math.max(cy, 0);
		// The clip lies wholly outside the bitmap.
		if (x2 <= cx || y2 <= cy)
			return;
		// The clipped size is multiplied by the scale, with 0 or a negative scale meaning 1; a
		// 40-pixel clip at sx 1.5 gives 60.
		int w = (int) ((x2 - cx) * (sx > 0 ? sx : 1));
		int h = (int) ((y2 - cy) * (sy > 0 ? sy : 1));
		// anchor/3 is horizontal and anchor%3 vertical. Anchor 4 with w 60 and h 30 at 100,100
		// gives left 70 and top 85.
		int left = x - off(anchor / 3, w);
		int top = y - off(anchor % 3, h);
		Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
		// Only the top byte is used as the paint alpha: 0x80000000 gives 128.
		if ((alpha >>> 24) != 0)
			p.setAlpha(alpha >>> 24);
		if (gray)
			p.setColorFilter(GRAY);
		// Saved and restored so the rotation and mirror apply to this image only.
		c.save();
		// Rotation wraps the mirror, and its pivot is in screen pixels, not shifted by the map
		// offset.
		if (rot != null)
			c.rotate(rot[0], rot[1], rot[2]);
		// Mirroring about the destination's centre keeps the image in the same box.
		c.scale((trans & 1) != 0 ? -1 : 1, (trans & 2) != 0 ? -1 : 1, left + w / 2f, top + h / 2f);
		c.drawBitmap(b, new Rect(cx, cy, x2, y2), new RectF(left, top, left + w, top + h), p);
		c.restore();
	}

	private static void image(final int g, final int i, final int x, final int y, final int cx,
			final int cy, final int cw, final int ch, final int anchor, final int trans,
			final int alpha, final float sx, final float sy, int[] rot, final boolean gray, int lev) {
		// Cloned so that a later change to the caller's array does not alter the queued command.
		final int[] r = rot == null ? null : rot.clone();
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// The bitmap is found when the frame draws, so an image loaded after queueing
				// still shows.
				drawImage(c, images.get(g * 1000 + i), x - ox, y - oy, cx, cy, cw, ch, anchor, trans,
						alpha, sx, sy, r, gray);
			}
		});
	}

	/**
	 * Each overload fills the options it omits with neutral values: whole image, alpha 0 (opaque),
	 * scale 0 (1), no rotation and no grey.
	 */
	static void addImage(int g, int i, int x, int y, byte anchor, byte trans, int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, 0, 0, 0, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int cx, int cy, int cw, int ch, byte anchor,
			byte trans, int lev) {
		image(g, i, x, y, cx, cy, cw, ch, anchor, trans, 0, 0, 0, null, false, lev);
	}

	/**
	 * The clip comes from a packed record; see clipRect.
	 */
	static void addImage(int g, int i, int x, int y, byte[] clip, byte anchor, byte trans, int lev) {
		int[] r = clipRect(clip);
		image(g, i, x, y, r[0], r[1], r[2], r[3], anchor, trans, 0, 0, 0, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int alpha, byte anchor, byte trans, int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, alpha, 0, 0, null, false, lev);
	}

	/**
	 * One scale is used for both axes.
	 */
	static void addImage(int g, int i, int x, int y, float scale, byte anchor, byte trans, int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, 0, scale, scale, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, boolean gray, byte anchor, byte trans, int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, 0, 0, 0, null, gray, lev);
	}

	static void addImage(int g, int i, int x, int y, byte anchor, byte trans, int lev, int[] rot) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, 0, 0, 0, rot, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int alpha, float scale, byte anchor, byte trans,
			int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, alpha, scale, scale, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, float sx, float sy, byte anchor, byte trans,
			int lev) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, 0, sx, sy, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int alpha, float sx, float sy, byte anchor,
			byte trans, int lev, int[] rot) {
		image(g, i, x, y, 0, 0, WHOLE, WHOLE, anchor, trans, alpha, sx, sy, rot, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int cx, int cy, int cw, int ch, int alpha,
			byte anchor, byte trans, int lev) {
		image(g, i, x, y, cx, cy, cw, ch, anchor, trans, alpha, 0, 0, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int cx, int cy, int cw, int ch, float sx,
			float sy, byte anchor, byte trans, int lev) {
		image(g, i, x, y, cx, cy, cw, ch, anchor, trans, 0, sx, sy, null, false, lev);
	}

	static void addImage(int g, int i, int x, int y, int cx, int cy, int cw, int ch, boolean gray,
			int alpha, byte anchor, byte trans, int lev) {
		image(g, i, x, y, cx, cy, cw, ch, anchor, trans, alpha, 0, 0, null, gray, lev);
	}

	/** 剪切区记录：4 字节为无符号 x,y,w,h，8 字节为 4 个 short */
	private static int[] clipRect(byte[] d) {
		int[] r = new int[4];
		for (int k = 0; k < 4; k++) {
			// A 4-byte record holds unsigned values 0..255. Any other length is read as big-endian
			// signed shorts and needs at least 8 bytes: bytes 0x01, 0x2C give 300.
			r[k] = d.length == 4 ? d[k] & 0xff : (short) ((d[2 * k] << 8) | (d[2 * k + 1] & 0xff));
		}
		return r;
	}

	/**
	 * A frame is a bounding box {bx, by, bw, bh} placed by the anchor, then units of {clip, dx,
	 * dy, trans, -} (ex frames: {part, clip, dx, dy, trans, -}) drawn at the box corner plus
	 * (dx-bx, dy-by), mirrored and flipped inside the box as trans says.
	 */
	private static void drawFrame(Canvas c, Bitmap b, byte[][][] clips, byte[] f, boolean ex,
			int x, int y, int trans, int anchor) {
		if (b == null || f == null || f.length < 4)
			return;
		// Ex units carry a leading part index, so they are one byte longer.
		int unit = ex ? 6 : 5;
		// The box origin bytes are signed and its size bytes unsigned.
		int bx = f[0], by = f[1], bw = f[2] & 0xff, bh = f[3] & 0xff;
		int left = x - off(anchor / 3, bw), top = y - off(anchor % 3, bh);
		// Trailing bytes shorter than a whole unit are ignored.
		for (int k = 4; k + unit <= f.length; k += unit) {
			// Plain frames always use part 0.
			int part = ex ? f[k] & 0xff : 0;
			int o = ex ? k + 1 : k;
			int clip = f[o] & 0xff;
			// Units naming a part or clip that is not there are skipped, not drawn.
			if (clips == null || part >= clips.length || clips[part] == null
					|| clip >= clips[part].length)
				continue;
			int[] r = clipRect(clips[part][clip]);
			// Unit offsets are made relative to the box origin.
			int dx = f[o + 1] - bx, dy = f[o + 2] - by;
			// Mirroring reflects the piece inside the box: dx 10 and a piece 20 wide in a box 64
			// wide give px 34.
			int px = (trans & 1) != 0 ? bw - dx - r[2] : dx;
			int py = (trans & 2) != 0 ? bh - dy - r[3] : dy;
			// The unit's own trans is XORed with the frame's, so a mirrored piece in a mirrored
			// frame draws unmirrored. Pieces are placed top-left, since the box already applied
			// the anchor.
			drawImage(c, b, left + px, top + py, r[0], r[1], r[2], r[3], 0, (f[o + 3] ^ trans) & 3, 0,
					0, 0, null, false);
		}
	}

	static void addFrame(final int g, final int i, final byte[][] frameData, final byte[][] clip,
			final int x, final int y, final int frame, final byte trans, final byte anchor, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// An out-of-range frame draws nothing; the single clip table is wrapped as part 0.
				if (frame >= 0 && frame < frameData.length)
					drawFrame(c, images.get(g * 1000 + i), new byte[][][] { clip }, frameData[frame],
							false, x - ox, y - oy, trans, anchor);
			}
		});
	}

	static void addSpFrame(final int modle, final byte[][][] clips, final byte[][][] frames,
			final byte[][] exFrames, final int x, final int y, final int frame,
			final boolean mirror, final byte anchor, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// Ex frames win when present; otherwise only the first frame set is used.
				boolean ex = exFrames != null && exFrames.length > 0;
				byte[][] list = ex ? exFrames : frames == null || frames.length == 0 ? null : frames[0];
				if (list != null && frame >= 0 && frame < list.length)
					drawFrame(c, images.get(10000 + modle), clips, list[frame], ex, x - ox, y - oy,
							mirror ? 1 : 0, anchor);
			}
		});
	}

	/** 用数字图片绘制非负整数，cells 为图片中的字符格数 */
	static void addNum(int num, int g, int i, int x, int y, int cells, int gap, byte anchor, int lev) {
		addNum(num, g, i, x, y, cells, gap, 0, 0, anchor, lev);
	}

	static void addNum(int num, final int g, final int i, final int x, final int y, final int cells,
			final int gap, final int alpha, final float scale, final byte anchor, int lev) {
		// The absolute value is printed, so a negative number shows without a sign.
		final String s = String.valueOf(Math.abs(num));
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				Bitmap b = images.get(g * 1000 + i);
				if (b == null)
					return;
				// Cells are of equal width, and digit d starts at d*cw: 10 cells in 100 pixels put
				// digit 7 at x 70.
				int cw = b.getWidth() / cells, h = b.getHeight();
				float k = scale > 0 ? scale : 1;
				// Each step is a scaled cell plus the gap, and the total leaves out the last gap:
				// 3 digits, cw 10 and gap 2 give step 12 and total 34.
				int step = (int) (cw * k) + gap;
				int total = s.length() * step - gap;
				// The vertical anchor uses the scaled height, so scaled digits line up with
				// unscaled text.
				int left = x - ox - off(anchor / 3, total), top = y - oy - off(anchor % 3, (int) (h * k));
				for (int n = 0; n < s.length(); n++) {
					drawImage(c, b, left + n * step, top, (s.charAt(n) - '0') * cw, 0, cw, h, 0, 0,
							alpha, scale, scale, null, false);
				}
			}
		});
	}

	/******************** 文字 ********************/

	private static Paint textPaint(int size) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(size);
		return p;
	}

	private static void text(final String s, final int x, final int y, final byte anchor,
			final int border, final int color, int lev, final int size, final boolean outline) {
		// Empty text queues nothing.
		if (s == null || s.length() == 0)
			return;
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				Paint p = textPaint(size);
				Paint.FontMetrics fm = p.getFontMetrics();
				int h = anchor / 3, v = anchor % 3;
				// The horizontal anchor uses the measured width of the whole string.
				float left = x - ox - (h == 1 ? p.measureText(s) / 2 : h == 2 ? p.measureText(s) : 0);
				// Turns the anchor into a baseline: ascent is negative, so a top anchor moves the
				// baseline down by the ascent, and a centre anchor puts the middle of ascent and
				// descent at y.
				float base = y - oy - (v == 0 ? fm.ascent : v == 1 ? (fm.ascent + fm.descent) / 2 : fm.descent);
				// The stroke is drawn first and the fill over it, so only the stroke's outer half
				// stays visible as a border.
				if (outline) {
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(2);
					// Colours are 0xRRGGBB; the alpha byte is forced opaque.
					p.setColor(border | 0xff000000);
					c.drawText(s, left, base, p);
					p.setStyle(Paint.Style.FILL);
				}
				p.setColor(color | 0xff000000);
				c.drawText(s, left, base, p);
			}
		});
	}

	static void addString(String s, int x, int y, byte anchor, int color, int lev, int size) {
		text(s, x, y, anchor, 0, color, lev, size, false);
	}

	static void addColorString(String s, int x, int y, byte anchor, int borderColor, int textColor,
			int lev) {
		text(s, x, y, anchor, borderColor, textColor, lev, GCanvas.STR_SIZE, true);
	}

	static void addColorString(String s, int x, int y, byte anchor, int borderColor, int textColor,
			int lev, int size) {
		text(s, x, y, anchor, borderColor, textColor, lev, size, true);
	}

	static void addColorString(String s, int x, int y, byte anchor, int borderColor, int textColor,
			int lev, int size, double unused1, int unused2) {
		text(s, x, y, anchor, borderColor, textColor, lev, size, true);
	}

	/**
	 * Fixed-pitch text from UI.changeString: tc[0] the characters, tc[1] a colour tag per
	 * character. Characters start..end-1 fill rows of cols cells; y is the first row's baseline.
	 */
	static void addChars(final char[][] tc, final int x, final int y, final int charW,
			final int rowH, final int start, final int end, final int cols, final byte anchor,
			int lev, final int size) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				Paint p = textPaint(size);
				// The count is clamped to the array length; a start at or past the end gives n of
				// 0 or less and draws nothing.
				int n = Math.min(end, tc[0].length) - start;
				for (int k = 0; k < n; k++) {
					int row = k / cols, col = k % cols;
					// Each row is anchored by its own width, so a short last row centres by
					// itself: cols 10 and n 23 leave 3 characters on row 2.
					int left = x - ox - off(anchor / 3, Math.min(cols, n - row * cols) * charW);
					// Tag letters outside A..D fall back to white.
					int tag = tc[1][start + k] - 'A';
					p.setColor(TAG_COLOR[tag >= 0 && tag < TAG_COLOR.length ? tag : 0] | 0xff000000);
					// Drawing one character at a time keeps fixed columns whatever the font's
					// widths.
					c.drawText(tc[0], start + k, 1, left + col * charW, y - oy + row * rowH, p);
				}
			}
		});
	}

	static void addChars(char[][] tc, int x, int y, int charW, int rowH, int cols, byte anchor,
			int lev, int size) {
		addChars(tc, x, y, charW, rowH, 0, tc[0].length, cols, anchor, lev, size);
	}

	/******************** 图形 ********************/

	private static Paint shapePaint(int color, boolean fill) {
		Paint p = new Paint();
		p.setColor(color);
		p.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);
		return p;
	}

	static void addRect(final int x, final int y, final int w, final int h, final boolean fill,
			final byte anchor, final int color, int lev) {
		// An empty rectangle queues nothing.
		if (w <= 0 || h <= 0)
			return;
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				float l = x - ox - off(anchor / 3, w), t = y - oy - off(anchor % 3, h);
				if (fill)
					c.drawRect(l, t, l + w, t + h, shapePaint(color, true));
				else
					c.drawRect(l + .5f, t + .5f, l + w + .5f, t + h + .5f, shapePaint(color, false));
			}
		});
	}

	static void addMask(int x, int y, int w, int h, int color, int lev) {
		addRect(x, y, w, h, true, (byte) 0, color, lev);
	}

	static void addMask(final int x, final int y, final int w, final int h, final int arcW,
			final int arcH, final int color, int lev, Object unused1, Object unused2) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				// The rounded mask has no anchor; x and y are its top-left corner.
				c.drawRoundRect(new RectF(x - ox, y - oy, x - ox + w, y - oy + h), arcW, arcH,
						shapePaint(color, true));
			}
		});
	}

	/** 面板边框：内部透明 */
	private static void frame(final int x, final int y, final int w, final int h, final int width,
			final int color, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				Paint p = shapePaint(color, false);
				p.setStrokeWidth(width);
				// A stroke is centred on its path, so an inset of half the width keeps the outer
				// edge at x,y,w,h.
				float in = width / 2f;
				c.drawRect(x - ox + in, y - oy + in, x - ox + w - in, y - oy + h - in, p);
				p.setStrokeWidth(1);
				// A 1-pixel dark line is drawn along the border's inner edge, whatever the border
				// colour.
				p.setColor(0xff3a1e08);
				c.drawRect(x - ox + width, y - oy + width, x - ox + w - width, y - oy + h - width, p);
			}
		});
	}

	static void addPane(int x, int y, int w, int h, int lev) {
		frame(x, y, w, h, 7, 0xfff29f00, lev);
	}

	static void addPane2(int x, int y, int w, int h, int lev) {
		frame(x, y, w, h, 8, 0xffb0b8c8, lev);
	}

	/** 只有第一个顶点是地图坐标，另两个已是屏幕坐标 */
	static void addTriangle(final int x1, final int y1, final int x2, final int y2, final int x3,
			final int y3, final int color, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				Path path = new Path();
				path.moveTo(x1 - ox, y1 - oy);
				path.lineTo(x2, y2);
				path.lineTo(x3, y3);
				path.close();
				c.drawPath(path, shapePaint(color, true));
			}
		});
	}

	static void addARC(final int x, final int y, final int w, final int h, final int start,
			final int arc, final boolean fill, final byte anchor, final int color, int lev) {
		add(lev, new Command() {
			public void draw(Canvas c, int ox, int oy) {
				float l = x - ox - off(anchor / 3, w), t = y - oy - off(anchor % 3, h);
				// Android measures arc angles clockwise, so both are negated to count
				// counter-clockwise: start 0 and arc 90 run from the right side up to the top.
				c.drawArc(new RectF(l, t, l + w, t + h), -start, -arc, fill, shapePaint(color, fill));
			}
		});
	}

	/******************** 图片资源 ********************/

	static Bitmap getImage(int g, int i) {
		// Returns null if the image is not loaded.
		return images.get(g * 1000 + i);
	}

	static void loadImages(int g) {
		try {
			// Only .png names are taken; load skips non-numeric names, and a failed listing is
			// only logged.
			for (String name : GCanvas.res.getAssets().list("img/" + g)) {
				if (name.endsWith(".png"))
					load(g, name.substring(0, name.length() - 4));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	static void loadImages(int g, String[] names) {
		for (String name : names) {
			load(g, name);
		}
	}

	static void loadSpriteImg(String[] modelNames) {
		loadImages(10, modelNames);
	}

	private static void load(int g, String name) {
		int i;
		try {
			// A name that is not a number, after trimming, is ignored.
			i = Integer.parseInt(name.trim());
		} catch (NumberFormatException e) {
			return;
		}
		// A loaded image is not reloaded; remove it first to replace it.
		if (images.containsKey(g * 1000 + i))
			return;
		try {
			InputStream in = GCanvas.res.getAssets().open("img/" + g + "/" + i + ".png");
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Decoding without density scaling keeps the pixel size of the file, which clip
			// records rely on.
			o.inScaled = false;
			o.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// A stream that does not decode gives null, and nothing is stored.
			Bitmap b = BitmapFactory.decodeStream(in, null, o);
			in.close();
			if (b != null)
				images.put(g * 1000 + i, b);
		} catch (IOException e) {
			// 没有这张图片
		}
	}

	static void removeImage(int g, int i) {
		images.remove(g * 1000 + i);
	}

	static void removeImageGroup(int g) {
		// ConcurrentHashMap allows removal while its key set is iterated. key/1000 matches only
		// keys built with an index below 1000.
		for (Integer key : images.keySet()) {
			if (key / 1000 == g)
				images.remove(key);
		}
	}

	/******************** 文件 ********************/

	/** 整个资源文件读入内存，打不开时返回 null */
	static DataInputStream openFile(String path) {
		try {
			InputStream in = GCanvas.res.getAssets().open(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Stops at end of stream (-1) and also on a read of 0 bytes.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			// The whole file is held in memory, so the asset stream is closed before the caller
			// reads.
			return new DataInputStream(new ByteArrayInputStream(out.toByteArray()));
		} catch (IOException e) {
			return null;
		}
	}

	/******************** 数学 ********************/

	/** 0 到 max（含） */
	static int nextInt(int max) {
		// max is inclusive; 0 or a negative max gives 0.
		return max <= 0 ? 0 : rnd.nextInt(max + 1);
	}

	/** min 到 max（含两端） */
	static int nextInt(int min, int max) {
		// A reversed range returns min.
		return max < min ? min : min + rnd.nextInt(max - min + 1);
	}

	static boolean percent(int p) {
		// p 30 is true for rolls 0..29, 30 of 100; p 0 or less never, p 100 or more always.
		return nextInt(0, 99) < p;
	}

	/** 矩形为 (左, 下, 宽, 高)：覆盖 [x, x+w] × [y-h, y] */
	static boolean hit(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		// Strict inequalities mean boxes that only touch edges do not hit.
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 - h1 < y2 && y2 - h2 < y1;
	}

	static boolean hit(int px, int py, int x, int y, int w, int h) {
		// The point test includes all four edges.
		return px >= x && px <= x + w && py <= y && py >= y - h;
	}

	static int getMotionValue(byte[] rec, int field) {
		// Returns the raw signed byte.
		return rec[field];
	}

	/** 角度（度，y 轴向下）和半径对应的 x,y 偏移 */
	static int[] getDegreesXYOfSpace(int degrees, int radius) {
		double rad = Math.toRadians(degrees);
		// With y down, positive degrees turn clockwise on screen; results truncate toward zero, so
		// 45 degrees and radius 10 give 7,7.
		return new int[] { (int) (radius * Math.cos(rad)), (int) (radius * Math.sin(rad)) };
	}

	static boolean getProperties(int value, int bit) {
		// Tests one bit: value 6 and bit 1 give true.
		return ((value >> bit) & 1) != 0;
	}
}
