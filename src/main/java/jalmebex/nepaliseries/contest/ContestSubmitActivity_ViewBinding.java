/*
 * Finds seven views of ContestSubmitActivity's layout, writes them into its fields and makes a tap
 * on the back image call close. The one-argument constructor searches the window's decor view, so
 * the content view must already be set. unbind nulls every field and detaches the back image's
 * listener. Calling it a second time throws IllegalStateException.
 */
package jalmebex.nepaliseries.contest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import jalmebex.nepaliseries.R;

/**
 * Binding for ContestSubmitActivity (overview at package line).
 */
public class ContestSubmitActivity_ViewBinding implements Unbinder {
  private ContestSubmitActivity target;

  /**
   * Held separately so that unbind can detach the listener after the target's img_back field is
   * cleared.
   */
  private View imgBackView;

  @UiThread
  public ContestSubmitActivity_ViewBinding(ContestSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContestSubmitActivity_ViewBinding(final ContestSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    // Found as a plain View because it backs both a field and the close method. The cast to
    // ImageView follows.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'close'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    // The debouncing listener lets a burst of taps call close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tv_continue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tv_continue'", TextView.class);
    // The title field is filled from the view with id toolbar_title, not from an id named title.
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.tv_offer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'tv_offer'", TextView.class);
    target.img_offer = Utils.findRequiredViewAsType(source, R.id.img_offer, "field 'img_offer'", ImageView.class);
    // A layout without an AdView under this id makes construction throw.
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestSubmitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any second unbind fails the check above.
    this.target = null;

    target.et_contact = null;
    target.img_back = null;
    target.tv_continue = null;
    target.title = null;
    target.tv_offer = null;
    target.img_offer = null;
    target.adView = null;

    // Detaching the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
