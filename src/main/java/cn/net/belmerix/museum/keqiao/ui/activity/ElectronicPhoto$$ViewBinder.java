/*
 * Connects ElectronicPhoto to its inflated layout. bind looks up each required view by id, casts
 * it and stores it in the activity's field, then attaches debouncing click listeners that forward
 * to the activity's onClick methods. unbind later clears the three view fields but leaves the
 * listeners on their views. bind has to run before the activity touches those fields or receives
 * clicks.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class ElectronicPhoto$$ViewBinder<T extends ElectronicPhoto> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent from
    // the layout, so a renamed id breaks binding at once instead of later.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.common_recycle_view, "field 'oCommonRecycleView'");
    target.oCommonRecycleView = finder.castView(view, R.id.common_recycle_view, "field 'oCommonRecycleView'");
    view = finder.findRequiredView(source, R.id.take_photo_layout, "field 'oTakePhotoLayout'");
    target.oTakePhotoLayout = finder.castView(view, R.id.take_photo_layout, "field 'oTakePhotoLayout'");
    // The take-photo view carries both onClick overloads: each click runs the no-argument one
    // first, then onClick(View), which opens the panel.
    view = finder.findRequiredView(source, R.id.take_photo, "method 'onClick' and method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.take_photo_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_photo_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners still reference target until the views
   * themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oCommonRecycleView = null;
    target.oTakePhotoLayout = null;
  }
}
