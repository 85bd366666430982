/*
 * Shows the watchlist in a list or a two-column grid, chosen by orientation, and fills it from
 * WishlistPresenter, which answers through onSuccessRequest or onErrorRequest. requestData hides
 * the list and error view and shows the centre spinner unless a pull-to-refresh indicator is
 * already showing. Each answer stops both indicators and shows either the list or the error view.
 * The adapter and this activity share one list object.
 */
package jalmebex.nepaliseries.wishlist;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.landingfragments.recent.RecentAdapter;
import jalmebex.nepaliseries.utils.GridSpacingItemDecoration;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

/**
 * The watchlist: the user's saved videos in the recent list's rows, with pull to refresh. A tap
 * plays the video in WishlistPlayerActivity, a long press removes it.
 */
public class WishlistActivity extends AppCompatActivity implements Wishlist.View {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.spinkit)
    SpinKitView spinkit;
    @BindView(R.id.error_view)
    CustomErrorView error_view;

    WishlistPresenter presenter;
    RecentAdapter adapter;
    List<WishlistResponse> wishlistResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist);
        // Must follow setContentView, since binding searches the inflated layout; all @BindView
        // fields are null before this call.
        ButterKnife.bind(this);
        toolbar_title.setText("Watchlist");
        // Created before requestData, which calls the presenter straight away.
        presenter = new WishlistPresenter(this);
        setupViews();
        requestData();
    }

    private void setupViews() {
        // Read once per creation; by default a rotation recreates the activity and reruns this
        // choice.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            recycler_view.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
            // With 2 columns and 10 px, each cell gets 10 on its outer side and 5 inside, so every
            // gap is 10.
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        adapter = new RecentAdapter(wishlistResponses, this);
        recycler_view.setAdapter(adapter);

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
    }

    private void requestData() {
        // During a pull the refresh layout already shows its own indicator, so the centre spinner
        // appears only for other loads.
        if (!swiper.isRefreshing()) {
            spinkit.setVisibility(android.view.View.VISIBLE);
        }
        recycler_view.setVisibility(android.view.View.GONE);
        error_view.setVisibility(android.view.View.GONE);
        presenter.getWishlistResponse(this);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void onSuccessRequest(List<WishlistResponse> list) {
        // Ending the refresh here and in onErrorRequest lets the user pull again.
        swiper.setRefreshing(false);
        spinkit.setVisibility(android.view.View.GONE);
        recycler_view.setVisibility(android.view.View.VISIBLE);
        // Refilled in place, so the adapter keeps the same list.
        wishlistResponses.clear();
        wishlistResponses.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorRequest(String message, int image) {
        swiper.setRefreshing(false);
        spinkit.setVisibility(android.view.View.GONE);
        recycler_view.setVisibility(android.view.View.GONE);
        error_view.setVisibility(android.view.View.VISIBLE);
        // Only the error view stays visible, so rows from an earlier load are not shown next to
        // the message.
        error_view.setImage(image);
        error_view.setTitle(message, this);
    }
}
