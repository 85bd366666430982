/*
 * Assigns WishlistView's four annotated fields from the row view and clears them again in unbind.
 * Each lookup throws if its id is missing under source or the view has the wrong type. There are
 * no click handlers, so unbind only nulls fields. A second unbind throws.
 */
package jalmebex.nepaliseries.wishlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class WishlistView_ViewBinding implements Unbinder {
  /**
   * Holder being bound; null after unbind.
   */
  private WishlistView target;

  @UiThread
  public WishlistView_ViewBinding(WishlistView target, View source) {
    this.target = target;

    // source is the row view, so the ids are looked up only within that one item layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.wishlist_title, "field 'title'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img_wishlist, "field 'img'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.wishlist_duration, "field 'duration'", TextView.class);
    target.descritpion = Utils.findRequiredViewAsType(source, R.id.wishlist_description, "field 'descritpion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WishlistView target = this.target;
    // Throws when unbind has already run, since target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.img = null;
    target.duration = null;
    target.descritpion = null;
  }
}
