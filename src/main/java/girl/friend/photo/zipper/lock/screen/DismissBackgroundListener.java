/*
 * Click handler that only dismisses the dialog it was built with; the Act_Bg reference is stored
 * but never read here.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

class DismissBackgroundListener implements View.OnClickListener {
    final Act_Bg activity;
    private final Dialog dialog;

    DismissBackgroundListener(Act_Bg activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
