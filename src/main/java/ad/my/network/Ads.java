/*
 * Shows the exit-ads screen. onCreate wires the two buttons and then checks for a network. With
 * one, it relaxes the main-thread StrictMode policy, builds the image display options and starts
 * LoadAdsTask. That task's completion calls setupAdGrid, which attaches an AdGridAdapter over
 * AdData.imageUrls. Offline, only a toast appears and the grid stays empty.
 */
package ad.my.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;

import girl.friend.photo.zipper.lock.screen.LockApp;
import girl.friend.photo.zipper.lock.screen.R;

public class Ads extends Activity {

	Button leftButton,rightButton;
	AdGridAdapter adapter;
	GridView adsGrid;
	DisplayImageOptions displayOptions;

	/**
	 * Called by LoadAdsTask only after AdData.imageUrls has been refilled, so the adapter sees the
	 * new list.
	 */
	final void setupAdGrid() {
		try {
			adsGrid = (GridView) findViewById(R.id.gridads);
			adapter = new AdGridAdapter(this, AdData.imageUrls);
			adsGrid.setAdapter(adapter);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.abc_exit);
		try{
			// LoadAdsTask compares each ad link with this value to spot this app's own entry, so
			// it must be set before the task runs.
			LockApp.moreAppsUrlPrefix = LockApp.rateUrlPrefix + getPackageName();
			rightButton = (Button) findViewById(R.id.btnright);	
			leftButton = (Button) findViewById(R.id.btnleft);	
			
			rightButton.setOnClickListener(new AdsMoreClickListener(this));
			leftButton.setOnClickListener(new SlashLaunchListener(this));
		}catch (Exception e) {
			// A missing button ends onCreate here, so no ads are requested.
			return;
		}
		try {
			if (LockApp.isNetworkAvailable(getApplicationContext())) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);	    	   	    		    	   	     
				// Built before the task starts, because every grid cell hands these options to
				// ImageLoader.
				displayOptions = new Builder()
						.showImageOnLoading(R.drawable.ic_stub)
						.showImageForEmptyUri(R.drawable.ic_empty)
						.showImageOnFail(R.drawable.ic_error)
						.cacheInMemory(true)
						.cacheOnDisk(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.build();
				new LoadAdsTask(this).execute(new String[0]);
			} else {
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

}
