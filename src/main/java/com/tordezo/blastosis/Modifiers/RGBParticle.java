package com.tordezo.blastosis.Modifiers;

import com.telrora.Rokon.Particle;
import com.telrora.Rokon.ParticleModifier;

public class RGBParticle extends ParticleModifier {

	//---------------------------------------------------
	// Private variables

	private float _r;
    private float _g;
    private float _b;
	
    //---------------------------------------------------
	// Constructor
	
	/**
	 * A simple particle modifier that gives a particle a fixed colour when it is created
	 * @param r the red component
	 * @param g the green component
	 * @param b the blue component
	 */
	public RGBParticle(float r, float g, float b) {
		this._r = r;
		this._g = g;
		this._b = b;
	}
	
	//---------------------------------------------------
	// Public methods
	
	@Override
	public void onCreate(Particle particle) {
		// The colour is set once at creation; updates only defer to the base modifier.
		particle.red = this._r;
		particle.green = this._g;
		particle.blue = this._b;
	}
	
	@Override
	public void onUpdate(Particle particle) {
        // No per-frame colour change, so the colour stays fixed for the particle's life.
        super.onUpdate(particle);
	}
}
