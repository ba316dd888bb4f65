/*
 * Links the CollectionBoutique screen's title bar, name label, pager, marker row and four marker
 * images to the target's fields by resource id, and routes clicks on the name row to the target's
 * onClick. unbind clears the eight view fields but leaves the row's click listener in place.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;

public class CollectionBoutique$$ViewBinder<T extends CollectionBoutique> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up a view that must exist in source, with the string naming the field in the
    // failure message, then casts the view to the field's type. A missing id stops binding at that
    // point.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.boutique_name, "field 'oBoutiqueName'");
    target.oBoutiqueName = finder.castView(view, R.id.boutique_name, "field 'oBoutiqueName'");
    view = finder.findRequiredView(source, R.id.boutique_vp, "field 'oBoutiqueVp'");
    target.oBoutiqueVp = finder.castView(view, R.id.boutique_vp, "field 'oBoutiqueVp'");
    view = finder.findRequiredView(source, R.id.mark_group, "field 'oMarkGroup'");
    target.oMarkGroup = finder.castView(view, R.id.mark_group, "field 'oMarkGroup'");
    view = finder.findRequiredView(source, R.id.bronze_ware, "field 'oBronzeWare'");
    target.oBronzeWare = finder.castView(view, R.id.bronze_ware, "field 'oBronzeWare'");
    view = finder.findRequiredView(source, R.id.jade_ware, "field 'oJadeWare'");
    target.oJadeWare = finder.castView(view, R.id.jade_ware, "field 'oJadeWare'");
    view = finder.findRequiredView(source, R.id.chinaware, "field 'oChinaware'");
    target.oChinaware = finder.castView(view, R.id.chinaware, "field 'oChinaware'");
    view = finder.findRequiredView(source, R.id.textile, "field 'oTextile'");
    target.oTextile = finder.castView(view, R.id.textile, "field 'oTextile'");
    // The name row is never stored in a field; it is looked up only to attach the listener.
    // DebouncingOnClickListener drops clicks that repeat too quickly and forwards the rest to
    // target.onClick.
    view = finder.findRequiredView(source, R.id.boutique_name_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target must not use any of these fields after this runs.
   */
  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oBoutiqueName = null;
    target.oBoutiqueVp = null;
    target.oMarkGroup = null;
    target.oBronzeWare = null;
    target.oJadeWare = null;
    target.oChinaware = null;
    target.oTextile = null;
  }
}
