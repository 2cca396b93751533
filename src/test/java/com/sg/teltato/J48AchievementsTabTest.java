/*
 * Taps rows in the achievements tab and checks the selected index, then that Engine.ach has one
 * entry.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J48AchievementsTabTest extends GameTest {
	@Test
	public void theTabListsAchievementsAndARowSelects() throws Exception {
		toTrial();
		openPanel(299);
		// With rows 20 px apart the first row spans 104..184 minus three rows, that is 104..124,
		// so 116 selects index 0.
		d.run("frames 2; tap 200 116; frames 1");
		assertEquals(0, UI.achieveSelectIndex);
		d.run("tap 200 170; frames 1"); // rows are drawn 20 px apart: 164..184 is the fourth
		assertEquals(3, UI.achieveSelectIndex);
		assertEquals(1, Engine.ach.length);
	}
}
