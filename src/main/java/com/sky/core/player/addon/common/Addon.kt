package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata

/**
 * An add-on: a piece (analytics, advertising, …) that the add-on manager runs beside the player and
 * tells about the session and player events of [AddonCallbacks].
 */
interface Addon : AddonCallbacks {

    /** The add-on's name, unique among the add-ons of a session. */
    fun name(): String

    /**
     * Sets the add-on up for a new session.
     *
     * @return `true` if the add-on takes part in the session; `false` leaves it out of it.
     */
    fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        sessionMetadata: SessionMetadata,
    ): Boolean

    /** The session is about to start, for the asset described by [assetMetadata] if known. */
    fun sessionWillStart(assetMetadata: AssetMetadata?) {}

    /** The session has its playout and starts playing the asset described by [assetMetadata]. */
    fun sessionDidStart(assetMetadata: AssetMetadata?) {}

    /** The playback position moved to [currentTimeInMillis] ([currentTimeWithoutSSAIinMillis] without inserted ads). */
    fun playbackCurrentTimeChanged(currentTimeInMillis: Long, currentTimeWithoutSSAIinMillis: Long) {}

    /** The device's configuration (dimensions, orientation, …) changed. */
    fun onUpdateDeviceContext(deviceContext: DeviceContext) {}

    /** The prefetch of the session reached [prefetchStage]. */
    fun updatePrefetchStage(prefetchStage: PrefetchStage) {}
}
