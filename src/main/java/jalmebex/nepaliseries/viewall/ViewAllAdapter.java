/*
 * Turns the shared list of SubCategoryObject items into rows and wires every row's taps. Tapping a
 * row, or choosing view in its popup menu, opens a movie screen or an episode screen depending on
 * the item's type. The call_from string picks which popup menu is used. The favourites caller gets
 * a menu that removes the item from the user's favourites after a yes/no dialog, and any other
 * caller gets one that adds it. Both network actions check connectivity first, call the service
 * asynchronously through Retrofit and report the outcome in a snackbar anchored to the row.
 */
package jalmebex.nepaliseries.viewall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.BaseAdapter;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.episodelistings.alternatepisode.EpisodesActivity;
import jalmebex.nepaliseries.episodelistings.moviedescription.MovieDescriptionActivity;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.CustomYesNoDialog;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.onSelect;

public class ViewAllAdapter extends BaseAdapter<SubCategoryObject> {
    /**
     * Compared only with "fav"; any other value, such as "viewall" from ViewAllActivity, selects
     * the add-to-favourites menu.
     */
    String call_from;

    /**
     * The list is kept by reference, not copied, so the owner's later changes to it appear after a
     * notify call; mItemList and activity come from BaseAdapter.
     */
    public ViewAllAdapter(List<SubCategoryObject> subCategoryObjects, Activity activity, String call_from) {
        mItemList = subCategoryObjects;
        this.activity = activity;
        this.call_from = call_from;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType; attachToRoot is false because the
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_view_all, parent, false);
        return new SubcategoryView(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The type check guards the cast; onCreateViewHolder only creates SubcategoryView holders,
        // so it passes for every row.
        if (viewHolder instanceof SubcategoryView) {
            final SubcategoryView holder = (SubcategoryView) viewHolder;
            // object and position are final so the listeners below can capture them; each listener
            // acts on the item bound at this moment.
            final SubCategoryObject object = mItemList.get(position);
            holder.setTitle(object.getTitle(), activity);
            holder.loadImage(object.getImage());
            holder.setDescription(object.getDescription(), activity);

            // The favourite flag is a string, and only the exact value "true" shows the favourite
            // icon. Both branches set visibility because a recycled holder keeps the previous
            // row's state.
            if (object.getIs_fav().equals("true"))
                holder.img_fav.setVisibility(View.VISIBLE);
            else
                holder.img_fav.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A "movie" item opens the description screen with the whole list and this
                    // position. Every other type opens the episodes screen with only this item's
                    // fields, including both the HD and the regular image.
                    if (object.getType().equals("movie")) {
                        Intent in = new Intent(activity, MovieDescriptionActivity.class);
                        in.putExtra("fav_status", object.getIs_fav());
                        // The cast needs the runtime list to be Serializable, which the ArrayList
                        // created in ViewAllActivity is.
                        in.putExtra("list", (Serializable) mItemList);
                        in.putExtra("pos", position);
                        activity.startActivity(in);
                    } else {
                        Intent in = new Intent(activity, EpisodesActivity.class);
                        in.putExtra("fav_status", object.getIs_fav());
                        in.putExtra("type", object.getType());
                        in.putExtra("current_title", object.getTitle());
                        in.putExtra("current_image", object.getHd_image());
                        in.putExtra("lr_img", object.getImage());
                        in.putExtra("album_id", object.getId());
                        in.putExtra("description", object.getDescription());
                        activity.startActivity(in);
                    }
                }
            });
            // Movies show their duration in subtitle and hide the episode count, and other types
            // do the opposite. Both widgets are set in each branch so a recycled row never keeps
            // the other layout.
            if (object.getType().equals("movie")) {
                holder.subtitle.setVisibility(View.VISIBLE);
                holder.subtitle.setText(object.getDuration());
                holder.episode_count.setVisibility(View.GONE);
            }
            else {
                holder.subtitle.setVisibility(View.GONE);
                holder.episode_count.setVisibility(View.VISIBLE);
                holder.episode_count.setText(object.getEpisode_count());
            }

            // Listeners are set again on every bind, replacing the ones left by the row's previous
            // item.
            if (call_from.equals("fav")) {
                holder.img_context.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wrapper applies PopStyle to the popup without changing the
                        // activity's own theme.
                        Context wrapper = new ContextThemeWrapper(activity, R.style.PopStyle);
                        PopupMenu popupMenu = new PopupMenu(wrapper, holder.img_context);
                        popupMenu.getMenuInflater().inflate(R.menu.menu_fav, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.mf_view:
                                        // Same navigation as the row click above.
                                        if (object.getType().equals("movie")) {
                                            Intent in = new Intent(activity, MovieDescriptionActivity.class);
                                            in.putExtra("fav_status", object.getIs_fav());
                                            in.putExtra("list", (Serializable) mItemList);
                                            in.putExtra("pos", position);
                                            activity.startActivity(in);
                                        } else {
                                            Intent in = new Intent(activity, EpisodesActivity.class);
                                            in.putExtra("fav_status", object.getIs_fav());
                                            in.putExtra("type", object.getType());
                                            in.putExtra("current_title", object.getTitle());
                                            in.putExtra("current_image", object.getHd_image());
                                            in.putExtra("lr_img", object.getImage());
                                            in.putExtra("album_id", object.getId());
                                            in.putExtra("description", object.getDescription());
                                            activity.startActivity(in);
                                        }
                                        break;
                                    case R.id.mf_del:
                                        // Nothing is sent to the server unless the user confirms
                                        // in the dialog.
                                        new CustomYesNoDialog(activity, "Remove " + object.getTitle() + " from fav?", new onSelect() {
                                            @Override
                                            public void onSelected() {
                                                ConnectionManager connectionManager = new ConnectionManager(activity);
                                                // When offline, the request is skipped and only a
                                                // message is shown.
                                                if (connectionManager.isNetworkConnected()) {
                                                    // Delete takes the item id and the user id stored in
                                                    // SharedValues.
                                                    Call<ResponseObject<String>> call = AppController.get(activity).getService().deleteFavItem(object.getId(), SharedValues.getAccountDetails(activity, SharedValues.USER_ID));
                                                    call.enqueue(new Callback<ResponseObject<String>>() {
                                                        @Override
                                                        public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                                                            // A missing body, as Retrofit gives for an
                                                            // unsuccessful HTTP status, is passed to onFailure
                                                            // so both error paths show the same retry message.
                                                            if (response.body() == null) {
                                                                onFailure(call, new HttpException(response));
                                                                return;
                                                            }
                                                            // The response's "type" field decides success, not
                                                            // the HTTP status; any other type shows the server's
                                                            // message.
                                                            if (response.body().getType().equals("success")) {
                                                                // The row is removed at the position captured during
                                                                // bind, then the adapter is notified.
                                                                removeItem(position);
                                                                notifyItemRemoved(position);
                                                                notifyDataSetChanged();
                                                                CustomSnackBar.showSnackBar(holder.itemView, object.getTitle() + " has been removed from your fav list.");
                                                            } else {
                                                                CustomSnackBar.showSnackBar(holder.itemView, response.body().getMessage());
                                                            }

                                                        }

                                                        @Override
                                                        public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                                                            CustomSnackBar.showSnackBar(holder.itemView, "Please Try Again!");
                                                        }
                                                    });
                                                } else {
                                                    CustomSnackBar.showSnackBar(holder.itemView, "No Internet Connection!");
                                                }
                                            }
                                        });

                                        break;
                                }
                                // Returning false reports the click as not consumed; the chosen
                                // action has already run.
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }
            else {
                holder.img_context.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context wrapper = new ContextThemeWrapper(activity, R.style.PopStyle);
                        PopupMenu popupMenu = new PopupMenu(wrapper, holder.img_context);
                        // Non-favourite callers get menu_view_all, whose handled items are
                        // menu_view and menu_add_fav.
                        popupMenu.getMenuInflater().inflate(R.menu.menu_view_all, popupMenu.getMenu());

                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.menu_view:
                                        if (object.getType().equals("movie")) {
                                            Intent in = new Intent(activity, MovieDescriptionActivity.class);
                                            in.putExtra("fav_status", object.getIs_fav());
                                            in.putExtra("list", (Serializable) mItemList);
                                            in.putExtra("pos", position);
                                            activity.startActivity(in);
                                        } else {
                                            Intent in = new Intent(activity, EpisodesActivity.class);
                                            in.putExtra("fav_status", object.getIs_fav());
                                            in.putExtra("type", object.getType());
                                            in.putExtra("current_title", object.getTitle());
                                            in.putExtra("current_image", object.getHd_image());
                                            in.putExtra("lr_img", object.getImage());
                                            in.putExtra("album_id", object.getId());
                                            in.putExtra("description", object.getDescription());
                                            activity.startActivity(in);
                                        }
                                        break;
                                    case R.id.menu_add_fav:
                                        // The progress snackbar is shown before the connectivity
                                        // check, so the offline branch and a response with a body
                                        // both dismiss it.
                                        CustomSnackBar.showProgressSnackBar(holder.itemView, "Adding " + object.getTitle() + " to favourites.");
                                        ConnectionManager connectionManager = new ConnectionManager(activity);
                                        if (connectionManager.isNetworkConnected()) {
                                            // The argument order differs from deleteFavItem: user
                                            // id first, then the item type and id.
                                            Call<ResponseObject<String>> addToFavourite = AppController.get(activity).getService().addToFavourite(SharedValues.getAccountDetails(activity, SharedValues.USER_ID), object.getType(), object.getId());
                                            addToFavourite.enqueue(new Callback<ResponseObject<String>>() {
                                                @Override
                                                public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                                                    if (response.body() == null) {
                                                        onFailure(call, new HttpException(response));
                                                        return;
                                                    }
                                                    // Dismissed before the result snackbar so the two do
                                                    // not overlap.
                                                    CustomSnackBar.dismissProgressSnack();
                                                    if (response.body().getType().equals("success"))
                                                        CustomSnackBar.showSnackBar(holder.itemView, object.getTitle() + " has been added to your favourite " + object.getType());
                                                    else
                                                        CustomSnackBar.showSnackBar(holder.itemView, response.body().getMessage());

                                                }

                                                @Override
                                                public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                                                    // Shown for network errors and for responses with no
                                                    // body.
                                                    CustomSnackBar.showSnackBar(holder.itemView, "Please try again!");
                                                }
                                            });
                                        } else {
                                            CustomSnackBar.dismissProgressSnack();
                                            CustomSnackBar.showSnackBar(holder.itemView, "No Internet Connection!");
                                        }
                                        break;
                                }
                                return false;
                            }
                        });
                        popupMenu.show();
                    }
                });
            }
        }
    }


    @Override
    public int getItemCount() {
        // Counts the shared list, so removals and refills show once the adapter is notified.
        return mItemList.size();
    }
}
