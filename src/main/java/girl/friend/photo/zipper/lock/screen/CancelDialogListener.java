/*
 * Dialog button handler that cancels the dialog it is attached to, whatever button id is passed
 * in.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.DialogInterface;

 class CancelDialogListener implements DialogInterface.OnClickListener {
	final Slash activity;
    CancelDialogListener(Slash slash) {
    	activity = slash;
    }
 
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
