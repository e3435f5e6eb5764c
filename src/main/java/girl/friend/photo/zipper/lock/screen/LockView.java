/*
 * Builds the full-screen zipper lock view from the inflated layout and fills it from shared
 * preferences and AppPrefs: theme, tone, wallpaper, photo, clock texts and passcode state.
 * UnzipTouchListener drives showFrame and unlock through package-visible fields such as
 * frameIndex, pressing and the text views. FrameUpdateCallback sets frames through frameHandler.
 * The constructor runs init, which inflates the layout and then calls initViews;
 * onAttachedToWindow and the listeners reuse the views found there. The static mainView and
 * themeIndex are shared with ScreenOffReceiver and every instance.
 */
package girl.friend.photo.zipper.lock.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LockView extends FrameLayout {
	

	TextView dateText, timeText, nameText;
	Typeface font;

	/**
	 * One row per theme, four rows of ten frames each, indexed as [themeIndex][frame]. A
	 * themeIndex outside 0..3 throws ArrayIndexOutOfBoundsException wherever a frame is looked up.
	 */
	public static final int[][] zipperFrames = {
		{
		R.drawable.a_zip_1, R.drawable.a_zip_2, R.drawable.a_zip_3, R.drawable.a_zip_4,
		R.drawable.a_zip_5, R.drawable.a_zip_6, R.drawable.a_zip_7, R.drawable.a_zip_8,
		R.drawable.a_zip_9,	R.drawable.a_zip_10 },

		{
		R.drawable.b_zip_1, R.drawable.b_zip_2, R.drawable.b_zip_3, R.drawable.b_zip_4,
		R.drawable.b_zip_5, R.drawable.b_zip_6, R.drawable.b_zip_7,	R.drawable.b_zip_8,
		R.drawable.b_zip_9,	R.drawable.b_zip_10 },

		{
		R.drawable.c_zip_1, R.drawable.c_zip_2, R.drawable.c_zip_3, R.drawable.c_zip_4,
		R.drawable.c_zip_5, R.drawable.c_zip_6, R.drawable.c_zip_7, R.drawable.c_zip_8,
		R.drawable.c_zip_9,	R.drawable.c_zip_10 },

		{
		R.drawable.d_zip_1, R.drawable.d_zip_2, R.drawable.d_zip_3, R.drawable.d_zip_4,
		R.drawable.d_zip_5, R.drawable.d_zip_6, R.drawable.d_zip_7,	R.drawable.d_zip_8,
		R.drawable.d_zip_9, R.drawable.d_zip_10 } };

	/**
	 * Static, so a value read from AppPrefs in initViews applies to all instances and to
	 * FrameUpdateCallback.
	 */
	public static int themeIndex = 0;
	/**
	 * These four are recomputed by UnzipTouchListener on every touch from the zipper image's
	 * current size.
	 */
	int viewHeight;
	int viewWidth;
	int leftBound;
	int rightBound;
	Handler frameHandler;
	ImageView unzipImage;
	MediaPlayer tonePlayer;

	private RelativeLayout pinPadLayout;
	Context context;

	/**
	 * Typed PIN digits, reset to empty each time initViews runs.
	 */
	String inputBuffer;
	Button button0,button1,button2,button3,button4,button5,button6,button7,button8,button9,deleteButton;
	TextView passHint;
	TextView passDigit0, passDigit1, passDigit2, passDigit3;
	
	TextView[] passDigits;
	
	LinearLayout passLayout;
	
	/**
	 * Replaced from the saved preference in init, initViews, unlock and onAttachedToWindow, so the
	 * literal is used only when nothing is saved.
	 */
	String password = "1234";
	/**
	 * Sizes passDigits, which is filled with exactly four digit views in initViews.
	 */
	final int passLength = 4;

	boolean locked = false;
	boolean unlocked = false;
	/**
	 * Static so ScreenOffReceiver can show it without a LockView reference. It stays null until
	 * some LockView has run initViews.
	 */
	public static RelativeLayout mainView;
	public static
	Animation unlockAnimation;
	boolean passcodeEnabled = false;
	/**
	 * showFrame stores frame + 1 here, so showing the last frame (9) leaves 10. UnzipTouchListener
	 * treats 10 or more on release as fully unzipped.
	 */
	int frameIndex=0;
	private RelativeLayout mainLayout;
	private ImageView backPhoto;
	private int toneIndex=1;

	public LockView(Context context) {
		
		super(context);
		
		this.context = context;

		locked = false;
		unlocked = false;
		
		// init must run before the view is attached, because onAttachedToWindow uses passHint,
		// pinPadLayout and unzipImage, which initViews looks up.
		init();
	}

	
	
  @SuppressLint("NewApi")
private void init() {
		setFullscreen(true);
		// Inflation has to come before initViews, since every findViewById there needs the
		// inflated children.
		inflate(getContext(), R.layout.view_main, this);
		initViews();
		SharedPreferences save = context.getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE);
		password = save.getString("userpasswordss", "1234");
		
		passcodeEnabled = save.getBoolean("activepasscodees", false);
	}


	@SuppressLint("NewApi")
	final void applyWallpaper() {
		SharedPreferences save = context.getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE);


		mainLayout = (RelativeLayout) findViewById(R.id.mainREL1);


		int imageId = save.getInt("wallpaperssd", R.drawable.hd1);

		// id 83 stands for a wallpaper picked from the album
		if (imageId == 83) {

			String userwallpaper = save.getString("fromalbumss","hahaha");

			// When the key is absent the default string comes back, and the background stays as it
			// was.
			if (!userwallpaper.equalsIgnoreCase("hahaha")) {

				Bitmap bt = LockApp.decodeBitmap(userwallpaper);
				LockApp.photoBitmap = bt;

				BitmapDrawable drawable = new BitmapDrawable(getResources(),bt);

				mainLayout.setBackgroundDrawable(drawable);

			}

		} else {

			mainLayout.setBackgroundResource(imageId);
		}


	}
	/**
	 * Frames 0..9 show that frame and set frameIndex to frame + 1. Any other value, negative ones
	 * included, shows the last frame and sets 11. Example: showFrame(7) shows the eighth drawable
	 * and leaves frameIndex at 8.
	 */
	void showFrame(int frame )
	{
		
		
		switch(frame){
		case 0:
			unzipImage.setBackgroundResource(	zipperFrames[themeIndex][0] );
			frameIndex = 1;
			break;
			case 1:
				unzipImage.setBackgroundResource(	zipperFrames[themeIndex][1] );
				frameIndex = 2;
				break;
				case 2:
					unzipImage.setBackgroundResource(	zipperFrames[themeIndex][2] );
					frameIndex = 3;
					break;
					case 3:
						unzipImage.setBackgroundResource(	zipperFrames[themeIndex][3] );
						frameIndex = 4;
						break;
						case 4:
							unzipImage.setBackgroundResource(	zipperFrames[themeIndex][4] );
							frameIndex = 5;
							break;
							case 5:
								unzipImage.setBackgroundResource(	zipperFrames[themeIndex][5] );
								frameIndex = 6;
								break;
								case 6:
									unzipImage.setBackgroundResource(	zipperFrames[themeIndex][6] );
									frameIndex = 7;
									break;
									case 7:
										unzipImage.setBackgroundResource(	zipperFrames[themeIndex][7] );
										frameIndex = 8;
										break;
										case 8:
											unzipImage.setBackgroundResource(	zipperFrames[themeIndex][8] );
											frameIndex = 9;
											break;
											case 9:
												unzipImage.setBackgroundResource(	zipperFrames[themeIndex][9] );
												frameIndex = 10;
												break;
												default:
													// past the last frame: keep showing the fully opened zipper
													unzipImage.setBackgroundResource(	zipperFrames[themeIndex][zipperFrames[themeIndex].length - 1] );
													frameIndex = 11;
													break;
		}
	}

	@SuppressLint("NewApi") public  
	void initViews()
	 {
		themeIndex = AppPrefs.getBackground(context);
		toneIndex = AppPrefs.getTunePosition(context);
		
		
		// Tone positions 1 to 10 pick tune_1 to tune_10. The player is only started later, in
		// unlock.
		if(toneIndex==1)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_1);
		}else if(toneIndex==2)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_2);
		}else if(toneIndex==3)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_3);
		}else if(toneIndex==4)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_4);
		}else if(toneIndex==5)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_5);
		}else if(toneIndex==6)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_6);
		}else if(toneIndex==7)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_7);
		}else if(toneIndex==8)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_8);
		}else if(toneIndex==9)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_9);
		}else if(toneIndex==10)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_10);
		}

		applyWallpaper();
		timeText = (TextView) findViewById(R.id.textview1_time);
		dateText = (TextView) findViewById(R.id.textview1_date);
		nameText = (TextView) findViewById(R.id.textview1_name);

		// Typeface.createFromAsset throws if the font asset is missing, which would abort view
		// construction.
		font = Typeface.createFromAsset(context.getAssets(), "LatoThin.ttf");
		timeText.setTypeface(font);
		dateText.setTypeface(font);
		nameText.setTypeface(font);

		timeText.setText(getTime());
		dateText.setText(getDate());

		nameText.setText(AppPrefs.getUserName(context));

		timeText.setTextColor(AppPrefs.getWatchColor(context));
		dateText.setTextColor(AppPrefs.getDateColor(context));
		nameText.setTextColor(AppPrefs.getNameColor(context));
		
unzipImage=(ImageView) findViewById(R.id.img_unzip);
		
		
backPhoto = (ImageView)findViewById(R.id.imgbackphoto);
		
		
		SharedPreferences save=context.getSharedPreferences("zipper_lock_prefs",Context.MODE_PRIVATE);
		
		String userphoto=save.getString("savinggggg","savinggggg");
		
		// The saved photo is applied only when the stored string differs from the default returned
		// for a missing key.
		if(!userphoto.equalsIgnoreCase("savinggggg"))
		{
			Bitmap bt=LockApp.decodeBitmap(userphoto);
			
			backPhoto.setImageBitmap(bt);
			
		}
	unzipImage.setBackgroundResource(zipperFrames[themeIndex][0]);

		// Handler(Callback) binds to the Looper of the thread building the view, so posted frame
		// messages run there.
		frameHandler = new Handler(new FrameUpdateCallback(LockView.this));

		unzipImage.setOnTouchListener(new UnzipTouchListener(LockView.this));

		pinPadLayout = (RelativeLayout) findViewById(R.id.relView1);
		mainView = (RelativeLayout) findViewById(R.id.main_view1);

		SharedPreferences save1 = context.getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE);
		password = save1.getString("userpasswordss", "1234");
		
		passcodeEnabled = save1.getBoolean("activepasscodees", false);

		if(passcodeEnabled)
		{
		}

		
			// Shown unconditionally here. onAttachedToWindow later hides it again when the
			// passcode is off.
			pinPadLayout.setVisibility(View.VISIBLE);

		inputBuffer = "";
		deleteButton = (Button) findViewById(R.id.button_delete);
		deleteButton.setOnClickListener(new PinClearListener(this));
		

			passHint = (TextView) findViewById(R.id.txtpass1);
			// This flag switches the hint to the choose-passcode prompt. onAttachedToWindow checks
			// the same flag on each attach.
			if(save1.getBoolean("activechangelockpass", false))
			{

			passHint.setText("Choose Passode");

			}
			passDigit0 = (TextView) findViewById(R.id.pass_0);
			passDigit1 = (TextView) findViewById(R.id.pass_1);
			passDigit2 = (TextView) findViewById(R.id.pass_2);
			passDigit3 = (TextView) findViewById(R.id.pass_3);
			passLayout = (LinearLayout) findViewById(R.id.linPass1);

			// Slot order 0..3 matches the layout order pass_0..pass_3.
			passDigits = new TextView[passLength];
			passDigits[0] = passDigit0;
			passDigits[1] = passDigit1;
			passDigits[2] = passDigit2;
			passDigits[3] = passDigit3;

			// A single listener instance serves all ten digit buttons.
			PinDigitListener clickListener = new PinDigitListener(this);

			button0 = (Button) findViewById(R.id.button_0);
			button0.setOnClickListener(clickListener);
			button1 = (Button) findViewById(R.id.button_1);
			button1.setOnClickListener(clickListener);
			button2 = (Button) findViewById(R.id.button_2);
			button2.setOnClickListener(clickListener);
			button3 = (Button) findViewById(R.id.button_3);
			button3.setOnClickListener(clickListener);
			button4 = (Button) findViewById(R.id.button_4);
			button4.setOnClickListener(clickListener);
			button5 = (Button) findViewById(R.id.button_5);
			button5.setOnClickListener(clickListener);
			button6 = (Button) findViewById(R.id.button_6);
			button6.setOnClickListener(clickListener);
			button7 = (Button) findViewById(R.id.button_7);
			button7.setOnClickListener(clickListener);
			button8 = (Button) findViewById(R.id.button_8);
			button8.setOnClickListener(clickListener);
			button9 = (Button) findViewById(R.id.button_9);
			button9.setOnClickListener(clickListener);
			deleteButton = (Button) findViewById(R.id.button_delete);
			

		
		unlockAnimation=AnimationUtils.loadAnimation(context,R.anim.anim6);

	}

  
  
  @SuppressLint({ "NewApi", "SimpleDateFormat" })
public String getDate() {

		String todayStr = new SimpleDateFormat("dd MMM").format(new Date());
		String getDay = new SimpleDateFormat("EEE").format(new Date());

		return (getDay + "," + todayStr);
	}

	
	@SuppressLint("NewApi")
	public String getTime() {

		Time now = new Time();
		now.setToNow();

		String hour = now.hour + "";
		String min = now.minute + "";

		int num = Integer.parseInt(hour);

		String format = android.provider.Settings.System.getString(
				context.getContentResolver(),
				android.provider.Settings.System.TIME_12_24);

		// A null setting is handled as 12-hour mode, the same as "12".
		if ((format == null) && 12 < num) {
			num = num - 12;
			hour = Integer.toString(num);
		}

		String mstr;
		String hstr;

		if (format != null && format.equalsIgnoreCase("12") && 12 < num) {
			num = num - 12;
			hour = Integer.toString(num);
		}

		if ((format == null || format.equalsIgnoreCase("12")) && num == 0) {
			hour = "12";
		}

		if (hour.length() == 1) {
			hstr = "0" + hour;
		} else {
			hstr = hour;
		}

		if (min.length() == 1) {
			// Pads with the int minute field; for single-digit minutes it matches min.
			mstr = "0" + now.minute;
		} else {
			mstr = min;
		}

		return (hstr + ":" + mstr);
	}

	@SuppressLint("NewApi")
	public void unlock() {

		pressing = false;
		frameIndex = 0;
		showFrame(0);
		SharedPreferences save = context.getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE);
		password = save.getString("userpasswordss", "1234");

		passcodeEnabled = save.getBoolean("activepasscodees", false);
		
		if(!passcodeEnabled)
		{
			if(LockApp.musicOn){
				// LockApp.musicOn is refreshed from AppPrefs in onAttachedToWindow.
				tonePlayer.start();
			}
			mainView.setVisibility(View.VISIBLE);
			Uni_Loader.onUnlock();
			setFullscreen(false);

		}

		else{
			mainView.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
				|| event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_POWER
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
				|| event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE
				|| event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			
			return true;
		}

		else {

			return false;
		}
	}
	/**
	 * Set by UnzipTouchListener when a touch lands in the handle zone. While it is true, later
	 * touch events map their Y position to a frame.
	 */
	boolean pressing = false;


	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {

		unzipImage.setBackgroundResource(zipperFrames[themeIndex][0]);

		setFullscreen(true);

		
		LockApp.musicOn = AppPrefs.isTuneEnabled(context);
		LockApp.vibrationOn = AppPrefs.isVibrateActive(context);

		toneIndex = AppPrefs.getTunePosition(context);
		
		SharedPreferences save=context.getSharedPreferences("zipper_lock_prefs",Context.MODE_PRIVATE);
		
		backPhoto = (ImageView)findViewById(R.id.imgbackphoto);
		
		String userphoto=save.getString("savinggggg","savinggggg");
		
		if(!userphoto.equalsIgnoreCase("savinggggg"))
		{
			Bitmap bt=LockApp.decodeBitmap(userphoto);
			
			backPhoto.setImageBitmap(bt);
			
		}
		
		SharedPreferences save1 = context.getSharedPreferences("zipper_lock_prefs", Context.MODE_PRIVATE);
		
		password = save1.getString("userpasswordss", "1234");
		
		boolean islock = save1.getBoolean("activechangelockpass", false);
		
		if(islock)
		{
			passHint.setText("Choose Passode");
		}
		passcodeEnabled = save1.getBoolean("activepasscodees", false);
		
		// The pin pad is visible only while the saved passcode flag is on.
		if (passcodeEnabled)
		{
			pinPadLayout.setVisibility(View.VISIBLE);
		}
		
		else 
		{
			
			pinPadLayout.setVisibility(View.GONE);
			
		}
		
		// The previous player is kept so it can be released once replaced. If toneIndex is outside
		// 1..10, tonePlayer is not reassigned, oldPlayer is the same object and it is not
		// released.
		MediaPlayer oldPlayer = tonePlayer;
		if(toneIndex==1)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_1);
		}else if(toneIndex==2)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_2);
		}else if(toneIndex==3)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_3);
		}else if(toneIndex==4)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_4);
		}else if(toneIndex==5)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_5);
		}else if(toneIndex==6)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_6);
		}else if(toneIndex==7)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_7);
		}else if(toneIndex==8)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_8);
		}else if(toneIndex==9)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_9);
		}else if(toneIndex==10)
		{
			tonePlayer = MediaPlayer.create(context, R.raw.tune_10);
		}

		
		
		
		if (oldPlayer != null && oldPlayer != tonePlayer) {
			oldPlayer.release();
		}
		// The superclass call comes after all resets, so the view is attached with the refreshed
		// state.
		super.onAttachedToWindow();
		
	}

	@SuppressLint("NewApi")
	
	void setFullscreen(boolean fill) {

		// Sticky immersive mode hides both system bars. A swipe shows them only briefly, and the
		// layout flags keep content laid out as if the bars were gone. Without fill every flag is
		// cleared, so the bars show again.
		setSystemUiVisibility(!fill ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

	}

}
