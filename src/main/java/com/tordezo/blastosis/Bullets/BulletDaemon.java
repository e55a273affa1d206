/*
 * Launches enemy projectiles from a numbered bullet type by taking a free slot from the pooled
 * enemy bullet or missile arrays held by SpriteDaemon. A type with its smoke flag set uses the
 * missile pool and gets a trailing emitter. Other types use the simple bullet pool and fire either
 * one shot or a star bloom fan. Each slot has its texture, animation, scale and rotation set
 * before launch. Player-owned launches do nothing. Update must run each frame to drive the shared
 * smoke emitters.
 */
package com.tordezo.blastosis.Bullets;

import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.math.Rotator;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Texture;

public class BulletDaemon 
{
	// Friendly or foe?
	public static final int	OWNER_PLAYER	= 0;
	public static final int	OWNER_ENEMY	= 1;
	/**
	 * Static so MissileBullet can reach it. It is only set once a BulletDaemon is constructed, so
	 * missile bullets must not launch before then.
	 */
	public static MBEmitterDaemon dEmitter;
	
	
	public BulletDaemon(Texture text)
	{
		dEmitter = new MBEmitterDaemon(text);
	}
	
	public void Update()
	{
		dEmitter.Update();
	}
	
	// Global launch function
	public static void Launch(int owner, int type, float ox, float oy, float dx, float dy)
	{
		// check to see who owns this bullet
		switch(owner)
		{
			// player's bullet
			case OWNER_PLAYER:
			{
				// looks like we don't have any of these yet
			} break;
			
			// enemy bullet
			case OWNER_ENEMY:
			{
				// Any type above 20 only prints a debug message and launches nothing.
				int maxtype = 20;
				if (type>maxtype)
				{
					Debug.print("BulletDaemon:Launch - unknown type");
				}
				else
				{
					BulletType bt = Game.stage.GetBulletType(type);
					if (!bt._smokeflag)
					{
						SimpleBullet[] bullet = SpriteDaemon.enemybullet;
						// Special type 0 fires one bullet at the target point. Only 0 and
						// SPECIAL_TYPE_STARBLOOM are handled; any other value launches nothing.
						if (bt._specialtype==0)
						{
							int i=FindFreeSimpleBullet();
							if (i!=-1)
							{
								bullet[i].setTexture(bt._texture);
								if (bt._animspeed != 0)
								{
									bullet[i].animate(bt._animstart,bt._animend,bt._animspeed);
								}
								else
								{
									bullet[i].stopAnimation();
								}
								bullet[i].setScale(bt._scalex,bt._scaley);
								bullet[i].Launch(ox,oy,dx,dy,bt._speed,BulletDaemon.OWNER_ENEMY,bt._damage);
								// Non-tracking bullets start at angle 0 and spin at the type's
								// rotation speed. Tracking bullets stop spinning and face the
								// target, with -90 applied to the angle from calcAngleDegree2D.
								if (bt._trackingflag==false)
								{
									bullet[i].setRotation(0);
									bullet[i].SetRotation(bt._rotationspeed);
								}
								else
								{
									bullet[i].SetRotation(0);
									bullet[i].setRotation(Rotator.calcAngleDegree2D((int)ox,(int)oy,(int)dx,
															 (int)dy)-90);
								}
								if (bt._soundid!=-1)
								{
									SoundDaemon.play(bt._soundid);
								}
							}
						}
						else if (bt._specialtype==BulletType.SPECIAL_TYPE_STARBLOOM)
						{
							// The angle i runs from _stgenum3 up to, but not including, _stgenum4
							// in steps of _stgenum1 degrees, so the step must be positive. Each
							// shot aims at a point _stgenum2 units from the origin. For example, 0
							// to 360 with step 45 gives eight shots, at 0, 45, and so on up to
							// 315.
							int i = bt._stgenum3;
							while (i<bt._stgenum4)
							{
								int j = FindFreeSimpleBullet();
								if (j!=-1)
								{
									bullet[j].setTexture(bt._texture);
									if (bt._animspeed != 0)
									{
										bullet[j].animate(bt._animstart,bt._animend,bt._animspeed);
									}
									else
									{
										bullet[j].stopAnimation();
									}
									bullet[j].setScale(bt._scalex,bt._scaley);
									// 0.017453293 is pi/180, so this turns the degree angle into
									// radians for cos and sin. Each offset is cast to int before
									// it is added to the origin.
									bullet[j].Launch(ox,oy,ox+(int)(bt._stgenum2*Math.cos(i*0.017453293)),
													  oy+(int)(bt._stgenum2*Math.sin(i*0.017453293)), 
													  bt._speed, BulletDaemon.OWNER_ENEMY, bt._damage);
									bullet[j].SetRotation(bt._rotationspeed);
									// The angle only advances after a successful launch.
									i+=bt._stgenum1;
								}
								else
								{
									// out of bullets, no launch sound
									return;
								}
							}
							if (bt._soundid!=-1)
							{
								SoundDaemon.play(bt._soundid);
							}							
						}
					}
					else
					{
						// Smoke-trail types pass the particle texture on so the missile bullet can
						// claim an emitter.
						MissileBullet[] bullet = SpriteDaemon.enemymissile;
						int i=FindFreeMissileBullet();
						if (i!=-1)
						{
							bullet[i].setTexture(bt._texture);
							if (bt._animspeed != 0)
							{
								bullet[i].animate(bt._animstart,bt._animend,bt._animspeed);
							}
							else
							{
								bullet[i].stopAnimation();
							}
							bullet[i].setScale(bt._scalex,bt._scaley);
							bullet[i].Launch(ox,oy,dx,dy,bt._speed,BulletDaemon.OWNER_ENEMY,bt._damage,
												   bt._particletexture);
							if (bt._trackingflag==false)
							{
								bullet[i].setRotation(0);
								bullet[i].SetRotation(bt._rotationspeed);
							}
							else
							{
								bullet[i].SetRotation(0);
								bullet[i].setRotation(Rotator.calcAngleDegree2D((int)ox,(int)oy,(int)dx,
																											(int)dy)-90);
							}
							if (bt._soundid!=-1)
							{
								SoundDaemon.play(bt._soundid);
							}
						}
					}
				}
				
			} break;
			
			default:
			{
				Debug.print("BulletDaemon:Launch - unknown owner");
			} break;
			
		}
	}
	
	/**
	 * Returns -1 when every slot of the enemy bullet pool is alive.
	 */
	public static int FindFreeSimpleBullet()
	{
		SimpleBullet[] bullet=SpriteDaemon.enemybullet;
		// Linear scan that returns the lowest index whose bullet is not alive, so slots are reused
		// front first.
		for (int j=0;j<SpriteDaemon.MAX_NUMBER_OF_ENEMY_BULLETS;j++)
		{
			if (bullet[j].isalive==false)
			{
				return j;
			}
		}
		Debug.print("BulletDaemon:FindFreeSimpleBullet - NO MORE BULLETS!");
		return -1;
	}
	
	public static int FindFreeMissileBullet()
	{
		MissileBullet[] bullet=SpriteDaemon.enemymissile;
		// Same lowest-free-slot scan over the missile pool. It prints a message and returns -1
		// when every slot is alive.
		for (int j=0;j<SpriteDaemon.MAX_NUMBER_OF_ENEMY_MISSILEBULLETS;j++)
		{
			if (bullet[j].isalive==false)
			{
				return j;
			}
		}
		Debug.print("BulletDaemon:FindFreeMissileBullet - NO MORE BULLETS!");
		return -1;
	}
}
