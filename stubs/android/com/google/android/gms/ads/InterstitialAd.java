/*
 * Stand-in for com.google.android.gms.ads.InterstitialAd of Google Mobile Ads (not served by any
 * registry). It loads nothing, calls no listener and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
