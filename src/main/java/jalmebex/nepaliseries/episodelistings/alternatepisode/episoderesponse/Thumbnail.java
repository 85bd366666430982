/*
 * Gson model of one thumbnail image that holds only its URL. It is null when the url key is
 * absent.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnail implements Serializable {
    @SerializedName("url")
    @Expose
    private String url;

    public String getUrl() {
        return url;
    }
}
