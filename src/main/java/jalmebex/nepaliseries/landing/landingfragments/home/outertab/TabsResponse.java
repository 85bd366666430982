/*
 * Gson model of one top tab: its id and display name. Both stay null when the reply lacks the key.
 */
package jalmebex.nepaliseries.landing.landingfragments.home.outertab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TabsResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
