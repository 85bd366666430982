/*
 * Holds one row of a watchlist or recent-videos reply as Gson reads it: each field is filled from
 * the JSON key named in its SerializedName, and a Gson built to honour Expose reads and writes
 * these fields too. Rows can also be built by hand through either constructor, and being
 * Serializable they can go through Java serialization along with their nested video.
 */
package jalmebex.nepaliseries.wishlist.wishlistresponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.VideoDetails;

/**
 * One watchlist or recent row. The recent list also uses it for header rows: type "header" with
 * the header text as id.
 */
public class WishlistResponse implements Serializable {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    /**
     * Both dates stay as the server's strings; nothing in this class parses or compares them.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;
    /**
     * The nested video object; Gson leaves it null when the reply has no "video" key.
     */
    @SerializedName("video")
    @Expose
    private VideoDetails video;
    @SerializedName("video_title")
    @Expose
    private String videoTitle;

    /**
     * Only type and id are set, so every other getter returns null on a row built this way; check
     * the type before reading video or dates.
     */
    public WishlistResponse(String type, String id) {
        this.type = type;
        this.id = id;
    }

    /**
     * Sets every field as given, with no checks, so any argument may be null.
     */
    public WishlistResponse(String type, String id, String deviceId, String videoId, String createdAt,
                            String updatedAt, VideoDetails video, String videoTitle) {
        this.type = type;
        this.id = id;
        this.deviceId = deviceId;
        this.videoId = videoId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.video = video;
        this.videoTitle = videoTitle;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    // "yyyy-MM-dd HH:mm:ss"
    public String getUpdatedAt() {
        return updatedAt;
    }

    public VideoDetails getVideo() {
        return video;
    }

    public String getVideoTitle() {
        return videoTitle;
    }
}
