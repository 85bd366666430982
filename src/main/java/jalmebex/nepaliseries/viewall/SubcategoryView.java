/*
 * Binds the widgets of one list row through ButterKnife and offers helpers that style and fill the
 * title and description and load the row image; the adapter sets the remaining widgets directly
 * through the package-visible fields.
 */
package jalmebex.nepaliseries.viewall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.TextViewFont;

public class SubcategoryView extends RecyclerView.ViewHolder {
    @BindView(R.id.img_sub)
    ImageView img;

    @BindView(R.id.tv_sub)
    TextView title;
    @BindView(R.id.subtitle)
    TextView subtitle;
    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.img_context)
    ImageView img_context;
    @BindView(R.id.img_fav)
    ImageView img_fav;

    @BindView(R.id.episode_count)
    TextView episode_count;
    /**
     * The row's root view, kept so loadImage can get a Context for Glide.
     */
    View rview;


    public SubcategoryView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rview = itemView;

    }

    public void setTitle(String title, Activity activity) {
        TextViewFont.setTypeFace(this.title, activity);
        this.title.setText(title);
    }

    public void loadImage(String path_img) {
        // The path is appended straight to a fixed base URL, so a path like "a.jpg" becomes the
        // base plus "a.jpg"; centerCrop fills the ImageView and crops any overflow.
        Glide.with(rview.getContext()).load("http://media.example/public/" + path_img).centerCrop().into(img);
    }


    public void setDescription(String description, Activity activity) {
        TextViewFont.setTypeFace(this.description, activity);
        this.description.setText(description);
    }

}
