/*
 * Shows a label made of an icon and a line of text. Both constructors inflate the row layout into
 * this view and cache the image and text views. setImage and setText then update those views,
 * drawing the text in the asset font.
 */
package jalmebex.nepaliseries.utils.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;

public class CustomLabels extends RelativeLayout {
    ImageView img;
    TextView text;
    View rootview;

    public CustomLabels(Context context) {
        super(context);
        init(context);
    }

    public CustomLabels(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        rootview = inflate(context, R.layout.row_custom_labels, this);
        img = rootview.findViewById(R.id.img_label);
        text = rootview.findViewById(R.id.tv_label);

    }

    public void setImage(int image) {
        img.setImageResource(image);
    }

    /**
     * The activity is needed only to reach the assets for the font.
     */
    public void setText(String txt, Activity activity) {
        TextViewFont.setTypeFace(text, activity);
        text.setText(txt);
    }
}
