/*
 * On screen-off broadcasts, reads the same saved lock flag as PhoneStateReceiver. When the flag is
 * active it calls Uni_Loader.onLock and makes the static LockView.mainView visible. Other actions
 * are ignored.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

class ScreenOffReceiver extends BroadcastReceiver {

	ScreenOffReceiver(Lock_1 myService) {
		lock = myService;
	}

	final Lock_1 lock;

	@Override
	public void onReceive(Context context, Intent intent) {

		String lockscreen;

		// If the screen was just turned on or it just booted up, don't do
		// anything
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {

			SharedPreferences save = context.getSharedPreferences("zipper_lock_prefs",
					Context.MODE_PRIVATE);
			lockscreen = save.getString("activepasss1", "deactivepass1");
			// From Android M up a missing key counts as inactive; below M it counts as active.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				lockscreen = save.getString("activepasss1", "deactivepass1");

			} else {
				lockscreen = save.getString("activepasss1", "activepasss1");
			}

			if (lockscreen.equalsIgnoreCase("activepasss1")) {
				Uni_Loader.onLock();
				// mainView stays null until some LockView has run initViews, so the check avoids a
				// NullPointerException before that.
				if (LockView.mainView != null) {
					LockView.mainView.setVisibility(View.VISIBLE);
				}
			}

		}
	}
}
