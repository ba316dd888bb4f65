/*
 * Wraps a focusable PopupWindow, 140 dp wide, around a ListView of plain titles. A row click first
 * dismisses the window, then reports the row view and its position to the listener if one is set.
 * The position is the index into titles.
 */
package cn.net.belmerix.museum.keqiao.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.net.belmerix.expo.utils.DensityUtil;

/**
 * The list of maps (floors) that drops down from the map screens' title bar.
 */
public class PopupMenu {
	private PopupWindow popupWindow;
	private OnItemClickListener listener;

	public PopupMenu(Context context, String[] titles) {
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				popupWindow.dismiss();
				if (listener != null) {
					listener.onClick(view, position);
				}
			}
		});
		// The final true makes the window focusable, so it takes key events such as back while it
		// is open.
		popupWindow = new PopupWindow(listView, DensityUtil.DipToPixels(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	public void showLocation(View anchor, Context context) {
		// context is not used. The list opens directly below the anchor, aligned with its left
		// edge.
		popupWindow.showAsDropDown(anchor);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onClick(View v, int index);
	}
}
