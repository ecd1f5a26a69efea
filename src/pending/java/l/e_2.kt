/*
 * One class implements many unrelated interfaces: each constructor picks the stored object q and a
 * tag c, and f and construct branch on that tag. Most other methods just cast q to the type they
 * need, so a mismatched q throws ClassCastException. The edit-text constructor builds helper
 * objects, attaches a text watcher and installs a shared editable factory that is created once
 * under a lock. Other members schedule delayed callbacks on a handler, open q's a from key-event
 * callbacks, parse caption descriptors, order tracks per period for prefetch, and create instances
 * with wrapped errors.
 */
package l

import H0.D_2
import T6.V_2
import android.os.Handler
import android.os.SystemClock
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.sdk.addon.AdvertisingStrategyProvider
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.AudioTrack
import com.sky.core.player.sdk.common.downloads.DownloadTrackSelector
import com.sky.core.player.sdk.common.downloads.ImageTrack
import com.sky.core.player.sdk.common.downloads.SubtitleTrack
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.VideoTrack
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.playerEngine.playerBase.PrefetchBitrateSelector
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Optional
import log.Logger
import app.player.C_2
import app.player.h0_2
import m0.H_2
import app.tasks.F_2
import util.DateUtil
import w0.E

open class e_2(
    @JvmField var q: Any?,
    @JvmField val c: kotlin.Int
) : h0_2, p_2, C_2, DownloadTrackSelector, p7.l_2<Any?, Any?>, AdvertisingStrategyProvider,
    s4.m_2<Any?>, t0.i_2, w0.m_2 {

    constructor() : this(null, 8)

    constructor(bitrateSelector: PrefetchBitrateSelector) : this(bitrateSelector, 9)

    /**
     * Tag 5; q ends up as the P0.d_2 helper, whose c is the Y1.c_2 holding the edit text and its
     * watcher, and t and p read them back from there.
     */
    constructor(editText: m.m_2) : this(null, 5) {
        val helper = P0.d_2()
        val helperInternal = Y1.c_2()
        helperInternal.c = editText
        val textWatcher = T.g_2(editText)
        helperInternal.q = textWatcher
        editText.addTextChangedListener(textWatcher)
        // Double-checked locking: the unlocked check skips synchronization once the factory
        // exists, and the second check inside the lock stops two threads from each creating one.
        if (T.a_2.b == null) {
            synchronized(T.a_2.a) {
                if (T.a_2.b == null) {
                    val factory = T.a_2()
                    try {
                        // Passing false locates the class without running its static initializers;
                        // any failure leaves T.a_2.c unset.
                        T.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false,
                            T.a_2::class.java.classLoader)
                    } catch (e: Throwable) {
                        // The factory also works without this class
                    }
                    T.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(T.a_2.b)
        helper.c = helperInternal
        q = helper
    }

    constructor(dateUtil: DateUtil) : this(dateUtil, 14)

    /**
     * copyOf copies only the array, so the renderers changed below are the caller's own objects;
     * each one receives its array index in t.
     */
    constructor(renderers: Array<q0.e_2>) : this(renderers.copyOf(), 13) {

        for (i in renderers.indices) {
            val rd = (q as Array<q0.e_2>)[i]
            rd.t = i
            rd.u = r0.C_2.d
            rd.v = j0.s_2.a
        }
    }

    /**
     * Tag 11 wraps the result of q's function in an Optional that is empty for null. Every other
     * tag hands the body's character stream to q's e, and the finally closes the body even when e
     * throws.
     */
    override fun f(p0: Any?): Any? = when (c) {
        11 -> {
            val u = p0 as V_2
            Optional.ofNullable((q as p7.l_2<Any?, Any?>).f(u))
        }
        else -> {
            val c = p0 as V_2
            try {
                (q as Y2.t_2<*>).e(c.charStream())
            } finally {
                c.close()
            }
        }
    }

    override fun m(timeMs: kotlin.Int) {
    }

    override fun j(timeMs: kotlin.Int) {
    }

    /**
     * w and x return 1 for any input, while a, k, s and e return 0 and c returns j2 unchanged.
     */
    override fun w(l: Long): Long = 1L

    override fun x(l: Long, j: Long): Long = 1L

    override fun h(timeMs: Long): u0.l_2 = q as u0.l_2

    override fun a(timeMs: Long): Long = 0L

    override fun k(timeMs: Long, j: Long): Long = 0L

    /**
     * Only callbacks and messages posted with j as their token are removed.
     */
    override fun d(j: j_2?, k: k_2?) {
        (q as g_2).u.removeCallbacksAndMessages(j);
    }

    override fun l(j: j_2?, k: k_2?) {
        val rd = q as g_2
        // Every pending callback is cleared first, whatever its token, so an earlier run of this
        // method leaves nothing pending.
        rd.u.removeCallbacksAndMessages(null)
        val rendererIndex = rd.w.indexOfFirst { (it as f_2).b === j }
        if (rendererIndex == -1) {
            return
        }
        // This is the entry after j's renderer, or null when that renderer is last. Example: with
        // w of size 2 and a match at index 1, getOrNull(2) gives null and the runnable is still
        // posted.
        val nextRenderer = rd.w.getOrNull(rendererIndex + 1) as f_2?
        val pendingRunnable = B1.q_2(this, nextRenderer, k, j, 2)
        // The runnable is posted with j as its token, 200 ms after the current uptime, so d with
        // the same j can cancel it.
        rd.u.postAtTime(pendingRunnable, j, SystemClock.uptimeMillis() + 200)
    }

    override fun i(j: j_2?): Boolean {
        val renderer2 = q as m.i_2
        return when {
            // The item held in r is never handed on.
            j === renderer2.r -> false
            else -> {
                // Only submenus are expected here
                (j as u_2).x
                // The cast above throws ClassCastException for any item that is not a u_2; a null
                // t yields false.
                renderer2.t?.i(j) ?: false
            }
        }
    }

    override fun b(j: j_2?, z: Boolean) {
        // For a u_2 item, c(false) is called on j.w.j() before the call is forwarded to t, when t
        // is present.
        when (j){
            is u_2 -> j.w.j().c(false)
        }
        (q as m.i_2).t?.b(j, z)
    }

    override fun s(): Long {
        return 0L
    }

    override fun g(j: Long, j2: Long): Long = -9223372036854775807L

    override fun c(j: kotlin.Long, j2: kotlin.Long): kotlin.Long = j2

    override fun e(j: kotlin.Long, j2: kotlin.Long): Long = 0L

    /**
     * s0, E and Y each call open on a of the E held in q, whether the keys loaded or failed with
     * an exception; H and a0 do nothing.
     */
    override fun s0(session_id: Int, drmKeysLoadedEvent: D_2?) {
        (q as E).a.open()
    }

    override fun H(session_id: Int, drmKeysLoadedEvent: D_2?, i: Int) {
    }

    override fun E(session_id: Int, drmKeysLoadedEvent: D_2?, e: Exception?) {
        (q as E).a.open()
    }

    override fun a0(session_id: Int, drmKeysLoadedEvent: D_2?) {
    }

    override fun Y(session_id: Int, drmKeysLoadedEvent: D_2?) {
        (q as E).a.open()
    }

    fun r(e: Exception){
        j0.l_2.o("Audio sink error", e)
        val analyticsListener1: Y1.e_2 = (q as F_2).e1
        // If e1 has no handler, the error is only logged and nothing is posted.
        val handler = analyticsListener1.q as Handler?
        if (handler != null) {
            handler.post(s0.n_2(analyticsListener1, e, 1))
        }
    }

    override fun q(): Boolean = true

    fun t(b: Boolean){
        val cache = (this.q as P0.d_2).c as Y1.c_2
        val watcher = cache.q as T.g_2
        // Nothing changes when the watcher's flag already equals b.
        if (watcher.q != b) {
            watcher.q = b
            if (b) {
                S.a_2.b()
                throw NullPointerException()
            }
        }
    }

    @Synchronized
    fun n(localHandshake: H_2?): m0.h {
        // The instance lock makes concurrent callers obtain and set up connections one at a time.
        val connection = (q as m0.g_2).a()
        if (localHandshake != null) {
            connection.d(localHandshake)
        }
        return connection
    }

    fun o(d: A.d_2) : kotlin.collections.List<*> {
        val parsableByteArray = j0.p_2(d.s as ByteArray)
        var captionList: kotlin.collections.List<*> = q as g4.G_2<*>
        // Each descriptor starts with a type from the first u() call and a length from the second;
        // G(atomEndPosition) then moves past anything the body left unread.
        while (parsableByteArray.a() > 0) {
            val atomType = parsableByteArray.u()
            val descriptorLength = parsableByteArray.u()
            val atomEndPosition = parsableByteArray.b + descriptorLength
            // Type 134 replaces the result with a new list, so when several appear only the last
            // one's entries are returned; with none, the list taken from q is returned.
            if (atomType == 134) {
                val newCaptionList = ArrayList<g0.n_2>()
                captionList = newCaptionList
                // The mask keeps the low five bits, so at most 31 entries are read.
                var captionNum = parsableByteArray.u() and 31

                for (index in 0 until captionNum) {
                    val language = parsableByteArray.s(3, StandardCharsets.UTF_8)
                    val captionData = parsableByteArray.u()
                    val isDigital = captionData and 128 != 0

                    val field : Int
                    val mimeType: String

                    // Example: captionData 133 has bit 128 set, giving cea-708 with field 133 and
                    // 63, which is 5; captionData 69 lacks that bit, giving cea-608 with field 1.
                    if (isDigital) {
                        mimeType = "application/cea-708"
                        field = captionData and 63
                    } else {
                        field = 1
                        mimeType = "application/cea-608"
                    }
                    val byte = parsableByteArray.u().toByte()
                    parsableByteArray.H(1)

                    val initialData: List<ByteArray>? = if (isDigital) {
                        // Bit 64 of the byte after the flag becomes a single one-byte
                        // initialization entry, 1 or 0; cea-608 entries get null.
                        val mastViewId = if (byte.toInt() and 64 != 0) 1.toByte() else 0.toByte()
                        Collections.singletonList(byteArrayOf(mastViewId))
                    } else {
                        null
                    }
                    val formatBuilder = g0.m_2()
                    formatBuilder.o = g0.G_2.o(mimeType)
                    formatBuilder.d = language
                    formatBuilder.I = field
                    formatBuilder.r = initialData
                    newCaptionList.add(g0.n_2(formatBuilder))
                }
            }
            parsableByteArray.G(atomEndPosition)
        }
        return captionList
    }

    override fun onTrackSelectionRequested(
        tracks: Set<Track>,
        selection: Completable
    ) {
        for ((i, track) in tracks.withIndex()) {
            Logger.log("PrefetchTrackSelector", {" available track[$i]: $track" })
        }
        // groupBy keeps periods in the order they first appear, and within each period tracks are
        // ordered audio, subtitle, image, then one video track.
        val tracksByPeriod = tracks.groupBy { it.periodIndex }
        val orderedTracks = buildList<Track> {
            for (tracksForPeriod in tracksByPeriod.values) {
                val tracksToUse = buildList<Track> {
                    addAll(tracksForPeriod.filterIsInstance<AudioTrack>())
                    addAll(tracksForPeriod.filterIsInstance<SubtitleTrack>())
                    addAll(tracksForPeriod.filterIsInstance<ImageTrack>())

                    val videoTracks = tracksForPeriod.filterIsInstance<VideoTrack>()
                        .takeUnless { it.isEmpty() }
                    // A period with no video tracks adds none and does not call the selector.
                    if (videoTracks != null) {
                        val bitrates = videoTracks.map { it.bitrate }
                        // The selector's result is used as an index into videoTracks, which lines
                        // up with bitrates because map keeps order; an index outside that range
                        // throws.
                        val selectedBitrate = (q as PrefetchBitrateSelector).selectCachedBitrate(bitrates)
                        add(videoTracks[selectedBitrate])
                    }
                }
                addAll(tracksToUse)
            }
        }
        for ((i, track) in orderedTracks.withIndex()) {
            Logger.log("PrefetchTrackSelector", {" track[$i]: $track" })
        }
        selection.onComplete.invoke(orderedTracks)
    }

    fun p(keyListener: KeyListener?): KeyListener? {
        when(keyListener){
            is NumberKeyListener -> {
                return keyListener
            }
            else -> {
                // Requires the helper to be set
                (this.q as P0.d_2).c as Y1.c_2
                when(keyListener){
                    is T.d_2 -> return keyListener
                    else -> {
                        // A listener already of type T.d_2 is returned as is, null yields null,
                        // and any other listener is wrapped in T.d_2.
                        keyListener ?: return null
                        when(keyListener){
                            is NumberKeyListener -> return keyListener
                            else -> {
                                return T.d_2(keyListener)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun strategyForType(playbackType: PlaybackType): AdvertisingStrategy {
        // playbackType is ignored, so every type gets the stored strategy.
        return q as AdvertisingStrategy
    }

    override fun construct(): Any? = when (c) {
        // Tag 20 creates an instance of the class in q through s4.t_2.a and turns any Exception
        // into a RuntimeException naming the type; other tags call the no-argument constructor
        // held in q.
        20 -> {
            val type = q as Class<*>
            try {
                s4.t_2.a.a(type)
            } catch (e: Exception) {
                throw java.lang.RuntimeException("Unable to create instance of $type. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e)
            }
        }
        else -> {
            val constructor = q as Constructor<*>
            try {
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw java.lang.RuntimeException("Failed to invoke constructor '${v4.c_2.b(constructor)}' with no args", e)
            } catch (e: InvocationTargetException) {
                // The cause is passed instead of the reflection wrapper, so the constructor's own
                // exception is reported.
                throw java.lang.RuntimeException("Failed to invoke constructor '${v4.c_2.b(constructor)}' with no args", e.cause
                )
            } catch (e: IllegalAccessException) {
                throw java.lang.RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
                )
            }
        }
    }
}
