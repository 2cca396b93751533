/*
 * Defines a gem item that stacks up to 99. Its per-type bonuses are read by Equipment through
 * getVaule.
 */
package com.sg.teltato;

public final class Gem extends Item {

	public static final byte GV_ATTACK = 0;
	public static final byte GV_DEFENSE = 1;
	public static final byte GV_CRITICAL = 2;
	public static final byte GV_LUCK = 3;
	public static final byte GV_LEVEL = 4;

	public static final byte GT_ATTACK = 0; // type
	public static final byte GT_DEFENSE = 1;
	public static final byte GT_CRITICAL = 2;
	public static final byte GT_LUCK = 3;

	public static final byte ET_BOX = 4; // 类型

	byte type;
	byte level; // 符石等级
	byte attackPer;// 攻击力提高百分比
	byte defense;// 防御提高
	byte critical;// 致命提高
	byte luck;// 幸运提高

	public Gem() {
		super();
		repeatMax = 99;
	}

	byte getVaule(int type) {
		// Returns the field for the given GV_ key, or 0 for an unknown key. The attack value is a
		// percentage that Equipment.getAttack applies, not a flat bonus.
		byte vaule = 0;
		switch (type) {
		case GV_ATTACK:
			vaule = attackPer;
			break;
		case GV_DEFENSE:
			vaule = defense;
			break;
		case GV_CRITICAL:
			vaule = critical;
			break;
		case GV_LUCK:
			vaule = luck;
			break;
		case GV_LEVEL:
			vaule = level;
			break;
		}
		return vaule;
	}
	
}
