/*
 * Click handler that calls finish() on its Act_MyPhoto, ending that activity.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.View;

class PhotoFinishClickListener implements View.OnClickListener {
    final Act_MyPhoto activity;

    PhotoFinishClickListener(Act_MyPhoto activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
