/*
 * Shows a vertical list of categories fetched from the server, with a spinner during the first
 * load and pull-to-refresh to reload. onCreate binds the views, then setupViews creates the
 * connection checker and attaches the adapter to category_list, and only after that are requests
 * started. category_list is shared state: the adapter reads it and the category callback refills
 * it. When there is no network at start, nothing is requested, but the refresh listener is still
 * registered.
 */
package jalmebex.nepaliseries;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.landing.LandingAdapter;
import jalmebex.nepaliseries.landing.landingobjects.ContinueObject;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;

public class LandingActivity extends AppCompatActivity {

    @BindView(R.id.main_recycler)
    RecyclerView main_recycler;

    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;

    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;

    /**
     * The adapter is given this exact list instance, so it must be cleared and refilled in place
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    List<LandingResponse> category_list = new ArrayList<>();
    LandingAdapter adapter;
    ConnectionManager connectionManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
        // Binding must come before setupViews, which uses main_recycler; until bind runs the
        // annotated fields are null.
        ButterKnife.bind(this);

        setupViews();
        // connectionManager is only created inside setupViews, so this check has to run after it.
        if(connectionManager.isNetworkConnected()) {
            spin_kit.setVisibility(View.VISIBLE);
            main_recycler.setVisibility(View.GONE);
            requestContinueWatching();
            requestCategories();
        }
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                // A pull-to-refresh reloads only the categories; the continue-watching request
                // runs once, from onCreate.
                requestCategories();
            }
        });

    }

    /**
     * The stored USER_ID value is what gets sent in the device_id form field.
     */
    private void requestContinueWatching(){
        Call<ResponseObject<ContinueObject>> continueResponse= AppController.get(this).getService()
                .getContinueWatching(SharedValues.getAccountDetails(this,
                SharedValues.USER_ID));
        continueResponse.enqueue(new Callback<ResponseObject<ContinueObject>>() {
            @Override
            public void onResponse(Call<ResponseObject<ContinueObject>> call, Response<ResponseObject<ContinueObject>> response) {
            }

            @Override
            public void onFailure(Call<ResponseObject<ContinueObject>> call, Throwable t) {

            }
        });
    }

    private void setupViews(){
        connectionManager = new ConnectionManager(this);

        RecyclerView.LayoutManager layout =new LinearLayoutManager(getApplicationContext());
        main_recycler.setLayoutManager(layout);
        adapter =new LandingAdapter(category_list,this);
        main_recycler.setAdapter(adapter);
        // The list is still empty here, so the recycler starts blank until the category callback
        // fills it.
        adapter.notifyDataSetChanged();
    }

    private void requestCategories(){
        Call<ResponseArray<LandingResponse>> categoryResponse= AppController.get(this).getService()
                .getCategories("id");
        categoryResponse.enqueue(new Callback<ResponseArray<LandingResponse>>() {
            @Override
            public void onResponse(Call<ResponseArray<LandingResponse>> call, Response<ResponseArray<LandingResponse>> response) {
                // Only HTTP 200 with a body type of "success" counts as a result; every other
                // reply is passed to onFailure so the spinner and refresh indicator are cleared in
                // one place.
                if (response.code() == 200) {
                    if (response.body().getType().equals("success")) {
                        swiper.setRefreshing(false);
                        spin_kit.setVisibility(View.GONE);
                        main_recycler.setVisibility(View.VISIBLE);
                        // Clearing before addAll makes a refresh replace the list instead of
                        // appending duplicate categories.
                        category_list.clear();
                        category_list.addAll(response.body().getResponse());
                        adapter.notifyDataSetChanged();
                    } else {
                        onFailure(call, new HttpException(response));
                    }
                } else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseArray<LandingResponse>> call, Throwable t) {
                // Reached both from Retrofit for transport errors and directly from onResponse for
                // rejected replies, so both paths stop the indicators and show the same toast.
                swiper.setRefreshing(false);
                spin_kit.setVisibility(View.GONE);
                Toast.makeText(LandingActivity.this, "failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
