package com.dortano.player.model.session

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The screen a playback was started from; it travels to the player with the metadata. */
sealed class PlaybackOrigin : Parcelable {

    /** A collection rail or grid; id names the collection (empty when unknown). */
    @Parcelize
    data class Collection(val id: String) : PlaybackOrigin()

    /** The channels tab's player. */
    @Parcelize
    data object Channels : PlaybackOrigin()

    /** A playback link. */
    @Parcelize
    data object Deeplink : PlaybackOrigin()

    @Parcelize
    data object Downloads : PlaybackOrigin()

    @Parcelize
    data object Pdp : PlaybackOrigin()

    @Parcelize
    data object ProgrammeDetail : PlaybackOrigin()
}
