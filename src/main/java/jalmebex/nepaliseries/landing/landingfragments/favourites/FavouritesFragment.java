/*
 * Shows a user's favourite items of one type in a list, and loads a banner ad alongside. On
 * creation it binds views, starts the ad load, reads the type argument, sets up the list and then
 * asks the presenter for the favourites. Pull-to-refresh repeats that request. The presenter
 * answers through onSuccessResponse or onErrorResponse, which stop both progress indicators and
 * switch between the list and the error view. The adapter holds the same list object the fragment
 * refills, so a refill only needs a change notification.
 */
package jalmebex.nepaliseries.landing.landingfragments.favourites;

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
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.GridSpacingItemDecoration;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;
import jalmebex.nepaliseries.viewall.ViewAllAdapter;

public class FavouritesFragment extends Fragment implements FavouritesContractor.View {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.error_msg)
    CustomErrorView error_msg;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.spinkit)
    SpinKitView spinkit;
    @BindView(R.id.adView)
    AdView adView;

    FavouritesPresenter favouritesPresenter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Shared by reference with the adapter created in setupViews; it is only cleared and refilled
     * in place, never reassigned, so the adapter always sees the current data.
     */
    List<SubCategoryObject> subCategoryObjects = new ArrayList<>();
    ViewAllAdapter adapter;
    /**
     * Read from the "type" argument before the first request and sent with every fetch.
     */
    String type;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourites, container, false);
        // Binding must happen before any bound field below is touched, or the ad view, swiper and
        // list would still be null.
        ButterKnife.bind(this, view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view is made visible here, only after an ad has actually loaded.
                adView.setVisibility(View.VISIBLE);
                Log.d("ad success", "onAdFailedToLoad: ");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("ad failure", "onAdFailedToLoad: "+errorCode);
            }
        });
        favouritesPresenter = new FavouritesPresenter(this);
        // Order matters: receivingBundles sets type before requestFavList sends it, and setupViews
        // creates the adapter that onSuccessResponse notifies.
        receivingBundles();
        setupViews();

        requestFavList();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFavList();
            }
        });
        return view;
    }

    private void requestFavList(){
        // During pull-to-refresh the swipe indicator already shows progress, so the centre spinner
        // is shown only for loads not started by a swipe.
        if(!swiper.isRefreshing()){
            spinkit.setVisibility(View.VISIBLE);
        }
        // Both the list and the error view are hidden while loading, and one callback later brings
        // back exactly one of them; this is also why onSuccessResponse does not hide the error
        // view itself.
        recycler_view.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
        favouritesPresenter.fetchFavList(SharedValues.getAccountDetails(getActivity(),SharedValues.USER_ID),type,getActivity());
    }

    private void setupViews(){
        // Portrait gets a single-column list; any other orientation gets a two-column grid with
        // spacing decoration.
        if(getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new LinearLayoutManager(getActivity());
        }else{
            layoutManager = new GridLayoutManager(getActivity(),2);
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(2,10,true));
        }
        recycler_view.setLayoutManager(layoutManager);
        adapter = new ViewAllAdapter(subCategoryObjects,getActivity(),"fav");
        recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void receivingBundles(){
        type = getArguments().getString("type");
    }

    @Override
    public void onSuccessResponse(List<SubCategoryObject> response) {
        swiper.setRefreshing(false);
        spinkit.setVisibility(View.GONE);
        recycler_view.setVisibility(View.VISIBLE);
        // Clearing and then adding into the same list keeps the adapter's reference valid; the
        // presenter never sends an empty list here, because it reports an empty result as an error
        // instead.
        subCategoryObjects.clear();
        subCategoryObjects.addAll(response);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorResponse(String message, int icon){
        // Stops whichever indicator was running, the swipe one or the centre spinner, before
        // showing the message and icon.
        swiper.setRefreshing(false);
        spinkit.setVisibility(View.GONE);
        recycler_view.setVisibility(View.GONE);
        error_msg.setVisibility(View.VISIBLE);
        error_msg.setTitle(message,getActivity());
        error_msg.setImage(icon);
    }
}
