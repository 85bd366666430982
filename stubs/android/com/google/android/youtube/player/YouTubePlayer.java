/*
 * Stand-in for com.google.android.youtube.player.YouTubePlayer of the YouTube Android Player API
 * (not served by any registry). Only the members the app calls. The player behind it is
 * YouTubePlayerView's renderer stand-in: it plays nothing, but keeps the queue, the current video,
 * the position and the listeners, and reports events as a real player would.
 */
package com.google.android.youtube.player;

import java.util.List;

public interface YouTubePlayer {

    /** Queues the videos (the first one becomes current) without playing. */
    void cueVideos(List<String> videoIds);

    /**
     * Replaces the queue with videoId alone and reports onLoading, onLoaded(videoId),
     * onVideoStarted, then onPlaying, on the main looper.
     */
    void loadVideo(String videoId);

    /** Queues the videos and loads the one at startIndex, as loadVideo does, from timeMillis. */
    void loadVideos(List<String> videoIds, int startIndex, int timeMillis);

    /** Moves to the next queued video: reports onNext, then loads it. */
    void next();

    /** Moves to the previous queued video: reports onPrevious, then loads it. */
    void previous();

    boolean hasNext();

    boolean hasPrevious();

    /** Reports onPaused to the playback listener. */
    void pause();

    /** Sets the position and reports onSeekTo to the playback listener. */
    void seekToMillis(int milliSeconds);

    int getCurrentTimeMillis();

    /** Enters or leaves fullscreen and reports it to the fullscreen listener. */
    void setFullscreen(boolean fullscreen);

    void setOnFullscreenListener(OnFullscreenListener listener);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    void setPlaylistEventListener(PlaylistEventListener listener);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    interface PlaylistEventListener {
        void onPrevious();

        void onNext();

        void onPlaylistEnded();
    }

    enum ErrorReason {
        NOT_PLAYABLE
    }
}
