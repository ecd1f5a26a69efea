package prefetch

import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import com.sky.core.player.sdk.util.Capabilities
import app.listener.QualityConstraint
import app.listener.PlaybackConstraintUtil

/**
 * @property minPlaybackConstraint minimum video quality cap for the prefetch, validated when set.
 */
data class PrefetchingComponentArgs(
    val playoutResponse: PlayoutResponse,
    val bookmarkMs: Long,
    val cacheDurationFromBookmarkMs: Long = 10_000L,
    val minPlaybackConstraint: QualityConstraint?,
    val enableAudioTrackFiltering: Boolean = true,
    val capabilities: Capabilities,
) {
    init {
        /* Validate the quality cap if one is set */
        minPlaybackConstraint?.let { PlaybackConstraintUtil.requireNotDrmConstraint(it, "prefetch min video quality cap") }

        // The window must be positive, so every instance caches a non-empty span after the
        // bookmark. The default is ten seconds. A zero or negative value fails at construction.
        require(cacheDurationFromBookmarkMs > 0) { "cacheDurationFromBookmarkMs must be > 0" }
    }
}
