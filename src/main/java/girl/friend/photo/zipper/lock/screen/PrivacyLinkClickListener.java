package girl.friend.photo.zipper.lock.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PrivacyLinkClickListener implements View.OnClickListener {
    final Slash activity;
    PrivacyLinkClickListener(Slash slash) {
    	activity = slash;
    }
 
    @Override
    public void onClick(View view) {
		  // Opens LockApp.moreAppsSearchUrl. If no installed app handles it, a toast is shown in
		  // place of the ActivityNotFoundException.
		  Uri uri = Uri.parse(LockApp.moreAppsSearchUrl);
		  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		  try {
			  activity.startActivity(intent);
		  } catch (ActivityNotFoundException e) {
	          Toast.makeText(activity,
	                  "You don't have Google Play installed", Toast.LENGTH_LONG)
	                  .show();
		  }
    }

    
}
