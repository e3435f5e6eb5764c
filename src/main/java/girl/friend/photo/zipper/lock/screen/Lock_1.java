package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.view.WindowManager;

/**
 * Service that keeps a full-screen LockView window above other apps and listens for phone state
 * and screen on/off broadcasts.
 */
public class Lock_1 extends Service {
    private LockView overlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams overlayParams;
    /**
     * Keeps addOverlay and removeOverlay paired, so the view is never added twice or removed when
     * it is not attached.
     */
    private boolean overlayAdded;
    Binder binder = new LockBinder(this);
    private BroadcastReceiver phoneStateReceiver;
    BroadcastReceiver screenReceiver;

    public Lock_1() {
        // Width and height -1 fill the screen. The other arguments are the window type, flags and
        // pixel format given as raw values.
        overlayParams = new WindowManager.LayoutParams(-1, -1, 2010, 1024, -3);
        screenReceiver = new ScreenOffReceiver(this);
    }

    public void addOverlay() {
        if (windowManager != null && overlayView != null && !overlayAdded) {
            windowManager.addView(overlayView, overlayParams);
            overlayAdded = true;
        }
    }

    @SuppressLint({"NewApi"})
    public void removeOverlay() {
        if (windowManager != null && overlayView != null && overlayAdded) {
            overlayView.setSystemUiVisibility(1792);
            windowManager.removeView(overlayView);
            overlayAdded = false;
        }
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService("window");
        overlayView = new LockView(this);
        phoneStateReceiver = new PhoneStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PHONE_STATE");
        registerReceiver(phoneStateReceiver, intentFilter);
        IntentFilter filter = new IntentFilter("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Both receivers are registered in onCreate, so each is unregistered exactly once here. The
     * lock window goes with the service.
     */
    public void onDestroy() {
        removeOverlay();
        unregisterReceiver(phoneStateReceiver);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 asks the system to recreate the service after killing it.
        return 1;
    }

    @SuppressLint({"NewApi"})
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
}
