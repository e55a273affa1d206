package com.telrora.Rokon;

/**
 * A sound loaded by RokonAudio.
 */
public class SoundFile
{
	private final RokonAudio audio;
	private final int soundId;

	SoundFile(RokonAudio audio, int soundId)
	{
		this.audio = audio;
		this.soundId = soundId;
	}

	/**
	 * Plays the sound once at full volume.
	 */
	public void VuPlay()
	{
		// Left and right volume 1, priority 1, no loop, normal rate.
		audio.soundPool.play(soundId, 1, 1, 1, 0, 1);
	}
}
