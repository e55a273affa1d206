/*
 * Acts as an unlock key that hands control to the Lite package if it is installed and otherwise
 * prompts the user to get it. onCreate probes for the package, launches its Launcher activity and
 * finishes, or shows a dialog whose buttons either open a store search or quit.
 */
package com.tordezo.blastosis.Pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class BlastosisInvasionKey extends Activity
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	PackageManager packageManager = this.getPackageManager();
    	try {
          // Used only as an existence check: a missing package throws NameNotFoundException, which
          // routes to the dialog branch.
          packageManager.getPackageInfo("com.tordezo.blastosis.Lite", 0);

          Intent i = new Intent();
          i.setClassName("com.tordezo.blastosis.Lite", "com.tordezo.blastosis.Lite.Launcher");
          startActivity(i);
          // Finishing right after the launch keeps this key activity off the back stack.
          finish();
          
    	} 
    	catch (android.content.pm.PackageManager.NameNotFoundException e) 
    	{
    		Log.d("BlastosisInvasionKey", "Name not found exception");
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setMessage("Blastosis LITE version is not found!  This key will unlock the LITE version.  Please download the FREE/LITE version now.");
            alertbox.setPositiveButton("Download!",  new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface db, int i)
                { 
                	// The search URI matches on the package name.
                	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.tordezo.blastosis.Lite")); 
                	startActivity(intent); 
                	finish();
                }
            });
            alertbox.setNegativeButton("Quit",  new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface db, int i)
                { 
                	finish();
                }
            });
            // show() does not block, so onCreate returns and the activity stays open until a
            // button calls finish.
            alertbox.show();
    	}
    }

}
