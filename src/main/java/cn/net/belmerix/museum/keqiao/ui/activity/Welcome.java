/*
 * Entry screen whose only job is to ask for ACCESS_FINE_LOCATION through PermissionUtil. When the
 * observer hears the outcome, it starts MainActivity with that boolean as the extra "isAllow" and
 * finishes itself. The system's answer reaches PermissionUtil through the forwarding in
 * BaseCompatActivity.onRequestPermissionsResult.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.net.belmerix.museum.keqiao.MainActivity;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.util.permission.PermissResultObserver;
import cn.net.belmerix.util.permission.PermissionUtil;

/**
 * Launcher: asks for the location permission that Bluetooth LE scanning needs, then hands over to
 * MainActivity, which positions by beacon only when it was granted.
 */
public class Welcome extends BaseCompatActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initViewsAndEvents() {
        // The observer is invoked with the outcome rather than this screen polling for it, so all
        // navigation happens inside onResult.
        PermissionUtil.request(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissResultObserver() {
            @Override
            public void onResult(boolean result) {
                Intent intent = new Intent(oContext, MainActivity.class);
                intent.putExtra("isAllow", result);
                startActivity(intent);
                // Finishing right after startActivity drops this screen from the back stack.
                // Pressing back in MainActivity therefore never shows the launcher again or asks
                // again.
                finish();
            }
        });
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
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
