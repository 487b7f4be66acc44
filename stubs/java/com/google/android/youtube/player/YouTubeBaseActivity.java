// Stand-in for the YouTube Android Player API's base activity
// (com.google.android.youtube.player.YouTubeBaseActivity): a plain Activity, since there is no
// YouTube service to bind to.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
