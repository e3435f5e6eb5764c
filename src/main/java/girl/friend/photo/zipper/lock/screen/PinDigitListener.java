/*
 * Handles a digit key on the four-digit PIN pad of LockView. Presses are ignored while locked is
 * true. Each press repaints the four indicators from the current buffer length and then appends
 * the key's text, and the fourth digit triggers a decision. If the "activechangelockpass" flag is
 * set, two matching entries replace the stored PIN, with LockApp.firstPinEntry and confirmingPin
 * carrying the first entry between presses. Otherwise the entry is compared with screen.password:
 * a match unlocks, and a mismatch vibrates, sets locked and starts PinResetTask.
 */
package girl.friend.photo.zipper.lock.screen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

class PinDigitListener implements View.OnClickListener{ 
	final LockView screen;
	PinDigitListener(LockView lockView) {
		screen=lockView; 
	}
	@Override
	public void onClick(View v) {
		if (!screen.locked) {
			   Button b = (Button) v;

		         // Indicators are painted from the length before this digit is appended, so after
		         // the nth digit, n indicators show pin2. For example, with "12" in the buffer,
		         // this press lights three.
		         if (screen.inputBuffer.length() == 0) {
		        	 screen.passDigit0.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
		         } else if (screen.inputBuffer.length() == 1) {
		        	 screen.passDigit0.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
		         } else if (screen.inputBuffer.length() == 2) {
		        	 screen.passDigit0.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
		         } else if (screen.inputBuffer.length() == 3) {
		        	 screen.passDigit0.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin2);
		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin2);
		         }

		         // Entry continues only while fewer than four digits are held.
		         if (screen.inputBuffer.length() < 4) {
		             screen.inputBuffer += b.getText();
		            if (screen.inputBuffer.length() == 4) {
		            	Context c=screen.context;
		            	// The change-PIN flag is read from the "zipper_lock_prefs" preferences file, not
		            	// the package-named file that AppPrefs uses.
		            	SharedPreferences preferences=c.getSharedPreferences("zipper_lock_prefs",Context.MODE_PRIVATE); 
		            	// The flag defaults to false, so without it every entry is checked against
		            	// screen.password.
		            	boolean changePin=preferences.getBoolean("activechangelockpass", false); 
		            	if(changePin){ 
		            		// When confirmingPin is set, a first entry is held in firstPinEntry and this
		            		// entry must match it.
		            		if(LockApp.confirmingPin){
		            			// The second entry must equal the first exactly, compared as
		            			// strings.
		            			if(screen.inputBuffer.equals(LockApp.firstPinEntry))
		            			{
		            				LockApp.confirmingPin=false;
		            				  SharedPreferences.Editor editor = preferences.edit();
		         					 // commit() writes synchronously, so the new PIN and the
		         					 // cleared change flag are stored before onUnlock runs.
		         					 editor.putString("userpasswordss", screen.inputBuffer);
		         					 editor.putBoolean("activechangelockpass", false);
		         					 editor.putBoolean("activepasscodees", true);
		         					 editor.commit();
		         					 // A successful change ends the same way a correct PIN does,
		         					 // with a call to Uni_Loader.onUnlock.
		         					 Toast.makeText(c, "Change Successfully", Toast.LENGTH_SHORT).show();
		         					 screen.passDigit0.setBackgroundResource(R.drawable.pin4);
		         		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
		         		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
		         		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
		         		        	 screen.passHint.setText("Enter Passode");
		         	            	 screen.inputBuffer = "";
		         	            	 Uni_Loader.onUnlock();
		            			}
		            			else{
		            	            
		            				// On a mismatch both entries are discarded. The hint returns
		            				// to the choosing prompt, confirmingPin is cleared, and the
		            				// next four digits become a new first entry.
		            				screen.passHint.setText("Choose Passode");
		            				LockApp.confirmingPin=false;
		            				Toast.makeText(c, "Please Try Again", Toast.LENGTH_SHORT).show();
		            				screen.passDigit0.setBackgroundResource(R.drawable.pin4);
			         		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
			         		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
			         		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
			         	            	 screen.inputBuffer = "";
		            			}
		            			
		            		}
		            		else{


		            			// First entry of a new PIN. It is held only in memory, in
		            			// firstPinEntry, until a matching second entry arrives.
		            			screen.passHint.setText("Conform Passode");
		            			LockApp.firstPinEntry=screen.inputBuffer;
		            			// Setting confirmingPin sends the next four-digit entry to the
		            			// comparison branch above.
		            			LockApp.confirmingPin=true;
		            			screen.passDigit0.setBackgroundResource(R.drawable.pin4);
	         		        	 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
	         		        	 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
	         		        	 screen.passDigit3.setBackgroundResource(R.drawable.pin4);
	         	            	 screen.inputBuffer = "";
		            		
		            		
		            		}
		            		
		            	}
		            	else if (screen.inputBuffer.equals(screen.password)) {
		            	 // A correct PIN resets the indicators but leaves the four digits in the
		            	 // buffer, so the next press takes the final else branch and starts a
		            	 // fresh entry.
		            	 screen.passDigit0.setBackgroundResource(R.drawable.pin4);
		        		 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
		        		 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
		        		 screen.passDigit3.setBackgroundResource(R.drawable.pin4); 
	                	   // tonePlayer is started only when LockApp.musicOn is set, before
	                	   // mainView is shown and onUnlock runs.
	                	   if (LockApp.musicOn)
	                		   screen.tonePlayer.start();
	                	  
	                	   LockView.mainView.setVisibility(View.VISIBLE); 
	                	   Uni_Loader.onUnlock();
	                	   screen.setFullscreen(false);
	                   } else {
	                	   // A wrong PIN plays the shake animation on the pad and vibrates for 500
	                	   // ms.
	                	   screen.passLayout.startAnimation(LockView.unlockAnimation);
	                       Vibrator vibrator = (Vibrator) screen.context.getSystemService(Context.VIBRATOR_SERVICE);
	                       vibrator.vibrate(500);  
	                       // Setting locked makes this listener ignore digits until PinResetTask
	                       // clears it, together with the buffer, about 200 ms later on the main
	                       // thread.
	                       screen.locked = true;

	                	 screen.passDigit0.setBackgroundResource(R.drawable.pin4);
	        		 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
	        		 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
	        		 screen.passDigit3.setBackgroundResource(R.drawable.pin4); 
	        		 new PinResetTask(screen).execute("");
	                   }
	               }
	           } else {
	        	   // Reached when the buffer already holds four digits, as the correct-PIN branch
	        	   // leaves it. The old entry is dropped and this digit starts a new one, but all
	        	   // four indicators stay empty for this first digit.
	        	   screen.inputBuffer = "";
	        	   screen.passDigit0.setBackgroundResource(R.drawable.pin4);
          		 screen.passDigit1.setBackgroundResource(R.drawable.pin4);
          		 screen.passDigit2.setBackgroundResource(R.drawable.pin4);
          		 screen.passDigit3.setBackgroundResource(R.drawable.pin4); 
	               screen.inputBuffer += b.getText();
	           }
	       }
	    }
	}
