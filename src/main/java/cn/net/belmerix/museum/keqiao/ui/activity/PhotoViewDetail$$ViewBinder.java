/*
 * Fills the detail activity's title bar, image view and loading indicator fields from the inflated
 * layout, failing if any of the three ids is missing, and clears all three on unbind. No click
 * handlers are attached.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.widget.progress.CircularProgressBar;

public class PhotoViewDetail$$ViewBinder<T extends cn.net.belmerix.museum.keqiao.ui.activity.PhotoViewDetail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'oCommonTitleBar'");
    target.oCommonTitleBar = finder.<CommonTitleBar>castView(view, R.id.common_title_bar, "field 'oCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.photo_view_id, "field 'oPhotoViewId'");
    // Each view is found first and then cast to the field's type, so a view of another type under
    // this id fails here rather than later.
    target.oPhotoViewId = finder.<ImageView>castView(view, R.id.photo_view_id, "field 'oPhotoViewId'");
    view = finder.findRequiredView(source, R.id.photoview_detail_loading, "field 'oPhotoviewDetailLoading'");
    target.oPhotoviewDetailLoading = finder.<CircularProgressBar>castView(view, R.id.photoview_detail_loading, "field 'oPhotoviewDetailLoading'");
  }

  @Override
  public void unbind(T target) {
    target.oCommonTitleBar = null;
    target.oPhotoViewId = null;
    target.oPhotoviewDetailLoading = null;
  }
}
