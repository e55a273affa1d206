package com.tordezo.blastosis.Modifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;
import com.telrora.Rokon.Rokon;

public class FadeParticle extends ParticleModifier {

	//---------------------------------------------------
	// Private variables

	private float startalpha;
    private float endalpha;
    private float speed;
	
    //---------------------------------------------------
	// Constructor
	
	/**
	 * A simple particle modifier that fades a particle from a start alpha towards an end alpha
	 * @param sa the alpha the particle starts with
	 * @param ea the alpha the particle stops at
	 * @param s the amount that the alpha changes per second
	 */
	public FadeParticle(float sa, float ea, float s) {
		this.startalpha = sa;
		this.endalpha = ea;
		this.speed = s;
	}
	
	//---------------------------------------------------
	// Public methods
	
	@Override
	public void onCreate(Particle particle) {
		particle._lupdate = Rokon.time;
		particle.alpha = this.startalpha;
	}
	
	@Override
	public void onUpdate(Particle particle) {
        if (!Rokon.getRokon().isPaused())
        {
        	super.onUpdate(particle);
        
        	// Elapsed time since this particle's last update, so the fade rate is per second
        	// regardless of frame rate.
        	long _tDiff = Rokon.getTime() - particle._lupdate;
	    	
	    	// Milliseconds to seconds: a 50 ms gap gives 0.05, so a speed of -2 lowers alpha by
	    	// 0.1.
	    	float _tDiffModifier = _tDiff / 1000.0f;

	    	particle.alpha += speed * _tDiffModifier;
	    	
	    	// The sign of speed sets which side of endalpha is clamped; a speed of 0 leaves alpha
	    	// unchanged.
	    	if (speed < 0)
	    	{
	    		if (particle.alpha < this.endalpha)
	    			particle.alpha = this.endalpha;
	    	}
	    	else if (speed > 0)
	    	{
	    		if (particle.alpha > this.endalpha)
	    			particle.alpha = this.endalpha;
	    	}
	    	
	    	// Restamping only while unpaused means the first update after a pause sees the whole
	    	// paused span as elapsed.
	    	particle._lupdate = Rokon.time;
	    	
			
        }		
	}
}
