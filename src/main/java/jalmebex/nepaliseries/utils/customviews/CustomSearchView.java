/*
 * Builds a search bar from a query field, a search icon and a clear icon. The clear icon starts
 * hidden, and clearEditText hides it again and empties the field.
 */
package jalmebex.nepaliseries.utils.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jalmebex.nepaliseries.R;

public class CustomSearchView extends RelativeLayout {
    /**
     * These fields are static, so all instances share them, and they refer to the views of the
     * last inflated instance. SearchActivity reaches them through its instance reference.
     */
    public static ImageView search,close;
    public static EditText search_view;
    View rootview;

    public CustomSearchView(Context context) {
        super(context);
        init(context);
    }

    public CustomSearchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        rootview=inflate(context, R.layout.layout_custom_search_view,this);
        search=rootview.findViewById(R.id.img_search);
        close=rootview.findViewById(R.id.img_cross);
        search_view=rootview.findViewById(R.id.et_query);
        close.setVisibility(View.GONE);
    }

    public void clearEditText(){
        close.setVisibility(View.GONE);
        search_view.setText("");
    }
}
