/*
 * Loads one tab's categories and reports them to the view. Without a network connection it reports
 * the error immediately. Otherwise it queues an asynchronous call. The callback sends a "success"
 * body to onSuccessRequest as a new list, and routes any other type, a non-200 status or a
 * transport failure to onErrorRequest.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.insidetab;

import android.app.Activity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.utils.ConnectionManager;

public class LandingFragmentPresenter implements LandingFragmentContractor.Presenter {
    LandingFragmentContractor.View lview;

    public LandingFragmentPresenter(LandingFragmentContractor.View lview) {
        this.lview = lview;
    }

    @Override
    public void getLandingResponse(final Activity activity, final String tab_id) {
        ConnectionManager connectionManager = new ConnectionManager(activity);
        if (connectionManager.isNetworkConnected()) {
            Call<ResponseArray<LandingResponse>> categoryResponse = AppController.get(activity).getService().getCategories(tab_id);
            categoryResponse.enqueue(new Callback<ResponseArray<LandingResponse>>() {
                @Override
                public void onResponse(Call<ResponseArray<LandingResponse>> call, Response<ResponseArray<LandingResponse>> response) {
                    // Only HTTP 200 responses reach the view with the body; other status codes are
                    // reported as a failure.
                    if (response.code() == 200) {
                        if (response.body().getType().equals("success")) {
                            // A new list is built for each response, so the view's clearing of its
                            // own list cannot empty the data being copied in.
                            ArrayList<LandingResponse> category_list = new ArrayList<>();
                            category_list.clear();
                            category_list.addAll(response.body().getResponse());
                            lview.onSuccessRequest(category_list);
                        } else {
                            // For any type other than "success", the server's message is shown.
                            lview.onErrorRequest(response.body().getMessage(), R.drawable.ic_error);
                        }
                    } else {
                        // Non-200 statuses are wrapped and sent through onFailure so they show the
                        // same generic message as network errors.
                        onFailure(call, new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<ResponseArray<LandingResponse>> call, Throwable t) {
                    // The Throwable is not inspected; every failure shows this one message.
                    lview.onErrorRequest("Error, We will be back shortly!", R.drawable.ic_error);

                }
            });
        } else {
            lview.onErrorRequest("No Internet Connection", R.drawable.ic_no_connection);
        }
    }
}
