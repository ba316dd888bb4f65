/*
 * Shows halls read from the local database in a StackView. initViewsAndEvents runs one query. It
 * then either hands the rows to SwipeDeckAdapter or, when nothing comes back, calls the base
 * class's toggleShowEmpty. That call hides oStackView, the loading target, and shows a text in its
 * place. The other hooks are stubs.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.StackView;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.SwipeDeckAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.util.List;

/**
 * Start guide: the exhibition halls (the places that are the parent of an exhibit), one card at a
 * time.
 */
public class StartGuide extends BaseCompatActivity {
    StackView oStackView;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_guide;
    }

    @Override
    protected void initViewsAndEvents() {
        ((CommonTitleBar) findViewById(R.id.common_title_bar)).setTitle(R.string.start_guide);
        oStackView = (StackView) findViewById(R.id.guide_stack);
        // The subquery collects the parentid of every place with the given type, and the outer
        // query returns those parent places ordered by their sequence column. Because IN matches a
        // parent once, each hall appears once however many children point at it.
        String sql = "select * from place where placeid in (select parentid from place where placetypeid = ?) order by sequence";
        List<PlaceBean> halls = new DBSearch(oContext).getPlaceBeans(sql, "2");
        if (halls.isEmpty()) {
            toggleShowEmpty(true, "暂无展厅~", null);
        } else {
            oStackView.setAdapter(new SwipeDeckAdapter(halls, oContext));
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // toggleShowEmpty inserts its empty view into this view's parent at this view's index and
        // with its layout params, so the stack must sit inside a ViewGroup.
        return oStackView;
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
