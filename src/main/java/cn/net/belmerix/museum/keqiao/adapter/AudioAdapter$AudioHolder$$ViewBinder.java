/*
 * Fills an AudioHolder's three view fields from its item view, and clears them again on unbind.
 * bind looks up each required id in the source view and casts it to the field's declared type. The
 * quoted field name is what the finder reports if an id is missing. unbind sets the same three
 * fields back to null.
 */
package cn.net.belmerix.museum.keqiao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.belmerix.museum.keqiao.R;

public class AudioAdapter$AudioHolder$$ViewBinder<T extends AudioAdapter.AudioHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.audio_download_listener, "field 'oAudioDownloadListener'");
    target.oAudioDownloadListener = finder.castView(view, R.id.audio_download_listener, "field 'oAudioDownloadListener'");
    view = finder.findRequiredView(source, R.id.audio_size, "field 'oAudioSize'");
    target.oAudioSize = finder.castView(view, R.id.audio_size, "field 'oAudioSize'");
    view = finder.findRequiredView(source, R.id.audio_name, "field 'oAudioName'");
    target.oAudioName = finder.castView(view, R.id.audio_name, "field 'oAudioName'");
  }

  @Override public void unbind(T target) {
    target.oAudioDownloadListener = null;
    target.oAudioSize = null;
    target.oAudioName = null;
  }
}
