/*
 * Parcelable ad metadata for a playback session: a COPPA flag plus an optional brand, sponsor,
 * campaign tracking id and playlist placement.
 */
package com.dortano.player.legacy.model.session

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdInfo(
    val coppaApplies: Boolean,
    val brand: String?,
    val sponsorName: String?,
    val campaignTrackingId: String?,
    val playlist: Playlist?,
) : Parcelable {

    /**
     * positionIn is a required Int even when identifier is null.
     */
    @Parcelize
    data class Playlist(
        val identifier: String?,
        val positionIn: Int,
    ) : Parcelable
}
