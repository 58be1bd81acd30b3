/*
 * Builds one static Box2D body whose fixtures come from a BodyEditorLoader shape scaled to a given
 * width, and draws a texture or sprite at that body's position. Constructors only prepare bodyDef,
 * fixtureDef, position and size; a createBody overload must then add the body to the shared world
 * and attach the fixtures. bodyExists records whether a live body is present, and the draw and
 * destroy methods check it. destroyExitedBody removes the body once it has scrolled fully past the
 * left edge of the camera view.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

public class BodySet {
	/**
	 * Shared by every instance: world, camera and WORLD_WIDTH must be assigned before any
	 * createBody or destroyExitedBody call.
	 */
	public static World world;

	public static Camera camera;

	public static float WORLD_WIDTH;

	public Body body;

	/**
	 * True from a createBody call until a destroy call, so a destroyed body is neither drawn nor
	 * destroyed a second time.
	 */
	public boolean bodyExists = false;

	public Presets preset = new Presets();

	private FixtureDef fixtureDef;

	private BodyDef bodyDef;

	private float x, y, width, height;

	private String filename;

	private BodyEditorLoader loader;

	private Sprite sprite;

	private Texture texture;

	public BodySet() {
		fixtureDef = new FixtureDef();
		bodyDef = new BodyDef();
	}

	public BodySet(float x, float y, float width) {
		fixtureDef = new FixtureDef();
		bodyDef = new BodyDef();

		this.width = width;

		this.x = x;
		this.y = y;

		bodyDef.type = BodyType.StaticBody;

		bodyDef.position.set(x, y);
	}

	public BodySet(BodyEditorLoader loader, float x, float y, float width,
			Texture texture) {
		this.loader = loader;
		this.texture = texture;
		this.x = x;
		this.y = y;

		fixtureDef = new FixtureDef();
		bodyDef = new BodyDef();

		this.width = width;
		// Height keeps the texture's proportions: width 4 with a 200x100 texture gives 4 * 100 /
		// 200 = 2.
		height = width * texture.getHeight() / texture.getWidth();

		bodyDef.type = BodyType.StaticBody;

		bodyDef.position.set(x, y);

		setDefaultFixture();
	}

	public BodySet(String fileName, float x, float y, float width,
			String textureName) {
		fixtureDef = new FixtureDef();
		bodyDef = new BodyDef();
		loader = new BodyEditorLoader(Gdx.files.internal(fileName));
		this.x = x;
		this.y = y;
		this.filename = fileName;

		texture = new Texture(Gdx.files.internal(textureName));
		this.width = width;
		height = width * texture.getHeight() / texture.getWidth();

		setDefaultFixture();

		bodyDef.type = BodyType.StaticBody;

		bodyDef.position.set(x, y);
	}

	/**
	 * A restitution of 0 gives no bounce, and the high friction grips whatever rolls on the piece.
	 */
	private void setDefaultFixture() {
		fixtureDef.restitution = 0.0f;
		fixtureDef.friction = 0.9f;
		fixtureDef.density = 1f;
	}

	public void createBody() {
		body = world.createBody(bodyDef);
		// Attaches the loader's shape entry named "Name", scaled to width, at whatever position
		// bodyDef holds now.
		loader.attachFixture(body, "Name", fixtureDef, width);
		bodyExists = true;
	}

	public void createBody(float x, float y, float width,
			BodyEditorLoader loader) {

		this.width = width;
		this.x = x;
		this.y = y;

		setDefaultFixture();

		bodyDef.type = BodyType.StaticBody;

		bodyDef.position.set(x, y);

		body = world.createBody(bodyDef);
		loader.attachFixture(body, "Name", fixtureDef, width);
		bodyExists = true;
	}

	/**
	 * Keeps the position already stored in bodyDef and changes only the body type.
	 */
	public void createBody(BodyType type) {
		bodyDef.type = type;

		body = world.createBody(bodyDef);
		loader.attachFixture(body, "Name", fixtureDef, width);
		bodyExists = true;
	}

	public void setUserData(String userData) {
		body.setUserData(userData);
	}

	/**
	 * The parameter shadows the field, so these fixture settings replace the defaults for this
	 * body only; the position is reset to the stored x and y.
	 */
	public void createBody(FixtureDef fixtureDef, BodyType type) {
		bodyDef.type = type;

		bodyDef.position.set(x, y);

		body = world.createBody(bodyDef);
		loader.attachFixture(body, "Name", fixtureDef, width);
		bodyExists = true;
	}

	public void destroyExitedBody() {

		// Destroys only after the right edge passes the view's left edge: camera x 20 and
		// WORLD_WIDTH 16 put that edge at 12, so a body at x 5 with width 6 (right edge 11) is
		// removed.
		if (bodyExists && (camera.position.x - WORLD_WIDTH / 2) > x + width) {
			world.destroyBody(body);
			bodyExists = false;
		}
	}

	public void destroyBody() {

		if (bodyExists) {
			world.destroyBody(body);
			bodyExists = false;
		}
	}

	public Body getBody() {
		return body;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void attachSprite(String fileName) {
		texture = new Texture(Gdx.files.internal(fileName));
		sprite = new Sprite(texture);

		sprite.setSize(width, sprite.getHeight() / sprite.getWidth() * width);
		// Reads the body's position, so a createBody call must run before this.
		sprite.setPosition(body.getPosition().x, body.getPosition().y);
	}

	public void attachTexture(String fileName) {
		texture = new Texture(Gdx.files.internal(fileName));
	}

	public void drawSprite(Batch batch) {
		if (bodyExists) {
			sprite.draw(batch);
		}
	}

	public boolean bodyExists() {
		return bodyExists;
	}

	public void drawTexture(Batch batch) {

		if (bodyExists) {
			// The float cast keeps the ratio from integer division, where 100 / 200 would give 0;
			// height is recomputed on every draw.
			height = ((float) texture.getHeight() / texture.getWidth()) * width;

			batch.draw(texture, body.getPosition().x, body.getPosition().y,
					width, height);
		}
	}

	public void drawTexture(Batch batch, Texture texture) {

		if (bodyExists) {
			height = ((float) texture.getHeight() / texture.getWidth()) * width;

			batch.draw(texture, body.getPosition().x, body.getPosition().y,
					width, height);
		}
	}

	/**
	 * Frees the texture's native resources; later draws need a new texture from attachTexture.
	 */
	public void disposeTexture() {
		texture.dispose();
	}
}
