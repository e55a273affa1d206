package com.tordezo.blastosis.Pro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Button;

import com.telrora.Rokon.Scene;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the game with Robolectric as its host and plays the script in the file named by
 * -Dscript: "wait MS", "touch X Y", "drag X1 Y1 X2 Y2", "key NAME", "relaunch", "show", and for
 * the key activity (-Dactivity=BlastosisInvasionKey) "press WORD" on its dialog, WORD being the
 * button's whole text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class Play
{
	/**
	 * Chosen from -Dactivity; any other value runs the game itself.
	 */
	private Class<? extends Activity> type;
	private ActivityController<? extends Activity> controller;

	@Test
	public void play() throws Exception
	{
		// Robolectric's log goes to standard output alongside the echoed script lines.
		ShadowLog.stream = System.out;
		type = "BlastosisInvasionKey".equals(System.getProperty("activity")) ? BlastosisInvasionKey.class : Blastosis.class;
		launch();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script"))))
		{
			// A blank line splits to a single empty word, which the default case lets through.
			String[] word = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			switch (word[0])
			{
				case "wait":
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(word[1])));
					break;
				case "touch":
					touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
					touch(MotionEvent.ACTION_UP, word[1], word[2]);
					// a tap is not instant: the frame after it runs, as it would on a device
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
					break;
				case "drag":
					touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
					// A drag is a single move with no frame between its events, and unlike touch
					// no frame after.
					touch(MotionEvent.ACTION_MOVE, word[3], word[4]);
					touch(MotionEvent.ACTION_UP, word[3], word[4]);
					break;
				case "key":
					// The script names the constant without its prefix: "key BACK" sends
					// KEYCODE_BACK.
					int code = KeyEvent.keyCodeFromString("KEYCODE_" + word[1]);
					controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
					controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
					break;
				case "relaunch":
					// A full teardown so leaving saves as usual; static fields stay, as in the
					// same process.
					controller.pause().stop().destroy();
					launch();
					break;
				case "show":
					show();
					break;
				case "press":
					// A button with a space in its text can never match, since the line was split
					// on whitespace; with no match nothing is clicked.
					for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE})
					{
						Button button = ShadowAlertDialog.getLatestAlertDialog().getButton(which);
						if (button.getText().toString().equals(word[1]))
							button.performClick();
					}
					// Runs what the click posted, such as a started activity or the finish.
					shadowOf(Looper.getMainLooper()).idle();
					break;
				default:
					// Blank lines are skipped; any other unknown word stops the run.
					if (!word[0].isEmpty())
						throw new IllegalArgumentException("unknown command: " + line);
			}
		}
	}

	private void launch()
	{
		// the device's media decoder: Robolectric's MediaPlayer is told what a track holds; an hour
		// long, as it multiplies the events of a short track that loops
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// setup() takes the activity through create, start and resume.
		controller = Robolectric.buildActivity(type).setup();
	}

	private void touch(int action, String x, String y)
	{
		long now = SystemClock.uptimeMillis();
		controller.get().dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0));
	}

	private void show()
	{
		Activity activity = controller.get();
		if (activity instanceof Blastosis)
			System.out.print(Scene.show(SoundDaemon.musicSystem));
		else
		{
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			if (dialog != null)
				System.out.println("dialog: " + shadowOf(dialog).getMessage());
			// Each started intent is taken from the queue, so it is printed only once.
			for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null; started = shadowOf(activity).getNextStartedActivity())
				System.out.println("started: " + started.toUri(0));
		}
		System.out.println("finishing: " + activity.isFinishing());
	}
}
