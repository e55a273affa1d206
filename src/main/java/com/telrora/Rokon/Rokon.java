package com.telrora.Rokon;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;

import java.util.ArrayList;

/**
 * The engine: its clock, the layers of sprites, texts and emitters that make the scene, the
 * background, and the step of each frame that moves, animates and collides the sprites.
 */
public class Rokon
{
	/**
	 * Layers are numbered 0 to 10. Any other index throws.
	 */
	public static final int LAYERS = 11;

	/**
	 * The engine clock in ms, set at the start of every frame. It keeps running while paused.
	 */
	public static long time;
	/**
	 * The last engine built. Assets everywhere are read through its activity.
	 */
	private static Rokon rokon;

	final Activity activity;
	private final int width;
	private final int height;
	private boolean paused;

	/**
	 * Layers are updated in index order, so lower layers move first.
	 */
	final ArrayList<Sprite>[] sprites = newLayers();
	final ArrayList<Text>[] texts = newLayers();
	final ArrayList<Emitter>[] emitters = newLayers();
	Background background;
	/**
	 * All 0 until set, so the screen is cleared to black.
	 */
	float backgroundRed, backgroundGreen, backgroundBlue;

	private boolean showFps;
	private int frames;
	private long fpsStart;

	@SuppressWarnings("unchecked")
	private static <T> ArrayList<T>[] newLayers()
	{
		ArrayList<T>[] layers = new ArrayList[LAYERS];
		for (int i = 0; i < LAYERS; i++)
			layers[i] = new ArrayList<T>();
		return layers;
	}

	Rokon(Activity activity, int width, int height)
	{
		this.activity = activity;
		this.width = width;
		this.height = height;
		// Set here too, so textures and animations made before the first frame see a real time.
		time = SystemClock.uptimeMillis();
		rokon = this;
	}

	public static Rokon getRokon()
	{
		return rokon;
	}

	public static long getTime()
	{
		return time;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	public void pause()
	{
		paused = true;
	}

	public void unpause()
	{
		paused = false;
	}

	public boolean isPaused()
	{
		return paused;
	}

	/**
	 * Adding brings the sprite to life; a sprite already in the layer is not added twice.
	 */
	public void addSprite(Sprite sprite, int layer)
	{
		if (!sprites[layer].contains(sprite))
			sprites[layer].add(sprite);
		// Revived even when already in the layer, so adding again brings back a sprite killed
		// earlier in the frame.
		sprite.revive();
	}

	/**
	 * Removing kills the sprite; a sprite that is not in the layer is left as it is.
	 */
	public void removeSprite(Sprite sprite, int layer)
	{
		// The sprite is killed only if it was in this layer. A sprite in another layer stays
		// alive.
		if (sprites[layer].remove(sprite))
			sprite.markForRemoval();
	}

	public void addText(Text text, int layer)
	{
		if (!texts[layer].contains(text))
			texts[layer].add(text);
	}

	public void removeText(Text text, int layer)
	{
		texts[layer].remove(text);
	}

	public void addEmitter(Emitter emitter, int layer)
	{
		if (!emitters[layer].contains(emitter))
			emitters[layer].add(emitter);
	}

	public void removeEmitter(Emitter emitter, int layer)
	{
		emitters[layer].remove(emitter);
	}

	/**
	 * null leaves only the background colour.
	 */
	public void setBackground(Background background)
	{
		this.background = background;
	}

	public void setBackgroundColor(float red, float green, float blue)
	{
		backgroundRed = red;
		backgroundGreen = green;
		backgroundBlue = blue;
	}

	/**
	 * While on, the frames counted in each second are written to the log.
	 */
	public void fps(boolean show)
	{
		showFps = show;
		frames = 0;
		// Restarts the count on every call, whether turning it on or off.
		fpsStart = time;
	}

	/**
	 * Sprites are kept up to date whether or not they are on screen; the renderer stand-in draws
	 * none of them, so there is no culling to turn off.
	 */
	public void forceOffscreenRender()
	{
	}

	@SuppressWarnings("deprecation")
	public void vibrate(long ms)
	{
		((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}

	/**
	 * One unpaused frame: every live sprite of every layer moves, runs its modifiers and its
	 * animation and checks its collisions, then every emitter spawns and moves its particles.
	 * Sprites added or removed meanwhile are safe: each layer is walked over a copy.
	 */
	void update()
	{
		for (ArrayList<Sprite> layer : sprites)
		{
			// Walks a copy, so handlers may add or remove sprites during the walk.
			for (Sprite sprite : layer.toArray(new Sprite[0]))
			{
				if (sprite.isDead())
					continue;
				sprite.updateMovement();
				sprite.updateModifiers();
				sprite.updateAnimation();
				sprite.checkCollisions();
			}
			// Drops the sprites killed this frame, including those killed by a collision handler.
			layer.removeIf(Sprite::isDead);
		}
		for (ArrayList<Emitter> layer : emitters)
		{
			for (Emitter emitter : layer.toArray(new Emitter[0]))
				emitter.update();
		}
	}

	void countFrame()
	{
		if (!showFps)
			return;
		frames++;
		// A window closes on the first frame at least 1000 ms after it opened. At 16 ms a frame,
		// that is about 60 frames.
		if (time - fpsStart >= 1000)
		{
			Debug.print("FPS: " + frames);
			frames = 0;
			fpsStart = time;
		}
	}
}
