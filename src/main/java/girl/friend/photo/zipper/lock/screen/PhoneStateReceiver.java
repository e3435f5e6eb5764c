/*
 * Listens for phone-state broadcasts and toggles the lock overlay on the Lock_1 it was built with.
 * A ringing call calls removeOverlay; a return to idle calls addOverlay when the saved lock flag
 * reads active.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;

class PhoneStateReceiver extends BroadcastReceiver {

	final Lock_1 lock;

	PhoneStateReceiver(Lock_1 myService) {
		lock = myService;
	}

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {

		// The intent must carry EXTRA_STATE for the equals calls below. States other than ringing
		// and idle, such as off-hook, do nothing.
		String stateString = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		String lockscreen;

		if (stateString.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
			lock.removeOverlay();

		} else if (stateString.equals(TelephonyManager.EXTRA_STATE_IDLE)) {

			SharedPreferences save = context.getSharedPreferences("zipper_lock_prefs",
					Context.MODE_PRIVATE);
			lockscreen = save.getString("activepasss1", "deactivepass1");
			// The default for a missing key depends on the OS version. From Android M up an unset
			// key reads as inactive; below M it reads as active, so the overlay is re-added by
			// default.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				lockscreen = save.getString("activepasss1", "deactivepass1");
			} else {
				lockscreen = save.getString("activepasss1", "activepasss1");
			}
			if (lockscreen.equalsIgnoreCase("activepasss1")) {
				lock.addOverlay();
			}

		}

	}
}
