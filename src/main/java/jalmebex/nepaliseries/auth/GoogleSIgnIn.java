/*
 * Plain holder pairing an Activity with GoogleSignInOptions, set through the constructor or
 * setters; it performs no sign-in itself.
 */
package jalmebex.nepaliseries.auth;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleSIgnIn {
    /**
     * Both fields stay null after the no-argument constructor until the setters are called.
     */
    Activity activity;
    GoogleSignInOptions gso;

    public GoogleSIgnIn() {
    }

    public GoogleSIgnIn(Activity activity, GoogleSignInOptions gso) {
        this.activity = activity;
        this.gso = gso;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public GoogleSignInOptions getGso() {
        return gso;
    }

    public void setGso(GoogleSignInOptions gso) {
        this.gso = gso;
    }
}
