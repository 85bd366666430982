/*
 * Top of the home screen: shows a spinner while the presenter loads tabs, then either a TabLayout
 * with one tab per server entry or an error view with a retry button. Each tab gets a custom title
 * view that turns accent-colored when selected and white otherwise. Selecting a tab loads a
 * LandingFragment into the child container with that tab's id. tabsResponses is the fragment's own
 * copy of the list, so the listener can index it by tab position.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.outertab;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.landingfragments.home.insidetab.LandingFragment;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;

public class LandingHomeTabFragment extends Fragment implements HomeTabContractor.View {

    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.fragment_container)
    RelativeLayout fragment_container;
    @BindView(R.id.error_view)
    CustomErrorView error_view;

    /**
     * Created in onCreateView with this fragment as its view; retry reuses it.
     */
    HomeTabPresener homeTabPresener;
    List<TabsResponse> tabsResponses = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landing_home_tab, container, false);
        ButterKnife.bind(this, view);
        homeTabPresener = new HomeTabPresener(this);
        spin_kit.setVisibility(View.VISIBLE);
        error_view.setVisibility(View.GONE);
        fragment_container.setVisibility(View.GONE);
        // When offline, onTabsFailed runs synchronously inside this call, before the tab listener
        // and retry handler below are attached.
        homeTabPresener.getTabResponse(getActivity());
        tabListeners();
        retryRequest();
        return view;
    }

    @Override
    public void onTabsSuccess(List<TabsResponse> tabsResponses) {
        // The answer may come after the user has left the screen.
        if (!isAdded()) {
            return;
        }
        spin_kit.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        createTabIcons(tabsResponses);
        fragment_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabsFailed(String title, int image) {
        // Same detachment guard as onTabsSuccess.
        if (!isAdded()) {
            return;
        }
        spin_kit.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
        // The retry button is forced visible on every failure.
        error_view.retry.setVisibility(View.VISIBLE);
        error_view.setTitle(title, getActivity());
        error_view.setImage(image);
        fragment_container.setVisibility(View.GONE);
    }


    public void createTabIcons(List<TabsResponse> responses) {
        // Copied into the field so onTabSelected can map tab.getPosition() to an id after this
        // call.
        tabsResponses.clear();
        tabsResponses.addAll(responses);
        int i;
        for (i = 0; i < tabsResponses.size(); i++) {
            // TabLayout selects the first tab as it is added, before any custom view exists, so
            // onTabSelected's lookup throws inside its try block and loads nothing.
            tabs.addTab(tabs.newTab().setText(tabsResponses.get(i).getName()));
        }
        // An empty list leaves the tab strip blank and the container empty.
        if (tabsResponses.size() != 0) {
            for (i = 0; i < tabsResponses.size(); i++) {
                // Custom views are set in a second pass, after every tab exists, each with a white
                // title.
                tabs.getTabAt(i).setCustomView(LayoutInflater.
                        from(getActivity())
                        .inflate(R.layout.custom_tab, null));
                TextView t = tabs.getTabAt(i).getCustomView().findViewById(R.id.
                        tv_title);
                t.setTextColor(getResources().getColor(android.R.color.white));
                t.setText(tabsResponses.get(i).getName());
            }
            // Because the automatic selection of tab 0 was swallowed, its accent color and content
            // are applied here directly.
            TextView t = tabs.getTabAt(0).getCustomView().findViewById(R.id.
                    tv_title);
            t.setTextColor(getResources().getColor(R.color.colorAccent2));
            replaceFragmentWithAnimation(new LandingFragment(), tabsResponses.get(0).getId());
        }
    }

    // listeners to tablayout
    private void tabListeners() {
        // Colors follow selection: accent on selected and reselected tabs, white on unselected
        // ones.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Exceptions are swallowed, which also covers the first tab being selected before
                // it has a custom view.
                try {
                    TextView text = tab.getCustomView().findViewById(R.id.tv_title);
                    text.setTextColor(getResources().getColor(R.color.colorAccent2));
                    replaceFragmentWithAnimation(new LandingFragment(),
                            tabsResponses.get(tab.getPosition()).getId());

                } catch (Exception ignored) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = tab.getCustomView().findViewById(R.id.tv_title);
                text.setTextColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                TextView text = tab.getCustomView().findViewById(R.id.tv_title);
                text.setTextColor(getResources().getColor(R.color.colorAccent2));
            }
        });

    }

    // set the fragment according to the tab selected
    public void replaceFragmentWithAnimation(Fragment fragment, String tab_id) {
        // The tab id is passed in the fragment arguments under the key "tab_id".
        Bundle bundle = new Bundle();
        bundle.putString("tab_id", tab_id);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        ft.replace(R.id.fragment_container, fragment);
        // Each replacement is pushed onto the child back stack, so every tab switch adds one
        // entry.
        ft.addToBackStack(null);
        ft.commit();
    }

    private void retryRequest() {
        error_view.retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the screen to the loading state before asking again, as onCreateView
                // does.
                spin_kit.setVisibility(View.VISIBLE);
                error_view.setVisibility(View.GONE);
                fragment_container.setVisibility(View.GONE);
                homeTabPresener.getTabResponse(getActivity());
            }
        });
    }
}
