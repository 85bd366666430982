/*
 * Defines the two sides of the view-all screen: the presenter loads albums for a category, and the
 * view receives either the list or an error message with a drawable id.
 */
package jalmebex.nepaliseries.viewall;

import android.app.Activity;

import java.util.List;

import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;

public interface ViewAllContractor {
    interface View {
        void onRequestSuccess(List<SubCategoryObject> response);

        void onRequestFailure(String message, int image);
    }


    interface Presenter {
        void requestAllAlbums(Activity activity, String category_id);
    }
}
