/*
 * Plain data record for one achievement: its name, its rewards and whether it has been earned.
 */
package com.sg.teltato;

public final class Achievement {

	String name;
	String describe;
	short addIntegral;
	short addAtk;
	short addDef;
	short addHp;
	short addMp;
	int addMoney;
	
	boolean isGet;
	
}
