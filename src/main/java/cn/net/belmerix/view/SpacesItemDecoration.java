package cn.net.belmerix.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a horizontal and a vertical space in dp between RecyclerView items: half of each on each
 * side of every item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
	private final int oHorizontal;
	private final int oVertical;

	public SpacesItemDecoration() {
		this(4);
	}

	public SpacesItemDecoration(int space) {
		this(space, space);
	}

	public SpacesItemDecoration(int horizontal, int vertical) {
		oHorizontal = horizontal;
		oVertical = vertical;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		float density = parent.getResources().getDisplayMetrics().density;
		int h = Math.round(oHorizontal * density / 2);
		int v = Math.round(oVertical * density / 2);
		outRect.set(h, v, h, v);
	}
}
