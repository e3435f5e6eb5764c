/*
 * Lets the user pick a gallery image, copies it into tempFile, decodes a downsampled copy into the
 * shared LockApp.photoBitmap and opens a crop dialog that shows it in a TouchImageView with rotate
 * and done buttons. onCreate must run first: it creates the interstitial, picks the tempFile
 * location, stores the content resolver that loadScaledBitmap reads, and shows any image path
 * saved in "zipper_lock_prefs". Gallery results come back through onActivityResult with request
 * code 1, the code pickImage uses. checkStoragePermission asks for WRITE_EXTERNAL_STORAGE, and a
 * denial reported to onRequestPermissionsResult opens the permission dialog.
 */
package girl.friend.photo.zipper.lock.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Act_MyPhoto extends Activity {

	/**
	 * Set in onCreate; loadScaledBitmap dereferences it, so decoding before onCreate would throw a
	 * NullPointerException.
	 */
	private ContentResolver contentResolver;
	private ImageSource photoHelper = null;
	/**
	 * A single fixed file named temp_photo.jpg, so each pick overwrites the copy left by the
	 * previous one.
	 */
	private File tempFile;
	Button selectButton;
	ImageView photoView;
	private InterstitialAd interstitialAd;
	private AdView adView;

	/**
	 * Target bound in pixels for the longer image side in loadScaledBitmap; because the sample
	 * size is rounded, a result can land above it, e.g. an 1100 px image is decoded at full size.
	 */
	final int maxSize = 1024;
	int cropWidth;
	int cropHeight;
	private ImageButton backButton;
	ProgressDialog progressDialog;

	public Act_MyPhoto() {
		cropWidth = 480;
		cropHeight = 800;
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap of its size. A view whose measured height is 0 or
	 * less is measured and laid out at the origin first; otherwise its current bounds are reused.
	 * Bitmap.createBitmap throws if the chosen width or height is zero.
	 */
	public static Bitmap captureView(View v) {
		Bitmap returnedBitmap = null;
		if (v.getMeasuredHeight() <= 0) {
			v.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
					v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

			v.draw(c);
		} else {
			returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
			v.draw(c);
		}
		return returnedBitmap;
	}

	/**
	 * Decodes the file in two passes over two separately opened streams: a bounds-only pass to
	 * read the size, then a real decode with the computed inSampleSize. Returns null when the file
	 * cannot be opened or read, and passes on the null BitmapFactory gives for data it cannot
	 * decode.
	 */
	private Bitmap loadScaledBitmap(String imageFilePath) {
		int scale = 1;

		Uri fileUri = toFileUri(imageFilePath);

		try {
			InputStream inFileStream = contentResolver.openInputStream(fileUri);

			BitmapFactory.Options resampleOptions = new BitmapFactory.Options();
			resampleOptions.inJustDecodeBounds = true;
			// With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
			// allocated, so this stream is spent and a second one is opened below.
			BitmapFactory.decodeStream(inFileStream, null, resampleOptions);
			inFileStream.close();

			// Picks the power of two nearest, on a log scale, to the shrink factor: a 3000 px side
			// gives 1024/3000 ≈ 0.341, log base 0.5 ≈ 1.55, rounded to 2, so scale 4 and 750 px; a
			// 1500 px side gives 0.55, rounded to 1, scale 2, also 750 px.
			if (resampleOptions.outHeight > maxSize
					|| resampleOptions.outWidth > maxSize) {
				scale = (int) Math
						.pow(2,
								(int) Math
										.round(Math.log(maxSize
												/ (double) Math.max(
														resampleOptions.outHeight,
														resampleOptions.outWidth))
												/ Math.log(0.5)));
			}

			BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
			bitmapOptions.inSampleSize = scale;

			InputStream inBitmapStream = contentResolver
					.openInputStream(fileUri);
			Bitmap returnedBitmap = BitmapFactory.decodeStream(inBitmapStream,
					null, bitmapOptions);
			inBitmapStream.close();

			return returnedBitmap;
		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Encodes as PNG, where the quality argument has no effect, and returns Base64 with DEFAULT
	 * flags, which wraps the text with line breaks.
	 */
	public static String bitmapToBase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	/**
	 * Copies in 1 KB chunks until read reports end of stream (-1); neither stream is closed here,
	 * so the caller keeps ownership of both.
	 */
	public static void copyStream(InputStream inStream, OutputStream outStream)
			throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int len = inStream.read(buffer);
			if (len != -1) {
				outStream.write(buffer, 0, len);
			} else {
				return;
			}
		}
	}

	/**
	 * Wraps a local path as a file Uri so contentResolver.openInputStream can open it like any
	 * other content Uri.
	 */
	private Uri toFileUri(String filePath) {
		File f = new File(filePath);
		return Uri.fromFile(f);
	}

	private void bindViews() {
		selectButton = (Button) findViewById(R.id.select_button);
		photoView = (ImageView) findViewById(R.id.myphoto);
		backButton = (ImageButton) findViewById(R.id.img_backevent);
	}

	/**
	 * Request code 1 routes the chosen image to the first case of onActivityResult.
	 */
	final void pickImage() {
		Intent photoPickIntent = new Intent(Intent.ACTION_PICK);
		photoPickIntent.setType("image/*");
		startActivityForResult(photoPickIntent, 1);
	}

	/**
	 * When no ad is ready this call only starts a load, so nothing shows until a later call finds
	 * it loaded.
	 */
	final void showInterstitial() {
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			loadInterstitial();
		}
	}

	/**
	 * Needs interstitialAd to exist, which onCreate ensures before its first call; an ad already
	 * loaded is not requested again.
	 */
	final void loadInterstitial() {
		if (!interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
	}

	// permission dialog ...
	private void showPermissionDialog() {
		// Full-screen with a transparent background; touches outside do not dismiss it, so the
		// later and allow buttons are the usual ways out.
		final Dialog dialog = new Dialog(Act_MyPhoto.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		Button btnLater = (Button) dialog.findViewById(R.id.btn_later);
		Button btnLetDoThis = (Button) dialog.findViewById(R.id.btn_letdothis);
		btnLater.setOnClickListener(new DismissPhotoClickListener(
				Act_MyPhoto.this, dialog));
		btnLetDoThis.setOnClickListener(new PermissionAllowClick(
				Act_MyPhoto.this, dialog));
		dialog.show();
	}

	// crop dialog ...
	@SuppressLint("NewApi")
	public void showCropDialog() {
		// Reads LockApp.photoBitmap, so it must hold a decoded image first; both callers in
		// onActivityResult only get here after a non-null decode.
		final Dialog cropDialog = new Dialog(Act_MyPhoto.this,
				R.style.FullHeightDialog);
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.photo_crop_dialog);
		final RelativeLayout main_rel = (RelativeLayout) cropDialog
				.findViewById(R.id.main_rel_crop);
		TouchImageView touchImageView = (TouchImageView) cropDialog
				.findViewById(R.id.touch_view);
		
		// Get the screen width and height
		Display display = getWindowManager().getDefaultDisplay();
		Point point = new Point();
		display.getSize(point);
		int screenWidth = point.x;
		int screenHeight = point.y;

		// The crop area is half the screen in each direction, e.g. 1080 by 1920 gives 540 by 960;
		// the params object is changed in place before the dialog is shown, so the first layout
		// uses these values.
		ViewGroup.LayoutParams params1 = main_rel.getLayoutParams();
		params1.width = screenWidth / 2;
		params1.height = screenHeight / 2;

		touchImageView.setImageBitmap(LockApp.photoBitmap);
		touchImageView.setMatrixChangeListener(new PhotoMatrixChangeListener(Act_MyPhoto.this));
		Button btn_ok = (Button) cropDialog.findViewById(R.id.btn_done);
		btn_ok.setOnClickListener(new SetWallpaperClickListener(Act_MyPhoto.this, main_rel, cropDialog));
		
		Button rotateBtn = (Button) cropDialog.findViewById(R.id.btn_rotate);
		rotateBtn.setOnClickListener(new RotatePhotoClickListener(Act_MyPhoto.this, touchImageView));
		
		cropDialog.show();
	}
	
	// storage permission check for android 6.0 & above ...
	@SuppressLint("NewApi")
	public boolean checkStoragePermission() {
		// True below Android 6.0 or when already granted; otherwise it starts the request with
		// code 1 and returns false, and the answer arrives later in onRequestPermissionsResult.
		boolean retValue = true;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				retValue = false;
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
			}
		}
		
		return retValue;
	}

	// activity result ...
	@Override
	protected  void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Every result other than RESULT_OK is ignored, including the call to super.
		if (resultCode == RESULT_OK) {
			// Code 1 copies the picked content first, while code 2 decodes whatever already sits
			// in tempFile.
			switch (requestCode) {
			case 1:
				try {
					// The picked content is copied into tempFile so it can be decoded twice by
					// path. Any failure in this block shows the same message as a failed decode.
					Uri selectedImage = intent.getData();
					try (InputStream imageStream = getContentResolver()
							.openInputStream(selectedImage);
					FileOutputStream fileOutputStream = new FileOutputStream(
							tempFile)) {
						copyStream(imageStream, fileOutputStream);
					}

					// loadScaledBitmap reports failure as null, which leads to the toast instead
					// of the crop dialog.
					LockApp.photoBitmap = loadScaledBitmap(tempFile.getPath());
					if (LockApp.photoBitmap != null) {
						showCropDialog();
					} else {
		        		Toast.makeText(Act_MyPhoto.this, "Somthing wrong", Toast.LENGTH_LONG).show();
		        	}
				} catch (Exception e) {
					Toast.makeText(Act_MyPhoto.this, "Somthing wrong", Toast.LENGTH_LONG).show();
				}
				break;

			case 2:
				LockApp.photoBitmap = loadScaledBitmap(tempFile.getPath());
				if (LockApp.photoBitmap != null) {
					showCropDialog();
				} else {
		    		Toast.makeText(Act_MyPhoto.this, "Somthing wrong", Toast.LENGTH_LONG).show();
		    	}
				break;

			case 3:
				BitmapFactory.decodeFile(tempFile.getPath());
				break;
			}
		    super.onActivityResult(requestCode, resultCode, intent);
		}
	}


	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView; Android throws if a window
		// feature is requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.my_photo);
		
		// Built before loadInterstitial and before any click can reach showInterstitial, since
		// both dereference it.
		interstitialAd = new InterstitialAd(Act_MyPhoto.this);
		interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		interstitialAd.setAdListener(new PhotoAdListener(Act_MyPhoto.this));
		loadInterstitial();
		
		// Without a network the banner is never looked up, so adView stays null; the lifecycle
		// methods below check for that.
		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			adView = (AdView) findViewById(R.id.admob_banner);
			// One time load ads ...
			AdRequest adRequest = new AdRequest.Builder()
	                                           .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		                                       .build();
			adView.loadAd(adRequest);
		}
		
		contentResolver = getContentResolver();

		// External storage is used when mounted, otherwise the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			tempFile = new File(Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		} else {
			tempFile = new File(getFilesDir(), "temp_photo.jpg");
		}

		photoHelper = new LegacyImageSource();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			photoHelper = new ModernImageSource();
		} else {
			photoHelper = new LegacyImageSource();
		}
		
		bindViews();
		// The default value equals the sentinel string, so a missing key and the sentinel both
		// mean no saved image; any other stored value is treated as a path and decoded into
		// photoView.
		SharedPreferences sharedPreference = getApplicationContext().getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
	    String imgPath = sharedPreference.getString("savinggggg","savinggggg");
        if (!imgPath.equalsIgnoreCase("savinggggg")) {
        	photoView.setImageBitmap(LockApp.decodeBitmap(imgPath));
		}

		selectButton.setOnClickListener(new PhotoSaveClickListener(Act_MyPhoto.this));
		backButton.setOnClickListener(new PhotoFinishClickListener(Act_MyPhoto.this));
		
	}

	// destroy event ..
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	// pause event ..
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		// Sets the transition animation used as this screen leaves.
		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
		super.onPause();
	}

	// on request permission ...
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Reads only the first result, matching the single permission requested in
		// checkStoragePermission; an empty result (request cancelled) shows nothing.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}
	}
	
	// resume event ..
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
