/*
 * Shows a loading indicator by inflating a layout with a spinner and a message text. showLoading
 * only applies the asset font to the message. It changes neither visibility nor the text.
 */
package jalmebex.nepaliseries.utils.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;

public class CustomProgress extends RelativeLayout {
    TextView tv_loading_msg;
    SpinKitView spinKitView;
    View rootview;

    public CustomProgress(Context context) {
        super(context);
        init(context);
    }

    public CustomProgress(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {

        // The layout is attached to this view, so the spinner and the message are looked up among
        // its children.
        rootview = inflate(context, R.layout.custom_progress, this);
        spinKitView = rootview.findViewById(R.id.spin_kit);
        tv_loading_msg = rootview.findViewById(R.id.tv_loading_msg);


    }

    public void showLoading(Activity activity) {
        TextViewFont.setTypeFace(tv_loading_msg, activity);
    }
}
