/*
 * Binds ContinueCommentsFragment's spinner, comments list and three count labels to their views by
 * id, and nulls them on unbind. The constructor throws if any required view is missing or has the
 * wrong type. unbind may run only once, and afterwards the fragment's view fields are null, so the
 * fragment must not touch them again.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;

public class ContinueCommentsFragment_ViewBinding implements Unbinder {
  private ContinueCommentsFragment target;

  @UiThread
  public ContinueCommentsFragment_ViewBinding(ContinueCommentsFragment target, View source) {
    this.target = target;

    // The ids differ from some field names; for example like_count binds to likes and
    // dislike_count binds to dislike.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", CustomLabels.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likes'", CustomLabels.class);
    target.dislike = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike'", CustomLabels.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueCommentsFragment target = this.target;
    // Calling unbind twice throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views, so the views are no
    // longer held through it.
    target.progress = null;
    target.rv_comments = null;
    target.view_count = null;
    target.likes = null;
    target.dislike = null;
  }
}
