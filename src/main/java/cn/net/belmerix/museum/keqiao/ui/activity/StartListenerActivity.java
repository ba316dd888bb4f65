/*
 * Lists the audio guide files belonging to the child places of one place, and opens a detail
 * screen when an item is tapped. getBundleExtras reads the parent PlaceBean, and
 * initViewsAndEvents uses its id to query files joined to places whose parentid matches. The
 * resulting list feeds an AudioAdapter, whose item clicks come back to onItemClick. onItemClick
 * looks up the tapped file's place and starts CollectionBoutiqueDetail with that place's id under
 * "placeId". oPlaceBean must be set before initViewsAndEvents builds its query.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.FileBean;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.AudioAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.util.List;

public class StartListenerActivity extends BaseCompatActivity implements AudioAdapter.onItemClickListener {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.listener_recycle)
    RecyclerView oListenerRecycle;
    List<FileBean> oFileBeen;
    PlaceBean oPlaceBean = null;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The launching Intent has to carry the parent place as a Serializable under the key
        // "data".
        oPlaceBean = (PlaceBean) extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_listener;
    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.audio_listener);
        // The parent id is joined into the SQL text. Grouping by f.placeid keeps one row per child
        // place, so a parent with children 11 and 12, each having two files, yields two rows.
        String sql = "select * from file f left join place p where f.placeid = p.placeid and p.parentid = " + oPlaceBean.getPlaceid() + " group by f.placeid";
        oFileBeen = new DBSearch(oContext).getFileBeans(sql);
        // With no rows, only the empty state is shown and no adapter is attached.
        if (oFileBeen.isEmpty()) {
            toggleShowEmpty(true, "暂无语音讲解！", null);
        } else {
            AudioAdapter audioAdapter =
                    new AudioAdapter(oContext, oFileBeen);
            // The adapter is built from oFileBeen itself, so the positions reported to onItemClick
            // index that same list.
            oListenerRecycle.setAdapter(audioAdapter);
            oListenerRecycle.setLayoutManager(new LinearLayoutManager(oContext));
            audioAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return oListenerRecycle;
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

    @Override
    public void onItemClick(View view, int position) {
        // The place is fetched again by the file's placeid, and that place's id is what the detail
        // screen receives.
        FileBean fb = oFileBeen.get(position);
        PlaceBean pb = new DBSearch(oContext).getPlaceBeanbyId(fb.getPlaceid());
        Intent intent = new Intent(oContext, CollectionBoutiqueDetail.class);
        intent.putExtra("placeId", pb.getPlaceid());
        startActivity(intent);
    }
}
