/*
 * Item subclass for a chest that cannot stack, listing the equipment, consumables and gems it
 * yields.
 */
package com.sg.teltato;

public final class Box extends Item {
	
	public Box(){
		repeatMax = 1;
		
	}
	byte level;								//宝箱等级
	
	short getEquipment[];						//得到的装备
	short getConsumable[];						//得到的消耗品
	
	byte gemNumMax;							//获得的宝石的最大数目
	byte gemNum;							//获得的宝石的数目

}
