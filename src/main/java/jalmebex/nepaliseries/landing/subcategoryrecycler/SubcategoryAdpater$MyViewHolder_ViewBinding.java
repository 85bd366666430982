/*
 * Binds the five view fields of SubcategoryAdpater.MyViewHolder to views found by id inside the
 * row, and sets them back to null on unbind.
 */
package jalmebex.nepaliseries.landing.subcategoryrecycler;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class SubcategoryAdpater$MyViewHolder_ViewBinding implements Unbinder {
  private SubcategoryAdpater.MyViewHolder target;

  @UiThread
  public SubcategoryAdpater$MyViewHolder_ViewBinding(SubcategoryAdpater.MyViewHolder target,
      View source) {
    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
    target.fav_status = Utils.findRequiredViewAsType(source, R.id.fav_status, "field 'fav_status'", ImageView.class);
    target.episode_count = Utils.findRequiredViewAsType(source, R.id.episode_count, "field 'episode_count'", TextView.class);
    // Field names and view ids differ here: img comes from img_sub and title from tv_sub; the
    // quoted text names the field for the lookup's error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img_sub, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubcategoryAdpater.MyViewHolder target = this.target;
    // unbind works once: target is set to null before the fields are cleared, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;
    target.fav_status = null;
    target.episode_count = null;
    target.img = null;
    target.title = null;
  }
}
