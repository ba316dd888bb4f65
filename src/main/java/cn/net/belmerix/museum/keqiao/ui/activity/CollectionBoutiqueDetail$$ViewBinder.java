/*
 * Binds each view of the exhibit detail layout to the activity's fields by resource id, and sends
 * clicks from the play, share, back and QR views to the activity's single onClick. bind must run
 * after the layout is inflated, because it looks up views from the given source. unbind clears the
 * stored view fields afterwards.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.banner.ImageCycleView;
import cn.net.belmerix.museum.keqiao.R;

public class CollectionBoutiqueDetail$$ViewBinder<T extends CollectionBoutiqueDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up as a required view and then cast to the field's declared type. The
    // description string names the field in the error raised if the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.collection_detail_iv, "field 'oCollectionDetailIv'");
    target.oCollectionDetailIv = finder.castView(view, R.id.collection_detail_iv, "field 'oCollectionDetailIv'");
    // The play button is both kept in a field and wired for clicks, so its lookup description
    // names both uses.
    view = finder.findRequiredView(source, R.id.play_btn, "field 'oPlayBtn' and method 'onClick'");
    target.oPlayBtn = finder.castView(view, R.id.play_btn, "field 'oPlayBtn'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession. It then
    // forwards to the activity's onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.play_progress, "field 'oPlayProgress'");
    target.oPlayProgress = finder.castView(view, R.id.play_progress, "field 'oPlayProgress'");
    view = finder.findRequiredView(source, R.id.play_time, "field 'oPlayTime'");
    target.oPlayTime = finder.castView(view, R.id.play_time, "field 'oPlayTime'");
    view = finder.findRequiredView(source, R.id.collection_detail_title, "field 'oCollectionDetailTitle'");
    target.oCollectionDetailTitle = finder.castView(view, R.id.collection_detail_title, "field 'oCollectionDetailTitle'");
    view = finder.findRequiredView(source, R.id.collection_detail_introduce, "field 'oCollectionDetailIntroduce'");
    target.oCollectionDetailIntroduce = finder.castView(view, R.id.collection_detail_introduce, "field 'oCollectionDetailIntroduce'");
    view = finder.findRequiredView(source, R.id.collection, "field 'oCollection'");
    target.oCollection = finder.castView(view, R.id.collection, "field 'oCollection'");
    view = finder.findRequiredView(source, R.id.collection_detail_content, "field 'oCollectionDetailContent'");
    target.oCollectionDetailContent = finder.castView(view, R.id.collection_detail_content, "field 'oCollectionDetailContent'");
    // Share, back and QR are only wired for clicks and are not kept in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_detail_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.collection_detail_qr, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Nulls only the eight stored view fields. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.oCollectionDetailIv = null;
    target.oPlayBtn = null;
    target.oPlayProgress = null;
    target.oPlayTime = null;
    target.oCollectionDetailTitle = null;
    target.oCollectionDetailIntroduce = null;
    target.oCollection = null;
    target.oCollectionDetailContent = null;
  }
}
