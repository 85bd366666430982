/*
 * Row holder for an offer image: it binds img_offer from the row layout and loads an image URL
 * into it.
 */
package jalmebex.nepaliseries.landing.offer;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jalmebex.nepaliseries.R;

public class OfferView extends RecyclerView.ViewHolder{

    @BindView(R.id.img_offer)
    ImageView img_offer;

    View rview;

    public OfferView(View itemView) {
        super(itemView);

        ButterKnife.bind(this,itemView);
        // The row view is kept so that loadImage can take the Context Glide needs from it.
        rview=itemView;

    }


    public void loadImage(String image_url){

        Log.d("image_url", "loadImage: "+image_url);

        Glide.with(rview.getContext()).load(image_url).centerCrop().into(img_offer);


    }
}
