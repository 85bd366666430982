/*
 * Gson model of a video's snippet: title, description and the set of thumbnail sizes. Each field
 * stays null when the JSON lacks its key.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Snippet implements Serializable {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A nested object that holds one Thumbnail for each size.
     */
    @SerializedName("thumbnails")
    @Expose
    private Thumbnails thumbnails;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Thumbnails getThumbnails() {
        return thumbnails;
    }
}
