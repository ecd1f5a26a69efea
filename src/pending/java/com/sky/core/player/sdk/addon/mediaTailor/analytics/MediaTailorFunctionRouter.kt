/*
 * Wraps a selector fixed at construction in a one-argument function, so one class can stand in for
 * many different lambdas. Each call casts its untyped argument to the type the chosen branch
 * expects and returns that branch's result as Any?.
 */
package com.sky.core.player.sdk.addon.mediaTailor.analytics

import F0.d_2
import P6.h
import T6.J_2
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.metadata.Tracking
import com.sky.core.player.sdk.addon.mediaTailor.analytics.models.MediaTailorNonLinearAvail
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.debug.stats.SignalDataCollector
import com.sky.core.player.addon.common.util.ResourcePool
import app.playback.event.m_2
import app.playback.event.p_2
import kotlin.jvm.functions.Function1

// Single function object that dispatches to one of several functions, selected by [kind].
class MediaTailorFunctionRouter(val kind: Int) : Function1<Any?, Any?> {
    /**
     * An argument of the wrong type throws when cast. A null argument also throws, except for
     * kinds 10, 14, 16, 18, 20, 22, 24, 26 and 28, whose casts are to nullable types.
     */
    override fun invoke(arg: Any?): Any? {
        // Any kind not listed, including negative values and values over 28, falls through to the
        // else branch, which calls a() on an m_2.
        return when (kind) {
            0 -> MediaTailorMainAssetAdRepositoryImpl.mapNonLinearAvail(arg as MediaTailorNonLinearAvail)
            1 -> MediaTailorMainAssetAdRepositoryImpl.filterTracking(arg as Tracking)
            2 -> MediaTailorMainAssetAdRepositoryImpl.mapTracking(arg as Tracking)
            3 -> MediaTailorMainAssetAdRepositoryImpl.describeTracking(arg as Tracking)
            4 -> MediaTailorMainAssetAdRepositoryImpl.selectTracking(arg as Tracking)
            5 -> MediaTailorMainAssetAdRepositoryImpl.filterNonLinearAvail(arg as MediaTailorNonLinearAvail)
            6 -> MediaTailorMainAssetAdRepositoryImpl.describeNonLinearAvail(arg as MediaTailorNonLinearAvail)
            7 -> MediaTailorMainAssetAdRepositoryImpl.matchTracking(arg as Tracking)
            8 -> MediaTailorMainAssetAdRepositoryImpl.checkTracking(arg as Tracking)
            9 -> SessionOptions.applySessionConfig(arg as J_2)
            10 -> SignalDataCollector.onSignalValue(arg as Int?)
            11 -> ResourcePool.createPooledResource(arg as h)
            // Returns a Boolean rather than an object: true only when b is zero.
            12 -> (arg as d_2).b == 0
            // Odd kinds 13 to 23 each call a() on an m_2, and even kinds 14 to 28 each build a
            // StartupMilestone from a nullable Long.
            13 -> (arg as m_2).a()
            14 -> StartupMilestone.Addons(arg as Long?)
            15 -> (arg as m_2).a()
            16 -> StartupMilestone.AdsLoadingStart(arg as Long?)
            17 -> (arg as m_2).a()
            18 -> StartupMilestone.AdSession(arg as Long?)
            19 -> (arg as m_2).a()
            20 -> StartupMilestone.DRM(arg as Long?)
            21 -> (arg as m_2).a()
            22 -> StartupMilestone.InitialBuffer(arg as Long?)
            23 -> (arg as m_2).a()
            24 -> StartupMilestone.Manifest(arg as Long?)
            // The second cast narrows the m_2 to g5.h, so an m_2 of any other class throws here.
            // The result is true only when f is p_2.Paused.
            25 -> ((arg as m_2) as g5.h).f == p_2.Paused
            26 -> StartupMilestone.MonitoringPaused(arg as Long?)
            // Same check as kind 25, but true only when f is p_2.Resumed.
            27 -> ((arg as m_2) as g5.h).f == p_2.Resumed
            28 -> StartupMilestone.MonitoringResumed(arg as Long?)
            else -> (arg as m_2).a()
        }
    }
}
