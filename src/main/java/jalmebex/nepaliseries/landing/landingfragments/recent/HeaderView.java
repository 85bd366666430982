/*
 * Row holder for section headers, showing a label built from a text key in the app's custom font.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;

public class HeaderView extends RecyclerView.ViewHolder {
    /**
     * The inflated row, kept alongside the bound title view.
     */
    View rootview;
    @BindView(R.id.tv_header)
    TextView tv_header;

    public HeaderView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootview = itemView;
    }

    public void setHeader(String txt, Activity activity) {
        // Case-insensitive: "Recent" shows "Recently Viewed"; any other value, say "3", becomes "3
        // days ago."
        if (txt.toLowerCase().equals("recent")) {
            tv_header.setText("Recently Viewed");
        } else {
            tv_header.setText(txt + " days ago.");
        }
        TextViewFont.setTypeFace(tv_header, activity);
    }
}
