/*
 * Groups an array of BodySet objects and passes create, draw, cleanup and texture disposal on to
 * each of them in array order. initSet must run first. Until then every other method does nothing,
 * returns null or returns 0, because each one checks setInitiated. The set's position is read from
 * its first body.
 */
package com.lannotor.drawrun.game.Obstacles;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lannotor.drawrun.game.BodySet;
import com.lannotor.drawrun.game.Presets;

public class Obstacles {
	
	private BodySet bodySet[];
	public float setLength = 0, x, y;
	public boolean setExists = false, setInitiated = false;
	public Presets o_presets = new Presets();
	public boolean initated = true;
	
	/**
	 * Keeps a reference to the caller's array, so later changes to that array's elements show up
	 * here.
	 */
	public void initSet (BodySet[] bodies){
		bodySet = bodies;
		setInitiated = true;
	}
	
	/**
	 * setExists turns true only after every body in the set has been created.
	 */
	public void createSet(){
		if(setInitiated){
			for(int i = 0; i < bodySet.length; i++){
				bodySet[i].createBody();
			}
			setExists = true;
		}
	}
	
	public BodySet getBodySet(int arrayNum){
		if(setInitiated){
			return bodySet[arrayNum];	
		}else{ return null;}
	}
	
	/**
	 * Requires at least one body in the set, since the position comes from index 0.
	 */
	public float getX(){
		if(setInitiated){
			return bodySet[0].getX();	
		}else{ return 0;}
	}
	
	public float getY(){
		if(setInitiated){
			return bodySet[0].getY();
		}else{ return 0;}
	}
	
	/**
	 * Height keeps the texture's aspect ratio. For example, width 2 with a 64x32 texture gives 2 *
	 * 32 / 64 = 1.
	 */
	private void draw(Texture texture, int array_index, SpriteBatch batch){
		batch.draw(texture,
				bodySet[array_index].getX(), bodySet[array_index].getY(),
				bodySet[array_index].getWidth(),
				bodySet[array_index].getWidth() * texture.getHeight() / texture.getWidth());
	}
	
	public void drawSet(SpriteBatch batch){
		if(setInitiated){
			for(int i = 0; i < bodySet.length; i++){
				bodySet[i].drawTexture(batch);
			}
		}
	}
	
	/**
	 * Textures pair with bodies by index, so the texture array must be at least as long as the
	 * body set.
	 */
	public void drawSet(SpriteBatch batch, Texture[] texture){
		if(setInitiated){
			for(int i = 0; i < bodySet.length; i++){
				bodySet[i].drawTexture(batch, texture[i]);
			}
		}
	}
	
	public void destroyExitedSet(){
		if(setInitiated){
			for(int i = 0; i < bodySet.length; i++){
				bodySet[i].destroyExitedBody();
			}
		}
	}
	
	public void dispose(){
		if(setInitiated){
			for(int i = 0; i < bodySet.length; i++){
				bodySet[i].disposeTexture();
			}
		}
	}

}
