/*
 * Drives pinch zoom on a TouchImageView. The view is in ZOOM state while the gesture runs, each
 * scale step is applied around the pinch focus, and on release the state returns to NONE.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.ScaleGestureDetector;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView image;

    ImageScaleListener(TouchImageView touchImageView) {
        this.image = touchImageView;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        image.setState(TouchMode.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The factor is incremental per callback, and listeners are notified after every step, not
        // only when the gesture ends.
        image.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        if (image.matrixChangeListener != null) {
            image.matrixChangeListener.onMatrixChanged();
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        image.setState(TouchMode.NONE);
        // A scale left outside minScale..maxScale is animated back to the nearer bound around the
        // view centre; for example, with maxScale 3 and currentScale 3.4 the target is 3. A scale
        // within range stays where it is.
        float targetZoom = image.currentScale;
        boolean animateToZoomBoundary = false;
        if (image.currentScale > image.maxScale) {
            targetZoom = image.maxScale;
            animateToZoomBoundary = true;
        } else if (image.currentScale < image.minScale) {
            targetZoom = image.minScale;
            animateToZoomBoundary = true;
        }
        if (animateToZoomBoundary) {
            image.postAnimation(new ZoomAnimator(image, targetZoom, image.viewWidth / 2, image.viewHeight / 2, true));
        }
    }
}
