/*
 * Runs the guided tutorial level of a side-scrolling Box2D game. A wheel rolls right on its own
 * while the player draws a line of small static circles with one finger for the wheel to rest on,
 * and can jump, speed up and erase the line. show builds the physics world, sprites, buttons,
 * stages and input chain once; render then drives each frame through input effects, camera follow,
 * obstacle extension, the sprite batch, the score text, the physics step and the button stages. A
 * step counter and a visibility flag gate four prompts: reaching set x positions freezes play and
 * dims the view, and the matching button or drag resumes play and advances the step. Pause and
 * game over overlays grow in with tweens and hand input to their own stages, and the buttons that
 * leave the screen clear shared static flags before switching.
 */
package com.lannotor.drawrun.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.lannotor.drawrun.CollisionDetection;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.game.BodySet;
import com.lannotor.drawrun.game.GameOver;
import com.lannotor.drawrun.game.InputController;
import com.lannotor.drawrun.game.Obstacles.ObstacleSetter;
import com.lannotor.drawrun.game.SpriteSetter;
import com.lannotor.drawrun.tween.ActorAccessor;
import com.lannotor.drawrun.tween.SpriteAccessor;

public class TutorialGamePlay implements Screen {
	//World dimensions in meters
	static final float WORLD_HEIGHT = 15;
	/**
	 * Width keeps the screen's aspect ratio at a fixed 15 m height, so a 1920 by 1080 screen gives
	 * 15 * 1920 / 1080 = 26.67 m. Being static, it is computed once when the class loads, from the
	 * screen size at that moment.
	 */
	static final float WORLD_WIDTH = WORLD_HEIGHT * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();

	/**
	 * Public and static, so any class can reach it; in this file it is only reset to 0 and read by
	 * the jump button, which needs at least 1.
	 */
	public static int numContacts = 0;

	/**
	 * showTutorial is true while a prompt is on screen and play is frozen. tutorialCount is the
	 * prompt step: 0 before the first prompt, 1 to 4 for the prompts answered by jump, drag, speed
	 * and erase, and 5 once all four are done.
	 */
	private boolean showTutorial = false;
	private int tutorialCount = 0;

	/**
	 * The cast makes this a float division; integer division would give 1 for a 1920 by 1080
	 * screen.
	 */
	public static float aspectRatio = (float)Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
	
	private Stage playStage;

	private ImageButton buttonSpeed;
	private ImageButton buttonPause;
	private ImageButton buttonJump;
	private ImageButton buttonErase;

	private ImageButton buttonResume;
	private ImageButton buttonMainMenu;
	private ImageButton buttonRestart;
	private ImageButton buttonTutorial;
	private ImageButton buttonRetry;
	private ImageButton buttonQuit;

	/**
	 * Chains the stages and the line drawing controller; processors are added and removed as
	 * prompts, the pause panel and game over come and go.
	 */
	private InputMultiplexer inputMultiplexer;
	/**
	 * Aliases filled in setInputProcessors: processorTwo is playStage, processorThree is
	 * gameOverStage and processorFour is pausedStage.
	 */
	InputProcessor processorTwo, processorThree, processorFour;

	private World world;

	public static Sprite sptWheel;
	private BodyDef bodyDef;

	private FixtureDef fixtureDef;

	private CircleShape shapeWheel;
	private static Body bodyWheel;
	/**
	 * Radius of each line ball's physics circle; 0.17 m puts neighbours 0.34 m apart where
	 * createWorldBodies first lines them up.
	 */
	private float f_radLB = 0.17f;
	private Fixture fixtureWheel;
	
	/**
	 * Camera pan per frame, in metres, when the wheel sits just left of centre; cameraAdjustment
	 * takes 0.0025 m off this for each metre the wheel lags further behind.
	 */
	private float f_camSpeed = 0.085f;
	/**
	 * The opening view starts at 55% of the full width and height, 14.67 by 8.25 m for a 26.67 m
	 * wide world, and cameraAdjustment grows it back to full size.
	 */
	private float f_camWidthZoom = WORLD_WIDTH * 0.55f, f_camHeightZoom = WORLD_WIDTH / aspectRatio * 0.55f;

	private Texture imgLB;
	/**
	 * Drawn size of a line ball: its 0.34 m diameter plus 0.2 m, 0.54 m in all, so the image is
	 * larger than the physics circle.
	 */
	float dimImgLB = (f_radLB * 2) + 0.2f;

	/**
	 * Ring sizes for the four line ball layers are 41, 40, 80 and 160 bodies. Each drag event
	 * writes one, one, two and four of them, and the n_countLB fields hold the next write index of
	 * each layer. n_oneCount guards the one-time wheel fixture swap in cameraAdjustment.
	 */
	private int n_oneCount = 0,
			n_LB1 = 41, n_LB2 = n_LB1 - 1,
			n_LB3 = n_LB2 * 2, n_LB4 = n_LB3 * 2,
			n_countLB1, n_countLB2, n_countLB3, n_countLB4 = 0;
	/**
	 * Bodies and the points they are drawn at sit in parallel arrays; drawBatch draws from the
	 * Vector2 arrays, so every write updates both.
	 */
	private Body[] bodyLB1 = new Body[n_LB1], bodyLB2 = new Body[n_LB2], bodyLB3 = new Body[n_LB3], bodyLB4 = new Body[n_LB4];
	private Vector2[] v2LB1 = new Vector2[n_LB1], v2LB2 = new Vector2[n_LB2], v2LB3 = new Vector2[n_LB3], v2LB4 = new Vector2[n_LB4];
	private BodyDef obstacleDef;

	public static boolean barRestore = false;

	/**
	 * Start of the camera and the reference point for the wheel, the backgrounds and the parking
	 * spot 30 m below, where unused line balls wait out of view.
	 */
	private float f_posCamX = -4.00f, f_posCamY = 0f;

	private OrthographicCamera camera, camera2;
	private SpriteBatch batch, batch_font;
	private ObstacleSetter[] obstacleSetter;
	/**
	 * currObstacle indexes the segment the camera is approaching and currLength is that segment's
	 * length; obSetterX and obSetterY are the bottom left of the first segment.
	 */
	int currObstacle = 0;
	float currLength = 0;
	float obSetterX, obSetterY;

	boolean b_touchedUp = false;

	/**
	 * Score in seconds of active play; its integer part is shown and compared with bestScore.
	 */
	float f_score = 0f;
	private BitmapFont font_score;
	GlyphLayout currentScoreLayOut = new GlyphLayout();
	GlyphLayout bestScoreLayout = new GlyphLayout();

	private GameOver obj_gameOver;

	float sensorRad;
	private Body[] bodySensor;
	private BodyDef sensorBodyDef;

	/**
	 * Seconds of play, not counted while a prompt or the pause panel is up. Thresholds at 1.5,
	 * 1.85, 2.5, 4 and 5.1 s stage the start: pausing and full spin, physics, the forward push,
	 * jumping and the camera chase, then line drawing.
	 */
	private float f_runTime = 0f;
	/**
	 * Fingers currently down, kept by touchDown and touchUp; drawing only happens while it is
	 * exactly 1.
	 */
	private int touchDownCount = 0;

	private boolean resumeScreenIsSet = false;

	/**
	 * False while the art for the current prompt step still has to be placed around the camera;
	 * each case in drawTutorialArt sets it back to true after one build.
	 */
	private boolean positionSet = false;
	private SpriteSetter sptSetter;
	/**
	 * Selects which finger image the step 2 prompt shows, switched by fingureReleaseTimeCount
	 * every 1.65 s; camRightSide is the world x of the camera's right edge.
	 */
	boolean showingFingurePressed = false;
	float fingureReleaseTimeCount = 0, camRightSide;

	/**
	 * Overlay flags; while drawPausedScreen is true the score, run time, physics and camera all
	 * stop.
	 */
	boolean drawGameOverScreen = false, drawPausedScreen = false;

	/**
	 * Read by cameraAdjustment on each active frame to pick the wheel's gravity scale; in this
	 * file it is only cleared, in createWorldBodies.
	 */
	public static boolean wheelAndBallContact = false;
	private boolean deathOccured = false;

	/**
	 * Wheel radius in metres; the sensors, the wheel sprite and the speed effect are all placed
	 * from it.
	 */
	public static float radWheel = 0.5f;
	public static Sprite sptBG1, sptBG2, sptBG3;

	private Sprite spt_dimmer;
	private Sprite spt_arrow, spt_banner1, spt_banner2, spt_banner3, spt_banner4;
	private Sprite spt_fingurePressed, spt_fingureReleased;
	private Sprite spt_pausedScreen;
	private Sprite spt_gameOverScreen;

	/**
	 * Advanced only in drawTutorialArt while a prompt shows and in drawBatch while an overlay
	 * shows, so tweens freeze in between.
	 */
	private TweenManager tweenManager;

	Fixture fixtureLB;
	private ParticleEffect pe_LB;
	private ParticleEffect pe_Wheel;
	private ParticleEffect pe_WheelDeath;
	private ParticleEffect pe_speeding;

	private Sprite platformBreakableSprite1;
	private Sprite platformBreakableSprite2;

	private Texture wheelTexture, texture;
	private Texture buttonImage, backgroundTexture;

	/**
	 * Overlay panel size in world units, recomputed on every drawBatch call from the camera's
	 * viewport height.
	 */
	float gameOverScreenWidth, gameOverScreenHeight;

	/**
	 * True from the first drag event until touch up; while false, drawBatch parks the line
	 * particles at x = -100.
	 */
	private boolean touchDragged;
	/**
	 * World x where the step 2 prompt fires, 7.5 m past the end of the first obstacle segment. The
	 * step 4 prompt fires 18 m further on, and render halves the wheel's spin from 7 m before this
	 * point to 1 m after it.
	 */
	private float secondTutorialX;

	/**
	 * Set by a drag during the step 2 prompt; the next touch up turns it into step 3.
	 */
	boolean tutorialDragged = false;
	private Box2DDebugRenderer debugRenderer;

	/**
	 * Seconds since the game over overlay began, so the scores appear only after the panel's 1 s
	 * grow tween.
	 */
	private float scoreGameOverTime = 0;

	public static boolean tutorialPlayedOnce = false;
	private int bestScore = 0;
	Preferences prefs;

	/**
	 * Reset when the pause panel opens and counted every frame; Resume only works after 0.6 s,
	 * past the 0.45 s opening tweens.
	 */
	float f_resumeTime = 0;

	/**
	 * Builds everything in a fixed order. createWorldBodies makes the world, camera, wheel and
	 * secondTutorialX, which initTutorial then reads; setStage needs the buttons from
	 * initTouchControlButtons before setInputProcessors can chain the stages. The particle effects
	 * come last because setParticles places them at the wheel sprite made in initWorld.
	 */
	@Override
	public void show() {
		createWorldBodies();
		initWorld();
		initTouchControlButtons();
		initTutorial();

		CollisionDetection cdObject = new CollisionDetection();

		world.setContactListener(cdObject);
		
		setStage();
		setInputProcessors();
		
		pe_LB = new ParticleEffect();
		pe_Wheel = new ParticleEffect();
		pe_WheelDeath = new ParticleEffect();
		pe_speeding = new ParticleEffect();
		
		// getInteger returns 0 when the key is missing; in that case 4 is stored and flushed as
		// the first best score, while the field keeps the value just read.
		prefs = Gdx.app.getPreferences("HighScore Preferences");
		bestScore = prefs.getInteger("Score");
		if(bestScore == 0) {
			prefs.putInteger("Score", 4);
			prefs.flush();
		}

		// Each effect loads and starts at once; pe_speeding waits at (0, -30), below the view,
		// until render moves it beside the wheel while the speed button is held.
		setParticles(pe_LB, "Particle.party", sptWheel.getX(), sptWheel.getY());
		setParticles(pe_speeding, "Particle Effects/pe_speeding2.party", 0, -30);
		setParticles(pe_Wheel, "Ball_Particle.party", sptWheel.getX(), sptWheel.getY());
		setParticles(pe_WheelDeath, "Particle Effects/pe_wheelDeath.party", sptWheel.getX(), sptWheel.getY());
	}

	/**
	 * Makes the finger and arrow sprites and the tween manager. It must run after
	 * createWorldBodies, because it reads bodyWheel and secondTutorialX. Registering
	 * SpriteAccessor lets Sprite properties be tweened, and since registerAccessor is a static
	 * call the registration is shared by every screen.
	 */
	public void initTutorial() {
		//drawing the arts of the tutorial
		sptSetter = new SpriteSetter();
		spt_fingureReleased = sptSetter.setSprite(DrawRun.texture_fingureReleased, secondTutorialX, bodyWheel.getPosition().y, 1.5f, 2.25f);
		spt_fingurePressed = sptSetter.setSprite(DrawRun.texture_fingurePressed, secondTutorialX, bodyWheel.getPosition().y, 1.5f, 2.25f);
		spt_arrow = sptSetter.setSprite(DrawRun.texture_arrow, 0, 0, 3.5f, 3f, 225f);
		
		tweenManager = new TweenManager();
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
	}

	/**
	 * Runs the prompt state machine from inside drawBatch, so the batch is already open when it
	 * draws. It first checks the wheel's x against three trigger points, then builds the art for
	 * the current step once per trigger, placed from the camera's current view, and finally draws
	 * that art and advances the tweens while a prompt shows. Each trigger removes the pause button
	 * stage from input, and each action that ends a prompt adds it back.
	 */
	public void drawTutorialArt() {
		//TODO - tutorial could be more optimized by only using one set of sprites, rather than creating different sprites
		fingureReleaseTimeCount += Gdx.graphics.getDeltaTime();
		
		// Cycles over 3.3 s: the pressed image for the first 1.65 s and the released image for the
		// next 1.65 s, matching the forward and return legs of the 1.65 s yoyo drag tween. Past
		// 3.3 s a single frame resets the count and keeps the previous image.
		if(fingureReleaseTimeCount <= 1.65f)
			showingFingurePressed = true;
		else if(fingureReleaseTimeCount > 1.65f && fingureReleaseTimeCount <= 3.3f)
			showingFingurePressed = false;
		else
			fingureReleaseTimeCount = 0;
		
		// Step 1 fires once the wheel is 14 m past the first segment's left edge; requiring
		// tutorialCount 0 makes it fire only once.
		if(bodyWheel.getPosition().x > obSetterX + 14.0f && showTutorial == false && tutorialCount == 0) {
			showTutorial = true;
			tutorialCount = 1;
			inputMultiplexer.removeProcessor(pauseButtonStage);
		}
		
		// Step 2 fires after the jump prompt has set tutorialCount to 2 and the wheel reaches
		// secondTutorialX; clearing positionSet makes the switch below build the step 2 art.
		if(showTutorial == false && bodyWheel.getPosition().x >= secondTutorialX && tutorialCount == 2) {
			showTutorial = true;
			inputMultiplexer.removeProcessor(pauseButtonStage);
			positionSet = false;
			tutorialCount = 2;
		}
		
		// Step 4 fires 18 m past secondTutorialX, after the speed prompt has set tutorialCount to
		// 4.
		if(showTutorial == false && bodyWheel.getPosition().x >= secondTutorialX + 18 && tutorialCount == 4) {
			showTutorial = true;
			inputMultiplexer.removeProcessor(pauseButtonStage);
			positionSet = false;
		}

		// Each case places its art relative to the camera's current view and starts its tweens,
		// then sets positionSet so it runs once per trigger. Step 3 is entered from a touch up in
		// the drawing controller rather than a position check, and its dimmer is set fully opaque
		// at once instead of fading in.
		if(positionSet == false) {
			switch(tutorialCount) {
			case 1:
				// The dimmer covers the whole view and fades from transparent to opaque over 0.4
				// s.
				spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x - camera.viewportWidth/2), (camera.position.y - camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);
				spt_dimmer.setAlpha(0);
				spt_banner1 = sptSetter.setSprite(DrawRun.texture_banner1, camera.position.x + camera.viewportWidth/2 - 12, camera.position.y + camera.viewportHeight/2 - 7, 6.5f, 3.5f);	
				//pressForJump animation
				spt_arrow.setAlpha(0);
				// The on-screen move buttons are 14.5% of the screen width, which is viewportWidth
				// * 0.145 in world units. The arrow therefore bounces every 0.65 s, without end,
				// between 1.5 and 1 button widths from the bottom left corner, where the jump
				// button sits; for a 26.67 m view that is between 5.8 and 3.87 m from each edge.
				spt_arrow.setPosition(camera.position.x - camera.viewportWidth/2 + camera.viewportWidth * 0.145f * 1.5f, camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f * 1.5f);
				Tween.to(spt_arrow, SpriteAccessor.X, 0.65f).target(camera.position.x - camera.viewportWidth/2 + camera.viewportWidth * 0.145f).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_arrow, SpriteAccessor.Y, 0.65f).target(camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 0.4f).target(1).start(tweenManager);
				Tween.to(spt_arrow, SpriteAccessor.ALPHA, 0.4f).target(1).start(tweenManager);
				positionSet = true;
				break;

			case 2:
				spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x - camera.viewportWidth/2), (camera.position.y - camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);
				spt_dimmer.setAlpha(0);
				spt_banner2 = sptSetter.setSprite(DrawRun.texture_banner2, camera.position.x - camera.viewportWidth/2 + 6, camera.position.y + camera.viewportHeight/2 - 7, 6.5f, 3.5f);
				Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 0.4f).target(1).start(tweenManager);
				fingureReleaseTimeCount = 0;
				// Both finger images start 0.5 m right of the trigger point and 2 m below the
				// wheel, and both get the same 1.65 s yoyo of 11 m right and 7 m up, so switching
				// between them never jumps.
				spt_fingurePressed = sptSetter.setSprite(DrawRun.texture_fingurePressed, secondTutorialX + 0.5f, bodyWheel.getPosition().y - 2, 1.5f, 2.25f);
				spt_fingureReleased = sptSetter.setSprite(DrawRun.texture_fingureReleased, secondTutorialX + 0.5f, bodyWheel.getPosition().y - 2, 1.5f, 2.25f);
				//finger drag animation
				Tween.to(spt_fingurePressed, SpriteAccessor.Y, 1.65f).target(spt_fingurePressed.getY() + 7).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_fingurePressed, SpriteAccessor.X, 1.65f).target(spt_fingurePressed.getX() + 11).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_fingureReleased, SpriteAccessor.Y, 1.65f).target(spt_fingureReleased.getY() + 7).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_fingureReleased, SpriteAccessor.X, 1.65f).target(spt_fingureReleased.getX() + 11).repeatYoyo(-1, 0).start(tweenManager);
				positionSet = true;
				break;

			case 3:
				spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x - camera.viewportWidth/2), (camera.position.y - camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);
				spt_dimmer.setAlpha(0);
				spt_banner3 = sptSetter.setSprite(DrawRun.texture_banner3, camera.position.x - camera.viewportWidth/2 + 7, camera.position.y + camera.viewportHeight/2 - 7 - 1, 6.5f, 3.5f);		
				spt_dimmer.setAlpha(1);
				// The step 3 arrow mirrors step 1 toward the bottom right corner, where the speed
				// button sits, shifted 3 m further left.
				spt_arrow = sptSetter.setSprite(DrawRun.texture_arrow, camera.position.x + camera.viewportWidth/2 - camera.viewportWidth * 0.145f * 1.5f - 3, camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f * 1.5f, 3.5f, 3f, 315f);
				Tween.to(spt_arrow, SpriteAccessor.X, 0.65f).target(camera.position.x + camera.viewportWidth/2 - camera.viewportWidth * 0.145f - 3).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_arrow, SpriteAccessor.Y, 0.65f).target(camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f).repeatYoyo(-1, 0).start(tweenManager);
				positionSet = true;
				break;

			case 4:
				spt_banner4 = sptSetter.setSprite(DrawRun.texture_banner4, camera.position.x + camera.viewportWidth/2 - 12, camera.position.y + camera.viewportHeight/2 - 7, 6.5f, 3.5f);			
				spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x - camera.viewportWidth/2), (camera.position.y - camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);

				spt_dimmer.setAlpha(0);
				// setPosition immediately moves the arrow to the left side, 1.5 button widths in
				// and 2.5 up, so it bounces toward the erase button, which sits one button height
				// above the jump button.
				spt_arrow = sptSetter.setSprite(DrawRun.texture_arrow, camera.position.x + camera.viewportWidth/2 - camera.viewportWidth * 0.145f * 1.5f - 3, camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f * 1.5f, 3.5f, 3f, 225f);
				spt_arrow.setPosition(camera.position.x - camera.viewportWidth/2 + camera.viewportWidth * 0.145f * 1.5f, camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f * 2.5f);
				Tween.to(spt_arrow, SpriteAccessor.X, 0.65f).target(camera.position.x - camera.viewportWidth/2 + camera.viewportWidth * 0.145f).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_arrow, SpriteAccessor.Y, 0.65f).target(camera.position.y - camera.viewportHeight/2 + camera.viewportWidth * 0.145f * 2.0f).repeatYoyo(-1, 0).start(tweenManager);
				Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 0.4f).target(1).start(tweenManager);
				positionSet = true;
				break;
			}
		}

		// Drawn after the wheel and the line, so the dimmer darkens them while the banner and
		// pointer stay bright on top.
		if(showTutorial) {
			//drawing using Tween class
			spt_dimmer.draw(batch);
			tweenManager.update(Gdx.graphics.getDeltaTime());

			switch(tutorialCount) {
			case 1:
				spt_arrow.draw(batch);
				spt_banner1.draw(batch);
				break;

			case 2:
				spt_banner2.draw(batch);
				if(showingFingurePressed)
					spt_fingurePressed.draw(batch);
				else
					spt_fingureReleased.draw(batch);
				break;

			case 3:
				spt_banner3.draw(batch);
				spt_arrow.draw(batch);
				break;

			case 4:
				spt_banner4.draw(batch);
				spt_arrow.draw(batch);
				break;
			} 
		}
	}

	/**
	 * Loads an effect whose images are resolved from the internal root and places the first
	 * emitter at the given point. Only that first emitter's X scale and velocity ranges are
	 * replaced by their maxima times 0.02, turning pixel-sized values into metres: a high maximum
	 * X scale of 50 becomes 1. Any other emitters keep their own values, and start begins emission
	 * at once.
	 */
	private void setParticles(ParticleEffect particle, String filename, float positionX, float positionY) {
		//initiates and sets position of particle effects

		particle.load(Gdx.files.internal(filename), Gdx.files.internal(""));
		particle.getEmitters().first().setPosition(positionX, positionY);

		//changing scale of the particles used
		float pScale = 0.02f,
				scaling = particle.getEmitters().get(0).getXScale().getHighMax();

		particle.getEmitters().get(0).getXScale().setHigh(scaling * pScale);

		scaling = particle.getEmitters().get(0).getXScale().getLowMax();
		particle.getEmitters().get(0).getXScale().setLow(scaling * pScale);

		scaling = particle.getEmitters().get(0).getVelocity().getHighMax();
		particle.getEmitters().get(0).getVelocity().setHigh(scaling * pScale);

		scaling = particle.getEmitters().get(0).getVelocity().getLowMax();
		particle.getEmitters().get(0).getVelocity().setLow(scaling * pScale);

		particle.start();
	}

	/**
	 * Sets up drawing rather than physics: the batches, score font, wheel sprite, line ball image,
	 * line ball draw points and the three background tiles. Every draw point starts at (-34, -30),
	 * out of view, like the bodies parked at y = -30.
	 */
	private void initWorld() {
		//initiates all items in Box2D world
		batch = new SpriteBatch();
		batch_font = new SpriteBatch();

		font_score = new BitmapFont(Gdx.files.internal("font/scorefont.fnt"));
		obj_gameOver = new GameOver();

		//set wheel texture
		sptWheel = new Sprite(new Texture(Gdx.files.internal("WheelSkin2.png")));
		// The sprite is 2.1 radii, 1.05 m square, for a 1 m wide body; a centred origin makes the
		// rotation set in drawBatch spin it about its middle.
		sptWheel.setSize(radWheel*2.1f,radWheel*2.1f);
		sptWheel.setOriginCenter();

		//set lineball texture
		imgLB = new Texture(Gdx.files.internal("LineBall2.png"));

		// One loop fills all four layers because n_LB4 is the longest; the index checks stop the
		// shorter arrays at their own lengths.
		for(int i = 0; i < n_LB4; i++) {
			if(i < n_LB1)
				v2LB1[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
			if(i < n_LB2)
				v2LB2[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
			if(i < n_LB3)
				v2LB3[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);

			v2LB4[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
		}

		//set background texture
		backgroundTexture = new Texture(Gdx.files.internal("Image Assets/Hexagonal Pattern Background.png"));
		// Each tile is 15 m tall and as wide as the image's aspect ratio gives, so a 2:1 image
		// makes 30 m tiles. The three tiles sit edge to edge from the left edge of the first view,
		// and setBackgroundTexture later leapfrogs them.
		float backgroundAR = (float)backgroundTexture.getWidth()/(float)backgroundTexture.getHeight();
		float backgroundHeight = WORLD_HEIGHT;
		float backgroundWidth = backgroundHeight * backgroundAR;

		sptSetter = new SpriteSetter();
		sptBG1 = sptSetter.setSprite(backgroundTexture, f_posCamX - WORLD_WIDTH/2, f_posCamY - 7.5f, backgroundWidth, backgroundHeight);
		sptBG2 = sptSetter.setSprite(backgroundTexture, sptBG1.getX() + backgroundWidth, sptBG1.getY(), backgroundWidth, backgroundHeight);
		sptBG3 = sptSetter.setSprite(backgroundTexture, sptBG2.getX() + backgroundWidth, sptBG2.getY(), backgroundWidth, backgroundHeight);
	}

	/**
	 * Creates the Box2D world with gravity of -16.81 m/s², both cameras, the 321 line ball bodies,
	 * the wheel and five foot sensors, then lays out the first obstacle segment. BodySet's static
	 * fields receive the world, WORLD_WIDTH and camera before any obstacle is built.
	 */
	private void createWorldBodies() {
		// These static flags outlive each screen, so every new tutorial starts them cleared.
		numContacts = 0;
		wheelAndBallContact = false;

		//creates Box2D items
		world = new World(new Vector2(0f, -16.81f), true);
		debugRenderer = new Box2DDebugRenderer();
		
		camera = new OrthographicCamera();
		camera.position.set(f_posCamX, f_posCamY, 0);

		camera2 = new OrthographicCamera();
		camera2.position.set(camera.position.x, camera.position.y, 0);

		bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(f_posCamX - WORLD_WIDTH/2 - 0.25f, f_posCamY - WORLD_WIDTH/aspectRatio/2 - 3.5f);

		fixtureDef = new FixtureDef();
		fixtureDef.restitution = 0f;
		fixtureDef.friction = 0.9f;
		fixtureDef.density = 1f;

		BodySet.world = world;
		BodySet.WORLD_WIDTH = WORLD_WIDTH;
		BodySet.camera = camera;

		shapeWheel = new CircleShape();
		shapeWheel.setRadius(f_radLB);

		fixtureDef.shape = shapeWheel;
		fixtureDef.friction = 1f;

		bodyDef.type = BodyDef.BodyType.StaticBody;

		// All line balls share one BodyDef and FixtureDef: static circles of radius 0.17 with
		// friction 1, parked in a row at y = -30, 0.34 m apart. Being static they never fall;
		// drags and eraseLine move them with setTransform.
		for(int i = 0; i < n_LB4; i++) {
			bodyDef.position.set(i * f_radLB * 2, f_posCamY - 30);

			if(i < n_LB1) {
				bodyLB1[i] = world.createBody(bodyDef);
				bodyLB1[i].setUserData("lineBalls"); 
				fixtureLB = bodyLB1[i].createFixture(fixtureDef);
			}

			if(i < n_LB2) {
				bodyLB2[i] = world.createBody(bodyDef);
				bodyLB2[i].setUserData("lineBalls");  
				fixtureLB = bodyLB2[i].createFixture(fixtureDef);
			}

			if(i < n_LB3) {
				bodyLB3[i] = world.createBody(bodyDef);
				bodyLB3[i].setUserData("lineBalls");   
				fixtureLB = bodyLB3[i].createFixture(fixtureDef);
			}

			bodyLB4[i] = world.createBody(bodyDef);
			bodyLB4[i].setUserData("lineBalls");  
			fixtureLB = bodyLB4[i].createFixture(fixtureDef);
		}

		// With a 15 m tall view the wheel starts at height 0, the camera's centre line, and 3.75 m
		// right of the view's left edge. Its restitution of 0.65 makes it bounce as it lands;
		// cameraAdjustment later swaps in a fixture without bounce.
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(f_posCamX - WORLD_WIDTH/2 - 0.25f + 4, f_posCamY - WORLD_WIDTH/aspectRatio/2 - 4.5f + 12);

		shapeWheel.setRadius(radWheel);
		fixtureDef.shape = shapeWheel;
		fixtureDef.friction = 0.93f;
		fixtureDef.density = 0.9f;
		fixtureDef.restitution = 0.65f;

		bodyWheel = world.createBody(bodyDef);
		fixtureWheel = bodyWheel.createFixture(fixtureDef);

		bodyWheel.setUserData("bodyWheel");
		// Sleeping is off so the wheel stays simulated even while it rests.
		bodyWheel.setSleepingAllowed(false);

		fixtureDef.restitution = 0;

		bodyDef.type = BodyDef.BodyType.StaticBody;
		fixtureDef.isSensor = false;
		sensorRad = 0.03f;

		CircleShape sensorShape = new CircleShape();
		sensorShape.setRadius(sensorRad);

		FixtureDef sensorFixtureDef = new FixtureDef();
		sensorFixtureDef.shape = sensorShape;
		sensorFixtureDef.isSensor = true;

		// Five small dynamic sensor bodies tagged foot sit just outside the wheel's lower half,
		// 0.531 m (0.5 + 0.03 + 0.001) from its centre: straight down, 30 degrees to either side
		// of down (0.5 and sqrt(3) / 2) and 45 degrees to either side (0.707107). As sensors they
		// report contacts without pushing anything, and every wheel move re-places them.
		sensorBodyDef = new BodyDef();
		sensorBodyDef.type = BodyDef.BodyType.DynamicBody;

		//creation of the sensors (for wheel contact to surface for jumping)
		bodySensor = new Body[5];
		for(int i = 0; i < bodySensor.length; i++) {
			bodySensor[i] = world.createBody(sensorBodyDef);
			bodySensor[i].createFixture(sensorFixtureDef).setUserData("foot");
		}
		// Box2D copies a shape into each fixture it creates, so the shape can be freed once all
		// five exist.
		sensorShape.dispose();

		bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x, bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f), 0);
		bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
		bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
		bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);
		bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);

		//set obstacles for the tutorial level
		obstacleDef = new BodyDef();
		obstacleSets();
	}

	/**
	 * Builds a two-state button from two textures, each wrapped in a sprite sized to the button so
	 * both states draw at the same size. Position and size are in screen pixels, since each stage
	 * is created with its default screen-sized viewport.
	 */
	private ImageButton setButtonImage(Texture ImgButtonUp, Texture ImgButtonDown, float x, float y, float width, float height) {
		//set new button with input values of button image and dimensions
		Sprite buttonSptUp = new Sprite(ImgButtonUp);
		buttonSptUp.setSize(width, height);
		Sprite buttonSptDown = new Sprite(ImgButtonDown);
		buttonSptDown.setSize(width, height);

		ImageButton imageButton = new ImageButton(new SpriteDrawable(buttonSptUp), new SpriteDrawable(buttonSptDown));

		imageButton.setPosition(x, y);

		return imageButton;
	}

	private float f_moveButtonSize;

	/**
	 * Sizes and places every button in screen pixels. The move buttons are squares 14.5% of the
	 * screen width: jump in the bottom left corner, erase just above it, speed in the bottom
	 * right. The pause and game over buttons are laid out on a centred panel 95% of the screen
	 * height tall and 0.83864 times as wide, with fixed fractions of that panel setting each
	 * button's offset and size; drawBatch draws the panel images at the same proportions in world
	 * units.
	 */
	private void initTouchControlButtons() {
		//initialise touch control buttons
		float f_backButtonWidth = Gdx.graphics.getWidth()/10;
		float f_backButtonHeight = f_backButtonWidth * 0.566f;

		f_moveButtonSize = Gdx.graphics.getWidth() * 0.145f;

		// The pause button sits against the right edge, its bottom 2.5 button heights below the
		// top.
		buttonPause = setButtonImage(new Texture("ui/button.back.up.png"), new Texture("ui/button.back.down.png"), Gdx.graphics.getWidth() - f_backButtonWidth, 
				Gdx.graphics.getHeight() - 2.5f * f_backButtonHeight, f_backButtonWidth, f_backButtonHeight);
		buttonSpeed = setButtonImage(DrawRun.texture_buttonSpeedUp, DrawRun.texture_buttonSpeedDown, (Gdx.graphics.getWidth() - f_moveButtonSize), 0, f_moveButtonSize, f_moveButtonSize);
		buttonJump = setButtonImage(DrawRun.texture_buttonJumpUp, DrawRun.texture_buttonJumpDown, 0, 0, f_moveButtonSize, f_moveButtonSize);
		buttonErase = setButtonImage(DrawRun.texture_buttonEraseUp, DrawRun.texture_buttonEraseDown, 0, f_moveButtonSize, f_moveButtonSize, f_moveButtonSize);

		buttonRetry = setButtonImage(DrawRun.texture_retryButtonUp, DrawRun.texture_retryButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) 
				+ ((Gdx.graphics.getHeight() * 0.95f) * 0.10191068f), Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (Gdx.graphics.getHeight() * 0.095010616f * 0.95f), Gdx.graphics.getHeight() * 0.95f * 0.15127389f, Gdx.graphics.getHeight() * 0.95f * 0.15127389f);
		// Retry and Quit start fully transparent; drawBatch fades them in after the game over
		// panel's 1 s grow.
		buttonRetry.setColor(buttonRetry.getColor().r, buttonRetry.getColor().g, buttonRetry.getColor().b, 0);

		buttonQuit = setButtonImage(DrawRun.texture_quitButtonUp, DrawRun.texture_quitButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) + ((0.62658226f * (0.83864f * (Gdx.graphics.getHeight() * 0.95f)))),
				Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (Gdx.graphics.getHeight() * 0.112526536f * 0.95f), Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.2721519f, Gdx.graphics.getHeight() * 0.95f * 0.116242036f);
		buttonQuit.setColor(buttonQuit.getColor().r, buttonQuit.getColor().g, buttonQuit.getColor().b, 0);

		buttonResume = setButtonImage(DrawRun.texture_resumeButtonUp, DrawRun.texture_resumeButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) + ((Gdx.graphics.getHeight() * 0.95f) * 0.19637166f) 
				- ((Gdx.graphics.getHeight() * 0.95f * 0.83864f) * 0.012323944f), Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (Gdx.graphics.getHeight() * 0.49667898f * 0.95f) - (Gdx.graphics.getHeight() * 0.008118f * 0.95f), 
				Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.5422535f, Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
		buttonRestart = setButtonImage(DrawRun.texture_restartButtonUp, DrawRun.texture_restartButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) + (0.159459f * (Gdx.graphics.getHeight() * 0.95f)) 
				- (0.009683f * (Gdx.graphics.getHeight() * 0.95f) * 0.83864f), Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (0.3800738f * Gdx.graphics.getHeight() * 0.95f) - (Gdx.graphics.getHeight() * 0.008118f * 0.95f), 
				Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.61003524f, Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
		buttonMainMenu = setButtonImage(DrawRun.texture_mainMenuButtonUp, DrawRun.texture_mainMenuButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) + ((Gdx.graphics.getHeight() * 0.95f) * 0.09301817f) 
				- (0.012323f * (Gdx.graphics.getHeight() * 0.95f)  * 0.83864f), Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (Gdx.graphics.getHeight() * 0.2612546f * 0.95f) - (Gdx.graphics.getHeight() * 0.008856089f * 0.95f), 
				Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.8036972f, Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
		buttonTutorial = setButtonImage(DrawRun.texture_tutorialButtonUp, DrawRun.texture_tutorialButtonDown, (Gdx.graphics.getWidth()/2) - ((0.83864f * (Gdx.graphics.getHeight() * 0.95f))/2) + ((Gdx.graphics.getHeight() * 0.95f) * 0.1668421f) 
				- ((Gdx.graphics.getHeight() * 0.95f * 0.83864f) * 0.01056338f), Gdx.graphics.getHeight()/2 - (Gdx.graphics.getHeight() * 0.95f)/2 + (Gdx.graphics.getHeight() * 0.14317343f * 0.95f) - (Gdx.graphics.getHeight() * 0.00973783f * 0.95f), 
				Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.64084506f, Gdx.graphics.getHeight() * 0.95f * 0.11439114f);

		setButtonListeners();
	}

	/**
	 * Attaches gameplay, pause panel and restart behaviour to the buttons; Retry and Quit get
	 * their listeners in setInputProcessors.
	 */
	private void setButtonListeners() {
		buttonPause.addListener(new ActorGestureListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Pausing needs a live wheel, no open pause panel and more than 1.5 s of play. The
				// panel starts at 0.1 by 0.1 m and grows to full size over 0.45 s while the dimmer
				// fades in; the four buttons are made transparent and only reach full opacity
				// after a 0.45 s delay, so the panel is in place before they show.
				if(GameOver.death == false && drawPausedScreen == false && f_runTime > 1.5f) {
					f_resumeTime = 0;

					spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x - camera.viewportWidth/2), (camera.position.y - camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);
					spt_dimmer.setAlpha(0);
					spt_pausedScreen = sptSetter.setSprite(DrawRun.texture_pausedScreen, camera.position.x - (gameOverScreenWidth/2), camera.position.y - (gameOverScreenHeight/2), 0.1f, 0.1f);
					
					// Adding the paused stage lets its buttons receive touches; Resume removes it
					// again.
					inputMultiplexer.addProcessor(processorFour);
					
					buttonResume.setColor(buttonResume.getColor().r, buttonResume.getColor().g, buttonResume.getColor().b, 0);
					buttonRestart.setColor(buttonRestart.getColor().r, buttonRestart.getColor().g, buttonRestart.getColor().b, 0);
					buttonMainMenu.setColor(buttonMainMenu.getColor().r, buttonMainMenu.getColor().g, buttonMainMenu.getColor().b, 0);
					buttonTutorial.setColor(buttonTutorial.getColor().r, buttonTutorial.getColor().g, buttonTutorial.getColor().b, 0);

					Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 0.45f).target(1).start(tweenManager);
					Tween.to(spt_pausedScreen, SpriteAccessor.HEIGHT, 0.45f).target(gameOverScreenHeight).start(tweenManager);
					Tween.to(spt_pausedScreen, SpriteAccessor.WIDTH, 0.45f).target(gameOverScreenWidth).start(tweenManager);

					drawPausedScreen = true;

					Tween.to(buttonResume, ActorAccessor.ALPHA, 0.01f).delay(0.45f).target(1).start(tweenManager);
					Tween.to(buttonRestart, ActorAccessor.ALPHA, 0.01f).delay(0.45f).target(1).start(tweenManager);
					Tween.to(buttonMainMenu, ActorAccessor.ALPHA, 0.01f).delay(0.45f).target(1).start(tweenManager);
					Tween.to(buttonTutorial, ActorAccessor.ALPHA, 0.01f).delay(0.45f).target(1).start(tweenManager);
				}

				super.touchUp(event, x, y, pointer, button);
			}
		});

		buttonJump.addListener(new ActorGestureListener() {
			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// A jump needs numContacts of at least 1, 4 s of play and the first prompt
				// reached. During a prompt only step 1 accepts it, where the same upward force of
				// 475 also ends the prompt and moves to step 2. Applied as a force rather than an
				// impulse, it acts during the next world step only.
				if(numContacts >= 1 && f_runTime >= 4f && tutorialCount >= 1) {
					if(showTutorial == false) {
						bodyWheel.applyForceToCenter(0, 475, true);
					}
					else {
						if(tutorialCount == 1) {
							bodyWheel.applyForceToCenter(0, 475, true);
							tutorialCount = 2;
							showTutorial = false;
							// Re-adding puts the pause stage at the end of the multiplexer, after
							// the drawing controller, because the trigger removed it.
							inputMultiplexer.addProcessor(pauseButtonStage);
						}
					}
				}		
			} 
		});

		buttonSpeed.addListener(new ActorGestureListener() {
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Releasing the button parks the speed trail at (0, -30), out of view.
				pe_speeding.setPosition(0, -30);
			};
		});

		buttonErase.addListener(new ActorGestureListener() {
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Erasing works at any time; during the step 4 prompt it also completes the
				// tutorial with step 5, which makes Retry go on to the main game.
				eraseLine();

				if(!GameOver.death && showTutorial && tutorialCount == 4) {
					tutorialCount = 5;
					showTutorial = false;
					inputMultiplexer.addProcessor(pauseButtonStage);
				}
			};
		});

		buttonResume.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) {
				// Taps before 0.6 s are ignored, so the panel's 0.45 s opening tweens finish
				// first.
				if(f_resumeTime >= 0.6f ) {
					drawPausedScreen = false;
					
					inputMultiplexer.removeProcessor(processorFour);
				} };
		});

		buttonRestart.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) { 
				// The static flags here, in CollisionDetection and in GamePlay outlive this
				// screen, so they are cleared before a fresh tutorial screen is shown; setScreen
				// hides this screen, and hide disposes it.
				GameOver.death = false;
				numContacts = 0;
				CollisionDetection.wheelContact = false;
				GamePlay.wheelAndBallContact = false;

				((Game)Gdx.app.getApplicationListener()).setScreen(new TutorialGamePlay()); }
		});

		buttonMainMenu.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) { 
				GameOver.death = false;
				numContacts = 0;
				CollisionDetection.wheelContact = false;
				GamePlay.wheelAndBallContact = false;

				// Leaving for the main menu also marks the tutorial as no longer being played.
				MainMenu.playingTutorial = false;

				((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu());
			}
		});

		// Same reset as Restart: the tutorial starts over from step 0.
		buttonTutorial.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) {
				GameOver.death = false;
				numContacts = 0;
				CollisionDetection.wheelContact = false;
				GamePlay.wheelAndBallContact = false;

				((Game)Gdx.app.getApplicationListener()).setScreen(new TutorialGamePlay());
			}
		});
	}
	
	/**
	 * Parks every line ball body and its draw point at (0, -30), out of view and 30 m below the
	 * camera's start. The write indexes are not reset, so the next line keeps filling the rings
	 * from where the last one stopped.
	 */
	private void eraseLine() {
		for(int i = 0; i < n_LB1; i++) {
			bodyLB1[i].setTransform(0, -30, 0);
			v2LB1[i] = new Vector2(0, -30);
		}

		for(int i = 0; i < n_LB2; i++) {
			bodyLB2[i].setTransform(0, -30, 0);
			v2LB2[i] = new Vector2(0, -30);
		}

		for(int i = 0; i < n_LB3; i++) {
			bodyLB3[i].setTransform(0, -30, 0);
			v2LB3[i] = new Vector2(0, -30);
		}

		for(int i = 0; i < n_LB4; i++) {
			bodyLB4[i].setTransform(0, -30, 0);
			v2LB4[i] = new Vector2(0, -30);
		}
	}

	private Stage pauseButtonStage;
	private Stage pausedStage;
	private Stage gameOverStage;
	
	/**
	 * Four stages split the buttons by when they can be used: the three move buttons, the pause
	 * button alone, the two game over buttons and the four pause panel buttons. Keeping the pause
	 * button on its own stage lets prompts and game over take it out of input and hide it without
	 * touching the others.
	 */
	private void setStage() {
		//set all the stages used in this game
		playStage = new Stage();
		playStage.addActor(buttonSpeed);
		playStage.addActor(buttonJump);
		playStage.addActor(buttonErase);

		pauseButtonStage = new Stage();
		pauseButtonStage.addActor(buttonPause);

		gameOverStage = new Stage();
		gameOverStage.addActor(buttonRetry);
		gameOverStage.addActor(buttonQuit);

		pausedStage = new Stage();
		pausedStage.addActor(buttonRestart);
		pausedStage.addActor(buttonResume);
		pausedStage.addActor(buttonMainMenu);
		pausedStage.addActor(buttonTutorial);
	}
	
	/**
	 * The multiplexer offers each event to its processors in the order added and stops at the
	 * first that returns true, so the move buttons and the pause button are asked before the
	 * drawing controller added by setProcessorOne. Only the play and pause button stages start in
	 * the chain; the pause panel and game over stages join when their overlays open.
	 */
	private void setInputProcessors() {
		//set input processors
		processorTwo = playStage;
		processorThree = gameOverStage;
		processorFour = pausedStage;

		inputMultiplexer = new InputMultiplexer(); //adding input processors

		inputMultiplexer.addProcessor(processorTwo);
		inputMultiplexer.addProcessor(pauseButtonStage);
		setProcessorOne();

		Gdx.input.setInputProcessor(inputMultiplexer); //attaching input multiplexer

		buttonRetry.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) {
				numContacts = 0;
				GameOver.death = false;
				CollisionDetection.wheelContact= false;
				GamePlay.wheelAndBallContact = false;

				// Once all four prompts are done (step 5), Retry moves on to the main GamePlay
				// screen; before that it restarts the tutorial.
				if(tutorialCount == 5) {
					MainMenu.playingTutorial = false;
					((Game)Gdx.app.getApplicationListener()).setScreen(new GamePlay());
				}

				else
					((Game)Gdx.app.getApplicationListener()).setScreen(new TutorialGamePlay());

				super.tap(event, x, y, count, button);
			}
		});

		buttonQuit.addListener(new ActorGestureListener() {
			public void tap(InputEvent event, float x, float y, int count,
					int button) {
				numContacts = 0;
				GameOver.death = false;
				CollisionDetection.wheelContact= false;
				GamePlay.wheelAndBallContact = false;

				((Game)Gdx.app.getApplicationListener()).setScreen(new MainMenu());
				super.tap(event, x, y, count, button);
			}
		});
	}

	/**
	 * Turns one-finger drags into a line of static circles. Each drag event fills the gap from the
	 * previous screen point P0 to the new point P with eight evenly spaced balls spread over four
	 * layers: one in layer 1 at P, one in layer 2 at the midpoint, two in layer 3 at the quarter
	 * points and four in layer 4 at the remaining eighths. Points are averaged in screen pixels
	 * first and then unprojected through the world camera.
	 */
	private void setProcessorOne() {
		//set InputProcessor to control the touch controls on screen for drawing line

		InputProcessor processorOne = new InputController () {
			// Reused vectors: the v3_posOld fields keep screen coordinates between steps, layer
			// 1's being the previous finger position, while the others are turned into world units
			// in place by unproject.
			Vector3 posLB1 = new Vector3(), v3_posOldLB1 = new Vector3(), v3_posOldLB2 = new Vector3(), v3_posOldLB3 = new Vector3(),
					v3_posLB2 = new Vector3(), v3_posLB3 = new Vector3(), v3_posLB4 = new Vector3();

			// Fingers are only counted after the first frame of play; when the first finger goes
			// down, its point becomes the start of the next drag segment.
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
		
				//Line ball drawing implemented
				if(f_runTime > 0)
					touchDownCount++;

				b_touchedUp = false;
				
				if(touchDownCount == 1) {
					v3_posOldLB1.x = screenX;
					v3_posOldLB1.y = screenY;
					v3_posOldLB1.z = 0;
				}
				return super.touchDown(screenX, screenY, pointer, button);
			} 

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				touchDragged = false;
				b_touchedUp = true;
				
				// A drag made during the step 2 prompt completes that step on release:
				// tutorialCount becomes 3 and positionSet is cleared, so the next frame builds the
				// step 3 speed prompt while play stays frozen.
				if(tutorialDragged) {
					tutorialDragged = false;
					tutorialCount = 3;
					positionSet = false;
				}

				// Never drops below 0, so a release whose touch was not counted leaves the count
				// at zero.
				if(touchDownCount >= 1)
					touchDownCount--;
				return super.touchUp(screenX, screenY, pointer, button);
			}
			
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				touchDragged = true;
				
				if(showTutorial && tutorialCount == 2)
					tutorialDragged = true;
				
				// Lines can only be drawn by a single finger after 5.1 s of play. The line
				// particle effect restarts whenever it has finished, so it keeps emitting at the
				// finger.
				if(touchDownCount == 1 && f_runTime >= 5.1f) {
					if(pe_LB.isComplete())
						pe_LB.reset();

					// Layer 1 holds the finger points themselves and wraps to slot 0 after slot
					// 40. Layers 2 to 4 hold 40, 39 and 39 segments' worth, so a line keeps
					// roughly its last 40 drag segments and older balls are reused.
					if(n_countLB1 < n_LB1) {
						posLB1.x = screenX;
						posLB1.y = screenY;
						posLB1.z = 0;
						camera.unproject(posLB1);

						bodyLB1[n_countLB1].setTransform(posLB1.x, posLB1.y, 0);
						v2LB1[n_countLB1] = new Vector2(posLB1.x, posLB1.y);
					}

					else {
						n_countLB1 = 0;
						posLB1.x = screenX;
						posLB1.y = screenY;
						posLB1.z = 0;
						camera.unproject(posLB1);

						bodyLB1[n_countLB1].setTransform(posLB1.x, posLB1.y, 0);
						v2LB1[n_countLB1] = new Vector2(posLB1.x, posLB1.y);
					}
					
					// Midpoint of P0 and P, saved in screen units as v3_posOldLB2 before unproject
					// turns v3_posLB2 into world units; layers 3 and 4 are built from these saved
					// screen points.
					if(n_countLB2 < n_LB2) {
						v3_posLB2.x = (v3_posOldLB1.x + screenX)/2;
						v3_posLB2.y = (v3_posOldLB1.y + screenY)/2;
						v3_posLB2.z = 0;
						
						v3_posOldLB2.x = v3_posLB2.x;
						v3_posOldLB2.y = v3_posLB2.y;
						v3_posOldLB2.z = v3_posLB2.z;
						camera.unproject(v3_posLB2);

						bodyLB2[n_countLB2].setTransform(v3_posLB2.x, v3_posLB2.y, 0);
						v2LB2[n_countLB2] = new Vector2(v3_posLB2.x, v3_posLB2.y);
					}

					else if(n_countLB2 >= n_LB2) {
						n_countLB2 = 0;

						v3_posLB2.x = (v3_posOldLB1.x + screenX)/2;
						v3_posLB2.y = (v3_posOldLB1.y + screenY)/2;
						v3_posLB2.z = 0;

						v3_posOldLB2.x = v3_posLB2.x;
						v3_posOldLB2.y = v3_posLB2.y;
						v3_posOldLB2.z = v3_posLB2.z;
						camera.unproject(v3_posLB2);

						bodyLB2[n_countLB2].setTransform(v3_posLB2.x, v3_posLB2.y, 0);
						v2LB2[n_countLB2] = new Vector2(v3_posLB2.x, v3_posLB2.y);
					}

					pe_LB.setPosition(posLB1.x, posLB1.y); //draw particle effect of LineBalls

					// Layer 3 writes two slots per event and resets once its index reaches 78, so
					// it cycles through slots 0 to 77. With P0 = (0, 0) and P = (80, 0) in pixels,
					// the midpoint is 40 and these two balls land at x = 20 and 60.
					if(n_countLB3 < (n_LB3 - 2)) {
						v3_posLB3.x = (v3_posOldLB2.x + v3_posOldLB1.x)/2;
						v3_posLB3.y = (v3_posOldLB2.y + v3_posOldLB1.y)/2;
						v3_posLB3.z = 0;
						
						v3_posOldLB3.x = v3_posLB3.x;
						v3_posOldLB3.y = v3_posLB3.y;
						v3_posOldLB3.z = v3_posLB3.z;
						camera.unproject(v3_posLB3);

						bodyLB3[n_countLB3].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
						v2LB3[n_countLB3] = new Vector2(v3_posLB3.x, v3_posLB3.y);

						v3_posLB3.x = (v3_posOldLB2.x + screenX)/2;
						v3_posLB3.y = (v3_posOldLB2.y + screenY)/2;
						v3_posLB3.z = 0;
						camera.unproject(v3_posLB3);

						bodyLB3[n_countLB3 + 1].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
						v2LB3[n_countLB3 + 1] = new Vector2(v3_posLB3.x, v3_posLB3.y);
					}
					
					else if(n_countLB3 >= (n_LB3 - 2)) {
						n_countLB3 = 0;

						v3_posLB3.x = (v3_posOldLB2.x + v3_posOldLB1.x)/2;
						v3_posLB3.y = (v3_posOldLB2.y + v3_posOldLB1.y)/2;
						v3_posLB3.z = 0;
						
						v3_posOldLB3.x = v3_posLB3.x;
						v3_posOldLB3.y = v3_posLB3.y;
						v3_posOldLB3.z = v3_posLB3.z;
						camera.unproject(v3_posLB3);

						bodyLB3[n_countLB3].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
						v2LB3[n_countLB3] = new Vector2(v3_posLB3.x, v3_posLB3.y);

						v3_posLB3.x = (v3_posOldLB2.x + screenX)/2;
						v3_posLB3.y = (v3_posOldLB2.y + screenY)/2;
						v3_posLB3.z = 0;
						camera.unproject(v3_posLB3);

						bodyLB3[n_countLB3 + 1].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
						v2LB3[n_countLB3 + 1] = new Vector2(v3_posLB3.x, v3_posLB3.y);
					}

					// Layer 4 writes four slots per event and resets once its index reaches 156.
					// With the same P0 = 0 and P = 80, the quarter point saved as v3_posOldLB3 is
					// 20, so these balls land at 10, 30, 50 and 70; with 20, 40, 60 and 80 from
					// the other layers the segment gets a ball every 10 pixels.
					if(n_countLB4 < n_LB4 - 4) {
						v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB1.x)/2;
						v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB1.y)/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB2.x)/2;
						v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB2.y)/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 1].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 1] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (v3_posOldLB2.x + ((v3_posOldLB2.x + screenX)/2))/2;
						v3_posLB4.y = (v3_posOldLB2.y + ((v3_posOldLB2.y + screenY)/2))/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 2].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 2] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (((v3_posOldLB2.x + screenX)/2) + (screenX))/2;
						v3_posLB4.y = (((v3_posOldLB2.y + screenY)/2) + (screenY))/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 3].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 3] = new Vector2(v3_posLB4.x, v3_posLB4.y);
					}

					else if(n_countLB4 >= n_LB4 - 4) {
						n_countLB4 = 0;

						v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB1.x)/2;
						v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB1.y)/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB2.x)/2;
						v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB2.y)/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 1].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 1] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (v3_posOldLB2.x + ((v3_posOldLB2.x + screenX)/2))/2;
						v3_posLB4.y = (v3_posOldLB2.y + ((v3_posOldLB2.y + screenY)/2))/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 2].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 2] = new Vector2(v3_posLB4.x, v3_posLB4.y);

						v3_posLB4.x = (((v3_posOldLB2.x + screenX)/2) + (screenX))/2;
						v3_posLB4.y = (((v3_posOldLB2.y + screenY)/2) + (screenY))/2;
						v3_posLB4.z = 0;
						camera.unproject(v3_posLB4);

						bodyLB4[n_countLB4 + 3].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
						v2LB4[n_countLB4 + 3] = new Vector2(v3_posLB4.x, v3_posLB4.y);
					}
					
					// Each write index advances by the number of slots its layer just used, and
					// the current finger point becomes the start of the next segment.
					n_countLB1++;
					n_countLB2++;
					n_countLB3 = n_countLB3 + 2;
					n_countLB4 = n_countLB4 + 4;
					v3_posOldLB1.x = screenX;
					v3_posOldLB1.y = screenY;
					v3_posOldLB1.z = 0;
				}	
				
				return super.touchDragged(screenX, screenY, pointer);
			}
		};
		inputMultiplexer.addProcessor(processorOne);
	}

	/**
	 * Runs only in active play. For the first 4 s it widens the view by 0.1 m per frame and the
	 * height by 0.1 / aspectRatio to keep the shape; a 26.67 m wide world needs 120 steps from
	 * 14.67 m, two seconds at 60 frames a second. After that it swaps the wheel's fixture once,
	 * moves the camera after the wheel, keeps the foot sensors under it and drifts the
	 * backgrounds. The gravity scale is chosen on every call.
	 */
	private void cameraAdjustment() {
		if(f_runTime <= 4f && f_camWidthZoom != WORLD_WIDTH) { //camera zooms out from a closer view during the initial moments in game
			if(f_camWidthZoom <= WORLD_WIDTH) {
				f_camWidthZoom += 0.1f;
				camera.viewportWidth = f_camWidthZoom;
			}

			if(f_camHeightZoom <= WORLD_WIDTH/aspectRatio) {
				f_camHeightZoom += 0.1f/aspectRatio;
				camera.viewportHeight = f_camHeightZoom;
			}

			camera.update();
		}

		else {
			// The n_oneCount guard makes this swap happen once: the starting fixture with
			// restitution 0.65 is destroyed and replaced by a heavier, grippier one without
			// bounce, and the shared circle shape is then freed.
			if(n_oneCount == 0) {
				n_oneCount++;
				// The zoom counts frames, so below about 30 frames a second it is cut short at 4 s.
				// The chase always starts from the full view.
				camera.viewportWidth = WORLD_WIDTH;
				camera.viewportHeight = WORLD_WIDTH / aspectRatio;
				
				//wheel change
				fixtureDef.shape = shapeWheel;
				fixtureDef.friction = 1.0f;
				fixtureDef.density = 1.4f;
				fixtureDef.restitution = 0;

				bodyWheel.getFixtureList().first().setUserData("bodyWheel");
				bodyWheel.destroyFixture(bodyWheel.getFixtureList().first());

				fixtureWheel = bodyWheel.createFixture(fixtureDef);
				fixtureWheel.setRestitution(0.00f);
				fixtureWheel.setDensity(1.15f);
				fixtureWheel.setUserData("bodyWheel");

				bodyWheel.setUserData("bodyWheel");

				shapeWheel.dispose();
			}
			
			//camera translates as wheel reaches certain positions
			for(int i = (int)(WORLD_WIDTH/2); i >= 0; i--) {
				// The wheel's offset left of the camera centre is sorted into 1 m bands, and at
				// most one band matches. Band i pans the camera by 0.085 - 0.0025 * i m per frame,
				// so a wheel 5.5 m behind, band 6, gives 0.07 m. A wheel at least
				// (int)(WORLD_WIDTH / 2) m behind gets 0.0517 m for a 26.67 m world, and a wheel
				// still right of centre pulls the camera straight to its x.
				if(bodyWheel.getPosition().x > camera.position.x - i && bodyWheel.getPosition().x <= camera.position.x - i + 1) {
					camera.translate(f_camSpeed - 0.0025f * i, 0, 0);
				}
			}

			if(bodyWheel.getPosition().x <= camera.position.x - (int)(WORLD_WIDTH/2)) {
				camera.translate(f_camSpeed - 0.0025f * WORLD_WIDTH/2, 0, 0);
			}

			else if(bodyWheel.getPosition().x > camera.position.x) {
				camera.position.set(bodyWheel.getPosition().x, f_posCamY, 0);
			}

			// The sensors are re-placed after every wheel move, here and in drawBatch and render,
			// at the offsets set in createWorldBodies.
			bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x, bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f), 0);
			bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
			bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
			bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);
			bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);
			camera.update();

			// The tiles drift 0.015 m right per frame, so they scroll past more slowly than the
			// camera pans.
			sptBG1.translate(0.015f, 0);
			sptBG2.translate(0.015f, 0);
			sptBG3.translate(0.015f, 0);
		}

		// 0.5 applies while wheelAndBallContact is set and 0.86 otherwise, giving about -8.4 or
		// -14.5 m/s² against the world's -16.81.
		if(wheelAndBallContact)
			bodyWheel.setGravityScale(0.5f);
		else
			bodyWheel.setGravityScale(0.86f);
	}

	int current_BG_Num = 1;

	/**
	 * Leapfrogs the three tiles. current_BG_Num records which tile is rightmost (tile 3 in state
	 * 1, tile 1 in state 2, tile 2 in state 3). Once the camera's right edge reaches that tile's
	 * right end, the leftmost tile jumps to just past it and the state moves on. Only one tile
	 * moves per call.
	 */
	private void setBackgroundTexture() {
		//sets background depending on position of rightmost part of screen
		camRightSide = camera.position.x + WORLD_WIDTH/2;

		switch(current_BG_Num) {
		case 1:
			if(camRightSide >= sptBG3.getX() + sptBG3.getWidth()) {
				sptBG1.setPosition(sptBG3.getX() + sptBG3.getWidth(), sptBG3.getY());
				current_BG_Num = 2;
			}
			break;
		case 2:
			if(camRightSide >= sptBG1.getX() + sptBG1.getWidth()) {
				sptBG2.setPosition(sptBG1.getX() + sptBG1.getWidth(), sptBG1.getY());
				current_BG_Num = 3;
			}
			break;
		case 3:
			if(camRightSide >= sptBG2.getX() + sptBG2.getWidth()) {
				sptBG3.setPosition(sptBG2.getX() + sptBG2.getWidth(), sptBG2.getY());
				current_BG_Num = 1;
			}
			break;
		}
	}

	/**
	 * Lays out only the first obstacle segment, its left edge 0.25 m left of the first view and
	 * its base 4.5 m below it, and creates eight setters, one per stage, for rearrangeObstacles to
	 * fill. secondTutorialX is measured from where that first segment ends.
	 */
	private void obstacleSets() {
		obSetterX = camera.position.x - WORLD_WIDTH/2 - 0.25f;
		obSetterY = camera.position.y - WORLD_WIDTH/aspectRatio/2 - 4.5f;

		//set up the obstacles for tutorial level
		obstacleSetter = new ObstacleSetter[8];

		for(int i = 0; i < obstacleSetter.length; i++) 
			obstacleSetter[i] = new ObstacleSetter();

		obstacleSetter[0].stageOne(obSetterX, obSetterY);
		currLength = obstacleSetter[0].length_stageOne;

		secondTutorialX = obstacleSetter[0].x + currLength + 7.5f;
	}

	/**
	 * When the camera's right edge comes within 1 m of the current segment's end, the next stage
	 * is built right after it and becomes current. Stages run one to eight and then back to one in
	 * setter 0, with a 3 m gap before stage six. Each new segment makes wheelSpeed 0.5 rad/s more
	 * negative (-13, -13.5, -14 and so on), and at most one segment is added per call.
	 */
	private void rearrangeObstacles() {
		if(camera.position.x + WORLD_WIDTH/2 > obstacleSetter[currObstacle].x + currLength - 1) {
			switch(currObstacle) {
			case 0:
				obstacleSetter[1].stageTwo(obstacleSetter[0].x + obstacleSetter[0].length_stageOne, obSetterY);
				currObstacle = 1;
				currLength = obstacleSetter[1].length_stageTwo;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 1:
				obstacleSetter[2].stageThree(obstacleSetter[1].x + obstacleSetter[1].length_stageTwo, obSetterY);
				currObstacle = 2;
				currLength = obstacleSetter[2].length_stageThree;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 2:
				obstacleSetter[3].stageFour(obstacleSetter[2].x + obstacleSetter[2].length_stageThree, obSetterY);
				currObstacle = 3;
				currLength = obstacleSetter[3].length_stageFour;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 3:
				obstacleSetter[4].stageFive(obstacleSetter[3].x + obstacleSetter[3].length_stageFour, obSetterY);
				currObstacle = 4;
				currLength = obstacleSetter[4].length_stageFive;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 4:
				obstacleSetter[5].stageSix(obstacleSetter[4].x + obstacleSetter[4].length_stageFive + 3, obSetterY);
				currObstacle = 5;
				currLength = obstacleSetter[5].length_stageSix;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 5:
				obstacleSetter[6].stageSeven(obstacleSetter[5].x + obstacleSetter[5].length_stageSix, obSetterY);
				currObstacle = 6;
				currLength = obstacleSetter[6].length_stageSeven;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 6:
				obstacleSetter[7].stageEight(obstacleSetter[6].x + obstacleSetter[6].length_stageSeven, obSetterY);
				currObstacle = 7;
				currLength = obstacleSetter[7].length_stageEight;
				wheelSpeed = wheelSpeed - 0.5f;
				break;

			case 7:
				obstacleSetter[0].stageOne(obstacleSetter[7].x + obstacleSetter[7].length_stageEight, obSetterY);
				currObstacle = 0;
				currLength = obstacleSetter[0].length_stageOne;
				wheelSpeed = wheelSpeed - 0.5f; 
				break;
			}
		}
	}

	/**
	 * Draws the score text in pixel units through camera2 and keeps the stored best score current.
	 * The score rises by frame time only in active play. Each time its integer part passes the
	 * best, the new best is written and flushed, so storage is written at most once per point
	 * gained.
	 */
	private void drawFontBatch() {
		
		if(showTutorial == false && GameOver.death == false && drawPausedScreen == false)
			f_score = f_score + Gdx.graphics.getDeltaTime();

		currentScoreLayOut.setText(font_score, String.valueOf((int)f_score));
		bestScoreLayout.setText(font_score, String.valueOf(bestScore));

		// Text is placed relative to camera2's position, and its projection comes from the same
		// update at the end of the previous call, so the text stays fixed on screen while camera2
		// follows the world camera.
		batch_font.setProjectionMatrix(camera2.combined);
		batch_font.begin();

		if((int)f_score > bestScore) {
			bestScore = (int)f_score;
			prefs.putInteger("Score", (int)f_score);
			prefs.flush();
		}

		// During play the score sits centred just above the bottom edge, with an extra millimetre
		// of pixels from getPpcY() / 10. On game over both scores wait 1 s for the panel to finish
		// growing, then go at fixed fractions of the panel height; nothing is drawn while paused.
		if(drawGameOverScreen == false && drawPausedScreen == false)
			font_score.draw(batch_font, currentScoreLayOut, camera2.position.x - (currentScoreLayOut.width/2), camera2.position.y - camera2.viewportHeight/2 + font_score.getCapHeight() + Gdx.graphics.getPpcY()/10);
		
		else if(drawPausedScreen == false) {
			scoreGameOverTime += Gdx.graphics.getDeltaTime();
			if(scoreGameOverTime >= 1.0f) {
				font_score.draw(batch_font, currentScoreLayOut, camera2.position.x - (currentScoreLayOut.width/2), camera2.position.y - camera2.viewportHeight/2 + (camera2.viewportHeight * 0.95f * 0.61624205f));
				font_score.draw(batch_font, bestScoreLayout, camera2.position.x - (bestScoreLayout.width/2), camera2.position.y - camera2.viewportHeight/2 + (camera2.viewportHeight * 0.95f * 0.38f));
			}
		}

		batch_font.end();
		camera2.position.set(camera.position.x, camera.position.y, 0);
		camera2.update();
	}

	/**
	 * Draws the world through the world camera, back to front: backgrounds, obstacles, effects,
	 * wheel, line balls, prompt art, then the game over or pause overlay. Along the way it pushes
	 * the wheel forward, runs the death checks, recycles background tiles and starts the game over
	 * overlay.
	 */
	private void drawBatch() {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();

		//moves the wheel forward and keeps the sensors under it
		if(f_runTime > 2.5f && GameOver.death == false && drawPausedScreen == false && showTutorial == false) {
			// Forward push of 0.018 m per frame from 2.5 s of play, about 1.08 m/s at 60 frames a
			// second, on top of the wheel's own rolling.
			bodyWheel.setTransform(bodyWheel.getPosition().x += 0.018f, bodyWheel.getPosition().y, bodyWheel.getAngle());
			bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x, bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f), 0);
			bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
			bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
			bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);
			bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - 0.707107f * (radWheel + sensorRad + 0.001f), bodyWheel.getPosition().y - 0.707107f *(radWheel + sensorRad + 0.001f)), 0);
		}

		sptBG1.draw(batch);
		sptBG2.draw(batch);
		sptBG3.draw(batch);
		obj_gameOver.checkForDeath(bodyWheel);
		
		for(int i = 0; i < obstacleSetter.length; i++) {
			obstacleSetter[i].drawAllObstacles(batch);
			obstacleSetter[i].destroyAllExitedBodies();
		}

		setBackgroundTexture();
		
		pe_speeding.draw(batch, Gdx.graphics.getDeltaTime());

		// The wheel trail follows the sprite's corner and restarts whenever it finishes, so it
		// runs continuously.
		pe_Wheel.setPosition(sptWheel.getX(), sptWheel.getY());
		pe_Wheel.draw(batch, Gdx.graphics.getDeltaTime());

		if(pe_Wheel.isComplete())
			pe_Wheel.reset();
		
		if(GameOver.death) {
			pe_WheelDeath.setPosition(bodyWheel.getPosition().x, bodyWheel.getPosition().y);
			pe_WheelDeath.draw(batch, Gdx.graphics.getDeltaTime());
		}

		// With no drag in progress, the line effect waits at x = -100, left of where play begins.
		if(touchDragged == false)
			pe_LB.setPosition(-100, 0);

		// The 1.05 m sprite's corner sits 0.55 m left of and below the body centre, and its
		// rotation follows the body angle converted to degrees.
		sptWheel.setPosition(bodyWheel.getPosition().x - radWheel - 0.05f, bodyWheel.getPosition().y - radWheel - 0.05f);
		sptWheel.setRotation((float)Math.toDegrees(bodyWheel.getAngle()));
		sptWheel.draw(batch);
		
		//draw the line balls
		for(int i = 0; i < n_LB4; i++) {
			// Same single loop as in initWorld, running to the longest layer; each ball is drawn
			// 0.54 m square, centred on its stored point.
			if(i < n_LB1)
				batch.draw(imgLB, v2LB1[i].x - dimImgLB/2, v2LB1[i].y - dimImgLB/2, dimImgLB, dimImgLB);

			if(i < n_LB2)
				batch.draw(imgLB, v2LB2[i].x - dimImgLB/2, v2LB2[i].y - dimImgLB/2, dimImgLB, dimImgLB);

			if(i < n_LB3)
				batch.draw(imgLB, v2LB3[i].x - dimImgLB/2, v2LB3[i].y - dimImgLB/2, dimImgLB, dimImgLB);

			batch.draw(imgLB, v2LB4[i].x - dimImgLB/2, v2LB4[i].y - dimImgLB/2, dimImgLB, dimImgLB);
		}

		pe_LB.draw(batch, Gdx.graphics.getDeltaTime());
	
		//check for death
		if(obj_gameOver.gameOver(batch) == true)
			deathOccured = true;
		
		//draw items according to tutorial
		drawTutorialArt();
		
		// The panel is 95% of the view height and 0.83864 times as wide; a 15 m view gives 14.25
		// by 11.95 m.
		gameOverScreenHeight = camera.viewportHeight * 0.95f;
		gameOverScreenWidth = 0.83864f * gameOverScreenHeight;

		// The flag is consumed here, so the overlay is set up once. Input switches to the game
		// over stage alone, the panel grows from 0.1 m to full size over 1 s while the dimmer
		// fades in, and Retry and Quit fade in over 0.1 s after that, matching the 1 s wait
		// drawFontBatch uses for the scores. ActorAccessor is registered so the buttons' alpha can
		// be tweened.
		if(GameOver.gameOverScreenIsSet == true) {
			GameOver.gameOverScreenIsSet = false;
			spt_gameOverScreen = sptSetter.setSprite(DrawRun.texture_gameOverScreen, camera.position.x - (gameOverScreenWidth/2), camera.position.y - (gameOverScreenHeight/2), 0.1f, 0.1f);

			spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer, (camera.position.x- camera.viewportWidth/2), (camera.position.y- camera.viewportHeight/2), camera.viewportWidth, camera.viewportHeight);
			spt_dimmer.setAlpha(0);

			drawGameOverScreen = true;

			inputMultiplexer.addProcessor(processorThree);
			inputMultiplexer.removeProcessor(playStage);
			inputMultiplexer.removeProcessor(pauseButtonStage);
			Gdx.input.setInputProcessor(inputMultiplexer);

			Tween.registerAccessor(Actor.class, new ActorAccessor());
			Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 1).target(1).start(tweenManager);
			Tween.to(spt_gameOverScreen, SpriteAccessor.HEIGHT, 1).target(gameOverScreenHeight).start(tweenManager);
			Tween.to(spt_gameOverScreen, SpriteAccessor.WIDTH, 1).target(gameOverScreenWidth).start(tweenManager);

			Tween.to(buttonRetry, ActorAccessor.ALPHA, 0.1f).delay(1.0f).target(1).start(tweenManager);
			Tween.to(buttonQuit, ActorAccessor.ALPHA, 0.1f).delay(1.0f).target(1).start(tweenManager);
		}

		// Both overlays are re-centred on the camera every frame, so they stay in view and grow
		// from the middle while their size tweens run.
		if(drawGameOverScreen) {
			spt_dimmer.setPosition(camera.position.x - camera.viewportWidth/2, camera.position.y - camera.viewportHeight/2);
			spt_dimmer.draw(batch);
			spt_gameOverScreen.setPosition(camera.position.x - spt_gameOverScreen.getWidth()/2, camera.position.y - spt_gameOverScreen.getHeight()/2);
			spt_gameOverScreen.draw(batch);
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
		
		if(drawPausedScreen) {
			spt_pausedScreen.setPosition(camera.position.x - spt_pausedScreen.getWidth()/2, camera.position.y - spt_pausedScreen.getHeight()/2);
			spt_dimmer.setPosition(camera.position.x - camera.viewportWidth/2, camera.position.y - camera.viewportHeight/2);
			spt_dimmer.draw(batch);

			spt_pausedScreen.draw(batch);
			tweenManager.update(Gdx.graphics.getDeltaTime());
		}
		batch.end();
	}

	/**
	 * Angular velocity set on the wheel every frame, in rad/s; negative is clockwise in Box2D,
	 * which rolls the wheel toward +x. rearrangeObstacles makes it 0.5 more negative for each new
	 * segment.
	 */
	float wheelSpeed = -13;

	/**
	 * Each frame handles the speed button, moves the camera, sets the wheel's spin, extends the
	 * obstacles, draws the world and the score, then steps physics and draws whichever button
	 * stages apply. Physics steps after drawing, so each frame shows the state left by the
	 * previous step.
	 */
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// The speed boost works only from step 2 on and not while paused: 0.07 m extra per frame
		// plus the sensor update.
		if(buttonSpeed.isPressed() && !GameOver.death && !showTutorial && !drawPausedScreen) {
			if(tutorialCount > 1) {
				bodyWheel.setAngularVelocity(bodyWheel.getAngularVelocity() * 1.5f);
				bodyWheel.setTransform(new Vector2(bodyWheel.getPosition().x += 0.07f, bodyWheel.getPosition().y), bodyWheel.getAngle());
				bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x, bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f), 0);
				bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - (radWheel + sensorRad + 0.001f) * 0.5f, bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
				bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + (radWheel + sensorRad + 0.001f) * 0.5f, bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * ((float)Math.sqrt(3)/2)), 0);
				bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + (radWheel + sensorRad + 0.001f) * 0.707107f, bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * 0.707107f), 0);
				bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - (radWheel + sensorRad + 0.001f) * 0.707107f, bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * 0.707107f), 0);

				pe_speeding.setPosition(sptWheel.getX() + radWheel/2, sptWheel.getY() + radWheel/2);
				if(pe_speeding.isComplete())
					pe_speeding.reset();
			}
		}

		else if(buttonSpeed.isPressed() && !GameOver.death && showTutorial && tutorialCount == 3) {
			// During the step 3 prompt the speed button ends the prompt instead: it nudges the
			// wheel 0.08 m, moves on to step 4 and restores the pause button.
			bodyWheel.setTransform(new Vector2(bodyWheel.getPosition().x += 0.08, bodyWheel.getPosition().y), bodyWheel.getAngle());
			tutorialCount = 4;
			showTutorial = false;
			inputMultiplexer.addProcessor(pauseButtonStage);
		}

		if(!GameOver.death && !showTutorial && !drawPausedScreen)
			cameraAdjustment();

		// Full spin from 1.5 s of play, except from 7 m before to 1 m after secondTutorialX, where
		// half speed slows the wheel around the step 2 trigger; with secondTutorialX = 50 that
		// covers x from 43 to 51. Before 1.5 s the spin is also halved.
		if(f_runTime > 1.5f && (bodyWheel.getPosition().x < secondTutorialX - 7 || bodyWheel.getPosition().x > secondTutorialX + 1))
			bodyWheel.setAngularVelocity(wheelSpeed);
		else
			bodyWheel.setAngularVelocity(wheelSpeed * 0.5f);

		// Runs before drawBatch, so a newly built segment is drawn in the same frame.
		rearrangeObstacles();
		drawBatch();
		drawFontBatch();
		
		// Physics begins after 1.85 s and halts on death, during prompts and while paused,
		// stepping by frame time with 6 velocity and 2 position iterations.
		if(f_runTime > 1.85f && !GameOver.death && !showTutorial && !drawPausedScreen)
			world.step(Gdx.graphics.getDeltaTime(), 6, 2);
		
		// Run time stops during prompts and pause but keeps counting after death; f_resumeTime
		// counts every frame for the Resume delay.
		if(showTutorial == false && drawPausedScreen == false)
			f_runTime += Gdx.graphics.getDeltaTime();

		f_resumeTime += Gdx.graphics.getDeltaTime();

		// Stages draw after both batches, so buttons appear above everything. The move buttons
		// stay usable during prompts, which is how prompts are answered, while the pause button is
		// hidden then.
		if(drawPausedScreen) {
			pausedStage.draw();
			pausedStage.act(delta);
		}

		if(!GameOver.death && !drawGameOverScreen && !drawPausedScreen) {
			playStage.draw();
			playStage.act(delta);
		}
		
		if(!GameOver.death && !drawGameOverScreen && !drawPausedScreen && !showTutorial) {
			pauseButtonStage.draw();
			pauseButtonStage.act(delta);
		}

		// The game over stage draws as soon as death is flagged, but its buttons stay transparent
		// until the fade started in drawBatch.
		if(GameOver.death) {
			gameOverStage.act(delta);
			gameOverStage.draw();
		}
	}
	@Override
	public void resize(int width, int height) {
		// The world camera keeps WORLD_WIDTH by WORLD_WIDTH / aspectRatio, as GamePlay's does.
		// During the opening zoom, cameraAdjustment overwrites these viewport values every frame.
		// camera2 uses pixel units for the score font.
		camera.viewportWidth = WORLD_WIDTH;
		camera.viewportHeight = WORLD_WIDTH / aspectRatio;
		camera.update();
		
		camera2.viewportWidth = width;
		camera2.viewportHeight = height;
		camera2.update();
	}
	@Override
	public void pause() {
	}
	@Override
	public void resume() {
	}
	/**
	 * Frees what this screen created. Textures held in DrawRun's static fields, used by most
	 * buttons and all prompt art, are left alone, while the pause button's two textures, loaded
	 * here, are freed through its style.
	 */
	@Override
	public void dispose() {
		playStage.dispose();
		batch.dispose();
		world.dispose();

		backgroundTexture.dispose();
		sptWheel.getTexture().dispose();
		sptBG1.getTexture().dispose();
		sptBG2.getTexture().dispose();
		imgLB.dispose();
		batch_font.dispose();
		font_score.dispose();
		debugRenderer.dispose();
		pauseButtonStage.dispose();
		gameOverStage.dispose();
		pausedStage.dispose();
		pe_LB.dispose();
		pe_Wheel.dispose();
		pe_WheelDeath.dispose();
		pe_speeding.dispose();
		((SpriteDrawable) buttonPause.getStyle().imageUp).getSprite().getTexture().dispose();
		((SpriteDrawable) buttonPause.getStyle().imageDown).getSprite().getTexture().dispose();

	}

	/**
	 * Game.setScreen calls hide on the outgoing screen, so every button that switches screens
	 * disposes this one.
	 */
	@Override
	public void hide() {
		dispose();
	}
}
