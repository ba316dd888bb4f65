/*
 * Puts the title bar, tab strip and pager of MuseumIntroduce's layout into its fields, with each
 * view required, found by id and cast. unbind sets the three fields back to null.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class MuseumIntroduce$$ViewBinder<T extends MuseumIntroduce> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
        target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
        // The quoted field name is what the finder reports if this view is missing.
        view = finder.findRequiredView(source, R.id.introduce_tabs, "field 'oIntroduceTabs'");
        target.oIntroduceTabs = finder.castView(view, R.id.introduce_tabs, "field 'oIntroduceTabs'");
        view = finder.findRequiredView(source, R.id.introduce_pager, "field 'oIntroducePager'");
        target.oIntroducePager = finder.castView(view, R.id.introduce_pager, "field 'oIntroducePager'");
    }

    @Override
    public void unbind(T target) {

        target.oCommonTitleBar = null;
        target.oIntroduceTabs = null;
        target.oIntroducePager = null;
    }

}
