/*
 * Handles a tap on one app-list row. It reads the row position from the view tag and records that
 * position and the matching link in AdData, then opens the link with an ACTION_VIEW intent through
 * the adapter's activity. If no app handles the intent, a toast is shown. Any other exception,
 * such as a missing tag or a position past the end of appLinks, is swallowed and the tap does
 * nothing.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ad.my.network.AdData;

class AppItemClickListener implements View.OnClickListener{
	final AppListAdapter adapter;

	AppItemClickListener(AppListAdapter appListAdapter) {
	 adapter = appListAdapter; 
	}

	@Override
		public void onClick(View view) {
		try {
			// The tag is the Integer position set in getView.
			AdData.selectedIndex = (Integer) view.getTag();
			
			   // AppListLoadTask fills appLinks and appIcons in the same order, so the row
			   // position indexes both lists.
			   AdData.selectedLink = (String) AdData.appLinks.get(AdData.selectedIndex);
		       Uri uri = Uri.parse(AdData.selectedLink);
		      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		      try {
		    	  adapter.activity.startActivity(intent);
		      } catch (ActivityNotFoundException e) {
		          Toast.makeText(adapter.activity,
		                  "You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG)
		                  .show();
		      }
		    
		} catch (Exception e) { }
	}

}
