/*
 * Sends an untyped event to one of four reactions on a PrecursorSession, chosen by kind. Manifest
 * ad data goes to the add-on manager, a playout and ad-data pair becomes a dispatched success
 * state, prefetch results update stage tracking and lastResult, and add-on fetch-start events
 * become session-state updates. Each branch casts the event to the type it expects, so pairing a
 * kind with the wrong event throws ClassCastException.
 */
package player.session

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.ManifestAdData
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.common.PrefetchStageConfiguration
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import app.analytics.ManifestAdDataEvent
import prefetch.PrefetchResult
import prefetch.PrefetchedItemReadyEvent
import prefetch.Completed
import prefetch.Failed
import prefetch.SuccessState
import prefetch.PrecursorSessionStateUpdate
import prefetch.PrecursorStage
import app.logging.LogEntry
import app.logging.LogLevel2
import app.logging.LoggingHolder
import kotlinx.coroutines.runBlocking
import util.RegexHelper

// Four small handlers for session-related events
internal class SessionEventHandler(
    private val controller: PrecursorSession,
    private val kind: Int,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any?): Any = when (kind) {
        0 -> { // Handles incoming manifest ad data and passes it to the add-on manager.
            val manifestAdDataEvent = event as ManifestAdDataEvent
            controller.getAddonManager2().handleManifestAdsData(
                manifestAdDataEvent.ssaiAdsArray.map {
                    ManifestAdData(
                        it.periodIdCopy,
                        it.periodStartTimeMsCopy,
                        it.eventDurationMsCopy,
                        it.eventData
                    )
                },
                true
            )
            Unit
        }

        1 -> { // Adds the configured query parameters to an SSAI-modified stream URL, then publishes the ad data.
            val (playoutResponse, adBreakData) = event as Pair<PlayoutResponse, AdBreakDataHolder>

            (playoutResponse.session as? OVP.Session.SSAIModified)?.apply {
                playoutResponse.session = copy(
                    controller.urlUtil.addParamsToUrl(
                        playoutResponse.session.streamUrl,
                        controller.configuration.ssaiModifiedManifestUrlQueryParams,
                    )
                )
            }

            val playoutDetails = RegexHelper.toPlayoutDetails(playoutResponse)
            val successState = SuccessState(playoutResponse, adBreakData, playoutDetails)

            // The AdInitialisationComplete stage is signalled before the success state is
            // dispatched, so listeners see them in that order.
            controller.getPrecursorResponseDispatcher2().c(PrefetchStage.AdInitialisationComplete)
            controller.getPrecursorResponseDispatcher2().g(successState)

            // Linear assets always wait for the state sync; others only when playback can't start yet and the stage is automatic.
            val waitForStateSync = when {
                // For example, a non-linear asset that can already start playback skips the wait,
                // while the same asset that cannot start yet under Automatic stages waits.
                playoutResponse.assetType == PlaybackType.Linear -> true
                controller.canStartPlayback() -> false
                else -> when (controller.prefetchOptions.stageConfiguration) {
                    PrefetchStageConfiguration.Manual -> false

                    PrefetchStageConfiguration.Automatic -> true
                }
            }
            if (waitForStateSync) {
                // runBlocking holds the calling thread until StateSyncContinuation finishes, so
                // the Ads stage below completes only after the sync.
                runBlocking(block = StateSyncContinuation(controller))
            }

            // The Ads stage is completed with a PlayerActionTask built from the same success state
            // that was just dispatched.
            controller.completeStage(
                PrecursorStage.Ads,
                PlayerActionTask(controller, 6, successState)
            )
            Unit
        }


        2 -> { // Tracks prefetch progress and records failures or completion in session state.
            when (val prefetchResponse = event as PrefetchResult) {
                is PrefetchedItemReadyEvent -> {

                    // A ready item closes the InitPrefetching stage, passing no follow-up action,
                    // before it is stored as the last result.
                    controller.completeStage(PrecursorStage.InitPrefetching, null)

                    controller.lastResult = prefetchResponse
                }

                is Completed -> {
                    controller.lastResult = prefetchResponse
                    // Completion stores the result and signals EngineIdle without completing any
                    // stage.
                    controller.getPrecursorResponseDispatcher2().c(PrefetchStage.EngineIdle)
                    Unit
                }

                is Failed -> {

                    // Failures are logged with their exception only when a logging delegate
                    // exists, but they are stored in lastResult regardless; each of the three
                    // cases updates lastResult.
                    LoggingHolder.delegate?.log(
                        LogLevel2.ERROR,
                        controller.tag,
                        LogEntry(prefetchResponse.exception, MessageSupplier(20), 0)
                    )
                    controller.lastResult = prefetchResponse
                }
            }

        }


        else -> { // Maps add-on ad-fetch started events to precursor session state updates.
            val adsFetchEvent = event as AddonManager.AdsFetchEvent
            val dispatcher = controller.getPrecursorResponseDispatcher2()
            dispatcher.g(
                PrecursorSessionStateUpdate(
                    when (adsFetchEvent) {
                        AddonManager.AdsFetchEvent.AdsFetchStarted -> AddonInitStage.FetchingAdsStart
                        AddonManager.AdsFetchEvent.AdsFetchVamStarted -> AddonInitStage.FetchingAdsVamStart
                    }
                )
            )
            Unit
        }
    }
}
