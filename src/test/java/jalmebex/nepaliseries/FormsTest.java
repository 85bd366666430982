/*
 * Drives the search, feedback and contest-entry screens under Robolectric against a local
 * ApiServer by tapping their views and reading back what they show or start. Replies arrive
 * asynchronously, so each test types into a field, taps a button, then polls through
 * AppHost.waitFor until the expected text appears. setUp starts the server and stores a logged-in
 * account before any activity is built. tearDown drains queued work and then stops the server. One
 * test sets the server to answer status 500 and checks that each form shows its own failure text.
 */
package jalmebex.nepaliseries;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import apiserver.ApiServer;
import jalmebex.nepaliseries.contest.ContestSubmitActivity;
import jalmebex.nepaliseries.feedback.FeedbackActivity;
import jalmebex.nepaliseries.landing.NavActivity;
import jalmebex.nepaliseries.landing.offer.OfferView;
import jalmebex.nepaliseries.search.SearchActivity;
import jalmebex.nepaliseries.utils.customviews.CustomSearchView;
import jalmebex.nepaliseries.utils.customviews.CustomSnackBar;
import jalmebex.nepaliseries.videoplayer.VideoPlayerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search, feedback and the offer form, and their answers to a server error. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class FormsTest {

    /**
     * Passed as the "text" extra when a test builds the contest screen directly. It is also
     * expected on that screen after an offer row is opened from home, so the offer the server
     * sends must carry this same text.
     */
    private static final String OFFER = "Win a trip to Pokhara! Leave your mobile number to take part in the contest.";

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started before logIn and before any activity is built, so every request the tests
        // trigger reaches this instance; tearDown stops the same instance.
        server = AppHost.startServer();
        AppHost.logIn("u1", "Asha", "asha@example.com");
    }

    @After
    public void tearDown() throws Exception {
        try {
            AppHost.settle(0); // runs what a click queued (ButterKnife re-enables clicks there), so no test leaks it
        } finally {
            // Stopping in finally frees the server even when settling throws, so the next test can
            // start its own.
            server.stop();
        }
    }

    @Test
    public void searchListsResultsPlaysOneAndReportsEmptyOrUnmatchedKeywords() throws Exception {
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Tapping search while the field is still empty must give the keyword prompt instead of a
        // result list.
        CustomSearchView.search.performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(s).contains("Please enter a keyword to continue!"));

        CustomSearchView.search_view.setText("episode 2");
        // Submits through the editor-action path rather than the button, so both ways of starting
        // a search are covered.
        CustomSearchView.search_view.onEditorAction(4);
        RecyclerView results = s.findViewById(R.id.recycler_view);
        // Polls until the list is visible with exactly three rows, matching the three titles
        // checked next.
        AppHost.waitFor(() -> results.isShown() && results.getChildCount() == 3);
        assertTrue(AppHost.screenTexts(s).containsAll(List.of(
                "Gaun Ko Katha - Episode 2", "Sahar Ka Sapana - Episode 2", "Pahad Ko Maya - Episode 2")));
        // Taps the middle row. The player intent must carry that row's video id and its index as
        // the string "1".
        results.getChildAt(1).performClick();
        // getNextStartedActivity removes the intent from the application's queue, so later checks
        // see only newer starts.
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("s2e2", play.getStringExtra("videoid"));
        assertEquals("1", play.getStringExtra("position"));

        CustomSearchView.search_view.setText("no such show");
        CustomSearchView.search.performClick();
        // An unmatched keyword must show the empty-result text and hide the list left over from
        // the earlier search.
        AppHost.waitFor(() -> AppHost.screenTexts(s).contains("No Videos Found!"));
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void feedbackNeedsTextThenThanksAndOkCloses() throws Exception {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText text = f.findViewById(R.id.et_feedback);
        // With nothing typed, send sets an inline error on the field instead of sending.
        f.findViewById(R.id.tv_send).performClick();
        assertEquals("Please write something.", String.valueOf(text.getError()));

        text.setText("Lovely series, please add more.");
        // Cleared so that the next assertion can only read the snack bar this send creates.
        CustomSnackBar.snacks = null;
        f.findViewById(R.id.tv_send).performClick();
        assertEquals("Sending Feedback..", ((TextView) CustomSnackBar.snacks.getView().findViewById(R.id.snackbar_text)).getText().toString());
        // The thanks dialog shows once the reply is handled, and its positive button must finish
        // the activity.
        AppHost.waitFor(() -> AppHost.screenTexts(f).contains("Thank you for you feedback."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing may run from posted work, so it is polled rather than checked at once.
        AppHost.waitFor(f::isFinishing);
    }

    @Test
    public void feedbackAnsweredAfterLeavingShowsNoDialog() throws Exception {
        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.et_feedback)).setText("Lovely series, please add more.");
        // Sends and then backs out straight away, before the reply can be handled.
        f.findViewById(R.id.tv_send).performClick();
        f.findViewById(R.id.img_back).performClick();
        // Gives the late reply time to arrive. By then the activity is finishing, and no dialog
        // may have been shown on it.
        AppHost.settle(1000);
        assertTrue(f.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void errorStatusesShowEachFormsFailureMessage() throws Exception {
        // The requests that follow get status 500, so all three forms take their error branch.
        server.answerErrors(500);
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class).setup().get();
        CustomSearchView.search_view.setText("episode 2");
        CustomSearchView.search.performClick();
        // Search reports "Failed", feedback its own error text, and the contest form "Failed" as
        // well.
        AppHost.waitFor(() -> AppHost.screenTexts(s).contains("Failed"));

        FeedbackActivity f = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) f.findViewById(R.id.et_feedback)).setText("Lovely series, please add more.");
        f.findViewById(R.id.tv_send).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(f).contains("An Error Occured"));

        Intent in = new Intent(RuntimeEnvironment.getApplication(), ContestSubmitActivity.class)
                .putExtra("offerid", "o1").putExtra("text", OFFER);
        // Built from an intent holding the two extras the screen reads, without going through the
        // home list.
        Activity c = Robolectric.buildActivity(ContestSubmitActivity.class, in).setup().get();
        ((EditText) c.findViewById(R.id.et_contact)).setText("9876543210");
        c.findViewById(R.id.tv_continue).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(c).contains("Failed"));
    }

    @Test
    public void offerRowOpensTheOfferAndRegistersATenDigitNumber() throws Exception {
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        // A one-element array lets the lambda hand the found holder out, because lambdas can only
        // capture effectively final locals.
        OfferView[] offer = new OfferView[1];
        AppHost.waitFor(() -> {
            RecyclerView home = nav.findViewById(R.id.main_recycler);
            // The home list may not exist yet on early polls, hence the null check. The scan keeps
            // the last OfferView among the attached rows.
            for (int i = 0; home != null && i < home.getChildCount(); i++) {
                RecyclerView.ViewHolder h = home.getChildViewHolder(home.getChildAt(i));
                if (h instanceof OfferView) offer[0] = (OfferView) h;
            }
            return offer[0] != null;
        });
        offer[0].itemView.performClick();
        // Launches the activity the click queued so that its screen can be read.
        Activity c = AppHost.startNext();
        assertTrue(c instanceof ContestSubmitActivity);
        assertTrue(AppHost.screenTexts(c).contains(OFFER));

        EditText number = c.findViewById(R.id.et_contact);
        // Nine digits are refused with an inline error. The ten digits set next are accepted and
        // get the registration reply.
        number.setText("987654321");
        c.findViewById(R.id.tv_continue).performClick();
        assertEquals("Please enter a valid number!", String.valueOf(number.getError()));
        number.setText("9876543210");
        c.findViewById(R.id.tv_continue).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(c).contains("Thanks, you have been registered."));
    }

    @Test
    public void unknownOfferShowsTheServersMessage() throws Exception {
        // Offer id o9 is one the server rejects, and the screen must show the server's own message
        // for it.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ContestSubmitActivity.class)
                .putExtra("offerid", "o9").putExtra("image", "http://media-host.example/ns/public/images/offer9.png")
                .putExtra("text", OFFER);
        Activity c = Robolectric.buildActivity(ContestSubmitActivity.class, in).setup().get();
        ((EditText) c.findViewById(R.id.et_contact)).setText("9876543210");
        c.findViewById(R.id.tv_continue).performClick();
        AppHost.waitFor(() -> AppHost.screenTexts(c).contains("Unknown offer."));
    }
}
