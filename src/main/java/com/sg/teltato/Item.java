/*
 * Holds the data for one item; the IT_ codes are the categories passed to the bag.
 */
package com.sg.teltato;

public class Item {
	static final byte IT_CON = 0;
	static final byte IT_EQUIP = 1;
	static final byte IT_RAW = 2;
	static final byte IT_GEM = 3;
	static final byte IT_BOX = 4;

	String name;
	String info;
	byte icon;
	short price;
	short repeatMax;

	short itemScript[][];
}
