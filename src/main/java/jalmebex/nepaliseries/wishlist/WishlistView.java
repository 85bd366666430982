/*
 * Holds the views of one wishlist row for a RecyclerView and sets their text. The constructor
 * binds the annotated fields from the row view and also keeps that row view in rview.
 */
package jalmebex.nepaliseries.wishlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jalmebex.nepaliseries.R;

public class WishlistView extends RecyclerView.ViewHolder {
    @BindView(R.id.wishlist_title)
    TextView title;
    @BindView(R.id.img_wishlist)
    public ImageView img;
    @BindView(R.id.wishlist_duration)
    TextView duration;
    @BindView(R.id.wishlist_description)
    TextView descritpion;

    View rview;

    public WishlistView(View itemView) {
        super(itemView);
        // Binding must happen here, before any setter runs; until then the annotated fields are
        // null.
        ButterKnife.bind(this, itemView);

        this.rview = itemView;
    }

    public void setTitle(String text) {
        this.title.setText(text);
    }

    public void setDuration(String txt){
        this.duration.setText(txt);
    }

    public void setDescritpion(String txt){
        this.descritpion.setText(txt);
    }
}
