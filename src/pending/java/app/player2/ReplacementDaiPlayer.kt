/*
 * Presents content and ad playback as one PlaybackPlayer. engineHolder holds whichever of the
 * content adapter and the ad wrapper is active, and most calls go either to that player or
 * straight to the content adapter. A Timer schedules an AdBreakTimerTask shortly before each known
 * ad break: play reschedules from the current position, while pause, stop and seek cancel pending
 * tasks. Seek also drops the break list and returns to content. prepareAdBreak swaps to the ad
 * player and announces the break, and getCurrentPosition maps ad playback back onto the content
 * timeline.
 */
package app.player2

import android.os.Handler
import android.os.Looper
import ads.AdBreak
import app.analytics.AdBreakStartedEvent
import app.analytics.PlayerEventListener
import app.analytics.TimelineChangedEvent
import app.cache.ValueStore
import app.core.PlayerPrepareListener
import app.media.MediaIdentity
import app.metadata.MetadataTransformer
import app.playback.AbstractPlayerEncoder
import app.source.MediaSource
import app.timerange.SeekableTimeRange
import app.util.ChannelMaskUtil
import com.sky.core.player.sdk.addon.metadata.a_2
import com.sky.core.player.sdk.addon.metadata.t_2
import com.sky.core.player.sdk.addon.q_2
import playback.PlaybackCallback
import playback.PlaybackPlayer
import playback.SwitchablePlayer
import java.util.ArrayList
import java.util.Timer

/**
 * A player for Dynamic Ad Insertion (DAI) that switches between the content player
 * and a replacement ad player, scheduling ad breaks along the content timeline.
 */
class ReplacementDaiPlayer(

    private val delegate: ExoPlayerAdapter,

    /**
     * Wrapper around the ad-playback engine.
     */
    private val playerItem: PlayerItemWrapper,

    /**
     * Holds the currently active player and switches between the content player
     * and the ad player.
     */
    private val engineHolder: AbstractPlayerEncoder,

    /**
     * Optional starting offset.
     */
    val startOffsetMs: Long?,

    /**
     * Optional event bus, used to listen for timeline changes.
     */
    private val eventBus: PlayerEventListener?


) : PlaybackPlayer, PlaybackCallback {

    var startTimeMs: Long? = null
    var endTimeMs: Long? = null

    /**
     * Keyed timestamps used to throttle position checks.
     */
    private val valueStore = ValueStore(0)

    /**
     * Ad breaks scheduled along the content timeline.
     */
    private val adBreaks = ArrayList<AdBreak>()

    /**
     * Handler on the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Timer that schedules ad breaks. */
    lateinit var timer: Timer

    /**
     * - Sets up the ad break scheduler.
     * - Registers listeners on the content player and on the ad player.
     * - Listens for [TimelineChangedEvent]s on the [eventBus], if there is one.
     */
    init {
        resetTimer()
        // Each DaiPlayerListener gets this player and a distinct number from 0 to 7. Numbers 0 and
        // 1 go to the content wrapper, 2 to the ad wrapper's pendingAdBreaks, 3 to 6 to the ad
        // engine and 7 to the event bus.
        val contentListener = DaiPlayerListener(this, 0)
        val contentStateListener = DaiPlayerListener(this, 1)
        val contentMetadataFilter = t_2(7)
        val contentMetadataTransformer = MetadataTransformer(18)
        delegate.wrapper.register(contentMetadataFilter, contentListener, contentMetadataTransformer, contentStateListener)

        val adBreakListener = DaiPlayerListener(this, 2)
        playerItem.pendingAdBreaks.add(adBreakListener)


        val adListener = DaiPlayerListener(this, 3)
        val adStateListener = DaiPlayerListener(this, 4)
        val adErrorListener = DaiPlayerListener(this, 5)
        val adCompletionListener = DaiPlayerListener(this, 6)
        val adMetadataFilter = a_2(adListener, 16)
        playerItem.player.register(adMetadataFilter, adStateListener, adErrorListener, adCompletionListener)

        eventBus?.addListener(TimelineChangedEvent::class.java, DaiPlayerListener(this, 7))
    }

    /** Returns the position reported by the content player. */
    override fun getPosition(): Long = delegate.getPosition()

    /**
     * Seeking by media goes to the content adapter directly, without the ad-break cleanup done by
     * seekTo(position, flag).
     */
    override fun seekTo(media: MediaIdentity, position: Long) = delegate.seekTo(media, position)
    /**
     * Play state goes only to the active player, while play and pause below set both players.
     */
    override fun setPlayWhenReady(value: Boolean) = engineHolder.getPlayer().setPlayWhenReady(value)
    override fun reset() = delegate.reset()

    /**
     * Removes only the first break with this id; an unknown id leaves the list unchanged.
     */
    fun removeAdBreak(adBreakId: String) {
        adBreaks.find { it.id == adBreakId }?.let {
            it.toString()
            adBreaks.remove(it)
        }
    }

    override fun getDuration(): Long = delegate.wrapper.getDuration()
    override fun getDurationMs(): Long? = delegate.getDurationMs()




    /**
     * A cancelled Timer rejects new tasks with IllegalStateException, so a fresh one is created
     * after each cancel; its thread is not a daemon.
     */
    fun resetTimer() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        timer = Timer("ReplacementDaiPlayer AdBreak Scheduler Timer", false)
    }

    /**
     * Clears and flushes the ad engine's session before the content adapter stops its own ad
     * playback.
     */
    fun stopAdPlayback() {
        with(playerItem.player) {
            session.getStartTime()
            session.clearSession()
            flush()
        }
        delegate.stopAdPlayback()
    }

    override fun getVolume(): Float = engineHolder.getPlayer().getVolume()
    override fun flush() = delegate.flush()

    /**
     * The delay in ms is the break start minus the current content position in microseconds,
     * divided by 1000, minus 250. A break at 60,000,000 us with the content at 50,000 ms gives
     * 10,000 - 250 = 9,750 ms. Breaks less than 250 ms ahead or already passed get no task.
     * Resetting first drops tasks from earlier calls so they are not scheduled twice.
     */
    fun scheduleAdBreaks() {
        resetTimer()
        adBreaks.forEach {
            var c = ChannelMaskUtil.msToUs(delegate.getCurrentPosition())
            c = (it.nonZeroStartTimeUs - c) / 1000L - 250L
            if (c > 0)
                timer.schedule(AdBreakTimerTask(this), c)
        }
    }

    override fun getTrackSelector(): SeekableTimeRange? = delegate.getTrackSelector()




    override fun onVolumeChanged(mediaSource: MediaSource, volume: Float?) = delegate.onVolumeChanged(mediaSource, volume)
    /**
     * Reads the state from the ad engine while the ad wrapper is active and from the content
     * wrapper otherwise.
     */
    override fun getPlaybackState(): Int =
        when (engineHolder.isPlayer(playerItem)) {
            true -> playerItem.player.getPlaybackState()
            false -> delegate.wrapper.getPlaybackState()
        }

    /**
     * Does nothing when the given player is already active; otherwise the content adapter's ad
     * playback is stopped before the holder switches.
     */
    fun switchPlayer(c_: SwitchablePlayer) {
        if(!engineHolder.isPlayer(c_)) {
            engineHolder.isPlayer(delegate)
            delegate.stopAdPlayback()
            engineHolder.setPlayer(c_)
        }
    }

    /**
     * Runs only while content is active. It stops ad playback, checks the ad position and makes
     * the ad wrapper active. It then clears the notifier's state and emits AdBreakStartedEvent
     * with the break id or an empty string. show is called only when the engine finds an ad at its
     * current index and position.
     */
    fun prepareAdBreak() {
        if (!engineHolder.isPlayer(playerItem)) {
            with (playerItem.adBreakState) {
                val delegate1 = delegate
                val sdkInt = ChannelMaskUtil.SDK_INT
                stopAdPlayback()
                playerItem.checkPosition()
                switchPlayer(playerItem)
                with(playerItem.eventNotifier) {
                    clearAdState()
                    eventSubscription.emit(AdBreakStartedEvent(id ?: ""))
                    with(playerItem.player) {
                        getItemAt(
                            session.getPosition(),
                            session.getCurrentPosition()
                        )?.let {
                            show(this, id ?: "",  it.id)
                        }
                    }
                }
            }
        }

    }

    /**
     * A seek during an ad abandons the break: it is removed from the schedule, reported as a
     * failed break (which also clears the ad state) and paused. Every seek then empties the break
     * list, cancels pending tasks and returns control to the content adapter before seeking it.
     */
    override fun seekTo(position: Long, flag: Boolean?) {
        if (engineHolder.isPlayer(playerItem)) {
            with (playerItem) {
                adBreakState.id?.let { removeAdBreak(it) }
                reportFailure(true)
                setPlayWhenReady(false)
            }
        }
        adBreaks.clear()
        resetTimer()
        switchPlayer(delegate)
        delegate.seekTo(position, flag)
    }

    override fun isMediaSupported(media: MediaIdentity): Boolean = delegate.isMediaSupported(media)
    override fun pause() {
        // Cancelling the timer keeps breaks from starting while paused; play schedules them again
        // from the new position.
        resetTimer()
        if (engineHolder.isPlayer(playerItem))
            playerItem.setPlayWhenReady(false)
        delegate.setPlayWhenReady(false)
    }

    override fun play() {
        scheduleAdBreaks()
        if (engineHolder.isPlayer(playerItem))
            playerItem.setPlayWhenReady(true)
        delegate.setPlayWhenReady(true)
    }

    override fun release() {
        if (::timer.isInitialized) {
            timer.cancel()
        }
        // Unlike stop, release cancels the timer without a replacement, removes the addon through
        // the dispatcher, and disposes the ad engine before the content adapter is released.
        playerItem.eventNotifier.clearAdState()
        playerItem.clearAdState()
        delegate.stop()
        playerItem.dispatcher.run {
            (target as PlayerEventListener).removeAddon(source as q_2)
        }
        playerItem.eventNotifier.clearAdState()
        playerItem.loadErrorPolicy.dataSources.clear()
        playerItem.adBreakState.delegate = null
        playerItem.player.dispose()
        delegate.release()
    }
    override fun setVolume(volume: Float) = engineHolder.getPlayer().setVolume(volume)
    override fun stop() {
        // Leaves a fresh, empty timer so play can schedule breaks again after stop.
        resetTimer()
        playerItem.eventNotifier.clearAdState()
        playerItem.clearAdState()
        delegate.stop()
    }

    override fun onPlaybackStateChanged(state: Int) = delegate.onPlaybackStateChanged(state)


    override fun prepareWithListener(
        media: MediaIdentity,
        playWhenReady: Boolean,
        position: Long,
        listener: PlayerPrepareListener?
    ) = delegate.prepareWithListener(media, playWhenReady, position, listener)

    override fun setSeekEnabled(enabled: Boolean) = delegate.setSeekEnabled(enabled)
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean) =
        delegate.onPlayWhenReadyChanged(playWhenReady)

    override fun getCurrentPosition(): Long {
        with(playerItem) {
            adBreakState.also {

                // While a break is loaded, the ad position is checked at most once every 900 ms. On
                // the first call the stored time is absent and counts as 0, so it checks at once.
                if(it.delegate != null) {
                    with(System.currentTimeMillis()) {
                        if (this - (valueStore["ReplacementDaiPlayer.playbackPositionMs"] ?: 0L) > 900) {
                            valueStore["ReplacementDaiPlayer.playbackPositionMs"] = this
                            playerItem.checkPosition()
                        }
                    }

                }

                // With the ad wrapper active, the result is the session start time plus the
                // current ad's start offset converted to ms; if no ad is found at the position,
                // the content position is used. Example: a break at 30,000,000 us, index 2 and
                // earlier ads of 15,000,000 and 20,000,000 us give 65,000,000 us, so 65,000 ms are
                // added.
                return when (engineHolder.isPlayer(playerItem)) {
                    true -> {
                        with(playerItem.player) {
                            val index = session.getPosition()
                            it.getItemAt(
                                index,
                                session.getCurrentPosition()
                            )?.let { _ ->
                                // Start of the ad break plus the durations of the ads before the current one.
                                val adBreak = it.delegate
                                val startUs = adBreak?.nonZeroStartTimeUs ?: 0L
                                var playedAdsUs = 0L
                                if (adBreak != null) {
                                    // The session's item index from getPosition serves as the ad
                                    // index, so ads at lower indexes count as played.
                                    playedAdsUs = adBreak.ads
                                        .filterIndexed { adIndex, _ -> adIndex < index }
                                        .sumOf { ad -> ad.durationUs.toDouble() }
                                        .toLong()
                                }
                                startUs + playedAdsUs
                            }?.let { offsetUs ->
                                session.getStartTime() + ChannelMaskUtil.usToMs(offsetUs)
                            } ?: delegate.getCurrentPosition()
                        }
                    }
                    false -> delegate.getCurrentPosition()
                }
            }
        }
    }

}
