/*
 * Pairs a presenter that fetches the recently viewed list for an id with a view that receives the
 * list or an error message and image.
 */
package jalmebex.nepaliseries.landing.landingfragments.recent;

import android.app.Activity;

import java.util.List;

import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

public interface RecentContractor {
    interface Presenter {
        void fetchRecentList(String deviceid, Activity activity);
    }

    interface View {
        void onErrorRecent(String message, int image);

        void onSuccessRecent(List<WishlistResponse> wishlistResponses);
    }
}
