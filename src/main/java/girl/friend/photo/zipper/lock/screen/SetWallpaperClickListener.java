/*
 * On click, renders the given layout to a bitmap, makes it the shared LockApp.photoBitmap, and
 * starts a SaveImageTask to save it before closing the dialog.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class SetWallpaperClickListener implements View.OnClickListener {
    final Act_MyPhoto activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    SetWallpaperClickListener(Act_MyPhoto activity, RelativeLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = Act_MyPhoto.captureView(layout);
        // If the capture returns null, nothing is saved and the dialog stays open.
        if (bitmap != null) {
            LockApp.photoBitmap = bitmap;
            new SaveImageTask(activity).execute();
            dialog.dismiss();
        }
    }
}
