/*
 * Binds EpisodesActivity's annotated view fields and its two click handlers to views found in the
 * layout, and undoes all of it in unbind. The constructor fills each field and keeps the play and
 * back views so that unbind can remove their listeners later. unbind clears target first, so every
 * field and listener is released once.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;

public class EpisodesActivity_ViewBinding implements Unbinder {
  private EpisodesActivity target;

  private View playNowView;
  private View goBackView;

  @UiThread
  public EpisodesActivity_ViewBinding(EpisodesActivity target) {
    // The window's decor view serves as the lookup root, so this constructor only works after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpisodesActivity_ViewBinding(EpisodesActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type. The description string names the
    // field in the error raised when it does not.
    target.favourite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favourite'", ImageView.class);
    target.play_now_text = Utils.findRequiredViewAsType(source, R.id.play_now_text, "field 'play_now_text'", TextView.class);
    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", LinearLayout.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_episodes, "field 'rv_left'", RecyclerView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img'", ImageView.class);
    target.ep_img = Utils.findRequiredViewAsType(source, R.id.ep_img, "field 'ep_img'", ImageView.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cover_title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.cover_desc, "field 'desc'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.play_now, "method 'playNow'");
    playNowView = view;
    // Clicks pass through DebouncingOnClickListener, which drops a click that arrives before the
    // previous one has been handled, so a double tap calls playNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'goBack'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodesActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favourite = null;
    target.play_now_text = null;
    target.main_view = null;
    target.rv_left = null;
    target.img = null;
    target.ep_img = null;
    target.spin_kit = null;
    target.title = null;
    target.desc = null;

    // The saved views let the listeners be removed so they no longer hold a reference to the
    // activity.
    playNowView.setOnClickListener(null);
    playNowView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
