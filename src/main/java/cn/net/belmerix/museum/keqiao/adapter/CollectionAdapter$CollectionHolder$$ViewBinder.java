/*
 * Fills a CollectionHolder's image, loading-indicator and title fields from its item view, and
 * clears them on unbind. Each required id is looked up in the source and cast to the field's
 * declared type. So in the layout, collection_item_loading must be a CircularProgressBar and
 * collection_item_title an AppCompatTextView. unbind nulls all three fields so the holder drops
 * its view references.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.widget.progress.CircularProgressBar;

public class CollectionAdapter$CollectionHolder$$ViewBinder<T extends CollectionAdapter.CollectionHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_item_img, "field 'oCollectionItemImg'");
    target.oCollectionItemImg = finder.castView(view, R.id.collection_item_img, "field 'oCollectionItemImg'");
    view = finder.findRequiredView(source, R.id.collection_item_loading, "field 'oCollectionItemLoading'");
    target.oCollectionItemLoading = finder.castView(view, R.id.collection_item_loading, "field 'oCollectionItemLoading'");
    view = finder.findRequiredView(source, R.id.collection_item_title, "field 'oCollectionItemTitle'");
    target.oCollectionItemTitle = finder.castView(view, R.id.collection_item_title, "field 'oCollectionItemTitle'");
  }

  @Override public void unbind(T target) {
    target.oCollectionItemImg = null;
    target.oCollectionItemLoading = null;
    target.oCollectionItemTitle = null;
  }
}
