/*
 * Finds the category label, row container and view-all text inside a given root and writes them
 * into CategoryView's fields. unbind nulls all three fields and throws if it is called again.
 */
package jalmebex.nepaliseries.landing.categoryrecycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class CategoryView_ViewBinding implements Unbinder {
  private CategoryView target;

  @UiThread
  public CategoryView_ViewBinding(CategoryView target, View source) {
    this.target = target;

    // The title field comes from the view with id tv_cat.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_cat, "field 'title'", TextView.class);
    target.row_view = Utils.findRequiredViewAsType(source, R.id.row_view, "field 'row_view'", RelativeLayout.class);
    target.view_all = Utils.findRequiredViewAsType(source, R.id.view_all, "field 'view_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above.
    this.target = null;

    target.title = null;
    target.row_view = null;
    target.view_all = null;
  }
}
