/*
 * Describes one multi-part enemy design. The constructor and SetUpShip set the ship-wide stats,
 * and AddNode appends the parts one at a time into a fixed array sized at construction. Each part
 * can carry a CEmitter from ReturnEmitter, which bundles the emitter settings with ready-made
 * particle modifiers. An optional powerup drop is stored with SetPowerup and read back through the
 * getters.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Modifiers.RGBParticle;
import com.tordezo.blastosis.Modifiers.TransformFadeParticle;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.ParticleModifiers.AccelerateParticle;
import com.telrora.Rokon.ParticleModifiers.ExpireParticle;
import com.telrora.Rokon.ParticleModifiers.ParticleDimensions;
import com.telrora.Rokon.Texture;

public class ComplexShipType
{
	/**
	 * Per-part settings, all written by AddNode; _emitter is whatever was passed and may be null.
	 */
	public class ShipNode
	{
		int _type;
		int _animationStart;
		int _animationEnd;
		int _animationSpeed;
		Texture _texture;
		int _offsetX;
		int _offsetY;
		float _scaleX;
		float _scaleY;
		float _rotationAngle;
		int _rotationSpeed;
		int _smoketype;
		CEmitter _emitter;
		int _explosiontype;
		int _bullettype;
		int _firingspeed;
		boolean _collidable;
	}
	
	static final int MAX_NUMBER_OF_SHIPNODES=35;	
	
	public static final int MODULE_TYPE_MODULE=0;
	public static final int MODULE_TYPE_EMITTER=1;
	public static final int MODULE_TYPE_GUN=2;
	public static final int MODULE_TYPE_TURRET=3;
	public static final int MODULE_TYPE_GUNPOINT=4;	
	
	public static final int BULLET_TYPE_SIMPLE=0;
	public static final int BULLET_TYPE_SPINNINGSIMPLE=1;
	public static final int BULLET_TYPE_MISSILE=2;	
	
	/**
	 * Counts the nodes added so far and marks the slot the next AddNode writes. It is public, so
	 * setting it back to 0 makes later AddNode calls overwrite the existing ShipNode objects in
	 * place.
	 */
	public int _icurrentnodeindex=0;
	public boolean slowresonate=false;
	public Texture _texture;
	public int _hp;
	public int _damage;
	public int _score;
	public int _speed;
	int maxnodes;
	public float rotationspeed;
	public float scalex;
	public float scaley;
	
	public ShipNode[] node;
	
	public static class CEmitter
	{
		Texture _emittertexture;
		float _dirx;
		float _diry;
		float _sizex;
		float _sizey;
		float _r;
		float _g;
		float _b;
		float _salpha;
		float _ealpha;
		float _sscale;
		float _escale;
		ParticleDimensions _pd;
		ExpireParticle _ep;
		AccelerateParticle _ap;
		RGBParticle _rp;
		TransformFadeParticle _tfp;		
	}
	
boolean _powerupflag;
int _poweruptype;	
	
	public ComplexShipType(Texture text,int hp,int dam,int speed,int score,int numnodes)
	{
		_texture=text;
		_hp=hp;
		_damage=dam;
		_score=score;
		_speed=speed;
		maxnodes=numnodes;
		// Slots start null, and AddNode creates each ShipNode on first use. A numnodes of 0 makes
		// every AddNode report no room, and a negative value throws NegativeArraySizeException
		// here.
		node=new ShipNode[maxnodes];
	}
	
	public void SetUpShip(boolean resonateflag,float rotspd,float scx,float scy)
	{
		slowresonate=resonateflag;
		rotationspeed=rotspd;
		scalex=scx;
		scaley=scy;
	}
	
	/**
	 * Copies the settings into a new CEmitter and builds its modifiers from them.
	 * ParticleDimensions gets sizex twice and sizey twice, and every emitter gets the same expire
	 * arguments 2000 and 3000.
	 */
	public static CEmitter ReturnEmitter(Texture text,float dx,float dy,float sx,float sy,float r,float g,float b,float sa,float ea,float sscale,float escale)
	{
		CEmitter em=new CEmitter();
		em._emittertexture=text;
		em._dirx=dx;
		em._diry=dy;
		em._sizex=sx;
		em._sizey=sy;
		em._r=r;
		em._g=g;
		em._b=b;
		em._salpha=sa;
		em._ealpha=ea;
		em._sscale=sscale;
		em._escale=escale;		
		em._pd = new ParticleDimensions(em._sizex,em._sizex,em._sizey,em._sizey);
		em._ep = new ExpireParticle(2000,3000);
		em._ap = new AccelerateParticle(em._dirx,em._dirx,em._diry,em._diry);
		em._rp = new RGBParticle(em._r,em._g,em._b);
		em._tfp = new TransformFadeParticle(em._salpha,em._ealpha,-0.4f,em._sscale,em._escale,0.5f,5f);
		return em;
	}
	
	public int AddNode(Texture text,int type,float scalex,float scaley,int offsetx,int offsety,int rotangle,int rotspd,int animstart,int animend,int animspd,int smoketype,boolean iscollidable,int explosiontype,int btype,int firespeed,CEmitter em)
	{
		// When the array is full the call only logs and returns the unchanged count. For example,
		// with maxnodes 3 the calls return 1, 2, 3 and then 3 again.
		if(_icurrentnodeindex>=maxnodes)
		{
			Debug.print("LightEnemyStruct:AddNode - NO MORE NODES AVAIL!!");
			return _icurrentnodeindex;
		}
		if(node[_icurrentnodeindex]==null)
			node[_icurrentnodeindex]=new ShipNode();
		node[_icurrentnodeindex]._type=type;
		node[_icurrentnodeindex]._texture=text;
		node[_icurrentnodeindex]._offsetX=offsetx;
		node[_icurrentnodeindex]._offsetY=offsety;
		node[_icurrentnodeindex]._scaleX=scalex;
		node[_icurrentnodeindex]._scaleY=scaley;
		node[_icurrentnodeindex]._rotationAngle=rotangle;
		node[_icurrentnodeindex]._rotationSpeed=rotspd;
		node[_icurrentnodeindex]._smoketype=smoketype;
		node[_icurrentnodeindex]._collidable=iscollidable;
		node[_icurrentnodeindex]._explosiontype=explosiontype;
		node[_icurrentnodeindex]._animationStart=animstart;
		node[_icurrentnodeindex]._animationEnd=animend;
		node[_icurrentnodeindex]._animationSpeed=animspd;
		node[_icurrentnodeindex]._bullettype=btype;
		node[_icurrentnodeindex]._firingspeed=firespeed;
		node[_icurrentnodeindex]._emitter=em;
		// Incremented last, so the returned value is the number of nodes stored, one past the
		// index just written.
		_icurrentnodeindex++;
		return _icurrentnodeindex;
	}
	
	/**
	 * The type only matters once the flag is set, and nothing here clears the flag again.
	 */
	public void SetPowerup(int type){_powerupflag=true;_poweruptype=type;}	
	public boolean GetPowerupFlag(){return _powerupflag;}
	public int GetPowerupType(){return _poweruptype;}	

}
