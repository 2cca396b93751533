/*
 * Drags equipment 0 from the bag onto the hero. Checks that it is marked worn, fills slot 0 and
 * adds its hp to hp_max, then that a second drag is refused with a message.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class J39EquipTest extends GameTest {
	@Test
	public void draggingEquipmentOntoTheHeroWearsIt() throws Exception {
		toTrial();
		int hpMax = hero().hp_max;
		openPanel(131);
		// The press, the two moves and the release make up the drag from the first cell to the
		// hero.
		d.run("frames 2; tap 289 92; frames 2; press 209 145; move 150 150; move 90 170; release 90 170; frames 1");
		assertEquals(1, bagItem(1, 0)[5]);
		assertNotNull(hero().itemData[0]);
		assertEquals(hpMax + Engine.equip[0].hp, hero().hp_max);
		dismissInfo();
		d.run("press 209 145; move 150 150; move 90 170; release 90 170; frames 1");
		assertEquals("不能装备已在使用的装备", new String(GCanvas.infoStr[0][0]));
	}
}
