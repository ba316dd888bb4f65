/*
 * Shows an image carousel: a ViewPager fills the frame and a white caption TextView sits at its
 * bottom centre. setImageResources builds one clickable ImageView per URL, lets the listener load
 * each image, and installs a new adapter over that list. Each page change shows the description at
 * the same index. startImageCycle posts a runnable to the view's own message queue that moves on
 * one page every CYCLE_DELAY ms, wraps back to the first page, and posts itself again. Detaching
 * the view from the window cancels it.
 */
package cn.net.belmerix.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: one page per image URL with its caption below, turning to the next page every
 * few seconds once startImageCycle is called. The listener fills each image and handles taps.
 */
public class ImageCycleView extends FrameLayout {
	/**
	 * Milliseconds between automatic page turns.
	 */
	private static final long CYCLE_DELAY = 3000;
	private final ViewPager oPager;
	private final TextView oCaption;
	private final List<ImageView> oImageViews = new ArrayList<ImageView>();
	/**
	 * Descriptions indexed like oImageViews; replaced as a whole by setImageResources.
	 */
	private List<String> oDescList = new ArrayList<String>();

	/**
	 * Moves on one page and posts itself again, so it keeps running until removeCallbacks. With 3
	 * images, page 2 goes to (2 + 1) % 3 = 0.
	 */
	private final Runnable oCycle = new Runnable() {
		@Override
		public void run() {
			oPager.setCurrentItem((oPager.getCurrentItem() + 1) % oImageViews.size());
			postDelayed(this, CYCLE_DELAY);
		}
	};

	public ImageCycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		oPager = new ViewPager(context);
		addView(oPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		oCaption = new TextView(context);
		oCaption.setTextColor(Color.WHITE);
		addView(oCaption, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		oPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Needs oDescList to have an entry at every page index; a shorter list throws
				// here.
				oCaption.setText(oDescList.get(position));
			}
		});
	}

	/**
	 * imageDescList and imageUrlList are index-aligned; onImageClick gets the index of the tapped
	 * image in imageUrlList.
	 */
	public void setImageResources(ArrayList<String> imageDescList, ArrayList<String> imageUrlList, final ImageCycleViewListener listener) {
		oDescList = imageDescList;
		// Old views are dropped and the list is rebuilt in place, so the adapter's getCount reads
		// the new size.
		oImageViews.clear();
		for (int i = 0; i < imageUrlList.size(); i++) {
			ImageView imageView = new ImageView(getContext());
			final int position = i;
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(position, v);
				}
			});
			listener.displayImage(imageUrlList.get(i), imageView);
			oImageViews.add(imageView);
		}
		// A new adapter makes the pager load its pages again from the rebuilt list.
		oPager.setAdapter(new CyclePagerAdapter());
		// Shows the first description at once; an empty description list leaves the caption blank.
		oCaption.setText(oDescList.isEmpty() ? "" : oDescList.get(0));
	}

	public void startImageCycle() {
		// Removing the runnable first stops a second call from queuing a second copy, which would
		// turn pages twice as often.
		removeCallbacks(oCycle);
		// With zero or one image there is nothing to turn to, so oCycle never runs its modulo with
		// a size of zero.
		if (oImageViews.size() > 1) {
			postDelayed(oCycle, CYCLE_DELAY);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the runnable from posting itself again once the view is off the window.
		removeCallbacks(oCycle);
		super.onDetachedFromWindow();
	}

	private class CyclePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return oImageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself, so an identity test matches a page to
			// its key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Each ImageView is built once in setImageResources and reused here; destroyItem only
			// detaches it.
			ImageView imageView = oImageViews.get(position);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public interface ImageCycleViewListener {
		void displayImage(String imageURL, ImageView imageView);

		void onImageClick(int position, View imageView);
	}
}
