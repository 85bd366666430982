/*
 * Shows a video's view, like and dislike counts and loads its comments into a list. onCreateView
 * runs the steps in a fixed order: it binds the views, reads the arguments, builds the list and
 * adapter, fills in the counts from the argument strings, then starts an asynchronous comments
 * request. The adapter and the request callback share the comments list, so when the callback
 * refills that list and notifies the adapter, the displayed rows change. The spinner stays visible
 * until the request either answers or fails.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.app.Fragment;
import android.os.Bundle;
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
import jalmebex.nepaliseries.videoplayer.comments.CommentsAdapter;
import jalmebex.nepaliseries.videoplayer.comments.commentsResponse.CommentsObject;

public class ContinueCommentsFragment extends Fragment {
    CommentsAdapter commentsAdapter;
    @BindView(R.id.progress)
    SpinKitView progress;
    String video_count ,like ,dislikes;
    String videoid;
    int pos;
    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;

    List<EpisodeResponse> episodeResponseList = new ArrayList<>();
    List<CommentsObject> comments = new ArrayList<>();
    @BindView(R.id.view_count) CustomLabels view_count;
    @BindView(R.id.like_count) CustomLabels likes;
    @BindView(R.id.dislike_count) CustomLabels dislike;
    public ContinueCommentsFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comments, container, false);
        ButterKnife.bind(this, view);
        // Must run before updateStats and requestComments, because they read the counts and the
        // videoid set here.
        receivingBundles();
        // Must run before requestComments, because the callback calls notifyDataSetChanged on the
        // adapter created here.
        setupViews();
        updateStats();
        requestComments();

        return view;
    }

    private void receivingBundles() {
        Bundle bundle = getArguments();
        // The arguments bundle must be set before the fragment is created; if a key is missing its
        // string is null, and updateStats then falls back to a zero label.
        videoid = bundle.getString("videoid");
        video_count = bundle.getString("video_count");
        like = bundle.getString("like");
        dislikes =bundle.getString("dislikes");
        pos = bundle.getInt("pos");


    }

    private void setupViews() {
        likes.setImage(R.drawable.ic_like);
        dislike.setImage(R.drawable.ic_dislike);
        view_count.setImage(R.drawable.ic_views);
        RecyclerView.LayoutManager layout =new LinearLayoutManager(getActivity());
        rv_comments.setLayoutManager(layout);
        // The adapter is given this fragment's comments list itself, which is why the callback can
        // update the display with clear, addAll and a notify.
        commentsAdapter = new CommentsAdapter(comments,getActivity());
        rv_comments.setAdapter(commentsAdapter);
        commentsAdapter.notifyDataSetChanged();

    }

    private void requestComments() {
        // The list stays hidden and the spinner shows until the callback decides what to reveal.
        rv_comments.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        Call<ResponseArray<CommentsObject>> commentsResponse = AppController.get(getActivity())
                .getService().getComments("https://videos.example/ns/public/get_comments/"+videoid);
        commentsResponse.enqueue(new Callback<ResponseArray<CommentsObject>>() {
             @Override
             public void onResponse(Call<ResponseArray<CommentsObject>> call, Response<ResponseArray<CommentsObject>> response) {
                     // The list is shown only for HTTP 200 with body type "success". Any other
                     // response only hides the spinner.
                     if (response.code()==200 && response.body().getType().equals("success")){
                         progress.setVisibility(View.GONE);
                         rv_comments.setVisibility(View.VISIBLE);
                         // Clearing first means a repeated load replaces the comments instead of
                         // appending duplicates.
                         comments.clear();
                         comments.addAll(response.body().getResponse());
                         commentsAdapter.notifyDataSetChanged();
                     }
                     else {
                         progress.setVisibility(View.GONE);
                     }

            }

             @Override
             public void onFailure(Call<ResponseArray<CommentsObject>> call, Throwable t) {
                // On a network failure the list stays hidden, so no comments appear.
                progress.setVisibility(View.GONE);

           }
         });



    }
    /**
     * Each count is parsed on its own, so one bad value does not affect the others. A non-numeric
     * or null string makes Long.parseLong throw; for example, video_count "abc" shows "0 views".
     * Only the view count gets the " Views" suffix after formatting; the like and dislike labels
     * show the formatted number alone.
     */
    public void updateStats() {
        try {
            view_count.setText(Config.withSuffix(Long.parseLong(video_count))+" Views",getActivity());
        }catch (Exception e){
            view_count.setText("0 views",getActivity());
        }
        try {
            likes.setText(Config.withSuffix(Long.parseLong(like)),getActivity());
        }catch (Exception e){
            likes.setText("0 likes",getActivity());
        }
        try {
            dislike.setText(Config.withSuffix(Long.parseLong(dislikes)),getActivity());
        }catch (Exception e){
            dislike.setText("0 dislikes",getActivity());
        }
    }


}
