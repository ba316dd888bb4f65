/*
 * Binds the Antiques screen's views to the activity's fields and wires its name button, for
 * ButterKnife to call. bind looks up each view in the source by id, casts it to the field's type
 * and assigns it; unbind clears those same fields. The quoted text names the field or method and
 * goes into the error ButterKnife raises when a required view is missing from the layout.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;

public class Antiques$$ViewBinder<T extends Antiques> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
		target.oCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
		view = finder.findRequiredView(source, R.id.antiques_vp, "field 'oAntiquesVp'");
		target.oAntiquesVp = finder.castView(view, R.id.antiques_vp, "field 'oAntiquesVp'");
		// The name button is both a bound field and a click source. Its debouncing listener
		// ignores rapid repeat taps and forwards the rest to target.onClick, the same method the
		// activity marks with @OnClick.
		view = finder.findRequiredView(source, R.id.antiques_name, "field 'oAntiquesName' and method 'onClick'");
		target.oAntiquesName = finder.castView(view, R.id.antiques_name, "field 'oAntiquesName'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.one, "field 'oOne'");
		target.oOne = finder.castView(view, R.id.one, "field 'oOne'");
		view = finder.findRequiredView(source, R.id.two, "field 'oTwo'");
		target.oTwo = finder.castView(view, R.id.two, "field 'oTwo'");
		view = finder.findRequiredView(source, R.id.three, "field 'oThree'");
		target.oThree = finder.castView(view, R.id.three, "field 'oThree'");
		view = finder.findRequiredView(source, R.id.four, "field 'oFour'");
		target.oFour = finder.castView(view, R.id.four, "field 'oFour'");
		view = finder.findRequiredView(source, R.id.five, "field 'oFive'");
		target.oFive = finder.castView(view, R.id.five, "field 'oFive'");
		view = finder.findRequiredView(source, R.id.antiques_mark_group, "field 'oAntiquesMarkGroup'");
		target.oAntiquesMarkGroup = finder.castView(view, R.id.antiques_mark_group, "field 'oAntiquesMarkGroup'");
	}

	/**
	 * Nulls every field set in bind, so the activity holds no views once it is unbound.
	 */
	@Override
	public void unbind(T target) {
		target.oCommonTitleBar = null;
		target.oAntiquesVp = null;
		target.oAntiquesName = null;
		target.oOne = null;
		target.oTwo = null;
		target.oThree = null;
		target.oFour = null;
		target.oFive = null;
		target.oAntiquesMarkGroup = null;
	}
}
