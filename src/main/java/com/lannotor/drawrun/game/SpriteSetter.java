/*
 * Each setSprite overload builds a fresh Sprite from the texture and sets its position; the wider
 * overloads also set its size, and the widest centres its origin and rotates it about that point.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteSetter {

	public Sprite setSprite(Texture texture, float x, float y) {

		Sprite tempSprite;

		tempSprite = new Sprite(texture);
		tempSprite.setPosition(x, y);

		return tempSprite;
	}

	public Sprite setSprite(Texture texture, float x, float y, float width,
			float height) {

		Sprite tempSprite;

		tempSprite = new Sprite(texture);
		tempSprite.setPosition(x, y);
		tempSprite.setSize(width, height);

		return tempSprite;
	}

	public Sprite setSprite(Texture texture, float x, float y, float width,
			float height, float rotation) {

		Sprite tempSprite;

		tempSprite = new Sprite(texture);
		tempSprite.setSize(width, height);
		// The origin is centred after the sizing so that the rotation turns the sprite about the
		// middle of its new size.
		tempSprite.setOriginCenter();
		tempSprite.rotate(rotation);
		tempSprite.setPosition(x, y);
		return tempSprite;
	}
}
