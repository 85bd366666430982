/*
 * Binds LandingFragment's four view fields by looking up required views by id in the inflated
 * layout, and clears them again on unbind. The constructor must run before those fields are used.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.insidetab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  @UiThread
  public LandingFragment_ViewBinding(LandingFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
    target.main_recycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'main_recycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a repeated unbind hits the check above.
    this.target = null;

    target.swiper = null;
    target.spin_kit = null;
    target.error_view = null;
    target.main_recycler = null;
  }
}
