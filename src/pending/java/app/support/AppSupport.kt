/*
 * An abstract base for a view transition that animates the Y translation, plus a companion object
 * of independent static helpers. The helpers filter ad breaks, map playlist states, decide whether
 * server-side ad insertion applies, set a popup's overlap anchor, slice buffers, build
 * serializers, bind statement arguments, take expired nodes from a timed queue, and format strings
 * leniently. Two groups of helpers share state. setOverlapAnchor caches its reflective field
 * lookup in overlapAnchorField and fieldLookupDone across calls. awaitTimedOutNode reads and
 * relinks static fields of k7.e_2.
 */
package app.support

import app.logging.LogLevel2
import app.logging.Logger2
import android.os.Build
import android.util.Property
import android.view.View
import android.widget.PopupWindow
import androidx.leanback.transition.e_2
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.playout.TimedMetaData
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.SessionOptions
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.KSerializer
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import playlist.PlaylistPlayerState
import playlist.PlaylistState
import player.session.LogMessageSupplier
import Q1.t_2
import O.j_2
import O6.C_2
import O6.T_2
import app.player.r_2
import y6.a_2
import y6.c_2
import kotlin.math.abs

abstract class AppSupport : e_2 {

    constructor(variant: Int) {
        when (variant) {
            // Variant 18 only touches the VERBOSE log level.
            18 -> {
                LogLevel2.VERBOSE
            }
        }
    }

    constructor()

    abstract fun getLogTag(): String

    /**
     * Sends the message built by LogMessageSupplier from this instance at WARN level under the
     * given tag.
     */
    open fun logWarning(tag: String) {
        val message = LogMessageSupplier(this, 12)
        Logger2.log(LogLevel2.WARN, tag, message)
    }

    open fun onTimedMetadata(
        messageDataByteArray: ByteArray,
        data: TimedMetaData,
    ) { }

    /**
     * Reads the same axis that getProperty exposes, so the value read here and the property
     * written stay in step.
     */
    override fun b(view: View): Float = view.translationY

    override fun getProperty(): Property<View, Float> = View.TRANSLATION_Y

    companion object {
        /**
         * Builds a new list in the original order, keeping only breaks with a positive total
         * duration and at least one ad. With strictValidation, the ads' durations must also sum to
         * within 10 of the total. For example, a total of 30000 with ads of 15000 and 14995 gives
         * a difference of 5 and is kept, while ads summing to 29980 give 20 and are dropped.
         */
        @JvmStatic
        inline fun List<AdBreakData>.filterValidAdBreaks(strictValidation: Boolean): ArrayList<AdBreakData> =
            arrayListOf<AdBreakData>().apply {
                for (adBreak in this@filterValidAdBreaks) {
                    if (adBreak.totalDuration <= 0L || adBreak.ads.isEmpty()) continue

                    if (strictValidation) {
                        var sumOfChildren = 0L
                        for (ad in adBreak.ads) {
                            sumOfChildren += ad.duration
                        }

                        if (abs(sumOfChildren - adBreak.totalDuration) > 10L) {
                            continue
                        }
                    }

                    add(adBreak)
                }
            }

        /**
         * The when has no else branch, so adding a PlaylistState constant makes this fail to
         * compile until it is mapped here.
         */
        @JvmStatic
        inline fun playlistState(state: PlaylistState): PlaylistPlayerState =
            when (state) {
                PlaylistState.Active -> PlaylistPlayerState.Active
                PlaylistState.Preparing -> PlaylistPlayerState.Preparing
                PlaylistState.Inactive -> PlaylistPlayerState.Inactive
            }

        /**
         * The session's advertisingStrategyOverride, when present, takes precedence over the
         * strategy the configuration gives for the playback type. AutomaticSSAI counts as enabled
         * only when an ssaiConfigurationProvider is configured.
         */
        @JvmStatic
        fun isSsaiEnabled(
            kodein: DIAware,
            configuration: Configuration,
            playbackType: PlaybackType,
            options: SessionOptions?,
        ): Boolean {
            // The preferred media type comes from the DI container under this tag and selects
            // which advertising configuration applies.
            val preferredMediaType = kodein.direct.instance<String>(tag = "BUILD_CONFIG_PREFERRED_MEDIA_TYPE")
            val advertisingConfiguration: AdvertisingConfiguration =
                configuration.getAdvertisingConfiguration(preferredMediaType)
            val strategy = options?.advertisingStrategyOverride
                ?: advertisingConfiguration.strategyProvider.strategyForType(playbackType)
            return when (strategy) {
                AdvertisingStrategy.AutomaticSSAI -> configuration.ssaiConfigurationProvider != null
                AdvertisingStrategy.None -> false
            }
        }

        /**
         * On API 23 and above the call goes to j_2.c. Below that, the hidden field is set by
         * reflection, and both missing-field and access errors are swallowed, so the call may do
         * nothing.
         */
        @JvmStatic
        fun r_2.setOverlapAnchor(overlapAnchor: Boolean) {
            if (Build.VERSION.SDK_INT >= 23) {
                j_2.c(this, overlapAnchor)
                return
            }
            // Older platforms only expose the flag through the hidden PopupWindow field.
            if (!fieldLookupDone) {
                try {
                    PopupWindow::class.java.getDeclaredField("mOverlapAnchor")
                        .also { overlapAnchorField = it }
                        .isAccessible = true
                } catch (e: NoSuchFieldException) {
                }
                // The flag is set even when the field was not found, so the lookup runs at most
                // once. After a failed lookup, overlapAnchorField stays null and later calls skip
                // the set.
                fieldLookupDone = true
            }
            val field = overlapAnchorField
            if (field != null) {
                try {
                    field.set(this, overlapAnchor)
                } catch (e: IllegalAccessException) {
                }
            }
        }

        /**
         * Holds the reflected field once it is found; it remains null when the lookup failed or
         * has not run yet.
         */
        @JvmField
        var overlapAnchorField: Field? = null

        @JvmField
        var fieldLookupDone = false

        /**
         * Scans until the first character with code 128 or above, or that is a letter. "12-34" and
         * "" give false, and "12a" gives true.
         */
        @JvmStatic
        fun String.hasLetterOrNonAscii(): Boolean {
            var i = 0
            while (i < length) {
                val c = this[i]
                if (c.code >= 128 || c.isLetter()) return true
                i++
            }
            return false
        }

        /**
         * The duplicate shares the content but has its own position and limit, so the receiver's
         * position and limit are unchanged. Index 0 of the result maps to offset. offset must not
         * exceed the receiver's limit, and offset + len must not exceed its capacity, or the
         * Buffer calls throw.
         */
        @JvmStatic
        fun ByteBuffer.sliceBuffer(offset: Int, len: Int): ByteBuffer {
            val dup = duplicate()
            (dup as Buffer).position(offset)
            (dup as Buffer).limit(offset + len)
            return dup.slice()
        }

        @JvmField
        var overlapAnchorMethod: Method? = null

        @JvmField
        var methodLookupDone = false

        @JvmStatic
        inline fun <K, V> createMapSerializer(
            keySerializer: KSerializer<K>,
            valueSerializer: KSerializer<V>,
        ): C_2<K, V> =
            C_2(keySerializer, valueSerializer)

        /**
         * Wraps the serializer in T_2 only when its descriptor is not already nullable. Otherwise
         * the same serializer is returned, cast, so it is never wrapped twice.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        inline fun <T : Any> asNullable(serializer: KSerializer<T>): KSerializer<T?> =
            if (!serializer.descriptor.isNullable) T_2(serializer) else serializer as KSerializer<T?>

        /**
         * A null array binds nothing. Argument i is bound at index i + 1. Float is widened to
         * Double, and every integral type plus Boolean is bound as Long, with true as 1 and false
         * as 0. An unsupported type throws after the earlier arguments are already bound.
         */
        @JvmStatic
        fun bindArguments(
            statement: I1.e_2,
            args: Array<Any?>?,
        ) {
            args ?: return

            var i = 0
            val size = args.size
            while (i < size) {
                val arg = args[i]
                val index = i + 1
                when (arg) {
                    null -> statement.P(index)
                    is ByteArray -> statement.I(arg, index)
                    is Float -> statement.q(index, arg.toDouble())
                    is Double -> statement.q(index, arg)
                    is Long -> statement.x(index, arg)
                    is Int -> statement.x(index, arg.toLong())
                    is Short -> statement.x(index, arg.toLong())
                    is Byte -> statement.x(index, arg.toLong())
                    is String -> statement.j(index, arg)
                    is Boolean -> statement.x(index, if (arg) 1L else 0L)
                    else -> throw IllegalArgumentException(
                        "Cannot bind $arg at index $index " +
                            "Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
                // Advances by one, since index is always i + 1.
                i = index
            }
        }

        /**
         * Returns the next node whose deadline has passed, the head when the queue stayed idle
         * for the whole idle timeout, or null when it has to be called again.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimedOutNode(): k7.e_2? {
            val head = k7.e_2.l!!

            // The first node after the head; null means the queue is empty.
            val node = head.f
            if (node == null) {
                val startTime = System.nanoTime()
                k7.e_2.i.await(k7.e_2.j, TimeUnit.MILLISECONDS)

                val newHead = k7.e_2.l!!
                // The head is returned only if the queue is still empty and at least k nanoseconds
                // really passed. That lets the caller tell a full idle timeout apart from an early
                // wakeup or a newly added node.
                if (newHead.f == null && System.nanoTime() - startTime >= k7.e_2.k) {
                    return k7.e_2.l
                }
                return null
            }

            val currentTime = System.nanoTime()
            // g is the node's deadline on the nanoTime clock. With g = 1000 and a current time of
            // 400, the wait is 600 ns and null is returned, so the caller loops and checks again.
            val delayNs = node.g - currentTime
            if (delayNs > 0) {
                k7.e_2.i.await(delayNs, TimeUnit.NANOSECONDS)
                return null
            }

            // Unlinks the expired node by pointing the head at its successor, then clears the
            // node's own link.
            k7.e_2.l!!.f = node.f
            node.f = null
            return node
        }

        @JvmStatic
        inline fun Long.toDurationSeconds(): Long =
            a_2.d(t_2.l0(this, c_2.SECONDS))

        /**
         * Overwrites the elements of the args array with their string forms. If an argument's
         * toString throws, a warning is logged and a text naming the class, identity hash and
         * exception is used in its place. Each %s consumes the next argument. Extra arguments are
         * appended in brackets, and %s markers left without an argument stay as they are. For
         * example, "x=%s" with 1, 2, 3 gives "x=1 [2, 3]", and "%s-%s" with 1 gives "1-%s".
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun String.formatPlaceholders(vararg args: Any?): String {
            // The arguments are replaced in place by their string forms.
            val argStrings = (args as Array<Any?>).apply {
                for (i in indices) {
                    val value = this[i]
                    this[i] = if (value == null) {
                        "null"
                    } else {
                        try {
                            value.toString()
                        } catch (e: Exception) {
                            val identityHashCode = System.identityHashCode(value)
                            val objectToString = value.javaClass.name + '@' + Integer.toHexString(identityHashCode)
                            val logger = Logger.getLogger("com.google.common.base.Strings")
                            logger.log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
                }
            }

            // Sizes the builder for the template plus about 16 characters per argument.
            val builder = StringBuilder(length + (argStrings.size * 16))
            var templateStart = 0
            var i = 0
            while (i < argStrings.size) {
                val placeholderStart = indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(this, templateStart, placeholderStart)
                builder.append(argStrings[i++])
                templateStart = placeholderStart + 2
            }
            // Appends the rest of the template, including any %s markers that had no argument.
            builder.append(this, templateStart, length)

            if (i < argStrings.size) {
                builder.append(" [")
                builder.append(argStrings[i++])
                while (i < argStrings.size) {
                    builder.append(", ")
                    builder.append(argStrings[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Uses the same substitution as formatPlaceholders; it differs only in logging through
         * logp with an explicit source class and method name.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun String.lenientFormat(vararg args: Any?): String {
            // The arguments are replaced in place by their string forms.
            val argStrings = (args as Array<Any?>).apply {
                for (i in indices) {
                    val value = this[i]
                    this[i] = if (value == null) {
                        "null"
                    } else {
                        try {
                            value.toString()
                        } catch (e: Exception) {
                            val objectToString =
                                value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                            val logger = Logger.getLogger("com.google.common.base.Strings")
                            logger.logp(
                                Level.WARNING,
                                "com.google.common.base.Strings",
                                "lenientToString",
                                "Exception during lenientFormat for $objectToString",
                                e,
                            )
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
                }
            }

            val builder = StringBuilder(length + (argStrings.size * 16))
            var templateStart = 0
            var i = 0
            while (i < argStrings.size) {
                val placeholderStart = indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(this, templateStart, placeholderStart)
                builder.append(argStrings[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(this, templateStart, length)

            if (i < argStrings.size) {
                builder.append(" [")
                builder.append(argStrings[i++])
                while (i < argStrings.size) {
                    builder.append(", ")
                    builder.append(argStrings[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }
    }
}
