/*
 * Connects the Introduce fragment's play button, progress bar and time label. A click on the
 * button is routed to target.onClick through ButterKnife's DebouncingOnClickListener, which drops
 * repeat clicks until the current one has been handled. unbind clears the three fields.
 */
package cn.net.belmerix.museum.keqiao.ui.fragement;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.net.belmerix.museum.keqiao.R;

public class Introduce$$ViewBinder<T extends Introduce> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.introduce_play_btn, "field 'oIntroducePlayBtn' and method 'onClick'");
    target.oIntroducePlayBtn = finder.castView(view, R.id.introduce_play_btn, "field 'oIntroducePlayBtn'");
    // The listener is attached to the view itself and captures target, and unbind does not remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.introduce_play_progress, "field 'oIntroducePlayProgress'");
    target.oIntroducePlayProgress = finder.castView(view, R.id.introduce_play_progress, "field 'oIntroducePlayProgress'");
    view = finder.findRequiredView(source, R.id.introduce_play_time, "field 'oIntroducePlayTime'");
    target.oIntroducePlayTime = finder.castView(view, R.id.introduce_play_time, "field 'oIntroducePlayTime'");
  }

  @Override public void unbind(T target) {
    target.oIntroducePlayBtn = null;
    target.oIntroducePlayProgress = null;
    target.oIntroducePlayTime = null;
  }
}
