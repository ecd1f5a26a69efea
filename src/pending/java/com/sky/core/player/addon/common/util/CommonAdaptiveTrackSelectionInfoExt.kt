/*
 * Renders the bitrates of a track selection info as one comma-separated line, prefixing
 * blocklisted tracks with a minus and tagging the selected, ideal and capped indices.
 */
package com.sky.core.player.addon.common.util

import com.sky.core.player.addon.common.data.CommonAdaptiveTrackSelectionInfo

internal fun CommonAdaptiveTrackSelectionInfo.formatTracks(): String {
    val sb = StringBuilder()
    formatTracks(sb)
    return sb.toString()
}

/**
 * Appends to the caller's builder rather than returning a string, so the text can sit inside a
 * larger message; indices refer to positions in bitrates.
 */
internal fun CommonAdaptiveTrackSelectionInfo.formatTracks(sb: StringBuilder) {
    bitrates.forEachIndexed { i, bitrate ->
        if (i > 0) {
            sb.append(", ")
        }

        val isBlockListed = blocklistedTracks.contains(i)
        val isSelected = i == selectedTrackIndex
        val isIdeal = i == idealTrackIndex
        val isCapped = i == cappedTrackIndex

        if (isBlockListed) {
            sb.append("-")
        }

        sb.append(bitrate)

        // Tags follow a slash in fixed order ideal, selected, capped, joined by colons; e.g.
        // bitrates [800, 1500] with index 1 blocklisted, selected and capped gives "800,
        // -1500/selected:capped".
        if (isSelected || isIdeal || isCapped) {
            sb.append("/")
            var first = true
            if (isIdeal) {
                sb.append("ideal")
                first = false
            }
            if (isSelected) {
                if (!first) sb.append(":")
                first = false
                sb.append("selected")
            }
            if (isCapped) {
                if (!first) sb.append(":")
                sb.append("capped")
            }
        }
    }
}
