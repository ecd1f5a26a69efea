package com.sky.core.player.sdk.addon.conviva.data

import com.sky.core.player.sdk.addon.conviva.ConvivaEvent
import com.sky.core.player.sdk.common.ovp.PlaybackType

/**
 * Abstraction for metadata and events that should be sent to Conviva.
 * The main point of this interface is to decouple the data that needs to be fetched for that particular phase,
 * from the data that needs to be sent to Conviva at any time. Here we also store some basic values
 * related to the current player session that may be needed by the Conviva analytics solution.
 */
internal interface ConvivaMetadata {

    /**
     * Data class describing current error in the underlying player.
     * @property errorMsg message detailing what happened
     * @property isMuted whether the playback has been muted
     * @property isFatal whether the error caused the playback to stop
     * @property errorMetadata map of additional details object associations
     * @property diagnostics additional set of convenient flags describing the error in a more normalized way
     */
    data class PlayerErrorMetadata(
        val errorMsg: String,
        val isMuted: Boolean,
        val isFatal: Boolean,
        val errorMetadata: Map<String, Any>,
        val diagnostics: Diagnostics?
    ) {
        /**
         * Normalized view of the same error, kept apart from errorMetadata so consumers can read
         * fixed flags instead of searching the free-form map. It is nullable in
         * PlayerErrorMetadata, so an error can still be reported when no such classification
         * exists. Both flags are set independently. As a data class, two diagnostics are equal
         * only when both flags and info all match.
         */
        data class Diagnostics(
            val isTransient: Boolean,
            val isRecoverable: Boolean,
            val info: String
        )
    }

    /**
     * Object describing current (most recent) ads failover error caused by Conviva.
     * @property errorMsg message describing the failover error that has occurred
     * @property adsFailoverMetadata map of additional details object associations
     */
    data class AddonErrorMetadata(
        val errorMsg: String,
        val adsFailoverMetadata: Map<String, Any>
    )

    /**
     * Type of playback ([PlaybackType.LIVE] or [PlaybackType.VOD]).
     */
    val playbackType: PlaybackType

    /**
     * Map of content metadata variables that should be sent to Conviva.
     */
    val contentMetadata: Map<String, Any>

    /**
     * Map of ads metadata variables that should be sent to Conviva.
     */
    val adMetadata: Map<String, Any>

    /**
     * Map of device metadata variables that should be sent to Conviva.
     */
    val deviceMetadata: Map<String, Any>

    /**
     * Map of network metadata variables that should be sent to Conviva.
     */
    val networkMetadata: Map<String, Any>

    /**
     * Map of session metadata variables that should be sent to Conviva.
     */
    val sessionMetadata: Map<String, Any?>

    /**
     * Map of playback data variables that should be sent to Conviva.
     */
    val playbackMetadata: Map<String, Any?>

    /**
     * Map of custom data variables that should be sent to Conviva.
     */
    val customMetadata: Map<String, Any>

    /**
     * Currently selected video bitrate of the stream that is playing back.
     */
    val bitrate: Int

    /**
     * Currently selected video frame rate of the stream that is playing back.
     */
    val frameRate: Int

    /**
     * Number of frames that were dropped from playback for the current session.
     */
    val droppedFrames: Int

    /**
     * Playback position in the source content.
     */
    val playbackPosition: Long

    /**
     * Object describing the most recent occurred error in the underlying player.
     */
    val playerError: PlayerErrorMetadata?

    /**
     * Object describing the most recent occurred ads failover error caused by Conviva.
     */
    val addonError: AddonErrorMetadata?

    /**
     * Among all of the maintained metadata associations, some will be categorized as "session",
     * some as "playback". If an additional custom metadata entry needs to be sent,
     * its scope will be determined from this set.
     */
    val errorContext: Map<String, Any?>?

    /**
     * Any custom event that occurred and should be sent to Conviva
     * along with additional map of data that it might carry.
     */
    val eventWithMetadata: Pair<ConvivaEvent, Map<String, Any>>?

    /**
     * Everything today's integration is sending as "metadata" regardless of it's type, scope or lifecycle.
     * Empty unless an implementation provides it.
     */
    val additionalMetadata: Map<String, Any>
        get() = emptyMap()
}
