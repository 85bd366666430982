/*
 * Binds MovieDescriptionActivity's annotated fields to views found in a layout and routes clicks
 * on play_now and ic_back to playNow and goBack. The one-argument constructor searches the
 * activity's decor view; unbind undoes the work by nulling the fields and removing both click
 * listeners.
 */
package jalmebex.nepaliseries.episodelistings.moviedescription;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class MovieDescriptionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private MovieDescriptionActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View playNowView;
  private View goBackView;

  @UiThread
  public MovieDescriptionActivity_ViewBinding(MovieDescriptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDescriptionActivity_ViewBinding(final MovieDescriptionActivity target, View source
      ) {
    this.target = target;

    View view;
    // findRequiredView throws when no view has the id; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.play_now, "field 'play_now' and method 'playNow'");
    target.play_now = Utils.castView(view, R.id.play_now, "field 'play_now'", CardView.class);
    playNowView = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls playNow
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playNow();
      }
    });
    target.favourite = Utils.findRequiredViewAsType(source, R.id.favourite, "field 'favourite'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img'", ImageView.class);
    target.ep_img = Utils.findRequiredViewAsType(source, R.id.ep_img, "field 'ep_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.cover_title, "field 'title'", TextView.class);
    target.play_now_text = Utils.findRequiredViewAsType(source, R.id.play_now_text, "field 'play_now_text'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.cover_desc, "field 'desc'", TextView.class);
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
    MovieDescriptionActivity target = this.target;
    // A second unbind call throws instead of running again on nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.play_now = null;
    target.favourite = null;
    target.img = null;
    target.ep_img = null;
    target.title = null;
    target.play_now_text = null;
    target.desc = null;

    playNowView.setOnClickListener(null);
    playNowView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
