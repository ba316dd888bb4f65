/*
 * Binds MainActivity's annotated view fields and its layout click, then clears those fields on
 * unbind. bind looks up each view in the given source and casts it to the field's type. The quoted
 * string names the field or method, so a missing view or a failed cast can be reported against it.
 * bind has to run after the activity's layout is set, because every lookup is required.
 */
package cn.net.belmerix.museum.keqiao;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.widget.CircleRotateMenu;

public class MainActivity$$ViewBinder<T extends cn.net.belmerix.museum.keqiao.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is a required lookup followed by a cast to the declared field type, for example
    // CircleRotateMenu for oCircleMenu.
    view = finder.findRequiredView(source, R.id.circle_menu, "field 'oCircleMenu'");
    target.oCircleMenu = finder.castView(view, R.id.circle_menu, "field 'oCircleMenu'");
    view = finder.findRequiredView(source, R.id.menu_item_image, "field 'oMenuItemImage'");
    target.oMenuItemImage = finder.castView(view, R.id.menu_item_image, "field 'oMenuItemImage'");
    view = finder.findRequiredView(source, R.id.menu_item_text, "field 'oMenuItemText'");
    target.oMenuItemText = finder.castView(view, R.id.menu_item_text, "field 'oMenuItemText'");
    view = finder.findRequiredView(source, R.id.custom_logo, "field 'oCustomLogo'");
    target.oCustomLogo = finder.castView(view, R.id.custom_logo, "field 'oCustomLogo'");
    view = finder.findRequiredView(source, R.id.menu_bg, "field 'oMenuBg'");
    target.oMenuBg = finder.castView(view, R.id.menu_bg, "field 'oMenuBg'");
    view = finder.findRequiredView(source, R.id.menu_bottom, "field 'oMenuBtn'");
    target.oMenuBtn = finder.castView(view, R.id.menu_bottom, "field 'oMenuBtn'");
    view = finder.findRequiredView(source, R.id.main_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a fast double tap on the main layout calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the six view fields are nulled here; the click listener stays on the main layout view.
   */
  @Override public void unbind(T target) {
    target.oCircleMenu = null;
    target.oMenuItemImage = null;
    target.oMenuItemText = null;
    target.oCustomLogo = null;
    target.oMenuBg = null;
    target.oMenuBtn = null;
  }
}
