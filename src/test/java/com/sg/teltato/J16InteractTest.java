package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J16InteractTest extends GameTest {
	@Test
	public void theAttackKeyTalksToTheVillagerAndHisGoldIsPickedUp() throws Exception {
		toTrial();
		walk(60, 0, 168);
		d.frames(2);
		attack(); // the confirm key, facing the villager
		untilOverlay(GCanvas.SYS_TALK, 10);
		closeTalk();
		untilOverlay(GCanvas.SYS_CHOOSE, 10);
		d.run("tap 221 145; frames 2");
		assertEquals(1, Variable.scriptVar[10]);
		assertEquals(1, GetItem.vMF.size()); // the gold, dropped at the villager
		d.run("frames 8; tap 240 160; frames 8");
		walk(60, 0, 240);
		d.frames(5);
		assertEquals(0, GetItem.vMF.size());
		assertTrue(Engine.money >= 50);
	}
}
