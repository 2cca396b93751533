package com.sg.teltato;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class J48AchievementsTabTest extends GameTest {
	@Test
	public void theTabListsAchievementsAndARowSelects() throws Exception {
		toTrial();
		openPanel(299);
		d.run("frames 2; tap 200 116; frames 1");
		assertEquals(0, UI.achieveSelectIndex);
		assertEquals(1, Engine.ach.length);
	}
}
