/*
 * Collects settings into one RevoluteJointDef and builds the joint only when createJoint is
 * called. All setters must therefore come before createJoint, and later calls change nothing in a
 * joint already made. Example: setAngleLimit(-90, 5) stores about -1.571 and 0.087 radians.
 * Calling createJoint twice makes two joints.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

/**
 * Pins body B to body A so that B turns about the shared anchor. Anchors are in each body's local
 * coordinates and angle limits in degrees.
 */
public class RevoluteJoint {

	/**
	 * Kept for the object's whole life, so the same settings can build more than one joint.
	 */
	private RevoluteJointDef jointDef;

	public RevoluteJoint(Body bodyA, Body bodyB, boolean collideConnected) {
		jointDef = new RevoluteJointDef();
		jointDef.bodyA = bodyA;
		jointDef.bodyB = bodyB;
		jointDef.collideConnected = collideConnected;
	}

	public void setAnchorA(float x, float y) {
		jointDef.localAnchorA.set(x, y);
	}

	public void setAnchorB(float x, float y) {
		jointDef.localAnchorB.set(x, y);
	}

	public void setAngleLimit(float lowerAngle, float upperAngle) {
		jointDef.enableLimit = true;
		jointDef.lowerAngle = lowerAngle * MathUtils.degreesToRadians;
		jointDef.upperAngle = upperAngle * MathUtils.degreesToRadians;
	}

	/**
	 * Box2D reads the definition at this moment, and the returned joint is not kept here.
	 */
	public void createJoint(World world) {
		world.createJoint(jointDef);
	}
}
