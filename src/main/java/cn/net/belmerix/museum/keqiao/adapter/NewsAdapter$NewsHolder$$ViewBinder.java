/*
 * Fills a NewsHolder's five view fields from an item view and empties them again. For each field,
 * bind finds the view by id under the source and casts it to the field's declared type. The
 * field's description goes into the error raised when the view is missing. unbind sets every field
 * to null.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.widget.progress.CircularProgressBar;

public class NewsAdapter$NewsHolder$$ViewBinder<T extends NewsAdapter.NewsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls follows the order in which the fields are declared in NewsHolder. A view
    // whose type differs from its field fails at castView.
    view = finder.findRequiredView(source, R.id.common_item_image, "field 'oCommonItemImage'");
    target.oCommonItemImage = finder.castView(view, R.id.common_item_image, "field 'oCommonItemImage'");
    view = finder.findRequiredView(source, R.id.common_item_loading, "field 'oCommonItemLoading'");
    target.oCommonItemLoading = finder.castView(view, R.id.common_item_loading, "field 'oCommonItemLoading'");
    view = finder.findRequiredView(source, R.id.common_item_layout, "field 'oCommonItemLayout'");
    target.oCommonItemLayout = finder.castView(view, R.id.common_item_layout, "field 'oCommonItemLayout'");
    view = finder.findRequiredView(source, R.id.common_item_title, "field 'oCommonItemTitle'");
    target.oCommonItemTitle = finder.castView(view, R.id.common_item_title, "field 'oCommonItemTitle'");
    view = finder.findRequiredView(source, R.id.common_item_subtitle, "field 'oCommonItemSubtitle'");
    target.oCommonItemSubtitle = finder.castView(view, R.id.common_item_subtitle, "field 'oCommonItemSubtitle'");
  }

  /**
   * After unbind the holder keeps no reference to the item's views.
   */
  @Override public void unbind(T target) {
    target.oCommonItemImage = null;
    target.oCommonItemLoading = null;
    target.oCommonItemLayout = null;
    target.oCommonItemTitle = null;
    target.oCommonItemSubtitle = null;
  }
}
