/*
 * Launches the app from the splash screen under Robolectric with native graphics, against a local
 * ApiServer that AppHost routes the JVM's proxies to. It lets each screen settle, prints its
 * visible texts and saves a numbered PNG, then starts whatever activity the screen asked for next.
 * On the login screen it clicks sign-in and feeds back a Google account result before moving on.
 * The server is stopped however the run ends.
 */
package jalmebex.nepaliseries;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;
import jalmebex.nepaliseries.auth.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): launches the app as a person would, with the API server
 * stand-in answering, and prints and draws each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = AppHost.startServer();
        try {
            Activity screen = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            // Stops after five screens, or earlier when a screen starts no further activity and
            // startNext returns null.
            for (int n = 1; screen != null && n <= 5; n++) {
                // Three seconds of looper runs give the screen's server replies time to arrive and
                // be drawn before it is recorded.
                AppHost.settle(3000);
                System.out.println("== " + screen.getClass().getName() + ": " + AppHost.screenTexts(screen));
                System.out.println("   screenshot: " + AppHost.screenshot(screen, n + "-" + screen.getClass().getSimpleName()));
                if (screen instanceof LoginActivity) {
                    screen.findViewById(R.id.sign_in_button).performClick();
                    // The sign-in button asks for a result; its request is taken so the matching
                    // reply can be delivered.
                    ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
                    // Drops the same sign-in request from the plain started-activity queue, so
                    // startNext below does not launch it as the next screen.
                    shadowOf(screen).getNextStartedActivity();
                    // The account comes from the account.id, account.name and account.email system
                    // properties, with built-in defaults when they are unset.
                    shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, AppHost.signInResult(
                            System.getProperty("account.id", "100200300"),
                            System.getProperty("account.name", "Asha Gurung"),
                            System.getProperty("account.email", "asha@example.com")));
                    // Lets the app finish its work after sign-in, so the activity it starts is
                    // queued before startNext reads it.
                    AppHost.settle(3000);
                }
                screen = AppHost.startNext();
            }
        } finally {
            // Runs even when a step throws, so the server's ports are released.
            server.stop();
        }
    }
}
