/*
 * Shows every album of one category, given in the launching Intent as "id", with "title" for the
 * toolbar. onCreate binds views, builds the presenter and the list, then calls requestServer,
 * which the swipe-to-refresh gesture also calls. The presenter answers through onRequestSuccess or
 * onRequestFailure. Only one of the list, spinner and error view is visible at a time: the spinner
 * while loading, the list on success, the error view on failure.
 */
package jalmebex.nepaliseries.viewall;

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
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.GridSpacingItemDecoration;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class ViewAllActivity extends AppCompatActivity implements ViewAllContractor.View {

    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.error_view)
    CustomErrorView error_view;


    ViewAllAdapter adappter;
    String category_id;
    RecyclerView.LayoutManager layoutManager;
    /**
     * This same list object is handed to the adapter in setupViews. Clearing and refilling it in
     * onRequestSuccess therefore changes what the adapter shows, so the field must not be
     * reassigned to a new list.
     */
    List<SubCategoryObject> mlist = new ArrayList<>();

    ViewAllPresenter viewAllPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_view_all);
        ButterKnife.bind(this);
        category_id = getIntent().getStringExtra("id");
        toolbar_title.setText(getIntent().getStringExtra("title"));
        viewAllPresenter = new ViewAllPresenter(this);
        // setupViews must run before the first requestServer so the adapter exists when
        // onRequestSuccess calls notifyDataSetChanged.
        setupViews();

        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestServer();
            }
        });
        requestServer();
    }

    private void requestServer() {
        // Hides the list and any earlier error and shows the spinner until the presenter calls
        // back.
        recycler_view.setVisibility(android.view.View.GONE);
        error_view.setVisibility(android.view.View.GONE);
        spin_kit.setVisibility(android.view.View.VISIBLE);
        viewAllPresenter.requestAllAlbums(this, category_id);

    }

    private void setupViews() {
        // Portrait uses a single-column list; landscape uses a two-column grid with a spacing
        // decoration of 10.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new LinearLayoutManager(this);

        } else {
            layoutManager = new GridLayoutManager(this, 2);
            recycler_view.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
        }
        recycler_view.setLayoutManager(layoutManager);
        adappter = new ViewAllAdapter(mlist, this, "viewall");
        recycler_view.setAdapter(adappter);
        adappter.notifyDataSetChanged();
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @Override
    public void onRequestSuccess(List<SubCategoryObject> response) {
        // Stops the pull-to-refresh indicator when the load came from a swipe; it has no visible
        // effect after the first load.
        swiper.setRefreshing(false);
        spin_kit.setVisibility(android.view.View.GONE);
        recycler_view.setVisibility(android.view.View.VISIBLE);
        // Clearing first makes a refresh replace the rows instead of appending a second copy.
        mlist.clear();
        mlist.addAll(response);
        adappter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailure(String message, int image) {
        // Without this the swipe indicator would keep spinning after a failed refresh.
        swiper.setRefreshing(false);
        recycler_view.setVisibility(android.view.View.GONE);
        spin_kit.setVisibility(android.view.View.GONE);
        error_view.setVisibility(android.view.View.VISIBLE);
        error_view.setTitle(message, this);
        error_view.setImage(image);

    }
}
