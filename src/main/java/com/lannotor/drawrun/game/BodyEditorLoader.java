/*
 * Turns shape data, parsed once in the constructor, into Box2D fixtures on a body the caller has
 * already created. attachFixture finds the named entry and shifts each point by that entry's
 * origin. It then multiplies by scale and creates one fixture per polygon and circle, all from the
 * caller's FixtureDef. For example, with origin (0, 0) and scale 4, the polygon point (1, 0.5)
 * becomes (4, 2), and the circle (0.5, 1, r 0.25) becomes centre (2, 4), radius 1.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Reads the rigid bodies of a body-editor JSON file: each has a name, an origin, convex polygons
 * of x/y points and circles (cx, cy, r), all in units of the body's width, so 1 is the full width
 * and y runs up from the bottom edge.
 */
public class BodyEditorLoader {

	/**
	 * Only the "rigidBodies" array is kept; every attachFixture call searches it again.
	 */
	private final JsonValue rigidBodies;

	public BodyEditorLoader(FileHandle file) {
		rigidBodies = new JsonReader().parse(file).get("rigidBodies");
	}

	/**
	 * Adds one fixture per polygon and circle of the named body, scaled by scale (the body's
	 * width), with the fixtureDef's friction, density, restitution, sensor flag and filter.
	 */
	public void attachFixture(Body body, String name, FixtureDef fixtureDef, float scale) {
		// The loop does not stop at the first match, so if two entries share a name, the later one
		// wins.
		JsonValue rigidBody = null;
		for (JsonValue value : rigidBodies) {
			if (name.equals(value.getString("name"))) {
				rigidBody = value;
			}
		}
		// An unknown name fails here, before any fixture has been added to the body.
		if (rigidBody == null) {
			throw new IllegalArgumentException("No rigid body named " + name);
		}
		float originX = rigidBody.get("origin").getFloat("x");
		float originY = rigidBody.get("origin").getFloat("y");

		// Every entry needs a "polygons" array, which may be empty, because iterating a missing
		// key fails. The "circles" key, by contrast, may be absent.
		for (JsonValue polygon : rigidBody.get("polygons")) {
			Vector2[] vertices = new Vector2[polygon.size];
			for (int i = 0; i < polygon.size; i++) {
				vertices[i] = new Vector2((polygon.get(i).getFloat("x") - originX) * scale,
						(polygon.get(i).getFloat("y") - originY) * scale);
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			// The caller's FixtureDef is changed: after the call its shape field points at the
			// last, already disposed shape. It must get a new shape before it is used again.
			fixtureDef.shape = shape;
			body.createFixture(fixtureDef);
			// Box2D copies the shape into the fixture, so the temporary shape can be freed at
			// once.
			shape.dispose();
		}

		JsonValue circles = rigidBody.get("circles");
		if (circles != null) {
			for (JsonValue circle : circles) {
				CircleShape shape = new CircleShape();
				shape.setPosition(new Vector2((circle.getFloat("cx") - originX) * scale,
						(circle.getFloat("cy") - originY) * scale));
				// The radius is scaled but not shifted by the origin; only the centre is relative
				// to the origin.
				shape.setRadius(circle.getFloat("r") * scale);
				fixtureDef.shape = shape;
				body.createFixture(fixtureDef);
				shape.dispose();
			}
		}
	}
}
