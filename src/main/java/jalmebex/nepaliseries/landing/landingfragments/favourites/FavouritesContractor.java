/*
 * Pairs a view that shows either a list of favourite items or an error message with an icon, and a
 * presenter that fetches that list for a user and type.
 */
package jalmebex.nepaliseries.landing.landingfragments.favourites;

import android.app.Activity;

import java.util.List;

import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;

public interface FavouritesContractor {
    interface View {
        void onSuccessResponse(List<SubCategoryObject> response);
        void onErrorResponse(String message, int icon);
    }

    interface Presenter {
        void fetchFavList(String userid, String type, Activity activity);
    }
}
