/*
 * Click handler that closes the dialog it was given and nothing more; the Act_Passcode reference
 * it holds is not used by onClick.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

class DismissPasscodeClickListener implements View.OnClickListener {
    final Act_Passcode activity;
    private final Dialog dialog;

    DismissPasscodeClickListener(Act_Passcode activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
