/*
 * Fetches a user's favourites of a given type and reports the outcome to the view. Without a
 * network connection it reports the error at once. Otherwise it queues an asynchronous call. The
 * callback passes a non-empty "success" list to onSuccessResponse and turns every other outcome
 * into onErrorResponse with a message and icon.
 */
package jalmebex.nepaliseries.landing.landingfragments.favourites;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.ConnectionManager;

public class FavouritesPresenter implements FavouritesContractor.Presenter {
    FavouritesContractor.View fview;

    public FavouritesPresenter(FavouritesContractor.View fview) {
        this.fview = fview;
    }

    @Override
    public void fetchFavList(String userid, final String type, Activity activity) {
        ConnectionManager connectionManager = new ConnectionManager(activity);
        if(connectionManager.isNetworkConnected()) {
            Call<ResponseArray<SubCategoryObject>> call = AppController.get(activity).getService().fetchFavList(userid, type);
            call.enqueue(new Callback<ResponseArray<SubCategoryObject>>() {
                @Override
                public void onResponse(Call<ResponseArray<SubCategoryObject>> call, Response<ResponseArray<SubCategoryObject>> response) {
                    // Retrofit leaves the body null for non-2xx replies; such a reply is wrapped
                    // in an HttpException and routed through onFailure so it gets the generic
                    // message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    if (response.body().getType().equals("success")) {
                        // A successful but empty list is shown as the error view with its own
                        // message and icon rather than as an empty list.
                        if(response.body().getResponse().size() != 0) {
                            fview.onSuccessResponse(response.body().getResponse());
                        }else{
                            fview.onErrorResponse("Your Fav List is Empty",R.drawable.ic_video_player);
                        }
                    } else {
                        // For any type other than "success", the server's own message is shown.
                        fview.onErrorResponse(response.body().getMessage(),R.drawable.ic_error);
                    }
                }

                @Override
                public void onFailure(Call<ResponseArray<SubCategoryObject>> call, Throwable t) {
                    // The Throwable is not inspected, so network errors, parse errors and the
                    // wrapped HttpException above all show the same message.
                    fview.onErrorResponse("We will be back shortly",R.drawable.ic_error);
                }
            });
        }else{
            fview.onErrorResponse("No Internet Connection!",R.drawable.ic_no_connection);
        }
    }
}
