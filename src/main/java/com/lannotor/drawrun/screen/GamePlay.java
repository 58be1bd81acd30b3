/*
 * Runs one play session of a side-scroller on a Box2D world. A dynamic wheel spins at a set
 * angular velocity and is nudged right each frame, finger drags lay static circle bodies as a
 * track, and obstacle stages are built ahead of a camera that chases the wheel. show() builds the
 * world, sprites, buttons, stages and input chain. render() then runs each frame: speed button,
 * camera, spin, obstacles, drawing, score, physics step, timers, UI stages. Pause and game-over
 * overlays animate through a TweenManager that advances only while one is drawn. Static flags
 * shared with other classes outlive this object, so each exit button resets them.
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

/**
 * Most state is per instance, but the public static fields belong to the class, so a new GamePlay
 * made by Retry or Restart starts with whatever the old one left. createWorldBodies resets
 * numContacts and wheelAndBallContact, and the leaving buttons reset them again before switching
 * screens.
 */
public class GamePlay implements Screen {

    // Camera Setup, calculate the ratio for the camera width and height
    public static float aspectRatio = (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
    /**
     * World units: the camera shows 15 units vertically once fully zoomed out. Both constants are
     * computed once, when the class is loaded, from the screen size at that moment.
     */
    static final float WORLD_HEIGHT = 15;
    /**
     * Width keeps the screen's shape: on a 1920 by 1080 screen it is 15 * 1920 / 1080 = 26.67
     * units. Dividing it by aspectRatio, as the code does for heights, gives back 15.
     */
    static final float WORLD_WIDTH = WORLD_HEIGHT * Gdx.graphics.getWidth() / Gdx.graphics.getHeight();
    /**
     * Read by the jump button, which only works while this is at least 1; it is written outside
     * this class, and reset to 0 here when a session starts or is left.
     */
    public static int numContacts = 0;
    public static boolean barRestore = false;
    private static Body bodyWheel;
    /**
     * Radius of the wheel's physics circle; the sprite is drawn 2.1 times this wide (1.05 units)
     * and the foot sensors sit just outside it.
     */
    public static float radWheel = 0.5f;
    public static Sprite sptWheel;
    /**
     * When true the wheel falls with half gravity instead of 0.86; cameraAdjustment applies the
     * scale each frame while play is running.
     */
    public static boolean wheelAndBallContact = false;
    public static float adHeight = 0;
    /**
     * Starting camera centre. The camera's y stays at f_posCamY for the whole run, and unused line
     * balls are parked 30 units below it, far outside the view.
     */
    private float f_posCamX = -4, f_posCamY = 0;
    /**
     * Holds the last line-ball fixture created; each createFixture call overwrites it.
     */
    Fixture fixtureLB;
    boolean b_touchedUp = false;
    /**
     * f_runTime counts seconds of unpaused play and gates the opening sequence: spin from 1.5 s,
     * physics from 1.85 s, drawing from 2.1 s, forward push from 2.5 s, jump and camera chase from
     * 4 s. f_camSpeed is the camera's base step per frame; the zoom values start at 55% of the
     * full view.
     */
    private float f_runTime = 0, f_camSpeed = 0.085f, f_radLB = 0.17f, f_camWidthZoom = WORLD_WIDTH * 0.55f,
            f_camHeightZoom = WORLD_WIDTH / aspectRatio * 0.55f;
    /**
     * Sizes of the four line-ball pools: 41, 40, 80 and 160 bodies, 321 in all. Each accepted drag
     * event writes 1, 1, 2 and 4 of them, eight points spread along the segment from the previous
     * touch to the current one.
     */
    private int n_oneCount = 0, n_LB1 = 41, n_LB2 = n_LB1 - 1, n_LB3 = n_LB2 * 2, n_LB4 = n_LB3 * 2;
    /**
     * Ring-buffer write positions into the four pools; the drag handler wraps each to 0, so once a
     * pool is full its oldest balls are reused.
     */
    private int n_countLB1, n_countLB2, n_countLB3, n_countLB4 = 0;
    private InputMultiplexer inputMultiplexer;
    /**
     * camera works in world units for the game; camera2 uses pixel-sized viewports for the score
     * text and is moved to camera's position after each text pass.
     */
    private OrthographicCamera camera, camera2;
    private SpriteBatch batch, batch_font;
    private World world;
    private Texture texture;
    private Texture backgroundTexture;
    private Box2DDebugRenderer debugRenderer;
    // Define bodies
    private Body[] bodyLB1 = new Body[n_LB1];
    private Body[] bodyLB2 = new Body[n_LB2];
    private Body[] bodyLB3 = new Body[n_LB3];
    private Body[] bodyLB4 = new Body[n_LB4];
    /**
     * Drawing positions for the line balls, kept beside the bodies: drawBatch draws the ball
     * images from these vectors, so each body move must also write the matching entry.
     */
    private Vector2[] v2LB1 = new Vector2[n_LB1];
    private Vector2[] v2LB2 = new Vector2[n_LB2];
    private Vector2[] v2LB3 = new Vector2[n_LB3];
    private Vector2[] v2LB4 = new Vector2[n_LB4];
    /**
     * Drawn size of a line ball image: 0.17 * 2 + 0.2 = 0.54 units, wider than the 0.34-unit
     * physics circle.
     */
    float dimImgLB = f_radLB * 2 + 0.2f;
    // PLATFORM SETTINGS
    private Sprite platformBreakableSprite1, platformBreakableSprite2;
    private Texture wheelTexture;
    /**
     * Five small sensor circles hugging the lower half of the wheel, tagged "foot"; they are moved
     * with setTransform each time the wheel is moved.
     */
    private Body[] bodySensor;
    private CircleShape shapeWheel;
    private BodyDef bodyDef, sensorBodyDef;
    private BodyDef obstacleDef;
    private FixtureDef fixtureDef;
    private Fixture fixtureWheel;
    float sensorRad;
    private ParticleEffect pe_LB, pe_Wheel, pe_WheelDeath, pe_speeding;
    /**
     * Angular velocity forced on the wheel every frame after 1.5 s, in radians per second;
     * negative is clockwise in Box2D, which rolls the wheel toward +x. It grows more negative by
     * 0.5 with each new obstacle stage, so -13 becomes -17 after eight stages.
     */
    float wheelSpeed = -13;
    private SpriteSetter sptSetter;
    private Texture imgLB;
    /**
     * Index into obstacleSetter of the stage the camera is crossing, and that stage's length;
     * rearrangeObstacles uses both to decide when to build the next one.
     */
    int currObstacle     = 0;
    float currLength     = 0;
    private BitmapFont font_score;
    /**
     * Score in seconds survived; shown and saved as its integer part.
     */
    float f_score        = 0;
    GlyphLayout currentScoreLayOut = new GlyphLayout();
    GlyphLayout bestScoreLayout    = new GlyphLayout();
    private GameOver obj_gameOver;
    float camRightSide;
    /**
     * One setter per stage, eight in a cycle; after stage eight the slot for stage one is built
     * again further right.
     */
    private ObstacleSetter[] obstacleSetter = new ObstacleSetter[8];
    /**
     * True between a drag and the next touch-up; while false, drawBatch parks the line particle
     * effect off screen.
     */
    private boolean touchDragged;
    // Creates float and longs for keeping track of touch events
    private int touchDownCount = 0;
    // BOOLEANS TO TOGGLE PROPERTIES AND SCREENS
    private boolean resumeScreenIsSet = false;
    private boolean positionSet = false;
    /**
     * Overlay flags. drawGameOverScreen is set once the game-over panel is created;
     * drawPausedScreen freezes the score, the camera, the physics step and f_runTime until Resume
     * clears it.
     */
    boolean drawGameOverScreen = false;
    boolean drawPausedScreen   = false;
    /**
     * Overlay panel size, recomputed every frame in drawBatch as 95% of the viewport height with a
     * 0.83864 width-to-height ratio; the pause listener reads the latest values.
     */
    float gameOverScreenWidth, gameOverScreenHeight, obSetterX, obSetterY;
    private boolean deathOccured = false;
    /**
     * Seconds since the game-over overlay started; the final and best scores appear only after one
     * second.
     */
    private float scoreGameOverTime = 0;
    // Buttons
    private ImageButton buttonErase, buttonPause, buttonQuit, buttonMainMenu, buttonJump,
            buttonRetry, buttonResume, buttonSpeed, buttonRestart, buttonTutorial;
    private Texture buttonImage;
    /**
     * Side of the square jump, speed and erase buttons: 14.5% of the screen width in pixels.
     */
    private float f_moveButtonSize;
    /**
     * playStage holds the move buttons, pauseButtonStage the back button, gameOverStage Retry and
     * Quit, pausedStage the four pause-menu buttons; which of them get input depends on what is in
     * inputMultiplexer at the time.
     */
    private Stage pauseButtonStage, playStage, gameOverStage, pausedStage;
    /**
     * Aliases for the stages, used when stages are added to and removed from the multiplexer.
     */
    InputProcessor processorTwo;
    InputProcessor processorThree;
    InputProcessor processorFour;
    // TWEEN
    private TweenManager tweenManager;
    // Sprite Objects
    private Sprite spt_dimmer, spt_gameOverScreen, spt_pausedScreen;
    // Background
    public static Sprite sptBG1, sptBG2, sptBG3;
    /**
     * Best score as loaded from preferences and raised during play; drawFontBatch saves it
     * whenever the current score passes it.
     */
    private int bestScore    = 0;
    Preferences prefs;
    /**
     * Seconds since the pause button was last accepted; it keeps running while paused so Resume
     * can wait out the opening animation.
     */
    float f_resumeTime = 0;
    /**
     * Which background tile moves next in setBackgroundTexture: 1, 2 or 3, in that order, round
     * and round.
     */
    int current_BG_Num = 1;

    @Override
    public void show() {
        // Order matters: createWorldBodies makes the camera and world that initWorld's sprites and
        // obstacleSets rely on, the buttons must exist before setStage adds them, and
        // setInputProcessors needs the stages. The particles come last because they start at the
        // wheel sprite made in initWorld.
        createWorldBodies();
        initWorld();
        initTouchControlButtons();
        // INITIALIZE TWEEN
        tweenManager = new TweenManager();
        // Only the Sprite accessor is registered here; the Actor accessor for fading buttons is
        // registered when the game-over overlay is built.
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        // height of the ad banner
        adHeight = DrawRun.adHieght;
        CollisionDetection cdObject = new CollisionDetection();
        // Contact callbacks come from CollisionDetection, which shares state with this screen
        // through static fields such as numContacts and wheelAndBallContact.
        world.setContactListener(cdObject);
        setStage();
        setInputProcessors();
        // particle effects
        pe_LB = new ParticleEffect();
        pe_Wheel = new ParticleEffect();
        pe_WheelDeath = new ParticleEffect();
        pe_speeding = new ParticleEffect();
        // getInteger gives 0 when the key is missing, and a stored 0 is replaced by 4; bestScore
        // itself keeps the value that was read.
        prefs = Gdx.app.getPreferences("HighScore Preferences");
        bestScore = prefs.getInteger("Score");
        if(bestScore == 0){
            prefs.putInteger("Score", 4);
            prefs.flush();
        }
        // Trail, speed, wheel and death effects are loaded once; the speed trail starts at (0,
        // -30), below the view, until the speed button is held.
        setParticles(pe_LB, "Particle.party", sptWheel.getX(), sptWheel.getY());
        setParticles(pe_speeding, "Particle Effects/pe_speeding2.party", 0, -30);
        setParticles(pe_Wheel, "Ball_Particle.party", sptWheel.getX(), sptWheel.getY());
        setParticles(pe_WheelDeath, "Particle Effects/pe_wheelDeath.party", sptWheel.getX(), sptWheel.getY());
    }

    /**
     * Loads an effect with images from the internal root, places its first emitter, then shrinks
     * that emitter's particle size and speed by 0.02 to fit the world's unit scale before starting
     * it.
     */
    private void setParticles(ParticleEffect particle, String filename, float positionX, float positionY){
        particle.load(Gdx.files.internal(filename), Gdx.files.internal(""));
        particle.getEmitters().first().setPosition(positionX, positionY);
        float pScale = 0.02f, scaling = 0;
        // Each one-argument setHigh or setLow sets both ends of that range, so a range collapses
        // to its old maximum times 0.02: a high range of 20 to 50 becomes exactly 1.0. Only
        // emitter 0 is scaled.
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
     * Creates the drawing objects: two batches, the score font, the wheel sprite, the line-ball
     * image, the parked ball positions and three background tiles laid side by side.
     */
    private void initWorld() {
        batch = new SpriteBatch();   // spritebatch for cam 1
        batch_font = new SpriteBatch();
        font_score = new BitmapFont(Gdx.files.internal("font/scorefont.fnt"));
        obj_gameOver = new GameOver();
        sptWheel = new Sprite(new Texture(Gdx.files.internal("WheelSkin2.png")));
        // The sprite is 1.05 units across, 5% wider than the 1.0-unit circle; drawBatch offsets it
        // by radWheel + 0.05 when placing it.
        sptWheel.setSize(radWheel * 2.1f, radWheel * 2.1f);  // set the original scale of the wheel image so that it won't have to be created each time
        sptWheel.setOriginCenter();
        imgLB = new Texture(Gdx.files.internal("LineBall2.png"));
        // One loop up to the largest pool (160) fills all four arrays; the guards stop writing at
        // 41, 40 and 80. Every ball starts at (-34, -30), out of view.
        for (int i = 0; i < n_LB4; i++) {
            if (i < n_LB1) {
                v2LB1[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
            }
            if (i < n_LB2) {
                v2LB2[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
            }
            if (i < n_LB3) {
                v2LB3[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
            }
            v2LB4[i] = new Vector2(f_posCamX - 30, f_posCamY - 30);
        }
        // setting the background sprite
        backgroundTexture = new Texture(Gdx.files.internal("Image Assets/Hexagonal Pattern Background.png"));
        // Each tile is exactly as tall as the full view and keeps the texture's shape: a 2:1
        // texture gives tiles 30 units wide.
        float backgroundAR = (float) backgroundTexture.getWidth() / (float) backgroundTexture.getHeight();
        float backgroundHeight = WORLD_HEIGHT;
        float backgroundWidth  = backgroundHeight * backgroundAR;
        sptSetter = new SpriteSetter();
        // The first tile starts at the bottom-left corner of the starting view, (-4 - W/2, -7.5);
        // the other two are butted to its right, giving the leapfrog in setBackgroundTexture three
        // widths to work with.
        sptBG1 = sptSetter.setSprite(backgroundTexture, f_posCamX - WORLD_WIDTH / 2, f_posCamY - WORLD_HEIGHT / 2,
                backgroundWidth, backgroundHeight);
        sptBG2 = sptSetter.setSprite(backgroundTexture, sptBG1.getX() + backgroundWidth, sptBG1.getY(),
                backgroundWidth, backgroundHeight);
        sptBG3 = sptSetter.setSprite(backgroundTexture, sptBG2.getX() + backgroundWidth, sptBG2.getY(),
                backgroundWidth, backgroundHeight);
    }

    /**
     * Builds the physics world: the line-ball pools, the wheel, its foot sensors and the first
     * obstacle stage, and places the two cameras at the start position.
     */
    private void createWorldBodies() {
        // The static counters are reset first, since they may still hold values from a previous
        // session.
        numContacts = 0;
        wheelAndBallContact = false;
        // Create our world, defining the gravity in the process
        world = new World(new Vector2(0, -16.81f), true);
        // used to render the physics objects to the screen
        debugRenderer = new Box2DDebugRenderer();
        // create the camera to look into the world, using our defined variables
        camera = new OrthographicCamera();
        // The viewport size is not set here; resize, called after show, and the opening zoom in
        // cameraAdjustment set it.
        camera.position.set(f_posCamX, f_posCamY, 0);
        // create a second camera used for the score font
        camera2 = new OrthographicCamera();
        // Set the position to default, which is the center of the camera
        camera2.position.set(camera.position.x, camera.position.y, 0);
        // One BodyDef and one FixtureDef are reused for every body below, so each section sets the
        // fields it needs before calling createBody or createFixture.
        bodyDef = new BodyDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        bodyDef.position.set(f_posCamX - WORLD_WIDTH / 2 - 0.25f, f_posCamY - WORLD_WIDTH / aspectRatio / 2 - 3.5f);
        // Setup the default properties
        fixtureDef = new FixtureDef();
        fixtureDef.restitution = 0.0f;
        fixtureDef.friction    = 0.9f;
        fixtureDef.density     = 1f;
        // set the variables for the Bodyset for the upcoming levels
        BodySet.world = world;
        // BodySet receives the world, width and camera through static fields, so the obstacle code
        // builds into this session's world.
        BodySet.WORLD_WIDTH = WORLD_WIDTH;
        BodySet.camera = camera;
        // LINE BALL
        shapeWheel = new CircleShape();
        shapeWheel.setRadius(f_radLB);
        fixtureDef.shape = shapeWheel;
        fixtureDef.friction = 1f;
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // All 321 line balls are static circles of radius 0.17 with friction 1, spaced 0.34 apart
        // at y = -30. Static bodies do not collide with one another, so the four pools can overlap
        // freely; the drag handler later moves them with setTransform.
        for (int i = 0; i < n_LB4; i++) {
            bodyDef.position.set(i * f_radLB * 2, f_posCamY - 30);
            if (i < n_LB1) {
                bodyLB1[i] = world.createBody(bodyDef);
                bodyLB1[i].setUserData("lineBalls");
                fixtureLB = bodyLB1[i].createFixture(fixtureDef);
            }
            if (i < n_LB2) {
                bodyLB2[i] = world.createBody(bodyDef);
                bodyLB2[i].setUserData("lineBalls");
                fixtureLB = bodyLB2[i].createFixture(fixtureDef);
            }
            if (i < n_LB3) {
                bodyLB3[i] = world.createBody(bodyDef);
                bodyLB3[i].setUserData("lineBalls");
                fixtureLB = bodyLB3[i].createFixture(fixtureDef);
            }
            bodyLB4[i] = world.createBody(bodyDef);
            bodyLB4[i].setUserData("lineBalls");
            fixtureLB = bodyLB4[i].createFixture(fixtureDef);
        }
        // The wheel is dynamic and starts above the left edge of the view: x = -4 - W/2 - 0.25 +
        // 4, y = 0 - 7.5 - 4.5 + 12 = 0 when the view is 15 tall; on a 26.67-wide screen x is
        // -13.58.
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(f_posCamX - WORLD_WIDTH / 2 - 0.25f + 4.0f, f_posCamY - WORLD_WIDTH / aspectRatio / 2 - 4.5f + 12);
        // Create the shape definition and add to the fixture
        shapeWheel.setRadius(radWheel);
        // Box2D copies the shape into each fixture at createFixture, so changing the radius to 0.5
        // leaves the line balls at 0.17.
        fixtureDef.shape = shapeWheel;
        fixtureDef.friction = 0.93f;       // friction for the body
        // This bouncy fixture only lasts for the opening drop; cameraAdjustment replaces it with a
        // non-bouncy one when the chase starts.
        fixtureDef.density = 0.9f;
        fixtureDef.restitution = 0.65f;    // makes it bouncy
        // Create the body to attach the fixture to
        bodyWheel = world.createBody(bodyDef);
        fixtureWheel = bodyWheel.createFixture(fixtureDef);   // creates the wheel fixture from fixtureDef
        bodyWheel.setUserData("bodyWheel");
        // Sleep is turned off so the wheel keeps responding while its velocity and transform are
        // set directly every frame.
        bodyWheel.setSleepingAllowed(false);
        // Restitution and type are put back so the shared defs are neutral for later use.
        fixtureDef.restitution = 0;
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // SENSORS FOR THE WHEEL, small circles placed just below the wheel
        fixtureDef.isSensor = false;
        // Sensors use their own def, so isSensor never leaks into the shared fixtureDef.
        sensorRad = 0.03f;
        CircleShape sensorShape = new CircleShape();
        sensorShape.setRadius(sensorRad);
        FixtureDef sensorFixtureDef = new FixtureDef();
        sensorFixtureDef.shape = sensorShape;
        sensorFixtureDef.isSensor = true;
        sensorBodyDef = new BodyDef();
        // Sensors are dynamic so Box2D reports their overlaps with static bodies such as the line
        // balls; two static bodies never produce contacts. Their positions come only from
        // setTransform.
        sensorBodyDef.type = BodyDef.BodyType.DynamicBody;
        bodySensor = new Body[5];  // sensor array for the collision detections
        // sets the sensors
        for(int i = 0; i < bodySensor.length;  i++){
            bodySensor[i] = world.createBody(sensorBodyDef);
            Fixture fSensor = bodySensor[i].createFixture(sensorFixtureDef);
            fSensor.setUserData("foot");
        }
        // The shape can be disposed right away because each fixture holds its own copy.
        sensorShape.dispose();
        // Each sensor sits d = 0.5 + 0.03 + 0.001 = 0.531 from the wheel centre, just clear of its
        // surface: sensor 0 straight below, sensors 1 and 2 at 30 degrees either side of straight
        // down (offsets +-0.2655, -0.4599), sensors 3 and 4 at 45 degrees (offsets +-0.3755,
        // -0.3755).
        bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x,
                        bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f),
                0);
        // sin and cos of 45 and 60 degrees
        float sin60 = (float) (Math.sqrt(3) / 2);
        float sin45 = 0.707107f;
        bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f),
                        bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                0);
        bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f),
                        bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                0);
        bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + (radWheel + sensorRad + 0.001f) * sin45,
                        bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                0);
        bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - (radWheel + sensorRad + 0.001f) * sin45,
                        bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                0);
        // obstacleSets reads camera.position, so it must run after the camera is placed.
        obstacleDef = new BodyDef();
        obstacleSets();
    }

    // creates an image button from an up and a down texture
    private ImageButton setButtonImage(Texture ImgButtonUp, Texture ImgButtonDown, float x, float y, float width, float height) {
        // Both states are sprites sized to the button, so the button takes that size; positions
        // and sizes are in stage units, which for a default Stage are screen pixels.
        Sprite buttonSptUp = new Sprite(ImgButtonUp);
        buttonSptUp.setSize(width, height);
        Sprite buttonSptDown = new Sprite(ImgButtonDown);
        buttonSptDown.setSize(width, height);
        ImageButton imageButton = new ImageButton(new SpriteDrawable(buttonSptUp), new SpriteDrawable(buttonSptDown));
        imageButton.setPosition(x, y);
        return imageButton;
    }

    private void initTouchControlButtons() {
        float f_backButtonWidth, f_backButtonHeight;
        // Draw the back button in the right corner.
        f_backButtonWidth = Gdx.graphics.getWidth() / 10;
        // Back button: a tenth of the screen width (integer division, so 1085 pixels gives 108)
        // and 0.566 times that high, in the top-right corner 2.5 heights below the top.
        f_backButtonHeight = f_backButtonWidth * 0.566f;
        f_moveButtonSize = Gdx.graphics.getWidth() * 0.145f;
        // draw button images
        buttonPause = setButtonImage(new Texture("ui/button.back.up.png"),
                new Texture("ui/button.back.down.png"),
                Gdx.graphics.getWidth() - f_backButtonWidth,
                Gdx.graphics.getHeight() - 2.5f * f_backButtonHeight,
                f_backButtonWidth,
                f_backButtonHeight);
        // Speed sits in the bottom-right corner, jump in the bottom-left, and erase directly above
        // jump.
        buttonSpeed = setButtonImage(DrawRun.texture_buttonSpeedUp,
                DrawRun.texture_buttonSpeedDown,
                Gdx.graphics.getWidth() - f_moveButtonSize,
                0,
                f_moveButtonSize,
                f_moveButtonSize);
        buttonJump = setButtonImage(DrawRun.texture_buttonJumpUp,
                DrawRun.texture_buttonJumpDown,
                0,
                0,
                f_moveButtonSize,
                f_moveButtonSize);
        buttonErase = setButtonImage(DrawRun.texture_buttonEraseUp,
                DrawRun.texture_buttonEraseDown,
                0,
                f_moveButtonSize,
                f_moveButtonSize,
                f_moveButtonSize);
        // GAME OVER Screen and PAUSED Screen Buttons
        // button images will be set relative to the size of the gameOverScreen
        // RETRY BUTTON
        buttonRetry = setButtonImage(DrawRun.texture_retryButtonUp,
                DrawRun.texture_retryButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.10191068f * Gdx.graphics.getHeight() * 0.95f,
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.095010616f * Gdx.graphics.getHeight() * 0.95f,
                Gdx.graphics.getHeight() * 0.95f * 0.15127389f,
                Gdx.graphics.getHeight() * 0.95f * 0.15127389f);
        // Retry, above, is placed inside the overlay panel drawn by drawBatch: panel height 0.95
        // times the screen height, width 0.83864 times that, centred. On 1920 by 1080 the panel is
        // 1026 by 860.4 with its left edge at 529.8, so Retry's x is 529.8 + 0.10191 * 1026 =
        // 634.4 and it is 155.2 pixels square. It then starts fully transparent.
        buttonRetry.setColor(buttonRetry.getColor().r, buttonRetry.getColor().g, buttonRetry.getColor().b, 0);
        // QUIT BUTTON
        buttonQuit = setButtonImage(DrawRun.texture_quitButtonUp,
                DrawRun.texture_quitButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.62658226f * (0.83864f * Gdx.graphics.getHeight() * 0.95f),
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.112526536f * Gdx.graphics.getHeight() * 0.95f,
                Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.2721519f,
                Gdx.graphics.getHeight() * 0.95f * 0.116242036f);
        // Quit also starts invisible; both fade in one second after the game-over overlay appears.
        // The four pause buttons below start visible but are made transparent each time the pause
        // menu opens.
        buttonQuit.setColor(buttonQuit.getColor().r, buttonQuit.getColor().g, buttonQuit.getColor().b, 0);
        // PAUSED SCREEN BUTTONS
        // RESUME BUTTON
        buttonResume = setButtonImage(DrawRun.texture_resumeButtonUp,
                DrawRun.texture_resumeButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.19637166f * Gdx.graphics.getHeight() * 0.95f -
                        0.012323944f * (Gdx.graphics.getHeight() * 0.95f * 0.83864f),
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.49667898f * Gdx.graphics.getHeight() * 0.95f -
                        Gdx.graphics.getHeight() * 0.95f * 0.008118f,
                Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.5422535f,
                Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
        // RESTART BUTTON
        buttonRestart = setButtonImage(DrawRun.texture_restartButtonUp,
                DrawRun.texture_restartButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.159459f * Gdx.graphics.getHeight() * 0.95f -
                        0.009683f * (Gdx.graphics.getHeight() * 0.95f * 0.83864f),
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.3800738f * Gdx.graphics.getHeight() * 0.95f -
                        Gdx.graphics.getHeight() * 0.95f * 0.008118f,
                Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.61003524f,
                Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
        // MAIN MENU BUTTON
        buttonMainMenu = setButtonImage(DrawRun.texture_mainMenuButtonUp,
                DrawRun.texture_mainMenuButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.09301817f * Gdx.graphics.getHeight() * 0.95f -
                        0.012323f * (Gdx.graphics.getHeight() * 0.95f * 0.83864f),
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.2612546f * Gdx.graphics.getHeight() * 0.95f -
                        Gdx.graphics.getHeight() * 0.95f * 0.008856089f,
                Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.8036972f,
                Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
        // TUTORIAL BUTTON
        buttonTutorial = setButtonImage(DrawRun.texture_tutorialButtonUp,
                DrawRun.texture_tutorialButtonDown,
                Gdx.graphics.getWidth() / 2 - 0.83864f * (Gdx.graphics.getHeight() * 0.95f) / 2 +
                        0.1668421f * Gdx.graphics.getHeight() * 0.95f -
                        0.01056338f * (Gdx.graphics.getHeight() * 0.95f * 0.83864f),
                Gdx.graphics.getHeight() / 2 - Gdx.graphics.getHeight() * 0.95f / 2 +
                        0.14317343f * Gdx.graphics.getHeight() * 0.95f -
                        Gdx.graphics.getHeight() * 0.95f * 0.00973783f,
                Gdx.graphics.getHeight() * 0.95f * 0.83864f * 0.64084506f,
                Gdx.graphics.getHeight() * 0.95f * 0.11439114f);
        setButtonListeners();
    }

    private void setButtonListeners() {
        // Add listeners to the buttons that we just created
        buttonPause.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Pause is accepted only while alive, not already paused, and after 1.5 s of play,
                // so the panel sizes read below have already been set by drawBatch.
                if (!GameOver.death && !drawPausedScreen && f_runTime > 1.5f) {
                    f_resumeTime = 0;
                    // create the paused Screen
                    spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer,
                            camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2,
                            camera.viewportWidth, camera.viewportHeight);
                    // The dimmer covers the whole view and fades to opaque over 0.45 s.
                    spt_dimmer.setAlpha(0);
                    // The panel starts 0.1 units square and its width and height grow to the full
                    // panel size over 0.45 s; drawBatch recentres it every frame, so it grows from
                    // the middle of the screen.
                    spt_pausedScreen = sptSetter.setSprite(DrawRun.texture_pausedScreen,
                            camera.position.x - gameOverScreenWidth / 2, camera.position.y - gameOverScreenHeight / 2,
                            0.1f, 0.1f);
                    // SET INPUT PROCESSORS
                    inputMultiplexer.addProcessor(processorFour);
                    // Set alpha for the buttons to make them invisible
                    buttonResume.setColor(buttonResume.getColor().r, buttonResume.getColor().g, buttonResume.getColor().b, 0);
                    // Buttons are made transparent again because an earlier pause left them
                    // opaque; pausedStage was just added to the input chain, after the drawing
                    // processor.
                    buttonRestart.setColor(buttonRestart.getColor().r, buttonRestart.getColor().g, buttonRestart.getColor().b, 0);
                    buttonMainMenu.setColor(buttonMainMenu.getColor().r, buttonMainMenu.getColor().g, buttonMainMenu.getColor().b, 0);
                    buttonTutorial.setColor(buttonTutorial.getColor().r, buttonTutorial.getColor().g, buttonTutorial.getColor().b, 0);
                    // Tween methods for animations
                    Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 0.45f)
                            .target(1).start(tweenManager);
                    Tween.to(spt_pausedScreen, SpriteAccessor.HEIGHT, 0.45f)
                            .target(gameOverScreenHeight).start(tweenManager);
                    Tween.to(spt_pausedScreen, SpriteAccessor.WIDTH, 0.45f)
                            .target(gameOverScreenWidth).start(tweenManager);
                    // Setting the flag stops the score, camera, physics step and run timer; the
                    // tweens still advance because drawBatch updates the manager while the paused
                    // panel is drawn.
                    drawPausedScreen = true;
                    // Tween methods for buttons
                    Tween.to(buttonResume, ActorAccessor.ALPHA, 0.01f)
                            .delay(0.45f)
                            .target(1).start(tweenManager);
                    // The buttons pop in with a 0.01 s fade once the 0.45 s panel animation is
                    // over.
                    Tween.to(buttonRestart, ActorAccessor.ALPHA, 0.01f)
                            .delay(0.45f)
                            .target(1).start(tweenManager);
                    Tween.to(buttonMainMenu, ActorAccessor.ALPHA, 0.01f)
                            .delay(0.45f)
                            .target(1).start(tweenManager);
                    Tween.to(buttonTutorial, ActorAccessor.ALPHA, 0.01f)
                            .delay(0.45f)
                            .target(1).start(tweenManager);
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });

        buttonJump.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Jump needs at least one foot contact and 4 s of play. touchDown fires once per
                // press, so holding gives one push: a force of 475 applied until the next step,
                // roughly 475 / 60 = 7.9 units of impulse at 60 steps a second.
                if (numContacts >= 1 && f_runTime >= 4) {
                    bodyWheel.applyForceToCenter(0, 475, true);
                }
            }
        });

        // Releasing speed sends the trail back below the view; render moves it onto the wheel
        // while the button is pressed.
        buttonSpeed.addListener(new ActorGestureListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // reset the speeding particle effect
                pe_speeding.setPosition(0, -30);
            }
        });

        buttonErase.addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Clears the whole track; the ring counters keep their values, so the next line
                // continues overwriting from there.
                eraseLine();
                // Adds the back button's stage again if it is missing, but only while alive, and
                // only once since contains is checked first.
                if (!GameOver.death && !inputMultiplexer.getProcessors().contains(pauseButtonStage, true)) {
                    inputMultiplexer.addProcessor(pauseButtonStage);
                }
            }
        });

        buttonResume.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // Resume is ignored until 0.6 s after pausing, past the 0.45 s panel and button
                // animation. It clears the flag and drops pausedStage from the input chain; the
                // buttons stay opaque until the next pause resets them.
                if (f_resumeTime >= 0.6f) {
                    drawPausedScreen = false;
                    inputMultiplexer.removeProcessor(processorFour);
                }
            }
        });

        buttonRestart.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // Shared static state is reset before switching, because a new screen object would
                // otherwise inherit it. setScreen hides this screen, and hide disposes everything
                // it owns.
                numContacts = 0;
                TutorialGamePlay.numContacts = 0;
                GameOver.death = false;
                CollisionDetection.wheelContact = false;
                wheelAndBallContact = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlay());
            }
        });

        buttonMainMenu.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                numContacts = 0;
                TutorialGamePlay.numContacts = 0;
                GameOver.death = false;
                CollisionDetection.wheelContact = false;
                wheelAndBallContact = false;
                // The main menu and tutorial paths differ only in this flag and the screen they
                // create.
                MainMenu.playingTutorial = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
            }
        });

        buttonTutorial.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                numContacts = 0;
                TutorialGamePlay.numContacts = 0;
                GameOver.death = false;
                CollisionDetection.wheelContact = false;
                wheelAndBallContact = false;
                MainMenu.playingTutorial = true;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new TutorialGamePlay());
            }
        });
    }

    /**
     * Parks every line ball at (0, -30), far below the view, and writes the matching drawing
     * position, so the track leaves both the physics and the screen.
     */
    private void eraseLine() {
        for (int i = 0; i < n_LB1; i++) {
            bodyLB1[i].setTransform(0, -30, 0);
            v2LB1[i] = new Vector2(0, -30);
        }
        for (int i = 0; i < n_LB2; i++) {
            bodyLB2[i].setTransform(0, -30, 0);
            v2LB2[i] = new Vector2(0, -30);
        }
        for (int i = 0; i < n_LB3; i++) {
            bodyLB3[i].setTransform(0, -30, 0);
            v2LB3[i] = new Vector2(0, -30);
        }
        for (int i = 0; i < n_LB4; i++) {
            bodyLB4[i].setTransform(0, -30, 0);
            v2LB4[i] = new Vector2(0, -30);
        }
    }

    /**
     * Groups the buttons into four stages so each group can be shown and given input on its own.
     */
    private void setStage() {
        // create the stage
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

    private void setInputProcessors() {
        // F I R S T  P R E S S I N P U T  M E T H O D
        processorTwo = playStage;
        processorThree = gameOverStage;
        processorFour = pausedStage;
        inputMultiplexer = new InputMultiplexer();
        // The multiplexer offers each event to processors in the order added and stops at the
        // first that handles it, so presses on play or back buttons are taken by their stages
        // before the drawing processor, added next, sees them. Overlay stages added later come
        // after the drawing processor.
        inputMultiplexer.addProcessor(processorTwo);
        inputMultiplexer.addProcessor(pauseButtonStage);
        // S E C O N D  P R E S S I N P U T  L I S T E N E R :  L I N E  B A L L  D R A W
        setProcessorOne();
        // T H I R D   P R E S S I N P U T   L I S T E N E R S
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Retry and Quit reset the same shared state as the pause-menu buttons; Quit leaves
        // MainMenu.playingTutorial unchanged.
        buttonRetry.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                numContacts = 0;
                TutorialGamePlay.numContacts = 0;
                GameOver.death = false;
                CollisionDetection.wheelContact = false;
                wheelAndBallContact = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new GamePlay());
                super.tap(event, x, y, count, button);
            }
        });
        buttonQuit.addListener(new ActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                numContacts = 0;
                TutorialGamePlay.numContacts = 0;
                GameOver.death = false;
                CollisionDetection.wheelContact = false;
                wheelAndBallContact = false;
                ((Game) Gdx.app.getApplicationListener()).setScreen(new MainMenu());
                super.tap(event, x, y, count, button);
            }
        });
    }

    // input processor that draws the line balls while dragging
    private void setProcessorOne() {
        // Turns finger drags into track: each drag event samples the segment from the previous
        // touch point to the current one and moves eight line balls onto it, computing in screen
        // pixels until each point is unprojected into the world.
        InputProcessor processorOne = new InputController() {
            //Vector 3 objects to keep track of the changes
            Vector3 posLB1 = new Vector3();
            // Previous touch point and the previous halfway and quarter points, all in screen
            // pixels.
            Vector3 v3_posOldLB1 = new Vector3();
            Vector3 v3_posOldLB2 = new Vector3();
            Vector3 v3_posOldLB3 = new Vector3();
            Vector3 v3_posLB2 = new Vector3();
            Vector3 v3_posLB3 = new Vector3();
            Vector3 v3_posLB4 = new Vector3();


            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Presses before any frame time has accumulated are not counted; otherwise
                // touchDownCount tracks fingers down, and drawing only happens while it is exactly
                // 1.
                if(f_runTime > 0) {
                    touchDownCount++;
                }
                b_touchedUp = false;
                // remember the touchdown position
                if (touchDownCount == 1) {  // so that the game can not accept multiple touches
                    // The first finger's position becomes the start of the next segment, so a new
                    // stroke does not join the last one.
                    v3_posOldLB1.x = screenX;
                    v3_posOldLB1.y = screenY;
                    v3_posOldLB1.z = 0;
                }
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {

                // The count is kept from going below 0, since presses that were not counted can
                // still be released.
                touchDragged = false;
                b_touchedUp = true;
                if(touchDownCount >= 1) {
                    touchDownCount--;
                }
                return super.touchUp(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                touchDragged = true;
                // Drawing needs exactly one finger and 2.1 s of play. Wrap checks use each pool's
                // size minus the slots written per event, so indices never run past the array.
                if (touchDownCount == 1 && f_runTime >= 2.1f) {
                    // test if the particle effect has finished or not
                    if (pe_LB.isComplete()) {
                        // Restarting the trail effect when it ends keeps it going for the whole
                        // stroke.
                        pe_LB.reset();
                    }

                    // Pool 1 gets the current touch point itself; unproject turns pixel
                    // coordinates, with y down, into world coordinates under the current camera.
                    if (n_countLB1 < n_LB1) {
                        posLB1.x = screenX;
                        posLB1.y = screenY;
                        posLB1.z = 0;
                        camera.unproject(posLB1);
                        bodyLB1[n_countLB1].setTransform(posLB1.x, posLB1.y, 0);
                        v2LB1[n_countLB1] = new Vector2(posLB1.x, posLB1.y);
                    } else {
                        n_countLB1 = 0;
                        posLB1.x = screenX;
                        posLB1.y = screenY;
                        posLB1.z = 0;
                        camera.unproject(posLB1);
                        bodyLB1[n_countLB1].setTransform(posLB1.x, posLB1.y, 0);
                        v2LB1[n_countLB1] = new Vector2(posLB1.x, posLB1.y);
                    }

                    // Pool 2 gets the midpoint of the previous and current points, computed in
                    // pixels: previous (100, 200) and current (140, 240) give (120, 220). The
                    // pixel midpoint is saved before unprojecting, as pools 3 and 4 need it, so
                    // this block must run before theirs.
                    if (n_countLB2 < n_LB2) {
                        v3_posLB2.x = (v3_posOldLB1.x + screenX) / 2;
                        v3_posLB2.y = (v3_posOldLB1.y + screenY) / 2;
                        v3_posLB2.z = 0;
                        v3_posOldLB2.x = v3_posLB2.x;
                        v3_posOldLB2.y = v3_posLB2.y;
                        v3_posOldLB2.z = v3_posLB2.z;
                        camera.unproject(v3_posLB2);
                        bodyLB2[n_countLB2].setTransform(v3_posLB2.x, v3_posLB2.y, 0);
                        v2LB2[n_countLB2] = new Vector2(v3_posLB2.x, v3_posLB2.y);
                    } else if (n_countLB2 >= n_LB2){
                        n_countLB2 = 0;
                        v3_posLB2.x = (v3_posOldLB1.x + screenX) / 2;
                        v3_posLB2.y = (v3_posOldLB1.y + screenY) / 2;
                        v3_posLB2.z = 0;
                        v3_posOldLB2.x = v3_posLB2.x;
                        v3_posOldLB2.y = v3_posLB2.y;
                        v3_posOldLB2.z = v3_posLB2.z;
                        camera.unproject(v3_posLB2);
                        bodyLB2[n_countLB2].setTransform(v3_posLB2.x, v3_posLB2.y, 0);
                        v2LB2[n_countLB2] = new Vector2(v3_posLB2.x, v3_posLB2.y);
                    }
                    // posLB1 is already in world units, so the trail effect sits on the newest
                    // point.
                    pe_LB.setPosition(posLB1.x , posLB1.y );
                    // Pool 3 writes two slots: the quarter point (previous + midpoint) / 2 and the
                    // three-quarter point (midpoint + current) / 2. In the example these are (110,
                    // 210) and (130, 230). The counter takes even values 0 to 76 before wrapping.
                    if (n_countLB3 < n_LB3 - 2) {
                        v3_posLB3.x = (v3_posOldLB2.x + v3_posOldLB1.x) / 2;
                        v3_posLB3.y = (v3_posOldLB2.y + v3_posOldLB1.y) / 2;
                        v3_posLB3.z = 0;
                        v3_posOldLB3.x = v3_posLB3.x;
                        v3_posOldLB3.y = v3_posLB3.y;
                        v3_posOldLB3.z = v3_posLB3.z;
                        camera.unproject(v3_posLB3);
                        bodyLB3[n_countLB3].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
                        v2LB3[n_countLB3] = new Vector2(v3_posLB3.x, v3_posLB3.y);
                        v3_posLB3.x = (v3_posOldLB2.x + screenX) / 2;
                        v3_posLB3.y = (v3_posOldLB2.y + screenY) / 2;
                        v3_posLB3.z = 0;
                        camera.unproject(v3_posLB3);
                        bodyLB3[n_countLB3 + 1].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
                        v2LB3[n_countLB3 + 1] = new Vector2(v3_posLB3.x, v3_posLB3.y);
                    } else if (n_countLB3 >= n_LB3 - 2){
                        n_countLB3 = 0;
                        v3_posLB3.x = (v3_posOldLB2.x + v3_posOldLB1.x) / 2;
                        v3_posLB3.y = (v3_posOldLB2.y + v3_posOldLB1.y) / 2;
                        v3_posLB3.z = 0;
                        v3_posOldLB3.x = v3_posLB3.x;
                        v3_posOldLB3.y = v3_posLB3.y;
                        v3_posOldLB3.z = v3_posLB3.z;
                        camera.unproject(v3_posLB3);
                        bodyLB3[n_countLB3].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
                        v2LB3[n_countLB3] = new Vector2(v3_posLB3.x, v3_posLB3.y);
                        v3_posLB3.x = (v3_posOldLB2.x + screenX) / 2;
                        v3_posLB3.y = (v3_posOldLB2.y + screenY) / 2;
                        v3_posLB3.z = 0;
                        camera.unproject(v3_posLB3);
                        bodyLB3[n_countLB3 + 1].setTransform(v3_posLB3.x, v3_posLB3.y, 0);
                        v2LB3[n_countLB3 + 1] = new Vector2(v3_posLB3.x, v3_posLB3.y);
                    }

                    // Pool 4 writes four slots at the eighths: (quarter + previous) / 2, (quarter
                    // + midpoint) / 2, (midpoint + three-quarter) / 2 and (three-quarter +
                    // current) / 2. In the example they are (105, 205), (115, 215), (125, 225) and
                    // (135, 235), so with the other pools every eighth of the segment gets a ball.
                    // The counter steps by 4 from 0 to 152 before wrapping.
                    if (n_countLB4 < n_LB4 - 4) {
                        v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB1.x) / 2;
                        v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB1.y) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB2.x) / 2;
                        v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB2.y) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 1].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 1] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (v3_posOldLB2.x + (v3_posOldLB2.x + screenX) / 2) / 2;
                        v3_posLB4.y = (v3_posOldLB2.y + (v3_posOldLB2.y + screenY) / 2) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 2].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 2] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (((v3_posOldLB2.x + screenX) / 2) + screenX) / 2;
                        v3_posLB4.y = (((v3_posOldLB2.y + screenY) / 2) + screenY) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 3].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 3] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                    } else if (n_countLB4 >= n_LB4 - 4){
                        n_countLB4 = 0;
                        v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB1.x) / 2;
                        v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB1.y) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (v3_posOldLB3.x + v3_posOldLB2.x) / 2;
                        v3_posLB4.y = (v3_posOldLB3.y + v3_posOldLB2.y) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 1].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 1] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (v3_posOldLB2.x + (v3_posOldLB2.x + screenX) / 2) / 2;
                        v3_posLB4.y = (v3_posOldLB2.y + (v3_posOldLB2.y + screenY) / 2) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 2].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 2] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                        v3_posLB4.x = (((v3_posOldLB2.x + screenX) / 2) + screenX) / 2;
                        v3_posLB4.y = (((v3_posOldLB2.y + screenY) / 2) + screenY) / 2;
                        v3_posLB4.z = 0;
                        camera.unproject(v3_posLB4);
                        bodyLB4[n_countLB4 + 3].setTransform(v3_posLB4.x, v3_posLB4.y, 0);
                        v2LB4[n_countLB4 + 3] = new Vector2(v3_posLB4.x, v3_posLB4.y);
                    }

                    // Counters advance by the number of slots each pool wrote, and only then does
                    // the current point become the previous one.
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
        // A D D  T H E  P R O C E S S O R S  T O  T H E  M U L T I P L E X E R
        inputMultiplexer.addProcessor(processorOne);
    }

    /**
     * Runs only while alive and unpaused. First the view widens by 0.1 units a frame from 55% of
     * full size; once the run passes 4 s, or the width lands exactly on full, it switches to
     * chasing the wheel, which also moves the sensors, the camera and the background.
     */
    private void cameraAdjustment() {
            // Zoom out during the first seconds, then let the camera chase the wheel
            if (f_runTime > 4f || f_camWidthZoom == WORLD_WIDTH) {
                if (n_oneCount == 0) {
                    // Runs once: the bouncy opening fixture is swapped for one with friction 1,
                    // density 1.4 and no restitution, tagged "bodyWheel" like the body.
                    n_oneCount++;
                    // The zoom counts frames, so below about 30 frames a second it is cut short at
                    // 4 s. The chase always starts from the full view.
                    camera.viewportWidth = WORLD_WIDTH;
                    camera.viewportHeight = WORLD_WIDTH / aspectRatio;
                    fixtureDef.shape = shapeWheel;
                    fixtureDef.friction = 1.0f;
                    fixtureDef.density = 1.4f;
                    fixtureDef.restitution = 0;
                    bodyWheel.getFixtureList().first().setUserData("bodyWheel");
                    bodyWheel.destroyFixture(bodyWheel.getFixtureList().first());
                    fixtureWheel = bodyWheel.createFixture(fixtureDef);
                    fixtureWheel.setRestitution(0);
                    fixtureWheel.setDensity(1.15f);
                    fixtureWheel.setUserData("bodyWheel");
                    bodyWheel.setUserData("bodyWheel");
                    // shapeWheel is no longer needed, since fixtures hold their own copy, and
                    // n_oneCount keeps this block from using it again.
                    shapeWheel.dispose();
                }
                //CAMERA CHASING
                for (int i = (int) (WORLD_WIDTH / 2); i >= 0; i--) {
                    // The camera's speed depends on how far the wheel lags behind its centre, in
                    // whole-unit bands: lagging by between i - 1 and i units moves it 0.085 -
                    // 0.0025 i per frame. A wheel 5.5 units behind falls in band 6, giving 0.07.
                    // Each test uses the camera position as it stands at that point in the loop.
                    if (bodyWheel.getPosition().x > camera.position.x - i && bodyWheel.getPosition().x <= camera.position.x - i + 1) {
                        camera.translate(f_camSpeed - 0.0025f * i, 0, 0);
                    }
                }
                // A wheel further behind than half the view width still gets the slowest speed,
                // 0.085 - 0.0025 * 13.33 = 0.052 on a 26.67-wide view. A wheel ahead of centre
                // snaps the camera to it; y always goes back to f_posCamY, so the view never moves
                // vertically.
                if (bodyWheel.getPosition().x <= camera.position.x - (int) (WORLD_WIDTH / 2)) {
                    camera.translate(f_camSpeed - 0.0025f * WORLD_WIDTH / 2, 0, 0);
                } else if (bodyWheel.getPosition().x > camera.position.x) {
                    camera.position.set(bodyWheel.getPosition().x, f_posCamY, 0);
                }

                bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x,
                                bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f),
                        0);
                float sin60 = (float) (Math.sqrt(3) / 2);
                float sin45 = 0.707107f;
                bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f),
                                bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                        0);
                bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f),
                                bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                        0);
                bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + (radWheel + sensorRad + 0.001f) * sin45,
                                bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                        0);
                bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - (radWheel + sensorRad + 0.001f) * sin45,
                                bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                        0);
                camera.update();
                // Tiles creep right by 0.015 units a frame, so the background scrolls slower than
                // the camera.
                sptBG1.translate(0.015f, 0);
                sptBG2.translate(0.015f, 0);
                sptBG3.translate(0.015f, 0);

            } else if (f_camWidthZoom != WORLD_WIDTH) {
                // Checks use <=, so the last step can leave the viewport up to 0.1 past the full
                // size until the chase begins.
                if (f_camWidthZoom <= WORLD_WIDTH) {
                    // Height grows by 0.1 / aspectRatio so the view keeps the screen's shape while
                    // widening.
                    f_camWidthZoom += 0.1f;
                    camera.viewportWidth = f_camWidthZoom;
                }
                if (f_camHeightZoom <= WORLD_WIDTH / aspectRatio) {
                    f_camHeightZoom += 0.1f / aspectRatio;
                    camera.viewportHeight = f_camHeightZoom;
                }
                camera.update();
                }
            // Gravity scale is applied each frame the method runs, so it follows the flag at once.
            if(wheelAndBallContact){
                bodyWheel.setGravityScale(0.5f);
            } else
                bodyWheel.setGravityScale(0.86f);
            }

    /**
     * Leapfrogs the three tiles: when the right edge of the view, taken as centre + WORLD_WIDTH /
     * 2, reaches the end of the rightmost tile, the leftmost tile moves to just after it. With
     * 30-wide tiles at 0, 30 and 60, the edge reaching 90 moves tile 1 to 90, then reaching 120
     * moves tile 2 to 120, and so on.
     */
    private void setBackgroundTexture() {
        camRightSide = camera.position.x + WORLD_WIDTH / 2;
        switch (current_BG_Num) {
            case 1:
                if (camRightSide >= sptBG3.getX() + sptBG3.getWidth()) {
                    sptBG1.setPosition(sptBG3.getX() + sptBG3.getWidth(), sptBG3.getY());
                    current_BG_Num = 2;
                }
                break;
            case 2:
                if (camRightSide >= sptBG1.getX() + sptBG1.getWidth()) {
                    sptBG2.setPosition(sptBG1.getX() + sptBG1.getWidth(), sptBG1.getY());
                    current_BG_Num = 3;
                }
                break;
            case 3:
                if (camRightSide >= sptBG2.getX() + sptBG2.getWidth()) {
                    sptBG3.setPosition(sptBG2.getX() + sptBG2.getWidth(), sptBG2.getY());
                    current_BG_Num = 1;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Places the first stage at the bottom-left of the starting view: x = centre - W/2 - 0.25, y =
     * centre - 7.5 - 4.5, that is (-17.58, -12) on a 26.67-wide screen. Every later stage uses the
     * same y.
     */
    private void obstacleSets() {
        obSetterX = camera.position.x - WORLD_WIDTH / 2 - 0.25f;
        obSetterY = camera.position.y - WORLD_WIDTH / aspectRatio / 2 - 4.5f;
        // set all the obstacle setters
        for (int i = 0; i < obstacleSetter.length; i++) {
            obstacleSetter[i] = new ObstacleSetter();
        }
        obstacleSetter[0].stageOne(obSetterX, obSetterY);
        currLength = obstacleSetter[0].length_stageOne;
    }

    // determine when the obstacles should be set
    private void rearrangeObstacles() {
        // When the view's right edge comes within 1 unit of the current stage's end, the next
        // stage is built right after it, from that setter's x and its stage length. Each switch
        // also makes wheelSpeed 0.5 more negative, with no limit.
        if (camera.position.x + WORLD_WIDTH / 2 > obstacleSetter[currObstacle].x + currLength - 1) {
            switch (currObstacle) {
                case 0:
                    obstacleSetter[1].stageTwo(obstacleSetter[0].x + obstacleSetter[0].length_stageOne, obSetterY);
                    currObstacle = 1;
                    currLength = obstacleSetter[1].length_stageTwo;
                    wheelSpeed -= 0.5f;
                    break;
                case 1:
                    obstacleSetter[2].stageThree(obstacleSetter[1].x + obstacleSetter[1].length_stageTwo, obSetterY);
                    currObstacle = 2;
                    currLength = obstacleSetter[2].length_stageThree;
                    wheelSpeed -= 0.5f;
                    break;
                case 2:
                    obstacleSetter[3].stageFour(obstacleSetter[2].x + obstacleSetter[2].length_stageThree, obSetterY);
                    currObstacle = 3;
                    currLength = obstacleSetter[3].length_stageFour;
                    wheelSpeed -= 0.5f;
                    break;
                case 3:
                    obstacleSetter[4].stageFive(obstacleSetter[3].x + obstacleSetter[3].length_stageFour, obSetterY);
                    currObstacle = 4;
                    currLength = obstacleSetter[4].length_stageFive;
                    wheelSpeed -= 0.5f;
                    break;
                case 4:
                    // Stage six starts 3 units after stage five ends instead of directly after it.
                    obstacleSetter[5].stageSix(obstacleSetter[4].x + obstacleSetter[4].length_stageFive + 3, obSetterY);
                    currObstacle = 5;
                    currLength = obstacleSetter[5].length_stageSix;
                    wheelSpeed -= 0.5f;
                    break;
                case 5:
                    obstacleSetter[6].stageSeven(obstacleSetter[5].x + obstacleSetter[5].length_stageSix, obSetterY);
                    currObstacle = 6;
                    currLength = obstacleSetter[6].length_stageSeven;
                    wheelSpeed -= 0.5f;
                    break;
                case 6:
                    obstacleSetter[7].stageEight(obstacleSetter[6].x + obstacleSetter[6].length_stageSeven, obSetterY);
                    currObstacle = 7;
                    currLength = obstacleSetter[7].length_stageEight;
                    wheelSpeed -= 0.5f;
                    break;
                case 7:
                    // After stage eight the cycle restarts with slot 0, built further right.
                    obstacleSetter[0].stageOne(obstacleSetter[7].x + obstacleSetter[7].length_stageEight, obSetterY);
                    currObstacle = 0;
                    currLength = obstacleSetter[0].length_stageOne;
                    wheelSpeed -= 0.5f;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Draws the score in pixel space with camera2 and saves a new best as soon as the integer
     * score passes it.
     */
    private void drawFontBatch(){
        // draw the score for the user
        if (!GameOver.death && !drawPausedScreen) {
            // The score grows by frame time only while alive and unpaused.
            f_score += Gdx.graphics.getDeltaTime();
        }
        currentScoreLayOut.setText(font_score, String.valueOf((int) f_score));
        bestScoreLayout.setText(font_score, String.valueOf(bestScore));
        // batch_font uses camera2, projection matrix
        batch_font.setProjectionMatrix(camera2.combined);
        batch_font.begin();
        // Saving happens only when the integer score goes up, so at most about once a second.
        if ((int) f_score > bestScore) {
            bestScore = (int) f_score;
            prefs.putInteger("Score", (int) f_score);
            prefs.flush();
        }
        // During play only the current score is shown, centred at the bottom and lifted by the
        // font's cap height plus a tenth of a centimetre (getPpcY / 10 pixels). On the game-over
        // panel both scores appear after one second, at 61.6% and 38% of its height. Nothing is
        // drawn while paused.
        if(!drawGameOverScreen && !drawPausedScreen){
            font_score.draw(batch_font, currentScoreLayOut, camera2.position.x - currentScoreLayOut.width / 2,
                    camera2.position.y - camera2.viewportHeight / 2 + font_score.getCapHeight() + Gdx.graphics.getPpcY() / 10);
        } else if(!drawPausedScreen){
            scoreGameOverTime += Gdx.graphics.getDeltaTime();
            if(scoreGameOverTime >= 1) {
                font_score.draw(batch_font, currentScoreLayOut, camera2.position.x - currentScoreLayOut.width / 2,
                        camera2.position.y - camera2.viewportHeight / 2 + camera2.viewportHeight * 0.95f * 0.61624205f);
                font_score.draw(batch_font, bestScoreLayout, camera2.position.x - bestScoreLayout.width / 2,
                        camera2.position.y - camera2.viewportHeight / 2 + camera2.viewportHeight * 0.95f * 0.38f);
            }
        }
        batch_font.end();
        // camera2 follows camera after drawing; text positions are taken relative to camera2's
        // centre, so they stay put on screen.
        camera2.position.set(camera.position.x, camera.position.y, 0);
        camera2.update();
    }

    /**
     * Draws the world with camera: background, obstacles, wheel, track, effects, and the pause or
     * game-over overlay, advancing the tween manager only while an overlay is drawn.
     */
    private void drawBatch(){
        // batch uses camera, projection matrix
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        if(f_runTime > 2.5f && !GameOver.death && !drawPausedScreen){
            // After 2.5 s the wheel slides 0.018 units right each frame regardless of frame time,
            // about 1.08 units a second at 60 fps, and the sensors follow.
            bodyWheel.setTransform(bodyWheel.getPosition().x += 0.018f, bodyWheel.getPosition().y,
                    bodyWheel.getAngle());
            bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x,
                            bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f),
                    0);
            float sin60 = (float) (Math.sqrt(3) / 2);
            float sin45 = 0.707107f;
            bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                    0);
            bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                    0);
            bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + sin45 * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - sin45 * (radWheel + sensorRad + 0.001f)),
                    0);
            bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - sin45 * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - sin45 * (radWheel + sensorRad + 0.001f)),
                    0);
        }
        sptBG1.draw(batch);
        sptBG2.draw(batch);
        sptBG3.draw(batch);
        // checkForDeath runs every frame, including while paused.
        obj_gameOver.checkForDeath(bodyWheel);
        // Every setter draws and prunes its bodies each frame, not just the current stage.
        for (int i = 0; i < obstacleSetter.length; i++) {
            obstacleSetter[i].drawAllObstacles(batch);
            obstacleSetter[i].destroyAllExitedBodies();
        }
        setBackgroundTexture();
        // draw the speed particle
        pe_speeding.draw(batch, Gdx.graphics.getDeltaTime());
        // draw the wheel particle effect
        pe_Wheel.setPosition(sptWheel.getX(), sptWheel.getY());
        pe_Wheel.draw(batch, Gdx.graphics.getDeltaTime());
        if (pe_Wheel.isComplete()) {
            // Restarting a finished effect keeps the wheel effect looping.
            pe_Wheel.reset();
        }
        // draw the death particle effect
        if (GameOver.death) {
            pe_WheelDeath.setPosition(bodyWheel.getPosition().x, bodyWheel.getPosition().y);
            pe_WheelDeath.draw(batch, Gdx.graphics.getDeltaTime());
        }
        // move the line particle out of view when not dragging
        if(!touchDragged){
            pe_LB.setPosition(-100, 0);
        }
        // The sprite's lower-left corner goes 0.55 below and left of the body centre; the rotation
        // turns the body's radians into degrees.
        sptWheel.setPosition(bodyWheel.getPosition().x - radWheel - 0.05f,
                bodyWheel.getPosition().y - radWheel - 0.05f);
        sptWheel.setRotation((float) Math.toDegrees(bodyWheel.getAngle()));
        sptWheel.draw(batch);
        // All balls are drawn from their stored positions, parked ones too, which lie far below
        // the view.
        for (int i = 0; i < n_LB4; i++) {
            if (i < n_LB1) {
                batch.draw(imgLB, v2LB1[i].x - dimImgLB / 2, v2LB1[i].y - dimImgLB / 2, dimImgLB, dimImgLB);
            }
            if (i < n_LB2) {
                batch.draw(imgLB, v2LB2[i].x - dimImgLB / 2, v2LB2[i].y - dimImgLB / 2, dimImgLB, dimImgLB);
            }
            if (i < n_LB3) {
                batch.draw(imgLB, v2LB3[i].x - dimImgLB / 2, v2LB3[i].y - dimImgLB / 2, dimImgLB, dimImgLB);
            }
            batch.draw(imgLB, v2LB4[i].x - dimImgLB / 2, v2LB4[i].y - dimImgLB / 2, dimImgLB, dimImgLB);
        }
        pe_LB.draw(batch, Gdx.graphics.getDeltaTime());

        if (obj_gameOver.gameOver(batch)) {
            deathOccured = true;
        }
        // Recomputed each frame from the live viewport: a 15-unit-tall view gives a panel 14.25
        // tall and 11.95 wide.
        gameOverScreenHeight = camera.viewportHeight * 0.95f;
        gameOverScreenWidth = gameOverScreenHeight * 0.83864f;
        // get the height and width dimensions of the sprites the set the pos to the center
        if (GameOver.gameOverScreenIsSet) {
            // The flag is cleared first so this setup runs once per death. Input moves from the
            // play and back buttons to Retry and Quit; the drawing processor stays in the chain.
            GameOver.gameOverScreenIsSet = false;
            spt_gameOverScreen = sptSetter.setSprite(DrawRun.texture_gameOverScreen,
                    camera.position.x - gameOverScreenWidth / 2, camera.position.y - gameOverScreenHeight / 2,
                    0.1f, 0.1f);
            spt_dimmer = sptSetter.setSprite(DrawRun.texture_dimmer,
                    camera.position.x - camera.viewportWidth / 2, camera.position.y - camera.viewportHeight / 2,
                    camera.viewportWidth, camera.viewportHeight);
            spt_dimmer.setAlpha(0);
            drawGameOverScreen = true;
            inputMultiplexer.addProcessor(processorThree);
            inputMultiplexer.removeProcessor(playStage);
            inputMultiplexer.removeProcessor(pauseButtonStage);
            Gdx.input.setInputProcessor(inputMultiplexer);
            // Registering here, before the button fades below, gives the Actor tweens their
            // accessor.
            Tween.registerAccessor(Actor.class, new ActorAccessor());
            // Tween methods for the Sprites
            Tween.to(spt_dimmer, SpriteAccessor.ALPHA, 1).target(1).start(tweenManager);
            // Dimmer and panel take 1 s; the buttons fade in over 0.1 s after a 1 s delay, once
            // the panel is full size.
            Tween.to(spt_gameOverScreen, SpriteAccessor.HEIGHT, 1).target(gameOverScreenHeight).
                    start(tweenManager);
            Tween.to(spt_gameOverScreen, SpriteAccessor.WIDTH, 1).target(gameOverScreenWidth).
                    start(tweenManager);
            // Tween methods for the Actors
            Tween.to(buttonRetry, ActorAccessor.ALPHA, 0.1f)
                    .delay(1.0f)
                    .target(1).start(tweenManager);
            Tween.to(buttonQuit, ActorAccessor.ALPHA, 0.1f)
                    .delay(1.0f)
                    .target(1).start(tweenManager);
        }
        // Overlays are recentred on the camera every frame, so they stay in view whatever the
        // camera does.
        if (drawGameOverScreen) {
            spt_dimmer.setPosition(camera.position.x - camera.viewportWidth / 2,
                    camera.position.y - camera.viewportHeight / 2);
            spt_dimmer.draw(batch);
            spt_gameOverScreen.setPosition(
                    camera.position.x - spt_gameOverScreen.getWidth() / 2,
                    camera.position.y - spt_gameOverScreen.getHeight() / 2);
            spt_gameOverScreen.draw(batch);
            tweenManager.update(Gdx.graphics.getDeltaTime());
        }
        if(drawPausedScreen){
            // center the paused screen on the camera
            spt_pausedScreen.setPosition(
                    camera.position.x - spt_pausedScreen.getWidth() / 2,
                    camera.position.y - spt_pausedScreen.getHeight() / 2);
            spt_dimmer.setPosition(camera.position.x - camera.viewportWidth / 2,
                    camera.position.y - camera.viewportHeight / 2);
            spt_dimmer.draw(batch);
            spt_pausedScreen.draw(batch);
            tweenManager.update(Gdx.graphics.getDeltaTime());
        }
        batch.end();
    }

    @Override
    public void render(float delta) {
        // Each frame: clear, speed button, camera, spin, obstacles, world drawing, score, physics
        // step, timers, UI. The world is stepped after drawing, so a frame shows positions from
        // the previous step.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The speed button pushes the wheel 0.07 units a frame and keeps the speed trail on it,
        // but only while alive, not paused, and after 2.5 s.
        if(buttonSpeed.isPressed() && !GameOver.death && !drawPausedScreen && f_runTime > 2.5f) {
            bodyWheel.setAngularVelocity(bodyWheel.getAngularVelocity() * 1.5f);
            bodyWheel.setTransform(new Vector2(bodyWheel.getPosition().x += 0.07f, bodyWheel.getPosition().y),
                    bodyWheel.getAngle());
            // The sensors are moved with the wheel each time it is shifted, as in drawBatch.
            bodySensor[0].setTransform(new Vector2(bodyWheel.getPosition().x,
                            bodyWheel.getPosition().y - radWheel - sensorRad - 0.001f),
                    0);
            float sin60 = (float) (Math.sqrt(3) / 2);
            float sin45 = 0.707107f;
            bodySensor[1].setTransform(new Vector2(bodyWheel.getPosition().x - 0.5f * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                    0);
            bodySensor[2].setTransform(new Vector2(bodyWheel.getPosition().x + 0.5f * (radWheel + sensorRad + 0.001f),
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin60),
                    0);
            bodySensor[3].setTransform(new Vector2(bodyWheel.getPosition().x + (radWheel + sensorRad + 0.001f) * sin45,
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                    0);
            bodySensor[4].setTransform(new Vector2(bodyWheel.getPosition().x - (radWheel + sensorRad + 0.001f) * sin45,
                            bodyWheel.getPosition().y - (radWheel + sensorRad + 0.001f) * sin45),
                    0);
            // The speed trail is placed a quarter of a unit in from the wheel sprite's corner.
            pe_speeding.setPosition(sptWheel.getX() + radWheel / 2, sptWheel.getY() + radWheel / 2);
            // test if the particle effect has finished or not
            if (pe_speeding.isComplete()) {
                pe_speeding.reset();
            }
        }
        // adjust camera to follow the wheel
        if (!GameOver.death && !drawPausedScreen) {
            cameraAdjustment();
        }
        // Time run starts at t = 0;
        if (f_runTime > 1.5f) {
            // From 1.5 s the wheel's angular velocity is overwritten every frame, so its spin
            // stays at wheelSpeed whatever the physics did.
            bodyWheel.setAngularVelocity(wheelSpeed);
        }
        // Runs every frame, but can only trigger while the camera moves, which stops on pause and
        // death.
        rearrangeObstacles();  //check if the obstacles need to be arranged
        drawBatch();
        drawFontBatch();
        // start stepping the world after a short delay
        if (f_runTime > 1.85f && !GameOver.death && !drawPausedScreen) {
            // The world is stepped by the frame time with 6 velocity and 2 position iterations,
            // starting at 1.85 s, so the wheel hangs still through the first part of the opening
            // zoom.
            world.step(Gdx.graphics.getDeltaTime(), 6, 2);
        }
        // Pausing stops f_runTime; f_resumeTime always runs, so Resume's 0.6 s wait counts real
        // time.
        if(!drawPausedScreen){
            // Time run counter
            f_runTime += Gdx.graphics.getDeltaTime();
        }
        // resume timer
        f_resumeTime += Gdx.graphics.getDeltaTime();
        // S E T   S T A G E S ,    A C T   A N D   D R A W
        if (drawPausedScreen) {
            // Stages draw after the world and score, so buttons appear on top.
            pausedStage.draw();
            pausedStage.act(delta);
        }

        // Play buttons and the back button show only during live play; at death the game-over
        // stage takes over, its buttons invisible until their tween.
        if (!GameOver.death && !drawGameOverScreen && !drawPausedScreen) {
            playStage.draw();
            playStage.act(delta);
        }
        if (!GameOver.death && !drawGameOverScreen && !drawPausedScreen) {
            pauseButtonStage.draw();
            pauseButtonStage.act(delta);
        }
        if (GameOver.death) {
            gameOverStage.act(delta);
            gameOverStage.draw();
        }
    }

    @Override
    public void dispose() {
        // Called from hide, so leaving the screen frees it. Textures owned by DrawRun stay loaded
        // for other screens; the two back-button textures, made in initTouchControlButtons, are
        // freed at the end through the button's style.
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

    @Override
    public void hide() {
        // Game.setScreen calls hide when another screen replaces this one, so each button that
        // leaves the screen disposes it.
        dispose();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void resize(int width, int height) {
        // Game.setScreen calls resize just after show, so this sets the first view at full size;
        // the opening zoom in cameraAdjustment overrides it on the next frame. The world camera
        // always shows 15 units of height; camera2 matches the window in pixels.
        camera.viewportWidth = WORLD_WIDTH;
        camera.viewportHeight = WORLD_WIDTH / aspectRatio;
        camera.update();
        camera2.viewportWidth = width;
        camera2.viewportHeight = height;
        camera2.update();

    }
}
