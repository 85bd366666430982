package jalmebex.nepaliseries.videoplayer;

/**
 * Pairs the player screen's presenter calls with its view callback.
 */
public interface VideoPlayerContractor {
    interface Presenter{
        void addToWishlist(String email_id);
        void shareVideo(String videoid);
        void addToRecents(String email_id,String videoid);
    }
    interface View {
        void onWishListResponse(String v);
    }
}
