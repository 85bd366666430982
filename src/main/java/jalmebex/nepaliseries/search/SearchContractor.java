/*
 * Sets the contract between the search screen and its presenter. The presenter takes a query and
 * an activity for context, and it answers through one of the View callbacks.
 */
package jalmebex.nepaliseries.search;

import android.app.Activity;

import java.util.List;

import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;

public interface SearchContractor {
    public interface View {
        void onErrorRequest(String title, int image);

        void onSuccessRequest(List<EpisodeResponse> responses);
    }

    public interface Presenter {
        void getSearchResponse(Activity activity, String query);
    }
}
