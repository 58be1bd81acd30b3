/*
 * Steps a TutorialGamePlay through its four prompts and checks how retry behaves before and after
 * the last one. tutorialCount holds the current step and showTutorial whether its prompt is up.
 * While a prompt is up, run time stands still and the pause button's stage is left out of the
 * input multiplexer. The helpers teleport the wheel toward the next prompt's place or drop it to
 * force a death, then press retry.
 */
package com.lannotor.drawrun.screen;

import static com.lannotor.drawrun.GdxTestHelper.get;
import static com.lannotor.drawrun.GdxTestHelper.processor;
import static com.lannotor.drawrun.GdxTestHelper.seconds;
import static com.lannotor.drawrun.GdxTestHelper.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.GdxTestHelper;
import com.lannotor.drawrun.game.GameOver;

public class TutorialGamePlayTest {

	private DrawRun game;
	private TutorialGamePlay tutorial;

	@Before
	public void setUp() throws Exception {
		game = GdxTestHelper.startGame(true);
		tutorial = new TutorialGamePlay();
		game.setScreen(tutorial);
	}

	private int step() throws Exception {
		return get(tutorial, "tutorialCount");
	}

	private boolean prompt() throws Exception {
		return get(tutorial, "showTutorial");
	}

	/** Plays on until the given step's prompt is up. */
	private void playUntilPrompt(int step) throws Exception {
		// Runs at most 600 frames; if the matching prompt never appears, the asserts below fail
		// rather than the loop hanging.
		for (int frame = 0; frame < 60 * 10 && !(prompt() && step() == step); frame++) {
			GdxTestHelper.frames(game, 1);
		}
		assertTrue(prompt());
		assertEquals(step, step());
	}

	/** Puts the wheel on the course just before x, past obstacles that a player would draw over. */
	private void moveWheelTo(float x, float floorTop) throws Exception {
		Body wheel = get(TutorialGamePlay.class, "bodyWheel");
		// Zeroing the velocity keeps the wheel from carrying its old speed past the prompt's
		// place.
		wheel.setTransform(x, floorTop + 0.6f, 0);
		wheel.setLinearVelocity(0, 0);
	}

	private void dieAndRetry() throws Exception {
		Body wheel = get(TutorialGamePlay.class, "bodyWheel");
		wheel.setTransform(wheel.getPosition().x, -40, 0);
		// Death is asserted before pressing retry, so a run that failed to die fails here rather
		// than at the retry button.
		seconds(game, 3);
		assertTrue(GameOver.death);
		tap((ImageButton) get(tutorial, "buttonRetry"));
	}

	@Test
	public void theFourPromptsComeInTurnAndEachIsDismissedByDoingIt() throws Exception {
		float floorTop = (float) get(tutorial, "obSetterY") + 0.336111f * 24;
		float secondX = get(tutorial, "secondTutorialX");
		playUntilPrompt(1);
		float runTime = get(tutorial, "f_runTime");
		seconds(game, 1);
		assertEquals(runTime, (float) get(tutorial, "f_runTime"), 0);
		// While the first prompt is up, the pause stage is not among the processors; dismissing
		// the prompt puts it back.
		assertFalse(((InputMultiplexer) processor).getProcessors().contains(get(tutorial, "pauseButtonStage"), true));
		tap((ImageButton) get(tutorial, "buttonJump"));
		assertFalse(prompt());
		assertTrue(((InputMultiplexer) processor).getProcessors().contains(get(tutorial, "pauseButtonStage"), true));

		moveWheelTo(secondX - 0.5f, floorTop);
		playUntilPrompt(2);
		// a jump does not dismiss a later prompt
		tap((ImageButton) get(tutorial, "buttonJump"));
		assertTrue(prompt());
		assertEquals(2, step());
		// A single 50 px drag dismisses the drawing prompt and advances the step to 3.
		processor.touchDown(400, 250, 0, 0);
		processor.touchDragged(450, 250, 0);
		processor.touchUp(450, 250, 0, 0);
		assertEquals(3, step());
		// The next prompt comes up within 0.1 s without the wheel being moved.
		seconds(game, 0.1f);
		assertTrue(prompt());

		Vector2 speed = GdxTestHelper.centre((ImageButton) get(tutorial, "buttonSpeed"));
		processor.touchDown((int) speed.x, (int) speed.y, 0, 0);
		seconds(game, 0.1f);
		processor.touchUp((int) speed.x, (int) speed.y, 0, 0);
		assertEquals(4, step());
		assertFalse(prompt());

		moveWheelTo(secondX + 17.5f, floorTop + 2);
		playUntilPrompt(4);
		tap((ImageButton) get(tutorial, "buttonErase"));
		assertEquals(5, step());
		assertFalse(prompt());

		// Past the last step, retry leads to the normal game and clears playingTutorial.
		dieAndRetry();
		assertTrue(game.getScreen() instanceof GamePlay);
		assertFalse(MainMenu.playingTutorial);
	}

	@Test
	public void aResizeAfterTheOpeningZoomKeepsTheWorldView() throws Exception {
		seconds(game, 2.5f);
		// The resize comes after 2.5 s, so it follows the opening zoom and must still leave the
		// full world size.
		game.resize(GdxTestHelper.WIDTH, GdxTestHelper.HEIGHT);
		OrthographicCamera camera = get(tutorial, "camera");
		assertEquals(TutorialGamePlay.WORLD_WIDTH, camera.viewportWidth, 1e-4f);
		assertEquals(TutorialGamePlay.WORLD_HEIGHT, camera.viewportHeight, 1e-3f);
	}

	@Test
	public void retryBeforeTheLastStepRepeatsTheTutorial() throws Exception {
		seconds(game, 2);
		dieAndRetry();
		// A death before the last step gives a new tutorial screen and frees the old one.
		assertTrue(game.getScreen() instanceof TutorialGamePlay);
		assertNotSame(tutorial, game.getScreen());
		GdxTestHelper.assertFreed(tutorial);
		assertTrue(MainMenu.playingTutorial);
	}
}
