/*
 * Gson model of one banner: an id and an image URL that ViewPagerAdapter hands to Glide.
 */
package jalmebex.nepaliseries.landing.banner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("id")
    @Expose
    private String id;
    // full image URL
    @SerializedName("image")
    @Expose
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
