/*
 * Stand-in for com.google.android.youtube.player.YouTubeBaseActivity of the YouTube Android
 * Player API (not served by any registry): the Activity that hosts YouTubePlayerViews. As with
 * the real one, leaving the screen (onPause) pauses a playing video, which reports onPaused to
 * the player's playback listener.
 */
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class YouTubeBaseActivity extends Activity {

    private final List<YouTubePlayerView> playerViews = new ArrayList<>();

    void addPlayerView(YouTubePlayerView view) {
        playerViews.add(view);
    }

    @Override
    protected void onPause() {
        for (YouTubePlayerView view : playerViews) {
            view.pauseForLifecycle();
        }
        super.onPause();
    }
}
