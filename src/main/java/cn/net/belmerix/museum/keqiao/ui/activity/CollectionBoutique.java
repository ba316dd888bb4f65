/*
 * Shows four collection categories as a swipeable pager of images, and keeps a name label and a
 * row of four marker images in step with the page on screen. oResIds, oCategoryIds, oNames and the
 * marker views are parallel arrays indexed by page position. oCurrentIndex is updated by the
 * page-change listener and read by every click handler. Tapping a page image or the name row opens
 * Collection with that page's category id, its name as the title and flag 1, so Collection lists
 * the places linked to that category.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.adapter.BoutiqueAdapter;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

/**
 * 精品选
 *
 */
public class CollectionBoutique extends BaseCompatActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.boutique_name)
    TextView oBoutiqueName;
    @Bind(R.id.boutique_vp)
    ViewPager oBoutiqueVp;
    @Bind(R.id.mark_group)
    LinearLayout oMarkGroup;
    @Bind(R.id.bronze_ware)
    ImageView oBronzeWare;
    @Bind(R.id.jade_ware)
    ImageView oJadeWare;
    @Bind(R.id.chinaware)
    ImageView oChinaware;
    @Bind(R.id.textile)
    ImageView oTextile;
    //图片
    private int[] oResIds = {
            R.mipmap.bronze_ware,R.mipmap.jade_ware,R.mipmap.chinaware, R.mipmap.textile
    };
    //分类
    private int[] oCategoryIds = {1360,1362,1361,1359};
    //名称
    private String[] oNames ={"青铜器","玉石器","陶瓷器","纺织类"};
    //ImageView数组
    private ImageView[] oImageViews;
    //切换标记数组
    private ImageView[] oMarkImages;
    //当前选中位置
    private int oCurrentIndex = 0;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    /**
     * @return getContentViewLayoutID
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection_boutique;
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
        oCommonTitleBar.setTitle(R.string.collection_boutique);
        // Before any swipe, oCurrentIndex is 0, so the label starts with the first name.
        oBoutiqueName.setText(oNames[oCurrentIndex]);
        // The order must match oResIds, oCategoryIds and oNames, because changeMark highlights
        // oMarkImages[i] for page i; all four arrays hold four entries.
        oMarkImages = new ImageView[]{oBronzeWare,oJadeWare, oChinaware,oTextile};
        oImageViews = new ImageView[oResIds.length];
        int length = oResIds.length;
        // Each pass builds one pager page from oResIds[i]; these views exist only in oImageViews
        // and reach the screen through BoutiqueAdapter.
        for ( int i = 0; i< length;i++){
            ImageView oImageView = new ImageView(this);
            Drawable oDrawable = ContextCompat.getDrawable(oContext,oResIds[i]);
            //显示图片
            oImageView.setImageDrawable(oDrawable);
            //图片添加到imageviews集合
            oImageViews[i] = oImageView;
            //添加点击事件
            oImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Reads oCurrentIndex rather than i, so a tap sends the entry of the currently
                    // selected page.
                    bundle.putInt("categoryId",oCategoryIds[oCurrentIndex]);
                    bundle.putString("title",oNames[oCurrentIndex]);
                    // Flag 1 together with a category id makes Collection run its category join;
                    // page 0, for example, sends 1360 and the first name as the title.
                    bundle.putInt("flag",1);
                    readyGo(Collection.class,bundle);
                }
            });
        }
        //适配器
        BoutiqueAdapter oBoutiqueAdapter = new BoutiqueAdapter(oImageViews);
        oBoutiqueVp.setAdapter(oBoutiqueAdapter);
        //默认显示第一项
        oBoutiqueVp.setCurrentItem(oCurrentIndex);
        //监听滚动事件
        oBoutiqueVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * 当滚动的时候调用
             * @param position 当前位置
             * @param positionOffset 偏移量
             * @param positionOffsetPixels 偏移的像素
             */
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            /**
             * 某个界面被选中的时候调用
             * @param position 第几个页面被选中
             */
            @Override
            public void onPageSelected(int position) {

                //更新正在浏览的位置
                oCurrentIndex = position;
                // position indexes oNames directly, so the adapter's page count must stay within
                // the four names.
                oBoutiqueName.setText(oNames[position]);
                // changeMark is called only from here, so the markers change only when a page is
                // selected.
                changeMark();
            }

            /**
             * 当界面滚动状态变化的时候
             */
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });



    }

    /**
     * 切换标记图片
     */
    private void changeMark() {
        int length = oMarkImages.length;

        // Only the marker at oCurrentIndex gets the long line, and the other three get the short
        // one; for example, page 2 gives short, short, long, short.
        for(int i = 0;i<length;i++){
            //判断标记位置
            if(oCurrentIndex == i) {
                oMarkImages[i].setImageResource(R.mipmap.long_line);
            }else{
                oMarkImages[i].setImageResource(R.mipmap.short_line);
            }
        }
        oMarkGroup.invalidate();
    }

    /**
     * 处理事件
     */
    @Override
    protected void onEventComming(EventCenter oEventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns null, so this screen gives the base class no loading target.
        return null;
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

    /**
     * Sends the same bundle as the page image listener; if one changes, the other must change with
     * it so both routes open Collection the same way.
     */
    @OnClick(R.id.boutique_name_ll)
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId",oCategoryIds[oCurrentIndex]);
        bundle.putString("title",oNames[oCurrentIndex]);
        bundle.putInt("flag",1);
        readyGo(Collection.class,bundle);
    }
}
