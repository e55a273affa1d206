/*
 * Turns the player's held fire button into bullets. onUpdate runs each frame; it compares the time
 * since the last shot with the fire interval for the current gun type and level, and calls
 * FireWeapon when that interval has passed. Separately, while SpriteDaemon.spriteMainShip has its
 * sidekick flag set, it fires both sidekick ships every SIDE_KICK_FIRE_TIME ms. FireWeapon picks a
 * bullet pattern, texture, sound and muzzle explosions from _icurrentplayergun and
 * _icurrentplayergunlevel. Each bullet goes through LaunchSimpleBullet, which reuses the first
 * dead entry of the shared SpriteDaemon.playerbullet pool. StartFiring and StopFiring only toggle
 * the flag that onUpdate checks, and the last-fired times stay unchanged across them.
 */
package com.tordezo.blastosis.Player;

import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Bullets.SimpleBullet;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Texture;

public class PlayerGun 
{
	
	/**
	 * Every per-level table below has ten entries, so valid levels are 0 to 9; FireWeapon treats a
	 * level equal to this value as out of range and fires nothing.
	 */
	public static final int MAX_GUN_LEVELS = 10;
	/**
	 * Milliseconds between sidekick volleys, compared against differences of Rokon.getTime.
	 */
	public static final int SIDE_KICK_FIRE_TIME = 500;
	
	// Gun types
	public static final int GUN_TYPE_BLASTER 	= 0;
	public static final int GUN_TYPE_SPREAD 	= 1;
	public static final int GUN_TYPE_GATTLING	= 2;
	
	// Gun Firerate
	public static int [] GUN_TYPE_BLASTER_FIRERATE 	= {400,390,380,370,360,350,340,330,320,310};
	/**
	 * Each fire-rate table holds the minimum milliseconds between shots, indexed by gun level and
	 * dropping by 10 per level; the spread gun is slowest (600 down to 510) and the Gattling
	 * fastest (200 down to 110).
	 */
	public static int [] GUN_TYPE_SPREAD_FIRERATE 	= {600,590,580,570,560,550,540,530,520,510};
	public static int [] GUN_TYPE_GATTLING_FIRERATE = {200,190,180,170,160,150,140,130,120,110};

	// Gun Damage
	public static int [] GUN_TYPE_BLASTER_DAMAGE 	= {24,24,14,14,14,13,13,13,13,13};
	/**
	 * Per-bullet damage by level; higher blaster and spread levels fire more bullets that each hit
	 * softer, e.g. blaster level 1 fires one bullet of 24 while level 2 fires two of 14.
	 */
	public static int [] GUN_TYPE_SPREAD_DAMAGE 	= {15,15,13,13,13,13,12,12,12,12};
	public static int [] GUN_TYPE_GATTLING_DAMAGE 	= {13,13,13,13,13,13,13,13,13,13};
	
	/**
	 * Set only by StartFiring and StopFiring; onUpdate does nothing while it is false.
	 */
	boolean isfiring = false;
	
	// Sound Counters
	int _laserfiresoundcounter = 0;
	
	// Array to hold sprite graphics for sprites
	Texture [] _textureBlaster;
	Texture [] _textureSpread;
	Texture [] _textureGattling;
	Texture [] _textureMissile;
	
	// Side Kick Fire Textures
	Texture	   _textureSidekickBullet;
	
	// Gun Level Dependant Variables
	public int 	_icurrentplayergun;
	/**
	 * Indexes the fire-rate and damage tables directly, so it must stay within 0 to 9.
	 */
	public int 	_icurrentplayergunlevel;
	
	// Last time we fired weapon
	long 	_llasttimefired;
	/**
	 * Both timestamps start at 0, so the first update after the first StartFiring fires at once as
	 * soon as the clock exceeds the interval.
	 */
	long	_lasttimesidekickfired;
	
	/**
	 * FireWeapon reads indices 1 to 4 of the blaster and spread arrays and 0 to 4 of the Gattling
	 * array, and sidekicks use index 0, so each array needs at least five textures.
	 */
	public PlayerGun (Texture[] blastertex, Texture[] spreadtex, Texture[] gattlingtex)
	{
		_textureBlaster = blastertex;
		_textureSpread = spreadtex;
		_textureGattling = gattlingtex;
		_textureSidekickBullet = _textureBlaster[0];
	};
	
	/**
	 * Runs per frame; does nothing while the game is paused or the trigger is released, so held
	 * fire resumes on the normal cooldown after a pause.
	 */
	public void onUpdate()
	{
		// We need to check how long we have been shooting to determine what bullets to deploy
		if (!Rokon.getRokon().isPaused())
		if (isfiring)
		{
			// Time since we fired our last shot;
			long _ltimediff = Rokon.getTime() - _llasttimefired;
			// Both elapsed times are taken before any shot, so resetting a timestamp below does
			// not affect the other check in this frame.
			long sidekicktimediff = Rokon.getTime() - _lasttimesidekickfired;
			
			// Check for nearest time to fire our weapon at
			int gunfiretime;
			// The sidekick bullet texture follows the active gun, always its index 0 texture.
			switch (_icurrentplayergun)
			{
			case GUN_TYPE_BLASTER:
				gunfiretime = GUN_TYPE_BLASTER_FIRERATE[_icurrentplayergunlevel];
				_textureSidekickBullet = _textureBlaster[0];
			break;
			case GUN_TYPE_SPREAD:
				gunfiretime = GUN_TYPE_SPREAD_FIRERATE[_icurrentplayergunlevel];
				_textureSidekickBullet = _textureSpread[0];
			break;
			case GUN_TYPE_GATTLING:
				gunfiretime = GUN_TYPE_GATTLING_FIRERATE[_icurrentplayergunlevel];
				_textureSidekickBullet = _textureGattling[0];
			break;
			default:
				// An unknown type returns before both the main and the sidekick checks, so nothing
				// fires at all.
				Debug.print("PlayerGun:onUpdate - UNKNOWN GUN TYPE");
				return;
			}
			// Strictly greater: with blaster level 3 (370 ms) and a last shot at 1000, the next
			// shot comes on the first update at time 1371 or later, and never more than once per
			// update.
			if (_ltimediff > gunfiretime)
			{
				FireWeapon();
				// Stores the current time rather than last time plus interval, so a late frame
				// pushes all later shots back instead of catching up.
				_llasttimefired = Rokon.getTime();
			}
			// Sidekick volleys run on their own timer, independent of the main gun's interval and
			// level.
			if (SpriteDaemon.spriteMainShip._sidekickflag)
			{
				if (sidekicktimediff > SIDE_KICK_FIRE_TIME)
				{
					SidekickFireWeapon();
					_lasttimesidekickfired = Rokon.getTime();
				}
			}
		}
		
	}
	
	
	/**
	 * Only raises the flag; the cooldown timers are kept, so tapping fire cannot beat the
	 * interval.
	 */
	public void StartFiring()
	{
		isfiring = true;
	}
	
	public void StopFiring()
	{
		isfiring = false;
	}
	
	// Launches the bullet for the proper gun type at the right freq based on
	// gun level
	public void FireWeapon()
	{
		// The main ship's position is the origin for every bullet and muzzle flash below.
		float x = SpriteDaemon.spriteMainShip.getX();
		float y = SpriteDaemon.spriteMainShip.getY();
		
		// Check if we have hit the max level
		if (_icurrentplayergunlevel == MAX_GUN_LEVELS)
		{
			// A level equal to MAX_GUN_LEVELS would index past every table, so the method returns
			// before playing sound, launching or counting shots.
			Debug.print("gun level is > MAXGUNLEVELS");
			return;
		}
		
		// Within each gun, levels come in pairs that share a bullet pattern; the pair member only
		// changes damage through the table.
		switch (_icurrentplayergun)
		{
		case GUN_TYPE_BLASTER:
		{
			// One sound per volley, whatever the bullet count.
			SoundDaemon.play(SoundDaemon.SOUND_GUNSHOT);
			
		// Get current level of gun
			switch (_icurrentplayergunlevel)
			{
			// Single centred bullet with a muzzle flash 40 px above the ship's position.
			case 0:
			case 1:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[1]);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired++;
			break;
			case 2:
			case 3:
				// Two bullets 20 px apart, each with its own flash.
				LaunchSimpleBullet (x-10,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[1]);
				LaunchSimpleBullet (x+10,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[1]);
				Game.dExplosion.Deploy((int)(x)-10, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+10, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=2;
			break;
			case 4:
			case 5:
				// Same layout as levels 2 to 3 but with the third blaster texture.
				LaunchSimpleBullet (x-10,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[2]);
				LaunchSimpleBullet (x+10,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[2]);
				Game.dExplosion.Deploy((int)(x)-10, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+10, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=2;
			break;
			case 6:
			case 7:
				// Three bullets; the centre one starts 5 px higher and the side flashes sit only
				// 10 px above the ship.
				LaunchSimpleBullet (x,y-5,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[3]);
				LaunchSimpleBullet (x-20,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[3]);
				LaunchSimpleBullet (x+20,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[3]);
				Game.dExplosion.Deploy((int)(x)-20, (int)(y)-10,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+20, (int)(y)-10,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=3;
			break;
			case 8:
			case 9:
				// Widest blaster spread: side bullets 25 px out and the centre one 10 px higher.
				LaunchSimpleBullet (x,y-10,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[4]);
				LaunchSimpleBullet (x-25,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[4]);
				LaunchSimpleBullet (x+25,y,0,GUN_TYPE_BLASTER_DAMAGE[_icurrentplayergunlevel],_textureBlaster[4]);
				Game.dExplosion.Deploy((int)(x)-25, (int)(y)-10,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+25, (int)(y)-10,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=3;
			break;
			}
		}
		break;
		case GUN_TYPE_SPREAD:
		{
			// Play the proper sound for this weapon
			SoundDaemon.play(SoundDaemon.SOUND_SPREAD);
			switch (_icurrentplayergunlevel)
			{
			case 0:
			case 1:
				// A positive angle leans right, so here the left bullet leans right and the right
				// bullet leans left, and the pair crosses shortly after launch.
				LaunchSimpleBullet (x-2,y,3,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[1]);
				LaunchSimpleBullet (x+2,y,-3,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[1]);
				Game.dExplosion.Deploy((int)(x)-4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=2;
			break;
			case 2:
			case 3:
				// Three-way fan at -5, 0 and +5 degrees; from y = 400 the outer bullets aim about
				// 35 px to either side of their start.
				LaunchSimpleBullet (x-2,y,-5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[1]);
				LaunchSimpleBullet (x,y,0,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[1]);
				LaunchSimpleBullet (x+2,y,5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[1]);
				Game.dExplosion.Deploy((int)(x)-4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=3;
			break;
			case 4:
			case 5:
				LaunchSimpleBullet (x-2,y,-5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[2]);
				LaunchSimpleBullet (x,y,0,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[2]);
				LaunchSimpleBullet (x+2,y,5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[2]);
				Game.dExplosion.Deploy((int)(x)-4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=3;
			break;
			case 6:
			case 7:
				// The outer pair starts 10 px out and 30 px lower at plus or minus 6 degrees,
				// outside the inner pair at plus or minus 3, which now diverge.
				LaunchSimpleBullet (x-10,y+30,-6,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[3]);
				LaunchSimpleBullet (x-2,y,-3,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[3]);
				LaunchSimpleBullet (x+2,y,3,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[3]);
				LaunchSimpleBullet (x+10,y+30,6,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[3]);
				Game.dExplosion.Deploy((int)(x)-16, (int)(y)-8,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)-4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+16, (int)(y)-8,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=4;
			break;
			case 8:
			case 9:
				// Five-way fan; the outer bullets at plus or minus 10 degrees aim about 70 px out
				// when launched from y = 400.
				LaunchSimpleBullet (x-10,y+30,-10,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[4]);
				LaunchSimpleBullet (x-2,y,-5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[4]);
				LaunchSimpleBullet (x,y-2,0,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[4]);
				LaunchSimpleBullet (x+2,y,5,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[4]);
				LaunchSimpleBullet (x+10,y+30,10,GUN_TYPE_SPREAD_DAMAGE[_icurrentplayergunlevel],_textureSpread[4]);
				Game.dExplosion.Deploy((int)(x)-16, (int)(y)-8,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)-4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x), (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+4, (int)(y)-40,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.dExplosion.Deploy((int)(x)+16, (int)(y)-8,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
				Game.player._shotsfired+=5;
			break;
			}
		}
		break;
		case GUN_TYPE_GATTLING:
		{
			// Only play the fire sound on every eleventh shot
			switch (_laserfiresoundcounter)
			{
			case 10:
				SoundDaemon.play(SoundDaemon.SOUND_LASER);
				_laserfiresoundcounter = 0;
			break;
			default:
				_laserfiresoundcounter++;
			}
			// One straight bullet at every level with no muzzle flash; only the texture changes
			// per level pair.
			switch (_icurrentplayergunlevel)
			{
			case 0:
			case 1:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_GATTLING_DAMAGE[_icurrentplayergunlevel],_textureGattling[0]);
			break;
			case 2:
			case 3:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_GATTLING_DAMAGE[_icurrentplayergunlevel],_textureGattling[1]);
			break;
			case 4:
			case 5:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_GATTLING_DAMAGE[_icurrentplayergunlevel],_textureGattling[2]);
			break;
			case 6:
			case 7:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_GATTLING_DAMAGE[_icurrentplayergunlevel],_textureGattling[3]);
			break;
			case 8:
			case 9:
				LaunchSimpleBullet (x,y,0,GUN_TYPE_GATTLING_DAMAGE[_icurrentplayergunlevel],_textureGattling[4]);
			break;
			}
			// Counted after the level switch, one per shot, including levels that launch nothing.
			Game.player._shotsfired++;
		}
		break;	
		}
	}
	
	/**
	 * Fires one straight bullet from each sidekick sprite, with a flash 24 px above it; onUpdate
	 * calls it only while the sidekick flag is set.
	 */
	public void SidekickFireWeapon()
	{
		
		// Left Sidekick Player
		Sprite sidekick = SpriteDaemon.spriteMainShip._spritesidekick;
		// Sidekick damage is fixed at GATTLING_DAMAGE[0] (13) whatever the gun or level, and the
		// texture is whatever onUpdate last chose.
		LaunchSimpleBullet(sidekick.getX(),sidekick.getY(),0,GUN_TYPE_GATTLING_DAMAGE[0],_textureSidekickBullet);
		Game.dExplosion.Deploy((int)(sidekick.getX()), (int)(sidekick.getY())-24,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);		
		
		// Right Sidekick Player
		sidekick = SpriteDaemon.spriteMainShip._spritesidekick2;
		LaunchSimpleBullet(sidekick.getX(),sidekick.getY(),0,GUN_TYPE_GATTLING_DAMAGE[0],_textureSidekickBullet);
		Game.dExplosion.Deploy((int)(sidekick.getX()), (int)(sidekick.getY())-24,ExplosionDaemon.EXPLOSION_TYPE_PLAYERFIRING,8);
		
		// Both sidekick bullets count even if the pool was full.
		Game.player._shotsfired+=2;
		
	}
	
	/**
	 * Returns the reused bullet, or null when every pooled bullet is alive.
	 */
	public SimpleBullet LaunchSimpleBullet (float x, float y, int angle, int damage, Texture text)
	{
	
		// Scans SpriteDaemon.MAX_NUMBER_OF_PLAYER_BULLETS entries, so the pool array must be at
		// least that long.
		SimpleBullet [] sb = SpriteDaemon.playerbullet;
		int j = -1;
		
		// Search for a dead bullet to replace
		for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_PLAYER_BULLETS; i++)
		{
			// Uses the first dead bullet in the pool.
			if (sb[i].isAlive() == false)
			{
				j = i;
				break;
			}
		}
		// When all are alive the shot is dropped and null is returned. Every caller here
		// ignores the return value, so sound, explosions and _shotsfired still count the lost
		// shot.
		if (j == -1)
		{
			Debug.print("PlayerGun:LauncheSimpleBullet - NO MORE BULLETS!!");
			return null;
		}
		
		
		// No angle launches the bullet straight up
		// We need to determine angle off offset from center
		if (angle == 0)
		{		
			// The aim point is directly above the start, on the top edge, with launch speed value
			// 400 and player ownership.
			sb[j].Launch(x,y,x,0,400,BulletDaemon.OWNER_PLAYER);
			sb[j].setRotation(0);
			// The texture is replaced only when it differs from the one the reused bullet already
			// carries.
			if (sb[j].getTexture() != text)
			sb[j].setTexture(text);
		}
		else
		{
			// Aim at a point on the top edge of the screen, offset by the angle
			float ix = x + (float)(Math.tan(((float)(angle))*0.017453293) * y);
			// ix is x plus tan(angle) times y, with degrees converted by pi/180 and y as the
			// distance to the top edge; an angle of 5 from y = 400 gives about x + 35, and
			// negative angles lean left.
			sb[j].Launch(x,y,ix,0,400,BulletDaemon.OWNER_PLAYER);
			// The sprite rotation equals the launch angle, so the bullet graphic tilts along its
			// path.
			sb[j].setRotation(angle);
			if (sb[j].getTexture() != text)
			sb[j].setTexture(text);
		}
		// We still have to set the damage
		sb[j].SetDamage(damage);
		return sb[j];
	}	
}
