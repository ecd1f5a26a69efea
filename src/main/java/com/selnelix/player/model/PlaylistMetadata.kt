/*
 * Parcelable holder for a playlist's name, current clip position and clip total, all optional.
 */
package com.selnelix.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaylistMetadata(
    val playlistName: String? = null,
    val playlistClipPosition: Int? = null,
    val playlistClipsTotal: Int? = null
) : Parcelable
