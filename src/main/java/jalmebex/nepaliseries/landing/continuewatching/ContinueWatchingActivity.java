/*
 * Plays a queue of YouTube videos from a chosen index and resume time, and shows a comments
 * fragment for the current video below the player. setupVideoPlayer reads the intent extras into
 * shared fields (videosResponses, cues, pos, videoid, resume_time) and then starts player
 * initialization. On success, the player loads the cue list from pos and seeks to resume_time.
 * Playlist next and previous events move pos, videoid and resume_time together, then rebuild the
 * title and the comments fragment. Pause events record paused_time, and onDestroy posts videoid
 * and paused_time to the continue-watching service, while share and watchlist act on the current
 * videoid.
 */
package jalmebex.nepaliseries.landing.continuewatching;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.landing.continuewatching.cwresponse.VideosResponse;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.Config;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.comments.CommentsFragment;

public class ContinueWatchingActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    @BindView(R.id.img_drop_down)
    ImageView img_drop_down;
    @BindView(R.id.cl_share)
    CustomLabels cl_share;
    @BindView(R.id.cl_watchlist)
    CustomLabels cl_watchlist;
    @BindView(R.id.tv_episode_name)
    TextView episode_name;
    @BindView(R.id.youtube_view)
    YouTubePlayerView player;
    /**
     * Request code passed to the initialization error dialog.
     */
    private static final int RECOVERY_REQUEST = 1;
    String videoid;
    YouTubePlayer ytp;
    /**
     * Milliseconds to seek to when a video starts; taken from the "time" extra, then from each
     * episode's stored time after a playlist move.
     */
    int resume_time = 0;
    /**
     * Index of the current video in both cues and videosResponses. Being static, it is shared by
     * every instance of this activity.
     */
    public static int pos;
    /**
     * Set only by the fullscreen listener and read by onKeyDown to decide whether back leaves
     * fullscreen or closes the activity.
     */
    boolean fullscreen_mode = false;
    /**
     * True while a wishlist request is in flight; both callbacks clear it, so taps during a
     * request are ignored.
     */
    boolean wishlist_on_progress = false;
    private MyPlaybackEventListener myPlaybackEventListener;
    private MyPlayerStateChangeListener myPlayerStateChangeListener;
    private MyPlaylistEventlistener myplaylisteventlistener;
    String type;
    /**
     * Video ids in the same order as videosResponses, so cues[pos] is the id of
     * videosResponses[pos].
     */
    String[] cues;
    List<SubCategoryObject> episodeResponses = new ArrayList<>();
    int max_pos;
    boolean isplaylistVisible = false;
    /**
     * Keeps loadVideos to one call per activity instance, even if initialization succeeds again
     * without a restore.
     */
    boolean cue_once = false;
    /**
     * This is null until the player pauses at least once on the current episode. onDestroy sends
     * it as it is.
     */
    String paused_time;
    List<VideosResponse> videosResponses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue_watching);
        ButterKnife.bind(this);
        // Must run before the fragment is built, because the fragment's arguments read
        // videosResponses and pos, which are set here.
        setupVideoPlayer();
        replaceFragmentWithAnimation(new CommentsFragment());
        myPlaybackEventListener = new MyPlaybackEventListener();
        myPlayerStateChangeListener = new MyPlayerStateChangeListener();
        myplaylisteventlistener = new MyPlaylistEventlistener();
    }

    /**
     * The "time" and "position" extras are strings parsed with Integer.parseInt, so a missing or
     * non-numeric value throws; "cues" and "list" must also be present. For example, "position"
     * "2" and "time" "90000" start the third video at 90 s.
     */
    private void setupVideoPlayer() {

        type = getIntent().getStringExtra("type");
        resume_time = Integer.parseInt(getIntent().getStringExtra("time"));
        videosResponses.clear();
        videosResponses = (List<VideosResponse>) getIntent().getSerializableExtra("list");
        cues = getIntent().getStringArrayExtra("cues");
        max_pos = cues.length;
        videoid = getIntent().getStringExtra("videoid");
        pos = Integer.parseInt(getIntent().getStringExtra("position"));
        cl_share.setImage(R.drawable.ic_share);
        cl_share.setText("Share", this);
        cl_watchlist.setImage(R.drawable.ic_wishlist);
        cl_watchlist.setText("Add to watchlist", this);
        // Runs after pos and videosResponses are set, since it indexes the list with pos.
        updateStatistics();
        // Initialization is asynchronous and reports back through onInitializationSuccess or
        // onInitializationFailure on this activity.
        player.initialize(Config.YOUTUBE_API_KEY, this);
    }



    /**
     * Shows the title of videosResponses[pos]; it is called at setup and after each playlist move.
     */
    private void updateStatistics() {
        episode_name.setText(videosResponses.get(pos).getVideo_title());
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Listeners are attached every time. A restored player keeps its earlier queue and
        // position, so nothing is queued or seeked again.
        youTubePlayer.setPlaybackEventListener(myPlaybackEventListener);
        youTubePlayer.setPlayerStateChangeListener(myPlayerStateChangeListener);
        youTubePlayer.setPlaylistEventListener(myplaylisteventlistener);
        youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean isFullscreen) {
                fullscreen_mode = isFullscreen;
            }
        });
        // ytp is null until this point. fullscreen_mode can only become true through the listener
        // registered just above, so onKeyDown touches ytp only after it is set.
        ytp = youTubePlayer;
        if (!wasRestored) {
            if (!cue_once) {
                // The whole series is queued and played from pos.
                youTubePlayer.loadVideos(Arrays.asList(cues), pos, 0);
                cue_once = true;
            }

            // The starting fullscreen state follows the device orientation: landscape starts in
            // fullscreen, portrait does not.
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                youTubePlayer.setFullscreen(false);

            } else {
                youTubePlayer.setFullscreen(true);
            }

            // onVideoStarted seeks to resume_time again once playback actually begins.
            youTubePlayer.seekToMillis(resume_time);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only user-recoverable errors show a dialog; any other failure gives no feedback here.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;

        // Only the first press counts (repeat count 0): in fullscreen it just leaves fullscreen,
        // otherwise it closes the activity; a held key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fullscreen_mode) {
                ytp.setFullscreen(false);
            } else {
                finish();
            }

            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }




    /**
     * Shares a watch URL for videoid, which follows playlist moves, so the link is for the episode
     * now playing.
     */
    @OnClick(R.id.cl_share)
    public void shareVideo() {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Shared from Nepali Series");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "http://youtube.com/watch?v=" + videoid);
        startActivity(Intent.createChooser(shareIntent, "Share link using"));
    }

    @OnClick(R.id.cl_watchlist)
    public void addToWatchList() {
        if (!wishlist_on_progress) {
            ConnectionManager connectionManager = new ConnectionManager(ContinueWatchingActivity.this);
            if (connectionManager.isNetworkConnected()) {
                wishlist_on_progress = true;
                // Sends the stored user id and the current videoid.
                Call<ResponseObject<String>> wishlistResponse = AppController.get(ContinueWatchingActivity.this).getService().addToWishlist(SharedValues.getAccountDetails(ContinueWatchingActivity.this, SharedValues.USER_ID), videoid);
                wishlistResponse.enqueue(new Callback<ResponseObject<String>>() {
                    @Override
                    public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {
                        wishlist_on_progress = false;
                        // A response other than 200 is reported as a failure.
                        if (response.code() == 200) {
                            // A 200 response with type "success" shows a confirmation; any other
                            // type shows the server's message.
                            if (response.body().getType().equals("success")) {
                                CustomSnackBar.showSnackBar(player, "Video added to wishlist");
                            } else {
                                CustomSnackBar.showSnackBar(player, response.body().getMessage());
                            }

                        } else {
                            // Routing to onFailure clears the in-progress flag and shows "Failed!"
                            // in the same way as a network error.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseObject<String>> call, Throwable t) {
                        wishlist_on_progress = false;
                        CustomSnackBar.showSnackBar(player, "Failed!");
                    }
                });
            } else {
                CustomSnackBar.showSnackBar(cl_watchlist, "No Internet Connection!");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the current videoid and user id as a request whose result is not used; both
        // callbacks are empty.
        Call<ResponseObject<String>> continueWatching = AppController.get(ContinueWatchingActivity.this).getService().continueWatching(videoid, paused_time, SharedValues.getAccountDetails(ContinueWatchingActivity.this, SharedValues.USER_ID));
        continueWatching.enqueue(new Callback<ResponseObject<String>>() {
            @Override
            public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseObject<String>> call, Throwable t) {

            }
        });
    }

    /**
     * Rebuilds the comments fragment for the current pos: the back stack is emptied first and then
     * one entry is added. So after any number of episode moves, the stack holds a single entry.
     */
    @SuppressLint("ResourceType")
    public void replaceFragmentWithAnimation(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("videoid", videoid);
        bundle.putInt("pos", pos);
        bundle.putSerializable("list", (Serializable) videosResponses);
        // View, like and dislike counts come as strings from the statistics of
        // videosResponses[pos].
        bundle.putString("video_count", videosResponses.get(pos).getVideo().getStatistics().getViewCount());
        bundle.putString("like", videosResponses.get(pos).getVideo().getStatistics().getLikeCount());
        bundle.putString("dislikes", videosResponses.get(pos).getVideo().getStatistics().getDislikeCount());
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
// Replace whatever is in the fragment_container view with this fragment,
// and add the transaction to the back stack so the user can navigate back

// clear the existing back stack first
        FragmentManager fm = getFragmentManager();
        int count = fm.getBackStackEntryCount();
        // The count is read once before the loop, and each immediate pop removes exactly one
        // entry.
        for (int i = 0; i < count; ++i) {
            fm.popBackStackImmediate();
        }

        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, fragment);
        transaction.addToBackStack(null);

// Commit the transaction
        transaction.commit();


    }


    /**
     * Logs playback events; only onPaused changes activity state.
     */
    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {

        private void updateLog(String prompt) {
            Log.d("checkers", "updateLog: " + prompt);
        }

        @Override
        public void onBuffering(boolean isBuffering) {
            updateLog("onBuffering(): " + String.valueOf(isBuffering));
        }

        @Override
        public void onPaused() {
            updateLog("onPaused()");
            // Records the player's current position in milliseconds, as a string, for onDestroy to
            // send.
            paused_time = String.valueOf(ytp.getCurrentTimeMillis());
        }

        @Override
        public void onPlaying() {
            updateLog("onPlaying()");
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
            updateLog("onSeekTo(): " + String.valueOf(newPositionMillis));
        }

        @Override
        public void onStopped() {
            updateLog("onStopped()");
        }
    }

    /**
     * Logs player state changes; onVideoStarted also seeks and reports the video as recently
     * watched.
     */
    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {

        private void updateLog(String prompt) {
            Log.d("checkers", "updateLog: " + prompt);
        }

        @Override
        public void onAdStarted() {
            updateLog("onAdStarted()");
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            updateLog("onError(): " + errorReason.toString());
        }

        @Override
        public void onLoaded(String videoId) {
            updateLog("onLoaded(): " + videoId);
        }

        @Override
        public void onLoading() {
            updateLog("onLoading()");
        }

        @Override
        public void onVideoEnded() {
            updateLog("onVideoEnded()");
        }

        @Override
        public void onVideoStarted() {
            // Each started video seeks to resume_time, which after a playlist move holds the new
            // episode's saved time. The recentTracker call that follows ignores its result.
            ytp.seekToMillis(resume_time);
            updateLog("onVideoStarted()");
            Call<ResponseObject<String>> call = AppController.get(ContinueWatchingActivity.this).getService().recentTracker(SharedValues.getAccountDetails(ContinueWatchingActivity.this, SharedValues.USER_ID), videoid);
            call.enqueue(new Callback<ResponseObject<String>>() {
                @Override
                public void onResponse(Call<ResponseObject<String>> call, Response<ResponseObject<String>> response) {

                }

                @Override
                public void onFailure(Call<ResponseObject<String>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Keeps pos, videoid, paused_time and resume_time in step with the player's queue, then
     * refreshes the title and the comments fragment.
     */
    private final class MyPlaylistEventlistener implements YouTubePlayer.PlaylistEventListener {

        private void updateLog(String prompt) {
            Log.d("checkers", "updateLog: " + prompt);
        }

        @Override
        public void onPrevious() {
            updateLog("previous");
            // Moves to the previous queue entry; videoid and resume_time are taken from the new
            // index.
            pos--;
            videoid = cues[pos];
            paused_time = null;
            // The episode's stored time string must be numeric, or parseInt throws.
            resume_time = Integer.parseInt(videosResponses.get(pos).getTime());
            updateStatistics();
            replaceFragmentWithAnimation(new CommentsFragment());

        }

        @Override
        public void onNext() {
            updateLog("next");
            Log.d("checker", "onNext: " + pos + "   episodeslist = " + videosResponses.size());
            // At the last index nothing changes; for example, with 5 videos and pos 4, 4 + 1 == 5,
            // so the state stays on the last episode.
            if (pos + 1 == videosResponses.size()) {

            } else {
                pos++;
                videoid = cues[pos];
                // The saved pause point belonged to the video being left.
                paused_time = null;
                resume_time = Integer.parseInt(videosResponses.get(pos).getTime());
                updateStatistics();
                replaceFragmentWithAnimation(new CommentsFragment());
            }
        }

        @Override
        public void onPlaylistEnded() {
            updateLog("ended");
        }

    }

}
