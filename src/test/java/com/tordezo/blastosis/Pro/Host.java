package com.tordezo.blastosis.Pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.Player.Player;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Test helper: does the host's part for the tests, as Play does for a player.
 */
public class Host
{
	/**
	 * The activity launched last; leave() acts on this one.
	 */
	public static ActivityController<Blastosis> controller;

	/**
	 * A launch in a fresh process: the game's static flags are as a new process has them.
	 */
	public static Blastosis launch()
	{
		// Static fields outlive an activity, so each test resets them here to start as a new
		// process would.
		Game._playerisdead = false;
		Game._playerisinvuln = false;
		Game._nukeactivated = false;
		Game._godmode = false;
		Game.ismenuon = false;
		Game._currentstage = 0;
		Game.player = new Player();
		return relaunch();
	}

	/**
	 * A launch in the same process, after the player left the last one.
	 */
	public static Blastosis relaunch()
	{
		// The music starts during setup(), so its length must be supplied before it; an hour keeps
		// a short track from looping and multiplying events.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(Blastosis.class).setup();
		return controller.get();
	}

	public static void leave()
	{
		// Runs the whole lifecycle down to destroy, so anything the game saves on leaving is
		// written before a test reads the preferences.
		controller.pause().stop().destroy();
	}

	public static void idle(long ms)
	{
		// Advances the main looper's clock, running every frame and delayed post due within ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void touch(Activity activity, int x, int y)
	{
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same time, so the game sees a tap.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	public static void key(Activity activity, int code)
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	public static Game game(Blastosis activity)
	{
		return activity.game;
	}

	/**
	 * Arcade, Normal, the help screen, and the game running with the player in control.
	 */
	public static Game play(Blastosis activity)
	{
		// Engine coordinates on a 480-wide screen: Arcade, then Normal, then the touch that leaves
		// the help screen.
		touch(activity, 240, 210);
		touch(activity, 240, 310);
		touch(activity, 240, 400);
		// 1100 covers the start delay after the help touch; the further 3500 gives the player
		// control.
		idle(1100 + 3500);
		return activity.game;
	}
}
