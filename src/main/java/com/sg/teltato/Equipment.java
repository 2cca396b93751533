/*
 * Holds an equipment item's base stats and derives its effective values. A percentage growth from
 * propertyEx scales each stat, and socketed gems of gemType add to them. canEquip checks the slot,
 * level and profession rules before the item can be worn.
 */
package com.sg.teltato;

public final class Equipment extends Item {

	public static final byte ET_WEAPON = 0;
	public static final byte ET_ARMOUR = 1;
	public static final byte ET_BOOTS = 2;
	public static final byte ET_RING = 3; // type

	public static final byte EP_MAN = 0;
	public static final byte EP_WOMAN = 1;
	public static final byte EP_ALL = 2;

	byte type;
	byte profession; // 适合职业
	byte level; // 限制等级
	byte propertyEx;// 基本属性成长 +|-

	short attack; // 攻击
	short defense; // 防御
	short hp;
	short mp;
	byte luck; // 幸运
	byte critical; // 致命

	byte propertyExMax;
	byte propertyExMin;

	byte gemType;
	byte gemNum;
	byte gemNumMax;
	byte img;

	public Equipment() {
		super();
		// Unlike a Gem, which sets 99, equipment sets the inherited repeatMax to 1.
		repeatMax = 1;
	}

	int getAttack(int propertyEx, int gemNum) {
		// Attack scales twice: first by propertyEx, then by the gem's percentage times gemNum. For
		// example, attack 100, ex 10 and two gems of 5 give 110 and then 121.
		int tempAtt = getExPro(attack, propertyEx);
		return getExPro(tempAtt, getVauleFromGem(Gem.GV_ATTACK, gemNum));
	}

	int getDefense(int propertyEx, int gemNum) {
		int tempDef = getExPro(defense, propertyEx);
		return tempDef + getVauleFromGem(Gem.GV_DEFENSE, gemNum);
	}

	int getHp(int propertyEx) {
		return getExPro(hp, propertyEx);
	}

	int getMp(int propertyEx) {
		return getExPro(mp, propertyEx);
	}

	int getLuck(int propertyEx, int gemNum) {
		int tempLuk = getExPro(luck, propertyEx);
		return tempLuk + getVauleFromGem(Gem.GV_LUCK, gemNum);
	}

	int getCritical(int propertyEx, int gemNum) {
		int tempCri = getExPro(critical, propertyEx);
		return tempCri + getVauleFromGem(Gem.GV_CRITICAL, gemNum);
	}

	int getVauleFromGem(int vauleType, int gemNum) {
		return Engine.gem[gemType].getVaule(vauleType) * gemNum;
	}

	int getExPro(int base, int ex) {
		// Integer percentage: base 50 with ex 20 gives 60, and with ex -10 gives 45; division
		// truncates.
		return (ex + 100) * base / 100;
	}

	byte canEquip(int eqIndex, int roleLevel, int profession) {
		// Checks run in order, so a slot mismatch (0) wins over a low level (-1), which wins over
		// a wrong profession (-2); 1 means the item can be equipped.
		if (eqIndex != type) {
			return 0;
		}
		if (roleLevel < level) {
			return -1;
		}
		if (this.profession != EP_ALL && this.profession != profession) {
			return -2;
		}
		return 1;
	}

}
