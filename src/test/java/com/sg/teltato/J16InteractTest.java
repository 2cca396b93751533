package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J16InteractTest extends GameTest {
	@Test
	public void theAttackKeyTalksToTheVillagerAndHisGoldIsPickedUp() throws Exception {
		toTrial();
		talkToVillager();
		d.run("tap 221 145; frames 2");
		assertEquals(1, Variable.scriptVar[10]);
		assertEquals(1, GetItem.vMF.size()); // the gold, dropped at the villager
		d.run("frames 8; tap 240 160; frames 8"); // the message
		int[] gold = (int[]) GetItem.vMF.elementAt(0);
		for (int i = 0; i < 60 && gold[GetItem.MF_ST] == GetItem.MFST_DOWN; i++)
			d.frames(1); // only a landed drop is picked up
		walk(gold[GetItem.MF_X] > hero().x ? 60 : -60, 0, gold[GetItem.MF_X]);
		int dy = gold[GetItem.MF_Y] - hero().y; // 4 px a frame
		walk(0, dy > 0 ? 60 : -60, Math.abs(dy) / 4);
		d.frames(2);
		assertEquals(0, GetItem.vMF.size());
		assertTrue(Engine.money >= 50);
	}
}
