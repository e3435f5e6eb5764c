package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the permission dialog and asks for the permission again.
 */
class PasscodeAllowClick implements View.OnClickListener {
    final Act_Passcode activity;
    private final Dialog dialog;

    PasscodeAllowClick(Act_Passcode activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enablePasscode();
    }
}
