/*
 * Looks up the five views CommentsFragment uses by id in the fragment's inflated layout and stores
 * them on the fragment. Each lookup throws if the id is absent or the view has another type.
 * unbind clears those fields and throws if called a second time. No click handlers are attached,
 * so nothing else needs releasing.
 */
package jalmebex.nepaliseries.videoplayer.comments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;

public class CommentsFragment_ViewBinding implements Unbinder {
  private CommentsFragment target;

  @UiThread
  public CommentsFragment_ViewBinding(CommentsFragment target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
    target.rv_comments = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'rv_comments'", RecyclerView.class);
    target.view_count = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'view_count'", CustomLabels.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likes'", CustomLabels.class);
    target.dislike = Utils.findRequiredViewAsType(source, R.id.dislike_count, "field 'dislike'", CustomLabels.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.rv_comments = null;
    target.view_count = null;
    target.likes = null;
    target.dislike = null;
  }
}
