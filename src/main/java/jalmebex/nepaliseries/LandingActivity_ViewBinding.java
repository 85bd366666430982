/*
 * Looks up the three views LandingActivity needs and writes them into its fields, then clears
 * those fields again in unbind. The one-argument constructor searches the whole window's decor
 * view, so setContentView must already have run. unbind may run only once, because a second call
 * throws.
 */
package jalmebex.nepaliseries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class LandingActivity_ViewBinding implements Unbinder {
  private LandingActivity target;

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingActivity_ViewBinding(LandingActivity target, View source) {
    this.target = target;

    // If a view is missing from the layout, or has another type, this lookup throws and names the
    // field in the message.
    target.main_recycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'main_recycler'", RecyclerView.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.main_recycler = null;
    target.spin_kit = null;
    target.swiper = null;
  }
}
