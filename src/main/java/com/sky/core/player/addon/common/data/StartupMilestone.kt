package com.sky.core.player.addon.common.data

/**
 * A stage of video startup that the player reports to add-ons, with how long it took in
 * milliseconds (null when unknown).
 */
sealed class StartupMilestone {
    abstract val duration: Long?

    data class Addons(override val duration: Long?) : StartupMilestone()
    data class PlayoutRequest(override val duration: Long?) : StartupMilestone()
    data class DRM(override val duration: Long?) : StartupMilestone()
    data class AdsLoadingStart(override val duration: Long?) : StartupMilestone()
    data class VAM(override val duration: Long?) : StartupMilestone()
    data class Freewheel(override val duration: Long?) : StartupMilestone()
    data class AdSession(override val duration: Long?) : StartupMilestone()
    data class PlayerInitialization(override val duration: Long?) : StartupMilestone()
    data class Manifest(override val duration: Long?) : StartupMilestone()
    data class InitialBuffer(override val duration: Long?) : StartupMilestone()
    data class SessionPlaying(override val duration: Long?) : StartupMilestone()
    data class MonitoringPaused(override val duration: Long?) : StartupMilestone()
    data class MonitoringResumed(override val duration: Long?) : StartupMilestone()
}
