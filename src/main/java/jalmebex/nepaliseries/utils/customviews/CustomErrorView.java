/*
 * Provides a compound view for empty and error states. It inflates a layout holding an icon, a
 * title and a retry card into itself. Its setters change the icon and the title, and the title is
 * always drawn in the asset font.
 */
package jalmebex.nepaliseries.utils.customviews;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;

public class CustomErrorView extends RelativeLayout {
    ImageView img;
    TextView title;
    View rootview;
    /**
     * Because this field is static, it points to the retry card of whichever CustomErrorView was
     * inflated most recently.
     */
    public static CardView retry;

    public CustomErrorView(Context context) {
        super(context);
        init(context);
    }

    public CustomErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the root attaches the layout to the view, and the findViewById lookups
        // search the attached children.
        rootview = inflate(context, R.layout.custom_error_view, this);
        img = rootview.findViewById(R.id.img_error);
        title = rootview.findViewById(R.id.error_title);
        retry=rootview.findViewById(R.id.play_now);

    }

    public void setImage(int image_id) {
        img.setImageResource(image_id);
    }

    public void setTitle(String text, Activity activity) {
        TextViewFont.setTypeFace(title, activity);
        title.setText(text);
    }


}
