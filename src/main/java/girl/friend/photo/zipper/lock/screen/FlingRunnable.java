/*
 * Drives a fling of a TouchImageView. The constructor switches the view to FLING, reads the
 * matrix's current translation and starts a scroller bounded so the image edges cannot move inside
 * the view. Each run moves the matrix by the change in scroller position since the last frame and
 * reposts itself. Once the scroller has finished, run sets scroller to null and stops reposting,
 * and cancelFling does nothing after that.
 */
package girl.friend.photo.zipper.lock.screen;

import android.graphics.Matrix;

class FlingRunnable implements Runnable {
	final TouchImageView view;

    OverScrollerWrapper scroller;
    int lastX;
    int lastY;

    FlingRunnable(TouchImageView touchImageView,int velocityX, int velocityY) {
    	view = touchImageView;
        view.setState(TouchMode.FLING);
        scroller = new OverScrollerWrapper(touchImageView,view.context);
        view.matrix.getValues(view.matrixValues);

        int startX = (int)view.matrixValues[Matrix.MTRANS_X];
        int startY = (int)view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;

        // When the image is wider than the view, the translation may range from viewWidth minus
        // imageWidth up to 0. For example, a 1000 px image in a 400 px view allows -600 to 0.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int)view.getImageWidth();
            maxX = 0;

        } else {
            // Otherwise both bounds equal the start, so the fling cannot move the image
            // horizontally.
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int)view.getImageHeight();
            maxY = 0;

        } else {
            minY = maxY = startY;
        }

        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        lastX = startX;
        lastY = startY;
    }

    /**
     * Sets the state to NONE and stops the scroller. It does nothing once run has cleared
     * scroller.
     */
    public void cancelFling() {
        if (scroller != null) {
            view.setState(TouchMode.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        // The listener is notified at the start of every run, including the last one that finds
        // the scroller finished.
        if(view.matrixChangeListener != null)
        	view.matrixChangeListener.onMatrixChanged();

        if (scroller.isFinished()) {
            scroller = null;
            return;
        }

        if (scroller.advanceScroll()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // Deltas are applied instead of absolute positions, because postTranslate adds to
            // whatever translation the matrix already holds.
            int transX = newX - lastX;
            int transY = newY - lastY;

            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            // fixTranslation runs after each move, before the matrix is pushed to the view.
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            // The runnable reposts only while advanceScroll reports that the scroll is still in
            // progress.
            view.postAnimation(this);
        }
    }
}
