/*
 * Central touch handler for TouchImageView. Every event first goes to the scale and gesture
 * detectors, then single-finger moves pan the image matrix, and finally the matrix is applied and
 * the extra touch and matrix-change listeners are notified. Panning runs only in the NONE, DRAG or
 * FLING states, so a pinch in progress is left to the scale listener.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
    final TouchImageView image;
    /**
     * Position of the previous event, from which each move delta is measured.
     */
    private PointF lastPoint;

    ImageTouchListener(TouchImageView touchImageView) {
        this.image = touchImageView;
        this.lastPoint = new PointF();
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first so that a starting pinch can switch the state to ZOOM before the
        // state check below.
        image.scaleDetector.onTouchEvent(event);
        image.gestureDetector.onTouchEvent(event);
        PointF currentPoint = new PointF(event.getX(), event.getY());
        if (image.state == TouchMode.NONE || image.state == TouchMode.DRAG || image.state == TouchMode.FLING) {
            switch (event.getAction()) {
                // A down also stops any running fling.
                case MotionEvent.ACTION_DOWN:
                    lastPoint.set(currentPoint);
                    if (image.fling != null) {
                        image.fling.cancelFling();
                    }
                    image.setState(TouchMode.DRAG);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    image.setState(TouchMode.NONE);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (image.state == TouchMode.DRAG) {
                        float deltaY;
                        // Raw deltas are limited per axis using the view and image sizes, and
                        // fixTranslation runs after postTranslate to correct any remaining offset.
                        float deltaX = currentPoint.x - lastPoint.x;
                        deltaX = image.limitDragTranslation(deltaX, image.viewWidth, image.getImageWidth());
                        deltaY = currentPoint.y - lastPoint.y;
                        deltaY = image.limitDragTranslation(deltaY, image.viewHeight, image.getImageHeight());
                        image.matrix.postTranslate(deltaX, deltaY);
                        image.fixTranslation();
                        // Updated only after a move is applied, so the next delta starts from this
                        // point.
                        lastPoint.set(currentPoint.x, currentPoint.y);
                        break;
                    }
                    break;
            }
        }
        image.setImageMatrix(image.matrix);
        if (image.touchListener != null) {
            image.touchListener.onTouch(v, event);
        }
        if (image.matrixChangeListener != null) {
            image.matrixChangeListener.onMatrixChanged();
        }
        // Returning true keeps the rest of the gesture's events coming to this listener.
        return true;
    }
}
