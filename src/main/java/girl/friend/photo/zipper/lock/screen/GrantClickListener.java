/*
 * Click handler for the Act_Seetting permission dialog. It dismisses the dialog before calling
 * requestOverlayPermission, so the old dialog is closed whatever that call does next.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the permission dialog and asks for the permission again.
 */
class GrantClickListener implements View.OnClickListener {
    final Act_Seetting activity;
    private final Dialog dialog;

    GrantClickListener(Act_Seetting activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.requestOverlayPermission();
    }
}
