/*
 * Holds process-wide settings and state in static fields shared by the lock screen classes. It
 * also has helpers that turn a bitmap into a Base64 PNG string and back, and a check for a usable
 * network connection.
 */
package girl.friend.photo.zipper.lock.screen;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class LockApp extends Application {

	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static float density;

	public static int selectedTheme = 1;
	public static Bitmap background = null;
	public static boolean firstRun = false;
	public static String firstPinEntry = "";
	public static Bitmap photoBitmap = null;

	public static Boolean passcodeOn = false;
	public static Boolean confirmingPin = false;
	public static Boolean musicOn = false;
	public static Boolean vibrationOn = false;
	public static String adText = "";

	public static String exitAdsUrl = "http://ads.example/network/api/getNetWork.php?Account_Id=11&Account_Type=exit";
	public static String startAdsUrl = "http://ads.example/network/api/getNetWork.php?Account_Id=11&Account_Type=ticktostart";

	public static String rateUrlPrefix = "market://details?id=";
	public static String moreAppsSearchUrl = "market://search?q=pub:Example+Publisher";
	public static String moreAppsUrlPrefix = "market://details?id=";

	/**
	 * Inverse of encodeBitmap: a malformed Base64 string makes Base64.decode throw
	 * IllegalArgumentException, and bytes that are not an image make BitmapFactory return null.
	 */
	public static Bitmap decodeBitmap(String input) {
		byte[] i = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(i, 0, i.length);
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect. DEFAULT flags insert line breaks,
	 * which decodeBitmap accepts when reading the string back.
	 */
	public static String encodeBitmap(Bitmap bm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Returns false when there is no active network (getActiveNetworkInfo gives null). Returns
	 * true while a network is connecting as well as when it is connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		boolean isAvailable = false;
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			isAvailable = true;
		}
		return isAvailable;
	}
}
