/*
 * Describes one passive skill: type chooses which stat it raises, and its value grows linearly
 * with level. getInfo formats the value for the current level as a Chinese label with a point or
 * percent suffix.
 */
package com.sg.teltato;

public final class PassiveSkills
{
	final static byte TYPE_ATTACK = 0;
	final static byte TYPE_DEFEND = 1;
	final static byte TYPE_HP = 2;
	final static byte TYPE_CRITICAL = 3;
	final static byte TYPE_SKILLDAMGE = 4;
	final static byte TYPE_SKILLREDUCE = 5;
	final static byte TYPE_EXP = 6;
	final static byte TYPE_MONEY = 7;

	byte type;
	byte level;
	byte level_max;
	byte baseVaule;
	byte upVaule;
	String name;
	byte icon;

	/**
	 * Gives 0 at level 0, otherwise base plus one step per level above 1. For example, base 5,
	 * step 3 and level 4 give 5 + 3 * 3 = 14.
	 */
	int getVaule(int lv)
	{
		if (lv == 0)
		{
			return 0;
		}
		return baseVaule + upVaule * (lv - 1);
	}

	String getInfo()
	{
		String info = "";
		// A type outside 0..7 returns an empty string.
		switch (type)
		{
		case TYPE_ATTACK:
			info = "攻击" + "+" + getVaule(level) + "点";
			break;
		case TYPE_DEFEND:
			info = "防御" + "+" + getVaule(level) + "点";
			break;
		case TYPE_HP:
			info = "生命上限" + "+" + getVaule(level) + "点";
			break;
		case TYPE_CRITICAL:
			info = "暴击几率" + "+" + getVaule(level) + "%";
			break;
		case TYPE_SKILLDAMGE:
			info = "技能伤害" + "+" + getVaule(level) + "%";
			break;
		case TYPE_SKILLREDUCE:
			// Skill cost is shown with a minus sign, as a reduction.
			info = "技能消耗" + "-" + getVaule(level) + "%";
			break;
		case TYPE_EXP:
			info = "获得经验" + "+" + getVaule(level) + "%";
			break;
		case TYPE_MONEY:
			info = "获得金钱" + "+" + getVaule(level) + "%";
			break;
		}
		return info;
	}
}
