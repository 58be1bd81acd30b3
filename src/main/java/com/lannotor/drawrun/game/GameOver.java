/*
 * Decides when the player's wheel dies and shows the death animation followed by a game-over
 * overlay. checkForDeath sets the static death flag when the wheel body drops well below the view,
 * falls behind its left edge, or CollisionDetection reports wheel contact. Each frame gameOver
 * plays the animation at the wheel sprite of GamePlay or TutorialGamePlay, chosen by
 * MainMenu.playingTutorial. When the first run of the animation ends, gameOver raises
 * gameOverScreenIsSet, which drawGameOverScreen uses to build the overlay before drawing it.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.lannotor.drawrun.CollisionDetection;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.screen.GamePlay;
import com.lannotor.drawrun.screen.MainMenu;
import com.lannotor.drawrun.screen.TutorialGamePlay;

public class GameOver {

	/**
	 * Static and shared by every instance; nothing in this class clears it once it is set.
	 */
	public static boolean death = false;

	public static boolean gameOverScreenIsSet = false;

	private int NUM_DEATH_IMG = 30;

	private TextureRegion[] textReg_death;

	private Animation<TextureRegion> anim_death;

	private SpriteSetter sptSetter;

	private static Sprite spt_gameOverScreen;

	/**
	 * elapsedTime is this instance's animation clock, advanced by the frame delta only while death
	 * is set.
	 */
	private float elapsedTime = 0, deathLength;

	boolean oneAnimationFinished = false;

	private float deathPositionX, deathPositionY;

	public GameOver() {
		setDeathAnimation();
	}

	private void setDeathAnimation() {
		sptSetter = new SpriteSetter();

		textReg_death = new TextureRegion[NUM_DEATH_IMG];

		if (!MainMenu.playingTutorial) {
			// The explosion square scales with the wheel: radWheel 1 gives a side of 4.5.
			deathLength = GamePlay.radWheel * 4.5f;
		} else if (MainMenu.playingTutorial) {
			deathLength = TutorialGamePlay.radWheel * 4.5f;
		}

		for (int i = 1; i <= NUM_DEATH_IMG; i++) {
			// Frame names are zero-padded to two digits: i = 7 looks up "Layer07" and i = 12 looks
			// up "Layer12".
			if (i < 10) {
				textReg_death[i - 1] = DrawRun.atlas_wheelDeath
						.findRegion("Layer0" + i);
			} else {
				textReg_death[i - 1] = DrawRun.atlas_wheelDeath
						.findRegion("Layer" + i);
			}
		}

		// 1/30 s per frame
		anim_death = new Animation<>(1 / 30f, textReg_death);
	}

	public void animateDeath(SpriteBatch batch) {
		if (death && !MainMenu.playingTutorial) {

			elapsedTime += Gdx.graphics.getDeltaTime();

			// The square is shifted by a quarter of its side from the sprite corner: a side of 4.5
			// moves it 1.125 left and down.
			deathPositionX = GamePlay.sptWheel.getX() - deathLength / 4f;
			deathPositionY = GamePlay.sptWheel.getY() - deathLength / 4f;

			batch.draw(anim_death.getKeyFrame(elapsedTime, false),
					deathPositionX, deathPositionY, deathLength / 2,
					deathLength / 2, deathLength, deathLength, 1f, 1f,
					GamePlay.sptWheel.getRotation());
		} else if (death && MainMenu.playingTutorial) {
			elapsedTime += Gdx.graphics.getDeltaTime();

			deathPositionX = TutorialGamePlay.sptWheel.getX() - deathLength
					/ 4f;
			deathPositionY = TutorialGamePlay.sptWheel.getY() - deathLength
					/ 4f;

			batch.draw(anim_death.getKeyFrame(elapsedTime, false),
					deathPositionX, deathPositionY, deathLength / 2,
					deathLength / 2, deathLength, deathLength, 1f, 1f,
					TutorialGamePlay.sptWheel.getRotation());
		}
	}

	public void drawGameOverScreen(SpriteBatch batch) {
		if (gameOverScreenIsSet) {
			// The overlay is built only once, with its height at 95% of the viewport and its width
			// at 0.83864 of that height.
			spt_gameOverScreen = sptSetter.setSprite(
					DrawRun.texture_gameOverScreen, BodySet.camera.position.x,
					BodySet.camera.position.y,
					BodySet.camera.viewportHeight * 0.95f * 0.83864f,
					BodySet.camera.viewportHeight * 0.95f);
			gameOverScreenIsSet = false;
		}

		else if (anim_death.isAnimationFinished(elapsedTime)) {
			// Recentres the overlay on the camera each frame: viewportHeight 10 gives a 7.97 x 9.5
			// sprite placed 3.98 left of and 4.75 below the camera position.
			spt_gameOverScreen.setPosition(BodySet.camera.position.x
					- (BodySet.camera.viewportHeight * 0.95f * 0.83864f)
					/ 2,
					BodySet.camera.position.y
							- (BodySet.camera.viewportHeight * 0.95f)
							/ 2);
			spt_gameOverScreen.draw(batch);
		}
	}

	public void checkForDeath(Body body) {

		if (!MainMenu.playingTutorial) {
			// Death comes 6 units below the lower view edge: WORLD_WIDTH 16, aspectRatio 1.6 and
			// camera y 5 give -6; on the left side, body x 10.9 with camera x 20 gives 11.9 < 12.
			if ((body.getPosition().y < BodySet.camera.position.y
					- (BodySet.WORLD_WIDTH / GamePlay.aspectRatio * 0.5f) - 6)
					|| (body.getPosition().x + 1 < BodySet.camera.position.x
							- BodySet.WORLD_WIDTH / 2)) {
				death = true;
			}
			else if(CollisionDetection.wheelContact){
				death = true;
			}
		} else if (MainMenu.playingTutorial) {

			if ((body.getPosition().y < BodySet.camera.position.y
					- (BodySet.WORLD_WIDTH / TutorialGamePlay.aspectRatio * 0.5f)
					- 6)
					|| (body.getPosition().x + 1 < BodySet.camera.position.x
							- BodySet.WORLD_WIDTH / 2)) {
				death = true;
			}
			else if(CollisionDetection.wheelContact){
				death = true;
			}
		}
	}

	public boolean gameOver(SpriteBatch batch) {
		boolean flag = true;

		if (death) {
			animateDeath(batch);

			// Returns true while alive and only once after death, on the frame the animation first
			// ends; the clock then restarts, so the overlay waits for the replayed animation to
			// finish.
			if (anim_death.isAnimationFinished(elapsedTime)
					&& !oneAnimationFinished) {
				elapsedTime = 0;
				oneAnimationFinished = true;
				gameOverScreenIsSet = true;
			} else {
				flag = false;
			}

		}

		return flag;
	}

}
