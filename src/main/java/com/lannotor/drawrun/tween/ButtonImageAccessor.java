/*
 * Tween accessor that moves an ImageButton along x or y, one float per type. getValues returns 1
 * for both types, and any other type trips the assertion.
 */
package com.lannotor.drawrun.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public class ButtonImageAccessor implements TweenAccessor<ImageButton> {

	public static final int X = 0;
	public static final int Y = 1;
	
		@Override
		public int getValues(ImageButton target, int tweenType, float[] returnValues) {
			switch (tweenType) {
				case X:returnValues[0] = target.getX();return 1;
				case Y:returnValues[0] = target.getY();return 1;
			 	default: assert false; return -1;
			}
		}
		@Override
		public void setValues(ImageButton target, int tweenType, float[] newValues) {
			switch (tweenType) {
			 	case X: target.setX(newValues[0]); break;
			 	case Y: target.setY(newValues[0]); break;
			 	default:assert false; break;
			}
		}

}
