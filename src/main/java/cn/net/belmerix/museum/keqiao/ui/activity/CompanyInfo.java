/*
 * Static text screen: initViewsAndEvents sets the title bar text and fills the page_text view from
 * a string resource, and nothing else happens. The base class hooks are stubs, so network changes,
 * event bus, translucency and transition overrides are all unused.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

/**
 * Company information of the settings screen: a plain page of text.
 */
public class CompanyInfo extends BaseCompatActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_company_info;
    }

    /**
     * Runs after setContentView and ButterKnife binding in BaseCompatActivity.onCreate, so
     * findViewById can already find the layout's views.
     */
    @Override
    protected void initViewsAndEvents() {
        ((CommonTitleBar) findViewById(R.id.common_title_bar)).setTitle(R.string.company_info);
        ((TextView) findViewById(R.id.page_text)).setText(R.string.company_info_text);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // Null means toggleShowEmpty would only toast; this screen never calls it.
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
