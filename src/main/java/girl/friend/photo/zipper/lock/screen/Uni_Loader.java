package girl.friend.photo.zipper.lock.screen;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets the screen metrics, starts the image loader and binds Lock_1 for the
 * app's whole life, so the lock window can be put up and taken down through the bound service.
 */
public class Uni_Loader extends LockApp {

	static LockBinder lockBinder;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		bindService(new Intent(this, Lock_1.class), new LoaderServiceConnection(this), Context.BIND_AUTO_CREATE);
	}

	/**
	 * Puts the lock window up. Does nothing until the service is bound.
	 */
	public static void onLock() {
		if (lockBinder != null) {
			lockBinder.getService().addOverlay();
		}
	}

	public static void onUnlock() {
		if (lockBinder != null) {
			lockBinder.getService().removeOverlay();
		}
	}
}
