/*
 * Shows the details of one movie picked from a list passed in the launching intent, loads that
 * movie's videos from the server and starts the player on them. onCreate binds the views and then
 * calls conditionChecker, which sets the static album_id that requestData puts into its request
 * URL, so those two calls must keep that order. A successful response fills episodes and shows the
 * play button, and playNow hands those episodes and their ids to VideoPlayerActivity. The
 * favourite icon sends an add request for the same selected item, guarded by favourite_progress.
 */
package jalmebex.nepaliseries.episodelistings.moviedescription;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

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
import jalmebex.nepaliseries.base.retrofit.URL_api;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;

public class MovieDescriptionActivity extends AppCompatActivity {

    @BindView(R.id.play_now)
    CardView play_now;
    @BindView(R.id.favourite)
    ImageView favourite;
    @BindView(R.id.img_cover)
    ImageView img;
    @BindView(R.id.ep_img)
    ImageView ep_img;
    @BindView(R.id.cover_title)
    TextView title;
    @BindView(R.id.play_now_text)
    TextView play_now_text;
    @BindView(R.id.cover_desc)
    TextView desc;
    String type;
    String current_image, next_image;
    String current_title;
    String description;
    /**
     * Static, so it holds the id of the last movie opened by any instance; conditionChecker sets
     * it and requestData reads it.
     */
    public static String album_id;
    String next_title;
    /**
     * Replaced by the intent's "list" in conditionChecker; pos indexes the movie shown, and every
     * lookup goes through get(pos).
     */
    List<SubCategoryObject> episodeResponses = new ArrayList<>();
    /**
     * Videos returned by the server; stays empty until requestData succeeds, and is what playNow
     * passes to the player.
     */
    List<EpisodeResponse> episodes = new ArrayList<>();
    /**
     * fav_status holds the text "true" or "false" rather than a boolean; it starts from the intent
     * and becomes "true" after a successful add.
     */
    String fav_status,ls_img;
    int pos;
    /**
     * True while an add-to-favourite request is pending; each path that ends a request sets it
     * back to false, so a tap in between sends nothing.
     */
    boolean favourite_progress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_description);
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        setupViews();
        conditionChecker();
        requestData();
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToFavourite();
            }
        });
    }

    /**
     * Adds the shown movie to the user's favourites on the server, using the user id from
     * SharedValues and the type and id of the selected item. A movie already marked "true" gets a
     * message instead of a request, and no network gives a no-connection message.
     */
    private void addToFavourite(){
        CustomSnackBar.showProgressSnackBar(favourite, "Adding "+title.getText().toString()+" to Favourites");
        if(!favourite_progress){
            favourite_progress = true;
            ConnectionManager connectionManager = new ConnectionManager(getApplicationContext());
            if(connectionManager.isNetworkConnected()) {
                if(fav_status.equals("false")) {
                    final Call<ResponseObject<String>> add_to_favourite = AppController.get(this).getService().addToFavourite(SharedValues.getAccountDetails(this, SharedValues.USER_ID), episodeResponses.get(pos).getType(), episodeResponses.get(pos).getId());
                    add_to_favourite.enqueue(new Callback<ResponseObject<String>>() {
                        @Override
                        public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                            // A response without a body, as with an HTTP error code, is passed to
                            // onFailure so the flag is reset and a retry message shown.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            CustomSnackBar.dismissProgressSnack();
                            favourite_progress = false;
                            // Only the type "success" marks it favourite and tints the icon; any
                            // other type shows the server's message and leaves fav_status as
                            // "false".
                            if (response.body().getType().equals("success")) {
                                fav_status = "true";
                                favourite.setColorFilter(ContextCompat.getColor(MovieDescriptionActivity.this, android.R.color.holo_red_dark));
                                CustomSnackBar.showSnackBar(favourite, episodeResponses.get(pos).getTitle()+" has been added to your favourite movies!");
                            } else {
                                CustomSnackBar.showSnackBar(favourite, response.body().getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                            favourite_progress = false;
                            CustomSnackBar.showSnackBar(favourite, "Please try again!");
                        }
                    });
                }
                else {
                    favourite_progress = false;
                    CustomSnackBar.showSnackBar(favourite, title.getText().toString() + " is already on your fav movies.");
                }
            }
            else{
                CustomSnackBar.dismissProgressSnack();
                favourite_progress = false;
                CustomSnackBar.showSnackBar(favourite, "No Internet Connection!");
            }
        }
    }

    private void setupViews(){
        TextViewFont.setTypeFace(title, this);
        TextViewFont.setTypeFace(desc, this);
        play_now_text.setText("Watch Now!");
    }

    /**
     * Reads the selection from the intent: "list" must hold the SubCategoryObject list and "pos"
     * its index, defaulting to 0. The selected item supplies album_id, title, description and two
     * image names, each appended to a fixed base path for Glide to load center-cropped.
     */
    private void conditionChecker(){
        episodeResponses = (List<SubCategoryObject>) getIntent().getSerializableExtra("list");
        pos = getIntent().getIntExtra("pos", 0);
        current_image = episodeResponses.get(pos).getHd_image();
        album_id = episodeResponses.get(pos).getId();
        current_title = episodeResponses.get(pos).getTitle();
        description = episodeResponses.get(pos).getDescription();
        ls_img = episodeResponses.get(pos).getImage();
        Glide.with(getApplicationContext()).load("http://media-host.example/ns/public/"+ls_img).centerCrop().into(ep_img);
        Glide.with(getApplicationContext()).load("http://media-host.example/ns/public/"+current_image).centerCrop().into(img);
        title.setText(current_title);
        desc.setText(description);
        // The intent must carry "fav_status", since equals is called on it directly; only the text
        // "true" tints the icon.
        fav_status = getIntent().getStringExtra("fav_status");
        if(fav_status.equals("true")){
            favourite.setColorFilter(ContextCompat.getColor(getApplicationContext(), android.R.color.holo_red_light));
        }
    }

    @OnClick(R.id.ic_back)
    public void goBack(){
        supportFinishAfterTransition();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first event of a held Back key, so the activity finishes once with its
        // shared-element transition; returning true keeps the default back handling from also
        // running.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reached through the play_now card, which requestData makes visible once episodes load.
     * Playback starts at position "0" of episodes, while videoid and title come from the selected
     * list item, not from episodes.
     */
    @OnClick(R.id.play_now)
    public void playNow(){
        // The cue list holds the id of each of this movie's videos, in the order of "list".
        String[] create_cue = new String[episodes.size()];
        for(int i=0;i<episodes.size();i++){
            create_cue[i] = episodes.get(i).getYoutubeId();
        }

        Intent in = new Intent(getApplicationContext(), VideoPlayerActivity.class);
        in.putExtra("type","movie");
        in.putExtra("list", (Serializable) episodes);
        in.putExtra("position", String.valueOf(0));
        in.putExtra("videoid", episodeResponses.get(pos).getVideo_id());
        in.putExtra("title", episodeResponses.get(pos).getTitle());
        in.putExtra("cues",create_cue);
        startActivity(in);
    }

    /**
     * Fetches the movie's videos from URL_api.getEpisodes followed by album_id. Only an HTTP 200
     * whose body has type "success" fills episodes and shows the play button; any other code or
     * type, and any failure, leaves the screen unchanged.
     */
    private void requestData(){
        Call<ResponseArray<EpisodeResponse>> episodeResponse = AppController.get(this).getService().getEpisodes(URL_api.getEpisodes+album_id);
        episodeResponse.enqueue(new Callback<ResponseArray<EpisodeResponse>>() {
            @Override
            public void onResponse(Call<ResponseArray<EpisodeResponse>> call, Response<ResponseArray<EpisodeResponse>> response) {

                if(response.code() == 200){
                    if(response.body().getType().equals("success")){
                        episodes.addAll(response.body().getResponse());
                        title.setText(current_title);
                        desc.setText(description);
                        play_now.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseArray<EpisodeResponse>> call, Throwable t) {

            }
        });
    }

}
