/*
 * Handler callback that shows zipper frame msg.arg1 of the current theme on the lock view and
 * records it in frameIndex.
 */
package girl.friend.photo.zipper.lock.screen;

import android.os.Handler;
import android.os.Message;

class FrameUpdateCallback implements Handler.Callback {
	
	FrameUpdateCallback(LockView lockView)
	{
		view = lockView;
		}
	final LockView view;
	
	@Override
	public boolean handleMessage(Message msg) {
		view.unzipImage.setBackgroundResource(view.zipperFrames[view.themeIndex][msg.arg1]);
		view.frameIndex = msg.arg1;
		return false;
	}
}
