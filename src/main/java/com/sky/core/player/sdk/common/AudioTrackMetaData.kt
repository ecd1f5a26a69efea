package com.sky.core.player.sdk.common

/**
 * An audio track of the stream playing, as the player found it: [id] picks it
 * (SessionControllerImpl.selectAudio), [name] is its label, else its [language].
 */
data class AudioTrackMetaData(
    val id: Int,
    val name: String,
    val language: String,
    val isSelected: Boolean,
)
