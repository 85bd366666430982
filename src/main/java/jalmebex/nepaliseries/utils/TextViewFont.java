/*
 * Applies the Gidole font from the app's assets to a text view. The typeface is loaded from assets
 * again on each call.
 */
package jalmebex.nepaliseries.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewFont {

    public static  void setTypeFace(TextView title, Activity activity){
        Typeface fonts=Typeface.createFromAsset(activity.getAssets(),"fonts/gidole.otf");
        title.setTypeface(fonts);
    }
}
