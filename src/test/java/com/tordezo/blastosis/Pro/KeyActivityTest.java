/*
 * Checks both outcomes of the key activity under Robolectric. If the Lite package is registered
 * with the shadow package manager, the activity starts that package's Launcher and finishes. If it
 * is not, the activity shows a "not found" dialog: the positive button opens a market search for
 * the package and the negative button only finishes. Each case builds a fresh activity with
 * setup(), so the check has already run by the time setup returns.
 */
package com.tordezo.blastosis.Pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The key activity forwards to the Lite game, or offers to download it.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyActivityTest
{
	@Test
	public void withTheLitePackageInstalledItForwardsToItsLauncher()
	{
		// A PackageInfo carrying only the package name is enough for the shadow package manager to
		// list it, and it must be installed before the activity is built.
		PackageInfo lite = new PackageInfo();
		lite.packageName = "com.tordezo.blastosis.Lite";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(lite);

		BlastosisInvasionKey key = Robolectric.buildActivity(BlastosisInvasionKey.class).setup().get();
		// getNextStartedActivity pops the oldest intent the activity started, or returns null when
		// it started none.
		Intent started = shadowOf(key).getNextStartedActivity();
		assertEquals("com.tordezo.blastosis.Lite.Launcher", started.getComponent().getClassName());
		assertTrue(key.isFinishing());
	}

	@Test
	public void withoutItTheDialogsDownloadOpensTheMarketSearchAndQuitCloses()
	{
		BlastosisInvasionKey key = Robolectric.buildActivity(BlastosisInvasionKey.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("not found"));

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs any work the click posted, so the started intent and the
		// finish are in place before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://search?q=pname:com.tordezo.blastosis.Lite", shadowOf(key).getNextStartedActivity().getDataString());
		assertTrue(key.isFinishing());

		// A second activity is needed because the first has finished, and its dialog is now the
		// latest one.
		key = Robolectric.buildActivity(BlastosisInvasionKey.class).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(key).getNextStartedActivity());
		assertTrue(key.isFinishing());
	}
}
