/*
 * Loads pay-point definitions from payPoint.txt and tracks which of them may be sent. The first
 * line is skipped. Each other line is split on '#' into the message content, a rebuy flag, a name
 * and an info text, and every point starts available (PPData 1). toSendState records the index and
 * sends the content; reSetPP makes that last point available again when it is rebuyable;
 * canSendAgian refuses in free mode and otherwise checks the availability flag.
 */
package com.sg.teltato;

public class Message
{
	static byte[] PPData;
	static String[] PPContext;
	public static int PPIndex;
	static byte[] reBuy;
	static String[] PPName;
	static String[] PPInfo;
	public static final byte PP_开启关卡或模式1 = 0;
	public static final byte PP_死亡复活 = 1;
	public static final byte PP_开启素材兑换 = 2;
	public static final byte PP_双倍攻击 = 3;
	public static final byte PP_购买等级 = 4;
	public static final byte PP_等级限制 = 5;
	public static final byte PP_技能遗忘 = 6;
	public static final byte PP_神器 = 7;
	public static final byte PP_金币 = 8;
	public static final byte PP_购买技能点 = 9;
	public static final byte PP_双倍经验 = 10;

	public static final byte PP_CONTEXT = 0;
	public static final byte PP_REBUY = 1;
	public static final byte PP_NAME = 2;
	public static final byte PP_INFO = 3;

	static final String filename_pp = "ZhanShen_ppdata";
	static Message me;

	public Message()
	{
		me = this;
		initPPData();
	}

	private void initPPData()
	{
		String[] data = Variable.splitString(Script.loadTxt("payPoint.txt"), "\n");
		// The first line of the file is skipped, so there is one entry fewer than there are lines.
		int len = data.length - 1;
		PPData = new byte[len];
		PPContext = new String[len];
		reBuy = new byte[len];
		PPName = new String[len];
		PPInfo = new String[len];

		for (int i = 0; i < len; i++)
		{
			String[] dat = Variable.splitString(data[i + 1], "#");
			PPContext[i] = dat[PP_CONTEXT];
			// Byte.parseByte throws if the field is not a number from -128 to 127.
			reBuy[i] = Byte.parseByte(dat[PP_REBUY]);
			PPName[i] = dat[PP_NAME];
			PPInfo[i] = dat[PP_INFO];
			PPData[i] = 1;
		}
	}

	public void toSendState(int payIndex)
	{
		PPIndex = payIndex;
		GMIDlet.sendMessage(PPContext[PPIndex]);
	}

	static void reSetPP()
	{
		if (reBuy[PPIndex] != 0)
		{
			PPData[PPIndex] = 1;
		}
	}

	static boolean canSendAgian(int id)
	{
		if (GCanvas.isFree)
		{
			return false;
		}
		return PPData[id] > 0;
	}
}
