/*
 * Binds ViewAllActivity's refresh layout, title, list, spinner and error view from its layout, and
 * sends taps on the back view to goBack through a debounced listener; unbind undoes both.
 */
package jalmebex.nepaliseries.viewall;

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

public class ViewAllActivity_ViewBinding implements Unbinder {
  private ViewAllActivity target;

  private View backView;

  @UiThread
  public ViewAllActivity_ViewBinding(ViewAllActivity target) {
    // The one-argument form searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAllActivity_ViewBinding(final ViewAllActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in order; the first missing or mistyped view throws IllegalStateException naming
    // its field, and the later fields stay unset.
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
    // The quoted text appears only in the error message when R.id.back is absent.
    view = Utils.findRequiredView(source, R.id.back, "method 'goBack'");
    backView = view;
    // Debouncing ignores a second tap that arrives before the first has been handled, so a double
    // tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swiper = null;
    target.toolbar_title = null;
    target.recycler_view = null;
    target.spin_kit = null;
    target.error_view = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
