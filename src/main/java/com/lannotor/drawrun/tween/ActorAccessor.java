/*
 * Lets the tween engine read and write an Actor's position, colour, alpha and size, with the tween
 * type constant choosing which values move. getValues fills returnValues and returns how many
 * slots it used, which is how many floats the engine interpolates. setValues writes those floats
 * back. RGB uses three slots and keeps alpha, while ALPHA changes only alpha. Any other type trips
 * the assertion, and getValues then returns -1.
 */
package com.lannotor.drawrun.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorAccessor implements TweenAccessor<Actor> {

	/**
	 * Tween type ids passed to Tween.to; MainMenu uses Y and ALPHA.
	 */
	public static final int X = 0;
	public static final int Y = 1;
	public static final int RGB = 2;
	public static final int ALPHA = 3;
	public static final int WIDTH = 4;
	public static final int HEIGHT = 5;
	
		@Override
		public int getValues(Actor target, int tweenType, float[] returnValues) {
			switch (tweenType) {
				case X:returnValues[0] = target.getX();return 1;
				case Y:returnValues[0] = target.getY();return 1;
			 	case RGB:
			 		returnValues[0] = target.getColor().r;
			 		returnValues[1] = target.getColor().g;
			 		returnValues[2] = target.getColor().b;
			 		return 3;
			 	case ALPHA: returnValues[0] = target.getColor().a;return 1;
			 	case WIDTH: returnValues[0] = target.getWidth();return 1;
			 	case HEIGHT: returnValues[0] = target.getHeight();return 1;
			 	default: assert false; return -1;
			}
		}
		@Override
		public void setValues(Actor target, int tweenType, float[] newValues) {
			switch (tweenType) {
			 	case X: target.setX(newValues[0]); break;
			 	case Y: target.setY(newValues[0]); break;
			 	case RGB: target.setColor(newValues[0], newValues[1], newValues[2], target.getColor().a); break;
			 	case ALPHA: target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]); break;
			 	case WIDTH: target.setSize(newValues[0], target.getHeight()); break;
			 	case HEIGHT: target.setSize(target.getWidth(), newValues[0]); break;
			 	default:assert false; break;
			}
		}

}
