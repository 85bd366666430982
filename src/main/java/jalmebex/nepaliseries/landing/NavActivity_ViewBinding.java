/*
 * Finds NavActivity's bottom TabLayout and the RelativeLayout out_fragment and writes them into
 * its fields. unbind nulls both fields and throws if it is called again.
 */
package jalmebex.nepaliseries.landing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class NavActivity_ViewBinding implements Unbinder {
  private NavActivity target;

  @UiThread
  public NavActivity_ViewBinding(NavActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavActivity_ViewBinding(NavActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup throw and name the field.
    target.bottom_tab = Utils.findRequiredViewAsType(source, R.id.bottom_tab, "field 'bottom_tab'", TabLayout.class);
    target.out_fragment = Utils.findRequiredViewAsType(source, R.id.out_fragment, "field 'out_fragment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_tab = null;
    target.out_fragment = null;
  }
}
