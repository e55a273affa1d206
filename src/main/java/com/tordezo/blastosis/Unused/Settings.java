package com.tordezo.blastosis.Unused;

import android.app.Activity;

/**
 * The settings screen that Blastosis starts when the game asks for it; the game never does.
 */
public class Settings extends Activity
{
}
