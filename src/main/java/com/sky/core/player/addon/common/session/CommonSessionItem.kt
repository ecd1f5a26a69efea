package com.sky.core.player.addon.common.session

import com.sky.core.player.addon.common.playout.CommonPlaybackType

/**
 * Represents the item that needs to be played for the session.
 *
 * @property identifier Used to play the specified session item by matching the given identifier.
 * @property assetType Used to play the specified session item by matching the given type.
 * @property providerVariantId The provider variant id, if any.
 */
data class CommonSessionItem(
    val identifier: String,
    val assetType: CommonPlaybackType,
    val providerVariantId: String? = null,
)
