/*
 * Turns a tap on an exit-list cell into a view intent: the cell's Integer tag picks an entry of
 * AdData.links, which is stored as the selected index and link and then opened from the adapter's
 * activity.
 */
package ad.my.network;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Opens the tapped entry of the exit list. The tag is the position set in getView.
 */
class AdItemClickListener implements View.OnClickListener {
	final AdGridAdapter adapter;

	AdItemClickListener(AdGridAdapter adGridAdapter) {
		adapter = adGridAdapter;
	}

	@Override
	public void onClick(View view) {
		try {
			// A tag that is not an Integer, or an index outside links, throws here, and the outer
			// catch ends the click with no effect.
			AdData.selectedIndex = (Integer) view.getTag();
			AdData.selectedLink = (String) AdData.links.get(AdData.selectedIndex);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdData.selectedLink));
			try {
				adapter.adsActivity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(adapter.adsActivity,
						"You don't have Google Play installed OR Internet connection", Toast.LENGTH_LONG)
						.show();
			}
		} catch (Exception e) {
		}
	}
}
