/*
 * Finds the five views of a playlist row by id inside the row's item view and stores them on
 * PlaylistView, throwing if any is absent or has another type. unbind clears those fields once; a
 * second call throws because target is already null.
 */
package jalmebex.nepaliseries.videoplayer.playlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class PlaylistView_ViewBinding implements Unbinder {
  private PlaylistView target;

  @UiThread
  public PlaylistView_ViewBinding(PlaylistView target, View source) {
    this.target = target;

    // findRequiredViewAsType checks each view's class, so these types must match the row layout,
    // e.g. play_indicator must be a CardView.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.play_indicator, "field 'indicator'", CardView.class);
    target.higlighter = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'higlighter'", RelativeLayout.class);
    target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
    target.ep_title = Utils.findRequiredViewAsType(source, R.id.ep_title, "field 'ep_title'", TextView.class);
    target.ep_duration = Utils.findRequiredViewAsType(source, R.id.ep_duration, "field 'ep_duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistView target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.higlighter = null;
    target.img_view = null;
    target.ep_title = null;
    target.ep_duration = null;
  }
}
