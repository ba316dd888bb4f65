/*
 * Fills the holder's single TextView field from the item_find_info view and nulls it on unbind.
 * Binding fails, reporting the quoted field name, if the layout lacks that id.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class FindMissPeopleAdapter$ElectronicPhotoHolder$$ViewBinder<T extends FindMissPeopleAdapter.ElectronicPhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_find_info, "field 'oItemFindInfo'");
    target.oItemFindInfo = finder.castView(view, R.id.item_find_info, "field 'oItemFindInfo'");
  }

  @Override public void unbind(T target) {
    target.oItemFindInfo = null;
  }
}
