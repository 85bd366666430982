/*
 * Covers what the splash screen does once the server answers its version request: opening home or
 * login, asking for an update, or showing an error alert. It also covers what the splash does when
 * there is no network. The helpers wait for what the asynchronous reply produces: nextScreen for a
 * started activity, alertAfterReply for a showing alert, and tapOk for the custom OK dialog. Tests
 * change the server's answer by rewriting the version name the package manager reports. They
 * toggle connectivity by swapping the active network info captured when the test instance is
 * built. No user is logged in unless a test calls logIn.
 */
package jalmebex.nepaliseries;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import jalmebex.nepaliseries.auth.LoginActivity;
import jalmebex.nepaliseries.landing.NavActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's version check and where it leads. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private ApiServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashScreenActivity launch() {
        return Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
    }

    /** The next screen the splash opens, once the version reply has arrived. */
    private Intent nextScreen(SplashScreenActivity splash) throws Exception {
        // peek leaves the intent queued, and the next line takes it off.
        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The splash must finish as it hands over to the next screen.
        assertTrue("splash closes", splash.isFinishing());
        return next;
    }

    private AlertDialog alertAfterReply() throws Exception {
        // The alert exists only once the reply is handled, so the test waits until it is both
        // present and showing.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Shows the custom OK dialog's text, then taps its OK. */
    private String tapOk() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.d_title)).getText().toString();
        assertEquals("OK", ((TextView) dialog.findViewById(R.id.d_yes)).getText().toString());
        dialog.findViewById(R.id.d_yes).performClick();
        // Runs what the OK click posted to the main looper, such as a retry that opens the next
        // dialog, before the old dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return text;
    }

    /**
     * Captured at construction while the default network is still active, so that setOnline(true)
     * can restore it after a test clears it.
     */
    private final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private final NetworkInfo network = cm.getActiveNetworkInfo();

    private void setOnline(boolean online) {
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void loggedInUserGoesHome() throws Exception {
        AppHost.logIn("u1", "Asha", "asha@example.com");
        Intent next = nextScreen(launch());
        assertEquals(NavActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void newUserGoesToLogin() throws Exception {
        Intent next = nextScreen(launch());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void outdatedAppAsksForUpdate() throws Exception {
        // Reports version 0.9 to the server, whose answer leads to the update prompt.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        AppHost.logIn("u1", "Asha", "asha@example.com");
        SplashScreenActivity splash = launch();
        AlertDialog dialog = alertAfterReply();
        assertEquals("Update available", shadowOf(dialog).getTitle().toString());
        // The prompt cannot be dismissed, and the splash stays open with nothing started behind
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertNull("no screen opens behind the dialog", shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The positive button must open this package's store page through an ACTION_VIEW market:
        // intent.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=jalmebex.nepaliseries", store.getDataString());
    }

    @Test
    public void serverMessageShowsInAnAlert() throws Exception {
        // With version "beta" the reply carries a message, which the alert must show as sent.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "beta";
        SplashScreenActivity splash = launch();
        AlertDialog dialog = alertAfterReply();
        assertEquals("Unknown app version.", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void unreachableServerShowsAnAlert() throws Exception {
        // With the server down the request fails outright, and the alert shows the same generic
        // text as a 500 status does below.
        server.stop();
        SplashScreenActivity splash = launch();
        AlertDialog dialog = alertAfterReply();
        assertEquals("Something went wrong.", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void serverErrorStatusShowsAnAlert() throws Exception {
        server.answerErrors(500);
        SplashScreenActivity splash = launch();
        assertEquals("Something went wrong.", shadowOf(alertAfterReply()).getMessage().toString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineRetriesTwiceThenGivesUp() throws Exception {
        setOnline(false);
        SplashScreenActivity splash = launch();
        // Each of the first two OK taps retries while still offline. The third dialog gives up,
        // and its OK finishes the splash without starting any screen.
        assertEquals("No Internet Connection!", tapOk());
        assertEquals("No Internet Connection!", tapOk());
        assertEquals("Failed to connect to internet! Please comeback later.", tapOk());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void retryAfterTheNetworkReturnsCarriesOn() throws Exception {
        setOnline(false);
        SplashScreenActivity splash = launch();
        // The network is back before the first OK, so the retry that tap triggers succeeds. With
        // no stored user, it leads to login.
        setOnline(true);
        assertEquals("No Internet Connection!", tapOk());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }
}
