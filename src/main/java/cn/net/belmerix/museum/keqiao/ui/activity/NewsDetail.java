/*
 * Shows one stored message in full, taken from a serializable extra and held in mb. When the views
 * are set up, the message's image, translated title and the date part of its announce value fill
 * the header. A WebView then shows either the translated message body as HTML or, when the sender
 * holds an http address, that web page with the header hidden.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.net.belmerix.expo.db.MessageBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.util.GlideUtils;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

public class NewsDetail extends BaseCompatActivity{

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.news_detail_image)
    ImageView oNewsDetailImage;
    @Bind(R.id.detail_title)
    TextView oDetailTitle;
    @Bind(R.id.detail_subtitle)
    TextView oDetailSubtitle;
    @Bind(R.id.news_detail_line)
    View oLine;
    @Bind(R.id.web_view_content)
    WebView oWebViewContent;

    /**
     * Set from the "data" extra in getBundleExtras and read throughout initViewsAndEvents, so that
     * extra must be present before the views are set up.
     */
    MessageBean mb;

    TranslateTool oTranslateTool;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mb = (MessageBean)extras.getSerializable("data");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initViewsAndEvents() {

        oCommonTitleBar.setTitle(R.string.news);

        GlideUtils.loadImageCenterCrop(oContext, mb.getImageid(), 0, null, oNewsDetailImage);

        oTranslateTool = new TranslateTool(this);

        oDetailTitle.setText(oTranslateTool.translate(mb.getTitle()));

        if (!TextUtils.isEmpty(mb.getAnnounce())) {
            // Keeps the text before the first space, so an announce value holding a date followed
            // by a time shows only the date, and an empty value leaves the subtitle unchanged.
            oDetailSubtitle.setText(mb.getAnnounce().split(" ")[0]);
        }

        // Translated here but shown only when the sender is not a URL.
        String content = oTranslateTool.translate(mb.getMessage());

        //设置背景透明，不写没效果
        oWebViewContent.setBackgroundColor(Color.TRANSPARENT);
        oWebViewContent.getBackground().setAlpha(0);
        WebSettings webSettings = oWebViewContent.getSettings();

        oWebViewContent.setBackgroundColor(Color.TRANSPARENT);
        oWebViewContent.getBackground().setAlpha(0);
        // JavaScript, file access and DOM storage are enabled for both the stored HTML and a
        // loaded page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);

        // A sender holding a URL is shown as a full web page instead of the stored message
        String sender = mb.getSender();
        if(!TextUtils.isEmpty(sender) && sender.trim().startsWith("http")){
            // Title, subtitle, image and divider are hidden so the loaded page is the only content
            // under the title bar.
            oDetailTitle.setVisibility(View.GONE);
            oDetailSubtitle.setVisibility(View.GONE);
            oNewsDetailImage.setVisibility(View.GONE);
            oLine.setVisibility(View.GONE);
            oWebViewContent.loadUrl(sender);
        }else{
            // The body is loaded as UTF-8 HTML with a null base URL, so it has no page address of
            // its own.
            oWebViewContent.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives this screen no view for the base class's loading display.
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
