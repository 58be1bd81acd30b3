/*
 * Shows the title screen with a background, a logo and glow that fade in, a wheel that rolls in
 * beneath the logo, and a play button that drops from the top edge. Tapping play slides the whole
 * stage down over one second. It then clears shared contact and death flags and switches to either
 * the tutorial or normal play. A stored preference records whether the tutorial has been offered.
 * show must run init before setButtons, setStage and createAnimation, because they use the stage
 * and logo geometry that init sets up.
 */
package com.lannotor.drawrun.screen;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.lannotor.drawrun.CollisionDetection;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.game.GameOver;
import com.lannotor.drawrun.tween.ActorAccessor;
import com.lannotor.drawrun.tween.SpriteAccessor;

public class MainMenu implements Screen{
	
	//nominal classes
	private SpriteBatch batch;
	private Sprite spt_mainMenu, spt_logo, spt_logoGlow, spt_menuWheel;
	private ImageButton buttonPlay;
	private boolean playButtonPressed = false;
	/**
	 * Static, so it outlives each MainMenu instance. This screen sets it false once normal play is
	 * chosen.
	 */
	public static boolean playingTutorial = true;
	private Stage stage;
	private Skin skin;
	private Preferences prefs;
	
	//main Menu Logo
	private float logo_width, logo_height, logoX, logoY;
	private float play_width, play_height;
	
	//tweening 
	private TweenManager tweenManager;

	@Override
	public void show(){
		init();
		setButtons();
		setStage();
		createAnimation();
		
		// A missing key reads as 0, so a first launch gets 0 and writes 1 back. The field keeps 0
		// for this visit, so the tap listener, which reads it at tap time, still starts the
		// tutorial.
		prefs = Gdx.app.getPreferences("Tutorial Preferences");
		tutorialPlayedCount = prefs.getInteger("Tutorial Played Count");
		
		if(tutorialPlayedCount == 0){
			prefs.putInteger("Tutorial Played Count", 1); prefs.flush();
		}
	}

	private void init(){
		batch = new SpriteBatch();
		spt_logo = new Sprite(DrawRun.texture_drawRunLogo);
		// Logo takes half the screen height and keeps its aspect ratio, centred and dropped a
		// twelfth of the height from the top. For example, a 1280x720 screen and an 800x400
		// texture give height 360, width 720, x 640-360=280 and y 720-360-60=300.
		logo_height = Gdx.graphics.getHeight()/2f;
		logo_width = (spt_logo.getWidth()/spt_logo.getHeight())*logo_height;
		logoX = Gdx.graphics.getWidth()/2 - logo_width/2;
		logoY = Gdx.graphics.getHeight() - logo_height - Gdx.graphics.getHeight()/12;
		spt_logo.setPosition(logoX, logoY);
		spt_logo.setSize(logo_width, logo_height);
		
		spt_logoGlow = new Sprite(DrawRun.texture_drawRunLogoGlow);
		spt_logoGlow.setPosition(logoX, logoY);
		spt_logoGlow.setSize(logo_width, logo_height);
		
		stage = new Stage();
		// The stage must receive input or the play button never sees taps.
		Gdx.input.setInputProcessor(stage);
		
		spt_menuWheel = new Sprite(DrawRun.texture_mainMenuWheel);
		// Starts at x 0, 60% of the way up the logo. A centred origin makes later rotation tweens
		// spin it in place.
		spt_menuWheel.setSize(logo_width/3.4f, logo_width/3.4f);
		spt_menuWheel.setPosition(0, spt_logo.getY() + logo_height*0.60f);
		spt_menuWheel.setOriginCenter();
	}

	int tutorialPlayedCount = 0;
	private void setButtons(){
		buttonPlay = new ImageButton(new SpriteDrawable(new Sprite(DrawRun.texture_startButtonUp)), new SpriteDrawable(new Sprite(DrawRun.texture_startButtonDown)));
		
		play_width = 0.6f*logo_width;
		// Height keeps the button's initial aspect ratio at 60% of the logo width.
		play_height = (buttonPlay.getHeight()/buttonPlay.getWidth())*play_width;
		
		buttonPlay.setSize(play_width, play_height);
		// Placed at the top edge of the screen; createAnimation tweens it down.
		buttonPlay.setPosition(Gdx.graphics.getWidth()/2 - play_width/2, Gdx.graphics.getHeight());
		
		buttonPlay.addListener(new ActorGestureListener(){
			@Override
			public void tap (InputEvent event, float x, float y, int count, int button) {
				 // Makes render start the fade-out tweens.
				 playButtonPressed = true;
				// Moves the stage root down by a full stage height over 1 second, and only then
				// runs the screen switch.
				stage.addAction(Actions.sequence(Actions.moveTo(0, -stage.getHeight(), 1), Actions.run(new Runnable(){
					@Override
					public void run(){
						if(playingTutorial == true && tutorialPlayedCount == 0){
							// Static flags shared with the game screens are reset so the new
							// screen starts with no contacts or death left over.
							GamePlay.numContacts = 0;
							TutorialGamePlay.numContacts = 0;
							GameOver.death = false;
							CollisionDetection.wheelContact = false;
							GamePlay.wheelAndBallContact = false;
							((Game)Gdx.app.getApplicationListener()).setScreen(new TutorialGamePlay());
						}else{
							GamePlay.numContacts = 0;
							TutorialGamePlay.numContacts = 0;
							GameOver.death = false;
							CollisionDetection.wheelContact = false;
							GamePlay.wheelAndBallContact = false;
							// Later visits to this screen then always go to normal play.
							playingTutorial = false;
							((Game)Gdx.app.getApplicationListener()).setScreen(new GamePlay());
						}
					}
				})));
				super.tap(event, x, y, count, button);
			}
		});
	}
	
	private void setStage(){
		// Texture created per screen instance and disposed in hide.
		spt_mainMenu = new Sprite(new Texture(Gdx.files.internal("Image Assets/Main Menu Background.png")));
		spt_mainMenu.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		
		stage.addActor(buttonPlay);
	}

	private void createAnimation(){
		tweenManager = new TweenManager();
		// Registration is global for the tween engine and lets the tweens below target Actors and
		// Sprites.
		Tween.registerAccessor(Actor.class, new ActorAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		
		// After 1 second the button falls with an elastic bounce to logoY/3.5. With logoY 300 that
		// is about 85.7.
		Tween.to(buttonPlay, ActorAccessor.Y, 2.3f)
		.target(logoY/3.5f)
		.ease(Elastic.OUT)
		.delay(1)
		.start(tweenManager);
		// Advances the manager once so newly started tweens are picked up before the first frame.
		tweenManager.update(Gdx.graphics.getDeltaTime());
		
		Tween.set(spt_logo, SpriteAccessor.ALPHA)
		.target(0)
		.start(tweenManager);
		Tween.to(spt_logo, SpriteAccessor.ALPHA, 2f)
		.delay(1f)
		.target(1)
		.start(tweenManager);
		
		Tween.set(spt_logoGlow, SpriteAccessor.ALPHA)
		.target(0)
		.start(tweenManager);
		Tween.to(spt_logoGlow, SpriteAccessor.ALPHA, 2f)
		.delay(1f)
		.target(1)
		.start(tweenManager);
		// Starts at 3 seconds, when the fade-in ends, and then pulses the glow out and in forever
		// with a 0.1 second pause at each end.
		Tween.to(spt_logoGlow, SpriteAccessor.ALPHA, 2f)
		.delay(3f)
		.target(0)
		.repeatYoyo(Tween.INFINITY, 0.1f)
		.start(tweenManager);
		
		Tween.set(spt_menuWheel, SpriteAccessor.ALPHA)
		.target(0)
		.start(tweenManager);
		Tween.to(spt_menuWheel, SpriteAccessor.ALPHA, 1.05f)
		.delay(1f)
		.target(1)
		.start(tweenManager);
		// Rolls the wheel from x 0 to 80% across the logo over 3 seconds.
		Tween.to(spt_menuWheel, SpriteAccessor.X, 3f)
		.target(spt_logo.getX() + logo_width*0.80f)
		.ease(Linear.INOUT)
		.delay(0.75f)
		.start(tweenManager);
		// One clockwise turn in 1.1 seconds, run three times (once plus two repeats), about
		// matching the 3 second roll.
		Tween.to(spt_menuWheel, SpriteAccessor.ROTATION, 1.10f)
		.target(-360)
		.ease(Linear.INOUT)
		.repeat(2, 0)
		.delay(0.75f)
		.start(tweenManager);
		// From 4.5 seconds on, rocks between its current angle and 180 forever.
		Tween.to(spt_menuWheel, SpriteAccessor.ROTATION, 3f)
		.target(180)
		.delay(4.5f)
		.repeatYoyo(Tween.INFINITY, 0.35f)
		.start(tweenManager);
		tweenManager.update(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Drawn back to front, so the logo sits over its glow and the wheel.
		batch.begin();
			spt_mainMenu.draw(batch);
			spt_menuWheel.draw(batch);
			spt_logoGlow.draw(batch);
			spt_logo.draw(batch);
		batch.end();
		
		// While the flag is set, each frame starts 0.25 second fades to alpha 0 on every menu
		// element.
		if(playButtonPressed == true){
			Tween.to(spt_logo, SpriteAccessor.ALPHA, 0.25f)
			.target(0)
			.start(tweenManager);
			Tween.to(spt_logoGlow, SpriteAccessor.ALPHA, 0.25f)
			.target(0)
			.start(tweenManager);
			Tween.to(spt_mainMenu, SpriteAccessor.ALPHA, 0.25f)
			.target(0)
			.start(tweenManager);
			Tween.to(spt_menuWheel, SpriteAccessor.ALPHA, 0.25f)
			.target(0)
			.start(tweenManager);
			Tween.to(buttonPlay, ActorAccessor.ALPHA, 0.25f)
			.target(0)
			.start(tweenManager);
		}
		
		// Runs the stage slide action and draws the button. Tween changes made after this show on
		// the next frame.
		stage.act(delta);
		stage.draw();
		tweenManager.update(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Keeps the stage viewport matched to the window so taps land on the button.
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {}
	@Override
	public void resume() {}

	@Override
	public void hide() {
		// The background is this screen's own texture; every visit builds a new MainMenu.
		spt_mainMenu.getTexture().dispose();
	}

	@Override
	public void dispose() {
		// The background texture is not released here; hide handles it.
		stage.dispose();
		batch.dispose();
	}
}
