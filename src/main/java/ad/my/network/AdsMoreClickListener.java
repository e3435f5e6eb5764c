/*
 * Click handler that launches a view intent from the Ads activity it was built with, so that
 * activity both starts the target and hosts the toast.
 */
package ad.my.network;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import girl.friend.photo.zipper.lock.screen.LockApp;

/**
 * Opens LockApp.moreAppsSearchUrl, or shows a toast when nothing handles it.
 */
class AdsMoreClickListener implements View.OnClickListener {
	final Ads adsActivity;

	AdsMoreClickListener(Ads ads) {
		adsActivity = ads;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LockApp.moreAppsSearchUrl));
		try {
			adsActivity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Only ActivityNotFoundException, meaning nothing handles the URL, is caught; any
			// other failure propagates to the caller.
			Toast.makeText(adsActivity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
		}
	}
}
