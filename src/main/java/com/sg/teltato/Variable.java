package com.sg.teltato;

import java.util.Vector;

/**
 * Script values and the game-flag store.
 * 
 * A script parameter is a short v: -16384..16383 is the value itself, 0x4000 + i is bInt[i], and
 * 0x8000 + i (negative) is the expression exp[i], evaluated when read. Strings are exp[v & 0x3FFF],
 * arrays array[v] (-1 for none).
 * 
 * Expressions: || && (lowest first), one comparison (== = != >= <= > <), + and -, and terms: a
 * number, vN (scriptVar[N]), true, false, choice (the answer of the last script choice).
 */
public class Variable {
	/** 剧本变量，存档时保存 300 个 */
	static byte[] scriptVar = new byte[300];

	static int getIntValue(String s) {
		return Integer.parseInt(s.trim());
	}

	/** 按字面分隔符拆分，保留中间的空串，去掉末尾的空串 */
	static String[] splitString(String src, String sep) {
		Vector<String> v = new Vector<String>();
		int from = 0, at;
		while ((at = src.indexOf(sep, from)) >= 0) {
			v.addElement(src.substring(from, at));
			from = at + sep.length();
		}
		if (from == 0)
			return new String[] { src };
		v.addElement(src.substring(from));
		while (v.size() > 0 && v.lastElement().length() == 0)
			v.removeElementAt(v.size() - 1);
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}

	static int getInt(int v) {
		return v;
	}

	static int getInt(int v, String[] exp, int[] bInt) {
		int idx = v & 0x3fff;
		switch ((v >> 14) & 3) {
		case 1:
			return bInt != null && idx < bInt.length ? bInt[idx] : 0;
		case 2:
			return exp != null && idx < exp.length ? eval(exp[idx]) : 0;
		default:
			return v;
		}
	}

	static String getString(int v, String[] exp) {
		return exp[v & 0x3fff];
	}

	static short[] getArray(int v, short[][] array) {
		return array != null && v >= 0 && v < array.length ? array[v] : null;
	}

	static boolean getBool(int v, String[] exp) {
		if (((v >> 14) & 3) == 2)
			return exp != null && conditionIsTrue(exp[v & 0x3fff]);
		return v != 0;
	}

	/** name 为 "vN" 或 "N"，value 为表达式 */
	static void set(String name, String value) {
		name = name.trim();
		if (name.startsWith("v") || name.startsWith("V"))
			name = name.substring(1);
		scriptVar[Integer.parseInt(name)] = (byte) eval(value);
	}

	static boolean conditionIsTrue(String expression) {
		return eval(expression) != 0;
	}

	private static final String[] COMPARE = { "==", "!=", ">=", "<=", ">", "<", "=" };

	static int eval(String e) {
		e = e.replace(" ", "");
		if (e.length() == 0)
			return 0;
		int i = e.indexOf("||");
		if (i >= 0)
			return eval(e.substring(0, i)) != 0 || eval(e.substring(i + 2)) != 0 ? 1 : 0;
		i = e.indexOf("&&");
		if (i >= 0)
			return eval(e.substring(0, i)) != 0 && eval(e.substring(i + 2)) != 0 ? 1 : 0;
		for (String op : COMPARE) {
			i = e.indexOf(op);
			if (i > 0) {
				int a = eval(e.substring(0, i)), b = eval(e.substring(i + op.length()));
				boolean r = op.equals(">=") ? a >= b : op.equals("<=") ? a <= b : op.equals(">") ? a > b
						: op.equals("<") ? a < b : op.equals("!=") ? a != b : a == b;
				return r ? 1 : 0;
			}
		}
		// 从右向左找二元加减号，保证左结合
		for (i = e.length() - 1; i > 0; i--) {
			char c = e.charAt(i);
			if ((c == '+' || c == '-') && Character.isLetterOrDigit(e.charAt(i - 1))) {
				int a = eval(e.substring(0, i)), b = eval(e.substring(i + 1));
				return c == '+' ? a + b : a - b;
			}
		}
		if (e.startsWith("-"))
			return -eval(e.substring(1));
		if (e.equals("true"))
			return 1;
		if (e.equals("false"))
			return 0;
		if (e.equals("choice"))
			return GCanvas.choice;
		if (e.startsWith("v") || e.startsWith("V"))
			return scriptVar[Integer.parseInt(e.substring(1))];
		return Integer.parseInt(e);
	}
}
