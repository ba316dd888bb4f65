package cn.net.belmerix.museum.keqiao.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.net.belmerix.expo.db.ARBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;

import java.util.List;

/**
 * One page per exhibit of the AR hunt: child 0 of each page shows the exhibit's image from the
 * server; child 1, the found badge, is left to Antiques.
 */
public class AntiquesAdapter extends PagerAdapter {
	private FrameLayout[] oViews;
	private Context oContext;
	private List<ARBean> oBeans;

	public AntiquesAdapter(FrameLayout[] views, Context context, List<ARBean> beans) {
		oViews = views;
		oContext = context;
		oBeans = beans;
	}

	@Override
	public int getCount() {
		return oViews.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = oViews[position];
		GlideUtils.loadImageThFitCenter(oContext, oBeans.get(position).getShowimageid(), R.mipmap.scroll_image_default, null, (ImageView) page.getChildAt(0));
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
