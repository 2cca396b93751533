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
		d.run("frames 8; tap 240 160; frames 8"); // the message, once the gold has landed
		int[] gold = (int[]) GetItem.vMF.elementAt(0);
		walk(gold[GetItem.MF_X] > hero().x ? 60 : -60, 0, gold[GetItem.MF_X]);
		for (int i = 0; i < 60 && Math.abs(hero().y - gold[GetItem.MF_Y]) > 8 && GetItem.vMF.size() > 0; i++)
			walk(0, gold[GetItem.MF_Y] > hero().y ? 60 : -60, 1);
		assertEquals(0, GetItem.vMF.size());
		assertTrue(Engine.money >= 50);
	}
}
