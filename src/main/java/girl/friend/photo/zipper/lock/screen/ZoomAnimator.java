/*
 * Each frame takes an eased fraction of the run and rescales the view around the bitmap point
 * under the original touch. It then shifts the matrix so that point lies on the straight line from
 * its starting screen position to the view centre, at the same fraction. The constructor sets the
 * state to ANIMATE_ZOOM and records the start zoom, start time and points. run restores NONE only
 * on the frame where the fraction reaches 1.
 */
package girl.friend.photo.zipper.lock.screen;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Animates the zoom from currentScale to targetZoom over 500 ms while moving the focus point to the
 * view centre. It re-posts itself every frame until done.
 */
class ZoomAnimator implements Runnable {
	final TouchImageView view;

    private float startZoom, targetZoom;
    private boolean fillView;
    private PointF startPoint, endPoint;
    private float startX, startY;
    private long startTime;
    private AccelerateDecelerateInterpolator interpolator;

    ZoomAnimator(TouchImageView touchImageView,float targetZ, float focusX, float focusY, boolean stretchImageToSuper) {
    	view = touchImageView;
        interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchMode.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startZoom = view.currentScale;
        targetZoom = targetZ;

        fillView = stretchImageToSuper;
        // The focus is converted to bitmap coordinates once, so the same image point stays the
        // pivot on every frame even as the matrix changes.
        PointF bitmap = touchImageView.transformCoordTouchToBitmap(focusX, focusY, false);
        startX = bitmap.x;
        startY = bitmap.y;

        startPoint = view.bitmapToViewCoords(startX, startY);
        // The centre uses integer division. For example, a view 1081 px wide centres at x = 540.
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    /**
     * Returns the interpolated fraction of the 500 ms animation which has completed.
     */
    private float elapsedFraction() {
        float elapsed = (float)(System.currentTimeMillis() - startTime);
        // The fraction is clamped so that frames after 500 ms still give 1. For example, 250 ms
        // elapsed gives 0.5, and the interpolator also maps 0.5 to 0.5.
        float fraction = Math.min(1f, elapsed / 500f);
        return interpolator.getInterpolation(fraction);
    }

    private void translateToward(float fraction) {
        float currentX = startPoint.x + fraction * (endPoint.x - startPoint.x);
        float currentY = startPoint.y + fraction * (endPoint.y - startPoint.y);

        // The point's screen position is read after scaling, so the translation corrects only what
        // the scale step moved.
        PointF current = view.bitmapToViewCoords(startX, startY);
        view.matrix.postTranslate(currentX - current.x, currentY - current.y);
    }

    private double interpolatedZoom(float fraction) {
        // scaleImage takes a factor relative to the current scale, so the wanted absolute zoom is
        // divided by currentScale. For example, when zooming from 1 to 3, halfway wants 2, and
        // with currentScale at 1.5 the factor is about 1.33.
        return (double) (startZoom + fraction * (targetZoom - startZoom)) / view.currentScale;
    }

    @Override
    public void run() {
        float f = elapsedFraction();
        double zoom = interpolatedZoom(f);
        view.scaleImage(zoom, startX, startY, fillView);
        translateToward(f);
        view.fixScaleTranslation();

        view.setImageMatrix(view.matrix);
        if(view.matrixChangeListener != null)
        	view.matrixChangeListener.onMatrixChanged();

        // The animator keeps reposting until the eased fraction reaches 1.
        if (f < 1f) {
        	view.postAnimation(this);
        } else {
            view.setState(TouchMode.NONE);
        }
    }
}
