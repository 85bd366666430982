/*
 * Connects SearchActivity to its layout: the constructor stores four required views in the
 * activity's fields and sends taps on img_back to closeActivity, and unbind clears those fields
 * and the tap listener. A binding is meant to be unbound once; a second call finds target null and
 * throws.
 */
package jalmebex.nepaliseries.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;
import jalmebex.nepaliseries.utils.customviews.CustomSearchView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View imgBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException with the quoted field
    // name in its message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchView'", CustomSearchView.class);
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", CustomErrorView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'progress'", SpinKitView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'closeActivity'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.error_view = null;
    target.progress = null;
    target.recycler_view = null;

    // Removing the listener drops the view's link to the anonymous class that holds the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
