/*
 * Checks how script parameters are read. A value is a literal or, with a marker in its high bits,
 * an index into the expression table or the int table. Strings are evaluated as sums and
 * conditions over Variable.scriptVar and GCanvas.choice. splitString's handling of empty pieces is
 * checked as well.
 */
package com.sg.teltato;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VariableTest {
	/**
	 * 0x8000 and 0x8001 point to expressions 0 and 1. 0x4001 points to int 1, whose value 70000
	 * does not fit in a short.
	 */
	static final short EXP0 = (short) 0x8000, EXP1 = (short) 0x8001, INT1 = 0x4001;
	final String[] exp = { "2+3-1", "v3==2" };
	final int[] bInt = { 7, 70000 };
	final short[][] array = { { 1 }, { 2, 3 } };

	@Test
	public void parametersAreLiteralsOrTableReferences() {
		assertEquals(5, Variable.getInt(5, null, null));
		assertEquals(-1, Variable.getInt(-1, null, null));
		// Literals, negative ones included down to -16384, come back unchanged.
		assertEquals(-16384, Variable.getInt(-16384, null, null));
		assertEquals(70000, Variable.getInt(INT1, exp, bInt));
		// With no int table the reference reads 0.
		assertEquals(0, Variable.getInt(INT1, exp, null));
		// Expression 0, 2+3-1, is evaluated to 4.
		assertEquals(4, Variable.getInt(EXP0, exp, bInt));
		assertEquals("v3==2", Variable.getString(EXP1, exp));
		assertEquals("2+3-1", Variable.getString(0, exp));
		assertArrayEquals(new short[] { 2, 3 }, Variable.getArray(1, array));
		assertNull(Variable.getArray(-1, array));
		// Plain values 0 and 1 are read as false and true. EXP1 evaluates v3==2 against
		// scriptVar[3].
		assertFalse(Variable.getBool(0, exp));
		assertTrue(Variable.getBool(1, exp));
		Variable.scriptVar[3] = 2;
		assertTrue(Variable.getBool(EXP1, exp));
		Variable.scriptVar[3] = 0;
		assertFalse(Variable.getBool(EXP1, exp));
	}

	@Test
	public void setAndConditionsWorkOnScriptVarAndTheChoice() {
		// The target can be written as v5 or as a bare, space-padded number. 3+4 stores 7, then v5
		// - 2 reads it back and stores 5 in slot 6.
		Variable.set("v5", "3+4");
		Variable.set(" 6", "v5 - 2");
		assertEquals(7, Variable.scriptVar[5]);
		assertEquals(5, Variable.scriptVar[6]);
		assertTrue(Variable.conditionIsTrue("v5==7 && v6>=5"));
		assertFalse(Variable.conditionIsTrue("v5!=7||v6<5"));
		assertTrue(Variable.conditionIsTrue("v5==0||v6==5&&true"));
		// An empty condition is false.
		assertFalse(Variable.conditionIsTrue(""));
		GCanvas.choice = -1;
		assertTrue(Variable.conditionIsTrue("choice==-1"));
		// A single = also compares: with choice at -1, choice=0 is false, and it becomes true once
		// choice is 0.
		assertFalse(Variable.conditionIsTrue("choice=0"));
		GCanvas.choice = 0;
		assertTrue(Variable.conditionIsTrue("choice=0"));
	}

	@Test
	public void splitStringKeepsInnerAndDropsTrailingEmptyPieces() {
		// Inner empty pieces stay and trailing ones are dropped. An empty input gives one empty
		// piece.
		assertArrayEquals(new String[] { "a", "", "b" }, Variable.splitString("a,,b,,", ","));
		assertArrayEquals(new String[] { "" }, Variable.splitString("", ","));
		assertArrayEquals(new String[] { "null" }, Variable.splitString("null", ","));
		// The separator is matched literally, so a dot splits only at dots.
		assertArrayEquals(new String[] { "a", "b" }, Variable.splitString("a.b", "."));
		assertArrayEquals(new String[] { "h", "x#y" }, Variable.splitString("h\nx#y\n", "\n"));
	}
}
