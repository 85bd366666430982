/*
 * Runs a YouTube player screen for one row of a passed-in list. onCreate binds the views, starts a
 * banner ad and sets up the stats labels and comments list. It then reads the list, cue ids, video
 * id, position and title from the Intent and initializes the player. Every change of video, both
 * at start and from the next and previous buttons, goes through updateStatistics, which redraws
 * the title and counts for row pos and requests that video's comments. The player listeners set
 * paused_time on pause and report each started video, and onDestroy passes videoid and paused_time
 * to the presenter's addToRecents.
 */
package jalmebex.nepaliseries.wishlist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.Statistics;
import jalmebex.nepaliseries.utils.Config;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoClassPresenter;
import jalmebex.nepaliseries.videoplayer.VideoPlayerContractor;
import jalmebex.nepaliseries.videoplayer.comments.CommentsAdapter;
import jalmebex.nepaliseries.videoplayer.comments.commentsResponse.CommentsObject;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

/**
 * Plays a video of the watchlist or the recent list, with its counts and comments below, and
 * steps to the next or previous video of that list. Header rows of the recent list are skipped.
 */
public class WishlistPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, VideoPlayerContractor.View {

    /**
     * Request code given to the YouTube error dialog shown for a recoverable initialization
     * failure.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.cl_share)
    CustomLabels cl_share;
    @BindView(R.id.cl_watchlist)
    CustomLabels cl_watchlist;
    @BindView(R.id.progress)
    SpinKitView progress;
    @BindView(R.id.rv_comments)
    RecyclerView rv_comments;
    @BindView(R.id.tv_episode_name)
    TextView episode_name;
    @BindView(R.id.view_count)
    CustomLabels view_count;
    @BindView(R.id.like_count)
    CustomLabels likes;
    @BindView(R.id.dislike_count)
    CustomLabels dislike;
    @BindView(R.id.youtube_view)
    YouTubePlayerView player;
    @BindView(R.id.layout_next)
    LinearLayout next;
    @BindView(R.id.layout_previous)
    LinearLayout previous;

    VideoClassPresenter presenter;
    /**
     * Set only after a fresh initialization succeeds and null until then, which step checks before
     * loading.
     */
    YouTubePlayer ytp;
    String videoid;
    /**
     * Video ids from the Intent, handed to the player's queue on the first successful
     * initialization.
     */
    String[] cues;
    /**
     * Limits cueing and the first load to one time per activity instance.
     */
    boolean cue_once = false;
    /**
     * Index of the playing row in wishlistResponses (and cues).
     */
    int pos;
    /**
     * Null until the player pauses. onDestroy sends it as it is.
     */
    String paused_time;
    /**
     * Replaced in setupVideoPlayer by the list from the Intent.
     */
    List<WishlistResponse> wishlistResponses = new ArrayList<>();
    /**
     * Shared by reference with CommentsAdapter and refilled in place by requestComments.
     */
    List<CommentsObject> comments = new ArrayList<>();
    CommentsAdapter commentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wishlist_player);
        ButterKnife.bind(this);
        presenter = new VideoClassPresenter(this, this);
        setupAdView();
        // setupViews runs before setupVideoPlayer so that the comments adapter exists before the
        // first comments request.
        setupViews();
        setupVideoPlayer();
    }

    private void setupAdView() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Visibility is switched on only once an ad has loaded; a failed load leaves the view as
        // the layout set it.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(android.view.View.VISIBLE);
            }
        });
    }

    private void setupViews() {
        // cl_watchlist carries the share click (see the binding).
        cl_watchlist.setImage(R.drawable.ic_share);
        cl_watchlist.setText("Share", this);
        view_count.setImage(R.drawable.ic_views);
        likes.setImage(R.drawable.ic_like);
        dislike.setImage(R.drawable.ic_dislike);

        rv_comments.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new CommentsAdapter(comments, this);
        rv_comments.setAdapter(commentsAdapter);

        next.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Moves through the passed list by step, not through the player's own queue.
                step(1);
            }
        });
        previous.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                step(-1);
            }
        });
    }

    private void setupVideoPlayer() {
        // The extra must be a serializable List of WishlistResponse; pos and every later row
        // lookup index into it.
        wishlistResponses = (List<WishlistResponse>) getIntent().getSerializableExtra("list");
        cues = getIntent().getStringArrayExtra("cues");
        videoid = getIntent().getStringExtra("videoid");
        // position arrives as text; a missing or non-numeric extra makes parseInt throw, and
        // onCreate fails.
        pos = Integer.parseInt(getIntent().getStringExtra("position"));
        // Runs after the list and pos are read, since it looks up row pos; the Intent's title is
        // used only for the first video.
        updateStatistics(getIntent().getStringExtra("title"));
        // Initialization is asynchronous; the result arrives later in onInitializationSuccess or
        // onInitializationFailure.
        player.initialize(Config.YOUTUBE_API_KEY, this);
    }

    /**
     * Moves to the nearest "body" row in the given direction; with none, the video stays.
     */
    private void step(int direction) {
        // Example: with rows header, body, header, body, pos 1 and direction 1, the loop tries
        // index 2, skips the header, and settles on 3.
        int i = pos + direction;
        while (i >= 0 && i < wishlistResponses.size()
                && !wishlistResponses.get(i).getType().equalsIgnoreCase("body")) {
            i += direction;
        }
        // Running off either end leaves pos, videoid and the player unchanged and only shows a
        // snackbar.
        if (i < 0 || i >= wishlistResponses.size()) {
            CustomSnackBar.showSnackBar(player, direction > 0 ? "This is the last video." : "This is the first video.");
            return;
        }
        pos = i;
        // Set before updateStatistics, whose comments request uses videoid for both the URL and
        // its staleness check.
        videoid = wishlistResponses.get(pos).getVideoId();
        // The saved pause point belonged to the video being left.
        paused_time = null;
        updateStatistics(wishlistResponses.get(pos).getVideoTitle());
        // Before the player is ready, the new row's details still show, but nothing is loaded into
        // the player.
        if (ytp != null) {
            ytp.loadVideo(videoid);
        }
    }

    private void updateStatistics(String title) {
        // Row pos must already be the current video, so callers update pos first.
        WishlistResponse row = wishlistResponses.get(pos);
        episode_name.setText(title != null ? title : row.getVideo().getSnippet().getTitle());
        Statistics statistics = row.getVideo().getStatistics();
        // Each count is parsed on its own, so a missing or non-numeric value, or absent
        // statistics, yields a zero label without affecting the other two.
        try {
            view_count.setText(Config.withSuffix(Long.parseLong(statistics.getViewCount())) + " Views", this);
        } catch (Exception e) {
            view_count.setText("0 views", this);
        }

        try {
            likes.setText(Config.withSuffix(Long.parseLong(statistics.getLikeCount())), this);
        } catch (Exception e) {
            likes.setText("0 likes", this);
        }

        try {
            dislike.setText(Config.withSuffix(Long.parseLong(statistics.getDislikeCount())), this);
        } catch (Exception e) {
            dislike.setText("0 dislikes", this);
        }
        // Every redraw also reloads comments, so each video change fetches that video's list.
        requestComments();
    }

    private void requestComments() {
        // The list stays hidden behind the spinner until this video's answer arrives.
        rv_comments.setVisibility(android.view.View.GONE);
        progress.setVisibility(android.view.View.VISIBLE);
        // Captured so that the callbacks can tell whether videoid has changed since this request
        // was sent.
        final String requested = videoid;
        Call<ResponseArray<CommentsObject>> commentsResponse = AppController.get(this).getService().getComments("https://videos.example/ns/public/get_comments/" + videoid);
        commentsResponse.enqueue(new Callback<ResponseArray<CommentsObject>>() {
            @Override
            public void onResponse(Call<ResponseArray<CommentsObject>> call, Response<ResponseArray<CommentsObject>> response) {
                // An answer for a video already left behind is dropped.
                if (!requested.equals(videoid)) {
                    return;
                }
                progress.setVisibility(android.view.View.GONE);
                // Only HTTP 200 with body type "success" fills the list; any other answer just
                // hides the spinner and keeps the list hidden.
                if (response.code() == 200 && response.body().getType().equals("success")) {
                    rv_comments.setVisibility(android.view.View.VISIBLE);
                    // Cleared first so that the previous video's comments do not stay above the
                    // new ones.
                    comments.clear();
                    comments.addAll(response.body().getResponse());
                    commentsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ResponseArray<CommentsObject>> call, Throwable t) {
                // A failure of an outdated request leaves the spinner to the request now running.
                if (requested.equals(videoid)) {
                    progress.setVisibility(android.view.View.GONE);
                }
            }
        });
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Listeners and ytp are set only on a fresh initialization.
        if (!wasRestored) {
            if (!cue_once) {
                // cueVideos receives the whole cue list, then loadVideo starts the current
                // videoid.
                youTubePlayer.cueVideos(Arrays.asList(cues));
                youTubePlayer.loadVideo(videoid);
                cue_once = true;
            }
            youTubePlayer.setPlaybackEventListener(new MyPlaybackEventListener());
            youTubePlayer.setPlayerStateChangeListener(new MyPlayerStateChangeListener());
            // Assigned after the listeners are attached; step and onPaused rely on it.
            ytp = youTubePlayer;
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Only recoverable failures get the player's dialog; other failures leave the player
        // uninitialized without a message.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @OnClick(R.id.cl_watchlist)
    public void shareVideo() {
        // Shares the current videoid, so after a step the new video is shared.
        presenter.shareVideo(videoid);
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void onWishListResponse(String message) {
        // The presenter's message appears in a snackbar anchored to the player view.
        CustomSnackBar.showSnackBar(player, message);
    }

    @Override
    protected void onDestroy() {
        // paused_time is null here if the current video has not paused since the screen opened or
        // since the last step.
        super.onDestroy();
        // Sends the last pause point of the playing video.
        presenter.addToRecents(videoid, paused_time);
    }

    private final class MyPlaybackEventListener implements YouTubePlayer.PlaybackEventListener {
        /**
         * Only pauses matter here; the other playback callbacks are left empty.
         */
        @Override
        public void onBuffering(boolean isBuffering) {
        }

        @Override
        public void onPaused() {
            // ytp is already set here, because this listener is attached in the same call that
            // assigns it. A later pause overwrites the value, e.g. "95000" for 1:35.
            paused_time = String.valueOf(ytp.getCurrentTimeMillis());
        }

        @Override
        public void onPlaying() {
        }

        @Override
        public void onSeekTo(int newPositionMillis) {
        }

        @Override
        public void onStopped() {
        }
    }

    private final class MyPlayerStateChangeListener implements YouTubePlayer.PlayerStateChangeListener {
        /**
         * Only onVideoStarted does any work; the other state callbacks are left empty.
         */
        @Override
        public void onAdStarted() {
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }

        @Override
        public void onLoaded(String videoId) {
        }

        @Override
        public void onLoading() {
        }

        @Override
        public void onVideoEnded() {
        }

        /**
         * Reads the user id from SharedValues and the videoid current at start, so after a step
         * the new video is reported.
         */
        @Override
        public void onVideoStarted() {
            // Records each started video as viewed; the answer is ignored.
            Call<ResponseObject<String>> call = AppController.get(WishlistPlayerActivity.this).getService().recentTracker(SharedValues.getAccountDetails(WishlistPlayerActivity.this, SharedValues.USER_ID), videoid);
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
}
