/*
 * Adapts an ExoWrapper to the PlayerControlView, PlaybackPlayer and PlaybackCallback interfaces by
 * forwarding transport, volume, seek and subtitle-view calls to the wrapped player and its
 * subtitle holder. buildMediaItem turns each MediaIdentity into a DASH media item. preload
 * registers that item with the wrapper's source manager and records it in mediaItemMap, so
 * removeMedia can later find the item by identity and drop its preloaded source. prepareMedia uses
 * a preloaded source for the item when the manager has one and otherwise creates one, storing it
 * so restartMedia can reuse it. Position and range queries read the wrapper's clock and timeline.
 */
package app.player2

import A1.d_2
import H0.p_2
import J0.c_2
import J0.i_2
import R0.r_2
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.util.TypedValue
import android.view.View
import app.analytics.PeriodDurationEvent
import app.analytics.PlayerEventListener
import app.core.WorkStore
import app.core.init.TrackInfoListener
import app.dash.manifest.ManifestPosition
import app.exo.ExoWrapper
import app.exo.SubtitleHolder
import app.helper.AdapterHelper
import app.preload.PreloadEntry
import app.source.MediaSourceProvider
import app.timerange.SeekableTimeRange
import app.util.Uuids
import g0.C_2
import g0.S_2
import g0.s_2
import g0.t_2
import g0.u_2
import g0.v_2
import g0.w_2
import g0.x_2
import g0.z_2
import g4.G_2
import g4.W_2
import j0.l_2
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import playback.PlaybackCallback
import playback.PlaybackPlayer
import playback.PlayerControlView
import playback.drm.DrmConfig
import playback.media.MediaIdentity
import q0.m0_2

/**
 * ExoPlayer-specific adapter implementation.
 */
class ExoPlayerAdapter(
    private val exoWrapper: ExoWrapper,
    eventSubscriptionManager: PlayerEventListener,
    private val mediaSourceProvider: MediaSourceProvider?,
    private var startPositionUs: Long,
    private val resetOnStop: Boolean,
    private val positionHolder: ManifestPosition?,
) : PlayerControlView, PlaybackPlayer, PlaybackCallback {

    private var playerView: View? = null
    /**
     * Reported by isPrepared. It starts true, hide clears it and show sets it again.
     */
    private var ready = true
    /**
     * Maps each media item built in preload back to its MediaIdentity. preload adds entries and
     * removeMedia takes them out; removeMedia finds entries by value.
     */
    private val mediaItemMap = ConcurrentHashMap<z_2, MediaIdentity>()

    /**
     * Wires listeners once at construction: an AddonCallback for PeriodDurationEvent, a
     * TrackInfoListener over an EventAddon handed to player.l0, and a WorkStore set as the source
     * manager's listener when the wrapper has a source manager.
     */
    init {
        AdapterHelper.register(this, null)

        eventSubscriptionManager.addListener(PeriodDurationEvent::class.java, AddonCallback(this, 0))

        val mappedEvents = EventAddon(eventSubscriptionManager, 1)
        val listener = TrackInfoListener(mappedEvents, 1)
        exoWrapper.player.l0(listener)

        val offsetClock = WorkStore(this, eventSubscriptionManager)
        exoWrapper.sourceManager?.let { manager ->
            manager.listener = offsetClock
        }
    }

    /**
     * Takes the timeline window at the index from player.s0() and returns its l field through
     * j0.z_2.V. When the timeline has no window at that index, it returns the sentinel
     * -9223372036854775807 instead.
     */
    override fun getPosition(): Long {
        val state = exoWrapper.clock
        val timeline = state.timeline
        val player = state.wrapper.player
        val currentMediaItemIndex = player.s0()
        val item = timeline.windowAt(currentMediaItemIndex)
        return if (item != null) {
            val item1 = item.l
            j0.z_2.V(item1)
        } else {
            -9223372036854775807L
        }
    }

    /**
     * Without a source manager, the item is still recorded in mediaItemMap, but nothing is
     * preloaded and the position is not checked.
     */
    override fun preload(media: MediaIdentity, positionUs: Long) {
        val mediaItem = buildMediaItem(media, null)
        mediaItemMap[mediaItem] = media
        val manager = exoWrapper.sourceManager
        if (manager != null) {
            // Throws IllegalArgumentException for a zero or negative position, and only on the
            // manager path.
            require(positionUs > 0L)
            val entries = manager.entries
            val existing = entries[mediaItem]
            // An existing entry is reused; its source is prepared again when the new position is lower.
            val (entry, reprepare) = if (existing != null) {
                val source = existing.source
                // Example: an existing entry at 10_000_000 requested again at 5_000_000 gives
                // reprepare true; requested at 20_000_000 it gives false, and the old source is
                // kept without repreparing.
                PreloadEntry(source, positionUs, -9223372036854775807L) to (existing.positionUs > positionUs)
            } else {
                val mediaSource = manager.mediaSourceFactory.c(mediaItem)
                val factory = manager.preloadFactory
                // A new item gets its source from the manager's factory, wrapped with the preload
                // factory's fields.
                val preloadSource = i_2(mediaSource, factory.g, factory.d, factory.e, factory.f, factory.c, factory.b)
                PreloadEntry(preloadSource, positionUs, -9223372036854775807L) to false
            }
            // The new entry replaces any older one for the same item before it is reprepared or
            // queued.
            entries[mediaItem] = entry
            if (reprepare) {
                val source = entry.source
                j0.z_2.N(source.q, c_2(source, 1))
            }
            // The queue is changed only while holding the manager's lock. Each call appends one
            // entry, so preloading the same item twice queues it twice.
            val lock = manager.lock
            lock.lock()
            try {
                manager.queue.addLast(entry)
            } finally {
                lock.unlock()
            }
            manager.startPreload(entry)
        }
    }

    fun describeClock() {
        exoWrapper.clock.toString()
    }

    /**
     * Passes the current state (o0.e) and the requested flag to M.c. O0 then receives that result,
     * 2 when the result is -1 or 1 otherwise, and the flag. prepareMedia repeats these steps
     * inline.
     */
    override fun setPlayWhenReady(enabled: Boolean) {
        val player = exoWrapper.player
        player.R0()
        player.R0()
        val playbackInfo = player.o0
        val state = playbackInfo.e
        val audioFocus = player.M
        val nextState = audioFocus.c(state, enabled)
        val updated = if (nextState == -1) 2 else 1
        player.O0(nextState, updated, enabled)
    }

    /**
     * Throws when the adapter was built without a provider. After the first load, startPositionUs
     * is replaced by the sentinel, so later loads pass that instead of the constructor's start
     * position.
     */
    override fun load() {
        val provider = mediaSourceProvider
            ?: throw IllegalArgumentException("Called load with null MediaSourceProvider!")
        exoWrapper.load(provider, positionHolder, startPositionUs)
        startPositionUs = -9223372036854775807L
    }

    override fun getState(): Int {
        return exoWrapper.state()
    }

    override fun getDuration(): Long {
        return exoWrapper.duration()
    }

    /**
     * Returns null when timeline.p() is true or when the current window's f field holds the
     * sentinel. Otherwise it returns window.g through z_2.w, minus window.f, minus player.p0 for
     * the current playback info.
     */
    override fun getCurrentOffsetMs(): Long? {
        val player = exoWrapper.player
        val timeline = player.v0()
        val contentPosition = if (!timeline.p()) {
            val currentMediaItemIndex = player.s0()
            // player.c is reused as the window that timeline.m fills in for the current index.
            val window = player.c as S_2
            if (timeline.m(currentMediaItemIndex, window, 0L).f != -9223372036854775807L) {
                val offset = j0.z_2.w(window.g) - window.f
                player.R0()
                offset - player.p0(player.o0)
            } else {
                -9223372036854775807L
            }
        } else {
            -9223372036854775807L
        }
        // Turns the sentinel into null, so callers never receive it.
        return contentPosition.takeIf { it != -9223372036854775807L }
    }

    override fun isPrepared(): Boolean {
        return ready
    }

    override fun isPlaybackActive(): Boolean {
        return exoWrapper.player.y0()
    }

    override fun getVolume(): Float {
        val player = exoWrapper.player
        player.R0()
        return player.i0_3
    }

    /**
     * Clears the stored source and provider after player.J(). Until prepareMedia stores a new
     * source, restartMedia does nothing.
     */
    override fun reset() {
        val wrapper = exoWrapper
        wrapper.player.J()
        wrapper.currentSource = null
        wrapper.loadedProvider = null
    }

    override fun show() {
        ready = true
    }

    /**
     * After clock.refresh(), the range starts at the current window's f minus the clock's anchor
     * time and ends at that start plus player.x0(). The reported position is the anchor position,
     * or the anchor time when the anchor position is the sentinel. Example: window 1_000, anchor
     * 400 and x0 300 give the range 600..900.
     */
    override fun getTrackSelector(): SeekableTimeRange {
        val clock = exoWrapper.clock
        clock.refresh()
        val timeline = clock.timeline
        val clockWrapper = clock.wrapper
        val item = timeline.windowAt(clockWrapper.player.s0())
        val startTimeMs = if (item != null) item.f else -9223372036854775807L
        // If either time is the sentinel, the result is the empty range (0, 0, null).
        if (startTimeMs == -9223372036854775807L || clock.anchorTimeMs == -9223372036854775807L) {
            return SeekableTimeRange(0L, 0L, null)
        }
        val item2 = clock.timeline.windowAt(clockWrapper.player.s0())
        val windowStartMs = if (item2 != null) item2.f else -9223372036854775807L
        val anchorTimeMs = clock.anchorTimeMs
        val rangeStartMs = windowStartMs - anchorTimeMs
        val anchorPositionMs = clock.anchorPositionMs
        val currentPositionMs = if (anchorPositionMs != -9223372036854775807L) anchorPositionMs else anchorTimeMs
        val liveEdgeOffsetMs = clockWrapper.player.x0()
        return SeekableTimeRange(rangeStartMs, liveEdgeOffsetMs + rangeStartMs, currentPositionMs)
    }

    /**
     * Restyles the subtitle view: the style is always applied, and a non-null scale is converted
     * from dp to pixels. Example: a scale of 16 at density 2.0 gives 32 px.
     */
    override fun onVolumeChanged(style: d_2?, scale: Float?) {
        val holder = exoWrapper.subtitleHolder
        if (holder != null) {
            val subtitleView = holder.subtitleView
            subtitleView.setStyle(style)
            if (scale != null) {
                val context: Context? = subtitleView.context
                val size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    scale,
                    (if (context == null) Resources.getSystem() else context.resources).displayMetrics,
                )
                subtitleView.r = 2
                subtitleView.s = size
                subtitleView.c()
            }
        }
    }

    override fun getPlaybackState(): Int {
        return exoWrapper.state2()
    }

    override fun attachView(view: View) {
        playerView = view
        exoWrapper.attach(view)
    }

    override fun getPlayer(): SubtitleHolder? {
        return exoWrapper.subtitleHolder
    }

    override fun seekToPosition(positionMs: Long, playWhenReady: Boolean?) {
        val wrapper = exoWrapper
        // A position of -10 seeks to the default position of the current item.
        if (positionMs == -10L) {
            val player = wrapper.player
            player.h0(player.s0(), -9223372036854775807L)
            return
        }
        val player = wrapper.player
        // true, false and null each select a different m0_2 constant. A null result afterwards
        // falls back to m0_2.e.
        var seekParameters: m0_2? = when (playWhenReady) {
            true -> m0_2.c
            false -> m0_2.d
            null -> m0_2.e
        }
        player.R0()
        if (seekParameters == null) {
            seekParameters = m0_2.e
        }
        // The parameters are stored and sent through y.u only when they differ, so repeated seeks
        // with the same flag skip that message.
        if (player.T != seekParameters) {
            player.T = seekParameters
            player.y.u.a(5, seekParameters).b()
        }
        player.h0(player.s0(), positionMs)
    }

    /**
     * Scans mediaItemMap for the first item mapped to this media and drops it from the map even if
     * no preloaded entry exists. It returns true only when the manager held an entry for the item;
     * that entry is removed and a c_2(source, 0) task is posted through the source's r field.
     */
    override fun removeMedia(media: MediaIdentity): Boolean {
        val entry = mediaItemMap.entries.find { it.value == media }
        if (entry != null) {
            mediaItemMap.remove(entry.key)
            val mediaItem = entry.key
            val manager = exoWrapper.sourceManager
            if (manager != null) {
                val entries = manager.entries
                if (entries.containsKey(mediaItem)) {
                    val preloadEntry = entries[mediaItem]
                    if (preloadEntry != null) {
                        entries.remove(mediaItem)
                        val source = preloadEntry.source
                        source.r.post(c_2(source, 0))
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun pause() {
        setPlayWhenReady(false)
    }

    override fun play() {
        setPlayWhenReady(true)
    }

    override fun hide() {
        ready = false
    }

    override fun setSubtitleOutput(output: SubtitleHolder?) {
        val wrapper = exoWrapper
        wrapper.subtitleHolder = null
        if (output != null) {
            wrapper.player.G0(output)
        }
    }

    override fun release() {
        exoWrapper.release()
        playerView = null
    }

    /**
     * After the player calls, the wrapper's view is cleared, so getPlayerView returns null
     * afterwards.
     */
    override fun showController() {
        val wrapper = exoWrapper
        val player = wrapper.player
        player.R0()
        player.I0()
        player.L0(null)
        player.D0(0, 0)
        wrapper.view = null
    }

    override fun setVolume(volume: Float) {
        exoWrapper.player.M0(volume)
    }

    override fun stop() {
        exoWrapper.stop(resetOnStop)
    }

    /**
     * Sets only the bottom padding, and the other three sides are set to zero.
     */
    override fun onPlaybackStateChanged(paddingBottom: Int) {
        val holder = exoWrapper.subtitleHolder
        if (holder != null) {
            holder.subtitleView.setPaddingRelative(0, 0, 0, paddingBottom)
        }
    }

    override fun prepareMedia(
        media: MediaIdentity,
        playWhenReady: Boolean,
        positionUs: Long,
        drm: DrmConfig?,
    ) {
        val mediaItem = buildMediaItem(media, drm)
        // When a position holder exists, it receives the position as both its start and current
        // position before the player is touched.
        val holder = positionHolder
        if (holder != null) {
            holder.startPosition = positionUs
            holder.currentPosition = positionUs
        }
        val wrapper = exoWrapper
        val player = wrapper.player
        player.R0()
        player.R0()
        val state = player.o0.e
        val nextState = player.M.c(state, playWhenReady)
        player.O0(nextState, if (nextState == -1) 2 else 1, playWhenReady)
        // A preloaded source is used when present, otherwise one is created by the factory.
        val source = wrapper.sourceManager?.entries?.get(mediaItem)?.source
            ?: wrapper.mediaSourceFactory?.c(mediaItem)
        val mediaPlayer = wrapper.player
        if (source != null) {
            // Stored so restartMedia and reset can act on it later.
            wrapper.currentSource = source
            mediaPlayer.R0()
            val list = Collections.singletonList(source)
            mediaPlayer.R0()
            mediaPlayer.R0()
            // The source replaces the player's list with index -1 and the sentinel position.
            mediaPlayer.K0(list, -1, -9223372036854775807L, true)
            // A source of type t0.h gets the holder attached, and other sources are left as they
            // are.
            if (holder != null) {
                (source as? t0.h)?.S = holder
            }
        } else {
            // With no source available, the item goes through player.E.c, taken from a one-element
            // G_2 list.
            val items = G_2.p(mediaItem)
            mediaPlayer.R0()
            val list = ArrayList<H0.a_2>()
            for (i in 0 until items.s) {
                val item = items.get(i) as z_2
                list.add(mediaPlayer.E.c(item))
            }
            mediaPlayer.R0()
            mediaPlayer.K0(list, -1, -9223372036854775807L, true)
        }
        mediaPlayer.E0()
    }

    override fun getPlayerView(): View? {
        return exoWrapper.view
    }

    /**
     * Does nothing when no source is stored. Otherwise it resets the player to that one source,
     * using index 0 when playWhenReady is true and -1 otherwise, and passes false where
     * prepareMedia passes true.
     */
    override fun restartMedia(playWhenReady: Boolean) {
        val wrapper = exoWrapper
        val currentSource = wrapper.currentSource
        if (currentSource != null) {
            val index = if (playWhenReady) 0 else -1
            val player = wrapper.player
            player.R0()
            val list = listOf(currentSource)
            player.K0(list, index, -9223372036854775807L, false)
            player.E0()
        }
    }

    override fun bindSubtitleView(output: SubtitleHolder) {
        exoWrapper.bindSubtitles(output)
    }

    /**
     * One flag controls both embedded styles and embedded font sizes.
     */
    override fun onPlayWhenReadyChanged(applyEmbeddedStyles: Boolean) {
        val holder = exoWrapper.subtitleHolder
        if (holder != null) {
            val subtitleView = holder.subtitleView
            subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles)
            subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedStyles)
        }
    }

    /**
     * Reads elapsed time from the clock, unlike getPosition, which reads the current timeline
     * window.
     */
    override fun getCurrentPosition(): Long {
        return exoWrapper.clock.getElapsedMs()
    }

    companion object {
        /**
         * Builds a DASH media item for [media], adding a DRM configuration when [drm] is given.
         */
        @JvmStatic
        fun buildMediaItem(media: MediaIdentity, drm: DrmConfig?): z_2 {
            // The media's uri() result is cast to String, so any other type throws
            // ClassCastException.
            val uri = Uri.parse(media.uri() as String)
            val drmConfiguration: t_2? = if (drm != null) {
                // The DRM scheme string is parsed into a UUID, and a null license URL leaves the
                // license URI null.
                val builder = p_2(Uuids.parse(drm.scheme))
                val licenseUrl = drm.licenseUrl
                builder.r = if (licenseUrl == null) null else Uri.parse(licenseUrl)
                t_2(builder)
            } else {
                null
            }
            val clipping = r_2()
            val builderDefaults = G_2.q
            val emptyDefaults = W_2.t
            val subtitles = W_2.t
            val liveBuilder = u_2()
            val requestMetadata = x_2.a
            // The DRM configuration is rebuilt from the builder and is only attached to the item
            // when the builder holds a scheme.
            val drmBuilder = if (drmConfiguration != null) drmConfiguration.a() else p_2()
            val licenseUri = drmBuilder.r as Uri?
            val scheme = drmBuilder.q as UUID?
            l_2.j(licenseUri == null || scheme != null)
            val localConfiguration = w_2(
                uri,
                "application/dash+xml",
                if (scheme != null) t_2(drmBuilder) else null,
                null,
                Collections.emptyList(),
                null,
                subtitles,
                -9223372036854775807L,
            )
            // The item id is empty and the MIME type is fixed to DASH, whatever the uri points to.
            return z_2("", s_2(clipping), localConfiguration, v_2(liveBuilder), C_2.B, requestMetadata)
        }
    }
}
