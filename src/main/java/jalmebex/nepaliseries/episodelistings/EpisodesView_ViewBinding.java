/*
 * Binds EpisodesView's three fields to views found by id in the row and clears them again.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind may run only once:
 * a second call finds target null and throws IllegalStateException.
 */
package jalmebex.nepaliseries.episodelistings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class EpisodesView_ViewBinding implements Unbinder {
    private EpisodesView target;

    @UiThread
    public EpisodesView_ViewBinding(EpisodesView target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.ep_title, "field 'title'", TextView.class);
        target.duration = Utils.findRequiredViewAsType(source, R.id.ep_duration, "field 'duration'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.ep_img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EpisodesView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call fail instead of clearing
        // the fields twice.
        this.target = null;

        target.title = null;
        target.duration = null;
        target.img = null;
    }
}
