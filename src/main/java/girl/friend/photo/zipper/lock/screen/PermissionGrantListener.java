/*
 * Click handler for the Act_Bg permission dialog. A tap closes the dialog and then calls
 * checkStoragePermission, which runs the storage permission check again.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the permission dialog and asks for the permission again.
 */
class PermissionGrantListener implements View.OnClickListener {
    final Act_Bg activity;
    private final Dialog dialog;

    PermissionGrantListener(Act_Bg activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.checkStoragePermission();
    }
}
