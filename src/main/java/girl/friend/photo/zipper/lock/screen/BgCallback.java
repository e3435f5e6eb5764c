/*
 * Receives matrix-change notifications for Act_Bg and ignores them, because onMatrixChanged has an
 * empty body.
 */
package girl.friend.photo.zipper.lock.screen;

class BgCallback implements MatrixChangeListener{
	 final Act_Bg activity;
	 BgCallback(Act_Bg act_Bg) {
	    activity = act_Bg;
		}

	@Override
	public void onMatrixChanged() {
		
	}
}
