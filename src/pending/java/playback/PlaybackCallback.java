/*
 * Receives playback state changes, volume changes with their player, and play-when-ready changes.
 */
package playback;

import remote.RemoteService;

/**
 * Callback for playback events.
 */
public interface PlaybackCallback {

    void onPlaybackStateChanged(int newState);

    void onVolumeChanged(RemoteService player, Float volume);

    void onPlayWhenReadyChanged(boolean isPlayWhenReady);
}
