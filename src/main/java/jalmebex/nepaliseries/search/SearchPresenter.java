/*
 * Checks a search request, sends it through the app's Retrofit service and turns the outcome into
 * View callbacks. getSearchResponse checks connectivity first and the query length second.
 * requestServer enqueues the call asynchronously. A null body, a non-success type, an empty list
 * or a transport failure each end in onErrorRequest. Only a non-empty success list reaches
 * onSuccessRequest.
 */
package jalmebex.nepaliseries.search;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.utils.ConnectionManager;

public class SearchPresenter implements SearchContractor.Presenter {
    SearchContractor.View sview;

    public SearchPresenter(SearchContractor.View sview) {
        this.sview = sview;
    }


    @Override
    public void getSearchResponse(Activity activity, String query) {
        ConnectionManager connectionManager = new ConnectionManager(activity);
        // Connectivity is checked before the query, so an empty query sent offline reports the
        // missing connection.
        if (connectionManager.isNetworkConnected()) {
            if (query.length() != 0) {
                requestServer(activity, query);
            } else {
                sview.onErrorRequest("Please enter a keyword to continue!", R.drawable.ic_search);
            }
        } else {
            sview.onErrorRequest("No Internet Conection!", R.drawable.ic_no_connection);
        }
    }

    public void requestServer(Activity activity, String query) {
        Call<ResponseArray<EpisodeResponse>> searchResponse = AppController.get(activity).getService().searchResponse(query);
        searchResponse.enqueue(new Callback<ResponseArray<EpisodeResponse>>() {
            @Override
            public void onResponse(Call<ResponseArray<EpisodeResponse>> call, Response<ResponseArray<EpisodeResponse>> response) {
                // Retrofit leaves the body null for non-2xx responses. Such responses are routed
                // to onFailure, so they show the generic "Failed" error.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Any type other than "success" shows the server's own message text.
                if (response.body().getType().equals("success")) {
                    // A success response with no items is shown as an error state rather than as
                    // an empty list.
                    if (response.body().getResponse().size() != 0) {
                        sview.onSuccessRequest(response.body().getResponse());
                    } else {
                        sview.onErrorRequest("No Videos Found!", R.drawable.ic_video_player);
                    }
                } else {
                    sview.onErrorRequest(response.body().getMessage(), R.drawable.ic_error);
                }
            }

            @Override
            public void onFailure(Call<ResponseArray<EpisodeResponse>> call, Throwable t) {
                sview.onErrorRequest("Failed", R.drawable.ic_error);

            }
        });
    }
}
