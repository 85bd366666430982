/*
 * Shows a video's view, like and dislike counts, plus a list of its comments fetched from the
 * server. onCreateView binds the views, reads the video id and the three counts from the fragment
 * arguments, sets up the RecyclerView over the shared comments list, formats the counts and only
 * then starts the request. That order matters because the request URL needs videoid and the reply
 * needs the adapter. The reply refills the same list the adapter was given, so the adapter sees
 * new comments without being rebuilt.
 */
package jalmebex.nepaliseries.videoplayer.comments;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.utils.Config;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;
import jalmebex.nepaliseries.videoplayer.comments.commentsResponse.CommentsObject;

public class CommentsFragment extends Fragment {

    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;
    @BindView(R.id.view_count)
    CustomLabels view_count;
    @BindView(R.id.like_count)
    CustomLabels likes;
    @BindView(R.id.dislike_count)
    CustomLabels dislike;

    List<EpisodeResponse> episodeResponseList = new ArrayList<>();
    /**
     * Shared with CommentsAdapter; it is cleared and refilled in place and never replaced, so the
     * adapter always points at the current data.
     */
    List<CommentsObject> comments = new ArrayList<>();
    CommentsAdapter commentsAdapter;

    /**
     * The counts arrive as strings from the arguments and are parsed only in updateStats.
     */
    String videoid,video_count,like,dislikes;
    int pos;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments,container,false);
        ButterKnife.bind(this,view);

        receivingBundles();
        setupViews();
        updateStats();
        requestComments();
        return view;
    }

    private void receivingBundles() {
        Bundle bundle = getArguments();
        // Arguments must be set before the fragment is shown; a missing string key leaves its
        // field null, which updateStats shows as a zero label, and a missing "pos" gives 0.
        videoid = bundle.getString("videoid");
        video_count = bundle.getString("video_count");
        like = bundle.getString("like");
        dislikes = bundle.getString("dislikes");
        pos = bundle.getInt("pos");
    }

    private void setupViews() {
        likes.setImage(R.drawable.ic_like);
        dislike.setImage(R.drawable.ic_dislike);
        view_count.setImage(R.drawable.ic_views);

        RecyclerView.LayoutManager layout = new LinearLayoutManager(getActivity());
        rv_comments.setLayoutManager(layout);

        commentsAdapter = new CommentsAdapter(comments,getActivity());
        rv_comments.setAdapter(commentsAdapter);
        commentsAdapter.notifyDataSetChanged();
    }

    private void requestComments() {
        // The list stays hidden and the spinner shows until a callback runs; after a failed or
        // non-success reply the list remains hidden.
        rv_comments.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        // Retrofit runs the call in the background and delivers both callbacks on the Android main
        // thread, so they can touch the views directly.
        Call<ResponseArray<CommentsObject>> commentsResponse = AppController.get(getActivity()).getService().getComments("https://videos.example/ns/public/get_comments/"+videoid);
        commentsResponse.enqueue(new Callback<ResponseArray<CommentsObject>>() {
            @Override
            public void onResponse(Call<ResponseArray<CommentsObject>> call, Response<ResponseArray<CommentsObject>> response) {
                // Only HTTP 200 with type "success" replaces the comments. Any other response
                // only hides the spinner and leaves the current list untouched.
                if(response.code() == 200 && response.body().getType().equals("success")){
                    progress.setVisibility(View.GONE);
                    rv_comments.setVisibility(View.VISIBLE);
                    comments.clear();
                    // Clearing first means a repeated request replaces the comments instead of
                    // appending duplicates.
                    comments.addAll(response.body().getResponse());
                    commentsAdapter.notifyDataSetChanged();
                }
                else {
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ResponseArray<CommentsObject>> call, Throwable t) {
                progress.setVisibility(View.GONE);
            }
        });
    }

    public void updateStats(){

            // Each count is parsed to a long and passed to Config.withSuffix; a null or
            // non-numeric string throws, and the label falls back to a zero text, e.g. video_count
            // "abc" gives "0 views".
            try {
                view_count.setText(Config.withSuffix(Long.parseLong(video_count)) +" Views",getActivity());
            }
            catch (Exception e){
                view_count.setText("0 views",getActivity());
            }

            try {
                // Likes and dislikes show the formatted number with no word after it unless
                // parsing fails.
                likes.setText(Config.withSuffix(Long.parseLong(like)),getActivity());
            }
            catch (Exception e){
                likes.setText("0 likes",getActivity());
            }

            try{
                dislike.setText(Config.withSuffix(Long.parseLong(dislikes)),getActivity());
            }
            catch (Exception e){
                dislike.setText("0 dislikes",getActivity());
            }
    }
}
