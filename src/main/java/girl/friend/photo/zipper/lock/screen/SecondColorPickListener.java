/*
 * Writes the chosen color through AppPrefs.setDateColor and confirms with a long toast. If the
 * activity's adPending flag is set, it then clears the flag and shows one interstitial.
 */
package girl.friend.photo.zipper.lock.screen;

import android.widget.Toast;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Saves the picked date color. Cancelling changes nothing.
 */
class SecondColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final Act_Setting_2 activity;

    SecondColorPickListener(Act_Setting_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        // Ignore
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        AppPrefs.setDateColor(activity.getApplicationContext(), color);
        Toast.makeText(activity.getApplicationContext(), "Color change successfully", Toast.LENGTH_LONG).show();
        // Because the flag is cleared before showing, a second OK without a new request shows no
        // ad.
        if (activity.adPending) {
            activity.adPending = false;
            activity.showInterstitial();
        }
    }
}
