/*
 * Drives the real game through GdxTestHelper's headless setup by calling create, running frames
 * and tapping. It then checks which screen is open, which assets were loaded, whether ads were
 * requested, and what tutorial count was stored.
 */
package com.lannotor.drawrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.lannotor.drawrun.screen.GamePlay;
import com.lannotor.drawrun.screen.MainMenu;
import com.lannotor.drawrun.screen.TutorialGamePlay;

public class DrawRunTest {

	private DrawRun game;
	/**
	 * A Boolean, so null means showAds was never called.
	 */
	private Boolean adsShown;

	@Before
	public void setUp() throws Exception {
		// The lambda records whatever create passes to showAds.
		game = new DrawRun(show -> adsShown = show);
		GdxTestHelper.setUp(game);
		// Every test starts with the tutorial flag set; the later-run test clears it itself before
		// create.
		MainMenu.playingTutorial = true;
	}

	/** Taps Play once it has dropped into place, then lets the menu slide away. */
	static void tapPlay(DrawRun game) {
		// Four seconds means 240 render calls at 60 frames a second, all before the tap.
		GdxTestHelper.seconds(game, 4);
		GdxTestHelper.tap(GdxTestHelper.WIDTH / 2f, 553);
		GdxTestHelper.seconds(game, 1.2f);
	}

	@Test
	public void createLoadsEveryTextureAndOpensTheMainMenu() throws Exception {
		game.create();

		int loaded = 0;
		for (Field field : DrawRun.class.getFields()) {
			// Skips adHieght, the only static float, so the atlases and textures are all that
			// remain to count.
			if (Modifier.isStatic(field.getModifiers()) && field.getType() != float.class) {
				assertNotNull(field.getName(), field.get(null));
				loaded++;
			}
		}
		assertEquals(60, loaded);
		assertEquals(30, DrawRun.atlas_wheelDeath.getRegions().size);
		assertEquals(19, DrawRun.atlas_lava.getRegions().size);
		assertTrue(game.getScreen() instanceof MainMenu);
		assertEquals(Boolean.TRUE, adsShown);
	}

	@Test
	public void playOnTheFirstRunOpensTheTutorialAndStoresTheCount() throws Exception {
		game.create();
		tapPlay(game);

		assertTrue(game.getScreen() instanceof TutorialGamePlay);
		// After the first play the count stored under this preferences name and key is 1.
		assertEquals(1, Gdx.app.getPreferences("Tutorial Preferences").getInteger("Tutorial Played Count"));
	}

	@Test
	public void playOnALaterRunOpensGamePlay() throws Exception {
		// Storing a count of 1 before create makes this look like a later run.
		Gdx.app.getPreferences("Tutorial Preferences").putInteger("Tutorial Played Count", 1).flush();
		MainMenu.playingTutorial = false;
		game.create();
		tapPlay(game);

		assertTrue(game.getScreen() instanceof GamePlay);
	}
}
