/*
 * Opens the Act_Seetting screen and then notifies Slash through onSettingsOpened. Any exception
 * from either step is swallowed.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final Slash activity;
    SettingsClickListener(Slash slash) {
    	activity = slash;
    }
 
    @Override
    public void onClick(View view) {
		try{
   	// Used together, CLEAR_TOP and SINGLE_TOP bring an existing Act_Seetting on the task stack to
   	// the front instead of starting a second copy.
   	Intent in = new Intent(activity,Act_Seetting.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
   	activity.startActivity(in);
   	activity.onSettingsOpened();
    } catch (Exception e) {}
    }

    
}
