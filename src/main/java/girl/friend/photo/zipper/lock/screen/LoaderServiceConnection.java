/*
 * When the bound service connects, the received binder is cast to LockBinder and kept in the
 * static Uni_Loader.lockBinder; a disconnect leaves that field untouched.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LoaderServiceConnection implements ServiceConnection {
    final Uni_Loader loader;

    LoaderServiceConnection(Uni_Loader uni_Loader) {
        this.loader = uni_Loader;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Uni_Loader.lockBinder = (LockBinder) binder;
    }
}
