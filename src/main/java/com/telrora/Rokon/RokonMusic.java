package com.telrora.Rokon;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * One music track at a time from the app's assets, through MediaPlayer.
 */
public class RokonMusic
{
	MediaPlayer player;
	String track;
	private boolean looping;
	/**
	 * Kept across tracks; play applies it to every new player.
	 */
	float volume = 1;

	/**
	 * Stops what plays and starts the track from its beginning.
	 */
	public void play(String assetPath, boolean loop)
	{
		// Releases any old player first, so only one track ever plays.
		end();
		track = assetPath;
		looping = loop;
		player = new MediaPlayer();
		try (AssetFileDescriptor fd = Rokon.getRokon().activity.getAssets().openFd(assetPath))
		{
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			player.setLooping(loop);
			player.setVolume(volume, volume);
			player.prepare();
		}
		catch (IOException e)
		{
			throw new IllegalArgumentException("no music asset " + assetPath, e);
		}
		// Reached only after prepare has succeeded. A failed load throws, and the new player is
		// never started.
		player.start();
	}

	public void setVolume(float volume)
	{
		this.volume = volume;
		if (player != null)
			player.setVolume(volume, volume);
	}

	public void stop()
	{
		// The player is kept, but restart builds a new one rather than starting this one again.
		if (player != null)
			player.stop();
	}

	/**
	 * Releases the player; restart plays the last track again.
	 */
	public void end()
	{
		if (player != null)
			player.release();
		player = null;
	}

	public void restart()
	{
		if (track != null)
			play(track, looping);
	}
}
