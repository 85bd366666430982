package jalmebex.nepaliseries.wishlist;

import android.app.Activity;

import java.util.List;

import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

/**
 * Links the watchlist screen and its presenter; image is a drawable resource id for the error
 * view.
 */
public interface Wishlist {
    interface Presenter {
        void getWishlistResponse(Activity activity);
    }

    interface View {
        void onSuccessRequest(List<WishlistResponse> list);

        void onErrorRequest(String message, int image);
    }
}
