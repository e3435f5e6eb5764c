/*
 * Rotates the shared LockApp.photoBitmap 90 degrees clockwise on each click and shows the result
 * in the given TouchImageView.
 */
package girl.friend.photo.zipper.lock.screen;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

class RotateBackgroundListener implements View.OnClickListener {
    final Act_Bg activity;
    private final TouchImageView image;

    RotateBackgroundListener(Act_Bg activity, TouchImageView image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View v) {
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // The rotated copy replaces the shared bitmap, so width and height swap and four
            // clicks restore the first orientation. An exception while creating the copy leaves
            // both the bitmap and the view as they were.
            LockApp.photoBitmap = Bitmap.createBitmap(LockApp.photoBitmap, 0, 0, LockApp.photoBitmap.getWidth(), LockApp.photoBitmap.getHeight(), matrix, true);
            image.setImageBitmap(LockApp.photoBitmap);
        } catch (Exception e) {
            // Ignore
        }
    }
}
