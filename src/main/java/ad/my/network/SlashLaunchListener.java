/*
 * Click handler for the Ads screen's left button: it starts Slash with clear-task and clear-top
 * flags, then finishes the Ads activity.
 */
package ad.my.network;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import girl.friend.photo.zipper.lock.screen.Slash;

class SlashLaunchListener implements View.OnClickListener {

	final Ads adsActivity;
	
	SlashLaunchListener(Ads actAds) {
		adsActivity = actAds;
	}
	
	@SuppressLint("InlinedApi")
	@Override
	public void onClick(View view) {
		Intent i = new Intent(adsActivity.getApplicationContext(), Slash.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adsActivity.startActivity(i);
		adsActivity.finish();
	}//end of onClick method..
	
}//end of SlashLaunchListener class..
