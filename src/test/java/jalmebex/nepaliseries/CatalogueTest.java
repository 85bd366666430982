/*
 * Drives the series, movie, View all and favourite-tab screens end to end under Robolectric
 * against a local ApiServer. Each test gets a fresh server and a logged-in user u1 from setUp,
 * reaches a screen either by tapping through the home screen or by building it directly with the
 * extras its row would send, then checks visible texts, snackbar texts and the intents queued for
 * the next activity. Favourite state is seeded and checked by posting to the server's fav
 * endpoints, as another device of the same user would. The helpers at the end find views by their
 * shown text, open row popup menus and fire a pull to refresh without touch events.
 */
package jalmebex.nepaliseries;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;
import jalmebex.nepaliseries.episodelistings.alternatepisode.EpisodesActivity;
import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.episodelistings.moviedescription.MovieDescriptionActivity;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;
import jalmebex.nepaliseries.viewall.ViewAllActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Series and movie screens, View all, and the Fav Series / Fav Movies tabs. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Created in setUp and stopped in tearDown; tests also use it as a lock to hold replies back
     * and to switch it to error answers.
     */
    private ApiServer server;

    /**
     * The CustomSnackBar fields are static and outlive a test, so they are cleared here; tests
     * wait for snackBar to become non-null, and a leftover from an earlier test would end that
     * wait at once.
     */
    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
        CustomSnackBar.snackBar = null;
        CustomSnackBar.snacks = null;
    }

    /**
     * Runs after each test, failed or not, so the next test can start its own server.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Opens s1 from the home screen and follows it through the episode list, adding a favourite,
     * and the player intent.
     */
    @Test
    public void seriesFromHomeShowsEpisodesAddsFavouriteAndPlays() throws Exception {
        tapRow(home(), "Gaun Ko Katha");
        Activity series = AppHost.startNext();
        assertTrue(series instanceof EpisodesActivity);
        RecyclerView episodes = series.findViewById(R.id.rv_episodes);
        // The list is filled only after the server's reply, so the wait needs both the main view
        // shown and at least one row bound.
        AppHost.waitFor(() -> series.findViewById(R.id.main_view).isShown() && episodes.getChildCount() > 0);
        assertEquals(4, episodes.getAdapter().getItemCount());
        assertTrue(AppHost.screenTexts(series).containsAll(Arrays.asList("Gaun Ko Katha",
                "Life, love and quarrels in a hill village.", "Gaun Ko Katha - Episode 1", "22:17")));

        series.findViewById(R.id.favourite).performClick();
        // The progress snackbar is read before any looper run, so it is shown by the click itself,
        // ahead of the request.
        assertEquals("Adding Gaun Ko Katha to favourites.", text(CustomSnackBar.snacks));
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertTrue(text(CustomSnackBar.snackBar).endsWith("has been added to your favourite Series!"));
        // Checks the server's own record, not only the screen's message.
        assertTrue(AppHost.post("api/fetch_fav_list", "device_id=u1&type=series").contains("\"id\":\"s1\""));

        series.findViewById(R.id.play_now).performClick();
        // Lets the work the click posted run, so the player intent is queued before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets every episode id of the series in list order, and the start position as
        // the string "0".
        assertArrayEquals(new String[]{"s1e1", "s1e2", "s1e3", "s1e4"}, play.getStringArrayExtra("cues"));
        assertEquals("0", play.getStringExtra("position"));
        assertEquals("s1e1", play.getStringExtra("videoid"));
    }

    @Test
    public void favouriteOfSeriesAlreadyInFavouritesIsNotAskedAgain() throws Exception {
        // Seeded before the home screen loads, so the row opens the series with fav_status "true".
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        tapRow(home(), "Gaun Ko Katha");
        Activity series = AppHost.startNext();
        assertEquals("true", series.getIntent().getStringExtra("fav_status"));
        AppHost.waitFor(() -> series.findViewById(R.id.main_view).isShown());

        series.findViewById(R.id.favourite).performClick();
        // Read straight after the click with no looper run, so this answer is given without
        // waiting for the server.
        assertEquals("Gaun Ko Katha is already on your fav series.", text(CustomSnackBar.snackBar));
    }

    @Test
    public void movieShowsDetailsAddsFavouriteAndWatchesItsVideos() throws Exception {
        tapRow(home(), "Himal Pari");
        Activity movie;
        // Holding the server's lock keeps the videos' reply back, so the screen is seen before it arrives.
        synchronized (server) {
            movie = AppHost.startNext();
            assertTrue(movie instanceof MovieDescriptionActivity);
            // The play button stays hidden until the movie's videos have loaded.
            assertFalse(movie.findViewById(R.id.play_now).isShown());
        }
        Activity m = movie;
        AppHost.waitFor(() -> m.findViewById(R.id.play_now).isShown());
        assertTrue(AppHost.screenTexts(m).containsAll(Arrays.asList("Himal Pari",
                "A trekking guide's journey beyond the Himalaya.", "Watch Now!")));

        m.findViewById(R.id.favourite).performClick();
        // The progress text is read before any looper run, as for series.
        assertEquals("Adding Himal Pari to Favourites", text(CustomSnackBar.snacks));
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertEquals("Himal Pari has been added to your favourite movies!", text(CustomSnackBar.snackBar));
        assertTrue(AppHost.post("api/fetch_fav_list", "device_id=u1&type=movie").contains("\"id\":\"m1\""));

        m.findViewById(R.id.play_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("m1v1", play.getStringExtra("videoid"));
        assertEquals("0", play.getStringExtra("position"));
        // The "list" extra carries the movie's videos as EpisodeResponse objects, here two parts,
        // with their ids repeated in "cues".
        List<?> videos = (List<?>) play.getSerializableExtra("list");
        assertEquals(2, videos.size());
        assertEquals("Himal Pari - Part 2", ((EpisodeResponse) videos.get(1)).getTitle());
        assertArrayEquals(new String[]{"m1v1", "m1v2"}, play.getStringArrayExtra("cues"));
    }

    @Test
    public void twoSeriesScreensKeepTheirOwnEpisodesAndAlbum() throws Exception {
        // The second screen loads after the first; the first must still show and play its own four
        // episodes and favourite only s1.
        Activity first = series("s1", "Gaun Ko Katha");
        AppHost.waitFor(() -> first.findViewById(R.id.main_view).isShown());
        Activity second = series("s2", "Sahar Ka Sapana");
        AppHost.waitFor(() -> second.findViewById(R.id.main_view).isShown());
        assertEquals(4, ((RecyclerView) first.findViewById(R.id.rv_episodes)).getAdapter().getItemCount());
        first.findViewById(R.id.play_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"s1e1", "s1e2", "s1e3", "s1e4"}, nextStarted().getStringArrayExtra("cues"));

        first.findViewById(R.id.favourite).performClick();
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        String favs = AppHost.post("api/fetch_fav_list", "device_id=u1&type=series");
        assertTrue(favs.contains("\"id\":\"s1\""));
        assertFalse(favs.contains("\"id\":\"s2\""));
    }

    @Test
    public void serverErrorsShowPleaseTryAgainAndLeaveNothingToPlay() throws Exception {
        Activity all = Robolectric.buildActivity(ViewAllActivity.class, new Intent()
                .putExtra("id", "c2").putExtra("title", "Popular Series")).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 3);
        chooseFromMenu(list.getChildAt(2), "View");
        Intent movie = nextStarted();
        // From here every request gets status 500.
        server.answerErrors(500);

        chooseFromMenu(list.getChildAt(0), "Add to favourites");
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertEquals("Please try again!", text(CustomSnackBar.snackBar));
        // A refresh that fails replaces the rows with this retry text.
        pullToRefresh(all.findViewById(R.id.swiper));
        AppHost.waitFor(() -> AppHost.screenTexts(all).contains("Please Try Again."));

        Activity series = series("s1", "Gaun Ko Katha");
        // The spinner going away marks the failed episode load as finished.
        AppHost.waitFor(() -> !series.findViewById(R.id.spin_kit).isShown());
        series.findViewById(R.id.play_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no episodes loaded, play_now starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Both the series and the movie screen answer a failed favourite the same way; snackBar is
        // cleared each time so the wait sees this screen's own reply.
        for (Activity a : Arrays.asList(series, Robolectric.buildActivity(MovieDescriptionActivity.class, movie).setup().get())) {
            CustomSnackBar.snackBar = null;
            a.findViewById(R.id.favourite).performClick();
            AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
            assertEquals("Please try again!", text(CustomSnackBar.snackBar));
        }
    }

    @Test
    public void viewAllFromHomeListsCategoryRefreshesAndOpensAlbums() throws Exception {
        Activity nav = home();
        // Climbs from the section title to the first parent that holds its view_all button.
        View row = find(nav.getWindow().getDecorView(), "Popular Series");
        while (row.findViewById(R.id.view_all) == null) row = (View) row.getParent();
        row.findViewById(R.id.view_all).performClick();
        Activity all = AppHost.startNext();
        assertTrue(all instanceof ViewAllActivity);
        RecyclerView list = all.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 3);
        assertTrue(AppHost.screenTexts(all).containsAll(Arrays.asList("Popular Series", "Gaun Ko Katha",
                "4 Episodes", "Sahar Ka Sapana", "Himal Pari", "2h 1m")));
        // s2 is not a favourite yet, so its heart icon is hidden.
        assertFalse(list.getChildAt(1).findViewById(R.id.img_fav).isShown());

        // another device adds Sahar Ka Sapana; a pull to refresh shows it as a favourite
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s2");
        pullToRefresh(all.findViewById(R.id.swiper));
        // The wait needs the refreshed rows and the icon on s2's row, not only three rows.
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 3
                && list.getChildAt(1).findViewById(R.id.img_fav).isShown());

        // A plain row tap opens the series screen with its album id and type.
        list.getChildAt(0).performClick();
        Intent series = nextStarted();
        assertEquals(EpisodesActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("s1", series.getStringExtra("album_id"));
        assertEquals("series", series.getStringExtra("type"));

        chooseFromMenu(list.getChildAt(2), "View");
        Intent movie = nextStarted();
        assertEquals(MovieDescriptionActivity.class.getName(), movie.getComponent().getClassName());
        // "pos" is the chosen row's index, 2, and "list" carries all three rows of the category.
        assertEquals(2, movie.getIntExtra("pos", -1));
        assertEquals(3, ((List<?>) movie.getSerializableExtra("list")).size());
    }

    /** The reply dismisses the progress snackbar the menu item has shown first. */
    @Test
    public void viewAllAddToFavouritesShowsProgressThenTheReply() throws Exception {
        Activity all = Robolectric.buildActivity(ViewAllActivity.class, new Intent()
                .putExtra("id", "c2").putExtra("title", "Popular Series")).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() == 3);

        // The progress snackbar must be shown by the menu item itself, before the reply arrives.
        chooseFromMenu(list.getChildAt(0), "Add to favourites");
        Snackbar progress = CustomSnackBar.snacks;
        assertNotNull("no progress snackbar before the request", progress);
        assertEquals("Adding Gaun Ko Katha to favourites.", text(progress));
        assertTrue(progress.isShownOrQueued());
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertEquals("Gaun Ko Katha has been added to your favourite series", text(CustomSnackBar.snackBar));
        // Once the reply's snackbar is up, the progress one is neither shown nor queued.
        assertFalse(progress.isShownOrQueued());
        assertTrue(AppHost.post("api/fetch_fav_list", "device_id=u1&type=series").contains("\"id\":\"s1\""));

        CustomSnackBar.snackBar = null;
        // Adding the same album again is answered by the reply with the already-added message.
        chooseFromMenu(list.getChildAt(0), "Add to favourites");
        AppHost.waitFor(() -> CustomSnackBar.snackBar != null);
        assertEquals("Gaun Ko Katha is already in your favourites.", text(CustomSnackBar.snackBar));

        // With no active network the app answers at once, so the text is read without waiting.
        ConnectivityManager cm = (ConnectivityManager) all.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        chooseFromMenu(list.getChildAt(2), "Add to favourites");
        assertEquals("No Internet Connection!", text(CustomSnackBar.snackBar));
    }

    @Test
    public void favouriteTabsShowEmptyMessageThenTheirOwnAlbums() throws Exception {
        Activity nav = home();
        TabLayout tabs = nav.findViewById(R.id.bottom_tab);
        // Tab 1 lists favourite series; the user starts with none.
        tabs.getTabAt(1).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Your Fav List is Empty"));

        // Favourites are added on the server after tab 1 has loaded; selecting a tab fetches its
        // list again.
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s2");
        AppHost.post("api/fav_list", "device_id=u1&type=movie&category_id=m1");
        tabs.getTabAt(2).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Himal Pari"));
        assertFalse(AppHost.screenTexts(nav).contains("Gaun Ko Katha"));

        tabs.getTabAt(1).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Gaun Ko Katha"));
        List<String> texts = AppHost.screenTexts(nav);
        // s2, added after s1, is listed above it, and the series tab holds no movie.
        assertTrue(texts.indexOf("Sahar Ka Sapana") < texts.indexOf("Gaun Ko Katha"));
        assertFalse(texts.contains("Himal Pari"));

        // Given that order, child 1 is Gaun Ko Katha (s1).
        chooseFromMenu(nav.<RecyclerView>findViewById(R.id.recycler_view).getChildAt(1), "View");
        Intent open = nextStarted();
        assertEquals(EpisodesActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("s1", open.getStringExtra("album_id"));
        // An album opened from the favourites tab carries fav_status "true".
        assertEquals("true", open.getStringExtra("fav_status"));
    }

    @Test
    public void removeFromFavouritesAsksFirstThenDropsTheRow() throws Exception {
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s2");
        Activity nav = home();
        ((TabLayout) nav.findViewById(R.id.bottom_tab)).getTabAt(1).select();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Gaun Ko Katha"));
        RecyclerView list = nav.findViewById(R.id.recycler_view);

        // Child 1 is s1, since s2 is listed first.
        chooseFromMenu(list.getChildAt(1), "Remove");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Remove Gaun Ko Katha from fav?", ((TextView) ask.findViewById(R.id.d_title)).getText().toString());
        // Answering no closes the dialog; the short settle lets any stray work run before checking
        // the row is still there.
        ask.findViewById(R.id.d_no).performClick();
        assertFalse(ask.isShowing());
        AppHost.settle(300);
        assertEquals(2, list.getAdapter().getItemCount());

        chooseFromMenu(list.getChildAt(1), "Remove");
        ShadowDialog.getLatestDialog().findViewById(R.id.d_yes).performClick();
        // Yes removes the row once the server has answered, leaving only s2.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Gaun Ko Katha has been removed from your fav list.", text(CustomSnackBar.snackBar));
        AppHost.waitFor(() -> !AppHost.screenTexts(nav).contains("Gaun Ko Katha"));
        String favs = AppHost.post("api/fetch_fav_list", "device_id=u1&type=series");
        assertFalse(favs.contains("\"id\":\"s1\""));
        assertTrue(favs.contains("\"id\":\"s2\""));
    }

    // ---- helpers ----

    /** The home screen, once its first tab's rows are filled. */
    private Activity home() throws Exception {
        // Waits for the first row's title, then settles briefly so the other rows and sections are
        // filled too.
        Activity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        AppHost.waitFor(() -> AppHost.screenTexts(nav).contains("Gaun Ko Katha"));
        AppHost.settle(300);
        return nav;
    }

    /** A series screen as its album row opens it. */
    private static Activity series(String albumId, String title) {
        // Sets the same extras a series row sends, with fav_status "false".
        return Robolectric.buildActivity(EpisodesActivity.class, new Intent(RuntimeEnvironment.getApplication(), EpisodesActivity.class)
                .putExtra("type", "series").putExtra("album_id", albumId).putExtra("current_title", title)
                .putExtra("fav_status", "false")).setup().get();
    }

    /**
     * Each call takes the next started intent off the queue, so two calls in a row return two
     * different starts.
     */
    private static Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    /**
     * Reads the message from the snackbar's text view in the support design library layout.
     */
    private static String text(Snackbar snackbar) {
        return ((TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Depth-first over shown views only; returns the first TextView whose whole text equals the
     * given text, or null.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a row's menu (img_context, a support PopupMenu) and taps the item as a person would. */
    private static void chooseFromMenu(View row, String title) {
        row.findViewById(R.id.img_context).performClick();
        // The popup menu opened by the click is the latest popup window; its content holds a
        // ListView of MenuItems.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = listIn(content);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.contentEquals(((MenuItem) items.getAdapter().getItem(i)).getTitle())) {
                // Clicks the matching item with no view and with position and id both set to its
                // index.
                items.performItemClick(null, i, i);
                return;
            }
        }
        fail("no menu item " + title);
    }

    /**
     * Depth-first; returns the first ListView found, or null when there is none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What a pull on the list does: the indicator shows and the refresh listener runs. */
    private static void pullToRefresh(SwipeRefreshLayout swiper) throws Exception {
        // The refresh listener sits in a private field of SwipeRefreshLayout, and
        // setRefreshing(true) only shows the indicator without calling it, so the listener is read
        // by reflection and called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
    }
}
