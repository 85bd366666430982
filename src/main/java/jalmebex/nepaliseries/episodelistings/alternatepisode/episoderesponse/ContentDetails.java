/*
 * Gson model holding the duration text of one video. The text is stored as read and is not parsed
 * here, so it is null when the key is absent.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentDetails implements Serializable {
    // ISO-8601 duration, e.g. "PT4M13S"
    @SerializedName("duration")
    @Expose
    private String duration;

    public String getDuration() {
        return duration;
    }
}
