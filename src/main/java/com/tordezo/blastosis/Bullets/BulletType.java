/*
 * Holds the settings for one kind of enemy projectile, which BulletDaemon reads at launch. The
 * constructor sets the core values with a scale of 1. The Setup methods add optional smoke trails,
 * tracking, scale and a special firing pattern.
 */
package com.tordezo.blastosis.Bullets;

import com.telrora.Rokon.Texture;

public class BulletType 
{
	public static final int SPECIAL_TYPE_STARBLOOM = 1;
	
	// Vitals
	Texture _texture;
	int	_speed;
	int _damage;
	int _rotationspeed;
	boolean _trackingflag;
	boolean _followingflag;
	
	// Animation
	int	_animstart;
	int	_animend;
	int  _animspeed;
	float _scaley;
	float	_scalex;
	
	// Smoke trails?
	boolean _smokeflag;
	Texture _particletexture;
	
	// Special 
	int _specialtype;
	int _stgenum1;
	int _stgenum2;
	int _stgenum3;
	int _stgenum4;
	
	// Starting sound
	int _soundid;
	
	public BulletType(Texture text, int spd, int dam, int rotspd, int anims, int anime, int animspd, int sndid)
	{
		_texture = text;
		_speed = spd;
		_damage = dam;
		_rotationspeed = rotspd;
		_animstart = anims;
		_animend = anime;
		_animspeed = animspd;
		_scaley = _scalex = 1.0f;
		_soundid = sndid;
	}
	
	public void SetupTrails(Texture parttext)
	{
		_particletexture = parttext;
		_smokeflag = true;
	}
	
	public void SetupTracking(boolean tracking, boolean following)
	{
		_trackingflag  = tracking;
		_followingflag = following;
	}
	
	public void SetupScale(float sx, float sy)
	{
		_scalex = sx;
		_scaley = sy;
	}
	
	public void SetupSpecialType(int st, int g1, int g2, int g3, int g4)
	{
		_specialtype = st;
		_stgenum1 = g1;
		_stgenum2 = g2;
		_stgenum3 = g3;
		_stgenum4 = g4;
	}
}
