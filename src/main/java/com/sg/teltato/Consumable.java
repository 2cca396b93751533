/*
 * Stackable item, up to 999 per stack, whose add fields give hp, mp, stat or money changes; type
 * selects among the IT_ kinds.
 */
package com.sg.teltato;

public final class Consumable extends Item{

	/**
	 * 消耗品类型
	 */
	byte type;			//消耗品的类型(0.药品 1.属性 2.金钱)
	short addHp;
	short addMp;
	short addHpMax;
	short addMpMax;
	short addAttack;
	short addDefense;
	short addCritical;
	short addMoney;
	
	
	public Consumable(){
		repeatMax = 999;
	}
	public static final byte IT_RECOVER = 0;
	public static final byte IT_ADDPRO = 1;
	public static final byte IT_ADDMONEY = 2;
}
