/*
 * Hosts the main screen: a toolbar with a drawer whose header shows the stored account name, email
 * and picture, plus a four-tab bottom bar and a container into which each tab swaps a fragment.
 * onCreate builds the drawer first, then the tabs, then the tab listener, and finally shows the
 * home fragment. Selecting a tab tints it with the accent colour, resets the old tab to white and
 * replaces the container's fragment; the two favourites tabs also pass a "type" argument. Drawer
 * menu picks go to NavPresenter, the toolbar search item opens search, and back either closes the
 * drawer or asks before finishing. checkupdate compares the installed version name with one read
 * from the store page on a background task.
 */
package jalmebex.nepaliseries.landing;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.landingfragments.favourites.FavouritesFragment;
import jalmebex.nepaliseries.landing.landingfragments.home.outertab.LandingHomeTabFragment;
import jalmebex.nepaliseries.landing.landingfragments.recent.RecentFragment;
import jalmebex.nepaliseries.search.SearchActivity;
import jalmebex.nepaliseries.utils.AppVersionChecker;
import jalmebex.nepaliseries.utils.Md5Encoder;
import jalmebex.nepaliseries.utils.SharedValues;
import jalmebex.nepaliseries.utils.TextViewFont;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.CustomYesNoDialog;
import jalmebex.nepaliseries.utils.customviews.yesnodialog.onSelect;

public class NavActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, Nav.View {

    /**
     * Assigned by ButterKnife.bind in onCreate; these are null before that call.
     */
    @BindView(R.id.bottom_tab)
    TabLayout bottom_tab;

    @BindView(R.id.out_fragment)
    RelativeLayout out_fragment;

    /**
     * Name and icon for each bottom tab in tab order, so positions 0 to 3 match the switch in
     * tabListeners.
     */
    List<BottomTabObject> bottomTabObjects = new ArrayList<>();
    NavPresenter navPresenter;
    NavigationView navigationView;
    /**
     * Set by checkupdate from VersionChecker's result; stays null when the fetch fails.
     */
    String latestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        // Has to run before any use of bottom_tab or out_fragment, since this call assigns them.
        ButterKnife.bind(this);

        navPresenter = new NavPresenter(this);
        // The container stays hidden until replaceFragmentWithAnimation first shows it.
        out_fragment.setVisibility(View.GONE);
        setupViews();
        // Tabs are added before their listener is registered, so adding the first tab selects it
        // without firing any callback. createTabIcons therefore highlights tab 0 and loads home
        // itself.
        createTabIcons();
        tabListeners();
        // Each replace pushes a back-stack entry, and createTabIcons has already pushed one for
        // home.
        replaceFragmentWithAnimation(new LandingHomeTabFragment());

    }
    private void setupViews() {
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // A null title keeps the toolbar from showing the activity label next to the drawer
        // toggle.
        getSupportActionBar().setTitle(null);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's menu button to the drawer, and syncState makes the icon
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navSetup();
        checkAppVersion();

    }

    /**
     * Only logs the installed version and an MD5 of the stored user id; it shows no UI and does
     * not call checkupdate.
     */
    private void checkAppVersion() {
        Log.d("AppVersion", "checkAppVersion: "+ jalmebex.nepaliseries.utils.AppVersionChecker.getCurrentAppVersion(this));
        Log.d("AppVersion", "md5 version: "+ Md5Encoder.md5(SharedValues.getAccountDetails(this,SharedValues.USER_ID)));
    }

    private void tabListeners() {

        bottom_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any exception while tinting or swapping fragments is caught and dropped. In that
                // case the tab still appears selected but the container may not change.
                try {
                    TextView text = tab.getCustomView().findViewById(R.id.tv_tab);
                    ImageView img = tab.getCustomView().findViewById(R.id.img_tab);
                    img.setColorFilter(ContextCompat.getColor(NavActivity.this, R.color.colorAccent2));
                    text.setTextColor(getResources().getColor(R.color.colorAccent2));
                    // Positions follow bottomTabObjects: 0 is home, 1 and 2 are the favourites
                    // fragment with "series" or "movie", and 3 is recent. Any other position does
                    // nothing.
                    switch (tab.getPosition()) {
                        case 0:
                            replaceFragmentWithAnimation(new LandingHomeTabFragment());
                            break;

                        case 1:
                            replaceFragmentWithAnimation(new FavouritesFragment(), "series");
                            break;

                        case 2:
                            replaceFragmentWithAnimation(new FavouritesFragment(), "movie");
                            break;

                        case 3:
                            replaceFragmentWithAnimation(new RecentFragment());
                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the accent tint applied in onTabSelected, returning the label and icon
                // to white.
                TextView text = tab.getCustomView().findViewById(R.id.tv_tab);
                ImageView img = tab.getCustomView().findViewById(R.id.img_tab);
                img.setColorFilter(ContextCompat.getColor(NavActivity.this, android.R.color.white));
                text.setTextColor(getResources().getColor(android.R.color.white));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void createTabIcons() {
        bottomTabObjects.clear();
        bottomTabObjects.add(new BottomTabObject("0", "Home", R.drawable.ic_home));
        bottomTabObjects.add(new BottomTabObject("1", "Fav Series", R.drawable.ic_fav_series));
        bottomTabObjects.add(new BottomTabObject("2", "Fav Movies", R.drawable.ic_movies));
        bottomTabObjects.add(new BottomTabObject("3", "Recent", R.drawable.ic_history));

        // The first pass creates plain tabs; the second pass needs them to exist, because getTabAt
        // returns the tabs it decorates.
        for (int i = 0; i < bottomTabObjects.size(); i++) {
            bottom_tab.addTab(bottom_tab.newTab().setText(bottomTabObjects.get(i).getName()));
        }

        // Each tab gets the custom label-and-icon layout, with both parts white until the tab is
        // selected.
        for (int i = 0; i < bottomTabObjects.size(); i++) {
            bottom_tab.getTabAt(i).setCustomView(LayoutInflater.from(this).inflate(R.layout.custom_bottom_tab, null));
            TextView t = bottom_tab.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
            ImageView img = bottom_tab.getTabAt(i).getCustomView().findViewById(R.id.img_tab);

            t.setTextColor(getResources().getColor(android.R.color.white));
            t.setText(bottomTabObjects.get(i).getName());

            TextViewFont.setTypeFace(t, this);
            img.setImageResource(bottomTabObjects.get(i).getImage());
            img.setColorFilter(ContextCompat.getColor(this, android.R.color.white));
        }

        // Tab 0 became selected when it was added, but that happened before any listener existed,
        // so its accent tint is applied here by hand.
        TextView t = (TextView) bottom_tab.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
        ImageView img_tab = (ImageView) bottom_tab.getTabAt(0).getCustomView().findViewById(R.id.img_tab);
        t.setTextColor(getResources().getColor(R.color.colorAccent2));
        img_tab.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent2));
        replaceFragmentWithAnimation(new LandingHomeTabFragment());

    }


    private void navSetup() {
        // Header 0 is the drawer header, and its fields come from the account details saved in
        // SharedValues.
        View hView = navigationView.getHeaderView(0);
        TextView user_name = hView.findViewById(R.id.user_name);
        TextView email = hView.findViewById(R.id.user_email);
        CircleImageView image = hView.findViewById(R.id.user_img);
        ImageView img_bg = hView.findViewById(R.id.img_bg);

        user_name.setText(SharedValues.getAccountDetails(this, SharedValues.DISPLAY_NAME));
        email.setText(SharedValues.getAccountDetails(this, SharedValues.USER_EMAIL));
        // The same stored picture URL fills both the round avatar and the header background; the
        // background shows the app logo until the image loads.
        Glide.with(this).load(SharedValues.getAccountDetails(this, SharedValues.USER_IMAGE)).into(image);

        Glide.with(this).load(SharedValues.getAccountDetails(this, SharedValues.USER_IMAGE))
                .fitCenter().placeholder(R.drawable.app_logo).into(img_bg);
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            new CustomYesNoDialog(this, "Are you sure you want to exit Nepali Series?", new onSelect() {
                @Override
                public void onSelected() {
                    finish();
                }
            });
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // The presenter decides what each menu id does and is given this activity to act on.
        navPresenter.navItemSelections(id, this);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the toolbar menu, which holds the search action handled below.
        getMenuInflater().inflate(R.menu.nav, menu);
        return super.onCreateOptionsMenu(menu);
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Only the search item starts an activity; with no break, every item, search included,
            // still reaches super.
            case R.id.action_search:
                Intent in = new Intent(getApplicationContext(), SearchActivity.class);
                startActivity(in);
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Makes the container visible and gives the fragment an empty argument bundle. It then
     * replaces whatever the container holds and records the change on the back stack with no name.
     */
    public void replaceFragmentWithAnimation(android.app.Fragment fragment) {
        out_fragment.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(R.id.out_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * Works like the one-argument form but also stores type under "type"; the favourites tabs pass
     * "series" or "movie".
     */
    public void replaceFragmentWithAnimation(android.app.Fragment fragment, String type) {
        out_fragment.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        transaction.replace(R.id.out_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Reads the installed version name, then runs VersionChecker and blocks the calling thread on
     * get() until the fetch returns. That wait can last up to the task's 30 second timeout.
     */
    void checkupdate(){
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = packageInfo.versionName;
        VersionChecker versionChecker = new VersionChecker();
        try {
            latestVersion = versionChecker.execute().get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Exact string comparison: any difference between the installed and a fetched published
        // version name shows the update dialog.
        if(latestVersion != null && !currentVersion.equals(latestVersion)){
            AppVersionChecker.showAppUpdateDialog(this);
        }
    }

    // Reads the published version from the Play Store listing page.
    public class VersionChecker extends AsyncTask<String, String, String> {

        /**
         * Holds the fetched version text and is left null if the request or the element lookup
         * fails.
         */
        String newVersion;

        @Override
        protected String doInBackground(String... params) {

            try {
                // Fetches the listing with a 30 second timeout and a desktop user agent, then
                // takes the first element whose itemprop is softwareVersion and keeps only its own
                // text, not its children's. If no element matches, first() returns null, and the
                // resulting NullPointerException is caught along with network errors.
                newVersion = Jsoup.connect("https://play.google.com/store/apps/details?id=" + "package name" + "&hl=en")
                        .timeout(30000)
              .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select("div[itemprop=softwareVersion]")
                        .first()
                        .ownText();


            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }

            // Stays null when the page cannot be fetched or has no version.
            return newVersion;
        }
    }
}
