/*
 * Loads the albums of one category for a ViewAllContractor.View and makes exactly one callback per
 * request. That callback is onRequestSuccess with the list, or onRequestFailure with a message and
 * the error drawable. The Activity passed in supplies the context for the connectivity check and
 * for looking up the shared Retrofit service.
 */
package jalmebex.nepaliseries.viewall;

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
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.ConnectionManager;

public class ViewAllPresenter implements ViewAllContractor.Presenter {
    /**
     * The view that receives results, set once in the constructor.
     */
    ViewAllContractor.View cview;

    public ViewAllPresenter(ViewAllContractor.View cview) {
        this.cview = cview;
    }

    @Override
    public void requestAllAlbums(Activity activity, String category_id) {
        ConnectionManager connectionManager = new ConnectionManager(activity);
        // When offline, no request is made and the view gets the generic retry message at once.
        if (connectionManager.isNetworkConnected()) {
            Call<ResponseArray<SubCategoryObject>> viewAllRepsonse = AppController.get(activity).getService().getViewAll(category_id);
            viewAllRepsonse.enqueue(new Callback<ResponseArray<SubCategoryObject>>() {
                @Override
                public void onResponse(Call<ResponseArray<SubCategoryObject>> call, Response<ResponseArray<SubCategoryObject>> response) {
                    // An empty body, as Retrofit gives for a non-2xx status, is routed to
                    // onFailure.
                    if (response.body() == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // Only a "success" type counts; otherwise the server's own message is shown
                    // with the error icon.
                    if (response.body().getType().equals("success")) {
                        // Items are copied into a fresh list, so the view gets a list separate
                        // from the response object.
                        List<SubCategoryObject> subCategoryObjects = new ArrayList<>();
                        subCategoryObjects.addAll(response.body().getResponse());
                        cview.onRequestSuccess(subCategoryObjects);
                    } else
                        cview.onRequestFailure(response.body().getMessage(), R.drawable.ic_error);
                }

                @Override
                public void onFailure(Call<ResponseArray<SubCategoryObject>> call, Throwable t) {
                    // Network errors, parse errors and empty bodies all end here with the same
                    // message.
                    cview.onRequestFailure("Please Try Again.", R.drawable.ic_error);
                }
            });
        } else
            cview.onRequestFailure("Please Try Again.", R.drawable.ic_error);
    }
}
