/*
 * Connects SettingCenter's layout to its fields. bind finds each view by id under source and casts
 * it into the matching field. It gives the four menu entries click listeners that all call the
 * target's single onClick, which branches on view id. unbind nulls the fields but leaves the
 * listeners on the views.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;

public class SettingCenter$$ViewBinder<T extends cn.net.belmerix.museum.keqiao.ui.activity.SettingCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails at bind with the quoted
    // description rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'oClearCache' and method 'onClick'");
    target.oClearCache = finder.castView(view, R.id.clear_cache, "field 'oClearCache'");
    // Debounced listeners filter out near-simultaneous repeat taps. Taps spaced further apart, as
    // the clear-cache double press needs, each still reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collection, "field 'oCollection' and method 'onClick'");
    target.oCollection = finder.castView(view, R.id.collection, "field 'oCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_info, "field 'oCompanyInfo' and method 'onClick'");
    target.oCompanyInfo = finder.castView(view, R.id.company_info, "field 'oCompanyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.suggestion, "field 'oSuggestion' and method 'onClick'");
    target.oSuggestion = finder.castView(view, R.id.suggestion, "field 'oSuggestion'");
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
    target.oClearCache = null;
    target.oCollection = null;
    target.oCompanyInfo = null;
    target.oSuggestion = null;
  }
}
