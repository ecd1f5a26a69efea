package com.sky.core.player.addon.common.session

/** The playlist (rail, binge) an asset is played from, and the asset's place in it. */
data class PlaylistData(
    val name: String?,
    val position: Int?,
)
