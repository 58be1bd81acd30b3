/*
 * Checks which static counters and flags the CollisionDetection listener changes when bodies
 * tagged by user-data strings touch. The test uses a zero-gravity world that has nothing but that
 * listener. The same scene runs once for the normal run and once for the tutorial.
 * MainMenu.playingTutorial must send each contact only to the matching screen's fields. All these
 * fields are static, so setUp resets them before each test.
 */
package com.lannotor.drawrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.lannotor.drawrun.screen.GamePlay;
import com.lannotor.drawrun.screen.MainMenu;
import com.lannotor.drawrun.screen.TutorialGamePlay;

public class CollisionDetectionTest {

	private World world;

	@Before
	public void setUp() throws Exception {
		GdxTestHelper.setUp(null);
		// Static flags survive from one test to the next in the same JVM, so each test starts from
		// false and zero.
		CollisionDetection.wheelContact = false;
		GamePlay.numContacts = TutorialGamePlay.numContacts = 0;
		GamePlay.wheelAndBallContact = TutorialGamePlay.wheelAndBallContact = false;
		// Without gravity the bodies stay exactly where they are placed, so only the chosen
		// overlaps start or end contacts.
		world = new World(new Vector2(0, 0), true);
		world.setContactListener(new CollisionDetection());
	}

	/**
	 * Every test body is a single circle of radius 0.5 at (x, y). bodyData goes on the body,
	 * fixtureData on its only fixture, and sensor decides whether that fixture only detects.
	 */
	private Body body(BodyDef.BodyType type, float x, float y, Object bodyData, Object fixtureData, boolean sensor) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = world.createBody(def);
		body.setUserData(bodyData);
		CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.isSensor = sensor;
		body.createFixture(fixture).setUserData(fixtureData);
		shape.dispose();
		return body;
	}

	private void step() {
		// Contacts begin and end during a step, so each change to the scene needs one step before
		// its flags can be checked.
		world.step(1 / 60f, 6, 2);
	}

	private void contactsSetTheFlagsOfTheScreenBeingPlayed(boolean tutorial) {
		// The listener chooses the tutorial or the run fields from this flag, so it is set before
		// any step.
		MainMenu.playingTutorial = tutorial;
		Body ground = world.createBody(new BodyDef());
		PolygonShape box = new PolygonShape();
		box.setAsBox(10, 0.5f);
		ground.createFixture(box, 0);
		ground.setUserData("floor");
		// The foot's circle at y 0.9 reaches down to 0.4, overlapping the ground box, whose top
		// edge is at 0.5.
		Body foot = body(BodyDef.BodyType.DynamicBody, 0, 0.9f, null, "foot", true);
		Body wheel = body(BodyDef.BodyType.DynamicBody, 3, 3, "bodyWheel", "bodyWheel", false);
		// The wheel at (3, 3) and the ball at (3, 3.9) are 0.9 apart, less than their radii summed
		// to 1.0, so they touch on the first step.
		Body ball = body(BodyDef.BodyType.StaticBody, 3, 3.9f, "lineBalls", null, false);
		step();

		assertEquals(1, tutorial ? TutorialGamePlay.numContacts : GamePlay.numContacts);
		assertEquals(0, tutorial ? GamePlay.numContacts : TutorialGamePlay.numContacts);
		assertTrue(tutorial ? TutorialGamePlay.wheelAndBallContact : GamePlay.wheelAndBallContact);
		// Touching the ball alone does not set wheelContact.
		assertFalse(CollisionDetection.wheelContact);

		// Moving the foot to y 5 and the wheel to x 6 separates both pairs, so the next step ends
		// those contacts and clears the count and flag.
		foot.setTransform(0, 5, 0);
		wheel.setTransform(6, 3, 0);
		step();
		assertEquals(0, tutorial ? TutorialGamePlay.numContacts : GamePlay.numContacts);
		assertFalse(tutorial ? TutorialGamePlay.wheelAndBallContact : GamePlay.wheelAndBallContact);

		// A spikes sensor 0.9 above the wheel's new centre overlaps it in the same way the ball
		// did.
		body(BodyDef.BodyType.StaticBody, 6, 3.9f, "spikes", null, true);
		step();
		assertTrue(CollisionDetection.wheelContact);
		// The earlier ball contact leaves the ball body active.
		assertTrue(ball.isActive());
	}

	@Test
	public void contactsSetTheRunsFlags() {
		contactsSetTheFlagsOfTheScreenBeingPlayed(false);
	}

	@Test
	public void contactsSetTheTutorialsFlags() {
		contactsSetTheFlagsOfTheScreenBeingPlayed(true);
	}
}
