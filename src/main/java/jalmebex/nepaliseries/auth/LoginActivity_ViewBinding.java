/*
 * Finds the spinner and the sign-in button in LoginActivity's layout, stores them in its fields
 * and makes a button click call signIn. unbind clears both fields and removes the click listener.
 * It may run only once.
 */
package jalmebex.nepaliseries.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still remove the listener after that
   * field is nulled.
   */
  private View signInButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.spin_kit = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'spin_kit'", SpinKitView.class);
    // The button is found as a plain View first, because it serves both the field and the click
    // method, and is cast on the next line.
    view = Utils.findRequiredView(source, R.id.sign_in_button, "field 'sign_in_button' and method 'signIn'");
    target.sign_in_button = Utils.castView(view, R.id.sign_in_button, "field 'sign_in_button'", Button.class);
    signInButtonView = view;
    // The debouncing listener drops a click that lands while another is still being handled, so a
    // quick double tap calls signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spin_kit = null;
    target.sign_in_button = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;
  }
}
