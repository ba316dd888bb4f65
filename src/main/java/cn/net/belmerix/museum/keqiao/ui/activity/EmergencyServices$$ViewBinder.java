/*
 * Binds EmergencyServices to its layout: the title bar, list and input field are looked up by id,
 * cast and stored in the activity, and the submit view gets a debouncing listener that calls
 * onClick(View). unbind clears the three fields while the listener stays on its view.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class EmergencyServices$$ViewBinder<T extends EmergencyServices> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.find_info, "field 'oFindInfo'");
    target.oFindInfo = finder.castView(view, R.id.find_info, "field 'oFindInfo'");
    view = finder.findRequiredView(source, R.id.find_input, "field 'oFindInput'");
    target.oFindInput = finder.castView(view, R.id.find_input, "field 'oFindInput'");
    // find_commit is bound only as a click target, not as a field, so the activity keeps no
    // reference to that view.
    view = finder.findRequiredView(source, R.id.find_commit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oFindInfo = null;
    target.oFindInput = null;
  }
}
