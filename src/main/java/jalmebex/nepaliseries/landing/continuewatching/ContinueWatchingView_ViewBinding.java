/*
 * Finds the label, view-all text and row container inside a given root and writes them into
 * ContinueWatchingView's fields. unbind nulls all three fields and throws if it is repeated.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class ContinueWatchingView_ViewBinding implements Unbinder {
  private ContinueWatchingView target;

  @UiThread
  public ContinueWatchingView_ViewBinding(ContinueWatchingView target, View source) {
    this.target = target;

    // The title field comes from tv_cat, the same id that CategoryView uses for its title.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_cat, "field 'title'", TextView.class);
    target.view_all = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'view_all'", TextView.class);
    target.row_view = Utils.findRequiredViewAsType(source, R.id.row_view, "field 'row_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContinueWatchingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.title = null;
    target.view_all = null;
    target.row_view = null;
  }
}
