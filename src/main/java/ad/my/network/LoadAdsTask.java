/*
 * Downloads the ad list off the main thread and returns control to Ads. doInBackground runs
 * fetchAdList, which rebuilds the index-aligned AdData.links and AdData.imageUrls lists from the
 * JSON "Applications" array, and onPostExecute calls Ads.setupAdGrid.
 */
package ad.my.network;

import android.os.AsyncTask;

import girl.friend.photo.zipper.lock.screen.LockApp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAdsTask extends AsyncTask {
	final Ads ads;

	JSONArray applications = null;

	public LoadAdsTask(Ads ads) {
		super();
		this.ads = ads;
	}

	@Override
	protected void onPreExecute() {

	}

	protected String fetchAdList(String... params) {
		try {
			JSONObject body = (new AdsJsonFetcher()).fetch(LockApp.exitAdsUrl);
			// Both lists are replaced even when the fetch returns null, which leaves them empty
			// and the grid blank.
			AdData.links = new ArrayList<String>();
			AdData.imageUrls = new ArrayList<String>();
			if (body != null) {
				applications = body.getJSONArray("Applications");
				for (int i = 0; i < applications.length(); i++) {
					JSONObject a = applications.getJSONObject(i);
					// An entry whose link matches this app's own URL, ignoring case, is swapped
					// for rateUrlPrefix and LockApp.adText, so both lists still grow by one.
					if(LockApp.moreAppsUrlPrefix.equalsIgnoreCase((a.getString("ap_link")))){
						AdData.links.add(LockApp.rateUrlPrefix);
						AdData.imageUrls.add(LockApp.adText);
					}else{					
						AdData.links.add(a.getString("ap_link"));
						AdData.imageUrls.add(a.getString("ap_icon"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showAds(String result) {
		try {
			ads.setupAdGrid();
		} catch (Exception e) {
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchAdList((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showAds((String) result);
	}

}
