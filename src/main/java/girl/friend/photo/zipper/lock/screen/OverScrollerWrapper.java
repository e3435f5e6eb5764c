/*
 * Gives FlingRunnable one scroller interface over two platform classes: Scroller on releases
 * before Gingerbread and OverScroller from Gingerbread on. The choice is made once in the
 * constructor and stored in usingLegacyScroller. Only the matching field is created, so every
 * method branches on that flag and the other field stays null. fling, forceFinished, isFinished,
 * advanceScroll and the position getters all pass straight through to the chosen scroller.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * TargetApi only silences lint for the OverScroller calls, which run only when SDK_INT is at least
 * Gingerbread.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class OverScrollerWrapper {

    /**
     * True below Gingerbread. It decides which of the two scroller fields is non-null.
     */
    boolean usingLegacyScroller;
    Scroller scroller;
    OverScroller overScroller;
	final TouchImageView view;

    public OverScrollerWrapper(TouchImageView touchImageView, Context context) {
    	view = touchImageView;
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            usingLegacyScroller = true;
            scroller = new Scroller(context);
        } else {
            usingLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        if (usingLegacyScroller) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    /**
     * Passing true stops the scroll where it is, so isFinished returns true afterwards.
     */
    public void forceFinished(boolean finished) {
        if (usingLegacyScroller) {
            scroller.forceFinished(finished);
        } else {
            overScroller.forceFinished(finished);
        }
    }

    public boolean isFinished() {
        if (usingLegacyScroller) {
            return scroller.isFinished();
        } else {
            return overScroller.isFinished();
        }
    }

    public boolean advanceScroll() {
        if (usingLegacyScroller) {
            // computeScrollOffset updates the current position from the elapsed time and returns
            // false once the scroll has ended, which ends FlingRunnable's loop.
            return scroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    public int getCurrX() {
        if (usingLegacyScroller) {
            return scroller.getCurrX();
        } else {
            return overScroller.getCurrX();
        }
    }

    public int getCurrY() {
        if (usingLegacyScroller) {
            return scroller.getCurrY();
        } else {
            return overScroller.getCurrY();
        }
    }
}
