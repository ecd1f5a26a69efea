package helio.ads

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.analytics.AdBreakCompleteEvent
import app.analytics.AdBreakStartedEvent
import app.analytics.AdCompleteEvent
import app.analytics.AdStartedEvent
import app.analytics.LivePrerollCompleteEvent
import app.analytics.AnalyticsEvent
import app.analytics.PlayerEventListener
import app.dash.manifest.AdIdInfo

// Marks that no ad break / ad is currently playing
private const val EMPTY_VALUE = "no_value"

class HelioAdEventListener(
    private val eventSubscriptionManager: PlayerEventListener,
    private val erroredAdData: HelioErroredAdData?
) : Player.Listener {

    var player: ExoPlayer? = null

    /**
     * Starting from the errored ad makes its break count as already started, so no
     * AdBreakStartedEvent is sent for it.
     */
    private var adBreakId: String = erroredAdData?.adBreakId ?: EMPTY_VALUE
    private var adId: String = erroredAdData?.adId ?: EMPTY_VALUE
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // An adsId that is not an AdIdInfo throws ClassCastException. An item without one yields
        // null ids.
        val newAdBreakId = (mediaItem?.localConfiguration?.adsConfiguration?.adsId as AdIdInfo?)?.adBreakId
        val newAdId = (mediaItem?.localConfiguration?.adsConfiguration?.adsId as AdIdInfo?)?.adId
        val oldAdBreakId = adBreakId
        val oldAdId = adId

        // The same break and the same ad match no branch, so repeating a transition sends nothing.
        if (newAdId != null && newAdBreakId != null) {
            adBreakId = newAdBreakId
            adId = newAdId
            when {
                // entering an AdBreak from content
                newAdBreakId != oldAdBreakId && oldAdBreakId == EMPTY_VALUE -> {
                    dispatch(AdBreakStartedEvent(adBreakId = newAdBreakId))
                    dispatch(AdStartedEvent(newAdBreakId, newAdId))
                }
                // start of new Ad within same AdBreak
                oldAdBreakId == newAdBreakId && oldAdId != newAdId && oldAdId != EMPTY_VALUE -> {
                    // send complete for the old adId
                    sendAdEvent(oldAdBreakId, oldAdId)
                    dispatch(AdStartedEvent(oldAdBreakId, adId))
                }
                // start of a new AdBreak
                oldAdBreakId != EMPTY_VALUE && oldAdBreakId != newAdBreakId -> {
                    // end of the old AdBreak
                    sendAdEvent(oldAdBreakId, oldAdId)
                    dispatch(AdBreakCompleteEvent(adBreakId = oldAdBreakId))
                    // start of the new AdBreak
                    dispatch(AdBreakStartedEvent(adBreakId = newAdBreakId))
                    dispatch(AdStartedEvent(newAdBreakId, newAdId))
                }
            }
        } else {
            // Any item lacking either id ends the preroll. This listener then stops receiving
            // transitions.
            adBreakId = EMPTY_VALUE
            adId = EMPTY_VALUE
            when {
                // ad break complete
                oldAdBreakId != EMPTY_VALUE && newAdBreakId == null -> {
                    // end of last Ad in the old AdBreak
                    sendAdEvent(oldAdBreakId, oldAdId)
                    // end of AdBreak
                    dispatch(AdBreakCompleteEvent(adBreakId = oldAdBreakId))
                }
            }
            // Live preroll complete
            dispatch(LivePrerollCompleteEvent(lastAdBreakId = oldAdBreakId))
            // Detaching makes the listener one-shot. LivePrerollCompleteEvent above is sent even
            // when no break was playing, carrying EMPTY_VALUE.
            player?.removeListener(this)
            player = null
        }
    }

    // Sends complete for the given ad, unless it is the errored ad
    private fun sendAdEvent(oldAdBreakId: String, oldAdId: String) {
        // The errored ad never gets AdCompleteEvent, but its break still gets
        // AdBreakCompleteEvent.
        if (erroredAdData != null && erroredAdData.adBreakId == oldAdBreakId && erroredAdData.adId == oldAdId)
            return
        dispatch(AdCompleteEvent(oldAdBreakId, oldAdId))
    }

    private fun dispatch(event: AnalyticsEvent) {
        eventSubscriptionManager.emit(event)
    }
}
