/*
 * Gson model of three thumbnail sizes. Each is a Thumbnail, or null when its key is absent.
 */
package jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Thumbnails implements Serializable {
    /**
     * default is a Java keyword, so the field is named _default and SerializedName maps the JSON
     * key onto it.
     */
    @SerializedName("default")
    @Expose
    private Thumbnail _default;
    @SerializedName("medium")
    @Expose
    private Thumbnail medium;
    @SerializedName("high")
    @Expose
    private Thumbnail high;

    public Thumbnail getDefault() {
        return _default;
    }

    public Thumbnail getMedium() {
        return medium;
    }

    public Thumbnail getHigh() {
        return high;
    }
}
