/*
 * Shows a message in a plain dialog whose single OK button only dismisses it; nothing is returned
 * or reported back.
 */
package jalmebex.nepaliseries.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class CustomDialogs {

    public static void showAlertDialog(Activity activity, String message) {
        // Left cancelable, so the back key also closes it.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
