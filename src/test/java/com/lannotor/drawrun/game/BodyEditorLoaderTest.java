/*
 * Builds real Box2D bodies to check two things. First, that the loader adds only the named body's
 * shapes, scaled by the width and carrying the FixtureDef's settings. Second, that the joint
 * wrapper keeps a ball on its radius about a pivot and stops it at the lower angle limit.
 */
package com.lannotor.drawrun.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.lannotor.drawrun.GdxTestHelper;

public class BodyEditorLoaderTest {

	private World world;

	@Before
	public void setUp() throws Exception {
		GdxTestHelper.setUp(null);
		// Gravity points down, so the jointed ball in the second test swings on its own.
		world = new World(new Vector2(0, -10), true);
	}

	@Test
	public void attachFixtureAddsEachPolygonAndCircleScaledByTheWidth() throws Exception {
		File file = File.createTempFile("body", ".json");
		// An entry named "Other" comes first with a large circle; the count of 2 below shows its
		// shape was not added.
		Files.writeString(file.toPath(), "{\"rigidBodies\":["
				+ "{\"name\":\"Other\",\"origin\":{\"x\":0,\"y\":0},\"polygons\":[],\"circles\":[{\"cx\":9,\"cy\":9,\"r\":9}]},"
				+ "{\"name\":\"Name\",\"origin\":{\"x\":0,\"y\":0},"
				+ "\"polygons\":[[{\"x\":0,\"y\":0},{\"x\":1,\"y\":0},{\"x\":1,\"y\":0.5},{\"x\":0,\"y\":0.5}]],"
				+ "\"circles\":[{\"cx\":0.5,\"cy\":1,\"r\":0.25}]}]}");
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.friction = 0.9f;
		fixtureDef.density = 2f;
		fixtureDef.restitution = 0.3f;
		fixtureDef.isSensor = true;
		Body body = world.createBody(new BodyDef());

		// Scale 4 multiplies every point and radius of "Name" by 4.
		new BodyEditorLoader(Gdx.files.absolute(file.getPath())).attachFixture(body, "Name", fixtureDef, 4f);

		assertEquals(2, body.getFixtureList().size);
		Fixture polygon = body.getFixtureList().get(0);
		Vector2 corner = new Vector2();
		float maxX = 0, maxY = 0;
		// The polygon's largest x and y are compared, rather than a vertex order, because Box2D
		// may reorder the vertices.
		for (int i = 0; i < ((PolygonShape) polygon.getShape()).getVertexCount(); i++) {
			((PolygonShape) polygon.getShape()).getVertex(i, corner);
			maxX = Math.max(maxX, corner.x);
			maxY = Math.max(maxY, corner.y);
		}
		// The corner (1, 0.5) times 4 gives (4, 2).
		assertEquals(4f, maxX, 1e-4f);
		assertEquals(2f, maxY, 1e-4f);
		CircleShape circle = (CircleShape) body.getFixtureList().get(1).getShape();
		assertEquals(1f, circle.getRadius(), 1e-4f);
		// The centre (0.5, 1) times 4 is (2, 4), and the radius 0.25 times 4 is 1.
		assertEquals(new Vector2(2, 4), circle.getPosition());
		for (Fixture fixture : body.getFixtureList()) {
			assertEquals(0.9f, fixture.getFriction(), 1e-6f);
			assertEquals(2f, fixture.getDensity(), 1e-6f);
			assertEquals(0.3f, fixture.getRestitution(), 1e-6f);
			assertTrue(fixture.isSensor());
		}
	}

	@Test
	public void revoluteJointHoldsASwingingBodyWithinItsAngleLimit() {
		BodyDef def = new BodyDef();
		def.position.set(0, 0);
		// The BodyDef's default type is static, so the pivot stays fixed at the origin.
		Body pivot = world.createBody(def);
		def.type = BodyDef.BodyType.DynamicBody;
		def.position.set(4, 0);
		Body ball = world.createBody(def);
		CircleShape shape = new CircleShape();
		shape.setRadius(0.5f);
		ball.createFixture(shape, 1f);

		RevoluteJoint joint = new RevoluteJoint(pivot, ball, false);
		joint.setAnchorA(0, 0);
		// Four units to the left in the ball's own frame is the pivot point, so the ball hangs on
		// a radius of 4.
		joint.setAnchorB(-4, 0);
		// The ball may turn from 90 degrees down to 5 degrees up.
		joint.setAngleLimit(-90, 5);
		joint.createJoint(world);

		float lowest = 0;
		for (int i = 0; i < 600; i++) {
			world.step(1 / 60f, 6, 2);
			// Over 600 steps, or 10 seconds, the ball's distance from the pivot stays within 0.05
			// of 4.
			assertEquals(4f, ball.getPosition().len(), 0.05f);
			lowest = Math.min(lowest, ball.getAngle());
		}
		// Free, the ball would swing through the bottom to the far side; the limit stops it at -90.
		assertEquals(-90 * MathUtils.degreesToRadians, lowest, 0.05f);
		// At -90 degrees the ball hangs straight below the pivot, near y -4.
		assertTrue(ball.getPosition().y < -3.9f);
	}
}
