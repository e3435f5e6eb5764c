/*
 * Click handler that closes the dialog it was given and nothing more; the Act_MyPhoto reference it
 * holds is not used by onClick.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.view.View;

class DismissPhotoClickListener implements View.OnClickListener {
    final Act_MyPhoto activity;
    private final Dialog dialog;

    DismissPhotoClickListener(Act_MyPhoto activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
