/*
 * Parcelable navigation targets for the player: Play pairs video metadata with its playback
 * origin, and Playlist carries an id with an optional group campaign.
 */
package com.dortano.legacy.monolith.player

import android.os.Parcelable
import com.selnelix.domain.node.entity.Campaign
import com.selnelix.player.model.VideoMetaData
import com.dortano.player.model.session.PlaybackOrigin
import kotlinx.parcelize.Parcelize

sealed class PlayerNavigationParams : Parcelable {

    @Parcelize
    data class Play(
        val videoMetadata: VideoMetaData,
        val playbackOrigin: PlaybackOrigin,
    ) : PlayerNavigationParams()

    @Parcelize
    data class Playlist(
        val id: String,
        val groupCampaign: Campaign?,
    ) : PlayerNavigationParams()
}
