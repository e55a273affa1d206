package com.telrora.Rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * The activity a game extends. createEngine makes the engine and its view; once onCreate has
 * returned, the engine loads (onLoad, the texture queues, onLoadComplete) and then runs a frame
 * about every 16 ms on the main thread until the activity is destroyed.
 */
public class RokonActivity extends Activity
{
	/**
	 * A delay after each frame's work, so a frame takes 16 ms plus its own time.
	 */
	static final long FRAME_MS = 16;

	protected Rokon rokon;
	private GLSurfaceView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			// Stops the loop once onDestroy has run, even if a post was already queued.
			if (!running)
				return;
			// The clock is set first, so the queues, the game hook and the update all see the same
			// time.
			Rokon.time = SystemClock.uptimeMillis();
			TextureManager.process();
			onGameLoop();
			// Paused frames still drain the texture queues and run onGameLoop. Only the scene
			// update stops.
			if (!rokon.isPaused())
				rokon.update();
			rokon.countFrame();
			handler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		onCreate();
	}

	public void onCreate()
	{
	}

	public void onLoad()
	{
	}

	public void onLoadComplete()
	{
	}

	public void onGameLoop()
	{
	}

	public void onTouchDown(int x, int y, boolean hotspot)
	{
	}

	public void onTouch(int x, int y, boolean hotspot)
	{
	}

	public void onTouchUp(int x, int y, boolean hotspot)
	{
	}

	public void onHotspotTouchUp(Hotspot hotspot)
	{
	}

	/**
	 * The loading screen is read from the assets; the renderer stand-in does not draw it.
	 */
	public void createEngine(String loadingScreen, int width, int height, boolean landscape)
	{
		rokon = new Rokon(this, width, height);
		setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Reads the image now, so a missing loading screen throws here rather than later.
		new Texture(loadingScreen);
		view = new GLSurfaceView(this);
		view.setRenderer(new RokonRenderer(rokon));
		setContentView(view);
		running = true;
		// Posted rather than run, so loading starts only after onCreate has returned.
		handler.post(new Runnable()
		{
			public void run()
			{
				if (!running)
					return;
				Rokon.time = SystemClock.uptimeMillis();
				onLoad();
				TextureManager.process();
				onLoadComplete();
				// The first frame runs straight after loading and then posts itself.
				frame.run();
			}
		});
	}

	/**
	 * Touches arrive in the view's pixels and reach the hooks in the engine's.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Scales view pixels to engine pixels. A touch at 540 in a 1080-wide view with a 480-wide
		// engine gives 240.
		int x = (int)(event.getX() * rokon.getWidth() / view.getWidth());
		int y = (int)(event.getY() * rokon.getHeight() / view.getHeight());
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			onTouchDown(x, y, false);
		else if (event.getAction() == MotionEvent.ACTION_UP)
			onTouchUp(x, y, false);
		// Called for every event, down and up included, after the hook for that event.
		onTouch(x, y, false);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		running = false;
		// Drops the queued frame so that none runs after destruction.
		handler.removeCallbacks(frame);
		super.onDestroy();
	}
}
