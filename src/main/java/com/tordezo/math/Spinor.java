/*
 * Represents a 2D rotation as a complex number (cos θ, sin θ) with θ in radians. Multiplying two
 * spinors adds their angles, and GetAngle recovers θ in (−π, π]. Lerp and Slerp blend two
 * rotations, and like the Create methods they ignore the instance they are called on.
 */
package com.tordezo.math;

public class Spinor
{
	public float real;
	public float complex;
	
	public Spinor(float angle)
	{
		this.real = (float)Math.cos(angle);
		this.complex = (float)Math.sin(angle);
	}
	
	public Spinor(float realpart, float complexpart)
	{
		this.real = realpart;
		this.complex = complexpart;
	}
	
	public Spinor CreateWithAngle(float angle)
	{
		return new Spinor(angle);
	}
	
	public Spinor Create(float r, float c)
	{
	    return new Spinor(r,c);
	}
    
	public Spinor GetScale(float t)
	{
	    return new Spinor (real*t,complex*t);
	}
    
	public Spinor GetInvert()
	{
	    Spinor s = new Spinor (real,-complex);
	    return s.GetScale(s.GetLengthSquared());
	}
    
	public Spinor GetAdd(Spinor other)
	{
	    return new Spinor (real+other.real,(complex+other.complex));
	}
    
	public float GetLength()
	{
	    return (float) Math.sqrt(real*real + complex*complex);
	}
    
	public float GetLengthSquared()
	{
	    return (real*real + complex*complex);
	}

	/**
	 * Complex multiplication, so spinors for 30° and 60° produce the spinor for 90°.
	 */
	public Spinor GetMultiply(Spinor other)
	{
	    return new Spinor (real*other.real - complex*other.complex,real*other.complex + complex*other.real);
	}
    
	/**
	 * A zero-length spinor yields NaN components, because 0/0 is NaN in float arithmetic.
	 */
	public Spinor GetNormalized()
	{
	    float len = GetLength();
	    return new Spinor(real/len,complex/len);
	}
    
	public Spinor Lerp(Spinor startVal, Spinor endVal, float t)
	{
	    // The blend is renormalized so the result stays a unit rotation, but opposite inputs at t
	    // = 0.5 sum to zero and the result becomes NaN.
	    return startVal.GetScale(1-t).GetAdd(endVal.GetScale(t)).GetNormalized();
	}
	
	public float GetAngle()
	{
	    return (float) Math.atan2(complex,real);
	}
	
	public Spinor Slerp (Spinor from, Spinor dest,float t)
	{
	
	float scale0,scale1;
	float omega,cosom,sinom;
	float tc,tr;
	/// calc cosine
	cosom = from.real * dest.real+ from.complex * dest.complex;
	// adjust signs (if necessary)
	if (cosom  < 0.0)
	{ 
	cosom = -cosom;
	tc = -dest.complex;
	tr = -dest.real;
			}else
			{
				tr=dest.real;
				tc=dest.complex;
			}
	  // calculate coefficients
		if (1.0f - cosom > 0.001) {
	// standard case (slerp)
	omega = (float) Math.acos(cosom);
	sinom = (float) Math.sin(omega);
	// For example, with from at angle 0, dest at π/2 and t = 0.5, omega is π/2 and both scales are
	// sin(π/4) ≈ 0.707, which gives (0.707, 0.707), the angle π/4.
	scale0 = (float) Math.sin((1.0f - t) * omega) / sinom;
	scale1 = (float) Math.sin(t * omega) / sinom;
		} else {
	// "from" and "to" spinors are very close
	// ... so we can do a linear interpolation
	scale0 = 1.0f - t;
	scale1 = t;
		}
		// calculate final values
		Spinor res = new Spinor (0,0);
		res.complex=from.complex*scale0 + scale1 * tc;
		res.real=from.real*scale0 + scale1 * tr;
		return res;
	
	}

}
