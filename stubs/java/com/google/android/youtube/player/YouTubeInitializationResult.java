// Stand-in for the YouTube Android Player API's initialization result
// (com.google.android.youtube.player.YouTubeInitializationResult): the one result this device gives.
package com.google.android.youtube.player;

/**
 * Only SERVICE_MISSING exists, unlike the API's enum, which also has SUCCESS and other failures.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
