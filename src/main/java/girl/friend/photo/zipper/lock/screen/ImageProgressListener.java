/*
 * Converts the image loader's byte progress into a percentage from 0 to 100 on the row's progress
 * bar.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageProgressListener implements ImageLoadingProgressListener {
    final BaseAdapter adapter;
	private final ProgressBar progressBar;

    public ImageProgressListener(BaseAdapter appListAdapter, ProgressBar progressBar) {
        adapter = appListAdapter;
    	this.progressBar = progressBar;
    }


    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Float division avoids truncating to 0. For example, 512 of 2048 gives round(25.0) = 25.
        // A 0 of 0 report gives NaN, which Math.round turns into 0.
        progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
