/*
 * Shows the recently viewed list with a banner ad, a spinner, pull-to-refresh and an error view.
 * onCreateView starts the ad, creates the presenter, builds the list once with a layout chosen by
 * orientation, then requests data. The presenter answers through onSuccessRecent or onErrorRecent.
 * wishlistResponses is handed to the adapter and later refilled in place, so the adapter sees new
 * data without being rebuilt.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.utils.GridSpacingItemDecoration;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

public class RecentFragment extends Fragment implements RecentContractor.View {

    @BindView(R.id.error_view)
    CustomErrorView error_view;
    @BindView(R.id.spinkit)
    SpinKitView spinkit;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Linear or grid, picked in setupViews.
     */
    RecyclerView.LayoutManager layoutManager;
    RecentPresenter recentPresenter;
    RecentAdapter adapter;

    /**
     * The adapter holds this same list object; refilling it in place is how new data reaches the
     * rows.
     */
    List<WishlistResponse> wishlistResponses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        ButterKnife.bind(this, view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        // The ad view is set visible when an ad loads; a failure only logs the error code.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                Log.d("ad success", "onAdFailedToLoad: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("ad failure", "onAdFailedToLoad: " + errorCode);
            }
        });
        recentPresenter = new RecentPresenter(this);
        setupViews();
        requestData();
        return view;
    }

    private void setupViews() {
        // Orientation is read once, when the view is created: portrait gets a single column,
        // anything else a two-column grid with spacing.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            layoutManager = new LinearLayoutManager(getActivity());
        }else {
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }

        recycler_view.setLayoutManager(layoutManager);
        adapter = new RecentAdapter(wishlistResponses, getActivity());
        recycler_view.setAdapter(adapter);

        // A pull runs the same request as the first load.
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        adapter.notifyDataSetChanged();
    }

    private void requestData() {
        // During a pull-to-refresh the swipe indicator already shows progress, so the spinner is
        // not shown as well.
        if (!swiper.isRefreshing()) {
            spinkit.setVisibility(View.VISIBLE);
        }
        // The list and error view stay hidden until the presenter answers.
        recycler_view.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        // The stored user id is passed as the presenter's deviceid argument.
        recentPresenter.fetchRecentList(SharedValues.getAccountDetails(getActivity(),
                SharedValues.USER_ID), getActivity());
    }

    @Override
    public void onErrorRecent(String message, int image) {
        // Stops the swipe indicator, as onSuccessRecent also does.
        swiper.setRefreshing(false);
        spinkit.setVisibility(View.GONE);
        recycler_view.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
        error_view.setImage(image);
        error_view.setTitle(message, getActivity());
    }

    @Override
    public void onSuccessRecent(List<WishlistResponse> wishlistResponses) {
        swiper.setRefreshing(false);
        spinkit.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        // Cleared and refilled rather than replaced, keeping the adapter's reference valid.
        this.wishlistResponses.clear();
        this.wishlistResponses.addAll(wishlistResponses);
        // An empty result shows an empty list, not the error view.
        adapter.notifyDataSetChanged();
    }
}
