/*
 * Assigns the duration, thumbnail and title views of a continue-watching row holder from its row
 * view, and clears them again in unbind. A second unbind throws, because target is already null.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class ContinueWatchingAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private ContinueWatchingAdapter.MyViewHolder target;

    @UiThread
    public ContinueWatchingAdapter$MyViewHolder_ViewBinding(ContinueWatchingAdapter.MyViewHolder target,
                                                            View source) {
        this.target = target;

        // Every lookup is required, so a row layout that lacks any of these ids fails while the
        // holder is being created.
        target.duration = Utils.findRequiredViewAsType(source, R.id.wishlist_duration, "field 'duration'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img_wishlist, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.wishlist_title, "field 'title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContinueWatchingAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.duration = null;
        target.img = null;
        target.title = null;
    }
}
