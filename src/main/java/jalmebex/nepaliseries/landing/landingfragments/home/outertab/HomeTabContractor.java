/*
 * Pairs a presenter that requests home tabs with a view that receives either the tab list or an
 * error message and image.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.outertab;

import android.app.Activity;

import java.util.List;

public interface HomeTabContractor {
    interface Presenter {
        void getTabResponse(Activity activity);
    }

    interface View {
        void onTabsSuccess(List<TabsResponse> tabsResponses);

        void onTabsFailed(String message, int image);
    }
}
