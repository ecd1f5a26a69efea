package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.error.CommonPlayerError

/**
 * The player and session events that the SDK reports to the add-on system. Each one does nothing
 * unless overridden, so an add-on overrides only the events it reacts to.
 */
interface AddonCallbacks {

    /** The player is about to start or resume playing. */
    fun nativePlayerWillPlay() {}

    /** The player is about to pause. */
    fun nativePlayerWillPause() {}

    /** The player is about to stop. */
    fun nativePlayerWillStop() {}

    /** The player has run out of buffer and is waiting for data. */
    fun nativePlayerIsBuffering() {}

    /** The player has content and can play it. */
    fun nativePlayerReadyToPlay() {}

    /** The player is about to seek to [positionInMs]. */
    fun nativePlayerWillSeek(positionInMs: Long) {}

    /** The player has seeked to [positionInMs]. */
    fun nativePlayerDidSeek(positionInMs: Long) {}

    /** The player failed with [playerError]. */
    fun nativePlayerDidError(playerError: CommonPlayerError) {}

    /** The content's duration is now [durationInMilliseconds]. */
    fun playbackDurationChanged(durationInMilliseconds: Long) {}

    /** The session is about to end. */
    fun sessionWillEnd() {}

    /** The session was ended by the app before its content finished. */
    fun onSessionKilled() {}

    /** The session ended on an error. */
    fun onSessionErrored() {}

    /** The session ended because its content played to the end. */
    fun onSessionEndAfterContentFinished() {}

    /** The options the session started with changed. */
    fun onStartupOptionsChanged(options: Map<String, Any>) {}

    /** A live event's end marker was found at [markerPositionInMillis]. */
    fun onEndOfEventMarkerReceived(markerPositionInMillis: Long) {}

    /** A video quality cap was asked for. */
    fun onVideoQualityCapRequested(videoQualityCapEvent: VideoQualityCapEvent) {}

    /** The video quality cap applied to the player changed. */
    fun onVideoQualityCapApplied(videoQualityCapEvent: VideoQualityCapEvent) {}

    /** The session started waiting for the user (its start is held until they answer). */
    fun userInputWaitStarted() {}

    /** The session's wait for the user ended. */
    fun userInputWaitEnded() {}
}
