package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.math.CustomMath;
import com.tordezo.math.Path;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

/**
 * An enemy that either follows a Path node by node or makes one MoveTo, and is then removed or
 * made vulnerable.
 */
public class SimpleEnemy extends Enemy
{
	private long _lFireUpdate;
	private long _lFirerate = 8000;
	public int pathingspeed;
	public Path path;
	public int pathposition;
	public boolean aliveflag=false;
	public long _lUpdate;
	private long _lDeployTime;
	int _BulletType=0;
	boolean _trackingpathflag=false;
	boolean _powerupflag=false;
	boolean _removewhendonemoving=true;
	boolean _turnoffinvulnwhendonemoving=true;
	int _poweruptype;
	int _score;
	int _shiptype;
	int _explosionsoundid=SoundDaemon.SOUND_SMALLEXPLOSION;
	float _rotationspeed;
	/**
	 * Shadows Enemy.explosiontype; this class's copy is the one Destroyed uses.
	 */
	public int explosiontype;

	public SimpleEnemy(float x, float y, float w, float h, Texture text,int lay)
	{
		super(x, y, w, h, text,lay);
	}

	public SimpleEnemy(float x, float y, Texture text,int etype,Bullet[] bul,int lay)
	{
		super(x, y, text,etype,bul,lay);
		explosiontype=etype;
	}

	@Override
	public void onLoad(){}
	@Override
	public void onLoadComplete(){}
	
	@Override
	public void updateMovement()
	{
		if(!Rokon.getRokon().isPaused())
		{
			if(aliveflag)
			{
				// Check if and how we are using the pathing class...
				if(path!=null)
				{
					// Check if we are done following the path, if not, get the next node and move to it
					if(pathposition>=path.getNumNodes() && movingTo==false)
					{
						// Arriving at the last node removes the enemy unless
						// SetRemoveWhenDoneFlag(false) was used. In that case it only drops
						// invulnerability when _turnoffinvulnwhendonemoving is set.
						if(_removewhendonemoving)
							Kill();
						else
						{
							if(_turnoffinvulnwhendonemoving)
								SetInvulnFlag(false);
						}
					}
					else
					{
						// The next node is issued only after the current move ends, and
						// pathposition then moves to the node after it.
						if(movingTo==false)
						{
							if(_trackingpathflag==false)
								MoveTo(path.getNode(pathposition).x,path.getNode(pathposition).y,pathingspeed);
							else
								MoveToWithTracking(path.getNode(pathposition).x,path.getNode(pathposition).y,pathingspeed);
							pathposition++;
						}
					}
					// Fire if its time
					if (_lFirerate>0 && (Rokon.getTime()-_lFireUpdate)>_lFirerate)
					{
						Fire((int)(CustomMath.random()*ScreenMetrics.SCREENXSIZE),ScreenMetrics.SCREENYSIZE); 
					}					
				}
				// If we are NOT using the pathing class, but move to was called
				else
				{
					if(movingTo==false )
					{
						if(_removewhendonemoving)
							Kill();
						else
						{
							if(_turnoffinvulnwhendonemoving)
								SetInvulnFlag(false);
						}
					}
				}
				//	Check for rotation
				if(_rotationspeed!=0)
				{
					// _lUpdate is refreshed every unpaused frame, so diff covers only the last
					// frame.
					long diff=Rokon.getTime()-_lUpdate;
					setRotation((getRotation() + (diff/1000f*_rotationspeed))%360f);
					// When rotating, the parent movement update runs twice in the same frame.
					super.updateMovement();
				}
			}

			_lUpdate=Rokon.time;
			super.updateMovement();
		}
	}
	public void setFireRate(long t){_lFirerate=t;}
	/**
	 * Also kills the enemy, so setting a path removes the sprite until Deploy is called again.
	 */
	public void setPath(Path p){path=p;Kill();}
	public void PowerUp(int type){_powerupflag=true;_poweruptype=type;}
	public void TurnOnPathTracking(){_trackingpathflag=true;}
	/**
	 * A single move without a path. Once movingTo clears, the enemy is killed.
	 */
	public void MoveTo(float ox,float oy,float x,float y,int speed,int hp,int dam)
	{
		aliveflag=true;
		_trackingpathflag=false;
		setXY(ox,oy);
		MoveTo(x,y,speed);
		Rokon.getRokon().addSprite(this, layer);
		revive();
		inithitpoints=hp;
		hitpoints=hp;
		damage=dam;
		_invulnflag=false;
		_removewhendonemoving=true;
	}		
	public void SetExplosionSoundId(int id){_explosionsoundid=id;}	
	
	// Only if you are using the pathing class. - returns false if the path is NULL
	public boolean Deploy(int speed,int hp,int dam, Path p)
	{
		if(p==null)
		{
			Debug.print("SimpleEnemy:Deploy - path is null");
			return false;
		}
		_trackingpathflag=false;
		path=p;
		pathposition=0;
		aliveflag=true;
		// The enemy starts on node 0 and then heads for node 1.
		setXY(path.getNode(pathposition).x,path.getNode(pathposition).y);
		pathposition++;
		_lUpdate=Rokon.getTime();
		_lDeployTime=_lUpdate;
		// The fire timer starts at deployment, so the first shot comes one fire interval later.
		_lFireUpdate=_lUpdate;
		pathingspeed=speed;
		movingTo=false;
		Rokon.getRokon().addSprite(this, layer);
		inithitpoints=hp;
		hitpoints=hp;
		damage=dam;
		revive();
		_removewhendonemoving=true;
		_invulnflag=false;
		return true;
	}
	
	public void SetRemoveWhenDoneFlag(boolean whattodo){_removewhendonemoving=whattodo;}	// false makes it not remove itself when it is done with the path
	public void SetScore(int s){_score=s;}
	public void SetRotationSpeed(int spd){_rotationspeed=spd;}
	
	/**
	 * Resets path progress and the powerup flag, so a reused instance starts clean.
	 */
	public void Kill()
	{
		pathposition=0;
		aliveflag=false;
		Rokon.getRokon().removeSprite(this, layer);
		markForRemoval();
		movingTo=false;
		_powerupflag=false;
	}
	@Override
	public void Destroyed()
	{
		float powerupspd=50f;
		// Check for powerup
		if(_powerupflag)
		{
			// Uses the first inactive slot of the powerup pool. If every slot is active, no
			// powerup drops.
			for(int i=0;i<SpriteDaemon.MAX_NUMBER_OF_POWERUPS;i++)
			{
				if(SpriteDaemon.powerup[i].isAlive()==false)
				{
					// Drift x is between -50 and 50, and drift y is between 50 and 100 (downward).
					SpriteDaemon.powerup[i].Deploy((int)getX(),(int)getY(),(-CustomMath.random()*100)+powerupspd,(CustomMath.random()*powerupspd)+powerupspd,_poweruptype);
					break;
				}
			}
		}		
		// The powerup check has to come before Kill, because Kill clears _powerupflag.
		Kill();			
		dExplosion.Deploy((int)this.getX(),(int)this.getY(),this.explosiontype);		
		SoundDaemon.play(_explosionsoundid);
		Game.player._lscore+=_score;		

	}
	public boolean isAlive(){return aliveflag;}
	public void SetBulletType(int btype){_BulletType=btype;}
	public void Fire(int x,int y)
	{
		BulletDaemon.Launch(1, _BulletType, this.getX(), this.getY(), x, y);
		_lFireUpdate=Rokon.getTime();
	}
	public void SetInvulnFlag(boolean flag){_invulnflag=flag;}
}
