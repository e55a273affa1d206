package com.telrora.Rokon;

import java.util.ArrayList;

/**
 * Queues atlases to be loaded or freed, as lists; the engine drains both queues at the start of
 * every frame (and once after onLoad), when the loaded atlases join the active ones. The upload to
 * the device's GL, and freeing there, is a device renderer's part: the stand-in does none of it.
 */
public class TextureManager
{
	static final ArrayList<TextureAtlas> active = new ArrayList<TextureAtlas>();
	private static final ArrayList<TextureAtlas> loadQueue = new ArrayList<TextureAtlas>();
	private static final ArrayList<TextureAtlas> removeQueue = new ArrayList<TextureAtlas>();

	public static void load(TextureAtlas atlas)
	{
		loadQueue.add(atlas);
	}

	public static void remove(TextureAtlas atlas)
	{
		removeQueue.add(atlas);
	}

	public static void removeFromActive(TextureAtlas atlas)
	{
		// Skips the queue and takes effect at once.
		active.remove(atlas);
	}

	public static boolean hasLoadQueue()
	{
		return !loadQueue.isEmpty();
	}

	public static boolean hasRemoveQueue()
	{
		return !removeQueue.isEmpty();
	}

	static void process()
	{
		// Removals go first, so an atlas queued both to load and to remove in the same frame ends
		// up active.
		active.removeAll(removeQueue);
		removeQueue.clear();
		// An atlas queued to load twice is active twice, and removeAll drops every copy.
		active.addAll(loadQueue);
		loadQueue.clear();
	}
}
