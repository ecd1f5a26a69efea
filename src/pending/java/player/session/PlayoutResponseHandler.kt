/*
 * Handles two kinds of prefetch result for a precursor session, chosen by kind: 0 treats the value
 * as an ad break pair, and any other kind treats it as a playout response. Each path updates the
 * session and may trigger a pre-roll synchronously through runBlocking. It then hands off to
 * runWithCallback with the matching prefetch step and action.
 */
package player.session

import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.sdk.common.PrefetchStageConfiguration
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import java.text.ParseException
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import app.logging.Logger2
import prefetch.PrefetchStep

class PlayoutResponseHandler(
    private val owner: PrecursorSession,
    private val prefetchEnabled: Boolean,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // ad break data handler
                // The cast throws ClassCastException if the value is not a Pair.
                val adBreakData = value as Pair<*, *>
                val session = owner
                // Ad info counts as available once playback can start. Before that it depends on
                // the prefetch stage: Full is always available, and Partial only when ad info is
                // derived from the manifest.
                val adInfoAvailable = if (!session.canStartPlayback()) {
                    when (session.prefetchConfiguration.stageConfiguration) {
                        PrefetchStageConfiguration.Full -> true
                        PrefetchStageConfiguration.Partial -> session.adConfiguration.deriveAdInfoFromManifest
                    }
                } else {
                    true
                }
                // runBlocking holds the calling thread until the pre-roll trigger finishes, so the
                // trigger completes before the VAM step runs.
                if (!adInfoAvailable) {
                    runBlocking { session.triggerPreRoll(PrefetchTrigger.Manual) }
                }
                session.runWithCallback(
                    PrefetchStep.VAM,
                    DeferredAdsAction(1, session, adBreakData, prefetchEnabled),
                )
            }
            else -> { // playout response handler
                val playoutResponse = value as PlayoutResponse
                val session = owner
                session.precursorResponseDispatcher2
                    .notifyStage(PrefetchStage.VideoProviderComplete)
                // The same timestamp is stored as the cache time and used as the base of the
                // expiry calculation.
                val nowMs = session.clock.value.currentTimeMillis()
                session.lastCacheTimeMs = nowMs
                val expiryDate = playoutResponse.protection.expiryDate
                // Time left until one minute before the playout expires
                runCatching {
                    // Example: an expiry ten minutes from now gives 540000 ms. A null expiry, an
                    // unparseable one, or one within a minute of now fails instead; the failure is
                    // only logged, and cacheExpiryMs keeps its earlier value.
                    if (expiryDate == null) {
                        throw ParseException("Expiry Date is null in OVP", 0)
                    }
                    val date = session.expiryCalculator.dateFormatter.dateFormat.parse(expiryDate)
                        ?: throw ParseException("Invalid Expiry Time", 0)
                    if (date.time - 1.minutes.inWholeMilliseconds <= nowMs) {
                        throw ParseException("Expiry Time is in Past", 0)
                    }
                    date.time - nowMs - 1.minutes.inWholeMilliseconds
                }.onSuccess { epsilon ->
                    session.cacheExpiryMs = epsilon
                    Logger2.debug(session.tag) { "Cache expiry set to $epsilon ms" }
                }.onFailure { error ->
                    Logger2.debug(session.tag) { "Failed to calculate cache expiry: ${error.message}" }
                }
                if (session.isActive) {
                    // Keep the ad instructions for the pre-roll decision
                    session.adInstructions = playoutResponse.adInstructions
                    // Pre-roll is off for a single live event unless live pre-roll is enabled.
                    // Otherwise it follows daiPreRollEnabled from the instructions, or from their
                    // defaults.
                    val preRollEnabled =
                        !(session.sessionItem.assetType == PlaybackType.SingleLiveEvent && !session.adConfiguration.livePrerollEnabled) &&
                            OVP.AdInstructions.orDefaults(session.adInstructions).daiPreRollEnabled
                    // The trigger is skipped if preRollRequested is already set.
                    if (!session.preRollRequested && preRollEnabled) {
                        runBlocking { session.triggerPreRoll(PrefetchTrigger.Manual) }
                    }
                }
                // This runs whether or not the session is active.
                session.runWithCallback(
                    PrefetchStep.OVP,
                    SessionStartAction(
                        session,
                        playoutResponse,
                        prefetchEnabled,
                        0,
                    ),
                )
            }
        }
    }
}
