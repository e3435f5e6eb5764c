/*
 * Binder that hands back the Lock_1 instance it was built with to any client that binds.
 */
package girl.friend.photo.zipper.lock.screen;

import android.os.Binder;

public class LockBinder extends Binder {

	public LockBinder(Lock_1 mainService) {
		service = mainService;
	}

	final Lock_1 service;

	public Lock_1 getService() {
		return service;
	}
}
