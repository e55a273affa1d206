package com.tordezo.blastosis.Explosions;

import com.telrora.Rokon.Handlers.AnimationHandler;
import com.telrora.Rokon.ParticleModifiers.AccelerateParticle;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Texture;
import com.telrora.Rokon.VuEmitter;

/**
 * An animated sprite plus a particle emitter. The entry is freed when the animation finishes or
 * when the emitter times out, whichever comes first.
 */
class RockExplosion extends Explosion {
	private Texture texture;
	private Texture emittertexture;
	private int starttile;
	private int stoptile;
	private int speed;
	public boolean isactive = false;
	private VuEmitter emitter;
	Sprite sprite;
	private long emittertime;

	static final int MAX_SPAWN_TIME = 1500;		// How long the emitter keeps spawning, in ms
	
	public RockExplosion(Texture text, Texture foremitter, int start, int stop, int spd) {
		texture = text;
		emittertexture = foremitter;
		starttile = start;
		stoptile = stop;
		speed = spd;
		sprite = new Sprite(0,0,texture);
		// The offset is taken from the scale before setScale(2,2) below, so it is based on the
		// unscaled size.
		sprite.setOffset(-(sprite.getWidth() * sprite.getScaleX()) / 2,-(sprite.getHeight() * sprite.getScaleY()) / 2);
		sprite.setScale(2,2); //make it bigger
		sprite.setAnimationHandler(new AnimationHandler() {
			public void finished(Sprite sprite) {
				// Layer 5 matches the layer Deploy adds the sprite to.
				Rokon.getRokon().removeSprite(sprite,5);
				isactive = false;
			}
		});

		//create a new emitter
		emitter = new VuEmitter(200,200,3,4,foremitter);
		// Particles are 50 to 75 in size, live 1.5 to 2 s and accelerate up to 250 either way on
		// each axis.
		emitter.addParticleModifier(new ParticleDimensions(50,75,50,75)); 
		emitter.addParticleModifier(new ExpireParticle(1500,2000));
		emitter.addParticleModifier(new AccelerateParticle(-250,250,-250,250));		
		
		
		emitter.setWidth(16f);  //smaller emitter point
		emitter.setHeight(16f);
	}
	
	@Override
	public void updateMovement()
	{
		if(Rokon.getRokon().isPaused() == true)  return;
		
		super.updateMovement();
		
		if(emitter.isSpawning()) {
			// Check to see if spawning needs to stop
			// Spawning stops MAX_SPAWN_TIME ms after Deploy. This path also removes the emitter
			// and frees the entry.
			if(Rokon.getTime()-emittertime > MAX_SPAWN_TIME) {
				emitter.stopSpawning();
				Rokon.getRokon().removeEmitter(emitter, 5);
				isactive=false;
			}
		}
	}
	
	public void Deploy(int x,int y){
		// point sprite where we want it, and start animating
		sprite.setXY(x, y);
		Rokon.getRokon().addSprite(sprite,5);
		sprite.animate(starttile, stoptile, speed, 1, false);
		
		// Set up the emitter and start it spawning
		Rokon.getRokon().addEmitter(emitter, 5);
		// Shifted by 24 so the spawn area sits around the sprite's x,y.
		emitter.setXY(x-24, y-24);
		emitter.startSpawning();
		isactive = true;
		// The start time is read by updateMovement to end spawning.
		emittertime = Rokon.getTime();
	}
	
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

}
