package ad.my.network;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.a.a.b.d_2;
import com.a.a.b.f_2;

import girl.friend.photo.zipper.lock.screen.LockApp;
import girl.friend.photo.zipper.lock.screen.R;

public class Ads extends Activity {

	Button leftButton,rightButton;
	AdGridAdapter adapter;
	GridView adsGrid;
	d_2 displayOptions;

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
			LockApp.moreAppsUrlPrefix = LockApp.moreAppsUrlPrefix + getPackageName();
			rightButton = (Button) findViewById(R.id.btnright);	
			leftButton = (Button) findViewById(R.id.btnleft);	
			
			rightButton.setOnClickListener(new AdsMoreClickListener(this));
			leftButton.setOnClickListener(new SlashLaunchListener(this));
		}catch (Exception e) {
			return;
		}
		try {
			if (LockApp.isNetworkAvailable(getApplicationContext())) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);	    	   	    		    	   	     
				displayOptions = new f_2()
						.a(R.drawable.ic_stub)
						.b(R.drawable.ic_empty)
						.c(R.drawable.ic_error)
						.a(true)
						.b(true)
						.c(true)
						.a(Bitmap.Config.RGB_565)
						.a();
				new LoadAdsTask(this).execute(new String[0]);
			} else {
				Toast.makeText(getApplicationContext(), "Please Cheack Your Internet Connection !!!", 0).show();
			}
		} catch (Exception e) {
		}
	}

}
