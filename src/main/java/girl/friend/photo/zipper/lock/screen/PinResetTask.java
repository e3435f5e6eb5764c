/*
 * Ends a wrong-PIN lockout after a short pause. doInBackground sleeps twice for 100 ms off the
 * main thread. Then onPostExecute, on the main thread, empties the buffer, resets the four
 * indicators and clears locked, so PinDigitListener accepts digits again.
 */
package girl.friend.photo.zipper.lock.screen;

import android.os.AsyncTask;

class PinResetTask extends AsyncTask<String, Void, String> {
	final LockView screen;
	PinResetTask(LockView lockView) {screen=lockView;}

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(String... params) {
        simulateDelay(params);
        return "Executed";
    }

    @Override
    protected void onPostExecute(String result) {
        resetPin(result);
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        handleProgress(values);
    }

    /**
     * The pause is about 200 ms in all. An interrupt only cuts one sleep short, and the loop
     * carries on.
     */
    private void simulateDelay(String[] params) {
        for (int i = 0; i < 2; i++) {

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void resetPin(String result) {

    	// Because this runs on the main thread, it cannot overlap a digit press.
    	screen.inputBuffer = "";
    	screen.passDigit0.setBackgroundResource(R.drawable.pin4);
    	screen.passDigit1.setBackgroundResource(R.drawable.pin4);
    	screen.passDigit2.setBackgroundResource(R.drawable.pin4);
    	screen.passDigit3.setBackgroundResource(R.drawable.pin4);
        screen.locked = false;
    }

    private void handleProgress(Void... values) {
       
    }


}
