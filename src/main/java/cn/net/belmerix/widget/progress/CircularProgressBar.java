/*
 * Draws a 270-degree arc that advances 8 degrees each frame, so it keeps spinning while the view
 * is drawn; each onDraw asks for the next frame.
 */
package cn.net.belmerix.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate loading indicator: an arc turning in a circle for as long as it is shown.
 */
public class CircularProgressBar extends View {
	private final Paint oPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oRect = new RectF();
	private float oAngle;

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		oPaint.setStyle(Paint.Style.STROKE);
		oPaint.setStrokeCap(Paint.Cap.ROUND);
		oPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		oPaint.setColor(0xFF2E7DD2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The arc sits in the largest square centred in the padded area. For example, 100x60 px
		// with no padding gives size 60, left 20 and top 0; at a 6 px stroke the inset of 3 keeps
		// the round edge inside, giving the rect 23,3,77,57.
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
		float inset = oPaint.getStrokeWidth() / 2;
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oRect.set(left + inset, top + inset, left + size - inset, top + size - inset);
		canvas.drawArc(oRect, oAngle, 270, false, oPaint);
		// Wraps at 360 so the angle stays within one turn.
		oAngle = (oAngle + 8) % 360;
		ViewCompat.postInvalidateOnAnimation(this);
	}
}
