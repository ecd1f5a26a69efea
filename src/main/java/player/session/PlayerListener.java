/*
 * Callback contract through which a playback session reports lifecycle, position and timing,
 * bitrate, metadata, addon and error events. Every method returns void, so an implementation can
 * only react to an event and cannot change its outcome. Errors come through several separate
 * channels: addon throwables, OVP DRM exceptions, typed DRM and playback errors, and raw HTTP
 * status codes. An implementation that wants every failure must handle each of these channels.
 */
package player.session;

import com.sky.core.player.addon.common.playout.DeviceHealth;
import com.sky.core.player.addon.common.playout.TimedMetaData;
import com.sky.core.player.sdk.data.EventData;
import com.sky.core.player.sdk.data.PinRequiredInfo;
import com.sky.core.player.sdk.data.PinResponseCompletable;
import com.sky.core.player.sdk.data.SessionItem;

import java.util.ArrayList;

import com.sky.core.player.sdk.common.PlayerState;
import com.sky.core.player.sdk.exception.OvpException;

import player.error.DrmError;
import player.error.PlaybackError;
import time.SeekableTimeRange;

public interface PlayerListener {
    public void onAddonError(Throwable e);

    public void onAddonStateChanged(PlaylistController playlistController);

    public void onBufferingStarted();

    /**
     * Both lists are raw ArrayLists with no element type, so implementations must cast each
     * element themselves.
     */
    public void onCuesChanged(ArrayList metaDataCues, ArrayList cvTimedMetadata);

    public void onDeviceHealth(DeviceHealth deviceHealth);

    public void onDurationChanged(long duration);

    public void onEndOfEventMarkerReceived(long time);

    public void onErrorCode(String percentage, Long throughput);

    public void onEventReceived(EventData event);

    public void onLiveEdgeChanged(long time);

    public void onLivePrerollCompleted();

    public void onMetadataChanged(SeekableTimeRange timeRange);

    /**
     * Void return: any answer to the PIN request goes through the PinResponseCompletable passed
     * in, not through a return value.
     */
    public void onPinRequired(SessionItem sessionItem, PinRequiredInfo pinInfo, PinResponseCompletable pinResponseCompletable);

    public void onPlaybackCompleted();

    /**
     * One of two DRM error callbacks: this one receives the SDK's OvpException, while
     * playbackDrmError receives the session's own DrmError.
     */
    public void onPlaybackDrmError(OvpException ovpException);

    public void onPlaybackEnded();

    public void onPlaybackIdChanged(String playbackId);

    public void onPlaybackPaused();

    public void onPlaybackReset();

    /**
     * The speed arrives together with a video presentation timestamp, so a listener can link the
     * change to a point in the stream.
     */
    public void onPlaybackSpeedChanged(long videoPts, float speed);

    public void onPlaybackStarted();

    public void onPositionChanged(long playbackPositionMs);

    public void onSeekCompleted(long seekPos);

    public void onStreamChanged(PlayerState status);

    public void onTimedMetaData(TimedMetaData timedMetaData);

    public void onVolumeChanged(int percentage);

    public void frameRateChanged(float frameRate);

    public void playbackAudioBitrateChanged(int audioBitrate);

    public void playbackBitrateChanged(int bitrateBps);

    public void playbackDrmError(DrmError drmPlaybackError);

    public void playbackError(PlaybackError error);

    /**
     * Gives only the numeric HTTP status, with no error object around it.
     */
    public void playbackHttpError(int httpErrorCode);

    public void playbackVideoBitrateChanged(int videoBitrate);
}
