/*
 * Shows one album's cover, title, description and episode list, and lets the user add the album to
 * favourites or start playing its episodes. onCreate reads "type" and builds the list, then
 * conditionChecker reads the other intent extras and loads the images, then requestData fetches
 * the episodes. The order matters: setupViews reads type, and requestData builds its URL from the
 * album_id that conditionChecker sets. The favourite click handler and its network callbacks share
 * favourite_progress and fav_status to block overlapping requests and repeat adds. playNow passes
 * the adapter's episode list to the video player.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.ybq.android.spinkit.SpinKitView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.episodelistings.LeftEpisodesAdapter;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;

public class EpisodesActivity extends AppCompatActivity {

    @BindView(R.id.img_cover)
    ImageView img;

    @BindView(R.id.ep_img)
    ImageView ep_img;

    @BindView(R.id.spin_kit)
    SpinKitView spin_kit;

    @BindView(R.id.cover_title)
    TextView title;

    @BindView(R.id.cover_desc)
    TextView desc;

    @BindView(R.id.rv_episodes)
    RecyclerView rv_left;

    @BindView(R.id.play_now_text)
    TextView play_now_text;

    @BindView(R.id.favourite)
    ImageView favourite;

    @BindView(R.id.main_view)
    LinearLayout main_view;

    /**
     * Set in onCreate from the "album_id" extra; both the episode request and the favourite call
     * read it.
     */
    public String album_id;

    LeftEpisodesAdapter lAdapter;
    RecyclerView.LayoutManager layout;

    /**
     * current_image and ls_img are relative paths that get appended to the public image base URL.
     * fav_status holds the text "true" or "false" from the intent and is compared as a string.
     */
    String current_image, current_title, description ,ls_img, type, fav_status;

    String next_title,next_image;

    String condition;

    /**
     * This is true while a favourite request or its snackbar flow is under way, and
     * addToFavourites ignores taps until a callback or an early branch clears it.
     */
    boolean favourite_progress = false;

    /**
     * This is the list handed to the adapter in setupViews. requestData appends the fetched
     * episodes to it and then notifies the adapter.
     */
    List<EpisodeResponse> episodeResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_episodes);
        ButterKnife.bind(this);

        // This must be read before setupViews, which calls type.equals, so the "type" extra must
        // be present.
        type = getIntent().getStringExtra("type");

        setupViews();
        // conditionChecker must run before requestData because it sets album_id, which requestData
        // puts into the request URL.
        conditionChecker();
        requestData();

        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addToFavourites();
            }
        });
    }

    /**
     * A progress snackbar appears and the flag is set on every tap that is not blocked. A request
     * is sent only when there is a connection and fav_status is "false"; otherwise a message
     * appears and the flag is cleared at once.
     */
    private void addToFavourites() {
        if(!favourite_progress){
            CustomSnackBar.showProgressSnackBar(favourite, "Adding "+title.getText().toString()+" to favourites.");
            favourite_progress = true;

            ConnectionManager connectionManager = new ConnectionManager(this);
            if(connectionManager.isNetworkConnected()){
                // Any value other than "false", including "true", takes the already-favourite
                // branch.
                if(fav_status.equals("false")){
                    Call<ResponseObject<String>> addToFavourite = AppController.get(this).getService()
                            .addToFavourite(SharedValues.getAccountDetails(this, SharedValues.USER_ID), "series", album_id);
                    addToFavourite.enqueue(new Callback<ResponseObject<String>>() {
                        @Override
                        public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                            // A missing body goes to onFailure, so that the progress snackbar and
                            // the flag are reset along the same path as a transport error.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            CustomSnackBar.dismissProgressSnack();
                            favourite_progress = false;
                            // On "success", fav_status becomes "true", so later taps take the
                            // already-favourite branch with no request. Any other type shows the
                            // server's message and leaves the status as it is.
                            if(response.body().getType().equals("success")){
                                fav_status = "true";
                                favourite.setColorFilter(ContextCompat.getColor(EpisodesActivity.this, android.R.color.holo_red_dark));
                                CustomSnackBar.showSnackBar(favourite, title.getText().toString()+" has been added to your favourite Series!");
                            }
                            else {
                                CustomSnackBar.showSnackBar(favourite, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                            CustomSnackBar.dismissProgressSnack();
                            favourite_progress = false;
                            CustomSnackBar.showSnackBar(favourite, "Please try again!");
                        }
                    });

                }
                else {
                    // No request is made here, so the flag is cleared straight away.
                    favourite_progress = false;
                    CustomSnackBar.showSnackBar(favourite, title.getText().toString()+" is already on your fav series.");
                }
            }
            else {
                favourite_progress = false;
                CustomSnackBar.showSnackBar(favourite, "No Internet Connection!");
            }
        }

    }

    private void requestData() {

        // The spinner shows and the content stays hidden until a response arrives. Only the
        // success branch below reveals main_view.
        spin_kit.setVisibility(View.VISIBLE);
        main_view.setVisibility(View.INVISIBLE);

        Call<ResponseArray<EpisodeResponse>> episodeResponse = AppController.get(this).getService()
                .getEpisodes("https://series-host.example/ns/public/get_videos/"+album_id);
        episodeResponse.enqueue(new Callback<ResponseArray<EpisodeResponse>>() {
            @Override
            public void onResponse(Call<ResponseArray<EpisodeResponse>> call, Response<ResponseArray<EpisodeResponse>> response) {
                // On a non-200 code or a type other than "success", and on failure, only the
                // spinner is hidden, and main_view stays invisible.
                if(response.code() == 200 && response.body().getType().equals("success")){
                    Log.d("checker", "onResponse: here");
                    spin_kit.setVisibility(View.GONE);
                    main_view.setVisibility(View.VISIBLE);
                    // The episodes are appended, not replacing what is there, and the adapter is
                    // then told to redraw the whole list.
                    episodeResponses.addAll(response.body().getResponse());
                    lAdapter.notifyDataSetChanged();

                    // The title and description come from the intent extras read in
                    // conditionChecker, not from this response, and they are filled in only on
                    // success.
                    title.setText(current_title);
                    desc.setText(description);
                }
                else {
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<ResponseArray<EpisodeResponse>> call, Throwable t) {
                Log.d("checker", "onFailure: "+t.getMessage());
                spin_kit.setVisibility(View.GONE);
            }
        });
    }

    private void setupViews() {

        // Portrait gives a horizontal strip of episodes, and every other orientation gives a
        // vertical list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        }

        else {
            layout = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        }

        rv_left.setLayoutManager(layout);
        lAdapter = new LeftEpisodesAdapter(this, episodeResponses, "0");
        rv_left.setAdapter(lAdapter);

        TextViewFont.setTypeFace(title, this);
        TextViewFont.setTypeFace(desc, this);

        // For "movie" the list is hidden and the button text changes, but the episodes are still
        // requested, and playNow still plays from the adapter's list.
        if(type.equals("movie")){
            rv_left.setVisibility(View.GONE);
            play_now_text.setText("Watch Now!");
        }
        else {
            rv_left.setVisibility(View.VISIBLE);
        }

    }

    private void conditionChecker() {
        current_image = getIntent().getStringExtra("current_image");
        album_id = getIntent().getStringExtra("album_id");
        current_title = getIntent().getStringExtra("current_title");
        description = getIntent().getStringExtra("description");
        // The extra key "lr_img" fills ls_img, and that image is shown in ep_img.
        ls_img = getIntent().getStringExtra("lr_img");


        // Glide loads both images asynchronously and centre-crops them into their views.
        Glide.with(getApplicationContext()).load("http://series-host.example/ns/public/"+ls_img).centerCrop().into(ep_img);
        Glide.with(getApplicationContext()).load("http://series-host.example/ns/public/"+current_image).centerCrop().into(img);

        fav_status = getIntent().getStringExtra("fav_status");
        // Only "true" tints the favourite icon here. A successful add in addToFavourites applies
        // its own red tint later.
        if(fav_status.equals("true")){
            favourite.setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press, with a repeat count of 0, is consumed here and finishes with the
        // transition. Repeated events and other keys fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.play_now)
    public void playNow(){
        // The queue is built from this screen's adapter list. Index i in "cues" matches index i in
        // "list", and playback starts at position "0", passed as a string. With no episodes there
        // is nothing to play.
        if(lAdapter.episodesModels.isEmpty()){
            return;
        }
        // create_cue holds the YouTube ids in the same order as the episode list.
        String[] create_cue = new String[lAdapter.episodesModels.size()];

        for(int i = 0; i< lAdapter.episodesModels.size(); i++){
            create_cue[i]=  lAdapter.episodesModels.get(i).getYoutubeId();
        }

        Intent in = new Intent(getApplicationContext(), VideoPlayerActivity.class);
        in.putExtra("type", "series");
        in.putExtra("list", (Serializable) lAdapter.episodesModels);
        in.putExtra("position", String.valueOf(0));
        // Playback opens on the first episode's id and title.
        in.putExtra("videoid",  lAdapter.episodesModels.get(0).getYoutubeId());
        in.putExtra("title",  lAdapter.episodesModels.get(0).getTitle());
        in.putExtra("cues", create_cue);
        startActivity(in);
    }

    @OnClick(R.id.ic_back)
    public void goBack(){
        supportFinishAfterTransition();
    }

}
