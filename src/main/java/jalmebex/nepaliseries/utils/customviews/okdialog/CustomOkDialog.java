/*
 * Builds and immediately shows a one-button dialog using the shared yes/no layout. The "no" view
 * is hidden, and the message and button label come from the arguments. Tapping the button
 * dismisses the dialog, then calls the optional onSelect callback.
 */
package jalmebex.nepaliseries.utils.customviews.okdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.onSelect;

public class CustomOkDialog {
    onSelect selected = null;
    Dialog dialog;
    TextView yes, no, title;

    public CustomOkDialog(Activity context, String text, String oktext, onSelect _selected) {
        dialog = new Dialog(context, R.style.AppTheme_PopTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ye_no);
        yes = dialog.findViewById(R.id.d_yes);
        no = dialog.findViewById(R.id.d_no);
        title = dialog.findViewById(R.id.d_title);
        // Hiding the second button turns the two-button layout into a single-acknowledge dialog.
        // Its listener below stays attached, but the view cannot be tapped while it is GONE.
        no.setVisibility(View.GONE);
        selected = _selected;
        title.setText(text);
        yes.setText(oktext);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (selected != null) {
                    selected.onSelected();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
