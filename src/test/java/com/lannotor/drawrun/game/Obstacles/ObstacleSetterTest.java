/*
 * Builds obstacles into BodySet's static world and camera, which newWorld replaces so that each
 * build starts empty. startGame runs first, so the textures that drawing reads are loaded. The
 * first test checks that each stage builds bodies, reports a length, draws, and is removed once it
 * lies behind the view. The second checks a stage that builds nothing. The third steps moving
 * parts for 150 frames and checks their motion.
 */
package com.lannotor.drawrun.game.Obstacles;

import static com.lannotor.drawrun.GdxTestHelper.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.utils.Array;
import com.lannotor.drawrun.GdxTestHelper;
import com.lannotor.drawrun.game.BodySet;

public class ObstacleSetterTest {

	/**
	 * Every stage and part is built from this same point.
	 */
	private static final float X = -17.6f, Y = -12f;
	/**
	 * Made after startGame, so the GL object the batch's shader needs is already in place.
	 */
	private SpriteBatch batch;

	@Before
	public void setUp() throws Exception {
		GdxTestHelper.startGame(false);
		batch = new SpriteBatch();
		newWorld();
	}

	private void newWorld() {
		// BodySet's world, camera and width are static, so each build must replace them before a
		// new setter is used.
		BodySet.world = new World(new Vector2(0, -16.81f), true);
		// 26.67 by 15 has the same shape as the 1280x720 test screen (about 1.78 to 1).
		// WORLD_WIDTH is given the same width.
		BodySet.camera = new OrthographicCamera(26.67f, 15f);
		BodySet.WORLD_WIDTH = 26.67f;
	}

	/**
	 * Each lambda calls one stage and returns the length field that stage set, so one loop covers
	 * all eight.
	 */
	private interface Stage {
		float build(ObstacleSetter setter);
	}

	@Test
	public void everyStageBuildsItsBodiesReportsItsLengthDrawsAndIsDestroyedOnceBehindTheView() {
		Stage[] stages = {
				s -> { s.stageOne(X, Y); return s.length_stageOne; },
				s -> { s.stageTwo(X, Y); return s.length_stageTwo; },
				s -> { s.stageThree(X, Y); return s.length_stageThree; },
				s -> { s.stageFour(X, Y); return s.length_stageFour; },
				s -> { s.stageFive(X, Y); return s.length_stageFive; },
				s -> { s.stageSix(X, Y); return s.length_stageSix; },
				s -> { s.stageSeven(X, Y); return s.length_stageSeven; },
				s -> { s.stageEight(X, Y); return s.length_stageEight; } };
		// random layouts: enough tries that every case of every stage comes up
		for (int stage = 0; stage < stages.length; stage++) {
			// Layouts are random, so each stage is built 40 times.
			for (int i = 0; i < 40; i++) {
				newWorld();
				ObstacleSetter setter = new ObstacleSetter();
				float length = stages[stage].build(setter);
				// Centring the camera at X plus half the width puts the view's left edge at X,
				// where the stage begins.
				BodySet.camera.position.x = X + BodySet.WORLD_WIDTH / 2;
				// Building a stage leaves the setter's x at the start point.
				assertEquals(X, setter.x, 0);
				int bodies = BodySet.world.getBodyCount();
				// Only stages four and eight (indices 3 and 7) may build nothing, and then their
				// length must be 0; every other build needs bodies and a positive length.
				assertTrue("stage " + (stage + 1), bodies > 0 && length > 0 || (stage == 3 || stage == 7) && bodies == 0 && length == 0);

				batch.begin();
				setter.drawAllObstacles(batch);
				batch.end();
				setter.destroyAllExitedBodies();
				// Nothing is behind the view yet, so removal leaves every body in place.
				assertEquals(bodies, BodySet.world.getBodyCount());

				// Puts the view 200 units past the stage's end, so all its bodies lie behind it.
				BodySet.camera.position.x = X + length + 200;
				setter.destroyAllExitedBodies();
				setter.destroyAllExitedBodies();
				assertEquals("stage " + (stage + 1), 0, BodySet.world.getBodyCount());
			}
		}
	}

	@Test
	public void aStageBuiltAgainWithNothingInItReportsNoStaleLength() {
		// One setter is reused against one world, so a build that adds nothing must report 0, not
		// the previous build's length.
		ObstacleSetter setter = new ObstacleSetter();
		for (int i = 0; i < 60; i++) {
			int before = BodySet.world.getBodyCount();
			setter.stageFour(X, Y);
			if (BodySet.world.getBodyCount() == before) {
				assertEquals(0, setter.length_stageFour, 0);
			}
		}
	}

	@Test
	public void movingBlocksMoveTheLavaTurnsBackGearsSpinAndTheSpikeBallSwingsWithinItsLimit() throws Exception {
		ObstacleSetter setter = new ObstacleSetter();
		// Inner classes need the enclosing setter, hence setter.new.
		ObstacleSetter.SetMovingBlock block = setter.new SetMovingBlock();
		block.create(X, Y, 8f, 1f);
		ObstacleSetter.SetLava lava = setter.new SetLava(X + 10, Y);
		lava.createBody(BodySet.world);
		ObstacleSetter.SetGear gear = setter.new SetGear(X + 30, Y, false);
		gear.create();
		ObstacleSetter.SetSwingingSpikeBall spikeBall = setter.new SetSwingingSpikeBall(X + 40, Y + 17);
		spikeBall.createSwingingSpikeBall();
		// The ball body and its joint are private, so they are found through get and the world's
		// joint list.
		Body ball = get(spikeBall, "body_spikeBall");
		Array<Joint> joints = new Array<>();
		BodySet.world.getJoints(joints);
		RevoluteJoint chain = null;
		// Looks for the joint whose second body is the ball; if there were several, the last one
		// would win.
		for (Joint joint : joints) {
			if (joint.getBodyB() == ball) {
				chain = (RevoluteJoint) joint;
			}
		}
		// Follows the second entry of the block's private bodySet array.
		Body blockBody = ((BodySet[]) get(block, "bodySet"))[1].getBody();
		Body gearBody = get(gear, "body_gear");

		boolean reversed = false;
		float lowest = 0;
		for (int frame = 0; frame < 150; frame++) {
			batch.begin();
			setter.drawAllObstacles(batch);
			block.drawSet(batch);
			lava.draw(batch);
			batch.end();
			// OR-ing the flag over the frames means a single frame with reverse set is enough.
			reversed |= (boolean) get(lava, "reverse");
			BodySet.world.step(1 / 60f, 6, 2);
			lowest = Math.min(lowest, chain.getJointAngle());
			// 27 frames are the 0.45 s delay and 60 more the 1 s trip, which puts the block 8
			// units above its start.
			if (frame == 60 + 27) {
				// the one-way trip takes 1 s after a 0.45 s delay
				assertEquals(Y + 8f, blockBody.getPosition().y, 0.3f);
			}
			// The swing's limits are checked only after the first 30 frames, half a second, but
			// the lowest angle is recorded from the start.
			if (frame < 30) {
				continue;
			}
			// The joint angle must stay between -π and 5 degrees, each with 0.02 radians of slack.
			assertTrue(chain.getJointAngle() <= 5 * MathUtils.degreesToRadians + 0.02f);
			assertTrue(chain.getJointAngle() >= -MathUtils.PI - 0.02f);
		}
		assertTrue(reversed);
		// The gear turns more than 0.3 radians while its centre stays at X + 30.
		assertTrue(gearBody.getAngle() > 0.3f);
		assertEquals(X + 30, gearBody.getPosition().x, 1e-3f);
		// The ball swings all the way down to -π.
		assertEquals(-MathUtils.PI, lowest, 0.05f);
		// The two jointed bodies stay 4 units apart.
		assertEquals(4f, chain.getBodyB().getPosition().dst(chain.getBodyA().getPosition()), 0.05f);
	}
}
