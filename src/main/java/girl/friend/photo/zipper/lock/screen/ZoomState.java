/*
 * Plain holder that bundles a TouchImageView with a scale, focus point and scale type, using
 * public mutable fields and no logic of its own.
 */
package girl.friend.photo.zipper.lock.screen;

import android.widget.ImageView;

class ZoomState {
    final TouchImageView owner;
    public float scale;
    public float focusX;
    public float focusY;
    public ImageView.ScaleType scaleType;

    public ZoomState(TouchImageView touchImageView, float scale, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.owner = touchImageView;
        this.scale = scale;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
