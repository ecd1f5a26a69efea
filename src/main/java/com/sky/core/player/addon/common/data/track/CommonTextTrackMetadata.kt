package com.sky.core.player.addon.common.data.track

/**
 * Text track metadata that provides a common metadata interface
 *
 * @property id The id of the text track, as returned by the player.
 * @property name The name to represent the text track.  If name is not found then it should fall back to the language code.
 * @property language The language code for the text track.
 * @property format The text track format type.
 * @property characteristics Should only be used internally and displayed for debugging.  If no characteristics are found it should hold [CommonTrackMetadata.NONE]
 * @property label Similar to name but should be in its native language.
 * */
data class CommonTextTrackMetadata(
    override val id: Int,
    override val name: String,
    override val language: String,
    override val format: CommonTextTrackFormat,
    override val characteristics: Set<String> = emptySet(),
    override val label: String?
) : CommonTrackMetadata()
