/*
 * Preallocates fixed pools of bullets, missiles, asteroids, enemies, powerups and complex enemies,
 * plus the single player ship, all as static arrays shared across the game. load wires each sprite
 * to a shared collision handler and to the groups it collides with. It must run first, after
 * TextureDaemon's textures and Game.stage exist, because every other method here walks every slot
 * and assumes it is filled. DestroyAll and KillAll end each live sprite in every pool.
 * UpdateAsteroids re-applies the current asteroid texture.
 */
package com.tordezo.blastosis.GameDaemons;

import com.tordezo.blastosis.Bullets.MissileBullet;
import com.tordezo.blastosis.Bullets.SimpleBullet;
import com.tordezo.blastosis.CollisionHandlers.EnemyBulletCollisionHandler;
import com.tordezo.blastosis.CollisionHandlers.EnemyVsPlayerCollisionHandler;
import com.tordezo.blastosis.CollisionHandlers.PlayerBulletCollisionHandler;
import com.tordezo.blastosis.Enemy.Asteroid;
import com.tordezo.blastosis.Enemy.ComplexEnemy;
import com.tordezo.blastosis.Enemy.Powerup;
import com.tordezo.blastosis.Enemy.SimpleEnemy;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.blastosis.Player.PlayerShip;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.SpriteModifiers.Resonate;
import com.telrora.Rokon.Texture;

public class SpriteDaemon {

	
	public static final int 	PLAYERSHIP_OFFSET_FOR_RES854X480 = 120;


	public static final int 	MAX_NUMBER_OF_PLAYER_BULLETS = 30;
	public static final int 	MAX_NUMBER_OF_ENEMY_BULLETS = 20;
	public static final int  	MAX_NUMBER_OF_ENEMY_MISSILEBULLETS = 20;
	public static final int		MAX_NUMBER_OF_ENEMIES = 20;
	public static final int 	MAX_NUMBER_OF_COMPLEXENEMIES = 8;
	public static final int 	MAX_NUMBER_OF_POWERUPS = 30;
	public static final int 	MAX_NUMBER_OF_ASTEROIDS = 10;
	public static final int 	MAX_NUMBER_OF_GREENBARS = 10;

	/**
	 * The same ship object is added as a collision sprite to asteroids, enemies, powerups and
	 * complex enemies, so it must be built before those pools.
	 */
	public static PlayerShip 		spriteMainShip;  
	
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //          SPRITE ARRAYS
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@   
	  //Main Ship is done seperately
	  public static Powerup			powerup[] = 
			  new Powerup[MAX_NUMBER_OF_POWERUPS];
	  public static SimpleEnemy		simpleenemy[] = 
			  new SimpleEnemy[MAX_NUMBER_OF_ENEMIES];
	  public static SimpleBullet	playerbullet[] = 
			  new SimpleBullet[MAX_NUMBER_OF_PLAYER_BULLETS];
	  public static SimpleBullet	enemybullet[] =  
			  new SimpleBullet[MAX_NUMBER_OF_ENEMY_BULLETS];
	  public static MissileBullet	enemymissile[] =
			  new MissileBullet[MAX_NUMBER_OF_ENEMY_MISSILEBULLETS];
	  public static ComplexEnemy	complexenemy[] =
			  new ComplexEnemy[MAX_NUMBER_OF_COMPLEXENEMIES];
	  public static Asteroid		asteroid[]=
			  new Asteroid[MAX_NUMBER_OF_ASTEROIDS];	  	  

	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //             COLLISION HANDLERS
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@
	  //@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@

	  public static PlayerBulletCollisionHandler pbCollisionHandler =  new PlayerBulletCollisionHandler();

	  /**
	   * One handler instance is shared by every enemy bullet and missile.
	   */
	  public static EnemyBulletCollisionHandler ebCollisionHandler = new EnemyBulletCollisionHandler();
	 
	  /**
	   * One handler instance is shared by asteroids, simple enemies, powerups and complex enemies.
	   */
	  public static EnemyVsPlayerCollisionHandler evpCollisionHandler = new EnemyVsPlayerCollisionHandler();

	  
	  
	  /**
	   * The ship is created first, horizontally centred and 100 units below the bottom edge, since
	   * the pools built after it reference it. The stage argument is not read; the complex enemy
	   * type comes from Game.stage instead.
	   */
	  public static void load ( int stage){
			  
		  
		  //LOAD MAINSHIP
		  spriteMainShip = new PlayerShip(ScreenMetrics.SCREENXSIZE/2,
				  ScreenMetrics.SCREENYSIZE+100,
				  TextureDaemon.GameTexture.textureMainShip,
				  TextureDaemon.GameTexture.textureCloud[0],
				  15);
		  
		  
		  //LOAD PLAYER BULLETS
		  for (int i = 0; i < MAX_NUMBER_OF_PLAYER_BULLETS; i++) {
			  // Every pooled sprite is created at y = -500, above the visible screen, until it is
			  // deployed.
			  playerbullet[i] = new SimpleBullet(0, -500,
			  TextureDaemon.GameTexture.textureBlasterBullet[0],
			  		6);
			  playerbullet[i].setCollisionHandler(pbCollisionHandler);		  	  
		  }
		  //LOAD ENEMY BULLETS
		  for (int i = 0; i < MAX_NUMBER_OF_ENEMY_BULLETS; i++) {
			  	enemybullet[i] = new SimpleBullet( 0, -500,
			  	TextureDaemon.GameTexture.textureEnemyBullet[0],
			  		5);
			  	enemybullet[i].setCollisionHandler(ebCollisionHandler);
		  }
		  //LOAD ENEMY MISSILES
		  for (int i= 0; i < MAX_NUMBER_OF_ENEMY_MISSILEBULLETS; i++){
			  // Missiles reuse the first enemy bullet texture, add the smoke particle texture, and
			  // share the enemy bullet handler.
			  enemymissile[i] = new MissileBullet(0,-500,TextureDaemon.GameTexture.textureEnemyBullet[0],TextureDaemon.GameTexture.textureParticle[TextureDaemon.GameTexture.PARTICLE_SMOKE],5);
			  enemymissile[i].setCollisionHandler(ebCollisionHandler);
		  }
		  //LOAD ASTEROIDS
		  for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
			  asteroid[i] = new Asteroid(0,-500,
					  TextureDaemon.GameTexture.textureAsteroid,1,enemybullet,2);
			 asteroid[i].setCollisionHandler(evpCollisionHandler);
			 // Each asteroid is tested against all 30 player bullets and the ship.
			 asteroid[i].AddCollisionSpriteGroups(playerbullet);
			 asteroid[i].addCollisionSprite(spriteMainShip);
		  }
		  //LOAD SIMPLEENEMIES
		  for (int i = 0; i< MAX_NUMBER_OF_ENEMIES; i++) {
			  simpleenemy[i] = new SimpleEnemy(0,-500,
					  TextureDaemon.GameTexture.textureEnemy[0],
					  1,enemybullet,4);
			  simpleenemy[i].setCollisionHandler(evpCollisionHandler);
			  simpleenemy[i].AddCollisionSpriteGroups(playerbullet);
			  simpleenemy[i].addCollisionSprite(spriteMainShip);
		  }
		  //LOAD POWERUPS
		  for (int i = 0; i<MAX_NUMBER_OF_POWERUPS;i++){
			  powerup[i] = new Powerup(0,-500,
					  TextureDaemon.GameTexture.texturePowerup[0],
					  1,null,0,7,2);
			  powerup[i].addModifier(new Resonate(1000,0.6f,1.2f));	
			  powerup[i].setScale(1, 1);
			  powerup[i].setCollisionHandler(evpCollisionHandler);
			  powerup[i].addCollisionSprite(spriteMainShip);

		  }
		  //LOAD COMPLEX ENEMIES
		for (int i = 0; i< MAX_NUMBER_OF_COMPLEXENEMIES;i++) {
			complexenemy[i] = new ComplexEnemy(0,-500,
					TextureDaemon.GameTexture.textureEnemyMod[2],3,enemymissile,3,Game.stage.GetComplexShipType(0));
			complexenemy[i].AddCollisionSpriteGroups(playerbullet);
			complexenemy[i].addCollisionSprite(spriteMainShip);
			complexenemy[i].setCollisionHandler(evpCollisionHandler);
	  	}	
				
		// The ship checks only enemy bullets and missiles itself. Its contact with enemies,
		// asteroids and powerups is registered from their side above.
		spriteMainShip.AddCollisionSpriteGroups(enemybullet);
		spriteMainShip.AddCollisionSpriteGroups(enemymissile);
	  }
	  
	  public static void addsprites(){
		  Rokon.getRokon();

			//add to group simple enemies
			for (int i = 0; i< MAX_NUMBER_OF_ENEMIES; i++)
			{
				// Only the simple enemies and the ship receive onLoadComplete here. The other
				// pools are not called.
				simpleenemy[i].onLoadComplete();

			}


			spriteMainShip.onLoadComplete();

	  }
  /**
   * Ends each live sprite through Destroyed(), except powerups, which use Kill(). The asteroid
   * pool is walked three times, and each later pass acts only on asteroids still alive after the
   * one before.
   */
  public static void DestroyAll(){

			for (int i = 0; i<MAX_NUMBER_OF_ENEMY_BULLETS; i++){
				if (enemybullet[i].isAlive())
					enemybullet[i].Destroyed();
			}
			for (int i = 0; i<MAX_NUMBER_OF_ENEMY_MISSILEBULLETS; i++){
				if (enemymissile[i].isAlive())
					enemymissile[i].Destroyed();
			}		
			for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
				if (asteroid[i].isAlive())
					asteroid[i].Destroyed();
			}
			for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
				if (asteroid[i].isAlive())
					asteroid[i].Destroyed();
			}
			for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
				if (asteroid[i].isAlive())
					asteroid[i].Destroyed();
			}
			for (int i =0; i<MAX_NUMBER_OF_ENEMIES;i++){
				if (simpleenemy[i].isAlive())
					simpleenemy[i].Destroyed();
			}
			for (int i =0; i<MAX_NUMBER_OF_COMPLEXENEMIES;i++){
				if(complexenemy[i].isAlive())
					complexenemy[i].Destroyed();
			}	
			for (int i= 0; i<MAX_NUMBER_OF_POWERUPS;i++){
				if(powerup[i].isAlive())
					powerup[i].Kill();
			}
			for (int i = 0;i<MAX_NUMBER_OF_PLAYER_BULLETS;i++){
				if (playerbullet[i].isAlive())
					playerbullet[i].Destroyed();
			}
	
  }
  /**
   * Follows the same order as DestroyAll but calls Kill() on every live sprite, including the
   * repeated asteroid passes.
   */
  public static void KillAll(){

		for (int i = 0; i<MAX_NUMBER_OF_ENEMY_BULLETS; i++){
			if (enemybullet[i].isAlive())
				enemybullet[i].Kill();
		}	
		for (int i = 0; i<MAX_NUMBER_OF_ENEMY_MISSILEBULLETS; i++){
			if (enemymissile[i].isAlive())
				enemymissile[i].Kill();
		}
		for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
			if (asteroid[i].isAlive())
				asteroid[i].Kill();
		}
		for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
			if (asteroid[i].isAlive())
				asteroid[i].Kill();
		}
		for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
			if (asteroid[i].isAlive())
				asteroid[i].Kill();
		}
		for (int i =0; i<MAX_NUMBER_OF_ENEMIES;i++){
			if (simpleenemy[i].isAlive())
				simpleenemy[i].Kill();
		}			
		for (int i =0; i<MAX_NUMBER_OF_COMPLEXENEMIES;i++){
			if(complexenemy[i].isAlive())
				complexenemy[i].Kill();
		}
		for (int i= 0; i<MAX_NUMBER_OF_POWERUPS;i++){
			if(powerup[i].isAlive())
				powerup[i].Kill();
		}	
		for (int i = 0;i<MAX_NUMBER_OF_PLAYER_BULLETS;i++){
			if (playerbullet[i].isAlive())
				playerbullet[i].Kill();
		}
	}

	
  
  /**
   * Reads TextureDaemon's asteroid texture once and applies it to all ten asteroids, so it must be
   * called after that texture has been replaced.
   */
  public static void UpdateAsteroids(){
	  	Texture temp = TextureDaemon.GameTexture.textureAsteroid;
		for (int i = 0; i< MAX_NUMBER_OF_ASTEROIDS; i++){
			asteroid[i].setTexture(temp);
		}	  
  }
  
  
}
