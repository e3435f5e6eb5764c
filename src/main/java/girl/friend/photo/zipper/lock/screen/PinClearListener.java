/*
 * Handles the clear key on the PIN pad. It steps through the screen's locked and unlocked flags
 * and, from the neutral state, wipes any partly entered PIN.
 */
package girl.friend.photo.zipper.lock.screen;

import android.view.View;

class PinClearListener implements View.OnClickListener{ 
	final LockView screen;
	PinClearListener(LockView lockView) {
		screen=lockView;
	}
	 
	@Override
	public void onClick(View v) {
		// During a wrong-PIN lockout, only unlocked is set. The buffer is left for PinResetTask to
		// clear.
		if (screen.locked) {
			screen.unlocked = true;
		}
		else if (screen.unlocked) {
	           // A press while unlocked is set clears the flag and shows mainView.
	           screen.unlocked = false;
	           LockView.mainView.setVisibility(View.VISIBLE);
		}	 
		else {
			screen.unlocked = true;
	         // The indicators return to pin4, the drawable PinDigitListener uses for digits not
	         // yet entered.
	         if (screen.inputBuffer.length() > 0) {
	        	 screen.passDigit0.setBackgroundResource(R.drawable.pin4);
	        	 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
	        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
	        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
	        	 screen.inputBuffer = "";
			}
	
		}
	 }
}
