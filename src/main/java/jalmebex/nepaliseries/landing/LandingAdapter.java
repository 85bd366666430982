/*
 * Feeds the landing screen's RecyclerView, where each row is a LandingResponse. getItemViewType
 * maps the row's type string to a view type, onCreateViewHolder inflates a matching holder, and
 * onBindViewHolder fills the holder after checking its class. Category and continue-watching rows
 * each get a nested horizontal list with its own adapter, and banner rows get a view pager with an
 * indicator. Offer rows show an image that opens ContestSubmitActivity, and advertisement rows
 * load an ad. The row list is a static field that every construction replaces, and getItemCount,
 * getItemViewType and binding all read that same list by position.
 */
package jalmebex.nepaliseries.landing;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.BaseAdapter;
import jalmebex.nepaliseries.contest.ContestSubmitActivity;
import jalmebex.nepaliseries.landing.advertisement.AdvertisementView;
import jalmebex.nepaliseries.landing.banner.Banner;
import jalmebex.nepaliseries.landing.banner.BannerView;
import jalmebex.nepaliseries.landing.categoryrecycler.CategoryView;
import jalmebex.nepaliseries.landing.continuewatching.ContinueWatchingAdapter;
import jalmebex.nepaliseries.landing.continuewatching.ContinueWatchingView;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.landing.offer.OfferView;
import jalmebex.nepaliseries.landing.subcategoryrecycler.SubcategoryAdpater;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.viewall.ViewAllActivity;

public class LandingAdapter extends BaseAdapter<LandingResponse> {
    /**
     * Being static, this one list is shared by all instances and by callers of getAdapterList. The
     * constructor assigns the caller's list reference here, so later changes to that list show up
     * in the adapter.
     */
    public static List<LandingResponse> landingResponses = new ArrayList<>();

    /**
     * Row kinds returned by getItemViewType; onCreateViewHolder compares against these, so their
     * values only need to be distinct.
     */
    private final int VIEW_TYPE_ALBUM = 0;
    private final int VIEW_TYPE_EPISODE = 1;
    private final int VIEW_TYPE_BANNER = 2;
    private final int VIEW_TYPE_VIDEO = 3;
    private final int VIEW_TYPE_PROMO = 4;
    private final int VIEW_TYPE_CONTINUE = 5;
    private final int VIEW_TYPE_ADVERTISEMENT = 6;
    private final int VIEW_TYPE_OFFER = 7;

    /**
     * Context used to apply fonts, build the nested layout managers and adapters, and start the
     * activities opened from rows.
     */
    Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every branch below assigns a holder, so this method never returns null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == VIEW_TYPE_ALBUM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
            holder = new CategoryView(view);
        } else if (viewType == VIEW_TYPE_BANNER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_banner, parent, false);
            holder = new BannerView(view);
        } else if (viewType == VIEW_TYPE_CONTINUE) {
            // Continue-watching rows reuse the category layout; binding later hides its view-all
            // link.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_category, parent, false);
            holder = new ContinueWatchingView(view);
        }else if (viewType == VIEW_TYPE_ADVERTISEMENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_advertisement, parent, false);
            holder = new AdvertisementView(view);
        }
        else if (viewType == VIEW_TYPE_OFFER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_offer, parent, false);
            holder = new OfferView(view);
        }
        else {
            // Episode, video and promo rows have no layout of their own and fall back to the
            // advertisement row, as unlisted types do.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_advertisement, parent, false);
            holder = new AdvertisementView(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Binding is chosen by holder class, not by the row's type string, so episode, video,
        // promo and unknown rows all land in the advertisement branch.
        if (viewHolder instanceof CategoryView) {
            final CategoryView holder = (CategoryView) viewHolder;
            final LandingResponse object = landingResponses.get(position);
            holder.title.setText(object.getCategory_name());
            TextViewFont.setTypeFace(holder.title, activity);
            TextViewFont.setTypeFace(holder.view_all, activity);
            // A fresh horizontal layout manager and child adapter are built on every bind, so a
            // recycled holder never keeps the previous row's items. The row position is also
            // handed to the child adapter.
            holder.layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(holder.layout);

            holder.adapter = new SubcategoryAdpater(activity, object.getSubCategoryObjects(), position);
            holder.recyclerView.setAdapter(holder.adapter);
            holder.adapter.notifyDataSetChanged();
            // The subcategory list is read here only for its size in the log, and it must not be
            // null.
            Log.d("check_response", "onBindViewHolder: " + object.getSubCategoryObjects().size());

            holder.view_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(activity, ViewAllActivity.class);
                    // ViewAllActivity receives the category id under "id" and the category name
                    // under "title".
                    in.putExtra("id", object.getId());
                    in.putExtra("title", object.getCategory_name());
                    activity.startActivity(in);

                }
            });

        } else if (viewHolder instanceof BannerView) {
            final BannerView holder = (BannerView) viewHolder;
            LandingResponse object = landingResponses.get(position);
            // The banners are copied into a new list before being handed to the pager adapter, so
            // the pager does not hold the response's own list.
            List<Banner> image_list = new ArrayList<>();
            image_list.clear();
            image_list.addAll(object.getBanner());

            holder.viewPagerAdapter = new ViewPagerAdapter(activity, image_list);
            holder.viewpager.setAdapter(holder.viewPagerAdapter);
            // The indicator is attached only after the pager has its new adapter.
            holder.indicator.setViewPager(holder.viewpager);
            holder.viewPagerAdapter.notifyDataSetChanged();

        } else if (viewHolder instanceof ContinueWatchingView) {
            final ContinueWatchingView holder = (ContinueWatchingView) viewHolder;
            LandingResponse object = landingResponses.get(position);
            holder.title.setText(object.getCategory_name());
            TextViewFont.setTypeFace(holder.title, activity);
            TextViewFont.setTypeFace(holder.view_all, activity);
            holder.layout = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setLayoutManager(holder.layout);

            // Items come from the row's video responses rather than from subcategories.
            holder.adapter = new ContinueWatchingAdapter(activity, object.getVideosResponses());
            holder.recyclerView.setAdapter(holder.adapter);
            holder.adapter.notifyDataSetChanged();

            holder.view_all.setVisibility(View.GONE);

        }
        else if (viewHolder instanceof AdvertisementView) {
            final AdvertisementView holder = (AdvertisementView) viewHolder;
            // A new request is built and loaded on every bind. A loaded ad makes the view visible,
            // while a failure only logs the error code and leaves visibility unchanged.
            holder.adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(holder.adRequest);
            holder.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    holder.adView.setVisibility(View.VISIBLE);
                    Log.d("ad success", "onAdFailedToLoad: ");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.d("ad failure", "onAdFailedToLoad: "+ errorCode);
                }

            });

        }
        else if (viewHolder instanceof OfferView) {
            final OfferView holder = (OfferView) viewHolder;
            final LandingResponse object = landingResponses.get(position);
            // Only the first offer in the row is shown and opened, so an offer row needs at least
            // one entry.
            holder.loadImage(object.getOffer().get(0).getImage());
            Log.d("checker", "onBindViewHolder: "+object.getOffer().get(0).getId());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ContestSubmitActivity receives the first offer's id, image and description
                    // under "offerid", "image" and "text".
                    Intent in = new Intent(activity, ContestSubmitActivity.class);
                    in.putExtra("offerid", object.getOffer().get(0).getId());
                    in.putExtra("image", object.getOffer().get(0).getImage());
                    in.putExtra("text", object.getOffer().get(0).getDescription());
                    activity.startActivity(in);
                }
            });
        }



    }

    /**
     * Replaces the shared static list with the given one; every later call on any instance reads
     * this list.
     */
    public LandingAdapter(List<LandingResponse> objects, Activity activity) {
        this.landingResponses = objects;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {

        // Matching ignores case: for example, "Continue_Watching" lowers to "continue_watching",
        // which gives 5 and a ContinueWatchingView. The type string must not be null.
        switch (landingResponses.get(position).getType().toLowerCase()) {
            case "album":
                return VIEW_TYPE_ALBUM;
            case "episode":
                return VIEW_TYPE_EPISODE;
            case "banner":
                return VIEW_TYPE_BANNER;
            case "video":
                return VIEW_TYPE_VIDEO;
            case "promo":
                return VIEW_TYPE_PROMO;
            case "continue_watching":
                return VIEW_TYPE_CONTINUE;
            case "advertisement":
                return VIEW_TYPE_ADVERTISEMENT;
            case "offer":
                return VIEW_TYPE_OFFER;
        }
        // Any type not listed above, such as "trailer", falls back to the advertisement row.
        return VIEW_TYPE_ADVERTISEMENT;
    }

    /**
     * Lets other classes read the rows most recently given to a constructor.
     */
    public static List<LandingResponse> getAdapterList() {
        return landingResponses;
    }

    @Override
    public int getItemCount() {
        // The count follows the shared static list, so it changes whenever a new adapter is
        // constructed.
        return landingResponses.size();
    }
}
