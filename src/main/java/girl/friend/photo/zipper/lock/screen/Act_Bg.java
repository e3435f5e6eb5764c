/*
 * Background picker screen. Each of eleven preset thumbnails stores a drawable id under
 * "wallpaperssd" in "zipper_lock_prefs". The album button instead picks a gallery image, copies it
 * to tempPhotoFile, decodes it to roughly 1024 px into LockApp.photoBitmap and opens a crop dialog
 * over it. onCreate must run first, since it creates the interstitial, content resolver, temp
 * file, preferences editor and view bindings that the click and result handlers use. Storage
 * permission on API 23 and later is asked before picking, and a dialog follows a denial.
 */
package girl.friend.photo.zipper.lock.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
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
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Act_Bg extends Activity implements View.OnClickListener {
	/**
	 * Written by onActivityResult from the picked content, then read back by decodeSampledBitmap;
	 * each pick overwrites it.
	 */
	private File tempPhotoFile;
	private ContentResolver contentResolver;
	/**
	 * Target for the longer side of a decoded pick; the sample size is chosen against it.
	 */
	final int maxBitmapSize = 1024;
	private InterstitialAd interstitialAd;
	private ImageButton backButton;
	private NativeExpressAdView nativeAdView;
	ImageView albumView;
	ImageView imageViewA;
	ImageView imageViewB;
	ImageView imageViewC;
	ImageView imageViewD;
	ImageView imageViewE;
	ImageView imageViewF;
	ImageView imageViewG;
	ImageView imageViewH;
	ImageView imageViewI;
	ImageView imageViewJ;
	ImageView imageViewK;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	private ImageSource imageSource = null;
	/**
	 * Cleared by the first preset tap, so only that tap per activity instance reaches the
	 * interstitial.
	 */
	private boolean interstitialPending = true;

	/**
	 * Renders a view into a new ARGB_8888 bitmap. A view with no measured height is first
	 * measured, then laid out at its own size from the origin; otherwise its current size and
	 * position are used. A zero width or height makes createBitmap throw.
	 */
	public static Bitmap getViewBitmap(View view) {
		Bitmap returnedBitmap = null;

		if (view.getMeasuredHeight() <= 0) {
			view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int w = view.getMeasuredWidth();
			int h = view.getMeasuredHeight();
			returnedBitmap = Bitmap.createBitmap(w, h,
					Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			view.layout(0, 0, w, h);
			view.draw(c);
		} else {
			returnedBitmap = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(returnedBitmap);
			view.layout(view.getLeft(), view.getTop(), view.getRight(),
					view.getBottom());
			view.draw(c);
		}

		return returnedBitmap;
	}

	/**
	 * Decodes in two passes over two streams, because decodeStream consumes the first: one reads
	 * only the bounds, the other decodes with the chosen sample size. Returns null if the file
	 * cannot be opened or read, or if decoding fails.
	 */
	private Bitmap decodeSampledBitmap(String path) {
		Uri uri = getUriFromPath(path);
		try {
			InputStream inputStream = this.contentResolver
					.openInputStream(uri);
			BitmapFactory.Options optsDecode = new BitmapFactory.Options();
			optsDecode.inJustDecodeBounds = true;

			BitmapFactory.decodeStream(inputStream, null, optsDecode);
			inputStream.close();

			int currentMaxSize = Math.max(optsDecode.outHeight,
					optsDecode.outWidth);
			int sampleSize = 1;

			// scale down by a power of two so the longer side is about 1024 px
			if (currentMaxSize > maxBitmapSize) {
				// Example: a 4000 px side gives d = 0.256, log(d)/log(0.5) ≈ 1.97, rounded to 2,
				// so sampleSize 4 and about 1000 px; a 1500 px side gives 0.55, rounded to 1,
				// sampleSize 2, 750 px. Sides up to 1024 keep sampleSize 1.
				double d = (double) maxBitmapSize / currentMaxSize;
				sampleSize = (int) Math.pow(2.0D,
						(int) Math
								.round(Math.log(d) / Math.log(0.5D)));
			}

			// Fresh options so inJustDecodeBounds from the first pass is not carried over; with it
			// set, the second decode would return no bitmap.
			optsDecode = new BitmapFactory.Options();
			optsDecode.inSampleSize = sampleSize;

			inputStream = this.contentResolver.openInputStream(uri);
			Bitmap sampledBitmap = BitmapFactory.decodeStream(inputStream, null,
					optsDecode);
			inputStream.close();
			return sampledBitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException ee) {
		}
		return null;
	}

	/**
	 * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
	 * owns both, as onActivityResult does with try-with-resources.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1)
			output.write(buffer, 0, bytesRead);
	}

	private Uri getUriFromPath(String path) {
		return Uri.fromFile(new File(path));
	}

	private void bindViews()
	{
		this.backButton = ((ImageButton) findViewById(R.id.img_back));
		this.albumView = ((ImageView) findViewById(R.id.from_album));
		this.imageViewA = ((ImageView) findViewById(R.id.imageview_a));
		this.imageViewB = ((ImageView) findViewById(R.id.imageview_b));
		this.imageViewC = ((ImageView) findViewById(R.id.imageview_c));
		this.imageViewD = ((ImageView) findViewById(R.id.imageview_d));
		this.imageViewE = ((ImageView) findViewById(R.id.imageview_e));
		this.imageViewF = ((ImageView) findViewById(R.id.imageview_f));
		this.imageViewG = ((ImageView) findViewById(R.id.imageview_g));
		this.imageViewH = ((ImageView) findViewById(R.id.imageview_h));
		this.imageViewI = ((ImageView) findViewById(R.id.imageview_i));
		this.imageViewJ = ((ImageView) findViewById(R.id.imageview_j));
		this.imageViewK = ((ImageView) findViewById(R.id.imageview_k));
	}

	/**
	 * Request code 1 sends the result to the copy-then-decode branch of onActivityResult.
	 */
	private void pickImageFromGallery()
	{
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 1);
	}

	/**
	 * With no loaded ad, this only starts a load, so the tap that called it shows nothing.
	 */
	private void showAdOrLoad() {
		if ((this.interstitialAd != null)
				&& (this.interstitialAd.isLoaded())) {
			this.interstitialAd.show();
		} else
			loadInterstitialAd();
	}

	/**
	 * Needs interstitialAd set, which onCreate does before its first call; no new request is made
	 * while an ad is already loaded.
	 */
	final void loadInterstitialAd() {
		if (!this.interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			this.interstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * Full-screen dialog with a transparent background that an outside touch cannot dismiss; both
	 * buttons get listeners holding this activity and the dialog.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.permission_dialog);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(false);
		Button btnLater = (Button) dialog
				.findViewById(R.id.btn_later);
		Button btnLetDoThis = (Button) dialog
				.findViewById(R.id.btn_letdothis);
		btnLater
				.setOnClickListener(new DismissBackgroundListener(this,
						dialog));

		btnLetDoThis.setOnClickListener(new PermissionGrantListener(
				this, dialog));

		dialog.show();
	}

	/**
	 * Sizes the crop area to half the screen each way, e.g. 540 by 960 on a 1080 by 1920 display,
	 * and shows LockApp.photoBitmap in the touch view. The done button's listener receives the
	 * crop layout and the dialog, and the rotate button's listener receives the touch view.
	 */
	@SuppressLint({"NewApi"})
	public void showCropDialog() {
		Dialog cropDialog = new Dialog(this, R.style.FullHeightDialog);
		cropDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		cropDialog.setContentView(R.layout.photo_crop_dialog);
		RelativeLayout mainRelativeLayout = (RelativeLayout) cropDialog
				.findViewById(R.id.main_rel_crop);
		final TouchImageView touchImageView = (TouchImageView) cropDialog
				.findViewById(R.id.touch_view);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		mainRelativeLayout.getLayoutParams().width = (width / 2);
		mainRelativeLayout.getLayoutParams().height = (height / 2);
		touchImageView.setImageBitmap(LockApp.photoBitmap);

		touchImageView.setMatrixChangeListener(new BgCallback(this));

		Button btnSetWallpaper = (Button) cropDialog
				.findViewById(R.id.btn_done);
		btnSetWallpaper
				.setOnClickListener(new ApplyBackgroundListener(
						this, mainRelativeLayout, cropDialog));

		Button btnRotate = (Button) cropDialog
				.findViewById(R.id.btn_rotate);
		btnRotate
				.setOnClickListener(new RotateBackgroundListener(
						this, touchImageView));

		cropDialog.show();
	}

	/**
	 * Returns true below API 23 or when already granted; otherwise it asks with request code 1 and
	 * returns false, so that tap does not open the gallery.
	 */
	@SuppressLint({"NewApi"})
	public boolean checkStoragePermission() {
		boolean result = true;
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				&& (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			ActivityCompat.requestPermissions(this,
					new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					1);
			result = false;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed results do nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					try {
						// The picked content URI is copied to tempPhotoFile so decodeSampledBitmap
						// can open it twice by file path; both streams close before decoding. A
						// null data intent or a failed copy lands in the catch and shows the error
						// toast.
						try (InputStream inputStream = getContentResolver()
								.openInputStream(
										data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								this.tempPhotoFile)) {
							copyStream(inputStream, fileOutputStream);
						}

						LockApp.photoBitmap = decodeSampledBitmap(this.tempPhotoFile
								.getPath());
						if (LockApp.photoBitmap != null)
							showCropDialog();
						else
							Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
					}
					break;
				case 2:
					// Request code 2 decodes whatever tempPhotoFile already holds, with no copy.
					LockApp.photoBitmap = decodeSampledBitmap(this.tempPhotoFile
							.getPath());
					if (LockApp.photoBitmap != null)
						showCropDialog();
					else
						Toast.makeText(this, "Somthing wrong", Toast.LENGTH_LONG).show();
					break;
				case 3:
					Bitmap bitmap = BitmapFactory
							.decodeFile(this.tempPhotoFile.getPath());
					break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// The gallery opens only while permission is held; otherwise this tap just triggers the
		// request.
		if (v.getId() == R.id.from_album) {
			if (checkStoragePermission())
				pickImageFromGallery();
		} else if (v.getId() == R.id.imageview_a) {
			// Every preset branch commits its drawable id synchronously, toasts, and may reach the
			// interstitial once; only the id differs between branches.
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd1);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			// Cleared before showAdOrLoad, so later taps skip the ad even if none was loaded yet.
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_b) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd2);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_c) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd3);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_d) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd4);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_e) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd5);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_f) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd6);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_g) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd7);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_h) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd8);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_i) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd9);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_j) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd10);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.imageview_k) {
			this.prefsEditor.putInt("wallpaperssd", R.drawable.hd11);
			this.prefsEditor.commit();
			Toast.makeText(this, "Change Background Successfully !!", Toast.LENGTH_LONG)
					.show();
			if (this.interstitialPending) {
				this.interstitialPending = false;
				showAdOrLoad();
			}
		} else if (v.getId() == R.id.img_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bg);

		// Both branches add the same native ad view, and offline the container's height is set to
		// 0. The ad height is screenHeight / (density × 1.9); for example, 1920 and 3 give 1920 /
		// 5.7 ≈ 336.
		if (LockApp.isNetworkAvailable(getApplicationContext())) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			this.nativeAdView = new NativeExpressAdView(this);
			this.nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH,
					(int) (LockApp.screenHeight / (LockApp.density * 1.9D))));
			this.nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));
			AdRequest.Builder builder = new AdRequest.Builder();
			// Emulator requests are marked as test devices.
			builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			layout.addView(this.nativeAdView);
			this.nativeAdView.loadAd(builder.build());
		} else {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
			this.nativeAdView = new NativeExpressAdView(this);
			this.nativeAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH,
					(int) (LockApp.screenHeight / (LockApp.density * 1.9D))));
			this.nativeAdView.setAdUnitId(getResources().getString(
					R.string.ad_unit_id_Native_large));
			AdRequest.Builder builder = new AdRequest.Builder();
			builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
			layout.addView(this.nativeAdView);
			this.nativeAdView.loadAd(builder.build());
			layout.getLayoutParams().height = 0;
		}

		// Created and loading begins here, before any click can call showAdOrLoad or
		// loadInterstitialAd.
		this.interstitialAd = new InterstitialAd(this);
		this.interstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		this.interstitialAd.setAdListener(new InterstitialListener(this));
		loadInterstitialAd();

		this.contentResolver = getContentResolver();

		// With external storage mounted, the temp file sits at its root; otherwise it goes in the
		// app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			this.tempPhotoFile = new File(
					Environment.getExternalStorageDirectory(),
					"temp_photo.jpg");
		else {
			this.tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		this.imageSource = new LegacyImageSource();

		// FROYO is API 8; on that or later, ModernImageSource replaces the LegacyImageSource set
		// just above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
			this.imageSource = new ModernImageSource();
		else {
			this.imageSource = new LegacyImageSource();
		}

		this.prefs = getSharedPreferences("zipper_lock_prefs", MODE_PRIVATE);
		// One editor is kept for the activity's life, and each preset tap commits through it.
		this.prefsEditor = this.prefs.edit();
		// Views must be bound before the listeners below are set, or those calls would throw on
		// null fields.
		bindViews();
		this.backButton.setOnClickListener(this);
		this.albumView.setOnClickListener(this);
		this.imageViewA.setOnClickListener(this);
		this.imageViewB.setOnClickListener(this);
		this.imageViewC.setOnClickListener(this);
		this.imageViewD.setOnClickListener(this);
		this.imageViewE.setOnClickListener(this);
		this.imageViewF.setOnClickListener(this);
		this.imageViewG.setOnClickListener(this);
		this.imageViewH.setOnClickListener(this);
		this.imageViewI.setOnClickListener(this);
		this.imageViewJ.setOnClickListener(this);
		this.imageViewK.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		// Applies anim3 and the platform fade_out to the transition under way as this activity
		// pauses.
		overridePendingTransition(R.anim.anim3, android.R.anim.fade_out);
		super.onPause();
	}

	@Override
	@SuppressLint({"NewApi"})
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked. A denial shows the permission dialog, while a grant
		// does nothing further, so the user taps the album again.
		if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
			showPermissionDialog();
	}
}
