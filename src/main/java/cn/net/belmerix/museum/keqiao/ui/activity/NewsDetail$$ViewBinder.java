/*
 * Copies six views from the given source into the fields of a NewsDetail target: the title bar,
 * header image, title and subtitle text, divider line and web view. Each lookup is required and
 * carries its field name for error messages, and unbind sets every field back to null.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class NewsDetail$$ViewBinder<T extends NewsDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.news_detail_image, "field 'oNewsDetailImage'");
    target.oNewsDetailImage = finder.castView(view, R.id.news_detail_image, "field 'oNewsDetailImage'");
    view = finder.findRequiredView(source, R.id.detail_title, "field 'oDetailTitle'");
    target.oDetailTitle = finder.castView(view, R.id.detail_title, "field 'oDetailTitle'");
    view = finder.findRequiredView(source, R.id.detail_subtitle, "field 'oDetailSubtitle'");
    target.oDetailSubtitle = finder.castView(view, R.id.detail_subtitle, "field 'oDetailSubtitle'");
    // The divider field is declared as a plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.news_detail_line, "field 'oLine'");
    target.oLine = view;
    view = finder.findRequiredView(source, R.id.web_view_content, "field 'oWebViewContent'");
    target.oWebViewContent = finder.castView(view, R.id.web_view_content, "field 'oWebViewContent'");
  }

  /**
   * Clearing the fields drops the target's references to its views once the binding is no longer
   * in use.
   */
  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oNewsDetailImage = null;
    target.oDetailTitle = null;
    target.oDetailSubtitle = null;
    target.oLine = null;
    target.oWebViewContent = null;
  }
}
