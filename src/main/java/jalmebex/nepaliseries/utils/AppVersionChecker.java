/*
 * Static helpers for updates: one reads the installed version name, the other shows a blocking
 * dialog whose button opens this app's store page. Neither one compares versions.
 */
package jalmebex.nepaliseries.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppVersionChecker {

    // the installed versionName
    public static String getCurrentAppVersion(Context context) {
        try {
            // On NameNotFoundException the trace is printed and null is returned, so callers must
            // allow for null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Asks the user to update; the button opens the app's store page.
    public static void showAppUpdateDialog(final Activity activity) {
        // Back and outside taps cannot close it, yet the Update button still dismisses it after
        // the click, as AlertDialog buttons do.
        new AlertDialog.Builder(activity)
                .setTitle("Update available")
                .setMessage("A new version of Nepali Series is available. Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme with the package name lets an installed store app
                        // open the listing.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .show();
    }
}
