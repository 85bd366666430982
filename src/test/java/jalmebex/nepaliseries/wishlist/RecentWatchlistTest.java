/*
 * Robolectric tests cover the Recent bottom tab of NavActivity, WishlistActivity and
 * WishlistPlayerActivity, against a per-test ApiServer with u1 logged in. Seed data is posted
 * through AppHost.post before a screen opens or before a pullToRefresh. home() waits until the
 * first home tab has rows so that later tab switches do not race its loading. Player tests either
 * start WishlistPlayerActivity from a row tap or build its intent with intent(), which gives the
 * extras the rows give. The static CustomSnackBar.snackBar is cleared before each step that reads
 * it.
 */
package jalmebex.nepaliseries.wishlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import jalmebex.nepaliseries.AppHost;
import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.utils.Md5Encoder;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Recent tab, the watchlist and the watchlist player. */
@RunWith(RobolectricTestRunner.class)
public class RecentWatchlistTest {

    /**
     * This taller phone screen leaves room under the player for the comments list.
     */
    private static final String PHONE = "w360dp-h640dp";
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
        // The field is static and outlives tests in the same JVM, so it is cleared before each
        // one.
        CustomSnackBar.snackBar = null;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void recentTabShowsEmptyMessageThenTodaysViewsAndPlaysOne() throws Exception {
        // Tab 3 of the bottom bar is Recent.
        Activity nav = home();
        ((TabLayout) nav.findViewById(R.id.bottom_tab)).getTabAt(3).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("You haven't watched any videos!"));

        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        AppHost.post("api/recent", "device_id=u1&video_id=s2e2");
        pullToRefresh(nav.findViewById(R.id.swiper));
        RecyclerView list = nav.findViewById(R.id.recycler_view);
        // Three children means the "Recently Viewed" header plus two video rows.
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 3);
        List<String> texts = AppHost.texts(list);
        assertEquals("Recently Viewed", texts.get(0));
        assertTrue(texts.containsAll(Arrays.asList("Sahar Ka Sapana - Episode 2", "18:24", "Gaun Ko Katha - Episode 1")));
        // s2e2 was posted last and is listed before s1e1.
        assertTrue(texts.indexOf("Sahar Ka Sapana - Episode 2") < texts.indexOf("Gaun Ko Katha - Episode 1"));
        assertFalse(AppHost.screenTexts(nav).contains("You haven't watched any videos!"));

        // Child 1 is the first video row. Its position "1" counts the header, so cues has null at
        // index 0 and the list extra holds all 3 rows, header included.
        list.getChildAt(1).performClick();
        Intent play = nextStarted();
        assertEquals(WishlistPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("position"));
        assertEquals("s2e2", play.getStringExtra("videoid"));
        assertArrayEquals(new String[]{null, "s2e2", "s1e1"}, play.getStringArrayExtra("cues"));
        assertEquals(3, ((List<?>) play.getSerializableExtra("list")).size());
    }

    @Test
    public void longPressOnRecentViewDeletesItOnlyAfterYes() throws Exception {
        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        AppHost.post("api/recent", "device_id=u1&video_id=s2e2");
        RecyclerView list = recentTab(home(), 3);

        list.getChildAt(1).performLongClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to delete?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The wait gives a wrongly sent delete time to change the list before the count is
        // checked.
        AppHost.settle(300);
        assertEquals(3, list.getAdapter().getItemCount());

        list.getChildAt(1).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs the adapter count and the laid-out children both to fall to 2.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertFalse(AppHost.texts(list).contains("Sahar Ka Sapana - Episode 2"));
        assertTrue(AppHost.texts(list).contains("Gaun Ko Katha - Episode 1"));
        String recent = AppHost.post("api/fetch_recent", "device_id=u1");
        assertFalse(recent.contains("\"video_id\":\"s2e2\""));
        assertTrue(recent.contains("\"video_id\":\"s1e1\""));
    }

    @Test
    public void aHeldPressOnlyAsksAndServerErrorsShowEachListsMessage() throws Exception {
        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        Activity nav = home();
        RecyclerView list = recentTab(nav, 2);
        View row = list.getChildAt(1);
        // The press is held for 2 seconds before it is released. That passes the long-press
        // timeout, so it asks to delete, and the release must not also count as a click that
        // starts the player.
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The delete dialog from the held press is still open. Confirming it under a 500 status
        // must show the error and keep both items.
        server.answerErrors(500);
        CustomSnackBar.snackBar = null;
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertEquals("Could not delete the video!", text(CustomSnackBar.snackBar));
        assertEquals(2, list.getAdapter().getItemCount());
        // Each list shows its own error text: the Recent refresh, the favourites tab (tab 1) and
        // the watchlist screen.
        pullToRefresh(nav.findViewById(R.id.swiper));
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Something went wrong!"));
        ((TabLayout) nav.findViewById(R.id.bottom_tab)).getTabAt(1).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("We will be back shortly"));
        Activity watchlist = Robolectric.buildActivity(WishlistActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.screenTexts(watchlist).contains("Failed"));
    }

    @Test
    public void watchlistFromDrawerShowsEmptyMessageThenAddedVideosAndPlaysOne() throws Exception {
        Activity nav = home();
        ((NavigationView) nav.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_watchlist, 0);
        Activity watchlist = AppHost.startNext();
        assertTrue(watchlist instanceof WishlistActivity);
        AppHost.waitFor(() -> AppHost.screenTexts(watchlist).contains("Your watchlist is empty!"));
        assertTrue(AppHost.screenTexts(watchlist).contains("Watchlist"));

        AppHost.post("api/wish_list", "device_id=u1&video_id=s1e2");
        AppHost.post("api/wish_list", "device_id=u1&video_id=m2v1");
        pullToRefresh(watchlist.findViewById(R.id.swiper));
        RecyclerView list = watchlist.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 2);
        List<String> texts = AppHost.texts(list);
        // m2v1, posted last, is titled Nadi Kinara and must come before s1e2.
        assertTrue(texts.indexOf("Nadi Kinara") >= 0);
        assertTrue(texts.indexOf("Nadi Kinara") < texts.indexOf("Gaun Ko Katha - Episode 2"));

        // The watchlist has no header row, so child 1 is s1e2 at position "1".
        list.getChildAt(1).performClick();
        Intent play = nextStarted();
        assertEquals(WishlistPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("1", play.getStringExtra("position"));
        assertEquals("s1e2", play.getStringExtra("videoid"));
    }

    /** The Recent tab and the watchlist each keep their own RecentAdapter rows. */
    @Test
    public void recentTabKeepsItsOwnRowsWhileTheWatchlistIsInFront() throws Exception {
        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        AppHost.post("api/recent", "device_id=u1&video_id=s2e2");
        AppHost.post("api/wish_list", "device_id=u1&video_id=m2v1");
        // The controller is kept so the home screen can be paused while the watchlist is in front
        // and resumed afterwards.
        ActivityController<NavActivity> navScreen = Robolectric.buildActivity(NavActivity.class).setup();
        RecyclerView recent = recentTab(home(navScreen.get()), 3);

        navScreen.pause();
        ActivityController<WishlistActivity> watchlist = Robolectric.buildActivity(WishlistActivity.class).setup();
        RecyclerView wished = watchlist.get().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> wished.isShown() && wished.getChildCount() == 1);
        // Rebinding the Recent rows while WishlistActivity has loaded its own must still show the
        // Recent rows, never the watchlist's Nadi Kinara.
        recent.getAdapter().notifyDataSetChanged();
        AppHost.settle(100);
        assertEquals(3, recent.getChildCount());
        assertEquals("Recently Viewed", AppHost.texts(recent).get(0));
        assertFalse(AppHost.texts(recent).contains("Nadi Kinara"));

        watchlist.pause().stop().destroy();
        navScreen.resume();
        // Child 2 is s1e1, and the tap still starts the player with it once the home screen is
        // resumed.
        recent.getChildAt(2).performClick();
        assertEquals("s1e1", nextStarted().getStringExtra("videoid"));
    }

    // comments get the room left under the player: none on Robolectric's default 320x470dp screen (see report)
    @Test
    @Config(qualifiers = PHONE)
    public void playerFromRecentShowsTitleCountsCommentsAndRecordsTheView() throws Exception {
        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        AppHost.post("api/recent", "device_id=u1&video_id=s2e2");
        RecyclerView list = recentTab(home(), 3);
        // Child 2 is s1e1, the older of the two views.
        list.getChildAt(2).performClick();
        Activity player = AppHost.startNext();
        assertTrue(player instanceof WishlistPlayerActivity);

        RecyclerView comments = player.findViewById(R.id.rv_comments);
        // The comments adapter holds 3 items, and at least one must be laid out, which needs the
        // PHONE height.
        AppHost.waitFor(() -> comments.isShown() && comments.getAdapter().getItemCount() == 3 && comments.getChildCount() > 0);
        assertTrue(AppHost.screenTexts(player).containsAll(Arrays.asList("Gaun Ko Katha - Episode 1",
                "1.2 k Views", "93", "3", "Loved this episode!", "Sita Sharma")));
        // the start of the video is recorded: it is now the newest recent view
        AppHost.waitFor(() -> {
            String recent = AppHost.post("api/fetch_recent", "device_id=u1");
            // s1e1 ahead of s2e2 in the reply means s1e1 is now the newest recent view.
            return recent.indexOf("\"video_id\":\"s1e1\"") < recent.indexOf("\"video_id\":\"s2e2\"");
        });
    }

    @Test
    @Config(qualifiers = PHONE)
    public void nextAndPreviousStepOverHeaderRowsAndStopAtTheEnds() throws Exception {
        AppHost.post("api/recent", "device_id=u1&video_id=s1e1");
        AppHost.post("api/recent", "device_id=u1&video_id=s2e2");
        // The server lists s2e2 first, then s1e1.
        List<WishlistResponse> rows = serverRows("api/fetch_recent");
        // as RecentPresenter groups views of two days: header, s2e2, header, s1e1
        ArrayList<WishlistResponse> list = new ArrayList<>(Arrays.asList(new WishlistResponse("header", "Recent"),
                rows.get(0), new WishlistResponse("header", "1"), rows.get(1)));
        // The player opens at position 1, s2e2.
        WishlistPlayerActivity player = open(list, 1);
        AppHost.waitFor(() -> AppHost.screenTexts(player).contains("The ending was great."));

        // Next skips the header at index 2 and lands on s1e1 at index 3.
        player.findViewById(R.id.layout_next).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(player).contains("Loved this episode!"));
        assertTrue(AppHost.screenTexts(player).containsAll(Arrays.asList("Gaun Ko Katha - Episode 1", "1.2 k Views")));
        player.findViewById(R.id.layout_next).performClick();
        // The message is read without waiting, so it must be shown within the click itself.
        assertEquals("This is the last video.", text(CustomSnackBar.snackBar));

        // Previous skips the header back to s2e2. One more press hits the header at index 0 and
        // gives the first-video message while s2e2 stays on screen.
        player.findViewById(R.id.layout_previous).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(player).contains("Sahar Ka Sapana - Episode 2")
                && !AppHost.screenTexts(player).contains("Loved this episode!"));
        player.findViewById(R.id.layout_previous).performClick();
        assertEquals("This is the first video.", text(CustomSnackBar.snackBar));
        assertTrue(AppHost.screenTexts(player).contains("Sahar Ka Sapana - Episode 2"));
    }

    @Test
    public void playerSharesTheLinkGoesBackAndSavesThePausedTime() throws Exception {
        AppHost.post("api/wish_list", "device_id=u1&video_id=s1e3");
        ArrayList<WishlistResponse> list = new ArrayList<>(serverRows("api/fetch_wish_list"));
        // The player is built directly at position 0 of the server's watchlist rows.
        ActivityController<WishlistPlayerActivity> screen = Robolectric.buildActivity(WishlistPlayerActivity.class, intent(list, 0)).setup();
        WishlistPlayerActivity player = screen.get();
        // ytp is filled once the player has initialised, and the test drives it directly.
        AppHost.waitFor(() -> player.ytp != null);

        // In this player, cl_watchlist starts the share chooser.
        player.findViewById(R.id.cl_watchlist).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://youtube.com/watch?v=s1e3", send.getStringExtra(Intent.EXTRA_TEXT));

        // Pausing at 95000 ms and then going back finishes the screen, and destroy must save that
        // time to u1's Continue Watching row.
        player.ytp.seekToMillis(95000);
        player.ytp.pause();
        player.findViewById(R.id.img_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
        AppHost.waitFor(() -> {
            // The api-token is needed for the reply to contain u1's Continue Watching row.
            String home = postAsUser("api/categories", "tab_id=1");
            return home.contains("Continue Watching") && home.contains("\"video_id\":\"s1e3\",\"video_title\":\"Gaun Ko Katha - Episode 3\",\"time\":\"95000\"");
        });
    }

    // ---- helpers ----

    private static Activity home() throws Exception {
        return home(Robolectric.buildActivity(NavActivity.class).setup().get());
    }

    /** The home screen, once its first tab's rows are filled. */
    private static Activity home(Activity nav) throws Exception {
        // The first tab's title appearing means its rows are filled. The settle lets the tab's
        // second load land.
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Gaun Ko Katha"));
        AppHost.settle(300);
        return nav;
    }

    /** Opens the Recent tab and waits for its rows. */
    private static RecyclerView recentTab(Activity nav, int rows) throws Exception {
        ((TabLayout) nav.findViewById(R.id.bottom_tab)).getTabAt(3).select();
        // recycler_view is null until the Recent fragment's view exists. The count includes the
        // header row.
        AppHost.waitFor(() -> nav.findViewById(R.id.recycler_view) != null
                && nav.<RecyclerView>findViewById(R.id.recycler_view).getChildCount() == rows);
        return nav.findViewById(R.id.recycler_view);
    }

    private static WishlistPlayerActivity open(ArrayList<WishlistResponse> list, int position) {
        return Robolectric.buildActivity(WishlistPlayerActivity.class, intent(list, position)).setup().get();
    }

    /** The extras RecentAdapter gives the player. */
    private static Intent intent(ArrayList<WishlistResponse> list, int position) {
        // Header rows give their own getVideoId value, which is null in the Recent tab's intent,
        // so the cues indexes match list positions.
        String[] cues = new String[list.size()];
        for (int i = 0; i < list.size(); i++) cues[i] = list.get(i).getVideoId();
        return new Intent(RuntimeEnvironment.getApplication(), WishlistPlayerActivity.class)
                .putExtra("position", String.valueOf(position)).putExtra("videoid", list.get(position).getVideoId())
                .putExtra("title", list.get(position).getVideoTitle()).putExtra("list", list).putExtra("cues", cues);
    }

    private static List<WishlistResponse> serverRows(String path) throws Exception {
        // The rows are read from the reply's "response" field.
        JsonObject reply = new Gson().fromJson(AppHost.post(path, "device_id=u1"), JsonObject.class);
        return new Gson().fromJson(reply.get("response"), new TypeToken<List<WishlistResponse>>() {}.getType());
    }

    /** A request as the app sends it for the logged-in user (the api-token header names the user). */
    private static String postAsUser(String path, String form) throws Exception {
        // Unlike AppHost.post, this request sends the api-token header, and try-with-resources
        // closes the reply stream.
        HttpURLConnection c = (HttpURLConnection) new URL("http://media-host.example/ns/public/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("api-token", Md5Encoder.md5("u1"));
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A missing intent fails with a message instead of a NullPointerException later.
        assertNotNull("no activity started", next);
        return next;
    }

    private static String text(Snackbar snackbar) {
        return ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** What a pull on the list does: the indicator shows and the refresh listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout swiper) throws Exception {
        // This does what HomeTest's pullToRefresh does, so the same private field mListener must
        // exist.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
    }
}
