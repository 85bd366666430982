/*
 * Connects VideoPlayerActivity's view fields to views in its layout and routes clicks on four
 * views to the activity's shareVideo, addToWatchList, back and dropDown methods. The two-argument
 * constructor looks up each view by id and throws if one is absent or has another type. It keeps
 * the four clicked views in fields so that unbind can later clear their listeners. unbind may run
 * only once: it nulls the activity's fields and the listeners, and a second call throws.
 */
package jalmebex.nepaliseries.videoplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  /**
   * Each of these four fields holds one view that gets a click handler, kept only so unbind can
   * remove that handler; all four are null again after unbind.
   */
  private View view2131689720;

  private View view2131689721;

  private View view2131689656;

  private View view2131689671;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Searches from the window's decor view, so every id below must lie somewhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(final VideoPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpagers, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabs'", TabLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.img_drop_down = Utils.findRequiredViewAsType(source, R.id.img_drop_down, "field 'img_drop_down'", ImageView.class);
    // cl_share is both stored on the activity and given a click handler, so it is found once as a
    // plain View and then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.cl_share, "field 'cl_share' and method 'shareVideo'");
    target.cl_share = Utils.castView(view, R.id.cl_share, "field 'cl_share'", CustomLabels.class);
    view2131689720 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // shareVideo once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_watchlist, "field 'cl_watchlist' and method 'addToWatchList'");
    target.cl_watchlist = Utils.castView(view, R.id.cl_watchlist, "field 'cl_watchlist'", CustomLabels.class);
    view2131689721 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToWatchList();
      }
    });
    target.episode_name = Utils.findRequiredViewAsType(source, R.id.tv_episode_name, "field 'episode_name'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.youtube_view, "field 'player'", YouTubePlayerView.class);
    // img_back and layout_drop_down get only click handlers; the activity keeps no field for
    // either of them.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_drop_down, "method 'dropDown'");
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropDown();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before this.target is cleared, so the activity's fields can
    // still be nulled after the binding marks itself cleared.
    VideoPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tabs = null;
    target.adView = null;
    target.img_drop_down = null;
    target.cl_share = null;
    target.cl_watchlist = null;
    target.episode_name = null;
    target.player = null;

    // Removing each listener drops the anonymous handler, which holds the activity, so these views
    // stop referencing it.
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689721.setOnClickListener(null);
    view2131689721 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
  }
}
