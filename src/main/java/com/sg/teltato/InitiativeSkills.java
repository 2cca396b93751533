/*
 * Holds one active skill's stats, which grow linearly with its level, and builds a description
 * from the skill type.
 */
package com.sg.teltato;

public final class InitiativeSkills {
	static final byte TYPE_PERCENTANDATTACK = 0;// 加百分比的同时加攻击力
	static final byte TYPE_PERCENT = 1;// 加百分比

	byte type;
	String name;
	byte icon;
	short baseVaule;
	byte upVaule;
	byte level;
	byte level_max;
	short cdTime;

	byte atkBaseVaule;

	byte atkUpVaule;

	short reduceBaseValue;
	byte reduceUpValue;

	/**
	 * Level 0 gives 0; otherwise base plus step for each level above 1, so base 10 with step 5 at
	 * level 3 gives 20.
	 */
	int getVaule(int lv) {
		return lv == 0 ? 0 : baseVaule + upVaule * (lv - 1);
	}

	int getAtkValue(int lv) {
		return lv == 0 ? 0 : atkBaseVaule + atkUpVaule * (lv - 1);
	}

	int getMpValue(int lv) {
		return lv == 0 ? 0 : reduceBaseValue + reduceUpValue * (lv - 1);
	}

	/**
	 * A type other than the two constants yields an empty string.
	 */
	String getInfo() {
		String s = "";
		switch (type) {
		case TYPE_PERCENTANDATTACK:
			s = "攻击增加" + (getVaule(level)) + "%" + ",攻击力增加" + (getAtkValue(level));
			break;
		case TYPE_PERCENT:
			s = "攻击增加" + (getVaule(level)) + "%";
			break;
		}
		return s;
	}
}
