package com.dortano.player.legacy.model.session

import android.os.Parcelable
import com.dortano.player.model.session.PlaybackOrigin
import com.selnelix.player.model.VideoMetaData
import kotlinx.parcelize.Parcelize

/**
 * What the player screen plays: the video (as the screen that opened the player described it) and
 * where the play was started from.
 */
@Parcelize
data class CoreSessionItem(
    val videoMetadata: VideoMetaData,
    val playbackOrigin: PlaybackOrigin,
) : Parcelable
