package cn.net.belmerix.expo.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.RelativeLayout;

/**
 * Holds the markers over the map. They are placed at the map's scale; this layout moves them with
 * the map's pan.
 */
public class LocationOverlay extends RelativeLayout {
	private MyFrameLayout frame;
	private float[] values = new float[9];

	public LocationOverlay(Context context, MyFrameLayout frame) {
		super(context);
		this.frame = frame;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		frame.matrix.getValues(values);
		canvas.save();
		canvas.translate(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
