/*
 * Turns touches on the zipper image into zipper frames and unlocks once the drag reaches the
 * bottom. Each event first refreshes the handle bounds, wallpaper and clock texts. A press in the
 * top sixth within the middle fifth sets pressing; later events map Y to one of ten bands. On
 * release, a frameIndex of 10 or more unlocks, and anything less resets the zipper.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class UnzipTouchListener implements View.OnTouchListener {

	final LockView view;

	UnzipTouchListener(LockView lockView) {
		view = lockView;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		view.viewHeight = view.unzipImage.getHeight();
		view.viewWidth = view.unzipImage.getWidth();
		// Bounds span the middle fifth of the width, e.g. width 500 gives 200 to 300.
		view.leftBound = (view.viewWidth / 5) * 2;
		view.rightBound = (view.viewWidth / 5) * 3;
		
		view.applyWallpaper();

		view.timeText.setText(view.getTime());
		view.dateText.setText(view.getDate());
		view.nameText.setText(AppPrefs.getUserName(view.context));
		view.timeText.setTextColor(AppPrefs.getWatchColor(view.context));
		view.dateText.setTextColor(AppPrefs.getDateColor(view.context));
		view.nameText.setTextColor(AppPrefs.getNameColor(view.context));

		final int action = event.getAction();

		switch (action) {
		// any other action (e.g. a move) resets the frame and then falls through to the drag handling
		default: {
		
			view.frameIndex = 0;
			view.showFrame(0);
		}
		
		//when finger comes to screen
		case MotionEvent.ACTION_DOWN: {
			
			// The handle zone is the top sixth of the image, e.g. height 600 means y below 100.
			if(event.getY()<(view.viewHeight / 6) && event.getX() > view.leftBound
					&& event.getX() < view.rightBound){
				
				view.pressing = true;
			}
		
		else if(view.pressing){
				
			// The height is split into ten integer bands. Example: height 600 gives bands of 60,
			// so y 590 maps to frame 9 and frameIndex 10.
			int value = (int) ((event.getY()) / (view.viewHeight / 10));
			view.showFrame(value);
		}
		
		else{
			view.showFrame(0);
			view.frameIndex = 0;
		}
		
			break;
		}
		
		//when finger is removed from the screen
		case MotionEvent.ACTION_UP: {
			// A frameIndex of 10 or more means the last frame was reached. showFrame sets 10 for
			// frame 9 and 11 for anything past it.
			if (view.frameIndex >= 10) {
				view.frameIndex = 0;
				view.pressing = true;
				view.unlock();
			}
			
			else {
				
				view.pressing = false;
				view.frameIndex = 0;
				view.showFrame(0);
				view.showFrame(0);				
			}
			break;
		}
		}
		return true;
	}
}
