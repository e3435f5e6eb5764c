/*
 * Keeps a full-screen LockView window above other apps and registers receivers for phone-state and
 * screen on/off broadcasts, each built with this service. addOverlay and removeOverlay share the
 * overlayAdded flag, so the view is attached at most once and is removed only while attached. Both
 * methods do nothing until onCreate has set windowManager and overlayView. Binding hands out a
 * LockBinder built on this service.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

public class Lock_1 extends Service {
    private LockView overlayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams overlayParams;
    /**
     * True only between a successful addView and the matching removeView, so repeated add or
     * remove calls are skipped.
     */
    private boolean overlayAdded;
    /**
     * Created with the service object, so the same binder is returned to every bind.
     */
    Binder binder = new LockBinder(this);
    private BroadcastReceiver phoneStateReceiver;
    /**
     * Created in the constructor, unlike phoneStateReceiver, which onCreate creates just before
     * registering it.
     */
    BroadcastReceiver screenReceiver;

    public Lock_1() {
        // A full-screen, translucent system error window, which shows above other apps.
        overlayParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSLUCENT);
        screenReceiver = new ScreenOffReceiver(this);
    }

    public void addOverlay() {
        // The null checks make this a no-op if it is called before onCreate.
        if (windowManager != null && overlayView != null && !overlayAdded) {
            windowManager.addView(overlayView, overlayParams);
            overlayAdded = true;
        }
    }

    @SuppressLint({"NewApi"})
    public void removeOverlay() {
        if (windowManager != null && overlayView != null && overlayAdded) {
            overlayView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            windowManager.removeView(overlayView);
            overlayAdded = false;
        }
    }

    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        overlayView = new LockView(this);
        phoneStateReceiver = new PhoneStateReceiver(this);
        IntentFilter intentFilter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(phoneStateReceiver, intentFilter);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Both receivers are registered in onCreate, so each is unregistered exactly once here. The
     * lock window goes with the service.
     */
    public void onDestroy() {
        // Detaching first keeps the window from staying on screen after the service stops.
        removeOverlay();
        unregisterReceiver(phoneStateReceiver);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    @SuppressLint({"NewApi"})
    public void onTaskRemoved(Intent intent) {
        // Only defers to the superclass, so removing the task leaves the overlay and receivers in
        // place.
        super.onTaskRemoved(intent);
    }
}
