/*
 * Gson model of one continue-watching entry: the video's id and title, a saved time, and the full
 * VideoDetails. Its getters keep the snake_case names of the JSON keys.
 */
package jalmebex.nepaliseries.landing.continuewatching.cwresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.VideoDetails;

public class VideosResponse implements Serializable {
    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("video_title")
    @Expose
    private String video_title;
    // saved position in milliseconds, as text
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("video")
    @Expose
    private VideoDetails video;

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getTime() {
        return time;
    }

    public VideoDetails getVideo() {
        return video;
    }
}
