/*
 * Pairs a presenter that takes wishlist, share and recent-play requests by video id with a view
 * that gets the wishlist reply.
 */
package jalmebex.nepaliseries.videoplayer;

public interface VideoPlayerContractor {
    interface Presenter{
        void addToWishlist(String videoid);
        void shareVideo(String videoid);
        void addToRecents(String videoid,String paused_time);
    }
    interface View {
        void onWishListResponse(String message);
    }
}
