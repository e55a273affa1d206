/*
 * Loads short sounds from the assets into one SoundPool of up to eight streams, and wraps each
 * load id in a SoundFile that plays it.
 */
package com.telrora.Rokon;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Short sounds from the app's assets, played through one SoundPool.
 */
public class RokonAudio
{
	final SoundPool soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

	public SoundFile createSoundFile(String assetPath)
	{
		try (AssetFileDescriptor fd = Rokon.getRokon().activity.getAssets().openFd(assetPath))
		{
			return new SoundFile(this, soundPool.load(fd, 1));
		}
		catch (IOException e)
		{
			// A missing asset surfaces as an unchecked exception naming its path.
			throw new IllegalArgumentException("no sound asset " + assetPath, e);
		}
	}
}
