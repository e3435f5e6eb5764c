/*
 * Ties a row's progress bar to the image loader's lifecycle. The bar is reset and shown when
 * loading starts, and hidden when loading completes or fails.
 */
package girl.friend.photo.zipper.lock.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {
    final BaseAdapter adapter;
    private final ProgressBar progressBar;

    public ImageLoadListener(BaseAdapter appListAdapter, ProgressBar progressBar) {
         adapter = appListAdapter;
    	 this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // Resetting to 0 means the bar never starts from an earlier load's value, since
        // ImageProgressListener only sets it as bytes arrive.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        progressBar.setVisibility(View.GONE);
    }

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load hides the bar just as a successful one does, so no bar is left showing
		// over an image that will not arrive.
		progressBar.setVisibility(View.GONE);
		
	}



}
