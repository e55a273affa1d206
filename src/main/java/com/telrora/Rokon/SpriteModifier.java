package com.telrora.Rokon;

/**
 * Changes a sprite on every unpaused frame; an expired modifier is dropped from its sprite.
 */
public class SpriteModifier
{
	private boolean expired;

	public void onUpdate(Sprite sprite)
	{
	}

	public void setExpired(boolean expired)
	{
		this.expired = expired;
	}

	/**
	 * Checked right after onUpdate, so a modifier may expire itself in its last update.
	 */
	public boolean isExpired()
	{
		return expired;
	}
}
