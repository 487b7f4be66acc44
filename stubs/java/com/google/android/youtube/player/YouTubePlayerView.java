// Stand-in for the YouTube Android Player API's player view
// (com.google.android.youtube.player.YouTubePlayerView). This device has no YouTube service, so
// initialize() always answers onInitializationFailure with SERVICE_MISSING.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Fails at once within initialize(), while the API answers asynchronously after trying its
        // service.
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
