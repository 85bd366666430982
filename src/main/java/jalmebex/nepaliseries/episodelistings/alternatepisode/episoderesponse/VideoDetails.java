/*
 * Groups a video's snippet, content details and statistics under their JSON keys. EpisodeResponse
 * and VideosResponse both nest it. Every class in this tree is Serializable, so the whole tree
 * serializes with its holder.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// YouTube-style details of one video: snippet, content details and statistics.
public class VideoDetails implements Serializable {
    @SerializedName("snippet")
    @Expose
    private Snippet snippet;
    /**
     * This JSON key is camel case, contentDetails, and must match exactly.
     */
    @SerializedName("contentDetails")
    @Expose
    private ContentDetails contentDetails;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    public Statistics getStatistics() {
        return statistics;
    }
}
