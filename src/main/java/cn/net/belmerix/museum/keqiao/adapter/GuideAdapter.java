/*
 * Pages through a fixed array of fragments supplied by the caller. getItem returns the element at
 * the page index and getCount is the array length, so page n shows fragments[n].
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class GuideAdapter extends FragmentPagerAdapter {

    Fragment[] oFragments;

    public GuideAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.oFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return oFragments[position];
    }

    @Override
    public int getCount() {
        return oFragments.length;
    }
}
