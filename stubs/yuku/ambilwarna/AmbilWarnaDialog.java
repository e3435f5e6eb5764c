// Stand-in for the AmbilWarna colour picker dialog, not the real thing: that library
// cannot be had in this build, so this is a small working picker made of framework
// widgets: a preview, hue/saturation/value bars, an alpha bar when asked for, and
// OK/Cancel buttons. The dialog and the bars are public fields so a test can drive it.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class AmbilWarnaDialog {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	public final AlertDialog dialog;
	/** 0..360 degrees. */
	public final SeekBar hue;
	/** 0..100 percent. */
	public final SeekBar saturation;
	/** 0..100 percent. */
	public final SeekBar value;
	/** 0..255; null when the dialog was made without alpha. */
	public final SeekBar alpha;

	private final OnAmbilWarnaListener listener;
	private final View preview;

	public AmbilWarnaDialog(Context context, int initialColor, boolean supportsAlpha,
			OnAmbilWarnaListener listener) {
		this.listener = listener;
		float[] hsv = new float[3];
		Color.colorToHSV(initialColor, hsv);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);

		preview = new View(context);
		layout.addView(preview, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));

		hue = addBar(context, layout, 360, Math.round(hsv[0]));
		saturation = addBar(context, layout, 100, Math.round(hsv[1] * 100));
		value = addBar(context, layout, 100, Math.round(hsv[2] * 100));
		alpha = supportsAlpha ? addBar(context, layout, 255, Color.alpha(initialColor)) : null;
		updatePreview();

		dialog = new AlertDialog.Builder(context)
				.setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						ok();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						cancelled();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						cancelled();
					}
				})
				.create();
	}

	/** Shows the dialog. */
	public void show() {
		dialog.show();
	}

	private SeekBar addBar(Context context, LinearLayout layout, int max, int progress) {
		SeekBar bar = new SeekBar(context);
		bar.setMax(max);
		bar.setProgress(progress);
		// Set after the starting progress, so no change is reported while the bars are built.
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				updatePreview();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		layout.addView(bar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return bar;
	}

	private int currentColor() {
		float[] hsv = { hue.getProgress(), saturation.getProgress() / 100f, value.getProgress() / 100f };
		int a = alpha == null ? 255 : alpha.getProgress();
		return Color.HSVToColor(a, hsv);
	}

	private void updatePreview() {
		preview.setBackgroundColor(currentColor());
	}

	private void ok() {
		if (listener != null) {
			listener.onOk(this, currentColor());
		}
	}

	private void cancelled() {
		if (listener != null) {
			listener.onCancel(this);
		}
	}
}
