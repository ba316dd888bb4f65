/*
 * Shows the list of stored info messages. When the views are set up, it queries the local database
 * for them, newest first. It then either shows the base class's empty state or fills the bound
 * recycler view through a NewsAdapter, with a vertical layout and spaced items.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.MessageBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.NewsAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.view.SpacesItemDecoration;

import java.util.List;

public class News extends BaseCompatActivity {


    @Bind(R.id.common_recycle_view)
    RecyclerView oCommonRecycleView;
    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.news);

        // Only rows whose messagetype is 'info' are kept, and datetime() turns announce into a
        // comparable timestamp so the latest announcement comes first.
        String sql = "select * from message where messagetype = 'info' order by datetime(announce) desc";

        List<MessageBean> messageBeanList = new DBSearch(oContext).getMessageBeans(sql);

        // With no rows, the recycler view gets no adapter or layout manager, and the empty state
        // is shown with a blank message.
        if(messageBeanList.isEmpty()){
            toggleShowEmpty(true, "", null);
        }else{
            NewsAdapter newsAdapter = new NewsAdapter(oContext,messageBeanList);

            oCommonRecycleView.setAdapter(newsAdapter);
            oCommonRecycleView.setLayoutManager(new LinearLayoutManager(oContext));
            // Passes a spacing of 20 to SpacesItemDecoration to separate the list items.
            SpacesItemDecoration decoration = new SpacesItemDecoration(20);
            oCommonRecycleView.addItemDecoration(decoration);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Names the recycler view as the target for the base class's loading display.
        return oCommonRecycleView;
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
