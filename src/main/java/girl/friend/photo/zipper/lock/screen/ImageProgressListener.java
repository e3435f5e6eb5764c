package girl.friend.photo.zipper.lock.screen;

import android.view.View;
import android.widget.ProgressBar;

class ImageProgressListener implements com.a.a.b.f.b{
    final AppListAdapter adapter;
	private final ProgressBar progressBar;

    ImageProgressListener(AppListAdapter appListAdapter, ProgressBar progressBar) {
        adapter = appListAdapter;
    	this.progressBar = progressBar;
    }


    @Override
    public void a(String imageUri, View view, int current, int total) {
        // Converts to a percentage, e.g. 512 of 2048 bytes gives 25.
        progressBar.setProgress(Math.round(100.0f * current / total));
    }

}
