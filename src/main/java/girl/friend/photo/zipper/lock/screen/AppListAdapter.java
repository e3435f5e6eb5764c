/*
 * Backs a list of promoted apps. The row count comes from the list passed in, but each row's icon
 * URL is read from AdData.appIcons by position. Each getView call inflates a new row and makes its
 * image a square about a third of the screen width. It then starts an asynchronous image load
 * whose two listeners drive the row's progress bar, and tags the row with its position so
 * AppItemClickListener can find the matching link.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import ad.my.network.AdData;

public class AppListAdapter extends BaseAdapter{
    final Slash activity;
	private ArrayList data;

	public AppListAdapter(Slash slash,ArrayList d) {
		activity = slash;
       data = d;
    }
   
    @Override
	public int getCount() {
        // The list passed in must be no longer than AdData.appIcons; otherwise the icon lookup
        // throws and that row is returned with no image, tag or click handler.
        return data.size();
    }
    
    

    @Override
	public Object getItem(int position) {
        return null;
    }

    @Override
	public long getItemId(int position) {
        return 0;
    }
    
    
    @SuppressLint({ "ViewHolder", "InflateParams" })
    @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        try {
             // A new row is inflated on every call and convertView is never reused.
             vi = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.abc_item, null);
        } catch (Exception e) {
             // If inflation fails, the recycled view is returned as it came in, which may be null.
             return convertView;
        }
        try {
    	   final ImageView resim = (ImageView) vi.findViewById(R.id.imageviewe);
    	   // For example, a screen width of 1080 px gives (int)(1080 / 3.1) = 348 px for both the
    	   // width and the height.
    	   resim.getLayoutParams().width = (int) (LockApp.screenWidth / 3.1);
    	   resim.getLayoutParams().height = (int) (LockApp.screenWidth / 3.1);
           final ProgressBar progressBar = (ProgressBar) vi.findViewById(R.id.progressbar1);
        	   ImageLoader.getInstance().displayImage((String) AdData.appIcons.get(position), resim, activity.imageOptions,new ImageLoadListener(this, progressBar),new ImageProgressListener(this, progressBar));
    	   // The Integer tag is what AppItemClickListener casts back to find the link.
    	   vi.setTag(position);
           vi.setOnClickListener(new AppItemClickListener(this));
        } catch (Exception e) {}
        	  
        return vi;
    }
    
}
