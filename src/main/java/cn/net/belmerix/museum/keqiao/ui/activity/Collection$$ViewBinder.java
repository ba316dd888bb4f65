/*
 * Links the Collection screen's title bar and recycler view to the target's fields by resource id,
 * and clears both fields again on unbind.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class Collection$$ViewBinder<T extends Collection> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in source, and the quoted string names the field in the
    // failure message if the view is absent; castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.common_recycle_view, "field 'oCommonRecycleView'");
    target.oCommonRecycleView = finder.castView(view, R.id.common_recycle_view, "field 'oCommonRecycleView'");
  }

  /**
   * After this runs, both fields are null, so the target must not use them.
   */
  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oCommonRecycleView = null;
  }
}
