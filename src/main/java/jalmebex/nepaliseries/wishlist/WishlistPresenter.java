/*
 * Fetches the current user's wishlist and reports the outcome to a Wishlist.View. Connectivity is
 * checked first; when online, an asynchronous request is queued with the stored user id. The
 * callback turns each outcome into either onSuccessRequest with the items or onErrorRequest with a
 * message and a drawable. Only a 200 response with type "success" and at least one item reaches
 * onSuccessRequest.
 */
package jalmebex.nepaliseries.wishlist;

import android.app.Activity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

public class WishlistPresenter implements Wishlist.Presenter {

    /**
     * View that receives every result; it is set once in the constructor.
     */
    Wishlist.View wview;

    public WishlistPresenter(Wishlist.View view) {
        this.wview = view;
    }

    @Override
    public void getWishlistResponse(final Activity activity) {

        ConnectionManager manager = new ConnectionManager(activity);
        if(manager.isNetworkConnected()) {
            // enqueue runs the call asynchronously, so this method returns before any view
            // callback fires.
            Call<ResponseArray<WishlistResponse>> call = AppController.get(activity).getService().getWishlist(
                    SharedValues.getAccountDetails(activity, SharedValues.USER_ID)
            );

            call.enqueue(new Callback<ResponseArray<WishlistResponse>>() {
                @Override
                public void onResponse(Call<ResponseArray<WishlistResponse>> call, Response<ResponseArray<WishlistResponse>> response) {
                    // Only a 200 status reaches the view with the body. Any other code is reported
                    // as a failure.
                    if (response.code() == 200) {
                        // A 200 whose type is anything other than "success" shows the server's own
                        // message with the error icon.
                        if (response.body().getType().equals("success")) {
                            // The items are copied into a new list, so the view receives an
                            // ArrayList filled from the response.
                            ArrayList<WishlistResponse> list = new ArrayList<>();
                            list.clear();
                            list.addAll(response.body().getResponse());

                            // A successful but empty response is shown as an error, using the
                            // video player icon instead of the error icon.
                            if (list.size() > 0) {
                                wview.onSuccessRequest(list);
                            } else {
                                wview.onErrorRequest("Your watchlist is empty!", R.drawable.ic_video_player);
                            }
                        } else {
                            wview.onErrorRequest(response.body().getMessage(), R.drawable.ic_error);
                        }
                    } else {
                        // Wrapping the response in an HttpException sends non-200 codes down the
                        // same path as network failures, so a 404 shows "Failed" too.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseArray<WishlistResponse>> call, Throwable t) {
                    // The throwable is not inspected, so every failure shows the same text and
                    // icon.
                    wview.onErrorRequest("Failed", R.drawable.ic_error);
                }
            });
        }else{
            // No request is made when offline.
            wview.onErrorRequest("No Internet Connection", R.drawable.ic_no_connection);
        }

    }
}
