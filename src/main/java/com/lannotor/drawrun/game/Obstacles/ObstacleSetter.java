/*
 * Builds the running course from Box2D bodies and their textures, then draws the pieces and
 * removes them. Each stageN method stores its origin and picks one layout. The layout is fixed in
 * the tutorial for stages one and two and random otherwise. The method then creates inner set
 * objects, placing each one at the previous piece's x plus its setLength, and stores the total
 * width in the matching length_stageN field. The inner classes are non-static, so they read this
 * object's QUARTLENGTH, floorHeight, sideSpikeWidth and tweenManager directly. drawAllObstacles
 * advances the shared tweens by the frame delta and draws every slot. destroyAllExitedBodies asks
 * every slot to drop the bodies the camera has passed; slots that were never built do nothing
 * because their exists or initiated flags are false.
 */
package com.lannotor.drawrun.game.Obstacles;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Cubic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.lannotor.drawrun.DrawRun;
import com.lannotor.drawrun.game.BodyEditorLoader;
import com.lannotor.drawrun.game.BodySet;
import com.lannotor.drawrun.game.Presets;
import com.lannotor.drawrun.game.RevoluteJoint;
import com.lannotor.drawrun.screen.MainMenu;
import com.lannotor.drawrun.tween.BodyAccessor;

import java.util.Random;

/**
 * Holds one slot per obstacle layout and rebuilds a slot whenever a stage picks that layout. A
 * stage may use several of these slots, and slots that no stage used since construction stay empty
 * but are still drawn and checked each time.
 */
public class ObstacleSetter
{
	private SetOne						setOne;
	private SetTwo						setTwo;
	private SetThree					setThree;
	private SetFour						setFour;
	private SetFive						setFive;
	private SetSix						setSix;
	private SetSeven					setSeven;
	private SetEight					setEight;
	private SetNine						setNine;
	/**
	 * Two slots, because stageTwo cases 0 and 3 put a plain two-tile floor both before and after
	 * the middle pieces.
	 */
	private SetTen[]					setTen;
	private SetEleven					setEleven;
	private SetTwelve					setTwelve;
	private SetThirteen					setThirteen;
	private SetFourteen					setFourteen;
	private SetFifteen					setFifteen;
	private SetSixteen					setSixteen;
	private SetSeventeen				setSeventeen;
	private SetEighteen					setEighteen;
	private SetNineteen					setNineteen;
	private SetTwenty					setTwenty;
	private SetTwentyOne				setTwentyOne;
	private SetTwentyTwo				setTwentyTwo;
	private SetTwentyThree				setTwentyThree;
	private SetTwentyFour				setTwentyFour;
	private SetTwentyFive				setTwentyFive;
	private SetTwentySix				setTwentySix;
	private SetTwentySeven				setTwentySeven;
	private SetTwentyEight				setTwentyEight;
	private SetTwentyNine				setTwentyNine;
	private SetThirty					setThirty;
	private SetThirtyOne				setThirtyOne;
	/**
	 * Four slots: stageSix case 3 fills all four, while other cases use the first two or three and
	 * leave the rest as before.
	 */
	private SetMovingBlock[]			setMovingBlock;
	/**
	 * Public like the other arrays below, so code outside this class can read these slots
	 * directly.
	 */
	public SetRhombusWallsAndBlocks		setRhombusWallsAndBlocks1;
	public SetRhombusWallsAndBlocks		setRhombusWallsAndBlocks2;
	public SetRhombusWalls[]			setRhombusWalls;
	public SetLava[]					setLava;
	public SetGear[]					setGear;
	public SetSwingingSpikeBall			spikeBall;

	/**
	 * Width in world units of one standard floor tile; most x offsets are whole multiples of it
	 * (6, 12, 18, 24, 30).
	 */
	private final float					QUARTLENGTH			= 6f;

	/**
	 * Total width of whatever layout the matching stage method built most recently; each is
	 * written only by its own stage method.
	 */
	public float						length_stageOne;
	public float						length_stageTwo;
	public float						length_stageThree;
	public float						length_stageFour;
	public float						length_stageFive;
	public float						length_stageSix;
	public float						length_stageSeven;
	public float						length_stageEight;

	/**
	 * Origin of the most recent stage call, overwritten by every stageN method before it builds
	 * anything.
	 */
	public float						x, y;

	/**
	 * Height-to-width ratio used for the wide floor4 tile.
	 */
	float								floor4HeightAR		= 0.336111f;
	/**
	 * Width of the floor4 tile, equal to four QUARTLENGTH tiles.
	 */
	float								floor4QLength		= 24f;

	/**
	 * Works out to 0.336111 * 24 = about 8.07 world units, used as the vertical offset for stairs,
	 * ceilings, gears and moving blocks above a stage's y.
	 */
	float								floorHeight			= floor4HeightAR * floor4QLength;

	/**
	 * Shared by every SetMovingBlock, whose create starts its tweens here and whose
	 * destroyExitedSet kills them; it only advances when drawAllObstacles updates it.
	 */
	private TweenManager				tweenManager;

	/**
	 * Width of the sideways spike strip; sets subtract it from a wall's x so the strip ends
	 * exactly at the wall's left face.
	 */
	private float						sideSpikeWidth		= 1.0062112f;

	/**
	 * Fills every slot and every array element with an unbuilt instance, so drawAllObstacles and
	 * destroyAllExitedBodies can call into all of them without null checks before any stage has
	 * run.
	 */
	public ObstacleSetter()
	{
		setOne = new SetOne();
		setTwo = new SetTwo();
		setThree = new SetThree();
		setFour = new SetFour();
		setFive = new SetFive();
		setSix = new SetSix();
		setSeven = new SetSeven();
		setEight = new SetEight();
		setNine = new SetNine();
		setTen = new SetTen[2];
		setEleven = new SetEleven();
		setTwelve = new SetTwelve();
		setThirteen = new SetThirteen();
		setFourteen = new SetFourteen();
		setFifteen = new SetFifteen();
		setSixteen = new SetSixteen();
		setSeventeen = new SetSeventeen();
		setEighteen = new SetEighteen();
		setNineteen = new SetNineteen();
		setTwenty = new SetTwenty();
		setTwentyOne = new SetTwentyOne();
		setTwentyTwo = new SetTwentyTwo();
		setTwentyThree = new SetTwentyThree();
		setTwentyFour = new SetTwentyFour();
		setTwentyFive = new SetTwentyFive();
		setTwentySix = new SetTwentySix();
		setTwentySeven = new SetTwentySeven();
		setTwentyEight = new SetTwentyEight();
		setTwentyNine = new SetTwentyNine();
		setThirty = new SetThirty();
		setThirtyOne = new SetThirtyOne();
		setMovingBlock = new SetMovingBlock[4];
		setRhombusWallsAndBlocks1 = new SetRhombusWallsAndBlocks();
		setRhombusWallsAndBlocks2 = new SetRhombusWallsAndBlocks();
		setRhombusWalls = new SetRhombusWalls[4];
		setLava = new SetLava[2];
		setGear = new SetGear[4];
		spikeBall = new SetSwingingSpikeBall();

		tweenManager = new TweenManager();
		// Registers BodyAccessor for all BodySet targets; SetMovingBlock relies on it for its
		// BodyAccessor.Y tweens. The registration is static in the tween library and is not tied
		// to this tweenManager.
		Tween.registerAccessor(BodySet.class, new BodyAccessor());

		// The array elements must be filled here because new arrays hold only nulls; the draw and
		// destroy loops walk every element.
		for (int i = 0; i < setMovingBlock.length; i++)
			setMovingBlock[i] = new SetMovingBlock();
		for (int i = 0; i < setGear.length; i++)
			setGear[i] = new SetGear();
		for (int i = 0; i < setTen.length; i++)
			setTen[i] = new SetTen();
		for (int i = 0; i < setLava.length; i++)
			setLava[i] = new SetLava();
		for (int i = 0; i < setRhombusWalls.length; i++)
			setRhombusWalls[i] = new SetRhombusWalls();
	}

	/**
	 * Builds the first stage at (x, y): a three-tile floor from SetThree, then one of seven
	 * follow-on layouts. Each piece after the first is placed at the previous piece's x plus
	 * setLength, so create must run before that setLength is read, since setLength is only
	 * assigned inside create.
	 */
	public void stageOne(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index;
		
		// In the tutorial the layout is pinned to case 2, SetThree followed by SetNine; otherwise
		// nextInt(7) gives 0 to 6, matching the seven cases.
		if (MainMenu.playingTutorial == false)
			index = randNum.nextInt(7);
		else
			index = 2;

		// A fresh instance is made each time, so its setExists is false and create really builds
		// bodies; the previous SetThree object is no longer drawn or checked by this class.
		setThree = new SetThree();
		setThree.create(x, y);

		switch (index)
		{
		case 0:
			setOne = new SetOne();
			// Example with x = 0: SetThree spans 0 to 18, SetOne starts at 18 and is 24 wide,
			// SetTwo starts at 42 and is 18 wide, so length_stageOne is 18 + 24 + 18 = 60.
			setOne.create(setThree.setLength + x, y);
			setTwo = new SetTwo();
			setTwo.create(setOne.x + setOne.setLength, setOne.y);
			length_stageOne = setOne.setLength + setTwo.setLength + setThree.setLength;
			break;
		case 1:
			setFive = new SetFive();
			setFive.create(setThree.x + setThree.setLength, setThree.y);
			setSix = new SetSix();
			setSix.create(setFive.x + setFive.setLength, setFive.y);
			length_stageOne = setFive.setLength + setSix.setLength + setThree.setLength;
			break;
		case 2:
			setNine = new SetNine();
			setNine.create(setThree.x + setThree.setLength, setThree.y);
			length_stageOne = setNine.setLength + setThree.setLength;
			break;
		case 3:
			setTwentySix = new SetTwentySix();
			setTwentySix.create(setThree.x + setThree.setLength, setThree.y);
			setThirtyOne = new SetThirtyOne();
			// SetThirtyOne uses setThree.y rather than setTwentySix.y; both equal the y passed in,
			// so the pieces stay on one level.
			setThirtyOne.create(setTwentySix.x + setTwentySix.setLength, setThree.y);
			length_stageOne = setTwentySix.setLength + setThree.setLength + setThirtyOne.setLength;
			break;
		case 4:
			setThirtyOne = new SetThirtyOne();
			setThirtyOne.create(setThree.x + setThree.setLength, setThree.y);
			setTwentySix = new SetTwentySix();
			setTwentySix.create(setThirtyOne.x + setThirtyOne.setLength, setThree.y);
			// Cases 3 and 4 use the same two pieces in opposite order, so the total length is the
			// same sum either way.
			length_stageOne = setTwentySix.setLength + setThree.setLength + setThirtyOne.setLength;
			break;
		case 5:
			setTwentyOne = new SetTwentyOne();
			setTwentyOne.create(setThree.x + setThree.setLength, setThree.y);
			length_stageOne = setTwentyOne.setLength + setThree.setLength;
			break;
			
		case 6:
			setTwentySix = new SetTwentySix();
			setTwentySix.create(setThree.x + setThree.setLength, setThree.y);
			length_stageOne = setThree.setLength + setTwentySix.setLength;
			break;
		}
	}

	/**
	 * Builds the second stage: a SetTen floor at (x, y) followed by one of five layouts, most with
	 * a swinging spike ball 17 units above y. In the tutorial the layout is pinned to case 1.
	 */
	public void stageTwo(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index;
		
		if (MainMenu.playingTutorial == false)
			index = randNum.nextInt(5);
		else
			index = 1;

		// SetTen is 12 wide, so every case starts its next piece at x + 12.
		setTen[0] = new SetTen();
		setTen[0].create(x, y);

		switch (index)
		{
		case 0:
			setOne = new SetOne();
			setOne.create(setTen[0].x + setTen[0].setLength, y);
			setTwo = new SetTwo();
			setTwo.create(setOne.x + setOne.setLength, y);
			setTen[1] = new SetTen();
			setTen[1].create(setTwo.x + setTwo.setLength, y);
			// The ball's pivot is 6 units past the end of SetOne, which puts it over the first
			// tile of SetTwo.
			spikeBall = new SetSwingingSpikeBall(setOne.x + setOne.setLength + 6f, y + 17f);
			spikeBall.createSwingingSpikeBall();
			length_stageTwo = setTen[0].setLength + setOne.setLength + setTwo.setLength + setTen[1].setLength;
			break;
		case 1:
			setFive = new SetFive();
			setFive.create(setTen[0].x + setTen[0].setLength, setTen[0].y);
			setSix = new SetSix();
			setSix.create(setFive.x + setFive.setLength, setFive.y);
			spikeBall = new SetSwingingSpikeBall(setFive.x + setFive.setLength + 6f, y + 17f);
			spikeBall.createSwingingSpikeBall();
			length_stageTwo = setTen[0].setLength + setFive.setLength + setSix.setLength;
			break;
		case 2:
			setSeven = new SetSeven();
			setSeven.create(setTen[0].setLength + x, y);
			// Pivot at 15 units into SetSeven, over the stretch that holds SetSeven's spike tile
			// and flipped stairs.
			spikeBall = new SetSwingingSpikeBall(setSeven.x + 12f + 3f, y + 17f);
			spikeBall.createSwingingSpikeBall();
			length_stageTwo = setTen[0].setLength + setSeven.setLength;
			break;
		case 3:
			setSeventeen = new SetSeventeen();
			setSeventeen.create(setTen[0].setLength + x, y);
			setTen[1] = new SetTen();
			setTen[1].create(setSeventeen.x + setSeventeen.setLength, y);
			setSixteen = new SetSixteen();
			setSixteen.create(setTen[1].x + setTen[1].setLength, y);
			// Lava begins 12 units into SetSixteen, which has no floor tile between x + 12 and x +
			// 24, so the 12-unit-wide lava fills that gap.
			setLava[0] = new SetLava(setSixteen.x + 12f, y);
			setLava[0].createBody(BodySet.world);
			// setTen[0].setLength is doubled because setTen[1] has the same 12-unit length; for
			// example 12 * 2 + 24 + 36 = 72.
			length_stageTwo = setTen[0].setLength * 2 + setSeventeen.setLength + setSixteen.setLength;
			break;
		case 4:
			setEight = new SetEight();
			setEight.create(setTen[0].setLength + x, y);
			spikeBall = new SetSwingingSpikeBall(setEight.x + 12f, y + 17f);
			spikeBall.createSwingingSpikeBall();
			length_stageTwo = setTen[0].setLength + setEight.setLength;
		}
	}

	/**
	 * Builds the third stage from one of five random layouts, several of which put lava in a
	 * 12-unit gap in the floor.
	 */
	public void stageThree(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index = randNum.nextInt(5);

		switch (index)
		{
		case 0:
			setEight = new SetEight();
			setEight.create(x, y);
			// SetEight has floor tiles at x and from x + 18, so lava starting at x + 6 covers the
			// 12-unit gap between them.
			setLava[1] = new SetLava(6f + x, y);
			setLava[1].createBody(BodySet.world);
			// Hard-coded to 30, which equals SetEight's setLength of five tiles (5 * 6).
			length_stageThree = 30f;
			break;
		case 1:
			setEight = new SetEight();
			setEight.create(x, y);
			setFour = new SetFour();
			// Places the randomly raised block inside SetEight's floor gap, which runs from x + 6
			// to x + 18.
			setFour.create(10.475f + x, y);
			length_stageThree = 30f;
			break;
		case 2:
			setEighteen = new SetEighteen();
			setEighteen.create(x, y);
			// SetEighteen's floor is missing from x + 12 to x + 24, which is exactly where this
			// 12-unit lava goes.
			setLava[0] = new SetLava(12f + x, y);
			setLava[0].createBody(BodySet.world);
			// Hangs the ball about 13.6 units above y (8.07 + 5.55), 18 units in, over the middle
			// of the lava.
			spikeBall = new SetSwingingSpikeBall(18f + x, floorHeight + y + 5.55f);
			spikeBall.createSwingingSpikeBall();
			length_stageThree = setEighteen.setLength;
			break;
		case 3:
			setNineteen = new SetNineteen();
			setNineteen.create(x, y);
			setLava[0] = new SetLava(12f + x, y);
			setLava[0].createBody(BodySet.world);
			setTwentyOne = new SetTwentyOne();
			// The lava starts at x + 12 and is 12 long, so SetTwentyOne starts at x + 24, which is
			// also where SetNineteen ends; for example the total is 24 + 18 = 42.
			setTwentyOne.create(setLava[0].x + setLava[0].setLength, y);
			length_stageThree = setNineteen.setLength + setTwentyOne.setLength;
			break;
		case 4:
			setNineteen = new SetNineteen();
			setNineteen.create(x, y);
			setLava[0] = new SetLava(12f + x, y);
			setLava[0].createBody(BodySet.world);
			setTwenty = new SetTwenty();
			// SetTwenty is lowered by half a unit relative to the rest of this stage.
			setTwenty.create(setLava[0].x + setLava[0].setLength, y - 0.5f);
			length_stageThree = setNineteen.setLength + setTwenty.setLength;
		}
	}

	/**
	 * Builds the fourth stage from one of the random layouts, several with rotating gears placed
	 * at or above floorHeight.
	 */
	public void stageFour(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index = randNum.nextInt(6);
		// No layout is numbered 4: it builds nothing, so its length is 0 and not the last loop's.
		length_stageFour = 0;

		switch (index)
		{
		case 0:
			setEleven = new SetEleven();
			setEleven.create(x, y);
			// The gear centre is 9 units into SetEleven at floor height, between the floor4 tile
			// and its flipped ceiling.
			setGear[0] = new SetGear(setEleven.x + 9f, floorHeight + y, false);
			setGear[0].create();
			length_stageFour = setEleven.setLength;
			break;
		case 1:
			setThirteen = new SetThirteen();
			setThirteen.create(x, y);
			length_stageFour = setThirteen.setLength;
			break;
		case 2:
			setFourteen = new SetFourteen();
			setFourteen.create(x, y);
			length_stageFour = setFourteen.setLength;
			break;
		case 3:
			setNineteen = new SetNineteen();
			setNineteen.create(x, y);
			setLava[0] = new SetLava(12f + x, y);
			setLava[0].createBody(BodySet.world);
			// Gear 0 sits at x + 21, above the lava that runs from x + 12 to x + 24, and 4.25
			// units higher than gear 1 at x + 9.
			setGear[0] = new SetGear(18f + x + 3f, floorHeight + y + 4.25f, false);
			setGear[0].create();
			setGear[1] = new SetGear(x + 6f + 3f, floorHeight + y, false);
			setGear[1].create();
			setFourteen = new SetFourteen();
			// SetFourteen follows SetNineteen directly at x + 24.
			setFourteen.create(setNineteen.setLength + x, y);
			length_stageFour = setNineteen.setLength + setFourteen.setLength;
			break;
		case 5:
			setTwentySeven = new SetTwentySeven();
			setTwentySeven.create(x, y);
			setGear[0] = new SetGear(setTwentySeven.x + 3f, floorHeight + y, false);
			setGear[0].create();
			setGear[1] = new SetGear(setTwentySeven.x + 3f + 6f, floorHeight + y + 4.75f, false);
			setGear[1].create();
			length_stageFour = setTwentySeven.setLength;
		}
	}

	/**
	 * Has one layout only, so the stage is always SetTwelve.
	 */
	public void stageFive(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		// nextInt(1) can only return 0, so the switch always takes case 0.
		int index = randNum.nextInt(1);

		switch (index)
		{
		case 0:
			setTwelve = new SetTwelve();
			setTwelve.create(x, y);
			length_stageFive = setTwelve.setLength;
		}
	}

	/**
	 * Builds the sixth stage from rhombus walls, some with randomly placed blocks and some with
	 * moving spiked blocks in the gaps between walls.
	 */
	public void stageSix(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index = randNum.nextInt(4);

		switch (index)
		{
		case 0:
			setRhombusWallsAndBlocks1 = new SetRhombusWallsAndBlocks();
			setRhombusWallsAndBlocks1.create(x, y);
			setRhombusWallsAndBlocks2 = new SetRhombusWallsAndBlocks();
			setRhombusWallsAndBlocks2.create(setRhombusWallsAndBlocks1.setLength + x, y);
			// Example: each SetRhombusWallsAndBlocks is 2 * 11.5 = 23 wide, so the stage length is
			// 23 + 23 + 3 = 49; the extra 3 is not covered by any body.
			length_stageSix = setRhombusWallsAndBlocks1.setLength + setRhombusWallsAndBlocks2.setLength + 3f;
			break;
		case 1:
			setRhombusWalls[0] = new SetRhombusWalls();
			setRhombusWalls[0].create(x, y);
			setMovingBlock[0] = new SetMovingBlock();
			// The block starts at x + 6.5, about 2 units below floor height, and rises 8 units
			// over 2.5 seconds before reversing.
			setMovingBlock[0].create(x + 7f - 0.5f, floorHeight + y - 2f, 8f, 2.5f);
			setMovingBlock[1] = new SetMovingBlock();
			// Placed 11.5 units after the first block, the same spacing as the wall distance, with
			// a shorter 2-second cycle.
			setMovingBlock[1].create(x + 7f - 0.5f + 11.5f, floorHeight + y - 2f, 8f, 2f);
			length_stageSix = setRhombusWalls[0].setLength;
			break;
		case 2:
			setRhombusWalls[0] = new SetRhombusWalls();
			setRhombusWalls[0].create(x, y);
			setRhombusWallsAndBlocks2 = new SetRhombusWallsAndBlocks();
			setRhombusWallsAndBlocks2.create(setRhombusWalls[0].setLength + x, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(x + 7f - 0.5f, floorHeight + y - 2f, 8f, 2.5f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(x + 7f - 0.5f + 11.5f, floorHeight + y - 2f, 8f, 2f);
			length_stageSix = setRhombusWalls[0].setLength + setRhombusWallsAndBlocks2.setLength + 3f;
			break;
		case 3:
			setRhombusWalls[0] = new SetRhombusWalls();
			setRhombusWalls[0].create(x, y);
			setRhombusWallsAndBlocks2 = new SetRhombusWallsAndBlocks();
			setRhombusWallsAndBlocks2.create(setRhombusWalls[0].setLength + x, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(x + 7f - 0.5f, floorHeight + y - 2f, 8f, 2.5f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(x + 7f - 0.5f + 11.5f, floorHeight + y - 2f, 8f, 2f);
			setRhombusWalls[1] = new SetRhombusWalls();
			setRhombusWalls[1].create(setRhombusWallsAndBlocks2.x + setRhombusWallsAndBlocks2.setLength, y);
			setMovingBlock[2] = new SetMovingBlock();
			// Offsets are measured from the second rhombus set's x, repeating the first pair's
			// pattern with faster cycles of 1.85 and 1.2 seconds.
			setMovingBlock[2].create(setRhombusWalls[1].x + 7f - 0.5f, floorHeight + y - 2.0f, 8f, 1.85f);
			setMovingBlock[3] = new SetMovingBlock();
			setMovingBlock[3].create(setRhombusWalls[1].x + 7f - 0.5f + 11.5f, floorHeight + y - 2f, 8f, 1.2f);
			// setRhombusWalls[0].setLength is doubled because setRhombusWalls[1] is the same kind
			// of set and so has the same 23-unit length.
			length_stageSix = setRhombusWalls[0].setLength * 2 + setRhombusWallsAndBlocks2.setLength;
			break;
		}
	}

	/**
	 * Builds the seventh stage, mainly spiked or sloped floors with moving blocks that rise and
	 * fall above them.
	 */
	public void stageSeven(float x, float y)
	{
		this.x = x;
		this.y = y;
		Random randNum = new Random();
		int index = randNum.nextInt(4);

		switch (index)
		{
		case 0:
			setTwenty = new SetTwenty();
			setTwenty.create(x, y);
			setTwentyTwo = new SetTwentyTwo();
			setTwentyTwo.create(setTwenty.x + setTwenty.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			// Three blocks at 2, 8 and 14 units into the spiked SetTwentyTwo, 2 units above floor
			// height, each rising 5 units with a slightly different period.
			setMovingBlock[0].create(setTwentyTwo.x + 2f, floorHeight + y + 2f, 5f, 1.2f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyTwo.x + 8f, floorHeight + y + 2f, 5f, 0.9f);
			setMovingBlock[2] = new SetMovingBlock();
			setMovingBlock[2].create(setTwentyTwo.x + 14f, floorHeight + y + 2f, 5f, 1.0f);
			length_stageSeven = setTwentyTwo.setLength + setTwenty.setLength;
			break;
		case 1:
			setThirty = new SetThirty();
			setThirty.create(x, y);
			// The second create finds setExists already true, so it only stores x and y again and
			// builds no new bodies.
			setThirty.create(x, y);
			setTwentyThree = new SetTwentyThree();
			setTwentyThree.create(setThirty.x + setThirty.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			// One block 9 units into SetTwentyThree, which is over the pit tile that starts 6
			// units in and is lined with spikes.
			setMovingBlock[0].create(setTwentyThree.x + 9f, floorHeight + y + 1.0f, 6f, 1.25f);
			length_stageSeven = setTwentyThree.setLength + setThirty.setLength;
			break;
		case 2:
			setNine = new SetNine();
			setNine.create(x, y);
			setTwentyThree = new SetTwentyThree();
			setTwentyThree.create(setNine.x + setNine.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(setTwentyThree.x + 9f, floorHeight + y + 1.0f, 6f, 1.25f);
			length_stageSeven = setNine.setLength + setTwentyThree.setLength;
			break;
		case 3:
			setNine = new SetNine();
			setNine.create(x, y);
			setTwentyTwo = new SetTwentyTwo();
			setTwentyTwo.create(setNine.x + setNine.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(setTwentyTwo.x + 2f, floorHeight + y + 2f, 5f, 1.2f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyTwo.x + 8f, floorHeight + y + 2f, 5f, 0.9f);
			setMovingBlock[2] = new SetMovingBlock();
			setMovingBlock[2].create(setTwentyTwo.x + 14f, floorHeight + y + 2f, 5f, 1.0f);
			length_stageSeven = setNine.setLength + setTwentyTwo.setLength;
			break;
		}

	}

	/**
	 * Builds the eighth stage from one of the random layouts, mixing spiked floors, lava gaps and
	 * moving blocks.
	 */
	public void stageEight(float x, float y)
	{
		this.x = x;
		this.y = y;

		Random randNum = new Random();
		int index = randNum.nextInt(5);
		// No layout is numbered 4: it builds nothing, so its length is 0 and not the last loop's.
		length_stageEight = 0;
		switch (index)
		{
		case 0:
			setTwentyEight = new SetTwentyEight();
			setTwentyEight.create(x, y);
			setTwentyFour = new SetTwentyFour();
			setTwentyFour.create(setTwentyEight.x + setTwentyEight.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(setTwentyFour.x + 2f, floorHeight + y + 1f, 5f, 1.4f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyFour.x + 8f, floorHeight + y + 1f, 5f, 0.9f);
			length_stageEight = setTwentyFour.setLength + setTwentyEight.setLength;
			break;
		case 1:
			setTwentyEight = new SetTwentyEight();
			setTwentyEight.create(x, y);
			setTwentyFive = new SetTwentyFive();
			setTwentyFive.create(setTwentyEight.x + setTwentyEight.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(setTwentyFive.x + 8f, floorHeight + y - 0.75f, 5f, 1.4f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyFive.x + 14f, floorHeight + y - 0.75f, 5f, 0.9f);
			// SetTwentyFive has floor only at x and from x + 18, so lava starting 6 units in fills
			// the 12-unit gap under the two moving blocks.
			setLava[0] = new SetLava(setTwentyFive.x + 6f, y);
			setLava[0].createBody(BodySet.world);
			length_stageEight = setTwentyFive.setLength + setTwentyEight.setLength;
			break;
		case 2:
			setSixteen = new SetSixteen();
			setSixteen.create(x, y);
			setTwentyFive = new SetTwentyFive();
			setTwentyFive.create(setSixteen.x + setSixteen.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			// Same positions as case 1, but the blocks travel 7 units instead of 5.
			setMovingBlock[0].create(setTwentyFive.x + 8f, floorHeight + y - 0.75f, 7f, 1.4f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyFive.x + 14f, floorHeight + y - 0.75f, 7f, 0.9f);
			setLava[0] = new SetLava(setTwentyFive.x + 6f, y);
			setLava[0].createBody(BodySet.world);
			length_stageEight = setTwentyFive.setLength + setSixteen.setLength;
			break;
		case 3:
			setSixteen = new SetSixteen();
			setSixteen.create(x, y);
			setTwentyFour = new SetTwentyFour();
			setTwentyFour.create(setSixteen.x + setSixteen.setLength, y);
			setMovingBlock[0] = new SetMovingBlock();
			setMovingBlock[0].create(setTwentyFour.x + 2f, floorHeight + y + 1f, 5f, 1.4f);
			setMovingBlock[1] = new SetMovingBlock();
			setMovingBlock[1].create(setTwentyFour.x + 8f, floorHeight + y + 1f, 5f, 0.9f);
			length_stageEight = setTwentyFour.setLength + setSixteen.setLength;
			break;
		}
	}

	/**
	 * Draw order sets the layering: gears are drawn first so everything else covers them, and the
	 * rhombus walls last so they cover everything. Every slot is called; an unbuilt slot returns
	 * without drawing because its flag is false.
	 */
	public void drawAllObstacles(SpriteBatch batch)
	{
		// Advancing the tweens here, before drawing, makes the moving blocks show their position
		// for this frame; if draw is not called, the blocks stop moving.
		tweenManager.update(Gdx.graphics.getDeltaTime());

		// Unbuilt gears were made with the no-argument constructor, so their setExists is false
		// and drawSet does nothing.
		for (int i = 0; i < setGear.length; i++)
			setGear[i].drawSet(batch);

		setOne.drawSet(batch);
		setTwo.drawSet(batch);
		setThree.drawSet(batch);
		setFour.drawSet(batch);
		setFive.drawSet(batch);
		setSix.drawSet(batch);
		setSeven.drawSet(batch);
		// Lava and the spike ball use their own draw method names and only draw when their
		// setInitiated flag is set.
		spikeBall.drawSpikeBall(batch);
		setLava[0].draw(batch);
		setLava[1].draw(batch);
		setEight.drawSet(batch);
		setNine.drawSet(batch);
		setTen[0].drawSet(batch);
		setTen[1].drawSet(batch);
		setEleven.drawSet(batch);
		setTwelve.drawSet(batch);
		setThirteen.drawSet(batch);
		setFourteen.drawSet(batch);
		setFifteen.drawSet(batch);
		setSixteen.drawSet(batch);
		setSeventeen.drawSet(batch);
		setEighteen.drawSet(batch);
		setNineteen.drawSet(batch);
		setTwenty.drawSet(batch);
		setTwentyOne.drawSet(batch);
		setTwentyTwo.drawSet(batch);
		setTwentyThree.drawSet(batch);
		setTwentyFour.drawSet(batch);
		setTwentyFive.drawSet(batch);
		setTwentySix.drawSet(batch);
		setTwentySeven.drawSet(batch);
		setTwentyEight.drawSet(batch);
		setTwentyNine.drawSet(batch);
		setThirty.drawSet(batch);
		setThirtyOne.drawSet(batch);

		// SetMovingBlock draws from the live body position rather than a stored x, so the tweened
		// motion shows up.
		for (int i = 0; i < setMovingBlock.length; i++)
			setMovingBlock[i].drawSet(batch);

		setRhombusWallsAndBlocks1.drawSet(batch);
		setRhombusWallsAndBlocks2.drawSet(batch);

		for (int i = 0; i < setRhombusWalls.length; i++)
			setRhombusWalls[i].drawSet(batch);
	}

	/**
	 * Every slot checks its own bodies against the camera; slots with setExists or bodyExists
	 * false skip the check, so calling this before any stage is built does nothing.
	 */
	public void destroyAllExitedBodies()
	{
		setOne.destroyExitedSet();
		setTwo.destroyExitedSet();
		setThree.destroyExitedSet();
		setFour.destroyExitedSet();
		setFive.destroyExitedSet();
		setSix.destroyExitedSet();
		setSeven.destroyExitedSet();
		setEight.destroyExitedSet();
		setNine.destroyExitedSet();
		setTen[0].destroyExitedSet();
		setTen[1].destroyExitedSet();
		setEleven.destroyExitedSet();
		setTwelve.destroyExitedSet();
		setThirteen.destroyExitedSet();
		setFourteen.destroyExitedSet();
		setFifteen.destroyExitedSet();
		setSixteen.destroyExitedSet();
		setSeventeen.destroyExitedSet();
		setEighteen.destroyExitedSet();
		setNineteen.destroyExitedSet();
		setTwenty.destroyExitedSet();
		setTwentyOne.destroyExitedSet();
		setTwentyTwo.destroyExitedSet();
		setTwentyThree.destroyExitedSet();
		setTwentyFour.destroyExitedSet();
		setTwentyFive.destroyExitedSet();
		setTwentySix.destroyExitedSet();
		setTwentySeven.destroyExitedSet();
		setTwentyEight.destroyExitedSet();
		setTwentyNine.destroyExitedSet();
		setThirty.destroyExitedSet();
		setThirtyOne.destroyExitedSet();

		for (int i = 0; i < setMovingBlock.length; i++)
			setMovingBlock[i].destroyExitedSet();
		
		// Lava and the spike ball take the camera, view width and world as arguments, while the
		// other sets read BodySet's static fields themselves.
		spikeBall.destroyExitedSet(BodySet.camera, BodySet.WORLD_WIDTH, BodySet.world);
		
		setLava[0].destroyExitedSet(BodySet.camera, BodySet.WORLD_WIDTH, BodySet.world);
		setLava[1].destroyExitedSet(BodySet.camera, BodySet.WORLD_WIDTH, BodySet.world);
		
		for (int i = 0; i < setGear.length; i++)
			setGear[i].destroyExitedSet();
		
		setRhombusWallsAndBlocks1.destroyExitedSet();
		setRhombusWallsAndBlocks2.destroyExitedSet();
		
		for (int i = 0; i < setRhombusWalls.length; i++)
			setRhombusWalls[i].destroyExitedSet();
	}

	// ---------------------------------------------------Set One---------------------------------------------
	public class SetOne
	{
		/**
		 * Slots 0 to 2 are floor tiles, 3 is the stairs and 4 is a raised floor; the index order
		 * matters because drawSet and destroyExitedSet address the entries by index.
		 */
		BodySet[]	bodySet	= new BodySet[5];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		/**
		 * Stores the position every time, but only creates bodies once per instance; a second call
		 * on a built set changes x and y without moving any body.
		 */
		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}

				bodySet[3] = new BodySet();
				// The stairs start one tile in at floor height and span two tiles (12 units),
				// covering x + 6 to x + 18.
				bodySet[3].createBody(x + QUARTLENGTH, floorHeight + y, QUARTLENGTH * 2, Presets.loader_stairs_04);
				bodySet[4] = new BodySet();
				// A floor tile 3.35 units above y at x + 18, so the runner finishes this set on a
				// raised level.
				bodySet[4].createBody(x + QUARTLENGTH * 3, 3.35f + y, QUARTLENGTH, Presets.loader_floor1);
				// The length is four tiles (24) although the lowest floor only reaches x + 18; the
				// raised tile covers the last six units.
				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		/**
		 * Texture order matches bodySet indices; if a body is added to create, a matching draw
		 * call with the same index is needed here.
		 */
		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_stairs_04, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
			}
		}

		/**
		 * Draws at the body's width and keeps the texture's aspect ratio: for example a body 6
		 * wide with a 600 by 200 texture is drawn 6 by 2.
		 */
		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		/**
		 * Calls destroyExitedBody on every entry and clears setExists once the last array entry
		 * reports bodyExists false, so the last index acts as the marker for the whole set.
		 */
		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					// The check runs inside the loop, after each entry; it can only change the
					// result after the last entry has been processed in this pass or an earlier
					// one.
					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Two---------------------------------------------
	public class SetTwo
	{
		/**
		 * Slots 0 to 2 are floor, 3 and 4 are spike strips over the first two floor tiles, and 5
		 * is a blue wall on the third tile, which is also the destroy marker.
		 */
		BodySet[]	bodySet	= new BodySet[6];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				bodySet[3] = new BodySet();
				// The spikes share the floor tiles' x and y, so they are drawn and collide on top
				// of the same tiles.
				bodySet[3].createBody(x, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x + QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
				// The "spikes" user data is the same tag that lava, gears and the spike ball set
				// on their bodies.
				bodySet[3].getBody().setUserData("spikes");
				bodySet[4].getBody().setUserData("spikes");
				bodySet[5] = new BodySet();
				bodySet[5].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_bluewall1);
				// Three tiles long (18), even though the wall sits on the last tile.
				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_spikes1, 3, batch);
				draw(DrawRun.texture_spikes1, 4, batch);
				draw(DrawRun.texture_bluewall1, 5, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Three---------------------------------------------
	public class SetThree
	{
		/**
		 * Three floor tiles in a row; stageOne always builds this first, at the stage origin.
		 */
		BodySet[]	bodySet	= new BodySet[3];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}

				// 3 * 6 = 18, which stageOne uses as the offset for its second piece.
				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Four---------------------------------------------
	public class SetFour
	{
		/**
		 * One block whose height is chosen at random.
		 */
		BodySet[]	bodySet	= new BodySet[1];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;
			
			Random rn = new Random();
			// nextInt(5) gives 0 to 4 and nextFloat adds 0 up to 1, so the value falls in -3 up to
			// just under 2.
			float randomNum = -3f + (rn.nextInt(5) + rn.nextFloat());

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				// The body's y comes only from the random value, not from the y parameter, which
				// is only stored in the field.
				bodySet[0].createBody(x, randomNum, 3.5f, Presets.loader_block3D);

				// Shorter than the 3.5 body width: 2.85 is the reported length.
				setLength = 2.85f;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_block3D, 0, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Five---------------------------------------------
	public class SetFive
	{
		/**
		 * Three floor tiles with rising stairs over the first two tiles and a blue wall on the
		 * third.
		 */
		BodySet[]	bodySet	= new BodySet[5];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				bodySet[3] = new BodySet();
				// The stairs start at x, at floor height, and span two tiles.
				bodySet[3].createBody(x, floorHeight + y, QUARTLENGTH * 2, Presets.loader_stairs_03);
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_bluewall1);
				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_stairs_03, 3, batch);
				draw(DrawRun.texture_bluewall1, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Six---------------------------------------------
	public class SetSix
	{
		/**
		 * Two floor tiles lined with spikes, then a floor tile raised 3 units on the third tile;
		 * the raised tile is the destroy marker.
		 */
		BodySet[]	bodySet	= new BodySet[5];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[3] = new BodySet();
				bodySet[3].createBody(x + QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[4] = new BodySet();
				// Raised by 3, so the runner has to get up onto the last tile of this set.
				bodySet[4].createBody(x + QUARTLENGTH * 2, 3f + y, QUARTLENGTH, Presets.loader_floor1);
				bodySet[2].getBody().setUserData("spikes");
				bodySet[3].getBody().setUserData("spikes");
				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_spikes1, 2, batch);
				draw(DrawRun.texture_spikes1, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Seven---------------------------------------------
	public class SetSeven
	{
		/**
		 * A floor4 base with stairs up, a spike tile, stairs down and a final floor tile.
		 */
		BodySet[]	bodySet	= new BodySet[5];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				// A single wide floor4 body spans four tiles (24 units) from x.
				bodySet[0].createBody(x, y, QUARTLENGTH * 4, Presets.loader_floor4);
				bodySet[1] = new BodySet();
				bodySet[1].createBody(x, floorHeight + y, 2 * QUARTLENGTH, Presets.loader_stairs_04);
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[2].getBody().setUserData("spikes");
				bodySet[3] = new BodySet();
				bodySet[3].createBody(x + QUARTLENGTH * 3, floorHeight + y, QUARTLENGTH * 2, Presets.loader_stairs_04_flipped);
				bodySet[4] = new BodySet();
				// floor4QLength is 24, so this tile starts right where the floor4 body ends and
				// brings the set to 30 units.
				bodySet[4].createBody(x + floor4QLength, y, QUARTLENGTH, Presets.loader_floor1);
				setLength = QUARTLENGTH * 5;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floor4, 0, batch);
				draw(DrawRun.texture_stairs_04, 1, batch);
				draw(DrawRun.texture_spikes1, 2, batch);
				draw(DrawRun.texture_stairs_04_flipped, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Eight---------------------------------------------
	public class SetEight
	{
		/**
		 * Three floor tiles with a gap, plus one stair variant picked at random.
		 */
		BodySet[]	bodySet	= new BodySet[4];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;
		/**
		 * Remembers which stair variant create chose, so drawSet uses the texture that matches the
		 * body.
		 */
		int				index;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			Random randNum = new Random();
			// nextInt(3) gives 0, 1 or 2, one per stair variant; all three stairs use the same
			// place and size.
			index = randNum.nextInt(3);

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x, y, QUARTLENGTH, Presets.loader_floor1);
				bodySet[1] = new BodySet();
				bodySet[1].createBody(x + QUARTLENGTH * 3, y, QUARTLENGTH, Presets.loader_floor1);
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x + QUARTLENGTH * 4, y, QUARTLENGTH, Presets.loader_floor1);

				// The floor leaves x + 6 to x + 18 empty, and stageThree and stageTwo place lava
				// or a block in that gap.
				switch (index)
				{
				case 0:
					bodySet[3] = new BodySet();
					bodySet[3].createBody(x + QUARTLENGTH * 3, floorHeight + y, 2 * QUARTLENGTH,
							Presets.loader_stairs_02_flipped);

					break;
				case 1:
					bodySet[3] = new BodySet();
					bodySet[3].createBody(x + QUARTLENGTH * 3, floorHeight + y, 2 * QUARTLENGTH,
							Presets.loader_stairs_03_flipped);

					break;
				case 2:
					bodySet[3] = new BodySet();
					bodySet[3].createBody(x + QUARTLENGTH * 3, floorHeight + y, 2 * QUARTLENGTH,
							Presets.loader_stairs_04_flipped);
					break;
				}

				setLength = QUARTLENGTH * 5;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floor1, 0, batch);
				draw(DrawRun.texture_floor1, 1, batch);
				draw(DrawRun.texture_floor1, 2, batch);

				switch (index)
				{
				case 0:
					draw(DrawRun.texture_stairs_02_flipped, 3, batch);
					break;
				case 1:
					draw(DrawRun.texture_stairs_03_flipped, 3, batch);
					break;
				case 2:
					draw(DrawRun.texture_stairs_04_flipped, 3, batch);
					break;
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Nine---------------------------------------------
	public class SetNine
	{
		/**
		 * Two floor tiles stepped up by one unit each, then a spiked floor tile at base level.
		 */
		BodySet[]	bodySet	= new BodySet[4];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i] = new BodySet();
					// The i term raises each tile by one more unit: the first tile is at y + 1 and
					// the second at y + 2.
					bodySet[i].createBody(x + i * QUARTLENGTH, i + y + 1f, QUARTLENGTH, Presets.loader_floor1);
				}
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_floor1);
				bodySet[3] = new BodySet();
				// The spike strip shares the third floor tile's position, so that tile is lined
				// with spikes.
				bodySet[3].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[3].getBody().setUserData("spikes");
				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_spikes1, 3, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Ten---------------------------------------------
	public class SetTen
	{
		/**
		 * Two plain floor tiles, 12 units in all; stageTwo uses it before and after its middle
		 * pieces.
		 */
		BodySet[]	bodySet	= new BodySet[2];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				setLength = QUARTLENGTH * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Eleven---------------------------------------------
	public class SetEleven
	{
		/**
		 * A floor4 base under a flipped floor4 ceiling with a hanging spike strip halfway along.
		 */
		BodySet[]	bodySet	= new BodySet[3];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x, y, floor4QLength, Presets.loader_floor4);
				bodySet[1] = new BodySet();
				// Half of floor4QLength puts the spikes 12 units in, hanging from the ceiling
				// about 11.07 units above y (8.07 + 3).
				bodySet[1].createBody(x + floor4QLength / 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[1].setUserData("spikes");
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x, floorHeight + y + 3f, floor4QLength, Presets.loader_floorFlipped4);
				setLength = floor4QLength;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floor4, 0, batch);
				draw(DrawRun.texture_floorFlipped4, 2, batch);
				// The ceiling is drawn before the spikes, so the spike strip appears in front of
				// it.
				draw(DrawRun.texture_spikesFlipped1, 1, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twelve---------------------------------------------
	public class SetTwelve
	{
		/**
		 * A prebuilt course body and its spike overlay, both 30 units wide from the same origin.
		 */
		BodySet[]	bodySet	= new BodySet[2];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x, y, QUARTLENGTH * 5, Presets.loader_courseSet1);
				
				bodySet[1] = new BodySet();
				// The spike overlay shares the course's position and width, so the course image
				// and its spikes line up.
				bodySet[1].createBody(x, y, QUARTLENGTH * 5, Presets.loader_spikeCourseSet1);
				bodySet[1].setUserData("spikes");
				
				setLength = QUARTLENGTH * 5;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_courseSet1, 0, batch);
				draw(DrawRun.texture_spikeCourseSet1, 1, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Thirteen---------------------------------------------
	public class SetThirteen
	{
		/**
		 * A floor4 base with single-tile stairs in the middle and hanging spikes at both ends
		 * under a flipped ceiling.
		 */
		BodySet[]	bodySet	= new BodySet[5];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[0].setUserData("spikes");
				bodySet[1] = new BodySet();
				bodySet[1].createBody(x + QUARTLENGTH * 3, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[1].setUserData("spikes");
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x, y, floor4QLength, Presets.loader_floor4);
				bodySet[3] = new BodySet();
				// The stairs start one tile in and span two tiles, ending where the second hanging
				// spike begins at x + 18.
				bodySet[3].createBody(x + QUARTLENGTH, floorHeight + y, QUARTLENGTH * 2, Presets.loader_stairs_01);
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x, floorHeight + y + 3f, floor4QLength, Presets.loader_floorFlipped4);
				setLength = floor4QLength;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floor4, 2, batch);
				draw(DrawRun.texture_stairs_01, 3, batch);
				draw(DrawRun.texture_floorFlipped4, 4, batch);
				draw(DrawRun.texture_spikesFlipped1, 0, batch);
				draw(DrawRun.texture_spikesFlipped1, 1, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Fourteen---------------------------------------------
	public class SetFourteen
	{
		/**
		 * Slots 0 to 5 are three rising floors and three rising ceilings; slots 6 to 11 are the
		 * matching spike strips, at index + 6.
		 */
		BodySet[]	bodySet	= new BodySet[12];
		public float	x, y;
		public float	setLength;
		public boolean	setExists			= false;
		/**
		 * 6 / 4 = 1.5, the step each tile rises over the one before it.
		 */
		private float	heightDifference	= QUARTLENGTH / 4;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i] = new BodySet();
					// Floors at y, y + 1.5 and y + 3, each with a spike strip at the same place.
					bodySet[i].createBody(x + i * QUARTLENGTH, y + i * heightDifference, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 6] = new BodySet();
					bodySet[i + 6].createBody(x + i * QUARTLENGTH, y + i * heightDifference, QUARTLENGTH, Presets.loader_spikes1);
					bodySet[i + 6].setUserData("spikes");
				}
				for (int i = 3; i < 6; i++)
				{
					bodySet[i] = new BodySet();
					// Each ceiling is placed above its floor tile: subtracting three tiles maps i
					// = 3..5 back to x, x + 6 and x + 12, and the height goes from floorHeight +
					// 3.5 up in 1.5 steps.
					bodySet[i].createBody(x + i * QUARTLENGTH - QUARTLENGTH * 3, floorHeight + y + (i - 3)
							* heightDifference + 3.5f, QUARTLENGTH, Presets.loader_floorFlipped1);
					bodySet[i + 6] = new BodySet();
					bodySet[i + 6].createBody(x + i * QUARTLENGTH - QUARTLENGTH * 3, floorHeight + y + (i - 3)
							* heightDifference + 3.5f, QUARTLENGTH, Presets.loader_spikesFlipped1);
					bodySet[i + 6].setUserData("spikes");
				}

				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_spikes1, i + 6, batch);
				}
				for (int i = 3; i < 6; i++)
				{
					draw(DrawRun.texture_floorFlipped1, i, batch);
					draw(DrawRun.texture_spikesFlipped1, i + 6, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Fifteen---------------------------------------------
	public class SetFifteen
	{
		/**
		 * A low floor in two pairs with a spiked flipped ceiling over the middle two tiles; the
		 * whole set is 36 units.
		 */
		BodySet[]	bodySet	= new BodySet[8];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x + QUARTLENGTH * 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[1] = new BodySet();
				bodySet[1].createBody(x + QUARTLENGTH * 3, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x + QUARTLENGTH * 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[3] = new BodySet();
				bodySet[3].createBody(x + QUARTLENGTH * 3, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x, y + 2f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[5] = new BodySet();
				bodySet[5].createBody(x + QUARTLENGTH, y + 2f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[6] = new BodySet();
				bodySet[6].createBody(x + QUARTLENGTH * 4, y + 2f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[7] = new BodySet();
				bodySet[7].createBody(x + QUARTLENGTH * 5, y + 2f, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 6;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floorFlipped1, 0, batch);
				draw(DrawRun.texture_floorFlipped1, 1, batch);
				draw(DrawRun.texture_spikesFlipped1, 2, batch);
				draw(DrawRun.texture_spikesFlipped1, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
				draw(DrawRun.texture_floor1, 5, batch);
				draw(DrawRun.texture_floor1, 6, batch);
				draw(DrawRun.texture_floor1, 7, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Sixteen---------------------------------------------
	public class SetSixteen
	{
		/**
		 * A raised floor broken in the middle, stairs at the start, and a spiked ceiling ending in
		 * a sideways spike strip.
		 */
		BodySet[]	bodySet	= new BodySet[8];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0] = new BodySet();
				bodySet[0].createBody(x + QUARTLENGTH * 2 + QUARTLENGTH / 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[1] = new BodySet();
				// The sideways strip ends exactly at the ceiling's left edge at x + 15, because
				// sideSpikeWidth is subtracted from that x.
				bodySet[1].createBody(x + QUARTLENGTH * 2 + QUARTLENGTH / 2 - sideSpikeWidth, floorHeight + y + 4.5f,
						sideSpikeWidth, Presets.loader_spikesSideways);
				bodySet[1].setUserData("spikes");
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x + QUARTLENGTH * 2 + QUARTLENGTH / 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[2].setUserData("spikes");
				bodySet[3] = new BodySet();
				// The stairs sit on the y + 1 floor level, starting at x and two tiles wide.
				bodySet[3].createBody(x, y + 1 + floorHeight, QUARTLENGTH * 2, Presets.loader_stairs_02);
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x, y + 1f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[5] = new BodySet();
				bodySet[5].createBody(x + QUARTLENGTH, y + 1f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[6] = new BodySet();
				bodySet[6].createBody(x + QUARTLENGTH * 4, y + 1f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[7] = new BodySet();
				bodySet[7].createBody(x + QUARTLENGTH * 5, y + 1f, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 6;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floorFlipped1, 0, batch);
				draw(DrawRun.texture_spikesSideways, 1, batch);
				draw(DrawRun.texture_spikesFlipped1, 2, batch);
				draw(DrawRun.texture_stairs_02, 3, batch);
				for (int i = 4; i < 8; i++)
					draw(DrawRun.texture_floor1, i, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Seventeen---------------------------------------------
	public class SetSeventeen
	{
		/**
		 * The bodies are not created in index order: slot 7, the last floor tile, is the destroy
		 * marker.
		 */
		BodySet[]	bodySet	= new BodySet[8];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i] = new BodySet();
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 2] = new BodySet();
					bodySet[i + 2].createBody(x + i * QUARTLENGTH, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				}
				bodySet[4] = new BodySet();
				bodySet[4].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_floor1);
				// The floor runs without a gap from x to x + 24 across slots 0, 1, 4 and 7.
				bodySet[7] = new BodySet();
				bodySet[7].createBody(x + QUARTLENGTH * 3, y, QUARTLENGTH, Presets.loader_floor1);
				bodySet[6] = new BodySet();
				// The sideways spikes end at the blue wall's left face, which is 1.5 units before
				// x + 18.
				bodySet[6].createBody(x + QUARTLENGTH * 3 - sideSpikeWidth - 1.5f, floorHeight + y, sideSpikeWidth,
						Presets.loader_spikesSideways);
				bodySet[6].setUserData("spikes");
				bodySet[5] = new BodySet();
				bodySet[5].createBody(x + QUARTLENGTH * 3 - 1.5f, y, QUARTLENGTH, Presets.loader_bluewall1);
				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_floorFlipped1, i + 2, batch);
				}
				draw(DrawRun.texture_floor1, 4, batch);
				draw(DrawRun.texture_floor1, 7, batch);
				draw(DrawRun.texture_spikesSideways, 6, batch);
				draw(DrawRun.texture_bluewall1, 5, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Eighteen---------------------------------------------
	public class SetEighteen
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		/**
		 * Creates every BodySet up front, so create only has to call createBody on each entry.
		 */
		public SetEighteen()
		{
			bodySet = new BodySet[10];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 2].createBody(x + i * QUARTLENGTH, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				}
				for (int i = 4; i < 6; i++)
				{
					// Upper ceilings at x + 12 and x + 18, 3 units higher than the other ceilings,
					// over the stretch where the floor is missing.
					bodySet[i].createBody(x + (i - 2) * QUARTLENGTH, floorHeight + y + 6f, QUARTLENGTH, Presets.loader_floorFlipped1);
				}
				for (int i = 4; i < 6; i++)
				{
					// The loop index i = 4..5 gives x + 24 and x + 30 for both floor and ceiling,
					// while the slots written are 6-7 and 8-9.
					bodySet[i + 2].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 4].createBody(x + i * QUARTLENGTH, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				}

				setLength = QUARTLENGTH * 6;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_floorFlipped1, i + 2, batch);
				}
				for (int i = 4; i < 6; i++)
				{
					draw(DrawRun.texture_floorFlipped1, i, batch);
				}
				for (int i = 4; i < 6; i++)
				{
					draw(DrawRun.texture_floor1, i + 2, batch);
					draw(DrawRun.texture_floorFlipped1, i + 4, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Nineteen---------------------------------------------
	public class SetNineteen
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		/**
		 * Two floor tiles with a spike on the first, then three ceiling tiles from x + 6, two of
		 * them with hanging spikes; the floor is missing from x + 12 to x + 24.
		 */
		public SetNineteen()
		{
			bodySet = new BodySet[8];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				// Slot 7 is set here out of order and is the destroy marker, the ceiling tile at x
				// + 18.
				bodySet[2].createBody(x + QUARTLENGTH, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[3].createBody(x + QUARTLENGTH * 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[7].createBody(x + QUARTLENGTH * 3, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[5].createBody(x, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[5].setUserData("spikes");
				bodySet[6].createBody(x + QUARTLENGTH, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[6].setUserData("spikes");
				bodySet[4].createBody(x + QUARTLENGTH * 2, floorHeight + y + 3f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[4].setUserData("spikes");

				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_floorFlipped1, 2, batch);
				draw(DrawRun.texture_floorFlipped1, 3, batch);
				draw(DrawRun.texture_floorFlipped1, 7, batch);
				draw(DrawRun.texture_spikes1, 5, batch);
				draw(DrawRun.texture_spikesFlipped1, 6, batch);
				draw(DrawRun.texture_spikesFlipped1, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty---------------------------------------------
	public class SetTwenty
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwenty()
		{
			bodySet = new BodySet[6];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					// Each tile steps 1.5 down: floors at y + 2, y + 0.5 and y - 1.
					bodySet[i].createBody(x + i * QUARTLENGTH, y + 2f - i * 1.5f, QUARTLENGTH, Presets.loader_floor1);
					// Each ceiling is floorHeight + 7 above its floor, so the gap between floor
					// and ceiling stays the same along the slope.
					bodySet[i + 3].createBody(x + i * QUARTLENGTH, y + 2f - i * 1.5f + floorHeight + 7, QUARTLENGTH,
							Presets.loader_floorFlipped1);
				}

				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_floorFlipped1, i + 3, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty One---------------------------------------------
	public class SetTwentyOne
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyOne()
		{
			bodySet = new BodySet[5];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				// The blue wall shares the second floor tile's x, so it stands at x + 6.
				bodySet[2].createBody(x + QUARTLENGTH, y, QUARTLENGTH, Presets.loader_bluewall1);
				// The sideways spikes end at the wall's left face and sit 0.25 above floor height.
				bodySet[3].createBody(x + QUARTLENGTH - sideSpikeWidth, floorHeight + y + 0.25f, sideSpikeWidth,
						Presets.loader_spikesSideways);
				bodySet[3].setUserData("spikes");
				bodySet[4].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_bluewall1, 2, batch);
				draw(DrawRun.texture_spikesSideways, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Two---------------------------------------------
	public class SetTwentyTwo
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyTwo()
		{
			bodySet = new BodySet[6];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				// Every one of the three floor tiles has its own spike strip; stageSeven puts
				// moving blocks above it.
				for (int i = 0; i < 3; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 3].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
					bodySet[i + 3].setUserData("spikes");
				}

				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_spikes1, i + 3, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Three---------------------------------------------
	public class SetTwentyThree
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyThree()
		{
			bodySet = new BodySet[4];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				// Raised floors at both ends, 2.25 above y, with a pit floor 1 below y in the
				// middle.
				bodySet[0].createBody(x, y + 2.25f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[1].createBody(x + QUARTLENGTH, y - 1f, QUARTLENGTH, Presets.loader_floor1);
				bodySet[2].createBody(x + QUARTLENGTH, y - 1f, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[2].setUserData("spikes");
				bodySet[3].createBody(x + QUARTLENGTH * 2, y + 2.25f, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 3;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_spikes1, 2, batch);
				draw(DrawRun.texture_floor1, 3, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Four---------------------------------------------
	public class SetTwentyFour
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyFour()
		{
			bodySet = new BodySet[7];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 3; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
				}
				bodySet[3].createBody(x, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[3].setUserData("spikes");
				bodySet[4].createBody(x + QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[4].setUserData("spikes");
				// Ends with a blue wall on the third tile and a plain floor at x + 18; slot 6,
				// that last floor, is the destroy marker.
				bodySet[5].createBody(x + QUARTLENGTH * 2, y, QUARTLENGTH, Presets.loader_bluewall1);
				bodySet[6].createBody(x + QUARTLENGTH * 3, y, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 3; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_bluewall1, 5, batch);
				draw(DrawRun.texture_floor1, 6, batch);

				// The spikes are drawn after the wall and floors, so they appear on top.
				for (int i = 3; i < 5; i++)
					draw(DrawRun.texture_spikes1, i, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Five---------------------------------------------
	public class SetTwentyFive
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyFive()
		{
			bodySet = new BodySet[2];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0].createBody(x, y, QUARTLENGTH, Presets.loader_floor1);
				// Floors only at x and from x + 18, so there is a 12-unit gap that stageEight
				// fills with lava.
				bodySet[1].createBody(x + QUARTLENGTH * 3, y, QUARTLENGTH, Presets.loader_floor1);

				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Six---------------------------------------------
	public class SetTwentySix
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentySix()
		{
			bodySet = new BodySet[4];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					// Two floor tiles, each with its own spike strip, 12 units in all.
					bodySet[i + 2].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
					bodySet[i + 2].setUserData("spikes");
				}

				setLength = QUARTLENGTH * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_spikes1, i + 2, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Seven---------------------------------------------
	public class SetTwentySeven
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentySeven()
		{
			bodySet = new BodySet[6];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				// A ceiling spike over the first tile and a floor spike on the second; the ceiling
				// is 3.5 above floor height.
				bodySet[0].createBody(x, floorHeight + y + 3.5f, QUARTLENGTH, Presets.loader_spikesFlipped1);
				bodySet[0].setUserData("spikes");

				bodySet[1].createBody(x + QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
				bodySet[1].setUserData("spikes");

				for (int i = 2; i < 4; i++)
				{
					// The loop runs i = 2..3, so i - 2 gives offsets 0 and 6 for the floors and
					// the ceilings at i + 2.
					bodySet[i].createBody(x + (i - 2) * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 2].createBody(x + (i - 2) * QUARTLENGTH, floorHeight + y + 3.5f, QUARTLENGTH, Presets.loader_floorFlipped1);
				}

				setLength = QUARTLENGTH * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 2; i < 4; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_floorFlipped1, i + 2, batch);
				}
				draw(DrawRun.texture_spikesFlipped1, 0, batch);
				draw(DrawRun.texture_spikes1, 1, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Eight---------------------------------------------
	public class SetTwentyEight
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyEight()
		{
			bodySet = new BodySet[8];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					// Floor and ceiling are both fully spiked along two tiles, with the ceiling 4
					// above floor height.
					bodySet[i].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_floor1);
					bodySet[i + 2].createBody(x + i * QUARTLENGTH, floorHeight + y + 4f, QUARTLENGTH, Presets.loader_floorFlipped1);
					bodySet[i + 4].createBody(x + i * QUARTLENGTH, y, QUARTLENGTH, Presets.loader_spikes1);
					bodySet[i + 4].setUserData("spikes");
					bodySet[i + 6].createBody(x + i * QUARTLENGTH, floorHeight + y + 4f, QUARTLENGTH, Presets.loader_spikesFlipped1);
					bodySet[i + 6].setUserData("spikes");
				}

				setLength = QUARTLENGTH * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					draw(DrawRun.texture_floor1, i, batch);
					draw(DrawRun.texture_floorFlipped1, i + 2, batch);
					draw(DrawRun.texture_spikes1, i + 4, batch);
					draw(DrawRun.texture_spikesFlipped1, i + 6, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Twenty Nine---------------------------------------------
	public class SetTwentyNine
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetTwentyNine()
		{
			bodySet = new BodySet[4];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					// Ceiling tiles start half a tile before the floor and rise with them; each
					// step is QUARTLENGTH / 4 = 1.5, and ceilings sit floorHeight + 2 above their
					// floors.
					bodySet[i].createBody(i * QUARTLENGTH + x - QUARTLENGTH / 2, y + (i + 1) * QUARTLENGTH / 4 + floorHeight + QUARTLENGTH / 3, QUARTLENGTH, Presets.loader_floorFlipped1);
					bodySet[i + 2].createBody(i * QUARTLENGTH + x, y + (i + 1) * QUARTLENGTH / 4, QUARTLENGTH, Presets.loader_floor1);
				}

				setLength = QUARTLENGTH * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
				{
					draw(DrawRun.texture_floorFlipped1, i, batch);
					draw(DrawRun.texture_floor1, i + 2, batch);
				}
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}
		}
	}

	// ---------------------------------------------------Set Thirty---------------------------------------------
	public class SetThirty
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetThirty()
		{
			bodySet = new BodySet[7];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				for (int i = 0; i < 2; i++)
					bodySet[i].createBody(i * QUARTLENGTH + x, y, QUARTLENGTH, Presets.loader_floor1);
				// Stairs at x, two tiles wide, leading up to the floor raised 3 at x + 12 and then
				// a floor at 1.5 at x + 18.
				bodySet[2].createBody(x, floorHeight + y, QUARTLENGTH * 2, Presets.loader_stairs_02);
				bodySet[3].createBody(x + QUARTLENGTH * 2, y + 3f, QUARTLENGTH, Presets.loader_floor1);

				bodySet[4].createBody(x + QUARTLENGTH * 3, 1.5f + y, QUARTLENGTH, Presets.loader_floor1);
				// The ceilings are offset half a tile; the first sits floorHeight + 5 above y and
				// the second floorHeight + 3.5 above y.
				bodySet[5].createBody(x + QUARTLENGTH * 2 + QUARTLENGTH / 2, floorHeight + y + QUARTLENGTH - 1.0f,
						QUARTLENGTH, Presets.loader_floorFlipped1);
				bodySet[6].createBody(x + QUARTLENGTH * 3 + QUARTLENGTH / 2, floorHeight + y + 3.5f,
						QUARTLENGTH, Presets.loader_floorFlipped1);
				setLength = QUARTLENGTH * 4;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				for (int i = 0; i < 2; i++)
					draw(DrawRun.texture_floor1, i, batch);
				draw(DrawRun.texture_stairs_02, 2, batch);
				draw(DrawRun.texture_floor1, 3, batch);
				draw(DrawRun.texture_floor1, 4, batch);
				draw(DrawRun.texture_floorFlipped1, 5, batch);
				draw(DrawRun.texture_floorFlipped1, 6, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Thirty One---------------------------------------------
	public class SetThirtyOne
	{
		BodySet[]	bodySet;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;

		public SetThirtyOne()
		{
			bodySet = new BodySet[3];
			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				bodySet[0].createBody(x, y, QUARTLENGTH, Presets.loader_floor1);
				// The sideways spikes end at x, the left face of the blue wall on this set's only
				// floor tile.
				bodySet[1].createBody(x - sideSpikeWidth, floorHeight + y + 0.35f, sideSpikeWidth, Presets.loader_spikesSideways);
				bodySet[2].createBody(x, y, QUARTLENGTH, Presets.loader_bluewall1);
				bodySet[1].setUserData("spikes");

				setLength = QUARTLENGTH;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_floor1, 0, batch);
				draw(DrawRun.texture_spikesSideways, 1, batch);
				draw(DrawRun.texture_bluewall1, 2, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();

					if (!bodySet[bodySet.length - 1].bodyExists)
						setExists = false;
				}
			}

		}
	}

	// ---------------------------------------------------Set Moving Block---------------------------------------------
	public class SetMovingBlock
	{
		BodySet[]			bodySet;
		public float		x, y;
		public float		setLength;
		public boolean		setExists	= false;
		/**
		 * Width of both bodies; it is also used as setLength.
		 */
		private float		f_blockWidth	= 1.2f;
		private float		f_runTime			= 0;

		public SetMovingBlock()
		{
			bodySet = new BodySet[2];

			for (int i = 0; i < bodySet.length; i++)
				bodySet[i] = new BodySet();
		}

		/**
		 * Creates a spiked block and its base at (x, y) and starts tweens that move both up by
		 * offsetY over time seconds and back again, forever.
		 */
		public void create(float x, float y, float offsetY, float time)
		{
			this.x = x;
			this.y = y;
			if (!setExists)
			{
				// The spike body and the block body share one position and width, so they move
				// together as one piece.
				bodySet[0].createBody(x, y, f_blockWidth, Presets.loader_spikesOnMovingBlock);
				bodySet[1].createBody(x, y, f_blockWidth, Presets.loader_movingBlock);
				bodySet[0].setUserData("spikes");

				// moves the body vertically, back and forth forever
				Tween.to(bodySet[0], BodyAccessor.Y, time).target(bodySet[0].getBody().getPosition().y + offsetY).ease(Cubic.INOUT).delay(0.45f).repeatYoyo(-1, 0).start(tweenManager);
				// Both tweens target bodySet[0]'s start y plus offsetY, which works for bodySet[1]
				// because the two bodies start at the same y.
				Tween.to(bodySet[1], BodyAccessor.Y, time).target(bodySet[0].getBody().getPosition().y + offsetY).ease(Cubic.INOUT).delay(0.45f).repeatYoyo(-1, 0).start(tweenManager);

				setExists = true;
				setLength = f_blockWidth;
			}
		}

		/**
		 * Only the spiked block texture is drawn; the second body has no texture drawn of its own.
		 */
		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_spikedMovingBlock, 0, batch);
			}
		}

		/**
		 * Reads the live body position so the drawn block follows the tweened motion.
		 */
		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getBody().getPosition().x, bodySet[array_index].getBody().getPosition().y,
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		/**
		 * Once the marker body is gone, the tweens for both bodies are killed so the manager stops
		 * moving destroyed bodies.
		 */
		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();
					if (!bodySet[bodySet.length - 1].bodyExists)
					{
						// killTarget removes every tween on that target from the shared manager.
						tweenManager.killTarget(bodySet[0]);
						tweenManager.killTarget(bodySet[1]);
						setExists = false;
					}
				}
			}
		}
	}

	// ---------------------------------------------------Set Rhombus Walls And Blocks---------------------------------------------
	public class SetRhombusWallsAndBlocks
	{
		BodySet[]	bodySet	= new BodySet[6];
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;
		/**
		 * Each side is a lower and an upper rhombus wall, and on this variant a block between
		 * them.
		 */
		float			wallWidth	= 2.5f;
		float			blockWidth	= 3.5f;
		/**
		 * 2.5 + 9 = 11.5: the distance from the left pair of walls to the right pair, which is
		 * also half of setLength.
		 */
		float			distance	= wallWidth + 9f;
		Random			randNum;
		float			offsetY;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;

			if (!setExists)
			{
				// LHS blocks & walls
				randNum = new Random();
				// nextInt(7) plus nextFloat gives an offset from 0 up to just under 7, which
				// lowers the whole left side.
				offsetY = randNum.nextInt(7) + randNum.nextFloat();
				bodySet[0] = new BodySet();
				// The block's x offset works out to (11.5 + 2.5 - 3.5) / 2 = 5.25, so a 3.5-wide
				// block spans x + 5.25 to x + 8.75, centred in the 9-unit gap between the walls.
				bodySet[0].createBody(x + (distance + wallWidth - blockWidth) / 2, y - offsetY + 14.0625f, blockWidth, Presets.loader_block3D);

				bodySet[2] = new BodySet();
				bodySet[2].createBody(x, y + 2f - offsetY, wallWidth, Presets.loader_rhombusWall);
				bodySet[3] = new BodySet();
				// The upper wall sits 14.0625 + 1 above the lower one, leaving an opening between
				// them.
				bodySet[3].createBody(x, y + 2f - offsetY + 14.0625f + 1f, wallWidth, Presets.loader_rhombusWall);

				// RHS Blocks & walls
				randNum = new Random();
				// A fresh random offset for the right side, so the two sides usually sit at
				// different heights.
				offsetY = randNum.nextInt(7) + randNum.nextFloat();

				bodySet[4] = new BodySet();
				bodySet[4].createBody(x + distance, y + 2f - offsetY, wallWidth, Presets.loader_rhombusWall);
				bodySet[5] = new BodySet();
				// Measured from the right lower wall's getX, so the right block lands in the same
				// relative place as the left one.
				bodySet[5].createBody(bodySet[4].getX() + (distance + wallWidth - blockWidth) / 2, y - offsetY + 14.0625f, blockWidth, Presets.loader_block3D);
				bodySet[1] = new BodySet();
				bodySet[1].createBody(x + distance, y + 2f - offsetY + 14.0625f + 1f, wallWidth, Presets.loader_rhombusWall);

				// 2 * 11.5 = 23, reported as the set's length.
				setLength = distance * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_block3D, 0, batch);
				draw(DrawRun.texture_block3D, 5, batch);
				draw(DrawRun.texture_rhombusWall, 1, batch);
				draw(DrawRun.texture_rhombusWall, 2, batch);
				draw(DrawRun.texture_rhombusWall, 3, batch);
				draw(DrawRun.texture_rhombusWall, 4, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();
					// Slot 5 is the right-hand block, so it acts as the destroy marker for this
					// set.
					if (!bodySet[bodySet.length - 1].bodyExists)
					{
						setExists = false;
					}
				}
			}
		}
	}

	// ---------------------------------------------------Set Rhombus Walls---------------------------------------------
	public class SetRhombusWalls
	{
		BodySet[]		bodySet	= new BodySet[4];
		float			offsetY;
		Random			randNum;
		public float	x, y;
		public float	setLength;
		public boolean	setExists	= false;
		float			wallWidth	= 2.5f;
		float			blockWidth	= 3.5f;
		float			distance	= wallWidth + 9f;

		public void create(float x, float y)
		{
			this.x = x;
			this.y = y;
			if (!setExists)
			{
				// LHS walls
				randNum = new Random();
				// The same random range as the walls-and-blocks variant, from 0 up to just under
				// 7.
				offsetY = randNum.nextInt(7) + randNum.nextFloat();

				bodySet[0] = new BodySet();
				bodySet[0].createBody(x, y + 2f - offsetY, wallWidth, Presets.loader_rhombusWall);
				bodySet[2] = new BodySet();
				bodySet[2].createBody(x, y + 2f - offsetY + 14.0625f + 1f, wallWidth, Presets.loader_rhombusWall);

				// RHS walls
				randNum = new Random();
				offsetY = randNum.nextInt(7) + randNum.nextFloat();

				bodySet[3] = new BodySet();
				// The right pair uses its own fresh offset and stands 11.5 units to the right of
				// the left pair.
				bodySet[3].createBody(x + distance, y + 2f - offsetY, wallWidth, Presets.loader_rhombusWall);

				bodySet[1] = new BodySet();
				bodySet[1].createBody(x + distance, y + 2f - offsetY + 14.0625f + 1f, wallWidth, Presets.loader_rhombusWall);

				setLength = distance * 2;
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				draw(DrawRun.texture_rhombusWall, 0, batch);
				draw(DrawRun.texture_rhombusWall, 1, batch);
				draw(DrawRun.texture_rhombusWall, 2, batch);
				draw(DrawRun.texture_rhombusWall, 3, batch);
			}
		}

		private void draw(Texture texture, int array_index, SpriteBatch batch)
		{
			batch.draw(texture, bodySet[array_index].getX(), bodySet[array_index].getY(),
					bodySet[array_index].getWidth(),
					bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				for (int i = 0; i < bodySet.length; i++)
				{
					bodySet[i].destroyExitedBody();
					if (!bodySet[bodySet.length - 1].bodyExists)
					{
						setExists = false;
					}
				}
			}
		}
	}

	// ---------------------------------------------------Set Lava---------------------------------------------
	public class SetLava
	{
		/**
		 * A static sensor body tagged "spikes", drawn as a base image under an animated surface.
		 */
		private Body					body_lava;

		private float					x, y;
		private boolean					reverse				= false;
		public boolean					setInitiated		= false;

		/**
		 * The number of animation frames loaded from the lava atlas for each direction.
		 */
		private final short				NUM_IMAGES			= 19;
		private TextureRegion[]			textReg_forward;
		private TextureRegion[]			textReg_backward;

		private Animation<TextureRegion>				anim_forward;
		private Animation<TextureRegion>				anim_backward;
		private float					elapsedTime			= 0;

		private boolean					bodyExists			= false;

		/**
		 * Width in world units, two tiles or 12, used to place the next piece and to decide when
		 * the lava has left the view.
		 */
		public float					setLength			= QUARTLENGTH * 2;

		/**
		 * An unbuilt slot: setInitiated stays false, so draw, createBody and dispose do nothing.
		 */
		public SetLava()
		{
		}

		/**
		 * Stores the position and builds both animations from the atlas; DrawRun.atlas_lava must
		 * be loaded before this runs.
		 */
		public SetLava(float x, float y)
		{
			this.x = x;
			this.y = y;
			setInitiated = true;

			textReg_forward = new TextureRegion[NUM_IMAGES];
			textReg_backward = new TextureRegion[NUM_IMAGES];

			// The frame names are padded to two digits: Lava01 to Lava09, then Lava10 to Lava19.
			for (int i = 1; i <= NUM_IMAGES; i++)
				if (i < 10)
					textReg_forward[i - 1] = DrawRun.atlas_lava.findRegion("Lava0" + i);
				else
					textReg_forward[i - 1] = DrawRun.atlas_lava.findRegion("Lava" + i);
			// reversed frame order: Lava19 down to Lava01
			for (int i = 0; i < NUM_IMAGES; i++)
			{
				if (i < 10)
					textReg_backward[i] = DrawRun.atlas_lava.findRegion("Lava" + (NUM_IMAGES - i));
				else
					textReg_backward[i] = DrawRun.atlas_lava.findRegion("Lava0" + (NUM_IMAGES - i));
			}

			// Each frame lasts 1/30 s, so one pass through 19 frames takes about 0.63 s.
			anim_forward = new Animation<>(1 / 30f, textReg_forward);
			anim_backward = new Animation<>(1 / 30f, textReg_backward);
		}

		/**
		 * Does nothing unless the two-argument constructor ran, so it must follow that
		 * constructor.
		 */
		public void createBody(World world)
		{
			if (setInitiated)
			{
				BodyDef bDef = new BodyDef();
				FixtureDef fDef = new FixtureDef();
				PolygonShape shape = new PolygonShape();
				// setAsBox takes half sizes, so the sensor is 12 by 2, matching the drawn lava
				// width.
				shape.setAsBox(6f, 1f);

				bDef.type = BodyType.StaticBody;
				// Centred 6 units in, at y + 2 plus the base height and the first frame's height,
				// each scaled to a 12-unit width; the texture sizes are ints, so each term is
				// rounded down to a whole unit.
				bDef.position.set(x + QUARTLENGTH, y + 2f + DrawRun.texture_lavaBase.getHeight() * 12
						/ DrawRun.texture_lavaBase.getWidth() + textReg_forward[0].getRegionHeight() * 12
						/ textReg_forward[0].getRegionWidth());

				// As a sensor it reports contact without pushing bodies, so the runner touches it
				// rather than landing on it.
				fDef.isSensor = true;
				fDef.shape = shape;

				body_lava = world.createBody(bDef);
				body_lava.createFixture(fDef);
				body_lava.setUserData("spikes");
				// Box2D copies the shape into the fixture, so the shape can be disposed right
				// after use.
				shape.dispose();

				bodyExists = true;
			}
		}

		public void draw(SpriteBatch batch)
		{
			if (setInitiated)
			{
				// elapsedTime drives both animations and resets to 0 at every change of direction.
				elapsedTime += Gdx.graphics.getDeltaTime();
				// Plays forward to the end, then backward, then forward again, so the surface
				// moves back and forth instead of jumping from the last frame to the first.
				if (anim_forward.isAnimationFinished(elapsedTime) && !reverse)
				{
					elapsedTime = 0;
					reverse = true;
				}
				if (anim_backward.isAnimationFinished(elapsedTime) && reverse)
				{
					elapsedTime = 0;
					reverse = false;
				}

				// The base is drawn 12 wide at y + 2.5, with its height from the same int-scaled
				// ratio used for the body.
				batch.draw(DrawRun.texture_lavaBase, x, y + 2.5f, 12f, DrawRun.texture_lavaBase.getHeight()
										* 12 / DrawRun.texture_lavaBase.getWidth());
				if (!reverse)
				{
					TextureRegion keyFrame = anim_forward.getKeyFrame(elapsedTime, true);
					// The surface frame sits directly on top of the base and is drawn at a fixed
					// 12 by 1.98.
					batch.draw(keyFrame, x, y + 2.5f + DrawRun.texture_lavaBase.getHeight() * 12
							/ DrawRun.texture_lavaBase.getWidth(), 12f, 1.98f);
				}
				if (reverse)
				{
					TextureRegion keyFrame = anim_backward.getKeyFrame(elapsedTime, true);
					batch.draw(keyFrame, x, y + 2.5f + DrawRun.texture_lavaBase.getHeight() * 12
							/ DrawRun.texture_lavaBase.getWidth(), 12f, 1.98f);
				}
			}
		}

		public void destroyExitedSet(Camera camera, float WORLD_WIDTH, World world)
		{
			if (bodyExists)
			{
				// The left edge of a view WORLD_WIDTH wide centred on the camera is compared with
				// the body's centre plus 12; since the body centre is x + 6, the lava is removed
				// once that edge passes x + 18.
				if (camera.position.x - WORLD_WIDTH / 2 > body_lava.getPosition().x + setLength)
				{
					world.destroyBody(body_lava);
					bodyExists = false;
				}
			}
		}

		/**
		 * Disposes the texture behind every region, in both directions; it does nothing for an
		 * unbuilt slot.
		 */
		public void dispose()
		{
			if (setInitiated)
				for (int i = 0; i < NUM_IMAGES; i++)
				{
					textReg_backward[i].getTexture().dispose();
					textReg_forward[i].getTexture().dispose();
				}
		}
	}

	// ---------------------------------------------------Set Gear---------------------------------------------
	public class SetGear
	{
		/**
		 * A sensor gear on a dynamic body, held by a revolute joint to a small static pivot at the
		 * same point.
		 */
		private Body					body_pivot, body_gear;
		private RevoluteJoint			revJ_gear;

		private Sprite					spt_gear;
		/**
		 * Radius of the gear's collision circle; the sprite is twice this, 4.5 by 4.5.
		 */
		private float					gearRad				= 2.25f;

		private boolean					setInitiated;
		private boolean					setExists			= false;
		private boolean					clockwise;

		private BodyDef					bodyDef;
		private FixtureDef				fixtureDef;

		/**
		 * An unbuilt slot: setInitiated and setExists stay false, so create, drawSet and
		 * destroyExitedSet do nothing.
		 */
		public SetGear()
		{

		}

		/**
		 * Prepares the body and fixture definitions and the sprite centred on (x, y); no Box2D
		 * body exists until create is called.
		 */
		public SetGear(float x, float y, boolean clockwise)
		{
			bodyDef = new BodyDef();
			fixtureDef = new FixtureDef();

			bodyDef.type = BodyType.DynamicBody;
			bodyDef.position.set(x, y);
			fixtureDef.isSensor = true;

			setInitiated = true;
			this.clockwise = clockwise;
			// A low density gives the gear little mass, so the one-time torque in create turns it
			// at a noticeable rate.
			fixtureDef.density = 0.025f;

			spt_gear = new Sprite(DrawRun.texture_gear);
			spt_gear.setSize(gearRad * 2, gearRad * 2);
			spt_gear.setOriginCenter();
			// The sprite is positioned once here; later only its rotation changes, which works
			// because the joint keeps the gear centred on the fixed pivot.
			spt_gear.setPosition(x - gearRad, y - gearRad);
		}

		/**
		 * Builds both bodies and the joint in BodySet.world, then starts the spin; it needs the
		 * two-argument constructor to have run first.
		 */
		public void create()
		{
			if (setInitiated)
			{
				CircleShape cShape = new CircleShape();
				cShape.setRadius(gearRad);
				// The gear body is created first while the definition is still dynamic with the
				// full radius.
				fixtureDef.shape = cShape;

				body_gear = BodySet.world.createBody(bodyDef);
				body_gear.createFixture(fixtureDef);
				body_gear.setUserData("spikes");

				// The same body definition is reused for the pivot, so changing its type here
				// leaves the pivot at the gear's position.
				bodyDef.type = BodyType.StaticBody;

				// Box2D copied the 2.25 radius into the gear fixture already, so shrinking the
				// shape affects only the pivot.
				cShape.setRadius(0.25f);
				fixtureDef.shape = cShape;

				body_pivot = BodySet.world.createBody(bodyDef);
				body_pivot.createFixture(fixtureDef);
				// Disposed only after both fixtures are created, because each createFixture call
				// needs the shape.
				cShape.dispose();

				// Both anchors are at each body's origin, so the gear turns about its own centre
				// on the pivot.
				revJ_gear = new RevoluteJoint(body_pivot, body_gear, false);
				revJ_gear.setAnchorA(0, 0);
				revJ_gear.setAnchorB(0, 0);
				revJ_gear.createJoint(BodySet.world);

				// In Box2D a positive torque turns counterclockwise, so the sign follows the
				// clockwise flag; the torque is applied only once, here.
				if (!clockwise)
					body_gear.applyTorque(40, true);
				else
					body_gear.applyTorque(-40, true);
				setExists = true;
			}
		}

		public void drawSet(SpriteBatch batch)
		{
			if (setExists)
			{
				// Box2D angles are in radians and the sprite rotation is in degrees, hence the
				// conversion.
				spt_gear.setRotation((float) Math.toDegrees(body_gear.getAngle()));
				spt_gear.draw(batch);
			}
		}

		public void destroyExitedSet()
		{
			if (setExists)
			{
				// Removes the gear once the left edge of a view WORLD_WIDTH wide, centred on the
				// camera, passes the pivot's x plus the gear radius, and clears setInitiated so
				// the slot stays inert.
				if (BodySet.camera.position.x - BodySet.WORLD_WIDTH / 2 > body_pivot.getPosition().x + gearRad)
				{
					BodySet.world.destroyBody(body_gear);
					BodySet.world.destroyBody(body_pivot);
					setExists = false;
					setInitiated = false;
				}
			}
		}
	}

	// ---------------------------------------------------SetSwingingSpikeBall---------------------------------------------
	public class SetSwingingSpikeBall
	{
		/**
		 * A static pivot and a dynamic spiked ball joined by a revolute joint; the chain is only
		 * drawn between them and has no body.
		 */
		Body			body_pivot;
		Body			body_spikeBall;
		RevoluteJoint	revJ_spikeBall;
		Sprite			spt_SpikeBall, spt_chain, spt_pivot;
		/**
		 * Recomputed on every draw from the two body positions.
		 */
		float			dist_Chain, f_chainAngle;

		public boolean	setInitiated;
		public boolean	bodyExists	= false;

		BodyDef			bodyDef;
		FixtureDef		fixtureDef;

		/**
		 * An unbuilt slot: setInitiated and bodyExists stay false, so every other method does
		 * nothing.
		 */
		public SetSwingingSpikeBall()
		{

		}

		/**
		 * Prepares the sprites and a static body definition at (x, y), the pivot point; no body
		 * exists until createSwingingSpikeBall runs.
		 */
		public SetSwingingSpikeBall(float x, float y)
		{
			spt_chain = new Sprite(DrawRun.texture_spikeball_chain);
			spt_pivot = new Sprite(DrawRun.texture_pivot);

			spt_SpikeBall = new Sprite(DrawRun.texture_spikeball);
			// A 2 by 2 sprite, centred on the ball body in drawSpikeBall by subtracting 1 from
			// each coordinate.
			spt_SpikeBall.setSize(2f, 2f);
			spt_SpikeBall.setOriginCenter();

			bodyDef = new BodyDef();
			fixtureDef = new FixtureDef();

			// Starts as static for the pivot; createSwingingSpikeBall switches the same definition
			// to dynamic for the ball.
			bodyDef.type = BodyType.StaticBody;
			bodyDef.position.set(x, y);
			fixtureDef.isSensor = true;
			fixtureDef.friction = 0f;
			fixtureDef.density = 0.001f;

			setInitiated = true;
		}

		/**
		 * Creates the pivot, then the ball 4 units right and 1.1 up from it, then joins them; the
		 * ball's fixture shape comes from a JSON body file.
		 */
		public void createSwingingSpikeBall()
		{
			if (setInitiated)
			{
				CircleShape circleShape = new CircleShape();
				circleShape.setRadius(0.5f);
				fixtureDef.shape = circleShape;

				// The pivot takes the small circle, which is disposed once both bodies exist.
				body_pivot = BodySet.world.createBody(bodyDef);
				body_pivot.createFixture(fixtureDef);

				bodyDef.type = BodyType.DynamicBody;
				// Starting the ball beside and slightly above the pivot makes it fall and swing as
				// soon as the world steps.
				bodyDef.position.set(body_pivot.getPosition().x + 4f, body_pivot.getPosition().y + 1.1f);

				BodyEditorLoader load_spikeball = new BodyEditorLoader(Gdx.files.internal("load_spikeball_v2.json"));

				body_spikeBall = BodySet.world.createBody(bodyDef);
				// attachFixture uses the shared fixture definition, so the ball is also a sensor
				// with the same low density.
				load_spikeball.attachFixture(body_spikeBall, "Name", fixtureDef, 2f);
				body_spikeBall.setUserData("spikes");

				circleShape.dispose();

				spt_pivot.setSize(1, 1);
				spt_pivot.setPosition(body_pivot.getPosition().x - 0.5f, body_pivot.getPosition().y - 0.5f);

				// Anchor A is the pivot's centre, and anchor B is 4 units left of the ball's
				// centre, so the chain length is 4 and the ball hangs 4 units from the pivot.
				revJ_spikeBall = new RevoluteJoint(body_pivot, body_spikeBall, false);
				revJ_spikeBall.setAnchorA(0, 0);
				revJ_spikeBall.setAnchorB(-4, 0);
				// The joint's swing range is limited to -180 through 5.
				revJ_spikeBall.setAngleLimit(-180, 5);
				revJ_spikeBall.createJoint(BodySet.world);
				bodyExists = true;
			}
		}

		/**
		 * Draws the pivot, then a chain stretched and rotated from the pivot to the ball, then the
		 * rotated ball.
		 */
		public void drawSpikeBall(Batch batch)
		{
			if (setInitiated)
			{
				spt_pivot.draw(batch);

				// The straight-line distance between the pivot and ball centres, which sets the
				// chain sprite's length.
				dist_Chain = (float) Math.sqrt((body_pivot.getPosition().x - body_spikeBall.getPosition().x)
						* (body_pivot.getPosition().x - body_spikeBall.getPosition().x) + (body_pivot.getPosition().y - body_spikeBall.getPosition().y)
						* (body_pivot.getPosition().y - body_spikeBall.getPosition().y));

				// acos only gives 0 to 180 degrees, so the ball's vertical side decides how that
				// is mapped to a rotation. Example: ball straight below, dx = 0, acos = 90, 90 +
				// 270 = 360, so the chain hangs straight down.
				if (body_spikeBall.getPosition().y < body_pivot.getPosition().y)
				{
					f_chainAngle = (float) Math.acos((body_pivot.getPosition().x - body_spikeBall.getPosition().x) / (dist_Chain));
					f_chainAngle = (float) Math.toDegrees(f_chainAngle) + 270;
				}
				else
				{
					f_chainAngle = (float) Math.acos((body_pivot.getPosition().x - body_spikeBall.getPosition().x) / (dist_Chain));
					// Example: ball level and 4 to the right, dx = -4, acos(-1) = 180, giving
					// -270, the same as 90 counterclockwise, so the downward-hanging chain points
					// right.
					f_chainAngle = -1f * (float) (Math.toDegrees(f_chainAngle) + 90);
				}
				// The width is about one twelfth of the length, so the chain image keeps its
				// proportions as it stretches.
				spt_chain.setSize(dist_Chain * 0.0833f, dist_Chain);
				spt_chain.setOrigin(spt_chain.getWidth() / 2, spt_chain.getHeight());
				// The origin is at the top centre and the top is placed at the pivot, so rotating
				// swings the chain about the pivot.
				spt_chain.setPosition(body_pivot.getPosition().x - spt_chain.getWidth() / 2, body_pivot.getPosition().y - spt_chain.getHeight());
				spt_chain.setRotation(f_chainAngle);
				spt_chain.draw(batch);

				// The ball's sprite is turned by the body's angle, converted from radians to
				// degrees.
				spt_SpikeBall.setPosition(body_spikeBall.getPosition().x - 1, body_spikeBall.getPosition().y - 1);
				spt_SpikeBall.setRotation((float) Math.toDegrees(body_spikeBall.getAngle()));
				spt_SpikeBall.draw(batch);
			}
		}

		/**
		 * Removes both bodies once the left edge of a view WORLD_WIDTH wide passes the pivot's x
		 * plus 7, and clears setInitiated so drawing stops too.
		 */
		public void destroyExitedSet(Camera camera, float WORLD_WIDTH, World world)
		{
			if (bodyExists)
			{
				// The margin of 7 is more than the 4-unit chain plus the 1-unit half-width of the
				// ball sprite, so the ball is out of view before it is removed.
				if (camera.position.x - WORLD_WIDTH / 2 > body_pivot.getPosition().x + 7)
				{
					world.destroyBody(body_pivot);
					world.destroyBody(body_spikeBall);
					bodyExists = false;
					setInitiated = false;
				}
			}
		}

		/**
		 * Disposes the textures behind the three sprites, but only while setInitiated is true, so
		 * it does nothing after destroyExitedSet has removed the set.
		 */
		public void dispose()
		{
			if (setInitiated)
			{
				spt_SpikeBall.getTexture().dispose();
				spt_pivot.getTexture().dispose();
				spt_chain.getTexture().dispose();
			}
		}
	}
}
