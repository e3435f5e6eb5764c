/*
 * Robolectric tests of TouchImageView zoom, drag and double tap. showView lays the view out at
 * 100x100 and idles the looper so onMeasure fits the bitmap. Each test then drives the view
 * through scaleImage or synthetic MotionEvents and reads the image matrix back through value.
 */
package girl.friend.photo.zipper.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The crop dialog's TouchImageView: a 200x100 bitmap in a 100x100 view (fitted: scale 0.5, 100x50). */
@RunWith(RobolectricTestRunner.class)
public class CropViewTest {
	TouchImageView view;

	@Before
	public void showView() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		view = new TouchImageView(a);
		view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
		FrameLayout frame = new FrameLayout(a);
		frame.addView(view, new FrameLayout.LayoutParams(100, 100));
		a.setContentView(frame);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns entry i of a copy of the matrix values; index it with Matrix constants such as
	 * MSCALE_X.
	 */
	float value(int i) {
		float[] v = new float[9];
		view.matrix.getValues(v);
		return v[i];
	}

	void touch(int action, float x, float y, long time) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, y, 0));
	}

	@Test
	public void zoomIsClampedToMinAndMax() {
		assertEquals(0.5f, value(Matrix.MSCALE_X), 1e-4);
		// A 10x zoom would give 10, but it is clamped to maxScale 3, so the matrix scale becomes
		// 0.5 * 3 = 1.5.
		view.scaleImage(10, 50, 50, false);
		assertEquals(3f, view.currentScale, 0);
		assertEquals(1.5f, value(Matrix.MSCALE_X), 1e-4);
		// A 0.01 zoom clamps to minScale 1, and the 100x50 image is recentred: x 0, y (100 - 50) /
		// 2 = 25.
		view.scaleImage(0.01, 50, 50, false);
		assertEquals(1f, view.currentScale, 0);
		assertEquals(0f, value(Matrix.MTRANS_X), 1e-3);
		assertEquals(25f, value(Matrix.MTRANS_Y), 1e-3);
	}

	@Test
	public void dragStaysWithinTheImageBounds() {
		touch(MotionEvent.ACTION_DOWN, 50, 50, 0);
		// At scale 1 the image fits on both axes, so the drag moves nothing and y stays 25.
		touch(MotionEvent.ACTION_MOVE, 90, 90, 10);
		assertEquals(25f, value(Matrix.MTRANS_Y), 1e-3);
		touch(MotionEvent.ACTION_UP, 90, 90, 20);
		view.scaleImage(3, 50, 50, false); // now 300x150 in 100x100
		touch(MotionEvent.ACTION_DOWN, 50, 50, 1000);
		touch(MotionEvent.ACTION_MOVE, 20, 40, 1010);
		// Zooming 3x about (50,50) puts the 300x150 image at (-100,-25). The drag by (-30,-10)
		// then gives (-130,-35).
		assertEquals(-130f, value(Matrix.MTRANS_X), 1e-3);
		assertEquals(-35f, value(Matrix.MTRANS_Y), 1e-3);
		touch(MotionEvent.ACTION_MOVE, 500, 500, 1020);
		// A drag far past the edge is cut back so the image's left and top edges meet the view,
		// giving 0.
		assertEquals(0f, value(Matrix.MTRANS_X), 1e-3);
		assertEquals(0f, value(Matrix.MTRANS_Y), 1e-3);
		touch(MotionEvent.ACTION_MOVE, -500, -500, 1030);
		// The opposite limit is the view size minus the image size: 100 - 300 = -200 and 100 - 150
		// = -50.
		assertEquals(-200f, value(Matrix.MTRANS_X), 1e-3);
		assertEquals(-50f, value(Matrix.MTRANS_Y), 1e-3);
	}

	void doubleTapAndWait(long t) throws InterruptedException {
		touch(MotionEvent.ACTION_DOWN, 50, 50, t);
		touch(MotionEvent.ACTION_UP, 50, 50, t + 50);
		touch(MotionEvent.ACTION_DOWN, 50, 50, t + 150);
		touch(MotionEvent.ACTION_UP, 50, 50, t + 200);
		// The double-tap zoom animates over frames, so this waits up to 100 rounds for state to
		// return to NONE.
		for (int i = 0; i < 100 && view.state != TouchMode.NONE; i++) {
			Thread.sleep(60);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	@Test
	public void doubleTapTogglesBetweenMinAndMaxZoom() throws Exception {
		long t = SystemClock.uptimeMillis();
		doubleTapAndWait(t);
		assertEquals(3f, view.currentScale, 0);
		assertEquals(1.5f, value(Matrix.MSCALE_X), 1e-4);
		doubleTapAndWait(t + 5000);
		assertEquals(1f, view.currentScale, 0);
		assertEquals(25f, value(Matrix.MTRANS_Y), 1e-3);
	}
}
