/*
 * Serves a fixed array of prebuilt views to a ViewPager, with page i being views[i]. The page
 * object is the view itself, so isViewFromObject compares by identity and destroyItem removes the
 * object directly.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page per given view; the views come with their pictures and click listeners.
 */
public class BoutiqueAdapter extends PagerAdapter {
    private View[] oViews;

    public BoutiqueAdapter(View[] views) {
        this.oViews = views;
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
        // A view can have only one parent, so destroyItem must have removed this page's view
        // before the page is instantiated again.
        container.addView(oViews[position]);
        return oViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
