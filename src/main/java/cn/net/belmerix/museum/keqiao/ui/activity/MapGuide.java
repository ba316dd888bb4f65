/*
 * Lists the maps stored in the local database in a vertical RecyclerView. When the database
 * returns no maps, the list gets no adapter and the base class's empty state is shown with the
 * no-local-map message instead. oMapGuideLayout is handed to the base class as the loading target
 * view, unlike the other screens here, which return null.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MapBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.MapGuideAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图导览
 */
public class MapGuide extends BaseCompatActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.map_recycle)
    RecyclerView oMapRecycle;
    @Bind(R.id.map_guide_layout)
    LinearLayout       oMapGuideLayout;

    /**
     * This initial list is replaced by the database result in initViewsAndEvents, so the adapter
     * never sees it.
     */
    List<MapBean> oMapBeans= new ArrayList<>();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_map_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.map_guide);
        DBSearch dbSearch = new DBSearch(oContext);
        oMapBeans=dbSearch.getMapBeans();

        // In the empty case no adapter or layout manager is set, so the RecyclerView stays blank
        // behind the empty state.
        if (oMapBeans.isEmpty()) {
            toggleShowEmpty(true,getString(R.string.no_local_map_alert),null);
        } else {
            MapGuideAdapter mapGuideAdapter = new MapGuideAdapter(oContext,oMapBeans);
            oMapRecycle.setAdapter(mapGuideAdapter);
            oMapRecycle.setLayoutManager(new LinearLayoutManager(oContext));
            oMapRecycle.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected  View getLoadingTargetView() {
        return oMapGuideLayout;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
