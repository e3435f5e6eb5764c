/*
 * Feeds the exit-ads grid. The cell count comes from the list given to the constructor. Each cell
 * is a freshly inflated item whose square image is loaded through the shared ImageLoader, using
 * the activity's display options, with the cell's spinner handed to the load and progress
 * listeners. Ads passes AdData.imageUrls in, which is the same list getView reads by position.
 */
package ad.my.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import girl.friend.photo.zipper.lock.screen.ImageLoadListener;
import girl.friend.photo.zipper.lock.screen.ImageProgressListener;
import girl.friend.photo.zipper.lock.screen.LockApp;
import girl.friend.photo.zipper.lock.screen.R;

import java.util.ArrayList;

public class AdGridAdapter extends BaseAdapter {

	private ArrayList imageUrls; // Url Of Image

	/**
	 * Supplies the inflater service and the displayOptions that Ads builds before the load task
	 * starts.
	 */
	final Ads adsActivity;

	public AdGridAdapter(Ads ads, ArrayList imageUrls) {
		super();
		this.adsActivity = ads;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "InflateParams", "ViewHolder" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new view is inflated on every call and convertView is not reused; if inflation throws,
		// convertView is returned as it came, possibly null.
		View v = null;
		try {
			LayoutInflater li = (LayoutInflater) adsActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = li.inflate(R.layout.abc_item, null);
		} catch (Exception e1) {
			return convertView;
		}
		try {
			ImageView imageView = (ImageView) v.findViewById(R.id.imageviewe);
			// Both sides use screen width over 3.1, so about three cells fit a row; a 1080 px
			// width gives 348 px.
			imageView.getLayoutParams().width = (int) (LockApp.screenWidth / 3.1);
			imageView.getLayoutParams().height = (int) (LockApp.screenWidth/ 3.1);
			
			ProgressBar spinner = (ProgressBar) v.findViewById(R.id.progressbar1);
			ImageLoader.getInstance().displayImage((String) AdData.imageUrls.get(position), imageView, adsActivity.displayOptions, new ImageLoadListener(this, spinner),new ImageProgressListener(this, spinner));

			v.setTag(position);
			v.setOnClickListener(new AdItemClickListener(this));

		} catch (Exception e) {
		}
		return v;
	}

}
