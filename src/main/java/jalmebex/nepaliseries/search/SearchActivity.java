/*
 * Runs the search screen. The user types a query and submits it with the keyboard send action or
 * the search icon. The activity shows the spinner and passes the text to a SearchPresenter. The
 * presenter calls back onSuccessRequest, which refills the list and shows the recycler, or
 * onErrorRequest, which shows the error view with a title and an icon. After each of these three
 * steps only one of the list, the error view and the spinner is visible. The list and the adapter
 * share one ArrayList that is changed in place.
 */
package jalmebex.nepaliseries.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.episodelistings.LeftEpisodesAdapter;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.utils.customviews.CustomErrorView;
import jalmebex.nepaliseries.utils.customviews.CustomSearchView;

public class SearchActivity extends AppCompatActivity implements SearchContractor.View {
    @BindView(R.id.searchview)
    CustomSearchView searchView;

    SearchPresenter searchPresenter;
    @BindView(R.id.error_view)
    CustomErrorView error_view;
    @BindView(R.id.spin_kit)
    SpinKitView progress;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * The adapter gets this list in setupViews, and onSuccessRequest refills this same instance.
     * If the field were reassigned, the adapter would keep showing the old list.
     */
    List<EpisodeResponse> searchResponses = new ArrayList<>();
    LeftEpisodesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must run before setupViews and the listener setup, because they use the
        // @BindView fields, which stay null until bind runs.
        ButterKnife.bind(this);
        setupViews();
        searchPresenter = new SearchPresenter(this);
        searchRequester();
        searchViewContro();
    }

    private void searchViewContro() {
        searchView.search_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text, and it is hidden again
                // when the text becomes empty.
                if (s.length() > 0) {
                    searchView.close.setVisibility(View.VISIBLE);
                } else {
                    searchView.close.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void searchRequester() {
        searchView.search_view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action starts a search. Returning false leaves the action
                // unconsumed, so the editor still does its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    triggerRequest();
                }
                return false;
            }
        });
        searchView.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerRequest();
            }
        });
    }

    public void triggerRequest() {
        // The list and error view are hidden so that only the spinner shows while the request is
        // pending. An empty query or a missing connection makes the presenter call onErrorRequest
        // at once, which replaces the spinner.
        recycler_view.setVisibility(View.GONE);
        error_view.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        // The text is not trimmed, so a query made only of spaces passes the presenter's empty
        // check.
        searchPresenter.getSearchResponse(this, searchView.search_view.getText().toString());
    }

    private void setupViews() {
        error_view.setTitle("Search for videos.", this);
        error_view.setImage(R.drawable.ic_search);

        searchView.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the text to empty also fires onTextChanged with length 0, which hides
                // the close icon again.
                searchView.clearEditText();
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycler_view.setLayoutManager(layoutManager);
        adapter = new LeftEpisodesAdapter(this, searchResponses, "1");
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onErrorRequest(String title, int image) {
        recycler_view.setVisibility(View.GONE);
        error_view.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        error_view.setImage(image);
        error_view.setTitle(title, this);
    }

    @Override
    public void onSuccessRequest(List<EpisodeResponse> responses) {
        recycler_view.setVisibility(View.VISIBLE);
        error_view.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        // Clearing and refilling the shared list lets the existing adapter show the new results.
        // notifyDataSetChanged then rebinds every row.
        searchResponses.clear();
        searchResponses.addAll(responses);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.img_back)
    public void closeActivity() {
        finish();
    }
}
