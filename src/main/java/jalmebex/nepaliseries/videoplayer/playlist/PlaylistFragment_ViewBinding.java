/*
 * Finds PlaylistFragment's size label and playlist RecyclerView by id in the inflated layout and
 * stores them on the fragment, throwing if either is absent or has another type. unbind nulls both
 * fields and throws if the binding was already cleared.
 */
package jalmebex.nepaliseries.videoplayer.playlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  @UiThread
  public PlaylistFragment_ViewBinding(PlaylistFragment target, View source) {
    this.target = target;

    target.playlist_size = Utils.findRequiredViewAsType(source, R.id.playlist_size, "field 'playlist_size'", TextView.class);
    target.rv_playlist = Utils.findRequiredViewAsType(source, R.id.rv_playlist, "field 'rv_playlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playlist_size = null;
    target.rv_playlist = null;
  }
}
