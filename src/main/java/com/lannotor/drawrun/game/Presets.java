/*
 * Loads every collision shape used by the game pieces once, as static BodyEditorLoader instances
 * read from JSON files under the internal "JSON files/" folder. The fields are built in
 * declaration order during class initialization, so all the files are parsed the first time
 * Presets is touched, for example by the preset field of BodySet. Gdx.files must already be
 * available at that point, which holds only after the libGDX application has started.
 */
package com.lannotor.drawrun.game;

import com.badlogic.gdx.Gdx;

/**
 * Instances carry no state, so every BodySet that reaches these loaders through its preset field
 * gets the same shared objects.
 */
public class Presets {

	// Preset 1 :: Source Files Path
			
	public static BodyEditorLoader loader_floor4 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/floor(4 quarters).json"));

	/**
	 * Each path must match the asset file name exactly, including its spaces and parentheses.
	 */
	public static BodyEditorLoader loader_floor1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/floor(quarter).json"));

	public static BodyEditorLoader loader_spikes1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/spikes(quarter).json"));

	/**
	 * A failed read here throws during static initialization, after which every later use of
	 * Presets fails too, not only this field.
	 */
	public static BodyEditorLoader loader_bluewall1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/blue wall(quarter).json"));
	
	//--------------------------------------------------------------
	
	public static BodyEditorLoader loader_courseSet1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/Spike Course Set 1.json"));
	
	public static BodyEditorLoader loader_spikeCourseSet1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/Spikes Set 1.json"));

	// Preset 2 : Ceil Files Path
	public static BodyEditorLoader loader_floorFlipped4 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/floor flipped(4 quarters).json"));

	/**
	 * Flipped pieces are read from their own files rather than built by mirroring a loaded shape
	 * in this class.
	 */
	public static BodyEditorLoader loader_floorFlipped1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/floor flipped(quarter).json"));

	public static BodyEditorLoader loader_spikesFlipped4 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/spikes flipped(4 quarters).json"));

	public static BodyEditorLoader loader_spikesFlipped1 = new BodyEditorLoader(
			Gdx.files.internal("JSON files/spikes flipped(quarter).json"));

	//--------------------------------------------------------------

	public static BodyEditorLoader loader_spikesSideways = new BodyEditorLoader(Gdx.files.internal("JSON files/spikes sideways.json"));

	//--------------------------------------------------------------
	
	public static BodyEditorLoader loader_stairs_01 = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_01.json"));
	
	public static BodyEditorLoader loader_stairs_02 = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_02.json"));
	
	public static BodyEditorLoader loader_stairs_03 = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_03.json"));
	
	public static BodyEditorLoader loader_stairs_04 = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_04.json"));
	
	
	
	/**
	 * Flipped files are declared only for stairs 02 to 04; stairs_01 has no flipped loader here.
	 */
	public static BodyEditorLoader loader_stairs_02_flipped = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_02_flipped.json"));
	
	public static BodyEditorLoader loader_stairs_03_flipped = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_03_flipped.json"));
	
	public static BodyEditorLoader loader_stairs_04_flipped = new BodyEditorLoader(Gdx.files.internal("JSON files/stairs_04_flipped.json"));

	//--------------------------------------------------------------
	
	public static BodyEditorLoader loader_block2D = new BodyEditorLoader(Gdx.files.internal("JSON files/block_2d.json"));
	public static BodyEditorLoader loader_block3D = new BodyEditorLoader(Gdx.files.internal("JSON files/block_3d.json"));
	
	//--------------------------------------------------------------
	
	public static BodyEditorLoader loader_rhombusWall = new BodyEditorLoader(Gdx.files.internal("JSON files/rhombus wall.json"));
	
	//--------------------------------------------------------------
	
	public static BodyEditorLoader loader_spikesOnMovingBlock = new BodyEditorLoader(Gdx.files.internal("JSON files/spikes on moving block.json"));
	
	/**
	 * The fields are public and non-final, so any reassignment is seen by every later user of
	 * Presets.
	 */
	public static BodyEditorLoader loader_movingBlock = new BodyEditorLoader(Gdx.files.internal("JSON files/moving block.json"));
	
	//--------------------------------------------------------------
	
}
