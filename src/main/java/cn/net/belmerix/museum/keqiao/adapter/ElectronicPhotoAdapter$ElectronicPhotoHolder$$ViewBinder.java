/*
 * Fills an ElectronicPhotoHolder's image and loading-indicator fields from its item view, and
 * clears both on unbind. Both ids are required, and each view is cast to its field's type. So
 * common_item_loading must be a CircularProgressBar in the inflated layout.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.widget.progress.CircularProgressBar;

public class ElectronicPhotoAdapter$ElectronicPhotoHolder$$ViewBinder<T extends ElectronicPhotoAdapter.ElectronicPhotoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_item_image, "field 'oCommonItemImage'");
    target.oCommonItemImage = finder.castView(view, R.id.common_item_image, "field 'oCommonItemImage'");
    view = finder.findRequiredView(source, R.id.common_item_loading, "field 'oCommonItemLoading'");
    target.oCommonItemLoading = finder.castView(view, R.id.common_item_loading, "field 'oCommonItemLoading'");
  }

  @Override public void unbind(T target) {
    target.oCommonItemImage = null;
    target.oCommonItemLoading = null;
  }
}
