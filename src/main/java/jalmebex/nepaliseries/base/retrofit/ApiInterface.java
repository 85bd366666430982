/*
 * Declares the backend endpoints for Retrofit. Each method returns an unexecuted Call that the
 * caller enqueues, with the address taken from a URL_api constant and the parameters sent as
 * form-encoded POST fields. Replies come wrapped in ResponseObject for a single value or
 * ResponseArray for a list. The two GET methods without a path take the full address as an
 * argument, so callers build it at runtime.
 */
package jalmebex.nepaliseries.base.retrofit;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import jalmebex.nepaliseries.episodelistings.alternatepisode.episoderesponse.EpisodeResponse;
import jalmebex.nepaliseries.landing.landingfragments.home.outertab.TabsResponse;
import jalmebex.nepaliseries.landing.landingobjects.ContinueObject;
import jalmebex.nepaliseries.landing.landingobjects.LandingResponse;
import jalmebex.nepaliseries.landing.landingobjects.SubCategoryObject;
import jalmebex.nepaliseries.videoplayer.comments.commentsResponse.CommentsObject;
import jalmebex.nepaliseries.wishlist.wishlistresponses.WishlistResponse;

public interface ApiInterface {

    @FormUrlEncoded
    @POST(URL_api.loginRequest)
    Call<ResponseObject<String>> loginRequest(@Field("token") String tokenId,
                                                    @Field("full_name") String fullname,
                                                    @Field("email_id") String email_id,
                                                    @Field("user_image") String photourl);
    /**
     * A plain GET with no parameters; the reply is a list of TabsResponse.
     */
    @GET(URL_api.getTabs)
    Call<ResponseArray<TabsResponse>> getTabs();

    /**
     * The tab to list categories for is sent in the tab_id field.
     */
    @FormUrlEncoded
    @POST(URL_api.getCategories)
    Call<ResponseArray<LandingResponse>> getCategories(@Field("tab_id") String tab_id);



    @FormUrlEncoded
    @POST(URL_api.feedback)
    Call<ResponseObject<String>> sendFeedback(@Field("email") String email,
                                                    @Field("name") String name,
                                                    @Field("feedback") String feedback);

    @FormUrlEncoded
    @POST(URL_api.addToWishList)
    Call<ResponseObject<String>> addToWishlist(@Field("device_id") String device_id,
                                         @Field("video_id") String video_id);

    @FormUrlEncoded
    @POST(URL_api.fetchWishList)
    Call<ResponseArray<WishlistResponse>> getWishlist(@Field("device_id") String device_id);

    @FormUrlEncoded
    @POST(URL_api.saveContact)
    Call<ResponseObject<String>> sendOfferRequest(@Field("mobile_number") String mobile_number,
                                            @Field("user_id") String user_id,
                                            @Field("offer_id") String offer_id);
    /**
     * The playback position travels as a string in the time field, alongside the video and device
     * ids.
     */
    @FormUrlEncoded
    @POST(URL_api.continueWatching)
    Call<ResponseObject<String>> continueWatching(@Field("video_id") String video_id,
                                                        @Field("time") String time,
                                                        @Field("device_id") String device_id);
    /**
     * Returns a single ContinueObject for the device, wrapped in ResponseObject.
     */
    @FormUrlEncoded
    @POST(URL_api.fetchContinueWatching)
    Call<ResponseObject<ContinueObject>> getContinueWatching(
            @Field("device_id") String device_id);

    @FormUrlEncoded
    @POST(URL_api.deleteWishlist)
    Call<ResponseObject<String>> deleteWishlist(
            @Field("id") String id);

    /**
     * The type field is sent together with device_id, and the reply is a list of
     * SubCategoryObject.
     */
    @FormUrlEncoded
    @POST(URL_api.fetchFavList)
    Call<ResponseArray<SubCategoryObject>> fetchFavList(
            @Field("device_id") String device_id,
            @Field("type") String type);

    @FormUrlEncoded
    @POST(URL_api.fetchRecentList)
    Call<ResponseArray<WishlistResponse>> fetchRecentList(
            @Field("device_id") String device_id);

    /**
     * The keyword goes in the search field; matches come back as EpisodeResponse items.
     */
    @FormUrlEncoded
    @POST(URL_api.search)
    Call<ResponseArray<EpisodeResponse>> searchResponse(
            @Field("search") String keyword);

    @FormUrlEncoded
    @POST(URL_api.viewAll)
    Call<ResponseArray<SubCategoryObject>> getViewAll(
            @Field("category_id") String categoryId);

    @FormUrlEncoded
    @POST(URL_api.recentTracker)
    Call<ResponseObject<String>> recentTracker(
            @Field("device_id") String device_id,
            @Field("video_id") String video_id);

    @FormUrlEncoded
    @POST(URL_api.checkVersion)
    Call<ResponseObject<String>> checkAppVersion(
            @Field("version") String version);

    @GET
    Call<ResponseArray<CommentsObject>> getComments(@Url String url);

    /**
     * Favourites are keyed by category_id plus device_id, the same pair deleteFavItem sends to
     * remove one.
     */
    @FormUrlEncoded
    @POST(URL_api.addToFavourite)
    Call<ResponseObject<String>> addToFavourite(
            @Field("device_id") String deviceId,
            @Field("type") String type,
            @Field("category_id") String categoryId);

    @GET
    Call<ResponseArray<EpisodeResponse>> getEpisodes(@Url String url);

    /**
     * Form fields are matched by name, so listing category_id before device_id here has no effect
     * on the request.
     */
    @FormUrlEncoded
    @POST(URL_api.favlistDelete)
    Call<ResponseObject<String>> deleteFavItem(
            @Field("category_id") String categoryId,
            @Field("device_id") String deviceId);
}
