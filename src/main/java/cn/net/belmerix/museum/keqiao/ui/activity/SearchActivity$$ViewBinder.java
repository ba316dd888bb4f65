/*
 * Wires the search screen's views to SearchActivity. bind looks up each view by id inside source
 * and assigns it to the matching field. It also attaches click listeners that forward to the
 * target's onClick. The two radio buttons and the search button all share that one onClick, which
 * tells them apart by view id. unbind clears only the fields, and the listeners stay on the views.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;

public class SearchActivity$$ViewBinder<T extends cn.net.belmerix.museum.keqiao.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so every id
    // here must exist in the content layout.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.exhibition_search, "field 'oExhibitionSearch' and method 'onClick'");
    target.oExhibitionSearch = finder.castView(view, R.id.exhibition_search, "field 'oExhibitionSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qr_scanning, "field 'oQrScanning' and method 'onClick'");
    target.oQrScanning = finder.castView(view, R.id.qr_scanning, "field 'oQrScanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exhibitionNo_input, "field 'oExhibitionNo_input'");
    target.oExhibitionNo_input = finder.castView(view, R.id.exhibitionNo_input, "field 'oExhibitionNo_input'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'oSearchLayout'");
    target.oSearchLayout = finder.castView(view, R.id.search_layout, "field 'oSearchLayout'");
    // The search button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.search_in_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oExhibitionSearch = null;
    target.oQrScanning = null;
    target.oExhibitionNo_input = null;
    target.oSearchLayout = null;
  }
}
