/*
 * Shows one remote image below a title bar. The image address comes from the launch extras. When
 * it is present, Glide loads it with a placeholder into the image view and the loading indicator
 * is hidden once loading ends, whether it succeeds or fails. When it is absent, a snackbar reports
 * it and the indicator is hidden at once.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;
import cn.net.belmerix.widget.progress.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ImageViewTarget;

public class PhotoViewDetail extends BaseCompatActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    /**
     * Empty when the extra is missing, which sends initViewsAndEvents down the snackbar branch.
     */
    String imageUrl;
    @Bind(R.id.photo_view_id)
    ImageView oPhotoViewId;
    @Bind(R.id.photoview_detail_loading)
    CircularProgressBar oPhotoviewDetailLoading;
    @Override
    protected void getBundleExtras(Bundle extras) {
         imageUrl = extras.getString("imageUrl","");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photo_view_detail;
    }

    @Override
    protected void initViewsAndEvents() {
             oCommonTitleBar.setTitle("展品详细");
        // A missing or empty URL only shows a snackbar and hides the indicator.
        if (TextUtils.isEmpty(imageUrl)){
            Snackbar.make(oPhotoViewId,"图片不存在~",Snackbar.LENGTH_SHORT).show();
            oPhotoviewDetailLoading.setVisibility(View.GONE);
        }else{
            Glide.with(oContext)
                    .load(imageUrl)
                    .fitCenter()
                    .placeholder(R.mipmap.news_default)
                    .into(new ImageViewTarget<GlideDrawable>(oPhotoViewId) {
                        @Override
                        protected void setResource(GlideDrawable resource) {
                            // Called from the superclass's onResourceReady to put the loaded
                            // drawable into the view.
                            view.setImageDrawable(resource);
                        }
                        @Override
                        public void onResourceReady(GlideDrawable resource,GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // The super call displays the image before the indicator is hidden.
                            super.onResourceReady(resource, glideAnimation);
                            oPhotoviewDetailLoading.setVisibility(View.GONE);
                        }
                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // Hiding the indicator here as well keeps it from spinning after a
                            // load that will not complete.
                            oPhotoviewDetailLoading.setVisibility(View.GONE);
                        }
                    });
        }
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
