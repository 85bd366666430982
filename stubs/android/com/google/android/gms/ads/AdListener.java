/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (not served by any
 * registry): the callbacks the app overrides. The stand-in ads never call them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
