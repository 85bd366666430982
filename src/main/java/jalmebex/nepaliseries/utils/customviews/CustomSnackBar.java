/*
 * Shows snackbars styled with the app colors and white text. One shows a long message with an OK
 * action that dismisses it. The other shows an indefinite snackbar with a spinner before the text
 * until dismissProgressSnack is called. Each snackbar is kept in a static field so that later code
 * can reach it.
 */
package jalmebex.nepaliseries.utils.customviews;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import jalmebex.nepaliseries.R;

public class CustomSnackBar {
    public static Snackbar snackBar;
    public static Snackbar snacks;

    //for showing a snackbar with an OK action
    public static void showSnackBar(View view,String err){
        snackBar=Snackbar.make(view,err,Snackbar.LENGTH_LONG)
                .setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent2)).setAction("OK",new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // This dismisses the snackbar held in the static field, which is the one
                        // most recently shown by showSnackBar.
                        snackBar.dismiss();
                    }
                });
        snackBar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        // snackbar_text is the message TextView inside the design library's snackbar layout.
        TextView textView=snackBar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
        snackBar.show();

    }

    public static void showProgressSnackBar(View view,String message){
        snacks = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setActionTextColor(ContextCompat.getColor(view.getContext(), R.color.colorAccent2));
        // The message text's parent is the snackbar content row, and inserting at index 0 places
        // the spinner before the text.
        ViewGroup contentLay = (ViewGroup) snacks.getView().findViewById(R.id.snackbar_text).getParent();
        ProgressBar item = new ProgressBar(view.getContext());
        contentLay.addView(item, 0);
        snacks.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.colorPrimaryDark));
        TextView textView = snacks.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(ContextCompat.getColor(view.getContext(), android.R.color.white));
        snacks.show();
    }

    /**
     * showProgressSnackBar must run first, because snacks is null until then. Only the most recent
     * progress snackbar is dismissed.
     */
    public static void dismissProgressSnack(){
        snacks.dismiss();
    }
}
