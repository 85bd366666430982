/*
 * Finds the AdView inside the given source view and stores it in the target's adView field. unbind
 * nulls that field and throws on a second call. There is only the two-argument constructor, so the
 * caller supplies the root to search.
 */
package jalmebex.nepaliseries.landing.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import jalmebex.nepaliseries.R;

public class AdvertisementView_ViewBinding implements Unbinder {
  private AdvertisementView target;

  @UiThread
  public AdvertisementView_ViewBinding(AdvertisementView target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
