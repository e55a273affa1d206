/*
 * Writes a message to the Android debug log under the Rokon tag.
 */
package com.telrora.Rokon;

import android.util.Log;

public class Debug
{
	public static void print(String message)
	{
		Log.d("Rokon", message);
	}
}
