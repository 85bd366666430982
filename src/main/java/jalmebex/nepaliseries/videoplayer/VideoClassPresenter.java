/*
 * Carries out the video screen's network and sharing actions for a view. Wishlist and
 * continue-watching requests go through the app's Retrofit service with the stored user id and run
 * asynchronously. Only the wishlist outcome is reported back, as a message string through
 * onWishListResponse. Sharing builds a plain-text send intent and opens the system chooser from
 * the held activity.
 */
package jalmebex.nepaliseries.videoplayer;

import android.app.Activity;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.utils.SharedValues;

public class VideoClassPresenter implements VideoPlayerContractor.Presenter{
    VideoPlayerContractor.View view;
    Activity activity;

    public VideoClassPresenter(VideoPlayerContractor.View view,Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void addToWishlist(String videoid) {
        Call<ResponseObject<String>> wishlist_response = AppController.get(activity).getService().addToWishlist(SharedValues.getAccountDetails(activity, SharedValues.USER_ID), videoid);
        wishlist_response.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                // Any non-200 status is routed into onFailure, so the view gets the same retry
                // message as for a network error. On 200, a body type of "success" gets a fixed
                // confirmation, and any other type shows the server's own message.
                if (response.code() == 200) {
                    if(response.body().getType().equals("success")) {
                        view.onWishListResponse("Video added to wishlist");
                    }else
                        view.onWishListResponse(response.body().getMessage());
                } else
                    onFailure(call, new HttpException(response));
            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                view.onWishListResponse("Please try again later!");
            }
        });
    }

    @Override
    public void addToRecents(String videoid,String paused_time) {
        // Sent with the video id, the paused position and the user id. Both callbacks are empty,
        // so the view hears nothing either way.
        Call<ResponseObject<String>> keepWatching = AppController.get(activity).getService().continueWatching(videoid,paused_time,SharedValues.getAccountDetails(activity, SharedValues.USER_ID));
        keepWatching.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {

            }
        });
    }

    @Override
    public void shareVideo(String videoid) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Shared from Nepali Series");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://youtube.com/watch?v="+videoid);
            activity.startActivity(Intent.createChooser(shareIntent, "Share link using"));

    }


}
