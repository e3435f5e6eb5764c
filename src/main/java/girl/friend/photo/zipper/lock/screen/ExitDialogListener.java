/*
 * Dialog button handler that finishes the Slash activity for any button id and swallows any
 * exception finish throws. The dialog itself is not dismissed here.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

 class ExitDialogListener implements DialogInterface.OnClickListener {
	final Slash activity;
    ExitDialogListener(Slash slash) {
    	activity = slash;
    }
    @SuppressLint("InlinedApi") 
    @Override
    public void onClick(DialogInterface dialog, int id) {
			try {
				activity.finish();
			} catch (Exception e) { }
    }
}
