/*
 * Exercises the login screen's sign-in flow. Tapping the button starts a sign-in activity for
 * result, and the test feeds a result back through the activity shadow. An OK result must register
 * the account with the server, open home and fill the drawer header. A cancelled result leaves the
 * screen as it was and shows an error snack bar. tapSignIn is the shared first step and also
 * checks that the spinner shows while sign-in is pending.
 */
package jalmebex.nepaliseries.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;
import jalmebex.nepaliseries.AppHost;
import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Google sign-in, the account stored and registered, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    /** Taps sign-in and returns the activity with the sign-in intent it asked a result for. */
    private ShadowActivity.IntentForResult tapSignIn(LoginActivity login) throws Exception {
        login.findViewById(R.id.sign_in_button).performClick();
        // Runs the click's queued work so that the sign-in intent has been started before it is
        // read.
        AppHost.settle(100);
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Also takes the next start off the application's queue, so that later checks see only
        // starts made after the result.
        shadowOf(app).getNextStartedActivity();
        assertEquals(View.VISIBLE, login.findViewById(R.id.spin_kit).getVisibility());
        return signIn;
    }

    @Test
    public void signInRegistersTheAccountAndOpensHome() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult signIn = tapSignIn(login);
        // The result intent carries the account fields in the form AppHost builds for an OK reply.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK,
                AppHost.signInResult("g42", "Bina Rai", "bina@example.com"));

        AppHost.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(NavActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        // Login must finish as home is opened.
        assertTrue(login.isFinishing());
        // Registering the same token again must get the welcome-back reply, which shows the first
        // registration reached the server.
        assertTrue("the server knows the user", AppHost.post("api/register",
                "token=g42&full_name=Bina Rai&email_id=bina@example.com&user_image=").contains("Welcome back!"));

        // Starts the queued home screen and reads the drawer header filled from the stored
        // account.
        Activity home = AppHost.startNext();
        View header = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Bina Rai", ((TextView) header.findViewById(R.id.user_name)).getText().toString());
        assertEquals("bina@example.com", ((TextView) header.findViewById(R.id.user_email)).getText().toString());
    }

    @Test
    public void cancelledSignInStaysOnLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult signIn = tapSignIn(login);
        // Cleared so that the check reads only the snack bar this failure shows.
        CustomSnackBar.snackBar = null;
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, new Intent());
        // After the cancel, nothing starts, the button shows again, and the spinner is hidden.
        AppHost.settle(300);

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(R.id.sign_in_button).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.spin_kit).getVisibility());
        assertEquals("Sign in failed! Please try again.", ((TextView) CustomSnackBar.snackBar.getView()
                .findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertTrue(CustomSnackBar.snackBar.isShownOrQueued());
    }
}
