/*
 * Gson model of one album entry, with all ten fields read as strings from the key of the same
 * name. Being Serializable, a whole entry can travel in an Intent extra or Bundle to another
 * screen.
 */
package jalmebex.nepaliseries.landing.landingobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An album: a movie (type "movie") or a series. image and hd_image are paths relative to the
 * public media URL; is_fav is "true" or "false".
 */
public class SubCategoryObject implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * hd_image is a separate path of its own; nothing here falls back to image when it is missing.
     */
    @SerializedName("hd_image")
    @Expose
    private String hd_image;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("is_fav")
    @Expose
    private String is_fav;
    /**
     * duration and episode_count stay as text as sent, so counting or formatting them means
     * parsing first, which fails on a non-numeric value.
     */
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("episode_count")
    @Expose
    private String episode_count;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getHd_image() {
        return hd_image;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getIs_fav() {
        return is_fav;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpisode_count() {
        return episode_count;
    }
}
