/*
 * Stand-in for com.google.android.youtube.player.YouTubePlayerView of the YouTube Android Player
 * API (not served by any registry): a plain view usable in layouts, and the renderer stand-in
 * behind YouTubePlayer. It plays and shows nothing; the player keeps the cued ids, the current
 * video, the position, fullscreen and the listeners, and reports load, start, playlist, pause,
 * seek and fullscreen events as a real player would.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * A view whose context does not lead to a YouTubeBaseActivity is just left unregistered for
 * pausing here, whereas the real view refuses such a context with an IllegalStateException.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Player player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof YouTubeBaseActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) c).addPlayerView(this);
        }
    }

    /** Answers onInitializationSuccess(this, player, false) on the main looper. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and failure is never reported, whereas the real view
        // depends on the installed YouTube service and can answer onInitializationFailure.
        if (player == null) {
            player = new Player();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    void pauseForLifecycle() {
        if (player != null && player.playing) {
            player.pause();
        }
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private class Player implements YouTubePlayer {
        private final List<String> cued = new ArrayList<>();
        private int index = -1;
        private String current;
        private int position;
        private boolean fullscreen;
        private boolean playing;
        private PlaybackEventListener playbackListener;
        private PlayerStateChangeListener stateListener;
        private PlaylistEventListener playlistListener;
        private OnFullscreenListener fullscreenListener;

        @Override
        public void cueVideos(List<String> videoIds) {
            cued.clear();
            cued.addAll(videoIds);
            index = cued.isEmpty() ? -1 : 0;
            current = cued.isEmpty() ? null : cued.get(0);
            position = 0;
            playing = false;
        }

        @Override
        public void loadVideo(String videoId) {
            cueVideos(Collections.singletonList(videoId));
            load(videoId);
        }

        @Override
        public void loadVideos(List<String> videoIds, int startIndex, int timeMillis) {
            cueVideos(videoIds);
            index = startIndex;
            load(cued.get(index));
            position = timeMillis;
        }

        @Override
        public void next() {
            if (!hasNext()) {
                throw new NoSuchElementException("No next video in the playlist");
            }
            index++;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playlistListener != null) {
                        playlistListener.onNext();
                    }
                }
            });
            load(cued.get(index));
        }

        @Override
        public void previous() {
            if (!hasPrevious()) {
                throw new NoSuchElementException("No previous video in the playlist");
            }
            index--;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (playlistListener != null) {
                        playlistListener.onPrevious();
                    }
                }
            });
            load(cued.get(index));
        }

        @Override
        public boolean hasNext() {
            return index >= 0 && index + 1 < cued.size();
        }

        @Override
        public boolean hasPrevious() {
            return index > 0 && index < cued.size();
        }

        @Override
        public void pause() {
            playing = false;
            if (playbackListener != null) {
                playbackListener.onPaused();
            }
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            position = milliSeconds;
            if (playbackListener != null) {
                playbackListener.onSeekTo(milliSeconds);
            }
        }

        @Override
        public int getCurrentTimeMillis() {
            // The position does not advance while a video plays, unlike the real player, whose
            // time grows with playback; here it changes only through seekToMillis, loadVideos and
            // loading.
            return position;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            stateListener = listener;
        }

        @Override
        public void setPlaylistEventListener(PlaylistEventListener listener) {
            playlistListener = listener;
        }

        // The video becomes current at once; its events follow on the main looper, so listeners
        // set right after this call still hear them.
        private void load(final String videoId) {
            current = videoId;
            position = 0;
            playing = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!same(videoId, current)) {
                        return;
                    }
                    // an empty queue entry (no id) is not a video
                    if (videoId == null || videoId.isEmpty()) {
                        if (stateListener != null) {
                            stateListener.onError(ErrorReason.NOT_PLAYABLE);
                        }
                        return;
                    }
                    if (stateListener != null) {
                        stateListener.onLoading();
                        stateListener.onLoaded(videoId);
                        stateListener.onVideoStarted();
                    }
                    playing = true;
                    if (playbackListener != null) {
                        playbackListener.onPlaying();
                    }
                }
            });
        }
    }
}
