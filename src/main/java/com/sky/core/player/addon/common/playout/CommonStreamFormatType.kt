package com.sky.core.player.addon.common.playout

/**
 * Format of the stream.
 *
 * @property extension extension string
 */
enum class CommonStreamFormatType(val extension: String) {
    /**
     * The extension is the manifest file suffix, without a leading dot.
     */
    DASH("mpd")
}
