/*
 * Describes one playable stream as an immutable value that Android components can pass to each
 * other as a Parcelable.
 */
package com.comcast.helio.player.media

import drm.DrmKeySystem
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Asset(
    private val name: String,
    private val manifestUrl: String,
    private val manifestFormat: ManifestFormat,
    private val regulatoryType: RegulatoryType,
    private val streamType: StreamType,
    private val drmKeySystem: DrmKeySystem?,
) : Parcelable {
    /**
     * Returns only the name, so printing an asset leaves out its manifest URL and other fields.
     */
    override fun toString(): String {
        return name
    }

    enum class ManifestFormat {
        DASH
    }

    enum class RegulatoryType {
        NONE, T6
    }

    enum class StreamType {
        VOD, LINEAR, EVENT
    }
}
