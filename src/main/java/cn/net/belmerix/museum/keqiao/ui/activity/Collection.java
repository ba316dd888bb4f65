/*
 * Lists places from the local database in a two-column staggered grid, and picks the query from
 * the flag in the launch bundle. getBundleExtras stores the title, category id, parent place and
 * flag in fields. initViewsAndEvents reads those fields to set the title bar, run one of three SQL
 * queries through DBSearch, and then either attach a CollectionAdapter or show an empty-state
 * message. Flag 0 lists the type-2 children of the passed place, flag 1 with a category id lists
 * the places linked to that category, and every other case lists places whose collect column is 1.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.PlaceBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.CollectionAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.view.SpacesItemDecoration;

import java.util.List;

/**
 * 馆藏
 *
 */
public class  Collection extends BaseCompatActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.common_recycle_view)
    RecyclerView oCommonRecycleView;
    String oTitle = "";
    /**
     * -1 means no category was passed; with flag 1 the screen then falls back to the
     * collected-places query.
     */
    int oCategoryId = -1;
    /**
     * Read only when flag is 0, where its title and place id drive the child query.
     */
    PlaceBean oPlaceBean = null;
    /**
     * 标记显示什么内容：如果是0 就是parent 为传入place 的内容，如果是1 就是category的内容，其他显示所有收藏
     */
    int flag = -1;

    /**
     * 获取Activity传递的参数
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        oTitle = bundle.getString("title","");
        oCategoryId = bundle.getInt("categoryId",-1);
        // Cast directly, so the "data" entry must hold a PlaceBean or nothing.
        oPlaceBean = (PlaceBean) bundle.getSerializable("data");
        // A missing flag becomes -2, which takes the collected-places branch like any value other
        // than 0 or 1.
        flag = bundle.getInt("flag",-2);
    }

    /**
     * @return getContentViewLayoutID
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection;
    }

    /**
     * 是否需要动态注册eventbus
     *
     * @return boolean
     */
    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initViewsAndEvents() {
        DBSearch dbSearch = new DBSearch(oContext);
        List<PlaceBean> oPlaceBeans;
            if ( flag == 0 ){
                // Only this branch passes its title through TranslateTool; the category title at
                // flag 1 is shown as received.
                oCommonTitleBar.setTitle(new TranslateTool(oContext).translate(oPlaceBean.getTitle()));
                // Selects places whose parentid equals the passed place's id and whose placetypeid
                // is 2; a place with id 7, for example, gives "parentid =7".
                String sql ="select * from place where parentid ="+ oPlaceBean.getPlaceid() +" and placetypeid = 2";
                oPlaceBeans = dbSearch.getPlaceBeans(sql);
            }else if (flag == 1 ){
                if (oCategoryId !=-1) {
                    oCommonTitleBar.setTitle(oTitle);
                    // Joins place to placecategory so every place linked to the category is
                    // returned; a categoryId of 1360 makes the query end in pc.[categoryid]=1360.
                    String sql = "select p.* from place p ,placecategory pc where p.[placeid] = pc.[placeid] and pc.[categoryid]=" + oCategoryId;
                    oPlaceBeans = dbSearch.getPlaceBeans(sql);
                }else{
                    // Same query as the final else branch, so flag 1 without a category behaves
                    // like the default list.
                    oCommonTitleBar.setTitle(R.string.collection);
                    String sql = "select * from place where collect = 1";
                    oPlaceBeans = dbSearch.getPlaceBeans(sql);
                }
            }else {
                oCommonTitleBar.setTitle(R.string.collection);
                String sql ="select * from place where collect = 1";
                oPlaceBeans = dbSearch.getPlaceBeans(sql);
            }
        // A null or empty result skips all grid setup and only shows the empty-state text below.
        if (oPlaceBeans != null &&!oPlaceBeans.isEmpty()) {

            // Two columns stacked vertically, where each item keeps its own height.
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            oCommonRecycleView.setLayoutManager(staggeredGridLayoutManager);
            CollectionAdapter oAdapter = new CollectionAdapter(oContext, oPlaceBeans);
            oCommonRecycleView.setAdapter(oAdapter);
            ///添加分割线
            SpacesItemDecoration decoration = new SpacesItemDecoration(4, 4);
            oCommonRecycleView.addItemDecoration(decoration);
            // Gap handling is turned off, so the manager does not rebalance columns by itself;
            // calling invalidateSpanAssignments on every scroll state change makes it reassign
            // items to columns on the next layout.
            oCommonRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    staggeredGridLayoutManager.invalidateSpanAssignments();
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });

        }else{
            // The collected-places lists (any flag but 0 and 1, or flag 1 without a category) show
            // the "no collections" text; the others show the "no exhibits" text.
            if (flag != 0 && (flag != 1 || oCategoryId == -1)){
                toggleShowEmpty(true,"暂无收藏~",null);
            }else{
                toggleShowEmpty(true,"暂无展品~",null);
            }
        }

    }

    /**
     * 处理事件
     */
    @Override
    protected void onEventComming(EventCenter oEventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Hands the base class the recycler view as its loading target.
        return oCommonRecycleView;
    }

    /**
     * 网络是否连接上
     *
     * @param type 网络类型
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    /**
     * 网络断开
     */
    @Override
    protected void onNetworkDisConnected() {

    }

    /**
     * 是否需要沉浸式状态栏
     */

    @Override
    protected boolean isApplyStatusBarTranslucency() {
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
