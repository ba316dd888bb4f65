/*
 * Binds MapGuide's title bar, map list and container layout by id, casting each to its field type,
 * and sets no listeners. Each lookup fails with the quoted field description if the id is missing
 * from the layout. unbind sets the same three fields back to null.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class MapGuide$$ViewBinder<T extends MapGuide> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.map_recycle, "field 'oMapRecycle'");
    target.oMapRecycle = finder.castView(view, R.id.map_recycle, "field 'oMapRecycle'");
    view = finder.findRequiredView(source, R.id.map_guide_layout, "field 'oMapGuideLayout'");
    target.oMapGuideLayout = finder.castView(view, R.id.map_guide_layout, "field 'oMapGuideLayout'");
  }

  @Override
  public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oMapRecycle = null;
    target.oMapGuideLayout = null;
  }
}
