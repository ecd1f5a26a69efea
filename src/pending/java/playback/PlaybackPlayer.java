/*
 * Contract for a media player. Load an item with an autoplay flag, a start position and a DRM
 * config, then drive playback, seeking, volume and lifecycle, and query position, duration,
 * buffering and state.
 */
package playback;

import drm.DrmConfig;

import media.MediaIdentity;
import app.timerange.SeekableTimeRange;

/**
 * Player used for media playback.
 */
public interface PlaybackPlayer {

    void load(MediaIdentity item, boolean autoPlay, long startPositionMs, DrmConfig drmConfig);

    void play();

    void pause();

    void stop();

    long getPosition();

    long getDuration();

    float getVolume();

    void seekTo(MediaIdentity item, long positionMs);

    void setVolume(float volume);

    void setMuted(boolean muted);

    /**
     * Unlike seekTo, takes no item, and takes a boxed Boolean that may be null.
     */
    void setPositionForSeek(long positionMs, Boolean pausePlayback);

    /**
     * Returns a boxed Long, unlike the primitive getPosition.
     */
    Long getBufferedPosition();

    SeekableTimeRange getTrackSelector();

    int getPlaybackState();

    void prepare();

    void reset();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean isCurrentItem(MediaIdentity item);

    long getCurrentPosition();
}
