/*
 * Gson model of one episode: its title, YouTube id and nested VideoDetails. Being Serializable, it
 * can be put into an Intent or Bundle extra along with its nested parts.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EpisodeResponse implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * The JSON key youtube_id maps to this camel-case field through SerializedName.
     */
    @SerializedName("youtube_id")
    @Expose
    private String youtubeId;
    @SerializedName("details")
    @Expose
    private VideoDetails details;

    public String getTitle() {
        return title;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public VideoDetails getDetails() {
        return details;
    }
}
