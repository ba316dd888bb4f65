/*
 * Puts the four views of MyMapGuideDetail's layout into its fields and clears them again. bind
 * looks up each id in source through the ButterKnife finder and requires it to be there, then
 * casts it to the field's type. unbind sets the same four fields back to null.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class MyMapGuideDetail$$ViewBinder<T extends MyMapGuideDetail> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The view is found first and then cast, and the quoted field name is what the finder
        // reports if the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
        target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
        view = finder.findRequiredView(source, R.id.map_frame_layout, "field 'oMapFrameLayout'");
        target.oMapFrameLayout = finder.castView(view, R.id.map_frame_layout, "field 'oMapFrameLayout'");
        view = finder.findRequiredView(source, R.id.noMapText, "field 'oNoMapText'");
        target.oNoMapText = finder.castView(view, R.id.noMapText, "field 'oNoMapText'");
        view = finder.findRequiredView(source, R.id.myLayout, "field 'oMyLayout'");
        target.oMyLayout = finder.castView(view, R.id.myLayout, "field 'oMyLayout'");
    }

    @Override
    public void unbind(T target) {

        target.oCommonTitleBar = null;
        target.oMapFrameLayout = null;
        target.oNoMapText = null;
        target.oMyLayout = null;
    }

}
