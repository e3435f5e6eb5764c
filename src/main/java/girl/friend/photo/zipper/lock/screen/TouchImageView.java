package girl.friend.photo.zipper.lock.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView zoomed and panned through its image matrix. The bitmap is first fitted inside the
 * view and centred, which is scale 1 (minScale); pinch, double tap, drag and fling then change
 * the matrix, keeping currentScale between minScale and maxScale.
 */
public class TouchImageView extends ImageView {
    // A pinch may overshoot the range by this factor; ImageScaleListener animates it back.
    private static final float STRETCH = 1.25f;

    Context context;
    Matrix matrix = new Matrix();
    float[] matrixValues = new float[9];
    int viewWidth;
    int viewHeight;

    float minScale = 1f;
    float maxScale = 3f;
    // Zoom relative to the fitted image, so the matrix scale is fitScale * currentScale.
    float currentScale = 1f;
    private float fitScale = 1f;

    TouchMode state = TouchMode.NONE;
    FlingRunnable fling;
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    View.OnTouchListener touchListener;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    MatrixChangeListener matrixChangeListener;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;
        scaleDetector = new ScaleGestureDetector(ctx, new ImageScaleListener(this));
        gestureDetector = new GestureDetector(ctx, new TouchGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // The view handles its own touches; a listener set from outside is called after them.
        super.setOnTouchListener(new ImageTouchListener(this));
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    public void setMatrixChangeListener(MatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    void setState(TouchMode mode) {
        state = mode;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fitImageToView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Refit only when the size changes, so a later layout pass keeps the user's zoom.
        if (width != viewWidth || height != viewHeight) {
            viewWidth = width;
            viewHeight = height;
            fitImageToView();
        }
    }

    /**
     * Scales the drawable to fit inside the view and centres it, e.g. a 200x100 bitmap in a
     * 100x100 view gets scale 0.5 and a 25 px top offset. Does nothing until both are known.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        fitScale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        currentScale = minScale;
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth - drawableWidth * fitScale) / 2, (viewHeight - drawableHeight * fitScale) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Width of the image on screen: the drawable width times the fit scale and currentScale.
     */
    float getImageWidth() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicWidth() * fitScale * currentScale;
    }

    float getImageHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 0 : drawable.getIntrinsicHeight() * fitScale * currentScale;
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point, clamped to minScale..maxScale. With
     * stretchImageToSuper (a live pinch) the range widens by STRETCH on both ends.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        float lower = stretchImageToSuper ? minScale / STRETCH : minScale;
        float upper = stretchImageToSuper ? maxScale * STRETCH : maxScale;
        float origScale = currentScale;
        currentScale *= deltaScale;
        if (currentScale > upper) {
            currentScale = upper;
            deltaScale = upper / origScale;
        } else if (currentScale < lower) {
            currentScale = lower;
            deltaScale = lower / origScale;
        }
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /**
     * Centres an axis where the image is smaller than the view; otherwise moves the image so no
     * gap shows between its edge and the view's edge.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = translationFix(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = translationFix(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Called after a scale step; fixTranslation already centres a smaller image.
     */
    void fixScaleTranslation() {
        fixTranslation();
    }

    private float translationFix(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - contentSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }

    /**
     * An image that fits in the view along this axis is not dragged on it.
     */
    float limitDragTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Maps a view point to drawable coordinates; clipToBitmap clamps it inside the drawable.
     */
    PointF transformCoordTouchToBitmap(float x, float y, boolean clipToBitmap) {
        Drawable drawable = getDrawable();
        float imageWidth = getImageWidth();
        float imageHeight = getImageHeight();
        if (drawable == null || imageWidth <= 0 || imageHeight <= 0) {
            return new PointF(x, y);
        }
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        matrix.getValues(matrixValues);
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) * drawableWidth / imageWidth;
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) * drawableHeight / imageHeight;
        if (clipToBitmap) {
            bitmapX = Math.min(Math.max(bitmapX, 0), drawableWidth);
            bitmapY = Math.min(Math.max(bitmapY, 0), drawableHeight);
        }
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * The inverse of transformCoordTouchToBitmap: where a drawable point now shows in the view.
     */
    PointF bitmapToViewCoords(float bx, float by) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new PointF(bx, by);
        }
        matrix.getValues(matrixValues);
        float viewX = matrixValues[Matrix.MTRANS_X] + getImageWidth() * bx / drawable.getIntrinsicWidth();
        float viewY = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * by / drawable.getIntrinsicHeight();
        return new PointF(viewX, viewY);
    }

    /**
     * Runs the runnable on the next animation frame; before API 16 (minSdk is 14) it is posted
     * about one 60 fps frame later instead.
     */
    void postAnimation(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 1000 / 60);
        }
    }
}
