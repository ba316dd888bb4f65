/*
 * Lays out child 0 at the centre and spaces the other children evenly on a ring starting at
 * oStartAngle. setMenuItemIconsAndTexts replaces the ring items while keeping child 0, and their
 * clicks go to the listener. A finger move past the touch slop becomes a drag that adds its
 * angular change to oStartAngle and requests layout, so rotation is simply a new layout.
 */
package cn.net.belmerix.museum.keqiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A ring of menu items around the centre item (the layout's one child); a drag turns the ring.
 */
public class CircleRotateMenu extends ViewGroup {
    private OnMenuItemClickListener oListener;
    /**
     * Angle of item 0 in degrees; -90 puts it at the top.
     */
    private double oStartAngle = -90;
    /**
     * oLastAngle is the finger's angle about the centre at the previous event, in degrees. oDownX
     * and oDownY hold the down position used for the slop test.
     */
    private float oLastAngle, oDownX, oDownY;
    private boolean isDragging;
    private final int oTouchSlop;

    public interface OnMenuItemClickListener {
        void itemClick(View view, int pos);

        void itemCenterClick(View view);
    }

    public CircleRotateMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        oTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Replaces the ring items; the centre item and the listener stay.
     */
    public void setMenuItemIconsAndTexts(int[] iconResIds, String[] texts) {
        // Child 0 must already exist, coming from the layout, and texts must be at least as long
        // as iconResIds. New items are children 1 onward but report positions from 0 to the
        // listener.
        removeViews(1, getChildCount() - 1);
        for (int i = 0; i < iconResIds.length; i++) {
            final int pos = i;
            TextView item = new TextView(getContext());
            item.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[i], 0, 0);
            item.setText(texts[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(0xFF3E2723);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (oListener != null) {
                        oListener.itemClick(v, pos);
                    }
                }
            });
            addView(item);
        }
    }

    public boolean hasOnMenuItemClickListener() {
        return oListener != null;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        oListener = listener;
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                oListener.itemCenterClick(v);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // UNSPECIFIED lets each child take its natural size, which onLayout uses to keep ring
        // items inside the view.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2, n = getChildCount() - 1;
        for (int i = 0; i <= n; i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The radius keeps ring items inside the view. For a 400×400 view and an 80×100 item,
            // cx = cy = 200 and the radius is 200 − 100 / 2 = 150.
            double radius = i == 0 ? 0 : Math.min(cx, cy) - Math.max(w, h) / 2;
            // Ring item i sits (i − 1) × 360 / n degrees after oStartAngle. With n = 4 and the
            // default −90, items land at −90, 0, 90 and 180 degrees: top, right, bottom and left,
            // since screen y points down. Child 0 ignores the angle because its radius is 0.
            double angle = Math.toRadians(oStartAngle + (i - 1) * 360d / n);
            int x = cx + (int) (radius * Math.cos(angle)) - w / 2, y = cy + (int) (radius * Math.sin(angle)) - h / 2;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting only once a drag has begun lets taps reach the items, while a drag that
        // starts on an item is taken over by the ring.
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        drag(ev);
        return true;
    }

    /**
     * Turns the ring by the angle the finger moved around the centre, once it moved past the touch slop.
     */
    private boolean drag(MotionEvent ev) {
        float angle = (float) Math.toDegrees(Math.atan2(ev.getY() - getHeight() / 2f, ev.getX() - getWidth() / 2f));
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            oDownX = ev.getX();
            oDownY = ev.getY();
            isDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (isDragging) {
                // Adds the change since the previous event. For example, a finger moving from 10°
                // to 15° turns the ring 5° clockwise on screen.
                oStartAngle += angle - oLastAngle;
                requestLayout();
            } else {
                // Until the slop is exceeded the ring does not move. The move that exceeds it only
                // starts the drag.
                isDragging = Math.hypot(ev.getX() - oDownX, ev.getY() - oDownY) > oTouchSlop;
            }
        }
        // Updated on every event, including down and the move that starts the drag, so the first
        // rotation step is measured from the latest position and does not jump.
        oLastAngle = angle;
        return isDragging;
    }
}
