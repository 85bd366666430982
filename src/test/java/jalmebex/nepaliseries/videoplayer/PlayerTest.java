/*
 * Robolectric tests reach VideoPlayerActivity through EpisodesActivity's Play now and
 * ContinueWatchingActivity through the home list's Continue Watching row, on a screen 1400dp tall
 * so the comments fit under the player. playSeries and resumeFromHome return ActivityControllers,
 * so a test can run pause, stop and destroy and then check what the screen saved. player() reaches
 * the screen's YouTubePlayer by calling initialize on its YouTubePlayerView again, and tests drive
 * next, previous and seekToMillis on that player. Results are checked in screen text and on the
 * server through AppHost.post and savedTime.
 */
package jalmebex.nepaliseries.videoplayer;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import apiserver.ApiServer;
import jalmebex.nepaliseries.AppHost;
import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.base.retrofit.ResponseArray;
import jalmebex.nepaliseries.episodelistings.alternatepisode.EpisodesActivity;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.landing.continuewatching.ContinueWatchingActivity;
import jalmebex.nepaliseries.landing.continuewatching.ContinueWatchingView;
import jalmebex.nepaliseries.landing.continuewatching.cwresponse.VideosResponse;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.utils.Md5Encoder;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** VideoPlayerActivity and ContinueWatchingActivity, as a person reaches them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class PlayerTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
    }

    @After
    public void tearDown() throws Exception {
        // The finally block stops the server even when settling throws.
        try {
            AppHost.settle(0); // runs what a click queued (ButterKnife re-enables clicks there), so no test leaks it
        } finally {
            server.stop();
        }
    }

    @Test
    public void playNowPlaysTheSeriesWithTitleCommentsAndRecordsRecent() throws Exception {
        // playSeries has already waited until s1e1 was recorded as a recent view and its first
        // comment was on screen.
        VideoPlayerActivity p = playSeries().get();
        assertEquals("Gaun Ko Katha - Episode 1", title(p));
        // the whole series is cued, the first episode loaded and started
        assertTrue(player(p).hasNext());
        assertFalse(player(p).hasPrevious());
        // The check is a plain substring test on the raw JSON reply.
        assertTrue(AppHost.post("api/fetch_recent", "device_id=u1").contains("\"video_id\":\"s1e1\""));
        List<String> texts = AppHost.texts(p.getWindow().getDecorView());
        // The test checks containment only, not order. Passing the texts as the assertion message
        // shows everything on screen when it fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("1.2 k Views", "93", "3",
                "Sita Sharma", "Loved this episode!", "Waiting for the next one.", "The ending was great.")));
    }

    @Test
    public void playlistShowsTheSeriesAndATapRestartsAtThatEpisode() throws Exception {
        VideoPlayerActivity p = playSeries().get();
        // layout_drop_down opens the playlist, and "4 Videos" appears once it has loaded.
        p.findViewById(R.id.layout_drop_down).performClick();
        AppHost.waitFor(() -> AppHost.texts(p.getWindow().getDecorView()).contains("4 Videos"));
        RecyclerView rows = p.findViewById(R.id.rv_playlist);
        // play_indicator is visible only on the row that is playing, which is row 0, episode 1.
        // Row 2 is episode 3.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.play_indicator).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).findViewById(R.id.play_indicator).getVisibility());
        assertEquals("Gaun Ko Katha - Episode 3", ((TextView) rows.getChildAt(2).findViewById(R.id.ep_title)).getText().toString());

        // Tapping another episode finishes this player and queues a new VideoPlayerActivity. Its
        // extras are position "2", the zero-based index as a String, and videoid s1e3.
        rows.getChildAt(2).performClick();
        assertTrue(p.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("position"));
        assertEquals("s1e3", next.getStringExtra("videoid"));
        // startNext builds the queued activity so that its title can be checked.
        Activity restarted = AppHost.startNext();
        assertEquals("Gaun Ko Katha - Episode 3", title(restarted));
    }

    @Test
    public void nextAndPreviousOfThePlayerUpdateTitleAndComments() throws Exception {
        VideoPlayerActivity p = playSeries().get();
        // Each wait also requires the previous episode's comment to be gone, so stale comments
        // left on screen fail the test.
        player(p).next();
        AppHost.waitFor(() -> showsComments(p, "2.4 k Views", "Waiting for the next one.", "Loved this episode!"));
        assertEquals("Gaun Ko Katha - Episode 2", title(p));
        player(p).previous();
        AppHost.waitFor(() -> showsComments(p, "1.2 k Views", "Loved this episode!", "Beautiful songs and scenery."));
        assertEquals("Gaun Ko Katha - Episode 1", title(p));
    }

    @Test
    public void shareAndAddToWatchlist() throws Exception {
        VideoPlayerActivity p = playSeries().get();
        assertSharesLink(p, "s1e1");
        // Queued main-thread work runs between taps so that the next watchlist click is taken.
        AppHost.settle(100);
        assertEquals("Video added to wishlist", tapWatchlist(p));
        assertTrue(AppHost.post("api/fetch_wish_list", "device_id=u1").contains("\"video_id\":\"s1e1\""));
        AppHost.settle(100);
        // A second add of the same video names it by title in the message.
        assertEquals("Gaun Ko Katha - Episode 1 is already in your watchlist.", tapWatchlist(p));
        // With an error status set, this player shows its generic retry message.
        server.answerErrors(500);
        AppHost.settle(100);
        assertEquals("Please try again later!", tapWatchlist(p));
    }

    @Test
    public void closingSavesThePausedTime() throws Exception {
        ActivityController<VideoPlayerActivity> c = playSeries();
        // Destroy has to store the seek position. The wait covers the save being sent
        // asynchronously, and the time is read back through the home tab's Continue Watching row.
        player(c.get()).seekToMillis(90000);
        c.pause().stop().destroy();
        AppHost.waitFor(() -> "90000".equals(savedTime("s1e1")));
    }

    @Test
    public void continueWatchingRowResumesAtTheSavedTime() throws Exception {
        // The screen resumes at the row's first entry, s1e3, with its saved 30000 ms.
        ActivityController<ContinueWatchingActivity> c = resumeFromHome();
        ContinueWatchingActivity p = c.get();
        assertEquals("Gaun Ko Katha - Episode 3", title(p));
        assertEquals(30000, player(p).getCurrentTimeMillis());
        AppHost.waitFor(() -> showsComments(p, "3.7 k Views", "Beautiful songs and scenery.", "Waiting for the next one."));
        assertSharesLink(p, "s1e3");
        AppHost.settle(100);
        assertEquals("Video added to wishlist", tapWatchlist(p));
        assertTrue(AppHost.post("api/fetch_wish_list", "device_id=u1").contains("\"video_id\":\"s1e3\""));
        server.answerErrors(500);
        AppHost.settle(100);
        // For the same error status, ContinueWatchingActivity shows "Failed!" where
        // VideoPlayerActivity shows a retry message.
        assertEquals("Failed!", tapWatchlist(p));
    }

    @Test
    public void continueWatchingNextPreviousAndClose() throws Exception {
        ActivityController<ContinueWatchingActivity> c = resumeFromHome();
        ContinueWatchingActivity p = c.get();
        player(p).next();
        // Moving to s1e2 records it as a recent view and must resume it at its own saved 65000 ms,
        // not at 0.
        AppHost.waitFor(() -> recent().contains("\"s1e2\"")
                && showsComments(p, "2.4 k Views", "Waiting for the next one.", "Beautiful songs and scenery."));
        assertEquals("Gaun Ko Katha - Episode 2", title(p));
        assertEquals(65000, player(p).getCurrentTimeMillis());

        // Going back to s1e3 must restore its saved 30000 ms, not the position s1e2 had reached.
        player(p).previous();
        AppHost.waitFor(() -> showsComments(p, "3.7 k Views", "Beautiful songs and scenery.", "Waiting for the next one."));
        assertEquals("Gaun Ko Katha - Episode 3", title(p));
        assertEquals(30000, player(p).getCurrentTimeMillis());

        // Closing saves 42000 for the episode that was showing, s1e3, while s1e2's entry stays at
        // 65000.
        player(p).seekToMillis(42000);
        c.pause().stop().destroy();
        AppHost.waitFor(() -> "42000".equals(savedTime("s1e3")));
        assertEquals("65000", savedTime("s1e2"));
    }

    /** Opens the series s1 as its album row does and presses Play now; waits until the first episode plays. */
    private ActivityController<VideoPlayerActivity> playSeries() throws Exception {
        // These extras are the ones the album row passes. fav_status is the String "false", not a
        // boolean.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), EpisodesActivity.class)
                .putExtra("type", "series").putExtra("album_id", "s1").putExtra("current_title", "Gaun Ko Katha")
                .putExtra("current_image", "images/s1_hd.png").putExtra("lr_img", "images/s1.png")
                .putExtra("description", "Life, love and quarrels in a hill village.").putExtra("fav_status", "false");
        EpisodesActivity episodes = Robolectric.buildActivity(EpisodesActivity.class, in).setup().get();
        // Play now is pressed only once all 4 episodes are listed.
        AppHost.waitFor(() -> ((RecyclerView) episodes.findViewById(R.id.rv_episodes)).getAdapter().getItemCount() == 4);
        episodes.findViewById(R.id.play_now).performClick();
        // Robolectric only queues the intent, so the player is built from it by hand.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup();
        VideoPlayerActivity p = c.get();
        // The screen is ready only when the view is recorded and the first comment is on screen.
        AppHost.waitFor(() -> recent().contains("\"s1e1\"")
                && AppHost.texts(p.getWindow().getDecorView()).contains("Loved this episode!"));
        return c;
    }

    /** Two saved episodes, then the home list's Continue Watching row: a tap on its first entry (s1e3). */
    private ActivityController<ContinueWatchingActivity> resumeFromHome() throws Exception {
        // s1e2 is saved first and s1e3 second, and the row's first entry is s1e3 at 30000 ms.
        AppHost.post("api/continue_watching", "video_id=s1e2&time=65000&device_id=u1");
        AppHost.post("api/continue_watching", "video_id=s1e3&time=30000&device_id=u1");
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        // A one-slot array lets the lambda hand back the holder it finds.
        ContinueWatchingView[] row = new ContinueWatchingView[1];
        AppHost.waitFor(() -> {
            RecyclerView home = nav.findViewById(R.id.main_recycler);
            for (int i = 0; home != null && i < home.getChildCount(); i++) {
                RecyclerView.ViewHolder h = home.getChildViewHolder(home.getChildAt(i));
                // A row is accepted only once both inner entries are laid out, so the tap below
                // never hits a half-bound row.
                if (h instanceof ContinueWatchingView && ((ContinueWatchingView) h).recyclerView.getChildCount() == 2) {
                    row[0] = (ContinueWatchingView) h;
                }
            }
            return row[0] != null;
        });
        assertEquals("Continue Watching", row[0].title.getText().toString());
        row[0].recyclerView.getChildAt(0).performClick();
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The saved time travels as a String extra.
        assertEquals("30000", in.getStringExtra("time"));
        ActivityController<ContinueWatchingActivity> c = Robolectric.buildActivity(ContinueWatchingActivity.class, in).setup();
        ContinueWatchingActivity p = c.get();
        AppHost.waitFor(() -> recent().contains("\"s1e3\""));
        return c;
    }

    /** The player behind the screen's YouTubePlayerView (the stand-in hands the same player to every initialize). */
    private static YouTubePlayer player(Activity a) throws Exception {
        // The success callback fills the slot, and the wait covers the callback arriving after
        // initialize returns.
        YouTubePlayer[] out = new YouTubePlayer[1];
        ((YouTubePlayerView) a.findViewById(R.id.youtube_view)).initialize("key", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
                out[0] = player;
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
            }
        });
        AppHost.waitFor(() -> out[0] != null);
        return out[0];
    }

    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_episode_name)).getText().toString();
    }

    /**
     * Besides the view count and a comment, the episode's comments must not include absent, which
     * belonged to the episode shown before.
     */
    private static boolean showsComments(Activity a, String count, String comment, String absent) {
        List<String> texts = AppHost.texts(a.getWindow().getDecorView());
        return texts.contains(count) && texts.contains(comment) && !texts.contains(absent);
    }

    /**
     * Sharing must open a chooser that wraps an ACTION_SEND whose text is the watch link built
     * from the video id.
     */
    private static void assertSharesLink(Activity a, String videoId) {
        a.findViewById(R.id.cl_share).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://youtube.com/watch?v=" + videoId, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps Add to watchlist and returns the snackbar's text once the reply has come. */
    private static String tapWatchlist(Activity a) throws Exception {
        // Clearing the static field first means the wait sees only the snackbar this tap makes.
        CustomSnackBar.snackBar = null;
        a.findViewById(R.id.cl_watchlist).performClick();
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        Snackbar s = CustomSnackBar.snackBar;
        return ((TextView) s.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static String recent() throws IOException {
        return AppHost.post("api/fetch_recent", "device_id=u1");
    }

    /** The saved time of a video in the Continue Watching row of u1's home tab, or null. */
    private static String savedTime(String videoId) throws IOException {
        // This request sends the api-token header, the md5 of "u1", so the reply is u1's home tab,
        // Continue Watching row included.
        HttpURLConnection c = (HttpURLConnection) new URL("http://media-host.example/ns/public/api/categories").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("api-token", Md5Encoder.md5("u1"));
        c.getOutputStream().write("tab_id=1".getBytes(StandardCharsets.UTF_8));
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        ResponseArray<LandingResponse> reply = new Gson().fromJson(json, new TypeToken<ResponseArray<LandingResponse>>() { }.getType());
        for (LandingResponse row : reply.getResponse()) {
            for (VideosResponse v : row.getVideosResponses()) {
                // The first match in a continue_watching row gives the time. Rows of other types
                // are walked but never match.
                if (row.getType().equals("continue_watching") && v.getVideo_id().equals(videoId)) return v.getTime();
            }
        }
        return null;
    }
}
