/*
 * Holds static helpers: a YouTube key constant, count formatting with metric suffixes, and a
 * device id lookup through TelephonyManager.
 */
package jalmebex.nepaliseries.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public final class Config {

    /**
     * The YouTube API key.
     */
    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";


    private Config() {

    }

    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        // The power of 1000 comes from the logarithm. 1500 gives exp 1 and "1.5 k", and 2,300,000
        // gives exp 2 and "2.3 M". Counts below 1000 return before this step, unformatted.
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    public static String getImeiNumber(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

}
