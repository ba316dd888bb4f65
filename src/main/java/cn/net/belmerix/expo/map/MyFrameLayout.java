package cn.net.belmerix.expo.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the base map and draws it through matrix, the map's pan and zoom. getMatrix() returns
 * that matrix, so a new gesture starts from where the map sits.
 */
public class MyFrameLayout extends FrameLayout {
	public Matrix matrix = new Matrix();
	public boolean pointerUP;
	public PointF centerPoint;
	public int minusHeight;

	public MyFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Matrix getMatrix() {
		return matrix;
	}

	public void setMatrix(Matrix m) {
		matrix.set(m);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		canvas.save();
		canvas.concat(matrix);
		super.dispatchDraw(canvas);
		canvas.restore();
	}
}
