package girl.friend.photo.zipper.lock.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final Slash activity;
    RateAppClickListener(Slash slash) {
    	activity = slash;
    }
 
    @Override
    public void onClick(View view) {
      Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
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
