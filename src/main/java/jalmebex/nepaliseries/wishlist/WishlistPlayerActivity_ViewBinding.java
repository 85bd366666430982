/*
 * Connects a WishlistPlayerActivity's views to its fields and attaches its two click handlers,
 * then reverses all of it in unbind. Each required lookup throws if the id is absent from the
 * searched view tree or the view has the wrong type. Clicks on cl_watchlist call shareVideo and
 * clicks on img_back call back. Those two views are kept in fields so unbind can detach their
 * listeners, and unbind works only once per binding.
 */
package jalmebex.nepaliseries.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;

public class WishlistPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that null is how a second unbind call
   * is detected.
   */
  private WishlistPlayerActivity target;

  /**
   * Kept only so unbind can remove its click listener; the field on the activity is cleared
   * separately.
   */
  private View clWatchlistView;

  private View imgBackView;

  @UiThread
  public WishlistPlayerActivity_ViewBinding(WishlistPlayerActivity target) {
    // The window's decor view is the root of the whole activity window, so every id in the content
    // layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishlistPlayerActivity_ViewBinding(final WishlistPlayerActivity target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.cl_share = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'cl_share'", CustomLabels.class);
    View view;
    // The description text names both the field and the shareVideo handler, so a missing view
    // produces a message that covers both uses.
    view = Utils.findRequiredView(source, R.id.cl_watchlist, "field 'cl_watchlist' and method 'shareVideo'");
    target.cl_watchlist = Utils.castView(view, R.id.cl_watchlist, "field 'cl_watchlist'", CustomLabels.class);
    clWatchlistView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so shareVideo is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVideo();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.episode_name = Utils.findRequiredViewAsType(source, R.id.tv_episode_name, "field 'episode_name'", TextView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", CustomLabels.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likes'", CustomLabels.class);
    target.dislike = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike'", CustomLabels.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'player'", YouTubePlayerView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'next'", LinearLayout.class);
    target.previous = Utils.findRequiredViewAsType(source, R.id.layout_previous, "field 'previous'", LinearLayout.class);
    // img_back has a click handler but no field on the activity, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistPlayerActivity target = this.target;
    // A repeat call fails here instead of silently nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.cl_share = null;
    target.cl_watchlist = null;
    target.progress = null;
    target.rv_comments = null;
    target.episode_name = null;
    target.view_count = null;
    target.likes = null;
    target.dislike = null;
    target.player = null;
    target.next = null;
    target.previous = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    clWatchlistView.setOnClickListener(null);
    clWatchlistView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
