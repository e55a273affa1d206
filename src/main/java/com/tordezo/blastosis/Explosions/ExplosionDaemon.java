package com.tordezo.blastosis.Explosions;

import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.math.CustomMath;
import com.tordezo.math.SinCosTable;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Texture;

public class ExplosionDaemon 
{
	static final int MAX_NUMBER_OF_SIMPLEEXPLOSIONS = 30;
	static final int MAX_NUMBER_OF_PLAYERFIRING = 15;
	static final int MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS = 25;
	static final int MAX_NUMBER_OF_ROCKEXPLOSIONS = 1;
	static final int MAX_NUMBER_OF_GIGANTICEXPLOSIONS = 30;
	static final int MAX_NUMBER_OF_ELECTROPLOSIONS = 48;
	public static final int MAX_QUEUE       = 80;
	

	public static final int EXPLOSION_TYPE_SIMPLE   = 0;
	public static final int EXPLOSION_TYPE_BIGGERSIMPLE = 1;
	public static final int EXPLOSION_TYPE_ROCK       = 2;
	public static final int EXPLOSION_TYPE_GIGANTIC = 3;	
	public static final int EXPLOSION_TYPE_PLAYERFIRING = 4;
	public static final int EXPLOSION_TYPE_SCREENWIDE = 5;
	public static final int EXPLOSION_TYPE_ROCK2 = 6;
	public static final int EXPLOSION_TYPE_ELECTROPLOSION = 7;
	
	public static final int EXPLOSION_TYPE_BIGSTAR = 15;
	
	/**
	 * One pending timed deploy. _isalive marks the slot as in use until onUpdate fires it or
	 * KillAll clears it.
	 */
	class Queue
	{
		boolean _isalive;
		int x;
		int y;
		int type;
		long _timestart;
		long _timelength;
		float r;
		float g;
		float b;
		float a;
		
		public Queue()
		{
			_isalive = false;
		}
	}
	
	static SinCosTable sincostable;
	static float [] sin = sincostable.sin;
	static float [] cos = sincostable.cos;
	
	SimpleExplosion [] simpleexplosion = new SimpleExplosion[MAX_NUMBER_OF_SIMPLEEXPLOSIONS];
	SimpleExplosion [] playerfiringexplosion = new SimpleExplosion[MAX_NUMBER_OF_PLAYERFIRING];
	BiggerSimpleExplosion [] biggersimpleexplosion = new BiggerSimpleExplosion[MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS];
	BiggerSimpleExplosion [] rockexplosion2 = new BiggerSimpleExplosion[MAX_NUMBER_OF_ROCKEXPLOSIONS];
	RockExplosion [] rockexplosion = new RockExplosion[MAX_NUMBER_OF_ROCKEXPLOSIONS];
	GiganticExplosion []giganticexplosion = new GiganticExplosion[MAX_NUMBER_OF_GIGANTICEXPLOSIONS];
	BiggerSimpleExplosion [] electroplosion = new BiggerSimpleExplosion[MAX_NUMBER_OF_ELECTROPLOSIONS];
	
	/**
	 * A fixed pool of MAX_QUEUE pending deploys. TimedDeploy drops a request when every slot is
	 * alive.
	 */
	Queue [] _q = new Queue[MAX_QUEUE];
	
	
	public void RemoveAllExplosions()
	{
		
		
		
	}
	
	
	

	public ExplosionDaemon(Texture simple, Texture rocksprite, Texture rockemitter, Texture bigring)
	{
		sincostable = new SinCosTable();
		
		// Create explosions
		int i;
		for (i=0; i<MAX_NUMBER_OF_SIMPLEEXPLOSIONS; i++)
		{
			simpleexplosion[i] = new SimpleExplosion(simple, 1, 6, 30);
		}
		
		for (i=0; i<MAX_NUMBER_OF_PLAYERFIRING; i++)
		{
			playerfiringexplosion[i] = new SimpleExplosion(simple, 1, 6, 10);
		}
		
		for (i=0; i<MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS; i++)
		{
			//each of these cycles through a different set of explosion textures
			biggersimpleexplosion[i] = new BiggerSimpleExplosion(TextureDaemon.GameTexture.textureExplosion[3+(i % 3)], 1, 16, 35);
			biggersimpleexplosion[i].SetRandomRotationFlag(true);
		}
		
		// Electroplosions
		for (i=0; i<MAX_NUMBER_OF_ELECTROPLOSIONS; i++)
		{
			electroplosion[i] = new BiggerSimpleExplosion(TextureDaemon.GameTexture.textureExplosion[6], 1, 16, 35);
			electroplosion[i].SetRandomRotationFlag(true);
		}
		
		for (i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++)
		{
			rockexplosion[i] = new RockExplosion(rocksprite, rockemitter, 1, 6, 100);
			// The ROCK and ROCK2 pools each hold MAX_NUMBER_OF_ROCKEXPLOSIONS (1) entry, so a
			// second request while one is active is dropped.
			rockexplosion2[i] = new BiggerSimpleExplosion(TextureDaemon.GameTexture.textureExplosion[6], 1, 16, 45);
		}
		
		for (i=0; i<MAX_NUMBER_OF_GIGANTICEXPLOSIONS; i++)
		{
			giganticexplosion[i] = new GiganticExplosion(TextureDaemon.GameTexture.textureExplosion[3+(i % 3)], 1, 16, 35);
			giganticexplosion[i].SetRandomRotationFlag(true);
		}
		
		
		//create all my queues
		for(i=0;i<MAX_QUEUE;i++)
		{
			_q[i] = new Queue();	
		}
		
	}

	
	
	public void onUpdate()
	{
		if(Rokon.getRokon().isPaused() == true)  return;
		
		//Deploy any new sprites from the queue
		final long time = Rokon.getTime();
		int i;
		for(i=0;i<MAX_QUEUE;i++)
		{
			if(_q[i]._isalive)
			{
				// Fires once the delay has passed. A delay of 0 fires on the next unpaused update.
				if(time - _q[i]._timestart >= _q[i]._timelength)
				{
					// The slot is freed before Deploy runs. A queued type that queues more deploys
					// itself can then reuse this slot.
					_q[i]._isalive = false;
					//deploy it
					Deploy(_q[i].x,_q[i].y,_q[i].type);
				}
			}
		}
		
		// Only rock explosions are ticked here, because their emitter is stopped by time inside
		// updateMovement.
		for(i=0;i<MAX_NUMBER_OF_ROCKEXPLOSIONS;i++)
		{
			rockexplosion[i].updateMovement();
		}
		
	}
	
	// ExplosionDaemon
	//   Description
	//      This method goes thru each list of explosions
	//      until one is available of the type specified.
	//      It then deploys it with the specified coordinates.
	// Parameters:
	//   x	- an integer representing the x location
	//   y	- an integer representing the y location
	//   type   - an integer representing the type of explosion
	//   layer  - the layer to add the explosion to
	public Explosion Deploy(int x, int y, int type, int layer)
	{
	   // This overload handles only SIMPLE and PLAYERFIRING. It returns null for any other type,
	   // and also when that pool has no inactive entry.
	   switch (type)
	   {
	   case EXPLOSION_TYPE_SIMPLE:
	      for (int i=0; i<MAX_NUMBER_OF_SIMPLEEXPLOSIONS; i++)
	      {
	         if(!simpleexplosion[i].isActive())
	         {
	            simpleexplosion[i].Deploy(x, y, layer);
	            return simpleexplosion[i];
	         }
	      }
	      break;
	   case EXPLOSION_TYPE_PLAYERFIRING:
		   for (int i=0; i<MAX_NUMBER_OF_PLAYERFIRING; i++)
		   {
			   if(!playerfiringexplosion[i].isActive())
			   {
				   playerfiringexplosion[i].Deploy(x, y, layer);
				   return playerfiringexplosion[i];
			   }
		   }
		   break;
	   default:
	      Debug.print("ExplosionDamon:Deploy - only simpleexplosion supported for now");
	      return null;
	   }
	   
	   return null;
	}

	
	//EXPLOSION_TYPE_SCREENWIDE queues rings of electroplosions all around the point,
	//each ring further out and later than the one before
	
	
	// ExplosionDaemon
	//   Description
	//      This method goes thru each list of explosions
	//      until one is available of the type specified.
	//      It then deploys it with the specified coordinates.
	// Parameters:
	//   x	- an integer representing the x location
	//   y	- an integer representing the y location
	//   type   - an integer representing the type of explosion
	public void Deploy(int x, int y, int type)
	{
		// Determine the type of explosion
		switch (type) {
			case EXPLOSION_TYPE_SIMPLE: {
				for (int i=0; i<MAX_NUMBER_OF_SIMPLEEXPLOSIONS; i++) {
					if(!simpleexplosion[i].isActive()) {					
						simpleexplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			case EXPLOSION_TYPE_PLAYERFIRING: {
				for (int i=0; i<MAX_NUMBER_OF_PLAYERFIRING; i++) {
					if(!playerfiringexplosion[i].isActive()) {					
						playerfiringexplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			// The gigantic blast at the centre goes off now. The outer ones are queued at 250 ms,
			// then 500 ms.
			case EXPLOSION_TYPE_BIGSTAR: {
				Deploy(x, y, EXPLOSION_TYPE_GIGANTIC);
				
				// Chooses one of the three star patterns below.
				int which = (int)(CustomMath.random() * 3.0f);
				switch(which)
				{
				case 0: //up,down,left,right
					TimedDeploy((x - 50), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);					
					TimedDeploy((x + 50), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy(x, (y-50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy(x, (y+50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					
					TimedDeploy((x - 100), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);					
					TimedDeploy((x + 100), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy(x, (y-100), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy(x, (y+100), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					break;
				case 1: //diagonals
					TimedDeploy((x - 50), y-50, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);					
					TimedDeploy((x + 50), y-50, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy((x-50), (y+50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy((x+50), (y+50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					
					TimedDeploy((x - 80), y-80, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);					
					TimedDeploy((x + 80), y-80, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy((x-80), (y+80), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy((x+80), (y+80), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					
					break;
				case 2: //cardinal directions first, then diagonals
					TimedDeploy((x - 50), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);					
					TimedDeploy((x + 50), y, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy(x, (y-50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					TimedDeploy(x, (y+50), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,250);
					
					TimedDeploy((x - 80), y-80, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);					
					TimedDeploy((x + 80), y-80, EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy((x-80), (y+80), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					TimedDeploy((x+80), (y+80), EXPLOSION_TYPE_GIGANTIC, 1.0f, 1.0f, 1.0f, 1.0f,500);
					
				}
				
				SoundDaemon.play(SoundDaemon.SOUND_MULTIPLOSION);  
				return;
			}	
			// Five rings with i = 4, 6, 8, 10, 12 points. Their step angles are 90, 60, 45, 36, 30
			// degrees, their radii 64 to 320 and their delays 75 to 375 ms, so 40 deploys are
			// queued in all.
			case EXPLOSION_TYPE_SCREENWIDE: {
				int distance = 64;
				int t = 75;
				for (int i=4; i<14; i=i+2)
				{
					// The angle is used directly as an index into the sin/cos tables, so it stays
					// in whole degrees.
					int angle = (360 / i);
					
					for (int j=0; j<360; j=j+angle)
					{
						TimedDeploy(x + (int)(distance*cos[j]), y + (int)(distance*sin[j]), EXPLOSION_TYPE_ELECTROPLOSION, 1.0f, 1.0f, 1.0f, 1.0f, t);
					}
					
					distance = distance + 64;
					t = t + 75;
				}
				SoundDaemon.play(SoundDaemon.SOUND_MULTIPLOSION);
				return;
			}
			case EXPLOSION_TYPE_BIGGERSIMPLE: {
				for (int i=0; i<MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS; i++) {
					if(!biggersimpleexplosion[i].isActive()) {					
						biggersimpleexplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			case EXPLOSION_TYPE_ELECTROPLOSION:{

				for (int i=0; i<MAX_NUMBER_OF_ELECTROPLOSIONS; i++) {
					if(!electroplosion[i].isActive()) {					
						electroplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			case EXPLOSION_TYPE_ROCK: {
				for (int i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++) {
					if(!rockexplosion[i].isActive()) {					
						rockexplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			case EXPLOSION_TYPE_ROCK2: {
				for (int i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++) {
					if(!rockexplosion2[i].isActive()) {					
						rockexplosion2[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
			case EXPLOSION_TYPE_GIGANTIC: {

				for (int i=0; i<MAX_NUMBER_OF_GIGANTICEXPLOSIONS; i++) {
					if(!giganticexplosion[i].isActive()) {					
						giganticexplosion[i].Deploy(x, y);
						return;
					}
				}
				break;
			}
		   default:
		      break;
	   }
	   // Reached when the chosen pool has no inactive entry or the type is not handled. The
	   // request is then dropped.
	   Debug.print("***ExplosionDaemon:Deploy NO MORE EXPLOSIONS AVAIL FOR TYPE " + type);
	}
	
	// ExplosionDaemon
	//   Description
	//      This method goes thru each list of explosions
	//      until one is available of the type specified.
	//      It then deploys it with the specified coordinates,
	//      sized to half of the given sprite.
	// Parameters:
	//   x	- an integer representing the x location
	//   y	- an integer representing the y location
	//   type   - an integer representing the type of explosion
	//   spr    - the sprite whose size the explosion is based on
	public void Deploy(int x, int y, int type, Sprite spr) {
		// Determine the type of explosion
		switch (type) {
		case EXPLOSION_TYPE_SIMPLE:
			for (int i = 0; i < MAX_NUMBER_OF_SIMPLEEXPLOSIONS; i++) {
				if (!simpleexplosion[i].isActive()) {
					// The size set here stays on the pooled object, so a later plain Deploy of the
					// same entry keeps it.
					simpleexplosion[i].sprite.setSize(spr.getWidth() / 2,
							spr.getHeight() / 2);
					simpleexplosion[i].Deploy(x, y);
					// This break leaves only the for loop. The case's own break then ends the
					// switch, so only the first inactive entry is used.
					break;
				}
			}
			break;
		case EXPLOSION_TYPE_BIGGERSIMPLE:
			for (int i = 0; i < MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS; i++) {
				if (!biggersimpleexplosion[i].isActive()) {
					biggersimpleexplosion[i].sprite.setSize(
							spr.getWidth() / 2, spr.getHeight() / 2);
					biggersimpleexplosion[i].Deploy(x, y);
					break;
				}
			}
			break;
		case EXPLOSION_TYPE_ROCK2: {
			for (int i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++) {
				if(!rockexplosion2[i].isActive()) {	
					rockexplosion2[i].sprite.setSize(spr.getWidth() / 2, spr.getHeight() / 2);
					rockexplosion2[i].Deploy(x, y);
					break;
				}
			}
			break;
		}		
		default:
			Debug.print("ExplosionDaemon:Deploy - NOT A VALID TYPE for THIS deploy method");
		}
	}
	
	// ExplosionDaemon
	//   Description
	//      Deploys an explosion of the type specified at the
	//      specified coordinates. The colors are currently ignored.
	// Parameters:
	//   x	- an integer representing the x location
	//   y	- an integer representing the y location
	//   r      - a float representing the amount of red coloration
	//   g      - a float representing the amount of green coloration
	//   b      - a float representing the amount of blue coloration
	//   a      - a float representing the amount of alpha coloration
	//   type   - an integer representing the type of explosion
	public void Deploy(int x, int y, int type, float r, float g, float b, float a) {
		// The colour arguments are not passed on, so the explosion keeps whatever colour its
		// sprite already has.
		Deploy(x, y, type);
	}
	
	/**
	 * Stores the request in the first free queue slot. onUpdate deploys it after time ms, through
	 * Deploy(x, y, type), which does not use the stored colour.
	 */
	public void TimedDeploy(int x, int y, int type, float r, float g, float b, float a, long time)
	{
		//queue up a deploy to take place after the given number of ms
		boolean found = false;
		int i;
		for(i=0;i<MAX_QUEUE;i++)
		{
			if(_q[i]._isalive)
			{
				continue;
			}
			
			//dead one, use it up
			_q[i]._isalive = true;
			_q[i].x = x;
			_q[i].y = y;
			_q[i].type = type;
			_q[i].r = r;
			_q[i].g = g;
			_q[i].b = b;
			_q[i].a = a;
			_q[i]._timelength = time;
			// The delay is measured from the call time, not from the next update.
			_q[i]._timestart = Rokon.getTime();
			found = true;
			break;
		}
		
		if(found == false)
		{
			Debug.print("ExplosionDaemon:TimedDeploy - NO MORE TIMED EXPLOSIONS AVAIL!");
		}
		
	}

	/**
	 * Stops every pooled explosion. It also clears the queue so pending timed deploys cannot fire
	 * afterwards.
	 */
	public void KillAll()
	{
		for (int i=0; i<MAX_NUMBER_OF_SIMPLEEXPLOSIONS; i++)
		{
			simpleexplosion[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_PLAYERFIRING; i++)
		{
			playerfiringexplosion[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_BIGGERSIMPLEEXPLOSIONS; i++)
		{
			biggersimpleexplosion[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++)
		{
			rockexplosion[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_ROCKEXPLOSIONS; i++)
		{
			rockexplosion2[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_GIGANTICEXPLOSIONS; i++)
		{
			giganticexplosion[i].Kill();
		}
		for (int i=0; i<MAX_NUMBER_OF_ELECTROPLOSIONS; i++)
		{
			electroplosion[i].Kill();
		}
		
		
		for (int i=0; i<MAX_QUEUE; i++)
		{
			_q[i]._isalive = false;
		}
	}
}
