/*
 * Lets the tween engine animate a Sprite's alpha, rotation, position and size, one float per type.
 * getValues reports the current value and returns 1, and setValues writes the interpolated value.
 * ALPHA keeps the sprite's RGB tint, and WIDTH and HEIGHT each keep the other dimension. Rotation
 * turns about the sprite's origin, which MainMenu centres on the wheel.
 */
package com.lannotor.drawrun.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

	/**
	 * Numbering differs from ActorAccessor, where X is 0 and ALPHA is 3. Constants must come from
	 * the accessor registered for the target's class.
	 */
	public static final int ALPHA = 0;
	public static final int ROTATION = 1;
	public static final int X = 2;
	public static final int Y = 3;
	public static final int WIDTH = 4;
	public static final int HEIGHT = 5;
	
		@Override
		public int getValues(Sprite target, int tweenType, float[] returnValues) {
			switch (tweenType) {
				case X:returnValues[0] = target.getX();return 1;
				case Y:returnValues[0] = target.getY();return 1;
			 	case ALPHA: returnValues[0] = target.getColor().a;return 1;
			 	case ROTATION: returnValues[0] = target.getRotation();return 1;
			 	case WIDTH: returnValues[0] = target.getWidth();return 1;
			 	case HEIGHT: returnValues[0] = target.getHeight();return 1;
			 	default: assert false; return -1;
			}
		}
		@Override
		public void setValues(Sprite target, int tweenType, float[] newValues) {
			switch (tweenType) {
			 	case ALPHA: target.setColor(target.getColor().r, target.getColor().g, target.getColor().b, newValues[0]); break;
			 	case ROTATION: target.setRotation(newValues[0]);break;
			 	case X: target.setX(newValues[0]); break;
			 	case Y: target.setY(newValues[0]); break;
			 	case WIDTH: target.setSize(newValues[0], target.getHeight()); break;
			 	case HEIGHT: target.setSize(target.getWidth(), newValues[0]); break;
			 	default:assert false; break;
			}
		}

}
