/*
 * A mutable holder for the audio index, subtitle track, volume, mute flag and CDN name, each
 * defaulting to null.
 */
package player.session

import com.sky.core.player.sdk.common.TextTrackMetaData

internal data class SessionRetryCache(
    var selectedAudio: Int? = null,
    var selectedSubtitle: TextTrackMetaData? = null,
    var selectedVolume: Float? = null,
    var muteOn: Boolean? = null,
    var currentCdn: String? = null
)
