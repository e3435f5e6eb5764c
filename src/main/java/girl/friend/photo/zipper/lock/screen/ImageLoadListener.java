package girl.friend.photo.zipper.lock.screen;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

class ImageLoadListener extends com.a.a.b.f.c {
    final AppListAdapter adapter;
    private final ProgressBar progressBar;

    ImageLoadListener(AppListAdapter appListAdapter, ProgressBar progressBar) {
         adapter = appListAdapter;
    	 this.progressBar = progressBar;
    }

    /**
     * Resets the bar to 0 and shows it when a load starts. Success and failure both hide it again.
     */
    @Override
    public void a(String imageUri, View view) {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {

        progressBar.setVisibility(View.GONE);
    }

	@Override
	public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
		progressBar.setVisibility(View.GONE);
		
	}



}
