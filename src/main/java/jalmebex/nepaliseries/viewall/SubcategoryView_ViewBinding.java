/*
 * Fills SubcategoryView's seven view fields from a root view that the caller passes in, and nulls
 * them again in unbind; there are no click bindings.
 */
package jalmebex.nepaliseries.viewall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class SubcategoryView_ViewBinding implements Unbinder {
  private SubcategoryView target;

  @UiThread
  public SubcategoryView_ViewBinding(SubcategoryView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if its id is missing or has
    // another view type, so the layout and the fields must stay in step.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.img_context = Utils.findRequiredViewAsType(source, R.id.img_context, "field 'img_context'", ImageView.class);
    target.img_fav = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'img_fav'", ImageView.class);
    target.episode_count = Utils.findRequiredViewAsType(source, R.id.episode_count, "field 'episode_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubcategoryView target = this.target;
    // target is cleared before the fields, so the binding can be unbound only once; a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.title = null;
    target.subtitle = null;
    target.description = null;
    target.img_context = null;
    target.img_fav = null;
    target.episode_count = null;
  }
}
