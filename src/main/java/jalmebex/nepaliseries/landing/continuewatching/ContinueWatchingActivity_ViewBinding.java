/*
 * Connects the activity's bound fields and click handlers to views found under a root view, and
 * detaches them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Each required lookup fails when its id is missing, and the description string names the
 * field or method concerned. The share, watchlist and back views get click listeners that call
 * shareVideo, addToWatchList and back on the activity.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;

public class ContinueWatchingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ContinueWatchingActivity target;

    /**
     * These fields hold the clickable views so that unbind can remove their listeners.
     */
    private View view2131689720;
    private View view2131689721;
    private View view2131689656;

    @UiThread
    public ContinueWatchingActivity_ViewBinding(ContinueWatchingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContinueWatchingActivity_ViewBinding(final ContinueWatchingActivity target, View source) {
        this.target = target;

        View view;
        target.img_drop_down = Utils.findRequiredViewAsType(source, R.id.img_drop_down, "field 'img_drop_down'", ImageView.class);
        // One lookup serves both the cl_share field and its click handler.
        view = Utils.findRequiredView(source, R.id.cl_share, "field 'cl_share' and method 'shareVideo'");
        target.cl_share = Utils.castView(view, R.id.cl_share, "field 'cl_share'", CustomLabels.class);
        view2131689720 = view;
        // ButterKnife's debouncing listener suppresses near-simultaneous repeat clicks, so one tap
        // does not call shareVideo twice.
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
        // The back image has only a click handler and no field, so only the listener is attached.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
        view2131689656 = view;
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
        ContinueWatchingActivity target = this.target;
        // Unbinding twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_drop_down = null;
        target.cl_share = null;
        target.cl_watchlist = null;
        target.episode_name = null;
        target.player = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        view2131689720.setOnClickListener(null);
        view2131689720 = null;
        view2131689721.setOnClickListener(null);
        view2131689721 = null;
        view2131689656.setOnClickListener(null);
        view2131689656 = null;
    }
}
