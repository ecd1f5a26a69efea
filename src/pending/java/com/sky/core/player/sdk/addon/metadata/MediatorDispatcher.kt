/*
 * Hides sixteen kinds of event payload, plus an integer callback, behind one two-argument
 * function, so callers hold a uniform callable and the selector chooses the handler when it runs.
 * The payload is stored as target when the dispatcher is built. On invoke, first is the adapter
 * and second is its current metadata. Both go to the matching AddonMetadataMediator apply method,
 * and its result is returned unchanged. Selectors outside 0 to 15 treat target as an IntCallback
 * instead.
 */
package com.sky.core.player.sdk.addon.metadata

import callback.IntCallback
import com.sky.core.player.addon.common.data.StartupMilestone
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.playout.DeviceHealth
import com.sky.core.player.addon.common.playout.DisplayProperties
import com.sky.core.player.addon.common.playout.MediaRouteInfo
import com.sky.core.player.addon.common.playout.ScreenState
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.addon.common.scte35Parser.data.AdCue as ScteAdCue
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.common.AudioTrackMetaData
import com.sky.core.player.sdk.common.TextTrackMetaData
import com.sky.core.player.sdk.data.AdaptiveTrackSelectionInfo
import playback.PlaybackWarning

/**
 * The selector is fixed once, at construction, and sets both the branch invoke takes and the
 * runtime type target must have; a mismatched pair fails only when invoke runs, as a cast
 * exception.
 */
internal class MediatorDispatcher(
    val target: Any?,
    val selector: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        // Each numbered branch casts target to the event type its apply method takes and first to
        // an adapter over Any?, but the type argument is erased, so a wrong metadata type is not
        // caught here.
        return when (selector) {
            // Only this branch casts to a nullable type, so a null target reaches
            // applyBookmarkSet; in every other branch a null target makes the cast throw.
            0 -> AddonMetadataMediator.applyBookmarkSet(
                target as Long?,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            1 -> AddonMetadataMediator.applyAdCueProcessed(
                target as ScteAdCue,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            2 -> AddonMetadataMediator.applyScreenStateChanged(
                target as ScreenState,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            3 -> AddonMetadataMediator.applyVideoAdConfigurationReceived(
                target as VideoAdsConfigurationResponse,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            4 -> AddonMetadataMediator.applyPrefetchStage(
                target as PrefetchStage,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            5 -> AddonMetadataMediator.applyAudioTrackSet(
                target as AudioTrackMetaData,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            6 -> AddonMetadataMediator.applyStartupMilestone(
                target as StartupMilestone,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            7 -> AddonMetadataMediator.applyTimedMetaData(
                target as TimedMetaData,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            8 -> AddonMetadataMediator.applyDeviceHealthUpdate(
                target as DeviceHealth,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            9 -> AddonMetadataMediator.applySeekableRangeChanged(
                target as v6.d_2,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            10 -> AddonMetadataMediator.applyTextTrackSet(
                target as TextTrackMetaData,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            11 -> AddonMetadataMediator.applyPlayerWarning(
                target as PlaybackWarning,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            12 -> AddonMetadataMediator.applyAdInsertionException(
                target as AdInsertionException,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            13 -> AddonMetadataMediator.applyMediaRouteInfoUpdate(
                target as MediaRouteInfo,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            14 -> AddonMetadataMediator.applyAdaptiveTrackSelectionInfoChanged(
                target as AdaptiveTrackSelectionInfo,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            15 -> AddonMetadataMediator.applyExternalDisplayDetectedError(
                target as DisplayProperties,
                first as AddonMetadataAdapter<Any?>,
                second
            )

            else -> {
                // The first argument is unused; only the integer is forwarded.
                (target as IntCallback).invoke(second as Int)
                // Unit lets the callback branch yield a value like the apply branches; with
                // selector 16, for example, invoke(x, 5) calls the callback with 5 and returns
                // Unit, while a null or non-Int second makes the cast throw.
                Unit
            }
        }
    }
}
