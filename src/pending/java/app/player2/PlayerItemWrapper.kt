/*
 * Adapts a PlayerEngine to SwitchablePlayer so it can play ad breaks, forwarding view, volume,
 * surface and play calls to the engine and its session. adBreakState holds the loaded break and
 * loadErrorPolicy.dataSources holds the sources AdBreakLoader adds. clearAdState empties both and
 * resets the engine, and reportFailure emits a failure event through eventNotifier before doing
 * the same. Several session reads and index changes are preceded by refresh calls.
 */
package app.player2

import android.view.View
import ads.dash.AdMediaSourceFactory
import ads.source.PendingAdSource
import app.addon.AddonDispatcher
import app.analytics.AdBreakFailedEvent
import app.analytics.AdBreakFailureReason
import app.analytics.AdFailedEvent
import app.analytics.AdFailureReason
import app.analytics.PlayerEventListener
import app.engine.PlayerEngine
import app.engine.SurfaceListener
import app.engine.event.EngineEventAdapter
import app.events.PlayerEventListenerHolder
import app.integrity.ServerWrapper
import app.util.ChannelMaskUtil
import com.sky.core.player.sdk.addon.m_2
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import kotlinx.coroutines.Dispatchers
import playback.SwitchablePlayer
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

/**
 * Replacement ad player built on a [PlayerEngine].
 */
class PlayerItemWrapper(
    val player: PlayerEngine,
    eventSubscriptionManager: PlayerEventListener,
    val loadErrorPolicy: PendingAdSource,
    asyncAltContentProvider: PlayerEngineItemImpl.NoOpAsyncAdProvider,
    helioAdsMediaSourceFactory: AdMediaSourceFactory,
) : SwitchablePlayer {

    /**
     * Used by AdBreakLoader to turn each ad URL into a media source.
     */
    val mediaSourceFactory: AdMediaSourceFactory = helioAdsMediaSourceFactory

    /**
     * Holds the ad break that is currently loaded.
     */
    val adBreakState: ServerWrapper = ServerWrapper(8, false)

    /**
     * Publishes ad break events to the event subscription manager.
     */
    val eventNotifier: PlayerEventListenerHolder = PlayerEventListenerHolder().apply {
        eventSubscription = eventSubscriptionManager
        listeners = ArrayList()
    }

    val mainContext: CoroutineContext = Dispatchers.Main

    /**
     * ReplacementDaiPlayer adds one of its listeners to this list when it is built.
     */
    val pendingAdBreaks: ArrayList<Any> = ArrayList()

    /**
     * Toggled by enable and disable and reported by isEnabled; nothing else in this class reads
     * it.
     */
    var enabled: Boolean = true

    val dispatcher: AddonDispatcher =
        AddonDispatcher(asyncAltContentProvider, eventSubscriptionManager, m_2(this, 29))

    init {
        // Wraps the subscription manager in an EngineEventForwarder so events from the engine
        // session are passed on to it.
        player.session.addListener(EngineEventAdapter(EngineEventForwarder(eventSubscriptionManager, 0), 1))
    }

    override fun setPlayWhenReady(value: Boolean) {
        val session = player.session
        session.refresh()
        session.refresh()
        val index = session.queue.index
        // The next index depends on the current queue index and the requested play state; a result
        // of -1 makes 2 the second argument of setIndex instead of 1.
        val command = session.timeline.getNextIndex(index, value)
        session.setIndex(command, if (command == -1) 2 else 1, value)
    }

    /**
     * A missing break id is reported as an empty string. True emits an AdBreakFailedEvent and
     * false an AdFailedEvent, both with PlaybackFailed. Either way the loaded break is cleared and
     * the engine reset afterwards.
     */
    fun reportFailure(adBreakFailed: Boolean) {
        var id = adBreakState.id
        if (id == null) {
            id = ""
        }
        val notifier = eventNotifier
        when (adBreakFailed) {
            true -> {
                val reason = AdBreakFailureReason.PlaybackFailed
                notifier.eventSubscription.emit(AdBreakFailedEvent(id, reason))
            }
            false -> {
                val reason = AdFailureReason.PlaybackFailed
                notifier.eventSubscription.emit(AdFailedEvent(id, reason))
            }
        }
        clearAdState()
    }

    override fun getState(): Int = player.playbackState()

    fun checkPosition() {
        val engine = player
        val index = engine.session.getPosition()
        val session = engine.session
        val position = session.getCurrentPosition()
        // Looks up the ad at the session's item index and position; when one is found and the
        // position differs from that ad's duration converted to ms, the engine is advanced.
        val ad = adBreakState.getItemAt(index, position)
        if (ad != null && ChannelMaskUtil.usToMs(ad.durationUs) != session.getCurrentPosition()) {
            engine.advance()
        }
    }

    fun clearAdState() {
        // Empties the sources AdBreakLoader appended and drops the break, so
        // ReplacementDaiPlayer.getCurrentPosition stops its periodic position checks until a new
        // break is loaded.
        loadErrorPolicy.dataSources.clear()
        adBreakState.delegate = null
        player.reset(true)
    }

    override fun isEnabled(): Boolean = enabled

    override fun isPlaying(): Boolean = player.session.isPlaying()

    override fun getVolume(): Float {
        val session = player.session
        session.refresh()
        return session.volume
    }

    override fun enable() {
        enabled = true
    }

    override fun attachView(view: View) {
        player.setView(view)
    }

    override fun getSurfaceListener(): SurfaceListener? = player.surfaceListener

    override fun disable() {
        enabled = false
    }

    override fun removeSurfaceListener(listener: SurfaceListener?) {
        val engine = player
        // The engine's listener is cleared even when listener is null; null only skips removing it
        // from the session.
        engine.surfaceListener = null
        if (listener != null) {
            engine.session.removeListener(listener)
        }
    }

    override fun detachView() {
        val engine = player
        val session = engine.session
        session.refresh()
        session.removeSurfaceCallbacks()
        session.setSurface(null)
        session.setSurfaceSize(0, 0)
        engine.view = null
    }

    override fun setVolume(volume: Float) {
        player.session.setVolume(volume)
    }

    override fun getView(): View? = player.view

    override fun addSurfaceListener(listener: SurfaceListener) {
        player.addSurfaceListener(listener)
    }
}
