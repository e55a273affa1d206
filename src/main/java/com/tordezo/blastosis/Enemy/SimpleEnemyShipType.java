/*
 * Plain settings record for one simple enemy design, filled by the constructor and setters and
 * read through its fields or getters. Scale starts at 1, while animation, rotation, resonate and
 * fire speed stay 0 until set. The powerup type only counts after SetPowerup sets the flag.
 */
package com.tordezo.blastosis.Enemy;

import com.telrora.Rokon.Texture;

public class SimpleEnemyShipType
{
	boolean _powerupflag;
	public int resonateclass=0;
	public int _rotatespeed=0;
	public boolean _faceto=false;
	int _poweruptype;
	public Texture _texture;
	public int _hp;
	public int _damage;
	public int _bullettype;
	public int _speed;
	public float _scalex;
	public float _scaley;
	public int _animstart;
	public int _animend;
	public int _animspeed;
	public int _score;
	int _firespeed;
	public SimpleEnemyShipType(Texture text,int hp,int dam,int bullettype,int speed,int score)
	{
		_texture=text;
		_hp=hp;
		_damage=dam;
		_bullettype=bullettype;
		_speed=speed;
		_scalex=1f;
		_scaley=1f;
		_score=score;
	}
	
	public void SetAnimation(int start,int end,int speed)
	{
		_animstart=start;
		_animend=end;
		_animspeed=speed;
	}
	
	public void SetResonate(int res) {resonateclass=res;}
	public void SetRotationSpeed(int rot) {_rotatespeed=rot;}
	public void SetScaleXY(float x,float y){_scalex=x;_scaley=y;}
	
	public void SetPowerup(int type){_powerupflag=true;_poweruptype=type;}	
	public boolean GetPowerupFlag(){return _powerupflag;}
	public int GetPowerupType(){return _poweruptype;}
	/**
	 * No constructor argument covers fire speed, so only this setter changes it from 0.
	 */
	public void SetFireSpeed(int fs){_firespeed=fs;}
	public int GetFireSpeed(){return _firespeed;}	
}
