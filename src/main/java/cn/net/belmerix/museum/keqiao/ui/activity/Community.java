/*
 * Menu screen of the community section. initViewsAndEvents titles the bar and routes clicks on
 * three entries to this activity's onClick, which opens News, Antiques or StartGame through
 * readyGo. Every other BaseCompatActivity hook is empty or returns false or null, so there are no
 * extras, event bus, status bar change or custom transition.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

/**
 * 博物馆社区: leads to the news, the AR treasure hunt and the quiz.
 */
public class Community extends BaseCompatActivity implements View.OnClickListener {

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_community;
    }

    @Override
    protected void initViewsAndEvents() {
        ((CommonTitleBar) findViewById(R.id.common_title_bar)).setTitle(R.string.community);
        findViewById(R.id.community_news).setOnClickListener(this);
        findViewById(R.id.community_antiques).setOnClickListener(this);
        findViewById(R.id.community_game).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Only the three ids registered in
        // initViewsAndEvents are listened to, and any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.community_news:
                readyGo(News.class);
                break;
            case R.id.community_antiques:
                readyGo(Antiques.class);
                break;
            case R.id.community_game:
                readyGo(StartGame.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // With no loading target, toggleShowEmpty in the base class would fall back to a toast
        // instead of an empty view.
        return null;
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
