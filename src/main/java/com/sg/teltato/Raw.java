/*
 * Item subclass declaring byte constants RT_0 to RT_9 (values 0 to 9) and an exchange count; its
 * constructor sets the inherited repeatMax to 99.
 */
package com.sg.teltato;

public final class Raw extends Item {
	public static final byte RT_0 = 0;
	public static final byte RT_1 = 1;
	public static final byte RT_2 = 2;
	public static final byte RT_3 = 3;
	public static final byte RT_4 = 4;
	public static final byte RT_5 = 5;	
	public static final byte RT_6 = 6;
	public static final byte RT_7 = 7;	
	public static final byte RT_8 = 8;	
	public static final byte RT_9 = 9;
	byte exchangeNum;
	
	public Raw() {
		repeatMax = 99;
	}
}
