/*
 * Fetches the promotion JSON from LockApp.startAdsUrl off the main thread and rebuilds
 * AdData.appLinks and AdData.appIcons from its "Applications" array. It then calls
 * Slash.showAppList on the main thread. Both lists are replaced before parsing, so a null response
 * leaves them empty and a parse error leaves them partly filled, never holding entries from an
 * earlier load.
 */
package girl.friend.photo.zipper.lock.screen;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.my.network.AdData;
import ad.my.network.AdsJsonFetcher;

public class AppListLoadTask extends AsyncTask<String, Void, String> {
	final Slash activity;
	JSONArray apps = null;

    public AppListLoadTask (Slash slash) {
		activity = slash;
	}

	@Override
    protected void onPreExecute() {
    }
    
    
    @Override
    protected String  doInBackground(String... params) {
    	try{
    	   AdsJsonFetcher jp = new AdsJsonFetcher();
        	JSONObject json = jp.fetch(LockApp.startAdsUrl);
        	// The two lists are rebuilt together so that index i in one always matches index i in
        	// the other.
        	AdData.appLinks = new ArrayList<String>();
        	AdData.appIcons = new ArrayList<String>();
      
            if(json!=null) 
           	{
                   // Getting Array of Applications
                   apps = json.getJSONArray("Applications");
    
                   // looping through All Applications
                   for(int i = 0; i < apps.length(); i++){
                	   JSONObject c = apps.getJSONObject(i);
        			// An entry whose link equals moreAppsUrlPrefix, ignoring case, is stored as
        			// rateUrlPrefix with adText as its icon. Both lists still get exactly one item
        			// for that entry.
        			if(LockApp.moreAppsUrlPrefix.equalsIgnoreCase(c.getString("ap_link")))
        	           {
        				AdData.appLinks.add(LockApp.rateUrlPrefix);
     	        	    AdData.appIcons.add(LockApp.adText);
        	           }
        	           else
        	           {
           	        	AdData.appLinks.add(c.getString("ap_link"));
        	        	AdData.appIcons.add(c.getString("ap_icon"));
        	           }
                   }
           	}
		} catch (JSONException e) {
			// A JSONException stops the loop. Items already added stay in the lists, and
			// showAppList is still called afterwards.
			e.printStackTrace();
		}
        // The result is not used; onPostExecute ignores it.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        
	     try {
	    	 // Any exception from showAppList is swallowed.
	    	 activity.showAppList();
	     } catch (Exception e) { }
    }
    
}
