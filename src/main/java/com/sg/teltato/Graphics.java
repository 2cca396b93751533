/*
 * Holds the anchor constants used by image calls, and a table whose entry i holds i in the top
 * byte.
 */
package com.sg.teltato;

public class Graphics {
	public static final byte LEFT = 0;
	public static final byte TOP = 1;
	public static final byte HCENTER = 2;
	public static final byte BOTTOM = 3;
	public static final byte VCENTER = 4;
	public static final byte RIGHT = 5;

	public static final int alfArray[] = new int[256];

	static {
		for (int i = 0; i < 256; i++) {
			alfArray[i] = i << 24;
		}
	}
}
