/*
 * Pairs a view that shows either a tab's category list or an error message with an image, and a
 * presenter that loads categories for a given tab id.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.insidetab;

import android.app.Activity;

import java.util.ArrayList;

import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;

public interface LandingFragmentContractor {
    interface View {
        void onErrorRequest(String message, int image);
        void onSuccessRequest(ArrayList<LandingResponse> category_list);
    }

    interface Presenter {
        void getLandingResponse(Activity activity, final String tab_id);
    }
}
