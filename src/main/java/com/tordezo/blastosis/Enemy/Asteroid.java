package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.math.CustomMath;
import com.tordezo.math.Path;
import com.telrora.Rokon.Texture;

public class Asteroid extends SimpleEnemy {

	public Asteroid(float x, float y, Texture text, int etype,
			Bullet[] bul, int lay) {
		super(x, y, text, etype, bul, lay);
	}

	public Asteroid(float x, float y, float w, float h, Texture text, int lay) {
		super(x, y, w, h, text, lay);
	}

	
	/**
	 * Set in Deploy and MoveTo; children spawned from this asteroid receive half of it, e.g. 100
	 * gives 50.
	 */
	int		orighp;		//Need to remember this so the daughter asteroids can have half hp
	
	
	public boolean Deploy(int speed,int hp,int dam,Path p) {
        boolean			retval;
        
        retval = super.Deploy(speed, hp, dam, p);
        orighp = hp;
        
        //Randomly rotate around
        setRotation((int)(CustomMath.random() * 360.0f));
        
        revive();
        
        return retval;
    }
    
    
    public void MoveTo(float ox,float oy,float x,float y,int speed,int hp,int dam) {
        super.MoveTo(ox, oy, x, y, speed, hp, dam);

        orighp = hp;
        
        setRotation((int)(CustomMath.random() * 360.0f));
        
        animate(1,  10,  250.0f, 250, true);
        
        revive();
    }
    
    
    public void Destroyed() {
        // Only asteroids above 0.6 scale split, and each child is half scale, so a 1.0 asteroid
        // splits once into 0.5 children that do not split again.
        if (getScaleX() > 0.6f) {
            //Spawn some nice baby asteroids that bounce around
            SpawnBabyAsteroid((int)(getX() - (ScreenMetrics.SCREENXSIZE * 0.35)), ScreenMetrics.SCREENYSIZE, (int)(orighp / 2.0f));
            SpawnBabyAsteroid((int)(getX() + (ScreenMetrics.SCREENXSIZE * 0.35)), ScreenMetrics.SCREENYSIZE, (int)(orighp / 2.0f));
        }
        
        // The children are spawned first because they read this asteroid's position, scale and
        // speed before it is removed.
        super.Destroyed();
        
        Game.player._lscore += 200;
        
        markForRemoval();
    }
    
    
    /**
     * Uses the first free slot of the ten pooled asteroids; if all are alive, no child is spawned.
     */
    void SpawnBabyAsteroid(int dx,int dy,int hp) {
        int             i;
        float           scale;
        
        //Find an available enemy in the sprite daemon
        for (i = 0;i < SpriteDaemon.MAX_NUMBER_OF_ASTEROIDS;i++) {
            if (!SpriteDaemon.asteroid[i].isAlive()) {
                //Set the scale half what this one was
                scale = getScaleX() / 2.0f;
                SpriteDaemon.asteroid[i].setScale(scale, scale);
                
                // Children start here, move at double speed and carry a fixed damage of 100.
                SpriteDaemon.asteroid[i].MoveTo(getX(), getY(), dx, dy, (int)cspeed * 2, hp, 100);
                
                break;
            }
        }
    }
    
}
