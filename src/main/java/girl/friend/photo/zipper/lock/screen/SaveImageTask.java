/*
 * Runs as an AsyncTask whose hooks call named helpers: onPreExecute shows a non-cancelable
 * progress dialog, doInBackground calls saveInBackground, and onPostExecute calls onSaveFinished.
 * The dialog is stored on the activity so the finishing step can close it.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

/**
 * Encodes LockApp.photoBitmap as Base64 off the main thread and stores it in zipper_lock_prefs. It then
 * refreshes the photo view and shows an interstitial.
 */
public class SaveImageTask extends AsyncTask<Void, Void, Void> {
    final Act_MyPhoto activity;

    public SaveImageTask(Act_MyPhoto activity) {
        this.activity = activity;
    }

    @SuppressLint({"ClickableViewAccessibility", "CutPasteId"})
    protected Void saveInBackground(Void... params) {
        // This runs on the worker thread, so the synchronous commit() does not block the UI.
        String photoBase64 = Act_MyPhoto.bitmapToBase64(LockApp.photoBitmap);
        SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE).edit();
        editor.putString("savinggggg", photoBase64);
        editor.commit();
        return null;
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    protected void onSaveFinished(Void voids) {
        super.onPostExecute(voids);
        // Any exception from the view update, dialog dismissal or ad display is swallowed, and the
        // later steps are skipped after the first failure.
        try {
            activity.photoView.setImageBitmap(LockApp.photoBitmap);
            if (activity.progressDialog != null || activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.showInterstitial();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * Runs on the main thread before the background work starts, so the dialog is visible while
     * the encoding happens.
     */
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("\tPlease Wait...");
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
    }

    protected Void doInBackground(Void... voids) {
        return saveInBackground(voids);
    }

    protected void onPostExecute(Void voids) {
        onSaveFinished(voids);
    }
}
