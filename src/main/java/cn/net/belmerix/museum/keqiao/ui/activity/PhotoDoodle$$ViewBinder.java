/*
 * Connects the doodle activity's layout to its fields and click handler. bind looks up three views
 * by id, casts them into the activity's fields and routes taps on four buttons to one onClick
 * method; unbind clears the fields again. bind must run after the layout is set, because every
 * lookup is required and fails if its id is absent.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.view.DoodleView;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.museum.keqiao.widget.ExpandableButton.ExpandableSelector;

public class PhotoDoodle$$ViewBinder<T extends cn.net.belmerix.museum.keqiao.ui.activity.PhotoDoodle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for each lookup, since each found view is used right away.
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.<CommonTitleBar>castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.doodle_view, "field 'oDoodleView'");
    target.oDoodleView = finder.<DoodleView>castView(view, R.id.doodle_view, "field 'oDoodleView'");
    view = finder.findRequiredView(source, R.id.doodle_view_select, "field 'oDoodleViewSelect'");
    target.oDoodleViewSelect = finder.<ExpandableSelector>castView(view, R.id.doodle_view_select, "field 'oDoodleViewSelect'");
    // All four buttons share target.onClick, which tells them apart by view id; the debouncing
    // listener drops a repeat tap that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.recall_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recall_one, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doodle_complete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.doodle_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.oCommonTitleBar = null;
    target.oDoodleView = null;
    target.oDoodleViewSelect = null;
  }
}
