/*
 * Drives a real GamePlay screen inside a started DrawRun and checks camera, drawing, buttons,
 * death and stage order through its private state. GdxTestHelper advances the game with seconds
 * and frames, feeds touches through processor, presses buttons with tap and reads fields by
 * reflection with get. setUp builds a new game for every test, and startRun must come before any
 * get on play, which is null until then. Static flags such as GameOver.death and
 * GamePlay.numContacts are read and set directly.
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

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.lannotor.drawrun.CollisionDetection;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.GdxTestHelper;
import com.lannotor.drawrun.game.BodySet;
import com.lannotor.drawrun.game.GameOver;
import com.lannotor.drawrun.game.Obstacles.ObstacleSetter;

public class GamePlayTest {

	private DrawRun game;
	private GamePlay play;

	@Before
	public void setUp() throws Exception {
		game = GdxTestHelper.startGame(false);
	}

	/**
	 * Each call makes a new GamePlay and shows it, so play always names the screen that later
	 * reads should use.
	 */
	private void startRun() {
		play = new GamePlay();
		game.setScreen(play);
	}

	/**
	 * Looked up on the class rather than on play, so the wheel comes from a static field, not from
	 * the current instance.
	 */
	private Body wheel() throws Exception {
		return get(GamePlay.class, "bodyWheel");
	}

	/**
	 * Converts a screen pixel to world units through the camera as it stands now, so callers use
	 * it with no frame run since the touch.
	 */
	private Vector2 world(float screenX, float screenY) throws Exception {
		OrthographicCamera camera = get(play, "camera");
		Vector3 point = camera.unproject(new Vector3(screenX, screenY, 0));
		return new Vector2(point.x, point.y);
	}

	/**
	 * Pointer 0 presses at fromX, moves 10 px right per step and lifts at the last point, so
	 * drag(200, 250, 42) ends at x 620.
	 */
	private void drag(int fromX, int y, int steps) {
		processor.touchDown(fromX, y, 0, 0);
		for (int i = 1; i <= steps; i++) {
			processor.touchDragged(fromX + i * 10, y, 0);
		}
		processor.touchUp(fromX + steps * 10, y, 0, 0);
	}

	@Test
	public void theWheelRollsRightAndTheCameraZoomsOutThenChasesIt() throws Exception {
		startRun();
		OrthographicCamera camera = get(play, "camera");
		float startX = wheel().getPosition().x;
		GdxTestHelper.frames(game, 1);
		float startWidth = camera.viewportWidth;

		seconds(game, 4.5f);

		assertTrue(wheel().getPosition().x > startX + 5);
		assertTrue(camera.viewportWidth > startWidth);
		assertTrue(camera.position.x > -4);
		// The Float is unboxed and then truncated, so any score from 4.0 up to just under 5
		// passes.
		assertEquals(4, (int) (float) get(play, "f_score"));
	}

	@Test
	public void onASlowDeviceTheChaseStillStartsFromTheFullView() throws Exception {
		// At 1/20 s a frame, 100 frames make five seconds of game time, and the camera must still
		// reach the full world view.
		GdxTestHelper.frameTime = 1 / 20f;
		startRun();
		GdxTestHelper.frames(game, 20 * 5);
		OrthographicCamera camera = get(play, "camera");
		assertEquals(GamePlay.WORLD_WIDTH, camera.viewportWidth, 1e-4f);
		assertEquals(GamePlay.WORLD_HEIGHT, camera.viewportHeight, 1e-3f);
	}

	@Test
	public void draggingOneFingerPlacesLineBallsWhereItWentAndASecondFingerDoesNot() throws Exception {
		startRun();
		seconds(game, 2.2f);
		Body[] ring = get(play, "bodyLB1");

		processor.touchDown(400, 250, 0, 0);
		processor.touchDragged(420, 250, 0);
		// Taken right after the drag with no frame between, so it uses the same camera that placed
		// the ball.
		Vector2 expected = world(420, 250);
		assertEquals(expected.x, ring[0].getPosition().x, 1e-3f);
		assertEquals(expected.y, ring[0].getPosition().y, 1e-3f);

		processor.touchDown(800, 300, 1, 0);
		processor.touchDragged(820, 300, 1);
		assertEquals(-30, ring[1].getPosition().y, 1e-3f);
	}

	@Test
	public void theLineBallRingsWrapAndReuseTheirOldestSlots() throws Exception {
		startRun();
		seconds(game, 2.2f);
		Body[] ring1 = get(play, "bodyLB1"), ring3 = get(play, "bodyLB3"), ring4 = get(play, "bodyLB4");

		// Forty-two steps overrun the rings, so slot 0 ends with the last point, slot 1 with the
		// second step's point, and the counter stands at 1.
		drag(200, 250, 42);

		Vector2 last = world(200 + 42 * 10, 250);
		assertEquals(last.x, ring1[0].getPosition().x, 1e-3f);
		assertEquals(world(200 + 2 * 10, 250).x, ring1[1].getPosition().x, 1e-3f);
		assertEquals(1, (int) get(play, "n_countLB1"));
		// four slots a drag in 160, so the 40th drag starts the ring again
		assertTrue(ring4[0].getPosition().x > world(200 + 39 * 10, 250).x);
		assertTrue(ring3[0].getPosition().x > world(200 + 38 * 10, 250).x);
	}

	@Test
	public void jumpLiftsTheWheelOnlyWithAFootContactAfterFourSeconds() throws Exception {
		startRun();
		ImageButton jump = get(play, "buttonJump");
		seconds(game, 3.5f);
		float velocity = wheel().getLinearVelocity().y;
		tap(jump);
		GdxTestHelper.frames(game, 1);
		// Before four seconds a tap must not add upward speed; the margin of 5 leaves room for
		// ordinary physics in one frame.
		assertTrue(wheel().getLinearVelocity().y < velocity + 5);

		// back onto the flat first tiles, so that no random obstacle is in the way
		seconds(game, 0.6f);
		// Keeps the current height, and the 0.3 s that follows lets the wheel land so numContacts
		// reports the ground.
		wheel().setTransform(-12, wheel().getPosition().y, 0);
		seconds(game, 0.3f);
		assertTrue(GamePlay.numContacts >= 1);
		float y = wheel().getPosition().y;
		tap(jump);
		seconds(game, 0.2f);
		assertTrue(wheel().getPosition().y > y + 0.5f);

		// Still airborne after 0.2 s, so a third tap must not lift, and gravity alone makes the
		// velocity strictly smaller.
		assertEquals(0, GamePlay.numContacts);
		velocity = wheel().getLinearVelocity().y;
		tap(jump);
		GdxTestHelper.frames(game, 1);
		assertTrue(wheel().getLinearVelocity().y < velocity);
	}

	@Test
	public void holdingSpeedPushesTheWheelFurtherWithItsTrail() throws Exception {
		startRun();
		seconds(game, 2.6f);
		float x = wheel().getPosition().x;
		seconds(game, 0.4f);
		float unaided = wheel().getPosition().x - x;

		ImageButton speed = get(play, "buttonSpeed");
		Vector2 button = GdxTestHelper.centre(speed);
		x = wheel().getPosition().x;
		// No touchUp comes until after the check, so the button stays held through the 0.4 s of
		// frames.
		processor.touchDown((int) button.x, (int) button.y, 0, 0);
		seconds(game, 0.4f);
		assertTrue(wheel().getPosition().x - x > unaided + 1.5f);
		com.badlogic.gdx.graphics.g2d.ParticleEffect trail = get(play, "pe_speeding");
		assertEquals(wheel().getPosition().x, trail.getEmitters().first().getX(), 1f);

		processor.touchUp((int) button.x, (int) button.y, 0, 0);
		// Releasing parks the emitter at y -30, the same height as unused line balls.
		assertEquals(-30, trail.getEmitters().first().getY(), 1e-3f);
	}

	@Test
	public void eraseMovesEveryLineBallAway() throws Exception {
		startRun();
		seconds(game, 2.2f);
		drag(300, 250, 20);
		Body[] ring = get(play, "bodyLB4");
		assertTrue(ring[0].getPosition().y > -20);

		tap((ImageButton) get(play, "buttonErase"));

		for (String name : new String[] {"bodyLB1", "bodyLB2", "bodyLB3", "bodyLB4"}) {
			for (Body ball : (Body[]) get(play, name)) {
				// Vector2.equals compares exactly, so every ball must be back at (0, -30) with no
				// drift.
				assertEquals(new Vector2(0, -30), ball.getPosition());
			}
		}
	}

	private void pause() throws Exception {
		// The 0.7 s of frames after the tap run before any test reads the paused state.
		seconds(game, 1.6f);
		tap((ImageButton) get(play, "buttonPause"));
		seconds(game, 0.7f);
	}

	@Test
	public void thePausedPanelFreezesTheRunAndItsButtonsLeadWhereTheyShould() throws Exception {
		startRun();
		pause();
		assertTrue(get(play, "drawPausedScreen"));
		float runTime = get(play, "f_runTime");
		// Box2D's getPosition returns the same vector on each call, so the copy keeps the old
		// value for comparison.
		Vector2 position = wheel().getPosition().cpy();
		seconds(game, 1);
		assertEquals(runTime, (float) get(play, "f_runTime"), 0);
		assertEquals(position, wheel().getPosition());

		tap((ImageButton) get(play, "buttonResume"));
		assertFalse(get(play, "drawPausedScreen"));

		pause();
		GamePlay paused = play;
		tap((ImageButton) get(play, "buttonRestart"));
		assertTrue(game.getScreen() instanceof GamePlay);
		assertNotSame(paused, game.getScreen());

		play = (GamePlay) game.getScreen();
		pause();
		tap((ImageButton) get(play, "buttonMainMenu"));
		assertTrue(game.getScreen() instanceof MainMenu);
		assertFalse(MainMenu.playingTutorial);

		startRun();
		pause();
		tap((ImageButton) get(play, "buttonTutorial"));
		assertTrue(game.getScreen() instanceof TutorialGamePlay);
		assertTrue(MainMenu.playingTutorial);
	}

	private void fallOutOfView() throws Exception {
		seconds(game, 2);
		// Keeps x and drops the wheel to y -40, then 3 s of frames let the game raise the
		// game-over panel.
		wheel().setTransform(wheel().getPosition().x, -40, 0);
		seconds(game, 3);
	}

	@Test
	public void fallingOutOfViewEndsInTheGameOverPanelAndRetryStartsAgain() throws Exception {
		startRun();
		fallOutOfView();
		assertTrue(GameOver.death);
		assertTrue(get(play, "drawGameOverScreen"));

		tap((ImageButton) get(play, "buttonRetry"));
		assertTrue(game.getScreen() instanceof GamePlay);
		assertNotSame(play, game.getScreen());
		GdxTestHelper.assertFreed(play);
		assertFalse(GameOver.death);

		play = (GamePlay) game.getScreen();
		fallOutOfView();
		tap((ImageButton) get(play, "buttonQuit"));
		assertTrue(game.getScreen() instanceof MainMenu);
		assertFalse(GameOver.death);
	}

	@Test
	public void aScorePastTheBestIsStored() throws Exception {
		Gdx.app.getPreferences("HighScore Preferences").putInteger("Score", 2).flush();
		startRun();
		seconds(game, 2.5f);
		// At 2.5 s the score has not passed the stored 2, so the best is kept; by 3.1 s it has,
		// and 3 is written.
		assertEquals(2, Gdx.app.getPreferences("HighScore Preferences").getInteger("Score"));
		seconds(game, 0.6f);
		assertEquals(3, Gdx.app.getPreferences("HighScore Preferences").getInteger("Score"));
	}

	@Test
	public void checkForDeathKillsBelowTheViewBehindTheCameraOrOnSpikes() throws Exception {
		startRun();
		GameOver gameOver = new GameOver();
		Body body = wheel();
		// Lowest height that survives: the camera's y, less half the visible height (world width
		// over aspect ratio, halved), less a margin of 6. The two cases below sit 0.1 either side
		// of it.
		float bottom = BodySet.camera.position.y - BodySet.WORLD_WIDTH / GamePlay.aspectRatio * 0.5f - 6;
		float left = BodySet.camera.position.x - BodySet.WORLD_WIDTH / 2;

		body.setTransform(left + 2, bottom + 0.1f, 0);
		gameOver.checkForDeath(body);
		assertFalse(GameOver.death);

		body.setTransform(left + 2, bottom - 0.1f, 0);
		gameOver.checkForDeath(body);
		assertTrue(GameOver.death);

		// death is static and stays true, so each case clears it first.
		GameOver.death = false;
		body.setTransform(left - 1.1f, 0, 0);
		gameOver.checkForDeath(body);
		assertTrue(GameOver.death);

		GameOver.death = false;
		body.setTransform(left + 2, 0, 0);
		CollisionDetection.wheelContact = true;
		gameOver.checkForDeath(body);
		assertTrue(GameOver.death);
	}

	@Test
	public void stagesLoopInOrderOfEightEachSpinningTheWheelHalfFaster() throws Exception {
		startRun();
		OrthographicCamera camera = get(play, "camera");
		ObstacleSetter[] setters = get(play, "obstacleSetter");
		Method rearrange = GamePlay.class.getDeclaredMethod("rearrangeObstacles");
		rearrange.setAccessible(true);
		camera.position.x = 10000;
		float firstEnd = setters[0].x + setters[0].length_stageOne;

		for (int stage = 1; stage <= 8; stage++) {
			rearrange.invoke(play);
			assertEquals(stage % 8, (int) get(play, "currObstacle"));
			// After call k the index is k mod 8 and the speed is -13 - 0.5k: k = 3 gives index 3
			// and -14.5, and k = 8 gives index 0 and -17.
			assertEquals(-13 - 0.5f * stage, (float) get(play, "wheelSpeed"), 1e-4f);
		}
		assertEquals(firstEnd, setters[1].x, 1e-3f);
		// Stage six starts 3 units past the end of stage five, while stages two and one start
		// right where the stage before them ends.
		assertEquals(setters[4].x + setters[4].length_stageFive + 3, setters[5].x, 1e-3f);
		assertEquals(setters[7].x + setters[7].length_stageEight, setters[0].x, 1e-3f);
	}
}
