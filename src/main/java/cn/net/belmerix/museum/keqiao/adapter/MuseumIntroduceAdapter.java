/*
 * Supplies the three pages of the museum introduction pager. Each page is a fresh fragment that
 * receives the parent id in its arguments under HOME_PARENT_ID.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.net.belmerix.museum.keqiao.ui.fragement.Introduce;
import cn.net.belmerix.museum.keqiao.ui.fragement.NoticeToVisit;
import cn.net.belmerix.museum.keqiao.ui.fragement.ServiceInfo;

public class MuseumIntroduceAdapter extends FragmentStatePagerAdapter {
   public static  final String HOME_PARENT_ID="home_parent_id";

    /**
     * 博物馆
     */
    public static final String[] HOME_DETAIL_TITLES={"博物馆介绍","服务信息","参观须知"};



    /**
     * Must match the number of entries in HOME_DETAIL_TITLES and the number of cases in getItem.
     */
    public static final int PAGE_COUNT= 3;
    int oParentId;
    public MuseumIntroduceAdapter(FragmentManager fm,int parentId) {
        super(fm);
        oParentId=parentId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=null;
        Bundle bundle=new Bundle();
        // Positions 0, 1 and 2 give Introduce, ServiceInfo and NoticeToVisit; any other position
        // leaves fragment null and returns it without arguments.
        switch(position){
            case 0:
                fragment=new Introduce();
                break;
            case 1:
                fragment=new ServiceInfo();
                break;
            case 2:
                fragment=new NoticeToVisit();
                break;
        }

        if(fragment!=null){
            bundle.putInt(HOME_PARENT_ID,oParentId);
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by position, in the same order as the cases in getItem.
        return HOME_DETAIL_TITLES[position];
    }
}
