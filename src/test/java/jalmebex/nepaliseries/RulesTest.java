/*
 * Checks smaller rules that the app's screens and requests depend on, each one in isolation. It
 * covers duration formatting in episode rows, how the home presenter reports no network or a 500
 * status, the hashed headers on outgoing requests, the default for missing account values, and
 * which marks reused album rows show. Most tests build a bare Activity and call adapters or
 * presenters directly rather than opening whole screens. The episodes helper builds episode
 * objects by parsing JSON with Gson instead of setting fields one by one. setUp and tearDown
 * follow FormsTest: the server starts and a user is stored first, then queued work is drained and
 * the server stopped.
 */
package jalmebex.nepaliseries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.Headers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import jalmebex.nepaliseries.base.AppController;
import jalmebex.nepaliseries.episodelistings.LeftEpisodesAdapter;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.landing.LandingAdapter;
import jalmebex.nepaliseries.landing.categoryrecycler.CategoryRecyclerAdapter;
import jalmebex.nepaliseries.landing.landingfragments.home.insidetab.LandingFragmentContractor;
import jalmebex.nepaliseries.landing.landingfragments.home.insidetab.LandingFragmentPresenter;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.landing.subcategoryrecycler.SubcategoryAdpater;
import jalmebex.nepaliseries.utils.Md5Encoder;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;
import jalmebex.nepaliseries.viewall.ViewAllAdapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rules the jobs rest on: duration texts, the offline and error-status branches, the md5 headers of
 * every request, unset account values, and the rows of the home and album lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RulesTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started before logIn and before any request, so the header test can read what this
        // instance received.
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
    }

    @After
    public void tearDown() throws Exception {
        try {
            AppHost.settle(0); // runs what a click queued (ButterKnife re-enables clicks there), so no test leaks it
        } finally {
            // In finally so the server is stopped even if settling throws.
            server.stop();
        }
    }

    @Test
    public void episodeRowsShowIsoDurationsAndKeepTheirTextWhenNotIso() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Rows one to three use PT4M13S, PT1H2M3S and a non-ISO text. Their expected displays are
        // 4:13, then 1:02:03 with minutes and seconds zero-padded once hours appear, then an empty
        // string.
        LeftEpisodesAdapter adapter = new LeftEpisodesAdapter(a, episodes("PT4M13S", "PT1H2M3S", "4 minutes"), "0");
        // A parent for the adapter to inflate rows into, with a layout manager as a RecyclerView
        // needs one.
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            // A fresh holder for each position, so no text can carry over from an earlier bind.
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(row, i);
            shown[i] = ((TextView) row.itemView.findViewById(R.id.ep_duration)).getText().toString();
        }
        assertArrayEquals(new String[]{"4:13", "1:02:03", ""}, shown);
    }

    @Test
    public void offlineReportsNoConnectionAndSendsNothing() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the active network makes the app's connectivity check read offline.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Index 0 takes the message and index 1 the drawable id. A success writes "success" into
        // index 0, so a wrong branch fails the array check.
        Object[] reported = new Object[2];
        new LandingFragmentPresenter(new LandingFragmentContractor.View() {
            @Override
            public void onErrorRequest(String message, int image) {
                reported[0] = message;
                reported[1] = image;
            }

            @Override
            public void onSuccessRequest(ArrayList<LandingResponse> list) {
                reported[0] = "success";
            }
        }).getLandingResponse(a, "1");
        // Checked without waiting, so the offline branch must call the view before
        // getLandingResponse returns.
        assertArrayEquals(new Object[]{"No Internet Connection", R.drawable.ic_no_connection}, reported);

        // A player opened on one series episode, with that id as its only cue, so the watchlist
        // tap has a video to act on.
        Intent in = new Intent(a, VideoPlayerActivity.class).putExtra("type", "series")
                .putExtra("list", (Serializable) episodes("PT4M13S")).putExtra("position", "0")
                .putExtra("videoid", "s1e1").putExtra("title", "Gaun Ko Katha - Episode 1").putExtra("cues", new String[]{"s1e1"});
        Activity p = Robolectric.buildActivity(VideoPlayerActivity.class, in).setup().get();
        // Cleared so that the assertion reads the snack bar this tap creates.
        CustomSnackBar.snackBar = null;
        p.findViewById(R.id.cl_watchlist).performClick();
        assertEquals("No Internet Connection!",
                ((TextView) CustomSnackBar.snackBar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        // After a pause, the server's wish list for device u1 must still lack s1e1, showing that
        // the offline tap sent nothing.
        AppHost.settle(300);
        assertFalse(AppHost.post("api/fetch_wish_list", "device_id=u1").contains("s1e1"));
    }

    @Test
    public void requestsCarryMd5HexHeadersOfApiKeyAndUser() throws Exception {
        // Pins the encoder to a known lowercase-hex digest of "abc" before its output is compared
        // with the headers.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Encoder.md5("abc"));
        // A real call through the app's own service. Status 200 shows that it reached the server.
        assertEquals(200, AppController.get(RuntimeEnvironment.getApplication()).getService().getTabs().execute().code());
        Headers seen = server.lastHttpsHeaders; // the stand-in's HTTPS side got it, through the tunnel
        // api-key is the md5 hex of the API key, and api-token that of the stored user id u1.
        // api-secret-key is the two joined, key first, 32 + 32 = 64 characters.
        String key = Md5Encoder.md5(SharedValues.APIKEY);
        String user = Md5Encoder.md5("u1");
        assertEquals(key, seen.getFirst("api-key"));
        assertEquals(user, seen.getFirst("api-token"));
        assertEquals(key + user, seen.getFirst("api-secret-key"));
    }

    @Test
    public void anErrorStatusReachesTheViewAsAFailure() throws Exception {
        // Status 500 must reach onErrorRequest with the generic text, never onSuccessRequest.
        server.answerErrors(500);
        String[] reported = new String[1];
        new LandingFragmentPresenter(new LandingFragmentContractor.View() {
            @Override
            public void onErrorRequest(String message, int image) {
                reported[0] = message;
            }

            @Override
            public void onSuccessRequest(ArrayList<LandingResponse> list) {
                reported[0] = "success";
            }
        }).getLandingResponse(Robolectric.buildActivity(Activity.class).setup().get(), "1");
        // Unlike the offline branch, this answer comes back asynchronously, so the test polls
        // until the view has been called.
        AppHost.waitFor(() -> reported[0] != null);
        assertEquals("Error, We will be back shortly!", reported[0]);
    }

    @Test
    public void aKeyNeverStoredReadsAsEmpty() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Removes the stored email from the "user" preferences, so the lookup must give an empty
        // string rather than null.
        a.getSharedPreferences("user", 0).edit().remove("email").commit();
        assertEquals("", SharedValues.getAccountDetails(a, SharedValues.USER_EMAIL));
        // Read through the application context, which must give the same empty default for a value
        // that logIn did not set.
        assertEquals("", SharedValues.getAccountDetails(a.getApplicationContext(), SharedValues.LAST_NAME));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void rowsOfEveryTypeGetAHolderAndRecycledRowsShowOnlyTheirOwnMarks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        // One home section of type video, parsed from JSON and shared by both landing adapters.
        List<LandingResponse> landing = new Gson().fromJson("[{\"type\":\"video\",\"category_name\":\"Clips\",\"active\":\"1\"}]",
                new TypeToken<List<LandingResponse>>() { }.getType());
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new LandingAdapter(landing, a), new CategoryRecyclerAdapter(a, landing)}) {
            // Creates a holder for the view type the adapter reports and binds position 0, so a
            // type with no holder fails here.
            adapter.bindViewHolder(adapter.createViewHolder(parent, adapter.getItemViewType(0)), 0);
        }

        // Row 0 is a favourite movie with a duration. Row 1 is a non-favourite series with an
        // episode count.
        List<SubCategoryObject> albums = new Gson().fromJson("[{\"type\":\"movie\",\"is_fav\":\"true\",\"duration\":\"2h 1m\"},"
                + "{\"type\":\"series\",\"is_fav\":\"false\",\"episode_count\":\"4 Episodes\"}]", new TypeToken<List<SubCategoryObject>>() { }.getType());
        for (RecyclerView.Adapter adapter : new RecyclerView.Adapter[]{new ViewAllAdapter(albums, a, "view_all"), new SubcategoryAdpater(a, albums, 0)}) {
            // Binds the movie and then the series into one holder, as recycling does, so anything
            // shown for the movie must be undone by the second bind.
            RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(row, 0);
            adapter.bindViewHolder(row, 1);
            // The two album adapters use different view ids for the favourite mark.
            int fav = adapter instanceof ViewAllAdapter ? R.id.img_fav : R.id.fav_status;
            assertEquals(View.GONE, row.itemView.findViewById(fav).getVisibility());
            assertEquals(View.GONE, row.itemView.findViewById(R.id.subtitle).getVisibility());
            // The series' episode count must show, while the favourite mark and subtitle from the
            // movie are gone.
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.episode_count).getVisibility());
        }
    }

    /** Episodes as get_videos/ sends them, one for each duration. */
    private static List<EpisodeResponse> episodes(String... durations) {
        // Ids run s1e1, s1e2 and so on in argument order, and every entry except the first is
        // preceded by a comma.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < durations.length; i++) {
            String id = "s1e" + (i + 1);
            json.append(i == 0 ? "" : ",").append("{\"title\":\"Gaun Ko Katha - Episode ").append(i + 1)
                    .append("\",\"youtube_id\":\"").append(id).append("\",\"details\":{\"snippet\":{\"thumbnails\":{")
                    .append("\"default\":{\"url\":\"http://img.example/vi/").append(id).append("/default.png\"},")
                    .append("\"high\":{\"url\":\"http://img.example/vi/").append(id).append("/hq.png\"}}},")
                    .append("\"contentDetails\":{\"duration\":\"").append(durations[i]).append("\"},")
                    .append("\"statistics\":{\"viewCount\":\"1200\",\"likeCount\":\"93\",\"dislikeCount\":\"3\"}}}");
        }
        // The TypeToken gives Gson the element type of the generic list, which erasure would
        // otherwise hide.
        return new Gson().fromJson(json.append("]").toString(), new TypeToken<List<EpisodeResponse>>() { }.getType());
    }
}
