/*
 * Holds one advertisement row for a RecyclerView. ButterKnife binds the AdView when the holder is
 * built, and the holder keeps the row's root view; nothing here sets adRequest.
 */
package jalmebex.nepaliseries.landing.advertisement;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import jalmebex.nepaliseries.R;

/**
 * The holder only exposes the views; the banner is loaded outside this class.
 */
public class AdvertisementView extends RecyclerView.ViewHolder {
    @BindView(R.id.adView)
    public AdView adView;
    View rview;
    public AdRequest adRequest;

    public AdvertisementView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rview=itemView;
    }
}
