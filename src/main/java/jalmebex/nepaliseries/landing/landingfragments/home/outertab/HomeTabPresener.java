/*
 * Fetches the home tab list for its view. It checks connectivity, enqueues the tabs request, and
 * reports exactly one outcome for each call, through onTabsSuccess or onTabsFailed with an error
 * drawable.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.outertab;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.utils.ConnectionManager;

public class HomeTabPresener implements HomeTabContractor.Presenter {

    /**
     * Receives every result; it is set once in the constructor.
     */
    HomeTabContractor.View hview;

    public HomeTabPresener(HomeTabContractor.View hview) {
        this.hview = hview;
    }

    @Override
    public void getTabResponse(Activity activity) {
        // A fresh list for each call, filled only when the server reports success.
        final List<TabsResponse> tabsResponses = new ArrayList<>();
        ConnectionManager connectionManager = new ConnectionManager(activity);
        if (connectionManager.isNetworkConnected()) {
            Call<ResponseArray<TabsResponse>> requestTabs = AppController.get(activity).getService().getTabs();
            requestTabs.enqueue(new Callback<ResponseArray<TabsResponse>>() {
                @Override
                public void onResponse(Call<ResponseArray<TabsResponse>> call, Response<ResponseArray<TabsResponse>> response) {
                    // A missing body is routed to onFailure, so the view gets the generic "Failed"
                    // message.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Only the exact, case-sensitive type "success" counts; anything else shows
                    // the server's own message.
                    if (response.body().getType().equals("success")){
                        tabsResponses.clear();
                        tabsResponses.addAll(response.body().getResponse());
                        hview.onTabsSuccess(tabsResponses);
                    }else {
                        hview.onTabsFailed(response.body().getMessage(), R.drawable.ic_error);
                    }
                }

                @Override
                public void onFailure(Call<ResponseArray<TabsResponse>> call, Throwable t) {
                    // Network errors and missing bodies both end here.
                    hview.onTabsFailed("Failed", R.drawable.ic_error);
                }
            });
        }else {
            // No request is made when offline.
            hview.onTabsFailed("No Internet Connection!", R.drawable.ic_no_connection);
        }
    }
}
