/*
 * Maps a drawer item id to the screen it opens: the watchlist item opens WishlistActivity and the
 * feedback item opens FeedbackActivity.
 */
package jalmebex.nepaliseries.landing;

import android.app.Activity;
import android.content.Intent;

import jalmebex.nepaliseries.R;
import jalmebex.nepaliseries.feedback.FeedbackActivity;
import jalmebex.nepaliseries.wishlist.WishlistActivity;

/**
 * Opens the screen of the chosen drawer item.
 */
public class NavPresenter implements Nav.Presenter {

    Nav.View view;

    public NavPresenter(Nav.View view) {
        this.view = view;
    }

    @Override
    public void navItemSelections(int id, Activity activity) {
        switch (id) {
            case R.id.nav_watchlist:
                // The given activity starts the new screen, which stacks on top of it because
                // nothing is finished.
                activity.startActivity(new Intent(activity, WishlistActivity.class));
                break;

            case R.id.nav_feedback:
                activity.startActivity(new Intent(activity, FeedbackActivity.class));
                break;

            // Any other id does nothing, and the current screen stays as it is.
            default:
                break;
        }
    }
}
