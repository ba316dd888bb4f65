package cn.net.belmerix.museum.keqiao.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger strokes drawn over a photo, each in the colour and size chosen when it began. Strokes are
 * undone one at a time or all at once; saveImage gives the photo with the strokes as one bitmap.
 */
public class DoodleView extends View {
	private final List<Path> oPaths = new ArrayList<Path>();
	private final List<Paint> oPaints = new ArrayList<Paint>();
	private Bitmap oOriginalBitmap;
	private Bitmap oBaseBitmap;
	private Path oPath;
	private int oColor = Color.RED;
	private float oWidth;

	public DoodleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintsetsize(3);
	}

	public void setOriginalBitmap(Bitmap bitmap) {
		oOriginalBitmap = bitmap;
	}

	public Bitmap getOriginalBitmap() {
		return oOriginalBitmap;
	}

	/**
	 * The bitmap drawn under the strokes.
	 */
	public void setBaseBitmap(Bitmap bitmap) {
		oBaseBitmap = bitmap;
	}

	/**
	 * Sizes below 1 (the size dialog's button gives -1) keep the current size.
	 */
	public void paintsetsize(int size) {
		if (size > 0) {
			oWidth = size * 2 * getResources().getDisplayMetrics().density;
		}
	}

	public void paintsetcolor(int color) {
		oColor = color;
	}

	public void clear() {
		oPaths.clear();
		oPaints.clear();
		invalidate();
	}

	public void undoLastStroke() {
		if (!oPaths.isEmpty()) {
			oPaths.remove(oPaths.size() - 1);
			oPaints.remove(oPaints.size() - 1);
			invalidate();
		}
	}

	public Bitmap saveImage() {
		Bitmap bitmap = oBaseBitmap.copy(Bitmap.Config.ARGB_8888, true);
		drawStrokes(new Canvas(bitmap));
		return bitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			oPath = new Path();
			oPath.moveTo(event.getX(), event.getY());
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStrokeJoin(Paint.Join.ROUND);
			paint.setColor(oColor);
			paint.setStrokeWidth(oWidth);
			oPaths.add(oPath);
			oPaints.add(paint);
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			oPath.lineTo(event.getX(), event.getY());
			invalidate();
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (oBaseBitmap != null) {
			canvas.drawBitmap(oBaseBitmap, 0, 0, null);
		}
		drawStrokes(canvas);
	}

	private void drawStrokes(Canvas canvas) {
		for (int i = 0; i < oPaths.size(); i++) {
			canvas.drawPath(oPaths.get(i), oPaints.get(i));
		}
	}
}
