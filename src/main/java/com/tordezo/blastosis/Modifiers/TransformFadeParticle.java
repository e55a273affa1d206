/*
 * Particle modifier that starts a particle at a given alpha and scale and then, on each unpaused
 * update, moves both toward their end values at a per-second rate. It can also spin the particle
 * about its centre. Each update scales its changes by the real time since the particle's last
 * stored update. A zero rate turns its effect off.
 */
package com.tordezo.blastosis.Modifiers;

import com.tordezo.math.CustomMath;
import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;
import com.telrora.Rokon.Rokon;

public class TransformFadeParticle extends ParticleModifier {

	//---------------------------------------------------
	// Private variables

	private float startalpha;
    private float endalpha;
    private float speedalpha;
    private float startscale;
    private float endscale;
    private float speedscale;
    private float speedrotation;

    //---------------------------------------------------
	// Constructor
	
	/**
	 * A particle modifier that fades, scales and rotates a particle
	 * Alpha and scale change per second towards their end values; a rotation speed of 0 disables rotation
	 */
	public TransformFadeParticle(float salpha, float ealpha, float fspd, float sscale, float escale, float sspd, float rspd) {
		this.startalpha = salpha;
		this.endalpha = ealpha;
		this.speedalpha = fspd;
		this.startscale = sscale;
		this.endscale = escale;
		this.speedscale = sspd;
		this.speedrotation = rspd;
	}
	
	//---------------------------------------------------
	// Public methods
	
	@Override
	public void onCreate(Particle particle) {
		// Stamping creation time makes the first update measure elapsed time from now.
		particle._lupdate = Rokon.time;
		particle.alpha = this.startalpha;
		particle.setScale(this.startscale, this.startscale);
	
		// Only spinning particles get a centre pivot and a random start angle from
		// CustomMath.random scaled by 360.
		if (speedrotation != 0)
		{
			particle.setRotationPivotX(particle.getScreenWidth()/2);
			particle.setRotationPivotY(particle.getScreenHeight()/2);
			particle.setRotation(CustomMath.random()*360.0f);
		}
		
	}
	
	@Override
	public void onUpdate(Particle particle) {
        // While paused nothing changes and _lupdate is not refreshed.
        if (!Rokon.getRokon().isPaused())
        {
        	super.onUpdate(particle);
        
        	long _tDiff = Rokon.getTime() - particle._lupdate;
	    	
	    	// Milliseconds become seconds: 16 ms gives 0.016, so a fade rate of -2 lowers alpha by
	    	// 0.032.
	    	float _tDiffModifier = _tDiff / 1000.0f;

	    	if (speedalpha != 0.0f)
	    	{
	    		particle.alpha += speedalpha * _tDiffModifier;
	    	
	    		// The sign of the rate decides the clamp: the end value is a floor when fading
	    		// down and a ceiling when fading up, so alpha stops there rather than
	    		// overshooting.
	    		if (speedalpha < 0)
	    		{
	    			if (particle.alpha < this.endalpha)
	    				particle.alpha = this.endalpha;
	    		}
	    		else if (speedalpha > 0)
	    		{
	    			if (particle.alpha > this.endalpha)
	    				particle.alpha = this.endalpha;
	    		}
	    	}
	    	
	    	if (speedscale != 0.0f)
	    	{
	    		float scalex = particle.getScaleX();
	    		float scaley = particle.getScaleY();
	    		
	    		scalex += speedscale * _tDiffModifier;
	    		scaley += speedscale * _tDiffModifier;
		    	
		    	// Both axes grow at one rate and clamp to the same endscale, keeping the particle
		    	// uniformly scaled.
		    	if (speedscale < 0)
		    	{
		    		if (scalex < this.endscale)
		    			scalex = this.endscale;
		    	}
		    	else if (speedscale > 0)
		    	{
		    		if (scalex > this.endscale)
		    			scalex = this.endscale;
		    	}

		    	if (speedscale < 0)
		    	{
		    		if (scaley < this.endscale)
		    			scaley = this.endscale;
		    	}
		    	else if (speedscale > 0)
		    	{
		    		if (scaley > this.endscale)
		    			scaley = this.endscale;
		    	}
		    	
		    	particle.setScale(scalex, scaley);
	    	}
	    	
	    	if (speedrotation != 0.0f)
	    	{
	    		// Rotation speed is per second, so a rate of 90 over 0.5 s turns the particle 45.
	    		particle.rotate(speedrotation * _tDiffModifier);
	    	}
			
	    	// Storing this update's time means the next update applies only the interval since
	    	// this one.
	    	particle._lupdate = Rokon.time;
        }		
	}
}
