/*
 * Base explosion whose methods do nothing; subclasses override the ones they need.
 */
package com.tordezo.blastosis.Explosions;

public class Explosion 
{
	public Explosion()
	{
	}
	
	public void updateMovement() {}
	public void Kill() { }
	public void Deploy(int x,int y) { }
	public void Deploy(int x, int y, float r, float g, float b, float a) { }
	public void SetRGBA(float r, float g, float b, float a) { }

}
