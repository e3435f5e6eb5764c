/*
 * Saves a captured layout as the lock-screen background when clicked. The layout is rendered to a
 * bitmap, stored in LockApp.photoBitmap, and then saved Base64-encoded through the activity's
 * shared preference editor.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

class ApplyBackgroundListener implements View.OnClickListener {
    final Act_Bg activity;
    private final RelativeLayout layout;
    private final Dialog dialog;

    ApplyBackgroundListener(Act_Bg activity, RelativeLayout layout, Dialog dialog) {
        this.activity = activity;
        this.layout = layout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Bitmap bitmap = Act_Bg.getViewBitmap(layout);
        // This value is written and committed before the null check, so it is stored even when the
        // capture fails.
        activity.prefsEditor.putInt("wallpaperssd", 83);
        activity.prefsEditor.commit();
        // A null capture leaves the dialog open and shows no toast.
        if (bitmap != null) {
            LockApp.photoBitmap = bitmap;
            String base64 = LockApp.encodeBitmap(LockApp.photoBitmap);
            activity.prefsEditor.putString("fromalbumss", base64);
            activity.prefsEditor.commit();
            Toast.makeText(activity, "Change Background Successfully !!", Toast.LENGTH_LONG).show();
            dialog.dismiss();
        }
    }
}
