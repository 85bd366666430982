/*
 * Gathers the absolute addresses used in the ApiInterface annotations; each is the host prefix
 * plus a path, and all are compile-time constants, which annotation values require.
 */
package jalmebex.nepaliseries.base.retrofit;

public class URL_api {
    /**
     * Paths are appended directly, so the host must keep its trailing slash.
     */
    public static final String host="https://media-host.example/ns/public/";
    public static final String loginRequest=host+"api/register";
    public static final String getTabs=host+"api/tabs";
    public static final String getCategories=host+"api/categories";
    public static final String addToWishList=host+"api/wish_list";
    public static final String feedback=host+"api/feedback";
    public static final String fetchWishList=host+"api/fetch_wish_list";
    public static final String saveContact=host+"api/save_contact";
    public static final String deleteWishlist=host+"api/wish_list/delete";
    public static final String continueWatching=host+"api/continue_watching";
    public static final String fetchContinueWatching=host+"api/fetch_continue_watching";
    public static final String fetchFavList=host+"api/fetch_fav_list";
    public static final String fetchRecentList=host+"api/fetch_recent";
    public static final String favlistDelete=host+"api/fav_list/delete";
    public static final String search=host+"api/search";
    public static final String recentTracker=host+"api/recent";
    public static final String getComments=host+"get_comments/";
    public static final String addToFavourite=host+"api/fav_list";
    public static final String getEpisodes=host+"get_videos/";
    public static final String viewAll=host+"api/view_all";
    public static final String checkVersion=host+"api/version";

}
