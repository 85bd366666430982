/*
 * Plays a queue of YouTube videos passed in the launching intent and shows a comments or playlist
 * fragment for the current entry. onCreate binds the views, reads the intent extras (cue ids,
 * episode list, start position) and initializes the player. On success the player loads the whole
 * cue list starting at pos. Playlist next and previous events move pos, videoid and the title
 * together and rebuild the lower fragment, so cues and the episode list must line up index for
 * index. Watchlist and share taps go through the presenter, and onDestroy sends the last paused
 * time.
 */
package jalmebex.nepaliseries.videoplayer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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
import retrofit2.Response;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.base.retrofit.ResponseObject;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.utils.Config;
import jalmebex.nepaliseries.utils.ConnectionManager;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomLabels;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.comments.CommentsFragment;
import jalmebex.nepaliseries.videoplayer.playlist.PlaylistFragment;

public class VideoPlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, VideoPlayerContractor.View {

    /**
     * Request code given to the YouTube recovery error dialog.
     */
    private static final int RECOVERY_REQUEST = 1;
    @BindView(R.id.youtube_view)
    YouTubePlayerView player;
    @BindView(R.id.viewpagers)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabs;

    ViewPagerAdapter viewpagerAdapter;
    @BindView(R.id.adView)
    AdView adView;
    String videoid;
    @BindView(R.id.tv_episode_name)
    TextView episode_name;
    @BindView(R.id.cl_share)
    CustomLabels cl_share;
    @BindView(R.id.cl_watchlist)
    CustomLabels cl_watchlist;
    /**
     * Tracks the player's fullscreen state through its OnFullscreenListener, so the back key can
     * leave fullscreen instead of closing the screen.
     */
    boolean fullscreen_mode = false;
    YouTubePlayer ytp;
    String type;
    /**
     * The player's current time in milliseconds, as a string, captured on each pause. It is null
     * until the first pause and is reset to null whenever the playlist moves to another video.
     */
    String paused_time;
    /**
     * Set while a wishlist request is in flight so repeated taps do not start another one. It is
     * cleared when the presenter reports any result, success or failure.
     */
    boolean wishlist_on_progress = false;
    VideoClassPresenter presenter;
    List<SubCategoryObject> episodeResponses = new ArrayList<>();
    @BindView(R.id.img_drop_down)
    ImageView img_drop_down;
    boolean isplaylistVisible = false;
    /**
     * YouTube video ids in playlist order. Entry pos here must be the same episode as entry pos in
     * episodeResponseList.
     */
    String[] cues;
    boolean cue_once = false;
    int max_pos;
    /**
     * Index of the current video in both cues and episodeResponseList. It is public and static, so
     * one value is shared across all instances.
     */
    public static int pos;
    List<EpisodeResponse> episodeResponseList = new ArrayList<>();
    private MyPlaybackEventListener myPlaybackEventListener;
    private MyPlayerStateChangeListener myPlayerStateChangeListener;
    private MyPlaylistEventlistener myplaylisteventlistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        ButterKnife.bind(this);
        // The activity passes itself both as the view that receives results and as the Activity
        // used for services and intents.
        presenter = new VideoClassPresenter(this,this);
        setupAdView();
        // This must run before the first fragment is added, because the fragment's arguments read
        // episodeResponseList.get(pos), and both are filled from the intent here.
        setupVideoPlayer();
        replaceFragmentWithAnimation(new CommentsFragment());
        myPlaybackEventListener = new MyPlaybackEventListener();
        myPlayerStateChangeListener = new MyPlayerStateChangeListener();
        myplaylisteventlistener = new MyPlaylistEventlistener();
        setupTabs();
    }

    private void setupTabs() {
        tabs.setupWithViewPager(viewpager);
        viewpagerAdapter = new ViewPagerAdapter(this, this.getFragmentManager());
        viewpager.setAdapter(viewpagerAdapter);
        viewpagerAdapter.notifyDataSetChanged();
    }

    private void setupAdView() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad view is made visible only once an ad loads. A failed load leaves the
                // visibility set by the layout.
                adView.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
    }

    private void setupVideoPlayer() {
        type = getIntent().getStringExtra("type");
        episodeResponseList.clear();
        // The cleared initial list is discarded: the field is replaced with the list deserialized
        // from the "list" extra.
        episodeResponseList = (List<EpisodeResponse>) getIntent().getSerializableExtra("list");
        cues = getIntent().getStringArrayExtra("cues");
        max_pos = cues.length;

        videoid = getIntent().getStringExtra("videoid");
        // The "position" extra arrives as a string and is parsed here. A missing or non-numeric
        // value throws at this point.
        pos = Integer.parseInt(getIntent().getStringExtra("position"));
        cl_share.setImage(R.drawable.ic_share);
        cl_share.setText("Share", this);
        cl_watchlist.setImage(R.drawable.ic_wishlist);
        cl_watchlist.setText("Add to watchlist", this);
        updateStatistics();
        player.initialize(Config.YOUTUBE_API_KEY, this);
    }

    private void updateStatistics() {
        // Only the title of the episode at pos is shown. This runs at start and after each
        // playlist move.
        episode_name.setText(episodeResponseList.get(pos).getTitle());

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // Listeners are attached and ytp is kept every time. When the player restores itself, it
        // keeps its own queue, so nothing is loaded.
        player.setPlaybackEventListener(myPlaybackEventListener);
        player.setPlayerStateChangeListener(myPlayerStateChangeListener);
        player.setPlaylistEventListener(myplaylisteventlistener);
        player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean isFullscreen) {
                fullscreen_mode = isFullscreen;
            }
        });
        ytp = player;
        if (!wasRestored) {
            // cue_once stops the queue from being loaded a second time if initialization
            // succeeds again. The whole queue is loaded, starting at pos.
            if (!cue_once) {
                player.loadVideos(Arrays.asList(cues), pos, 0);
                cue_once = true;
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Recoverable failures show YouTube's own error dialog. Failures that are not recoverable
        // show nothing.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled: in fullscreen it leaves fullscreen and keeps the
        // activity, otherwise it finishes. Either way the event is consumed, and repeated key
        // events fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (fullscreen_mode) {
                ytp.setFullscreen(false);
            }else
                finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.cl_share)
    public void shareVideo() {
        presenter.shareVideo(videoid);
    }

    @OnClick(R.id.cl_watchlist)
    public void addToWatchList() {
        // Taps are ignored while a request is pending. Without a connection only a snackbar
        // appears, and the flag stays false so the user can retry.
        if (!wishlist_on_progress) {
            ConnectionManager connectionManager = new ConnectionManager(VideoPlayerActivity.this);
            if (connectionManager.isNetworkConnected()) {
                wishlist_on_progress = true;
                presenter.addToWishlist(videoid);
            }else
                CustomSnackBar.showSnackBar(cl_watchlist,"No Internet Connection!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The save runs after super.onDestroy. paused_time is null if the current video was never
        // paused.
        presenter.addToRecents(videoid,paused_time);
    }


    @OnClick(R.id.img_drop_down)
    public void dropDown() {
        // Each tap swaps the lower fragment and turns the arrow 180 degrees, so the arrow shows
        // which fragment is currently displayed.
        if(!isplaylistVisible) {
            isplaylistVisible = true;
            img_drop_down.setRotation(180);
            replaceFragmentWithAnimation(new PlaylistFragment());
        }else {
            isplaylistVisible = false;
            img_drop_down.setRotation(0);
            replaceFragmentWithAnimation(new CommentsFragment());
        }
    }

    @SuppressLint("ResourceType")
    public void replaceFragmentWithAnimation(Fragment fragment) {

        // The arguments describe the episode at the current pos. These are the same keys that
        // ViewPagerAdapter.getItem builds.
        Bundle b = new Bundle();
        b.putString("videoid",videoid);
        b.putInt("pos",pos);
        b.putSerializable("list", (Serializable) episodeResponseList);
        // View, like and dislike counts are passed on as the strings stored in that episode's
        // statistics.
        b.putString("video_count",episodeResponseList.get(pos).getDetails().getStatistics().getViewCount());
        b.putString("like",episodeResponseList.get(pos).getDetails().getStatistics().getLikeCount());
        b.putString("dislikes",episodeResponseList.get(pos).getDetails().getStatistics().getDislikeCount());
        FragmentTransaction fragmentTransaction = this.getFragmentManager().beginTransaction();

        FragmentManager fm = getFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();
        // All earlier back-stack entries are popped before the new replace is committed, so
        // repeated switches do not pile up entries.
        for (int i = 0; i < backStackCount; i++) {
            fm.popBackStackImmediate();
        }
        fragment.setArguments(b);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onWishListResponse(String message) {
        // The flag is cleared first, so another wishlist tap is accepted even while the snackbar
        // is still visible.
        wishlist_on_progress = false;
        CustomSnackBar.showSnackBar(player,message);
    }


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
            // Stored so that onDestroy can pass the last pause point to addToRecents.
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
            updateLog("onVideoStarted()");
            // Each video start reports the user id and the current videoid to the recent tracker.
            // The result is not checked.
            Call<ResponseObject<String>> call = AppController.get(VideoPlayerActivity.this).getService().recentTracker(SharedValues.getAccountDetails(VideoPlayerActivity.this, SharedValues.USER_ID), videoid);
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


    private final class MyPlaylistEventlistener implements YouTubePlayer.PlaylistEventListener{
        private void updateLog(String prompt) {
            Log.d("checkers", "updateLog: " + prompt);
        }

        @Override
        public void onNext() {
            updateLog("next");
            Log.d("checker", "onNext: "+pos+"   episodeslist = "+episodeResponseList.size());
            // Moves forward only while pos is not the last index. With 5 episodes and pos 4, the
            // test 5 != 5 is false and nothing changes. Because videoid is then read from
            // cues[pos], cues must be at least as long as the episode list.
            if(pos+1!=episodeResponseList.size()) {
                pos++;
                videoid = cues[pos];
                // The saved pause point belonged to the video being left.
                paused_time = null;
                updateStatistics();
                replaceFragmentWithAnimation(new CommentsFragment());
            }
        }

        @Override
        public void onPlaylistEnded() {
            updateLog("ended");
        }

        @Override
        public void onPrevious() {
            updateLog("previous");
            // Works like onNext in the other direction, refreshing videoid, the title and the
            // comments fragment for the new pos.
            pos--;
            videoid = cues[pos];
            paused_time = null;
            updateStatistics();
            replaceFragmentWithAnimation(new CommentsFragment());
        }

    }


    /**
     * Provides two tabs: position 0 is comments and position 1 is playlist. Both get the same
     * argument bundle, built from pos when the pager asks for the page.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        private Context mContext;

        public ViewPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            mContext = context;
        }

        @Override
        public Fragment getItem(int position) {

            Fragment f = null;
            if (position == 0) {
                Bundle b = new Bundle();
                b.putString("videoid", videoid);
                b.putInt("pos", pos);
                b.putSerializable("list", (Serializable) episodeResponseList);
                b.putString("video_count", episodeResponseList.get(pos).getDetails().getStatistics().getViewCount());
                b.putString("like", episodeResponseList.get(pos).getDetails().getStatistics().getLikeCount());
                b.putString("dislikes", episodeResponseList.get(pos).getDetails().getStatistics().getDislikeCount());
                f = new CommentsFragment();
                f.setArguments(b);
            } else if (position == 1) {
                Bundle b = new Bundle();
                b.putString("videoid", videoid);
                b.putInt("pos", pos);
                b.putSerializable("list", (Serializable) episodeResponseList);
                b.putString("video_count", episodeResponseList.get(pos).getDetails().getStatistics().getViewCount());
                b.putString("like", episodeResponseList.get(pos).getDetails().getStatistics().getLikeCount());
                b.putString("dislikes", episodeResponseList.get(pos).getDetails().getStatistics().getDislikeCount());
                f = new PlaylistFragment();
                f.setArguments(b);
            } else {
                // Reached only for positions other than 0 and 1, which a count of 2 does not
                // produce. This fragment gets no arguments.
                f = new CommentsFragment();
            }
            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions other than 0 and 1 return a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = "Comments";
                    break;
                case 1:
                    title = "Playlist";
                    break;
            }
            return title;
        }
    }
}
