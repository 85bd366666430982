/*
 * Shows the categories of one home tab in a vertical list. The tab id comes from the "tab_id"
 * argument. The presenter is asked for that tab's categories on creation, on every resume and on
 * pull-to-refresh. It answers through onSuccessRequest or onErrorRequest, which stop the progress
 * indicators and switch between list and error view. On success the list the adapter already holds
 * is refilled.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.insidetab;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.LandingAdapter;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class LandingFragment extends Fragment implements LandingFragmentContractor.View {
    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.error_view)
    CustomErrorView error_view;
    @BindView(R.id.main_recycler)
    RecyclerView main_recycler;
    ConnectionManager connectionManager;
    LandingFragmentPresenter landingFragmentPresenter;
    LandingAdapter adapter;
    /**
     * The same object is handed to the adapter in setupViews; onSuccessRequest refills it in
     * place.
     */
    List<LandingResponse> category_list = new ArrayList<>();
    String tab_id;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_landing, container, false);
        ButterKnife.bind(this, view);
        tab_id = getArguments().getString("tab_id");
        landingFragmentPresenter = new LandingFragmentPresenter(this);
        setupViews();
        // This first request is followed by another from onResume, so the first display sends two
        // requests for the same tab.
        landingFragmentPresenter.getLandingResponse(getActivity(), tab_id);
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the list is hidden on refresh; an earlier error view stays until a callback
                // replaces it.
                main_recycler.setVisibility(View.GONE);
                landingFragmentPresenter.getLandingResponse(getActivity(), tab_id);
            }
        });
        return view;
    }

    private void setupViews(){
        connectionManager = new ConnectionManager(getActivity());
        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        main_recycler.setLayoutManager(layout);

        adapter = new LandingAdapter(category_list,getActivity());
        main_recycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        SharedValues.setupAccountFb(getActivity(),SharedValues.LOGIN_STATUS,"true");

    }

    @Override
    public void onErrorRequest(String message, int image) {
        swiper.setRefreshing(false);
        spin_kit.setVisibility(View.GONE);
        main_recycler.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
        error_view.setImage(image);
        error_view.setTitle(message,getActivity());
    }

    @Override
    public void onSuccessRequest(ArrayList<LandingResponse> category_list) {
        // Success hides any error view left by an earlier failure, since neither refresh nor
        // resume hides it.
        error_view.setVisibility(View.GONE);
        swiper.setRefreshing(false);
        spin_kit.setVisibility(View.GONE);
        main_recycler.setVisibility(View.VISIBLE);
        // The parameter shadows the field: this.category_list is the adapter's list, refilled from
        // the fresh list the presenter built.
        this.category_list.clear();
        this.category_list.addAll(category_list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, so the tab reflects current server data without
        // a manual refresh.
        landingFragmentPresenter.getLandingResponse(getActivity(), tab_id);
    }
}
