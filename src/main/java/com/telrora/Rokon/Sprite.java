package com.telrora.Rokon;

import com.telrora.Rokon.Handlers.AnimationHandler;
import com.telrora.Rokon.Handlers.CollisionHandler;

import java.util.ArrayList;

/**
 * A textured box in the scene. Its box on screen starts at its position plus its offset and is
 * its size times its scale; rotation turns it about the pivot, given relative to the position.
 * A sprite is dead until it is added to a layer.
 */
public class Sprite
{
	private float x, y, width, height;
	private float scaleX = 1, scaleY = 1;
	protected float _offsetX, _offsetY;
	private float rotation, rotationPivotX, rotationPivotY;
	float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;
	private Texture texture;
	/**
	 * Starts at 1, the first tile.
	 */
	private int tileIndex = 1;
	/**
	 * Dead until addSprite revives it. Until then, updates and collisions skip it.
	 */
	private boolean dead = true;

	private boolean animating, animatingRandom, returnToStart;
	private int animationStart, animationEnd, animationLoops, loopsDone;
	private float animationSpeed;
	private long lastFrame;
	private AnimationHandler animationHandler;

	private final ArrayList<SpriteModifier> modifiers = new ArrayList<SpriteModifier>();
	private CollisionHandler collisionHandler;
	private final ArrayList<Sprite> collisionSprites = new ArrayList<Sprite>();

	/**
	 * Takes the size of one tile of the texture.
	 */
	public Sprite(float x, float y, Texture texture)
	{
		// A 256 by 128 texture cut 4 by 2 gives a 64 by 64 sprite. Integer division drops any
		// remainder.
		this(x, y, texture.getWidth() / texture.getTileColumnCount(), texture.getHeight() / texture.getTileRowCount(), texture);
	}

	public Sprite(float x, float y, float width, float height, Texture texture)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.texture = texture;
	}

	public float getX()
	{
		return x;
	}

	public float getY()
	{
		return y;
	}

	public void setXY(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public float getWidth()
	{
		return width;
	}

	public float getHeight()
	{
		return height;
	}

	public void setWidth(float width)
	{
		this.width = width;
	}

	public void setHeight(float height)
	{
		this.height = height;
	}

	/**
	 * With keepCentred the offset is set again so the box stays centred on the position.
	 */
	public void setWidth(float width, boolean keepCentred)
	{
		this.width = width;
		if (keepCentred)
			_offsetX = -(width * scaleX) / 2;
	}

	public void setHeight(float height, boolean keepCentred)
	{
		this.height = height;
		if (keepCentred)
			_offsetY = -(height * scaleY) / 2;
	}

	public float getScaleX()
	{
		return scaleX;
	}

	public float getScaleY()
	{
		return scaleY;
	}

	public void setScale(float scaleX, float scaleY)
	{
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleX(float scaleX)
	{
		this.scaleX = scaleX;
	}

	public void setScaleY(float scaleY)
	{
		this.scaleY = scaleY;
	}

	public float getScreenWidth()
	{
		return width * scaleX;
	}

	public float getScreenHeight()
	{
		return height * scaleY;
	}

	public void setOffset(float offsetX, float offsetY)
	{
		_offsetX = offsetX;
		_offsetY = offsetY;
	}

	public float getRotation()
	{
		return rotation;
	}

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}

	public void setRotationPivotX(float pivotX)
	{
		rotationPivotX = pivotX;
	}

	public void setRotationPivotY(float pivotY)
	{
		rotationPivotY = pivotY;
	}

	public void setColor(float red, float green, float blue, float alpha)
	{
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public float getRed()
	{
		return red;
	}

	public float getBlue()
	{
		return blue;
	}

	public float getAlpha()
	{
		return alpha;
	}

	public void setAlpha(float alpha)
	{
		this.alpha = alpha;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public Texture getTexture()
	{
		return texture;
	}

	public void setTexture(Texture texture)
	{
		this.texture = texture;
	}

	/**
	 * Tiles are numbered from 1, row by row.
	 */
	public void setTileIndex(int tileIndex)
	{
		this.tileIndex = tileIndex;
	}

	/**
	 * Shows the tiles from start to end in turn, msPerFrame apart, over and over.
	 */
	public void animate(int start, int end, float msPerFrame)
	{
		animate(start, end, msPerFrame, 0, false);
	}

	/**
	 * Plays the tiles from start to end the given number of times (0 for ever), then stops, shows
	 * the start tile again if asked, and tells the animation handler.
	 */
	public void animate(int start, int end, float msPerFrame, int loops, boolean returnToStart)
	{
		animationStart = start;
		animationEnd = end;
		animationSpeed = msPerFrame;
		animationLoops = loops;
		this.returnToStart = returnToStart;
		loopsDone = 0;
		// The start tile shows at once. The next one follows after msPerFrame.
		tileIndex = start;
		lastFrame = Rokon.time;
		animatingRandom = false;
		animating = true;
	}

	/**
	 * Shows a tile picked at random from the whole texture every msPerFrame.
	 */
	public void animateRandom(float msPerFrame)
	{
		animationSpeed = msPerFrame;
		lastFrame = Rokon.time;
		// Start, end and loop count are left as they were. The first random tile shows after
		// msPerFrame.
		animatingRandom = true;
		animating = true;
	}

	public void stopAnimation()
	{
		animating = false;
	}

	public void setAnimationHandler(AnimationHandler animationHandler)
	{
		this.animationHandler = animationHandler;
	}

	public void addModifier(SpriteModifier modifier)
	{
		modifiers.add(modifier);
	}

	public void setCollisionHandler(CollisionHandler collisionHandler)
	{
		this.collisionHandler = collisionHandler;
	}

	/**
	 * While both are alive in a layer, an overlap with this sprite calls this sprite's handler.
	 */
	public void addCollisionSprite(Sprite sprite)
	{
		collisionSprites.add(sprite);
	}

	public void markForRemoval()
	{
		dead = true;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void revive()
	{
		dead = false;
	}

	public void updateMovement()
	{
	}

	void updateModifiers()
	{
		// An index loop, so an expired modifier can be removed in place. The i-- keeps the next
		// modifier from being skipped.
		for (int i = 0; i < modifiers.size(); i++)
		{
			SpriteModifier modifier = modifiers.get(i);
			modifier.onUpdate(this);
			if (modifier.isExpired())
				modifiers.remove(i--);
		}
	}

	void updateAnimation()
	{
		// Compares whole ms to a float, so 16.5 ms per frame needs 17 ms of clock.
		if (!animating || Rokon.time - lastFrame < animationSpeed)
			return;
		// Set to now, not advanced by the speed, so slow frames stretch the animation rather than
		// skip tiles.
		lastFrame = Rokon.time;
		if (animatingRandom)
		{
			// Uniform over 1 to columns times rows: 4 by 2 tiles gives 1 to 8.
			tileIndex = 1 + (int)(Math.random() * texture.getTileColumnCount() * texture.getTileRowCount());
		}
		else if (tileIndex < animationEnd)
		{
			tileIndex++;
		}
		else if (animationLoops != 0 && ++loopsDone >= animationLoops)
		{
			animating = false;
			if (returnToStart)
				tileIndex = animationStart;
			if (animationHandler != null)
				animationHandler.finished(this);
		}
		else
		{
			tileIndex = animationStart;
		}
	}

	void checkCollisions()
	{
		if (collisionHandler == null)
			return;
		// Stops once a handler has killed this sprite, so no further overlaps are reported for it.
		for (int i = 0; i < collisionSprites.size() && !dead; i++)
		{
			Sprite target = collisionSprites.get(i);
			// Only this sprite's handler runs. The target hears of the overlap only through its
			// own list.
			if (!target.dead && overlaps(target))
				collisionHandler.collision(this, target);
		}
	}

	private boolean overlaps(Sprite other)
	{
		// Rotation plays no part; the boxes are compared unturned.
		float left = x + _offsetX, top = y + _offsetY;
		float otherLeft = other.x + other._offsetX, otherTop = other.y + other._offsetY;
		// Strict comparisons, so boxes at 0 and 10, each 10 wide, touch without overlapping.
		return left < otherLeft + other.getScreenWidth() && otherLeft < left + getScreenWidth()
				&& top < otherTop + other.getScreenHeight() && otherTop < top + getScreenHeight();
	}
}
