/*
 * Stand-in for com.google.android.gms.ads.MobileAds of Google Mobile Ads (not served by any
 * registry). Ads are not rebuilt: initializing does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
