/*
 * Click handler that closes the dialog it was given and nothing more; the Act_Seetting reference
 * it holds is not used by onClick.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

class DismissSettingClickListener implements View.OnClickListener {
    final Act_Seetting activity;
    private final Dialog dialog;

    DismissSettingClickListener(Act_Seetting activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
