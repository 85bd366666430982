/*
 * Gson model of one landing-page row: id, category name, type and active flag are kept as strings,
 * and four lists hold the row's albums, banners, videos and offers. The getters return these lists
 * themselves, so editing a returned list changes the row.
 */
package jalmebex.nepaliseries.landing.landingobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jalmebex.nepaliseries.landing.banner.Banner;
import jalmebex.nepaliseries.landing.continuewatching.cwresponse.VideosResponse;

/**
 * One home row. type is album, banner, continue_watching, advertisement or offer; only the list
 * of that type is filled, the others stay empty.
 */
public class LandingResponse {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("category_name")
    @Expose
    private String category_name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("active")
    @Expose
    private String active;
    @SerializedName("subcategories")
    @Expose
    private List<SubCategoryObject> subCategoryObjects = new ArrayList<>();
    @SerializedName("banner")
    @Expose
    private List<Banner> banner = new ArrayList<>();
    @SerializedName("videos")
    @Expose
    private List<VideosResponse> videosResponses = new ArrayList<>();
    @SerializedName("offer")
    @Expose
    private List<OfferObject> offer = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getType() {
        return type;
    }

    public String getActive() {
        return active;
    }

    public List<SubCategoryObject> getSubCategoryObjects() {
        return subCategoryObjects;
    }

    public List<Banner> getBanner() {
        return banner;
    }

    public List<VideosResponse> getVideosResponses() {
        return videosResponses;
    }

    public List<OfferObject> getOffer() {
        return offer;
    }
}
