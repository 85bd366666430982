/*
 * Sets OfferView's img_offer field to the ImageView with id img_offer found in the source view,
 * and sets it back to null on unbind.
 */
package jalmebex.nepaliseries.landing.offer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jalmebex.nepaliseries.R;

public class OfferView_ViewBinding implements Unbinder {
  private OfferView target;

  @UiThread
  public OfferView_ViewBinding(OfferView target, View source) {
    this.target = target;

    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfferView target = this.target;
    // Unbinding works only once: target is set to null before the field is cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_offer = null;
  }
}
