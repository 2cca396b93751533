/*
 * Plain record for a mini-map cell: type, name, script id, pass state and four direction flags.
 */
package com.sg.teltato;

public final class MiniMap
{
	byte type;
	String name;
	byte scriptId;
	boolean isPass;

	boolean pass_up, pass_down, pass_left, pass_right;

}
