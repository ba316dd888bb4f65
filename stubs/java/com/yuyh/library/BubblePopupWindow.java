// Stand-in for com.yuyh.library.BubblePopupWindow (a bubble popup library no registry serves), written from MainActivity's calls.
package com.yuyh.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup that shows a view in a light bubble beside an anchor view.
 */
public class BubblePopupWindow extends PopupWindow {
	public BubblePopupWindow(Context context) {
		super(context);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0xFFFFF8E1));
	}

	public void setBubbleView(View view) {
		setContentView(view);
	}

	/**
	 * Shows the bubble left of the anchor for Gravity.LEFT, else right of it, as wide as the room
	 * there allows and centred on it vertically; a second call while it shows dismisses it.
	 */
	public void show(View anchor, int gravity) {
		if (isShowing()) {
			dismiss();
			return;
		}
		int[] location = new int[2];
		anchor.getLocationInWindow(location);
		int space = gravity == Gravity.LEFT ? location[0] : anchor.getRootView().getWidth() - location[0] - anchor.getWidth();
		View content = getContentView();
		content.measure(View.MeasureSpec.makeMeasureSpec(space, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
		setWidth(content.getMeasuredWidth());
		int x = gravity == Gravity.LEFT ? location[0] - content.getMeasuredWidth() : location[0] + anchor.getWidth();
		int y = location[1] + (anchor.getHeight() - content.getMeasuredHeight()) / 2;
		showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, x, y);
	}
}
