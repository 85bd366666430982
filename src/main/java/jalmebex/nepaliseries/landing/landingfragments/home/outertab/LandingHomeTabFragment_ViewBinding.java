/*
 * Finds the spinner, tab strip, fragment container and error view inside the given root and writes
 * them into LandingHomeTabFragment's fields. unbind nulls all four fields and throws if it is
 * called again. A missing view or a wrong type fails at construction.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.outertab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class LandingHomeTabFragment_ViewBinding implements Unbinder {
  private LandingHomeTabFragment target;

  @UiThread
  public LandingHomeTabFragment_ViewBinding(LandingHomeTabFragment target, View source) {
    this.target = target;

    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    // fragment_container must be a RelativeLayout in the layout, or the cast throws.
    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", RelativeLayout.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingHomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails the check above.
    this.target = null;

    target.spin_kit = null;
    target.tabs = null;
    target.fragment_container = null;
    target.error_view = null;
  }
}
