/*
 * Gson model of one offer item in a landing row: id, image and description, each a string read
 * from the key of the same name and returned unchanged.
 */
package jalmebex.nepaliseries.landing.landingobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferObject {
    @SerializedName("id")
    @Expose
    private String id;
    // full image URL
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("description")
    @Expose
    private String description;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
