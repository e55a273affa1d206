/*
 * Sits in the engine's package so the tests can read fields of the engine and its classes
 * directly. Most helpers return the engine's own lists and objects, so they show later changes.
 * assets and liveParticles build new lists, and show writes every layer out as text.
 */
package com.telrora.Rokon;

import java.util.List;

/**
 * Test helper: reads what the engine holds, for the tests and for Play's "show".
 */
public class Scene
{
	public static List<Sprite> sprites(int layer)
	{
		// Returns the engine's list itself, not a copy, so it changes as frames run.
		return Rokon.getRokon().sprites[layer];
	}

	public static List<Text> texts(int layer)
	{
		return Rokon.getRokon().texts[layer];
	}

	public static List<Emitter> emitters(int layer)
	{
		return Rokon.getRokon().emitters[layer];
	}

	public static Background background()
	{
		return Rokon.getRokon().background;
	}

	public static String asset(Sprite sprite)
	{
		return sprite.getTexture() == null ? null : sprite.getTexture().path;
	}

	public static String path(Texture texture)
	{
		return texture.path;
	}

	public static List<String> assets(int layer)
	{
		List<String> assets = new java.util.ArrayList<String>();
		for (Sprite sprite : sprites(layer))
			assets.add(asset(sprite).replaceAll(".*/", ""));
		return assets;
	}

	public static String track(RokonMusic music)
	{
		return music.track;
	}

	public static android.media.MediaPlayer player(RokonMusic music)
	{
		return music.player;
	}

	public static android.media.SoundPool soundPool(RokonAudio audio)
	{
		return audio.soundPool;
	}

	public static String text(Text text)
	{
		return text.text;
	}

	public static boolean isActive(TextureAtlas atlas)
	{
		return TextureManager.active.contains(atlas);
	}

	public static List<Particle> liveParticles(Emitter emitter)
	{
		List<Particle> live = new java.util.ArrayList<Particle>();
		for (Particle particle : emitter.particleArr)
			if (particle.alive)
				live.add(particle);
		return live;
	}

	public static float y(Particle particle)
	{
		return particle.y;
	}

	/**
	 * Each layer's sprites (texture asset, position, colour) and texts, one a line, then the music
	 * track that plays and its volume, or that none plays.
	 */
	public static String show(RokonMusic music)
	{
		StringBuilder out = new StringBuilder();
		for (int layer = 0; layer < Rokon.LAYERS; layer++)
		{
			for (Sprite sprite : sprites(layer))
				out.append(String.format("layer %d sprite %s at %.0f,%.0f red %.2f green %.2f blue %.2f alpha %.2f%n", layer, asset(sprite),
						sprite.getX(), sprite.getY(), sprite.red, sprite.green, sprite.blue, sprite.alpha));
			for (Text text : texts(layer))
				if (!text.text.isEmpty())
					out.append(String.format("layer %d text \"%s\" at %.0f,%.0f%n", layer, text.text, text.x, text.y));
		}
		// A player that exists but is not playing counts as no music.
		if (music.player != null && music.player.isPlaying())
			out.append(String.format("music %s volume %.2f%n", music.track, music.volume));
		else
			out.append(String.format("music none%n"));
		return out.toString();
	}
}
