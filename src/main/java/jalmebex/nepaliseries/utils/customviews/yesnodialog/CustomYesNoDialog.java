/*
 * Builds and shows a confirmation dialog inside its constructor, so creating an instance is enough
 * to display it. Confirming dismisses the dialog and then calls onSelect if one was given.
 * Declining only dismisses it, with no callback.
 */
package jalmebex.nepaliseries.utils.customviews.yesnodialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import jalmebex.nepaliseries.R;

public class CustomYesNoDialog {
    onSelect selected = null;
    Dialog dialog;
    TextView yes, no, title;
    public CustomYesNoDialog(Activity context, String text,onSelect _selected) {
        dialog = new Dialog(context, R.style.AppTheme_PopTheme);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_ye_no);
        yes = dialog.findViewById(R.id.d_yes);
        no = dialog.findViewById(R.id.d_no);
        title = dialog.findViewById(R.id.d_title);
        selected = _selected;
        title.setText(text);
        // The dialog is dismissed before the callback runs, so a callback that opens another
        // dialog or finishes the activity runs after this one is gone.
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
