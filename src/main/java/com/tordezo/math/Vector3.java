/*
 * A mutable 3D float vector with paired operations: methods ending in "This" change the receiver
 * in place and return it for chaining, while their plain counterparts (scale, normalize, add, sub,
 * cross, neg) copy through the copy constructor first and leave the receiver unchanged. Most
 * arithmetic goes through the getters and setters, though divThis and negThis write the fields
 * directly. Equality compares the three components exactly, and hashCode is kept consistent with
 * it. A nested comparator orders vectors by length alone.
 */
package com.tordezo.math;

import java.io.Serializable;
import java.util.Comparator;

public class Vector3 implements Serializable
{
    private static final long serialVersionUID = 1L;

    private float x;
    private float y;
    private float z;

    public Vector3()
    {
    }
    
    
    public Vector3(float x, float y, float z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    
    public Vector3(Vector3 v)
    {
        x = v.getX();
        y = v.getY();
        z = v.getZ();
    }
   
    public void set(Vector3 v)
    {
    	setX(v.getX());
    	setY(v.getY());
    	setZ(v.getZ());
    }
    
    /**
     * Delegates to Point3.add, so the result, and whether position itself is changed, depend on
     * that class.
     */
    public Point3 add(Point3 position)
    {
        return position.add(this);
    }

    public Vector2 getXY()
    {
        return new Vector2(x,y);
    }

    public Vector2 getXZ()
    {
        return new Vector2(x,z);
    }

    public void set(float x, float y, float z)
    {
        setX(x);
        setY(y);
        setZ(z);
    }

    public Vector3 addToThis(Vector3 v)
    {
        setX(getX()+v.getX());
        setY(getY()+v.getY());
        setZ(getZ()+v.getZ());
        return this;
    }

    public Vector3 subFromThis(Vector3 v)
    {
        setX(getX()-v.getX());
        setY(getY()-v.getY());
        setZ(getZ()-v.getZ());
        return this;
    }

    /**
     * All three new components are computed from the old values before set writes any of them;
     * assigning one field at a time would feed an updated x into the y and z terms. Example:
     * (1,0,0) crossed with (0,1,0) gives (0,0,1).
     */
    public Vector3 crossThis(Vector3 v)
    {
        set(getY()*v.getZ()-v.getY()*getZ(),
            v.getX()*getZ()-getX()*v.getZ(),
            getX()*v.getY()-v.getX()*getY());
        return this;
    }

    public float distance(Vector3 pos)
    {
        return (float)Math.sqrt(this.squareDistance(pos));
    }

    /**
     * Accumulates in double so the squares lose less precision; distance takes the root and
     * narrows back to float.
     */
    public double squareDistance(Vector3 pos)
    {
        double dx = getX()-pos.getX();
        double dy = getY()-pos.getY();
        double dz = getZ()-pos.getZ();

        return (dx*dx)+(dy*dy)+(dz*dz);
    }

    public Vector3 divThis(float v)
    {
        x/=v;
        y/=v;
        z/=v;
        return this;
    }

    public Vector3 scaleThis(float scale)
    {
        setX(getX()*scale);
        setY(getY()*scale);
        setZ(getZ()*scale);
        return this;
    }

    public Vector3 scaleThis(float scaleX, float scaleY, float scaleZ)
    {
        setX(getX()*scaleX);
        setY(getY()*scaleY);
        setZ(getZ()*scaleZ);
        return this;
    }

    public Vector3 scale(float scale)
    {
        return new Vector3(this).scaleThis(scale);
    }

    /**
     * Divides by the current length, so a zero vector gets 0/0 in every component and becomes all
     * NaN; normalize and both setLength methods share this case.
     */
    public Vector3 normalizeThis()
    {
        return this.divThis(this.length());
    }

    public Vector3 normalize()
    {
        return this.scale(1f / length());
    }

    /**
     * Despite its name, this returns a new vector of the given length and leaves the receiver
     * unchanged; setLengthThis is the in-place form.
     */
    public Vector3 setLength(float length)
    {
        Vector3 result = normalize();
        result.scaleThis(length);
        return result;
    }

    public void setLengthThis(float length)
    {
        normalizeThis();
        scaleThis(length);
    }

    /**
     * Rotates about an axis parallel to x through pivot, with the angle in radians as Math.sin
     * expects, and leaves x untouched. Example: (0,1,0) about the origin by pi/2 gives ytmp 1,
     * ztmp 0, so y becomes 0 and z becomes 1.
     */
    public void xRotateThis(float angle, Vector3 pivot)
    {
        float sa = (float)Math.sin(angle);
        float ca = (float)Math.cos(angle);

        float ytmp = getY()-pivot.getY();
        float ztmp = getZ()-pivot.getZ();

        setY(ytmp*ca-ztmp*sa+pivot.getY());
        setZ(ytmp*sa+ztmp*ca+pivot.getZ());
    }

    /**
     * Takes a double angle, unlike xRotateThis, but sine and cosine are narrowed to float before
     * use.
     */
    public void yRotateThis(double angle, Vector3 pivot)
    {
        float sa = (float)Math.sin(angle);
        float ca = (float)Math.cos(angle);

        float ztmp = getZ()-pivot.getZ();
        float xtmp = getX()-pivot.getX();

        setZ(ztmp*ca-xtmp*sa+pivot.getZ());
        setX(ztmp*sa+xtmp*ca+pivot.getX());
    }

    public void zRotateThis(double angle, Vector3 pivot)
    {
        float sa = (float)Math.sin(angle);
        float ca = (float)Math.cos(angle);

        float xtmp = getX()-pivot.getX();
        float ytmp = getY()-pivot.getY();

        setX(xtmp*ca-ytmp*sa+pivot.getX());
        setY(xtmp*sa+ytmp*ca+pivot.getY());
    }

    public float length()
    {
        return (float)Math.sqrt(this.dot(this));
    }

    public float dot(Vector3 v)
    {
        return getX()*v.getX()+getY()*v.getY()+getZ()*v.getZ();
    }

    /**
     * Builds the outer product: the nine pairwise products, grouped by this vector's component and
     * then v's, passed in that order to the Matrix3x3 constructor.
     */
    public Matrix3x3 mul(Vector3 v)
    {
        float x=getX();
        float y=getY();
        float z=getZ();
        float x2=v.getX();
        float y2=v.getY();
        float z2=v.getZ();

        return new Matrix3x3(x*x2, x*y2, x*z2, y*x2, y*y2, y*z2, z*x2, z*y2, z*z2);
    }

    public Vector3 cross(Vector3 v)
    {
        return new Vector3(getY()*v.getZ()-v.getY()*getZ(),
            v.getX()*getZ()-getX()*v.getZ(),
            getX()*v.getY()-v.getX()*getY());
    }

    public Vector3 add(Vector3 v)
    {
        Vector3 result = new Vector3(this);
        result.addToThis(v);
        return result;
    }

    public Vector3 sub(Vector3 v)
    {
        return new Vector3(this).subFromThis(v);
    }

    public Vector3 negThis()
    {
        x = -x;
        y = -y;
        z = -z;
        return this;
    }

    public Vector3 neg()
    {
        return new Vector3(-x, -y, -z);
    }
    
    public String toString()
    {
    	return "(" + getX() + ", " + getY() + ", " + getZ() + ")";
    }


	public void setX(float x)
	{
		this.x = x;
	}


	public void setY(float y)
	{
		this.y = y;
	}


	public void setZ(float z)
	{
		this.z = z;
	}


	public float getX()
	{
		return x;
	}


	public float getY()
	{
		return y;
	}


	public float getZ()
	{
		return z;
	}


	/**
	 * Unboxes each Double with floatValue, so a null argument throws NullPointerException.
	 */
	public void set(Double x, Double y, Double z)
	{
        this.x = x.floatValue();
        this.y = y.floatValue();
		this.z = z.floatValue();		
	}


	/*
	* Overriding equals() to compare two Vector3 objects.
	*/
	public boolean equals(Object o) {
	
	       // If the object is compared with itself then return true  
	       if (o == this) {
	           return true;
	       }
	
	       /* Check if o is an instance of Vector3 or not
	         "null instanceof [type]" also returns false */
	       if (!(o instanceof Vector3)) {
	           return false;
	       }
	
	       // typecast o to Vector3 so that we can compare data members 
	       Vector3 v = (Vector3) o;
	       
	       // Compare the data members and return accordingly 
	       return (this.x == v.x && this.y == v.y && this.z == v.z);
	}


	/*
	 * Overriding hashCode() to match equals().
	 */
	public int hashCode() {
		
		// Multiplying by 29 before each step makes the hash depend on component order, so (1,2,0)
		// and (2,1,0) are mixed differently.
		int hash;
		
		hash = 0;
	
		// zero maps to 0 so that 0.0f and -0.0f hash alike
		hash= 29*hash + (x==0.0f ? 0 : Float.floatToIntBits(x));
		hash= 29*hash + (y==0.0f ? 0 : Float.floatToIntBits(y));
		hash= 29*hash + (z==0.0f ? 0 : Float.floatToIntBits(z));
		
		return hash;
	}
	
	
	/**
	 * A raw Comparator: both arguments are cast to Vector3, so anything else throws
	 * ClassCastException. Vectors of equal length compare as 0 even when equals is false.
	 */
	public static class LengthComparator implements Comparator, Serializable
	{
		private static final long	serialVersionUID	= 1L;
		
		
		public int compare(Object o1, Object o2)
	    {
	        Vector3 v1 = (Vector3)o1;
	        Vector3 v2 = (Vector3)o2;

	        float l1 = v1.length();
	        float l2 = v2.length();

	        // When either length is NaN both tests are false, so the pair compares as equal.
	        return l1<l2 ? -1 : (l1>l2 ? 1 : 0);
	    }
	}
}
