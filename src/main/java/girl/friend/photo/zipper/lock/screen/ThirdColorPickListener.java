/*
 * Saves an OK'd picker color as the name color through AppPrefs and confirms with a long toast;
 * cancelling is ignored.
 */
package girl.friend.photo.zipper.lock.screen;

import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

class ThirdColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Act_Setting_2 activity;

    ThirdColorPickListener(Act_Setting_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // Ignore
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        AppPrefs.setNameColor(activity.getApplicationContext(), color);
        Toast.makeText(activity.getApplicationContext(), "Color change successfully", Toast.LENGTH_LONG).show();
        // Gated on adReady, which is cleared before showInterstitial, so each time the flag is set
        // yields at most one ad.
        if (activity.adReady) {
            activity.adReady = false;
            activity.showInterstitial();
        }
    }
}
