/*
 * Wraps a PlaceBean as a map marker with a normal and a click state, and drives the marker's views
 * and animations when that state changes. checkVisibility reads status and type to pick which
 * ViewHold views show and which scale animation each runs. onCheckClick moves an item into click
 * state and returns the previous holder of the static showClickedItem to normal, or opens the
 * detail screen on a second tap. compareTo orders markers by the bean's numeric sequence.
 */
package cn.net.belmerix.museum.keqiao.map.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.ui.activity.CollectionBoutiqueDetail;
import cn.net.belmerix.museum.keqiao.view.RoundImageView;

public class PlaceBeanMapdata implements Comparable<PlaceBeanMapdata> {

	/**
	 * Start and end markers show image_route where ordinary markers show image_icon.
	 */
	public static final int TYPE_normal = 102;
	public static final int TYPE_start = 100;
	public static final int TYPE_end = 101;

	/**
	 * checkVisibility draws any status other than STATUS_normal as clicked, while onCheckClick
	 * treats any status other than STATUS_click as not yet clicked.
	 */
	public static final int STATUS_normal = 0;
	public static final int STATUS_click = 1;
	/**
	 * Shared by all instances: the marker most recently put into click state, so that the next
	 * click can return it to normal.
	 */
	public static PlaceBeanMapdata showClickedItem;
	public static String TAG = "PlaceBeanMapdata";
	public RelativeLayout rootView;
	public PlaceBean placebean;
	public int status;
	public ViewHold viewhold;
	public Animation move_in;
	public AnimationListener move_in_l;
	public Animation scale_up;
	public AnimationListener scale_up_l;
	public Animation scale_down;
	public AnimationListener scale_down_l;

	public int type = TYPE_normal;

	/**
	 * rootView and the ViewHold views are not set here. They must be assigned before
	 * checkVisibility, moveIn or any animation runs, because every listener invalidates rootView.
	 */
	public PlaceBeanMapdata(Context context, PlaceBean placebean, int status,
			int type) {
		this.placebean = placebean;
		this.viewhold = new ViewHold();
		this.status = status;
		this.type = type;
		if (type == TYPE_start || type == TYPE_end) {
			Log.e(TAG, "type start or end PlaceBeanMapdata");
		}
		if (status == STATUS_click) {
			showClickedItem = this;
		}
		if (move_in == null) {
			move_in = AnimationUtils.loadAnimation(context, R.anim.move_in);
			// Each listener invalidates rootView at the start and end of its animation so that the
			// parent redraws around the animated child.
			move_in_l = new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					rootView.invalidate();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rootView.invalidate();
				}
			};
			move_in.setAnimationListener(move_in_l);
		}
		if (scale_up == null) {
			scale_up = AnimationUtils.loadAnimation(context, R.anim.scale_up);
			scale_up_l = new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					rootView.invalidate();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rootView.invalidate();
				}
			};
			scale_up.setAnimationListener(scale_up_l);
		}
		if (scale_down == null) {
			scale_down = AnimationUtils
					.loadAnimation(context, R.anim.scale_down);
			scale_down_l = new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
					rootView.invalidate();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					rootView.invalidate();
				}
			};
			scale_down.setAnimationListener(scale_down_l);
		}
	}

	public void checkVisibility() {

		// Normal state: start and end markers grow image_route, others grow image_icon, and in
		// both cases the click layout shrinks and is then hidden.
		if (status == STATUS_normal) {
			if (type == TYPE_start || type == TYPE_end) {
				Log.e(TAG, "type start or end normal");
				viewhold.image_route.setVisibility(View.VISIBLE);
				viewhold.image_route.clearAnimation();
				viewhold.image_route.startAnimation(scale_up);

				viewhold.image_icon.setVisibility(View.GONE);

				viewhold.text_click.setVisibility(View.GONE);

				viewhold.layout_click.clearAnimation();
				viewhold.layout_click.startAnimation(scale_down);
				viewhold.layout_click.setVisibility(View.GONE);
			} else {
				viewhold.image_route.setVisibility(View.GONE);
				viewhold.image_icon.setVisibility(View.VISIBLE);
				viewhold.image_icon.clearAnimation();
				viewhold.image_icon.startAnimation(scale_up);
				viewhold.text_click.setVisibility(View.GONE);
				viewhold.layout_click.clearAnimation();
				viewhold.layout_click.startAnimation(scale_down);
				viewhold.layout_click.setVisibility(View.GONE);
			}
		} else {
			if (type == TYPE_start || type == TYPE_end) {
				Log.e(TAG, "type start or end click");
				viewhold.layout_click.setVisibility(View.VISIBLE);
				viewhold.layout_click.clearAnimation();
				viewhold.layout_click.startAnimation(scale_up);

				viewhold.image_route.clearAnimation();
				viewhold.image_route.startAnimation(scale_down);
				viewhold.image_route.setVisibility(View.GONE);

				viewhold.image_icon.setVisibility(View.GONE);

				viewhold.text_click.setVisibility(View.VISIBLE);

			} else {
				viewhold.layout_click.setVisibility(View.VISIBLE);
				viewhold.layout_click.clearAnimation();
				viewhold.layout_click.startAnimation(scale_up);
				viewhold.image_route.setVisibility(View.GONE);
				viewhold.image_icon.clearAnimation();
				viewhold.image_icon.startAnimation(scale_down);
				viewhold.image_icon.setVisibility(View.GONE);
				viewhold.text_click.setVisibility(View.VISIBLE);

			}
			// Bringing view_root to the front makes the expanded marker draw above any
			// neighbouring markers it overlaps.
			if (rootView != null && viewhold != null && viewhold.view_root != null) {
				rootView.bringChildToFront(viewhold.view_root);
			}

		}
	}

	public void onCheckClick(Context context) {

		if (status == STATUS_click) {
			if (placebean != null) {
				String title = new TranslateTool(context)
						.translate(placebean.getTitle());
				String description = new TranslateTool(context)
						.translate(placebean.getDescription());
				// No detail screen opens for start or end markers, for titles containing a hyphen,
				// or for an empty translated description; the tap then does nothing.
				if (title.contains("-") || TextUtils.isEmpty(description) || type == TYPE_start || type == TYPE_end) {
				} else {
					Intent intent = new Intent();
					intent.setClass(context, CollectionBoutiqueDetail.class);
					intent.putExtra("placeId", placebean.getPlaceid());
					context.startActivity(intent);
				}
			}

		} else {

			// This marker is redrawn first and showClickedItem is updated last, so the reset below
			// reaches the old marker rather than this one.
			status = STATUS_click;

			checkVisibility();
			if (showClickedItem != null) {
				showClickedItem.status = STATUS_normal;
				showClickedItem.checkVisibility();
			}
			showClickedItem = this;
		}
	}

	/**
	 * rootView must already be set, because the move_in listener invalidates it.
	 */
	public void moveIn() {
		viewhold.view_root.setVisibility(View.VISIBLE);
		viewhold.view_root.startAnimation(move_in);
	}

	/**
	 * Holds one marker's views; they are assigned from outside after construction.
	 */
	public class ViewHold {
		public View view_root;
		public ImageView image_icon;
		public ImageView image_route;
		public RoundImageView image_click;
		public TextView text_click;
		public View layout_click;
	}

	/**
	 * A sequence that cannot be parsed, including a missing one, counts as 105 and is written back
	 * as "105". Example: "3" against null compares 3 with 105, so the "3" marker sorts first.
	 */
	@Override
	public int compareTo(PlaceBeanMapdata another) {
		
		Integer this_sequence;
		Integer another_sequence;
		try{
			this_sequence=Integer.parseInt(placebean.getSequence());
		}
		catch(Exception e){
			e.printStackTrace();
			this_sequence=105;
			placebean.setSequence("105");
			Log.e(TAG, "this.placebean Sequence == null:"+placebean.getPlaceid());
		}
		
		try{
			another_sequence=Integer.parseInt(another.placebean.getSequence());
		}
		catch(Exception e){
			e.printStackTrace();
			another_sequence=105;
			another.placebean.setSequence("105");
			Log.e(TAG, "another.placebean Sequence == null:"+another.placebean.getPlaceid());
		}
		
		return this_sequence.compareTo(another_sequence);
	}
}
