/*
 * Finds the error view, spinner, recent list, pull-to-refresh layout and banner ad inside the
 * given root and writes them into RecentFragment's fields. There is only the two-argument
 * constructor, so the fragment supplies its inflated view. unbind nulls the five fields and throws
 * if it is called again.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class RecentFragment_ViewBinding implements Unbinder {
  private RecentFragment target;

  @UiThread
  public RecentFragment_ViewBinding(RecentFragment target, View source) {
    this.target = target;

    // error_view must be a CustomErrorView in the layout, or the cast throws.
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
    target.spinkit = Utils.findRequiredViewAsType(source, R.id.spinkit, "field 'spinkit'", SpinKitView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails the check above.
    this.target = null;

    target.error_view = null;
    target.spinkit = null;
    target.recycler_view = null;
    target.swiper = null;
    target.adView = null;
  }
}
