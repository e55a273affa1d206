package com.tordezo.blastosis.Explosions;

import com.tordezo.math.CustomMath;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Handlers.AnimationHandler;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Texture;

/**
 * A pooled animated explosion. isactive stays true from Deploy until the animation ends or Kill is
 * called, and the daemon only reuses inactive entries.
 */
public class SimpleExplosion extends Explosion {
	private Texture texture;
	private int starttile;
	private int stoptile;
	private int speed;
	public boolean isactive = false;
	public boolean randomrotationflag = false;
	public Actor sprite;
	private int deployedlayer = 5;
	
	public SimpleExplosion(Texture text, int start, int stop, int spd) {
		texture = text;
		starttile = start;
		stoptile = stop;
		speed = spd;
		sprite = new Actor(0,0,texture);
		// A negative half-size offset centres the frame on the deploy point.
		sprite.setOffset(-(sprite.getWidth() * sprite.getScaleX()) / 2,-(sprite.getHeight() * sprite.getScaleY()) / 2);
		sprite.setAnimationHandler(new AnimationHandler() {
			public void finished(Sprite sprite) {
				// Called once the single animation pass ends. It removes the sprite from the layer
				// it was deployed on and returns the entry to the pool.
				Rokon.getRokon().removeSprite(sprite,deployedlayer);
				isactive = false;
			}
		});
	}
	
	public void Deploy(int x,int y){
		Deploy(x, y, 5);
	}
	
	/**
	 * Same as Deploy(x, y), but adds the sprite to the given layer instead of 5.
	 */
	public void Deploy(int x, int y, int layer)
	{
		sprite.setXY(x, y);
		deployedlayer = layer;
		Rokon.getRokon().addSprite(sprite,layer);
		// Plays the frames once (loop count 1), which leads to finished() above.
		sprite.animate(starttile, stoptile, speed, 1, false);
		if(randomrotationflag) {
			sprite.setRotation(CustomMath.random() * 360f);
		}
		else {
			sprite.setRotation(0f);
		}
		isactive = true;
		
	}
	
	//SimpleExplosion does not require setting color
	public void Deploy(int x, int y, float r, float g, float b, float a) {
		Deploy(x,y);
		SetRGBA(r,g,b,a);
	}
	
	public void SetRGBA(float r,float g,float b,float a) {
		sprite.setColor(r,g,b,a);
	}
	
	public boolean isActive() {
		return isactive;
	}
	
	public void SetRandomRotationFlag(boolean rrf) {
		randomrotationflag = rrf;
	}
	
	/**
	 * Removes the sprite from the layer it was deployed on and frees the entry.
	 */
	public void Kill() {
		Rokon.getRokon().removeSprite(sprite,deployedlayer);
		isactive = false;
	}
}
