/*
 * Opens Act_MyPhoto's image picker on click only when checkStoragePermission returns true;
 * otherwise the click does nothing here.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.View;

class PhotoSaveClickListener implements View.OnClickListener {
    final Act_MyPhoto activity;

    PhotoSaveClickListener(Act_MyPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkStoragePermission()) {
            activity.pickImage();
        }
    }
}
