/*
 * In the full game, swipes the hero select to the second hero and confirms, then checks that
 * entering a chapter uses that model and the matching skill.
 */
package com.sg.teltato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class J10HeroSelectTest extends GameTest {
	@Test
	public void paidTheTrialLeadsToTheHeroSelectAndTheHeroSticks() throws Exception {
		buyFullGame();
		toHeroSelect();
		d.run("drag 313 166 243 166; frames 10");
		assertEquals(1, UI.heroIndex);
		d.run("tap 313 286");
		until(GCanvas.ST_CHOOSE, 60);
		assertTrue(UI.haveChooseHero);
		enterChapter();
		assertEquals(1, hero().modle);
		assertSame(Engine.tempIs[4], Engine.is[0]);
	}
}
