/*
 * The constructor builds a gray horizontal row with one square view per entry of COLORS. A tap on
 * a swatch hands its colour to the listener and then dismisses the dialog.
 */
package cn.net.belmerix.museum.keqiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of colour swatches; a tap hands that colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {
	private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.BLACK, Color.WHITE};

	public interface OnColorChangedListener {
		void colorChanged(int color);
	}

	public ColorPickerDialog(Context context, String title, final OnColorChangedListener listener) {
		super(context);
		setTitle(title);
		LinearLayout row = new LinearLayout(context);
		row.setBackgroundColor(Color.GRAY);
		// The swatch side is 36 dp converted to pixels. At a density of 2.0 that is 72 px, with
		// margins of 72 / 8 = 9 px on every side.
		int size = (int) (36 * context.getResources().getDisplayMetrics().density);
		for (final int color : COLORS) {
			View swatch = new View(context);
			swatch.setBackgroundColor(color);
			swatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.colorChanged(color);
					dismiss();
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(size / 8, size / 8, size / 8, size / 8);
			row.addView(swatch, params);
		}
		setContentView(row);
	}
}
