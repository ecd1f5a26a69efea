/*
 * Media codec, load-retry, database-factory and HTTP-client callbacks gathered in one class, with
 * a few answers chosen by the variant passed to the constructor. Codec work runs through l, which
 * creates the codec via createCodec, then configures and starts it, and releases it if any step
 * fails. Load failures go through k for a retry delay and through t for an exclusion choice. The
 * only shared state is the static fields on O0.c_2, which b writes once under two locks. Several
 * methods return fixed values or always throw NoSuchElementException, so callers must not rely on
 * them.
 */
package app.homescreen

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaCrypto
import android.media.MediaFormat
import android.media.tv.TvContentRating
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import com.fenrario.dortano.R
import com.fenrario.dortano.recs.AssetData
import com.fenrario.dortano.recs.Attributes
import com.fenrario.dortano.recs.Url
import com.fenrario.dortano.util.Logger
import g0.H_2
import g0.T_2
import io.ktor.client.HttpClient
import java.io.FileNotFoundException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList
import java.util.NoSuchElementException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Home screen watch next helpers, combined with codec, loader, database and client callbacks
 * whose behaviour is selected by [variant].
 * The watch next part (the companion's TV provider calls and onWatchNextCallback) is built in
 * src/main/java/app/homescreen/WatchNextHelper.kt; this half (copies of media3, Room and ktor
 * classes the build has from those libraries) waits.
 */
class WatchNextHelper(@JvmField val variant: Int) : D0.z_2, D0.m_2, b4.a_2, L0.w_2, I0.i_2, I1.c_2,
    K5.a_2<WatchNextHelper, K5.f_2>, L3.g_2, N0.t_2, N0.x_2, N0.w_2, N0.v_2 {

    /**
     * The marker is ignored, and the variant is always 13.
     */
    constructor(marker: f6.k_2) : this(13)

    /**
     * Current time in milliseconds; variant 7 uses the time since boot
     */
    fun now(): Long {
        // Only variant 7 reads the clock since boot, which keeps counting through deep sleep and
        // does not move when the wall clock is changed; values from variant 7 and from other
        // variants must not be compared.
        return when (variant) {
            7 -> SystemClock.elapsedRealtime()
            else -> System.currentTimeMillis()
        }
    }

    /**
     * Returns 6 for an input of 7 and 3 for any other input, so G(0) is 3.
     */
    override fun G(i: Int): Int {
        if (i == 7) {
            return 6
        }
        return 3
    }

    /**
     * The index must lie in 0 until n(), the platform's codec count.
     */
    override fun a(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    /**
     * Initialise the shared time state once
     */
    override fun b() {
        // The outer monitor lets only one caller initialise at a time, and a second call returns
        // early once flag c is set. O0.c_2.a() runs outside lock b so readers of b are not held up
        // meanwhile. d is written before c is set, so a reader that sees c as true under b also
        // sees d.
        synchronized(O0.c_2.a) {
            val lock = O0.c_2.b
            synchronized(lock) {
                if (O0.c_2.c) {
                    return
                }
            }
            val time = O0.c_2.a()
            synchronized(lock) {
                SystemClock.elapsedRealtime()
                O0.c_2.d = time
                O0.c_2.c = true
            }
        }
    }

    /**
     * The configuration's fields are passed on in the order context, name, callback, useNoBackup,
     * allowDataLoss.
     */
    override fun c(configuration: I1.b_2): I1.d_2 {
        val name = configuration.b
        val callback = configuration.c
        val context = configuration.a
        val useNoBackup = configuration.d
        val allowDataLoss = configuration.e
        return J1.i_2(context, name, callback, useNoBackup, allowDataLoss)
    }

    override fun d(
        inputs: Array<L0.v_2?>,
        meter: N0.g_2,
        periodId: H0.D_2,
        timeline: T_2
    ): Array<L0.x_2?> {
        // The output has one slot per input, in the same order, and a null input leaves a null
        // slot.
        val selections = arrayOfNulls<L0.x_2>(inputs.size)
        for (i in inputs.indices) {
            val input = inputs[i]
            selections[i] = if (input == null) null else F0.f_2(input.a, input.b)
        }
        return selections
    }

    override fun e(): Long {
        throw NoSuchElementException()
    }

    override fun f(): Int {
        return 0
    }

    /**
     * Matches only the "secure-playback" feature on "video/avc"; capabilities are not read, and m
     * answers false for every feature.
     */
    override fun g(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun getKey(): Q5.a_2<K5.f_2> {
        return K5.f_2.c
    }

    override fun h(): m0.l_2 {
        throw NoSuchElementException()
    }

    override fun i(): Long {
        throw NoSuchElementException()
    }

    override fun j(plugin: K5.f_2, scope: HttpClient) {
        scope.requestPipeline.t(L5.c_2.a, D6.E(plugin, scope, null))
    }

    /**
     * Retry delay for a failed load; errors that will not go away on retry are not retried
     */
    override fun k(info: j0.o_2): Long {
        // The cast throws ClassCastException when d is not an IOException.
        var error: Throwable? = info.d as IOException
        // The cause chain is walked, and an m0.i_2 with code 2008 anywhere in it stops retries.
        // Otherwise the delay grows by 1000 ms per attempt up to 5000: an attempt count of 1 gives
        // 0, 3 gives 2000 and 7 gives 5000.
        if (error !is H_2 && error !is FileNotFoundException && error !is m0.v_2 && error !is N0.z_2) {
            while (error != null) {
                if (error is m0.i_2 && error.c == 2008) {
                    return -9223372036854775807L
                }
                error = error.cause
            }
            return Math.min((info.a - 1) * 1000, 5000).toLong()
        }
        return -9223372036854775807L
    }

    @Throws(IOException::class)
    override fun l(configuration: D0.l_2): D0.n_2 {
        var codec: MediaCodec? = null
        // A successful start returns from inside the try. An IOException or RuntimeException from
        // creating, configuring or starting the codec is caught, the codec is released if it was
        // created, and the error is thrown again.
        val error: Exception = try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.s as Surface?
            val flags = if (surface == null && (configuration.c as D0.q_2).h && j0.z_2.a >= 35) 8 else 0
            codec.configure(configuration.q as MediaFormat?, surface, configuration.t as MediaCrypto?, flags)
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            return Y1.e_2(codec, configuration.u as H3.k_2?)
        } catch (e: IOException) {
            e
        } catch (e: RuntimeException) {
            e
        }
        codec?.release()
        throw error
    }

    override fun m(feature: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun n(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun next(): Boolean {
        return false
    }

    override fun o(name: String): N0.A_2 {
        // Each loader gets its own single thread, named with the given suffix.
        val threadName = "ExoPlayer:DefaultLoader:" + name
        val service: ExecutorService = Executors.newSingleThreadExecutor(j0.x_2(threadName))
        val release = A3.f_2(11)
        val executor = O0.b_2(service, release)
        return N0.o_2(executor)
    }

    override fun p(value: J3.k_2): Any? {
        return null
    }

    override fun q() {}

    override fun r(): N0.x_2 {
        return WatchNextHelper(27)
    }

    /**
     * The block runs on a new variant 21 instance, and the returned object is built without
     * arguments.
     */
    override fun s(block: p6.l_2<WatchNextHelper, Unit>): K5.f_2 {
        block.invoke(WatchNextHelper(21))
        return K5.f_2()
    }

    /**
     * Exclude the failing location or track for server errors that may persist
     */
    override fun t(options: N0.r_2, info: j0.o_2): N0.s_2? {
        val error = info.d as IOException
        // Only m0.z_2 errors with HTTP status 403, 404, 410, 416, 500 or 503 give a result. Option
        // 1 is tried first, with 300000, then option 2, with 60000. Any other error, or no
        // accepted option, gives null.
        if (error is m0.z_2) {
            val responseCode = error.t
            if (responseCode == 403 || responseCode == 404 || responseCode == 410 || responseCode == 416 ||
                responseCode == 500 || responseCode == 503
            ) {
                if (options.a(1)) {
                    return N0.s_2(1, 300000L)
                }
                if (options.a(2)) {
                    return N0.s_2(2, 60000L)
                }
            }
        }
        return null
    }

    override fun u(): Boolean {
        return false
    }

    companion object {
        /**
         * Create the codec named by the configuration
         */
        @Throws(IOException::class)
        @JvmStatic
        fun createCodec(configuration: D0.l_2): MediaCodec {
            // MediaCodec.createByCodecName throws IOException when the named codec cannot be
            // created; that error reaches l, which passes it on.
            val name = (configuration.c as D0.q_2).a
            Trace.beginSection("createCodec:" + name)
            val codec = MediaCodec.createByCodecName(name)
            Trace.endSection()
            return codec
        }
    }
}
