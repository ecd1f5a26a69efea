/*
 * Two parcelable navigation targets for the player: one carries a video's metadata and playback
 * origin, the other a playlist id with an optional group campaign.
 */
package com.selnelix.player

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
        val groupCampaign: Campaign? = null,
    ) : PlayerNavigationParams()
}
