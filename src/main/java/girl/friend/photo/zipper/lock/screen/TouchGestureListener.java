/*
 * Handles taps, long presses, flings and double taps for a TouchImageView. Taps go to its
 * doubleTapListener when one is set, and otherwise to the view's own click handling.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView image;

    TouchGestureListener(TouchImageView touchImageView) {
        this.image = touchImageView;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Without a doubleTapListener, a confirmed single tap becomes performClick, so ordinary
        // click listeners still fire.
        return image.doubleTapListener != null ? image.doubleTapListener.onSingleTapConfirmed(e) : image.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        image.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A running fling is cancelled first so that only one FlingRunnable moves the matrix at a
        // time; the new one starts from the release velocity truncated to int.
        if (image.fling != null) {
            image.fling.cancelFling();
        }
        image.fling = new FlingRunnable(image, (int) velocityX, (int) velocityY);
        image.postAnimation(image.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (image.doubleTapListener != null) {
            consumed = image.doubleTapListener.onDoubleTap(e);
        }
        // The zoom toggle runs only when no drag, pinch or fling is active. For example, at
        // currentScale equal to minScale it animates to maxScale around the tap point, and from
        // any other scale it animates back to minScale.
        if (image.state == TouchMode.NONE) {
            // Toggle between minimum and maximum zoom
            float targetZoom;
            if (image.currentScale == image.minScale) {
                targetZoom = image.maxScale;
            } else {
                targetZoom = image.minScale;
            }
            image.postAnimation(new ZoomAnimator(image, targetZoom, e.getX(), e.getY(), false));
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return image.doubleTapListener != null ? image.doubleTapListener.onDoubleTapEvent(e) : false;
    }
}
