/*
 * Renders one flat list of WishlistResponse items as a mix of header rows and video rows, chosen
 * for each item by its type string. Header rows show the item's id through HeaderView; video rows
 * show thumbnail, title, description and a formatted duration. Tapping a video opens
 * WishlistPlayerActivity with the whole list and a cue of video ids. A long press asks for
 * confirmation, calls the delete service, and on success removes the item from the shared list and
 * refreshes. The caller owns the list, so refilling it in place and calling notifyDataSetChanged
 * updates the rows.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.text.ParseException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.BaseAdapter;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.utils.YoutubeTimeFormatter;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.wishlist.WishlistPlayerActivity;
import jalmebex.nepaliseries.wishlist.WishlistView;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

// for viewing the recent activity
public class RecentAdapter extends BaseAdapter<WishlistResponse> {

    /**
     * getItemViewType returns only these two values.
     */
    private final int VIEW_TYPE_HEADER = 0, VIEW_TYPE_VIDEO = 1;

    /**
     * The same list object as mItemList; the item count, view types and player extras read from it.
     */
    public List<WishlistResponse> wishlistResponses;

    /**
     * The given list is stored twice, as wishlistResponses and as mItemList; both must stay the
     * same object for counts, types and binding to agree.
     */
    public RecentAdapter(List<WishlistResponse> wishlistResponse, Activity activity) {
        wishlistResponses = wishlistResponse;
        this.mItemList = wishlistResponse;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two constants, which getItemViewType
        // never returns.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_header, parent, false);
            holder = new HeaderView(view);
        } else if (viewType == VIEW_TYPE_VIDEO) {
            view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.row_wishlists, parent, false);
            holder = new WishlistView(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof WishlistView) {

            final WishlistView holder = (WishlistView) viewHolder;
            // Captured by the long-press handler, which deletes and removes this item object
            // rather than whatever sits at a position.
            final WishlistResponse object = mItemList.get(position);
            // The thumbnail uses the medium size URL and is scaled with fitCenter.
            Glide.with(activity).load(object.getVideo().getSnippet().getThumbnails()
                    .getMedium().getUrl()).fitCenter().into(holder.img);
            holder.setTitle(object.getVideo().getSnippet().getTitle());
            holder.setDescritpion(object.getVideo().getSnippet().getDescription());
            // A duration that cannot be parsed is logged and the duration is left blank.
            try {
                holder.setDuration(YoutubeTimeFormatter.formatMillis(YoutubeTimeFormatter
                        .getDuration(object.getVideo().getContentDetails().getDuration())));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.setDuration("");
            }

            // Each bind replaces the row's listeners, so a recycled row does not keep a previous
            // item's handlers.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cue holds one video id per list item, header rows included, so its index
                    // i matches adapter position i.
                    String[] create_cue = new String[mItemList.size()];
                    for (int i = 0; i < mItemList.size(); i++) {
                        create_cue[i] = mItemList.get(i).getVideoId();
                    }
                    Intent in = new Intent(activity, WishlistPlayerActivity.class);
                    // The position is sent as a String; the whole list goes along as a
                    // Serializable extra.
                    in.putExtra("position", String.valueOf(position));
                    in.putExtra("videoid", wishlistResponses.get(position).getVideoId());
                    in.putExtra("title", wishlistResponses.get(position).getVideoTitle());
                    in.putExtra("list", (Serializable) wishlistResponses);
                    in.putExtra("cues", create_cue);
                    activity.startActivity(in);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The delete request is sent only after the user confirms with Yes; No just
                    // closes the dialog.
                    new AlertDialog.Builder(activity).setMessage("Are you sure you want to delete?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Call<ResponseObject<String>> deleteResponse = AppController
                                            .get(activity).getService().deleteWishlist(object.getId());
                                    deleteResponse.enqueue(new Callback<ResponseObject<String>>() {
                                        @Override
                                        public void onResponse(Call<ResponseObject<String>> call,
                                                               Response<ResponseObject<String>> response) {
                                            // A missing body takes the same path as a network
                                            // failure.
                                            if (response.body() == null) {
                                                onFailure(call, new HttpException(response));
                                                return;
                                            }
                                            if (response.body().getType().equals("success")) {
                                                // Removing from mItemList also shrinks
                                                // wishlistResponses, the same object, so
                                                // getItemCount drops by one before the full refresh.
                                                mItemList.remove(object);
                                                notifyDataSetChanged();
                                                CustomSnackBar.showSnackBar(holder.itemView, "Video has been removed from your watchlist.");
                                            } else {
                                                CustomSnackBar.showSnackBar(holder.itemView, "Could not delete the video!");
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                                            CustomSnackBar.showSnackBar(holder.itemView, "Could not delete the video!");
                                        }
                                    });
                                }
                            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                    // Consumed, so the press does not also open the player.
                    return true;
                }
            });
        } else if (viewHolder instanceof HeaderView) {
            HeaderView holder = (HeaderView) viewHolder;
            WishlistResponse object = mItemList.get(position);
            // A header row's id is its label key: "recent", or a value that setHeader renders as
            // that many days ago.
            holder.setHeader(object.getId(), activity);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type is matched case-insensitively; any value other than "header" or "body" falls
        // through to the header type.
        switch (wishlistResponses.get(position).getType().toLowerCase()) {
            case "header":
                return VIEW_TYPE_HEADER;
            case "body":
                return VIEW_TYPE_VIDEO;
        }
        return VIEW_TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        // Counts header and video rows together.
        return wishlistResponses.size();
    }
}
