/*
 * Fills a MapHolder's two view fields from an item view and empties them again. bind looks up each
 * id under the source and casts the view to the field's type; unbind sets both fields to null.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.widget.progress.CircularProgressBar;

public class MapGuideAdapter$MapHolder$$ViewBinder<T extends MapGuideAdapter.MapHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_image, "field 'oMapImage'");
    target.oMapImage = finder.castView(view, R.id.map_image, "field 'oMapImage'");
    view = finder.findRequiredView(source, R.id.map_item_loading, "field 'oCircularProgressBar'");
    target.oCircularProgressBar = finder.castView(view, R.id.map_item_loading, "field 'oCircularProgressBar'");
  }

  /**
   * After unbind the holder keeps no reference to the item's views.
   */
  @Override public void unbind(T target) {
    target.oMapImage = null;
    target.oCircularProgressBar = null;
  }
}
