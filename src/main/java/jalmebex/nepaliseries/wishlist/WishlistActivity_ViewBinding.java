/*
 * Gives WishlistActivity its toolbar title, refresh layout, list, spinner and error view, and
 * calls back() on taps of img_back. unbind nulls those fields and detaches the listener, and may
 * run once only.
 */
package jalmebex.nepaliseries.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class WishlistActivity_ViewBinding implements Unbinder {
  private WishlistActivity target;

  private View imgBackView;

  @UiThread
  public WishlistActivity_ViewBinding(WishlistActivity target) {
    // Uses the decor view as the root, which holds the views only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WishlistActivity_ViewBinding(final WishlistActivity target, View source) {
    this.target = target;

    View view;
    // Each id must be in the inflated layout with a matching type, or binding throws
    // IllegalStateException naming the field.
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.spinkit = Utils.findRequiredViewAsType(source, R.id.spinkit, "field 'spinkit'", SpinKitView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    imgBackView = view;
    // A second tap arriving before the first is handled is ignored, so one double tap does not
    // call finish() twice.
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
    WishlistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_title = null;
    target.swiper = null;
    target.recycler_view = null;
    target.spinkit = null;
    target.error_view = null;

    // Detaching the listener also drops its captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
