/*
 * Lets the game run in tests without a display. setUp replaces Gdx.files, graphics, input, gl and
 * app with headless objects and must run before anything reads them. startGame goes further and
 * returns a game that has already run create. Tests then advance it with frames or seconds and
 * send touches through tap. tap reaches whatever processor the current screen registered. The
 * static processor, frame time, listener and preferences map are shared by all of these methods
 * and reset by each setUp.
 */
package com.lannotor.drawrun;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.lannotor.drawrun.game.GameOver;
import com.lannotor.drawrun.screen.MainMenu;

/**
 * Runs the game in tests without a display: a fixed 1280x720 screen and 1/60 s frames unless a
 * test sets frameTime, a GL that draws nothing, an input that keeps its processor and preferences
 * in a temporary folder.
 */
public class GdxTestHelper {

	/**
	 * The same size as the desktop window, so taps at screen points land where they would on the
	 * desktop.
	 */
	public static final int WIDTH = 1280, HEIGHT = 720;
	/**
	 * Holds whatever the current screen last passed to setInputProcessor. It is null after setUp
	 * until a screen registers one, so tapping before that fails.
	 */
	public static InputProcessor processor;
	/**
	 * Returned as the delta time of every frame; seconds() always counts 60 frames per second,
	 * whatever value this holds.
	 */
	public static float frameTime;
	/**
	 * One Preferences object per name, so a value put in one call is seen by a later
	 * getPreferences in the same test.
	 */
	private static final Map<String, Preferences> preferences = new HashMap<>();
	/**
	 * Handed out by the app's getApplicationListener.
	 */
	private static ApplicationListener listener;

	public static void setUp(ApplicationListener applicationListener) throws Exception {
		// Loads libGDX's own natives, then Box2D's, before any buffer, texture or world is
		// created.
		GdxNativesLoader.load();
		Box2D.init();
		listener = applicationListener;
		processor = null;
		frameTime = 1 / 60f;
		// A new folder for every setUp, so stored preferences never carry over from one test to
		// the next.
		File prefsDir = Files.createTempDirectory("drawrun-prefs").toFile();
		preferences.clear();
		Gdx.files = new HeadlessFiles();
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return WIDTH; }
			@Override public int getHeight() { return HEIGHT; }
			@Override public int getBackBufferWidth() { return WIDTH; }
			@Override public int getBackBufferHeight() { return HEIGHT; }
			@Override public float getDeltaTime() { return frameTime; }
		};
		Gdx.input = new MockInput() {
			@Override public void setInputProcessor(InputProcessor inputProcessor) { processor = inputProcessor; }
			@Override public InputProcessor getInputProcessor() { return processor; }
		};
		// The GL object records nothing. Shader and program status queries get 1 for compile and
		// link status, so shaders appear to build. Creation calls return handle 1, so a live
		// texture has handle 1 and a disposed one has 0.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						// For these two calls the second argument is the queried property and the
						// third the buffer that receives the answer.
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					if (name.equals("glCreateShader") || name.equals("glCreateProgram") || name.equals("glGenTexture")) return 1;
					// Any other call is answered by its return type: 0, false, an empty string, or
					// null.
					if (method.getReturnType() == int.class) return 0;
					if (method.getReturnType() == boolean.class) return false;
					if (method.getReturnType() == String.class) return "";
					return null;
				});
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] {Application.class},
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getApplicationListener": return listener;
					case "getType": return Application.ApplicationType.HeadlessDesktop;
					case "getPreferences":
						// Preferences files live in this test's temporary folder, one file per
						// preferences name.
						return preferences.computeIfAbsent((String) args[0], name -> new HeadlessPreferences(
								Gdx.files.absolute(new File(prefsDir, name).getPath())));
					// Runs the task at once on the calling thread, rather than before the next
					// frame.
					case "postRunnable": ((Runnable) args[0]).run(); return null;
					// Calls to the proxy's own equals and hashCode also reach this handler, so
					// they are answered by identity.
					case "equals": return proxy == args[0];
					case "hashCode": return System.identityHashCode(proxy);
					default:
						// Every other method does nothing and returns 0 for int or long and null
						// otherwise; log calls, for example, print nothing.
						if (method.getReturnType() == int.class) return 0;
						if (method.getReturnType() == long.class) return 0L;
						return null;
					}
				});
	}

	/**
	 * Sets up a game as the screens find it: every texture loaded, the main menu open, no static
	 * flag left by an earlier run, and the tutorial flag as MainMenu leaves it.
	 */
	public static DrawRun startGame(boolean playingTutorial) throws Exception {
		// Ads do nothing here, as on the desktop.
		DrawRun game = new DrawRun(show -> { });
		setUp(game);
		MainMenu.playingTutorial = playingTutorial;
		// These static flags would otherwise carry a previous test's death or game-over state into
		// this game.
		GameOver.death = false;
		GameOver.gameOverScreenIsSet = false;
		CollisionDetection.wheelContact = false;
		game.create();
		return game;
	}

	/** Runs the given number of frames. */
	public static void frames(ApplicationListener game, int count) {
		for (int i = 0; i < count; i++) {
			game.render();
		}
	}

	/** Runs frames until the given seconds of frame time have passed. */
	public static void seconds(ApplicationListener game, float seconds) {
		// Rounds to whole frames at 60 per second: 1.2 s is 72 render calls.
		frames(game, Math.round(seconds * 60));
	}

	/** Checks that a game screen, once left, has freed its own font, pause button, effects and stages. */
	public static void assertFreed(Object screen) throws Exception {
		// The fields are private, so they are read through get.
		BitmapFont font = get(screen, "font_score");
		ImageButton pause = get(screen, "buttonPause");
		ParticleEffect effect = get(screen, "pe_WheelDeath");
		// Texture handles come from the GL object's glGenTexture, which returns 1, and a disposed
		// texture's handle becomes 0. A 0 here therefore shows the texture was freed.
		assertEquals(0, font.getRegion().getTexture().getTextureObjectHandle());
		assertEquals(0, ((SpriteDrawable) pause.getStyle().imageUp).getSprite().getTexture().getTextureObjectHandle());
		assertEquals(0, effect.getEmitters().first().getSprites().first().getTexture().getTextureObjectHandle());
		// Each of these stages must have no actors left.
		for (String stage : new String[] {"pauseButtonStage", "gameOverStage", "pausedStage"}) {
			assertEquals(0, ((Stage) get(screen, stage)).getActors().size);
		}
	}

	/** Reads a field, static when target is a Class, through any access modifier. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object target, String name) throws Exception {
		// When target is a Class, the field is static and read with a null instance.
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		// Only fields declared on that exact class are found, not inherited ones; any other name
		// throws NoSuchFieldException.
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(target instanceof Class ? null : target);
	}

	/** The screen point (y down) at the centre of an actor. */
	public static Vector2 centre(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		// Stage y runs up and touch y runs down, so a stage y of 100 becomes screen y 620.
		return point.set(point.x, HEIGHT - point.y);
	}

	/** Taps the middle of an actor. */
	public static void tap(Actor actor) {
		Vector2 point = centre(actor);
		tap(point.x, point.y);
	}

	/** A touch down then up at a screen point (y down), as a tap. */
	public static void tap(float x, float y) {
		// Coordinates are cut to whole pixels, with pointer 0 and button 0, and no frame is
		// rendered between the down and the up.
		processor.touchDown((int) x, (int) y, 0, 0);
		processor.touchUp((int) x, (int) y, 0, 0);
	}
}
