/*
 * Dispatches by type: type 0 copies the stream start time from a PeriodDurationEvent onto the
 * owning ExoPlayerAdapter's wrapper and returns Unit. Any other type passes owner and value to
 * AddonManagerImpl.T. An argument of the wrong class throws ClassCastException.
 */
package app.player2

import app.analytics.PeriodDurationEvent
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.data.AdaptiveTrackSelectionInfo

class AddonCallback (private val owner: Any, val type: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when(type) {
            0 -> {
                (this.owner as ExoPlayerAdapter).wrapper.streamStartTimeMs = (value as PeriodDurationEvent).streamStartTimeMs
                Unit
            }
            else -> AddonManagerImpl.T(this.owner as AdaptiveTrackSelectionInfo, value as Addon)
        }
    }
}
