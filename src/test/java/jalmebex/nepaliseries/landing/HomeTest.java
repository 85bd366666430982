/*
 * Robolectric tests drive NavActivity's home tabs, drawer and bottom tabs, and LandingActivity,
 * against an ApiServer that setUp starts and tearDown stops, with user u1 logged in through
 * AppHost. Each test posts its seed data through AppHost.post before the screen opens, so the
 * screen's first load already sees it. The helpers read the screen as a person would. rows()
 * scrolls the main RecyclerView in steps and records each bound holder by adapter position through
 * describe(), so rows that are off screen at the start are still read. pullToRefresh calls the
 * SwipeRefreshLayout's private listener directly.
 */
package jalmebex.nepaliseries.landing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import apiserver.ApiServer;
import jalmebex.nepaliseries.AppHost;
import jalmebex.nepaliseries.LandingActivity;
import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.feedback.FeedbackActivity;
import jalmebex.nepaliseries.landing.advertisement.AdvertisementView;
import jalmebex.nepaliseries.landing.banner.BannerView;
import jalmebex.nepaliseries.landing.landingfragments.favourites.FavouritesFragment;
import jalmebex.nepaliseries.landing.landingfragments.recent.RecentFragment;
import jalmebex.nepaliseries.landing.offer.OfferView;
import jalmebex.nepaliseries.search.SearchActivity;
import jalmebex.nepaliseries.wishlist.WishlistActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's tabs, rows, drawer and bottom tabs, and LandingActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * These are the home tab's rows in adapter order when u1 has a continue-watching entry for
     * s1e2 and a favourite on s1. rowsKeepTheirOwnListsThroughScrollingAndRefresh looks rows up
     * here by adapter position, so this order must match the adapter's exactly.
     */
    private static final List<String> TAB1 = Arrays.asList("banner 3",
            "Continue Watching [Gaun Ko Katha - Episode 2]",
            "Popular Series [Gaun Ko Katha*, Sahar Ka Sapana, Himal Pari]", "ad",
            "New Releases [Pahad Ko Maya, Nadi Kinara]", "offer");

    /**
     * tabsErrorViewRetries replaces this field after stopping the first server, so tearDown stops
     * whichever server is current.
     */
    private ApiServer server;
    /**
     * nextScreen reads the intents that activities queued on this application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and tearDown stops it, so seed data posted by one test
        // stays with that test.
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume. The wait needs the null check because the fragment
     * that holds main_recycler may not have inflated it yet.
     */
    private NavActivity openHome() throws Exception {
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        AppHost.waitFor(() -> list(nav) != null && list(nav).getChildCount() > 0);
        // the tab loads its rows twice (on create and on resume); let the second reply land
        AppHost.settle(300);
        return nav;
    }

    /**
     * This returns null until a view with the id main_recycler exists in the activity.
     */
    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.main_recycler);
    }

    /**
     * This is the fragment currently in out_fragment. A bottom-tab tap replaces it, so callers
     * read it again after each tap.
     */
    private static Fragment shown(NavActivity nav) {
        return nav.getFragmentManager().findFragmentById(R.id.out_fragment);
    }

    /** What a row shows: album and continue-watching rows their title and their own list's items (* = fav mark). */
    private static String describe(RecyclerView.ViewHolder holder) {
        // A banner row is described by the number of children its indicator holds, so three of
        // them give "banner 3".
        if (holder instanceof BannerView) {
            return "banner " + ((BannerView) holder).indicator.getChildCount();
        }
        if (holder instanceof AdvertisementView) return "ad";
        if (holder instanceof OfferView) return "offer";
        // Any other row is read through its nested rv_subcat list. Only the inner children that
        // are laid out are counted, so an inner list wider than the screen is read only up to its
        // visible items.
        RecyclerView inner = holder.itemView.findViewById(R.id.rv_subcat);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < inner.getChildCount(); i++) {
            View item = inner.getChildAt(i);
            TextView title = item.findViewById(R.id.tv_sub);
            // Continue-watching items have no tv_sub and are titled by wishlist_title. A
            // fav_status that is missing or not visible adds no star; a visible one turns "Gaun Ko
            // Katha" into "Gaun Ko Katha*".
            if (title == null) title = item.findViewById(R.id.wishlist_title);
            View fav = item.findViewById(R.id.fav_status);
            items.add(title.getText() + (fav != null && fav.getVisibility() == View.VISIBLE ? "*" : ""));
        }
        // List.toString supplies the brackets, giving for example "Popular Series [Gaun Ko Katha*,
        // Sahar Ka Sapana, Himal Pari]".
        return ((TextView) holder.itemView.findViewById(R.id.tv_cat)).getText() + " " + items;
    }

    /** Rows on screen now, by position. */
    private static Map<Integer, String> onScreen(RecyclerView list) {
        // Keying a TreeMap by adapter position keeps rows in adapter order whatever order the
        // children sit in.
        Map<Integer, String> rows = new TreeMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder h = list.getChildViewHolder(list.getChildAt(i));
            rows.put(h.getAdapterPosition(), describe(h));
        }
        return rows;
    }

    /**
     * This returns false without moving once the list cannot go further in that direction, which
     * ends both loops in rows(). Idling the main looper lets rows that scroll into view be laid
     * out and bound before anyone reads them.
     */
    private static boolean scroll(RecyclerView list, int dy) {
        if (!list.canScrollVertically(dy)) return false;
        list.scrollBy(0, dy);
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Scrolls through the whole list as a person would, collecting every row, and back to the top. */
    private static List<String> rows(RecyclerView list) {
        // putAll overwrites by position, so a row seen in several steps is kept once, with its
        // latest reading.
        Map<Integer, String> rows = new TreeMap<>(onScreen(list));
        while (scroll(list, 150)) rows.putAll(onScreen(list));
        // The list goes back to the top so that later reads and taps start from position 0.
        while (scroll(list, -150)) { }
        return new ArrayList<>(rows.values());
    }

    /**
     * The indicator is switched on first, as a drag would do, and then the listener is run. The
     * listener is read from the private field mListener, so a SwipeRefreshLayout without that
     * field makes this throw NoSuchFieldException.
     */
    private static void pullToRefresh(SwipeRefreshLayout swiper) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swiper.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swiper)).onRefresh();
    }

    /**
     * The tabs use custom views, so each title is read from the custom view's tv_title.
     */
    private static List<String> tabTitles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }

    /** Taps the shown item labelled text, as a finger on its row would. */
    private static void tapText(View root, String text) {
        // find returns null when no shown TextView has exactly this text, and the walk below then
        // throws. Each parent is cast to View, so the walk also fails if it reaches the top of the
        // hierarchy without finding a click listener.
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search is depth-first and returns the first match in child order. isShown skips labels
     * that are hidden themselves or inside a hidden ancestor.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a tab: its custom view sits in the tab's own view. */
    private static void tap(TabLayout.Tab tab) {
        ((View) tab.getCustomView().getParent()).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next started
     * screen in order. A class name that cannot be loaded becomes a test failure.
     */
    private Class<?> nextScreen() {
        try {
            return Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeTabsShowTheirRows() throws Exception {
        // The favourites belong to u1 (s1) and to u2 (s2), but TAB1 stars only s1. This shows that
        // another user's favourite does not reach u1's list.
        AppHost.post("api/continue_watching", "video_id=s1e2&time=5000&device_id=u1");
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        AppHost.post("api/fav_list", "device_id=u2&type=series&category_id=s2");
        NavActivity nav = openHome();
        TabLayout tabs = shown(nav).getView().findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Home", "Trending"), tabTitles(tabs));
        // is_fav reaches the list only for the user the api-token (md5 of the user id) names
        assertEquals(TAB1, rows(list(nav)));

        // The wait checks that position 0 starts with "Top Movies" because the list can still hold
        // Home's rows until the Trending reply is bound.
        tap(tabs.getTabAt(1));
        AppHost.waitFor(() -> list(nav).getChildCount() > 0 && onScreen(list(nav)).get(0).startsWith("Top Movies"));
        assertEquals(Arrays.asList("Top Movies [Himal Pari, Nadi Kinara, Gaun Ko Katha*]",
                "Continue Watching [Gaun Ko Katha - Episode 2]", "banner 2",
                "Family Drama [Pahad Ko Maya, Sahar Ka Sapana, Nadi Kinara]", "ad", "offer"), rows(list(nav)));
    }

    @Test
    public void tabsErrorViewRetries() throws Exception {
        // The server is stopped before the activity exists, so the very first tabs request fails.
        server.stop();
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        View home = shown(nav).getView();
        View error = home.findViewById(R.id.error_view);
        AppHost.waitFor(() -> error.isShown());
        assertEquals(Arrays.asList("Failed", "Retry"), AppHost.texts(error));
        // While the error view is shown, the fragment container is hidden.
        assertFalse(home.findViewById(R.id.fragment_container).isShown());

        // play_now is the Retry button inside error_view. Pressing it after the new server is up
        // must load the tabs and hide the error view.
        server = AppHost.startServer();
        error.findViewById(R.id.play_now).performClick();
        AppHost.waitFor(() -> list(nav) != null && list(nav).getChildCount() > 0);
        assertFalse(error.isShown());
        assertEquals(Arrays.asList("Home", "Trending"), tabTitles(home.findViewById(R.id.tabs)));
        assertEquals("banner 3", onScreen(list(nav)).get(0));
    }

    @Test
    public void errorStatusShowsTheTabsErrorAndEndsALandingRefresh() throws Exception {
        // With an error status set, the tabs request gets a reply but must still end on the same
        // error view as a lost connection does.
        server.answerErrors(500);
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        View error = shown(nav).getView().findViewById(R.id.error_view);
        AppHost.waitFor(() -> error.isShown());
        assertEquals(Arrays.asList("Failed", "Retry"), AppHost.texts(error));

        // The error status is turned off so that LandingActivity's first load succeeds. It is
        // turned back on only for the refresh.
        server.answerErrors(0);
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        AppHost.waitFor(() -> list(landing).getChildCount() > 0);
        server.answerErrors(500);
        SwipeRefreshLayout swiper = landing.findViewById(R.id.swiper);
        // A refresh that ends in an error must still clear the indicator; if it does not, this
        // waitFor times out.
        pullToRefresh(swiper);
        AppHost.waitFor(() -> !swiper.isRefreshing());
    }

    @Test
    public void leavingBeforeTheTabsArriveIsQuiet() throws Exception {
        // Holding the server's lock keeps the tabs' reply back until the screen is gone.
        synchronized (server) {
            // The whole lifecycle runs to destroy while the lock is held. The tabs reply can only
            // come after the screen is gone.
            Robolectric.buildActivity(NavActivity.class).setup().pause().stop().destroy();
        }
        // The late reply lands during this wait, and any exception its callbacks throw on the
        // destroyed screen fails the test here.
        AppHost.settle(1000);
    }

    @Test
    public void rowsKeepTheirOwnListsThroughScrollingAndRefresh() throws Exception {
        AppHost.post("api/continue_watching", "video_id=s1e2&time=5000&device_id=u1");
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        NavActivity nav = openHome();
        RecyclerView list = list(nav);
        // down and back up in small steps: rows leave the screen and their holders are reused
        for (int dy : new int[]{100, -100}) {
            // The rows on screen are checked before the first step as well as after each one. Each
            // row at position k must equal TAB1.get(k), so a reused holder that still shows an
            // earlier row's inner list fails.
            do {
                for (Map.Entry<Integer, String> row : onScreen(list).entrySet()) {
                    assertEquals(TAB1.get(row.getKey()), row.getValue());
                }
            } while (scroll(list, dy));
        }
        // more holders of each kind, as the list makes when a row comes back while the others are
        // still on screen; the refresh then rebinds the holders on screen
        RecyclerView.Adapter adapter = list.getAdapter();
        // One extra holder is created for each position's view type. The refresh below must then
        // bind correctly whichever holders end up on screen.
        for (int p = 0; p < adapter.getItemCount(); p++) {
            adapter.createViewHolder(list, adapter.getItemViewType(p));
        }
        // changed meanwhile, then pulled to refresh
        AppHost.post("api/continue_watching", "video_id=s2e1&time=1000&device_id=u1");
        // Removing favourite s1 means the star on Gaun Ko Katha must be gone after the refresh.
        AppHost.post("api/fav_list/delete", "device_id=u1&category_id=s1");
        pullToRefresh(nav.findViewById(R.id.swiper));
        // The list is hidden while the refresh is under way and is shown again once the new rows
        // arrive.
        assertFalse(list.isShown());
        AppHost.waitFor(() -> list.isShown() && list.getChildCount() > 0);
        assertFalse(((SwipeRefreshLayout) nav.findViewById(R.id.swiper)).isRefreshing());
        List<String> rows = rows(list);
        // Positions 1 and 2 are the Continue Watching and Popular Series rows, as in TAB1. The new
        // s2e1 entry comes first, and the favourite star has gone.
        assertEquals("Continue Watching [Sahar Ka Sapana - Episode 1, Gaun Ko Katha - Episode 2]", rows.get(1));
        assertEquals("Popular Series [Gaun Ko Katha, Sahar Ka Sapana, Himal Pari]", rows.get(2));
    }

    @Test
    public void drawerToolbarBottomTabsAndBack() throws Exception {
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        NavigationView drawerView = nav.findViewById(R.id.nav_view);
        View header = drawerView.getHeaderView(0);
        // The drawer header shows the name and email given to logIn in setUp.
        assertEquals("Asha", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertEquals("asha@example.com", ((TextView) header.findViewById(R.id.user_email)).getText().toString());

        DrawerLayout drawer = nav.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, and idling the looper lets its items count as shown
        // for find.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapText(drawerView, "Watchlist");
        assertEquals(WishlistActivity.class, nextScreen());
        // The drawer is opened again before this tap so that its items are shown when find looks
        // for them.
        drawer.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        tapText(drawerView, "Feedback");
        assertEquals(FeedbackActivity.class, nextScreen());
        // The search menu item starts SearchActivity.
        shadowOf(nav).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class, nextScreen());

        TabLayout bottom = nav.findViewById(R.id.bottom_tab);
        // Index 0 is unused. Tab 1 must show a FavouritesFragment whose "type" argument is
        // "series", tab 2 one with "movie", and tab 3 a RecentFragment.
        String[] kinds = {null, "series", "movie"};
        for (int i = 1; i <= 3; i++) {
            tap(bottom.getTabAt(i));
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = shown(nav);
            if (i < 3) {
                assertTrue(shown instanceof FavouritesFragment);
                assertEquals(kinds[i], shown.getArguments().getString("type"));
            } else {
                assertTrue(shown instanceof RecentFragment);
            }
        }

        // Back with the drawer open asks nothing (it closes the drawer)
        drawer.openDrawer(GravityCompat.START, false);
        // While the drawer is open, Back shows no dialog.
        nav.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        drawer.closeDrawer(GravityCompat.START, false);
        nav.onBackPressed();
        // With the drawer closed, Back shows the exit dialog. The activity finishes only after
        // d_yes is clicked, not when the dialog appears.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Are you sure you want to exit Nepali Series?",
                ((TextView) dialog.findViewById(R.id.d_title)).getText().toString());
        assertFalse(nav.isFinishing());
        dialog.findViewById(R.id.d_yes).performClick();
        assertTrue(nav.isFinishing());
    }

    @Test
    public void landingActivityListsAllCategoriesAndRefreshes() throws Exception {
        // LandingActivity shows the Home tab's rows and then the Trending tab's rows in one list.
        // Neither part has a Continue Watching row because this test seeds none.
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        RecyclerView list = list(landing);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        // spin_kit is hidden once the rows are shown.
        assertFalse(landing.findViewById(R.id.spin_kit).isShown());
        List<String> rows = rows(list);
        assertEquals(Arrays.asList("banner 3", "Popular Series [Gaun Ko Katha, Sahar Ka Sapana, Himal Pari]", "ad",
                "New Releases [Pahad Ko Maya, Nadi Kinara]", "offer",
                "Top Movies [Himal Pari, Nadi Kinara, Gaun Ko Katha]", "banner 2",
                "Family Drama [Pahad Ko Maya, Sahar Ka Sapana, Nadi Kinara]", "ad", "offer"), rows);

        // The favourite is added after the first load, so only the refresh can make the star
        // appear on position 1.
        AppHost.post("api/fav_list", "device_id=u1&type=series&category_id=s1");
        SwipeRefreshLayout swiper = landing.findViewById(R.id.swiper);
        pullToRefresh(swiper);
        AppHost.waitFor(() -> !swiper.isRefreshing());
        assertEquals("Popular Series [Gaun Ko Katha*, Sahar Ka Sapana, Himal Pari]", rows(list).get(1));
    }
}
