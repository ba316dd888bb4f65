/*
 * Binds the title bar and the audio list's RecyclerView into StartListenerActivity fields by id,
 * and fails if either id is missing from the layout. No click listeners are attached here. unbind
 * clears both fields.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class StartListenerActivity$$ViewBinder<T extends StartListenerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.listener_recycle, "field 'oListenerRecycle'");
    target.oListenerRecycle = finder.castView(view, R.id.listener_recycle, "field 'oListenerRecycle'");
  }

  /**
   * Only the two fields are nulled; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oListenerRecycle = null;
  }
}
