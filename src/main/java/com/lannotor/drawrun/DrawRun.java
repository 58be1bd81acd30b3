/*
 * Loads the game's images into public static fields that the screens read directly, then opens the
 * first screen. libGDX calls create once, after the GL context exists. The constructor only stores
 * the ad callback, so nothing touches graphics before create. Until create has run, every texture
 * and atlas field is null. Any screen built earlier would therefore find no images.
 */
package com.lannotor.drawrun;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.lannotor.drawrun.screen.MainMenu;

/**
 * The game: loads every texture and atlas the screens read from these static fields once, shows
 * the banner through the launcher's AdHandler, then opens the main menu.
 */
public class DrawRun extends Game {

	/** Height of the ad banner, set by the Android launcher. */
	public static float adHieght;

	/**
	 * Each atlas is read from its .atlas file in the same folder as the PNGs, and that file lists
	 * its pages and named regions. DrawRunTest expects 30 regions in atlas_wheelDeath and 19 in
	 * atlas_lava.
	 */
	public static TextureAtlas atlas_wheelDeath, atlas_lava;

	/**
	 * Each field is filled by create from the PNG named by the part after "texture_": texture_gear
	 * comes from "Image Assets/gear.png". Together with the two atlases these are the 60 static
	 * non-float fields that DrawRunTest counts, 2 atlases plus 58 textures.
	 */
	public static Texture texture_arrow;
	public static Texture texture_banner1;
	public static Texture texture_banner2;
	public static Texture texture_banner3;
	public static Texture texture_banner4;
	public static Texture texture_block3D;
	public static Texture texture_bluewall1;
	public static Texture texture_buttonEraseDown;
	public static Texture texture_buttonEraseUp;
	public static Texture texture_buttonJumpDown;
	public static Texture texture_buttonJumpUp;
	public static Texture texture_buttonSpeedDown;
	public static Texture texture_buttonSpeedUp;
	public static Texture texture_courseSet1;
	public static Texture texture_dimmer;
	public static Texture texture_drawRunLogo;
	public static Texture texture_drawRunLogoGlow;
	public static Texture texture_fingurePressed;
	public static Texture texture_fingureReleased;
	public static Texture texture_floor1;
	public static Texture texture_floor4;
	public static Texture texture_floorFlipped1;
	public static Texture texture_floorFlipped4;
	public static Texture texture_gameOverScreen;
	public static Texture texture_gear;
	public static Texture texture_lavaBase;
	public static Texture texture_mainMenuButtonDown;
	public static Texture texture_mainMenuButtonUp;
	public static Texture texture_mainMenuWheel;
	public static Texture texture_pausedScreen;
	public static Texture texture_pivot;
	public static Texture texture_quitButtonDown;
	public static Texture texture_quitButtonUp;
	public static Texture texture_restartButtonDown;
	public static Texture texture_restartButtonUp;
	public static Texture texture_resumeButtonDown;
	public static Texture texture_resumeButtonUp;
	public static Texture texture_retryButtonDown;
	public static Texture texture_retryButtonUp;
	public static Texture texture_rhombusWall;
	public static Texture texture_spikeCourseSet1;
	public static Texture texture_spikeball;
	public static Texture texture_spikeball_chain;
	public static Texture texture_spikedMovingBlock;
	public static Texture texture_spikes1;
	public static Texture texture_spikesFlipped1;
	public static Texture texture_spikesSideways;
	public static Texture texture_stairs_01;
	public static Texture texture_stairs_02;
	public static Texture texture_stairs_02_flipped;
	public static Texture texture_stairs_03;
	public static Texture texture_stairs_03_flipped;
	public static Texture texture_stairs_04;
	public static Texture texture_stairs_04_flipped;
	public static Texture texture_startButtonDown;
	public static Texture texture_startButtonUp;
	public static Texture texture_tutorialButtonDown;
	public static Texture texture_tutorialButtonUp;

	/**
	 * The platform's ad callback, supplied by whichever launcher builds the game; here it is used
	 * only once, in create.
	 */
	private AdHandler adHandler;

	/**
	 * Only stores the handler; no texture can be made here because the launcher builds the game
	 * before the GL context exists.
	 */
	public DrawRun(AdHandler adHandler) {
		this.adHandler = adHandler;
	}

	/**
	 * Textures need a live GL context, which is why every asset is loaded here rather than in the
	 * constructor or in field initialisers.
	 */
	@Override
	public void create() {
		// The folder name contains a space, and every path in this class is built the same way,
		// relative to the packaged internal assets.
		atlas_wheelDeath = new TextureAtlas(Gdx.files.internal("Image Assets/wheelDeath.atlas"));
		atlas_lava = new TextureAtlas(Gdx.files.internal("Image Assets/lava.atlas"));
		texture_arrow = load("arrow");
		texture_banner1 = load("banner1");
		texture_banner2 = load("banner2");
		texture_banner3 = load("banner3");
		texture_banner4 = load("banner4");
		texture_block3D = load("block3D");
		texture_bluewall1 = load("bluewall1");
		texture_buttonEraseDown = load("buttonEraseDown");
		texture_buttonEraseUp = load("buttonEraseUp");
		texture_buttonJumpDown = load("buttonJumpDown");
		texture_buttonJumpUp = load("buttonJumpUp");
		texture_buttonSpeedDown = load("buttonSpeedDown");
		texture_buttonSpeedUp = load("buttonSpeedUp");
		texture_courseSet1 = load("courseSet1");
		texture_dimmer = load("dimmer");
		texture_drawRunLogo = load("drawRunLogo");
		texture_drawRunLogoGlow = load("drawRunLogoGlow");
		texture_fingurePressed = load("fingurePressed");
		texture_fingureReleased = load("fingureReleased");
		texture_floor1 = load("floor1");
		texture_floor4 = load("floor4");
		texture_floorFlipped1 = load("floorFlipped1");
		texture_floorFlipped4 = load("floorFlipped4");
		texture_gameOverScreen = load("gameOverScreen");
		texture_gear = load("gear");
		texture_lavaBase = load("lavaBase");
		texture_mainMenuButtonDown = load("mainMenuButtonDown");
		texture_mainMenuButtonUp = load("mainMenuButtonUp");
		texture_mainMenuWheel = load("mainMenuWheel");
		texture_pausedScreen = load("pausedScreen");
		texture_pivot = load("pivot");
		texture_quitButtonDown = load("quitButtonDown");
		texture_quitButtonUp = load("quitButtonUp");
		texture_restartButtonDown = load("restartButtonDown");
		texture_restartButtonUp = load("restartButtonUp");
		texture_resumeButtonDown = load("resumeButtonDown");
		texture_resumeButtonUp = load("resumeButtonUp");
		texture_retryButtonDown = load("retryButtonDown");
		texture_retryButtonUp = load("retryButtonUp");
		texture_rhombusWall = load("rhombusWall");
		texture_spikeCourseSet1 = load("spikeCourseSet1");
		texture_spikeball = load("spikeball");
		texture_spikeball_chain = load("spikeball_chain");
		texture_spikedMovingBlock = load("spikedMovingBlock");
		texture_spikes1 = load("spikes1");
		texture_spikesFlipped1 = load("spikesFlipped1");
		texture_spikesSideways = load("spikesSideways");
		texture_stairs_01 = load("stairs_01");
		texture_stairs_02 = load("stairs_02");
		texture_stairs_02_flipped = load("stairs_02_flipped");
		texture_stairs_03 = load("stairs_03");
		texture_stairs_03_flipped = load("stairs_03_flipped");
		texture_stairs_04 = load("stairs_04");
		texture_stairs_04_flipped = load("stairs_04_flipped");
		texture_startButtonDown = load("startButtonDown");
		texture_startButtonUp = load("startButtonUp");
		texture_tutorialButtonDown = load("tutorialButtonDown");
		texture_tutorialButtonUp = load("tutorialButtonUp");

		// Asks the launcher to make the banner visible; on Android the launcher's handler decides
		// how and when the view changes.
		adHandler.showAds(true);
		// Game.setScreen calls the new screen's show and resize straight away. It therefore has to
		// come after every texture is assigned, since the menu reads them.
		setScreen(new MainMenu());
	}

	/**
	 * Turns a bare name into the internal path, e.g. "arrow" becomes "Image Assets/arrow.png". The
	 * Texture constructor throws if the file is missing, so one absent PNG stops create before any
	 * screen opens.
	 */
	private static Texture load(String name) {
		return new Texture(Gdx.files.internal("Image Assets/" + name + ".png"));
	}
}
