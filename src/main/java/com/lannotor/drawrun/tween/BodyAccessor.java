/*
 * Lets the tween engine move a BodySet's physics body along x or y. It reads the body position and
 * writes it back through setTransform, one value per type. Each write keeps the other coordinate
 * but sets the angle to 0, so tweening a body clears its rotation.
 */
package com.lannotor.drawrun.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.lannotor.drawrun.game.BodySet;

public class BodyAccessor implements TweenAccessor<BodySet>{

	public static final int X = 0;
	public static final int Y = 1;
	
	@Override
	public int getValues(BodySet target, int tweenType, float[] returnValues) {
		switch (tweenType){
		case X: returnValues[0] = target.getBody().getPosition().x; return 1;
		case Y: returnValues[0] = target.getBody().getPosition().y; return 1;
		default: assert false; return -1;
		}
	}

	@Override
	public void setValues(BodySet target, int tweenType, float[] newValues) {
		switch (tweenType){
		case X:
			target.getBody().setTransform(newValues[0], target.getBody().getPosition().y, 0);
			break;
		case Y:
			target.getBody().setTransform(target.getBody().getPosition().x, newValues[0], 0);
			break;
		default:
			assert false;
			break;
		}
	}

	
}
