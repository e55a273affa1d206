/*
 * Base actor for enemies that holds hit points, damage, explosion type and draw layer. It offers
 * empty hooks (Destroyed, Fire, Hit and the load callbacks) for subclasses to override, and it
 * stops movement while the game is paused.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class Enemy extends Actor
{
	
	public int damage;
	public int hitpoints;	
	public int inithitpoints;
	public int explosiontype;
	public int layer;	
	/**
	 * Read from Game.dExplosion when the enemy is built, so later changes to that static are not
	 * seen here.
	 */
	public ExplosionDaemon dExplosion = Game.dExplosion;
	public Bullet[] bullet;
	public boolean HitActivationFlag=true;
	public boolean _invulnflag=false;
	
	public Enemy(float x, float y, float w, float h, Texture texture, int lay)
	{
		super(x, y, w, h, texture);	
		layer=lay;
	}	

	public Enemy(float x, float y, Texture texture,int etype,Bullet[] bul,int lay)
	{
		super(x, y, texture);	
		bullet=bul;
		explosiontype=etype;
		layer=lay;
	}
	
	public void onLoad(){}
	public void onLoadComplete(){}
	public void Destroyed(){}
	public void Fire(int x,int y){}
	public void Hit(){}
		
	@Override
	public void updateMovement()
	{
		if(!Rokon.getRokon().isPaused())
			super.updateMovement();
	}
	
}
