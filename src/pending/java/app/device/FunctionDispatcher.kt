/*
 * Acts as a one-argument function whose caseIndex, fixed at construction, picks one of 30
 * behaviours: indices 0 to 28 plus a catch-all. Cases cast the untyped input to the type they
 * expect, so a mismatched argument fails with ClassCastException. Most cases forward the input to
 * a static helper and return its result. The rest work inline: they enqueue a channel-row job, log
 * security-guard failures once, read track, segment and period fields, register JSON type names
 * and format strings, returning Unit where nothing is produced.
 */
package app.device

import android.net.Uri
import android.os.Build
import app.analytics.PlayerState
import app.cdn.CdnInfo
import app.crypto.SecurityGuard
import app.events.PlayerEvent
import app.core.init.ProvidersFactory
import app.segments.SegmentInfo
import app.signal.HashUtils
import app.track.TextTrackFormatType2
import app.tracks.ManifestPeriod
import app.tracks.TrackEntry
import com.fenrario.dortano.player.CoreVideoPlayer
import com.fenrario.dortano.recs.ChannelRowReceiver
import com.fenrario.dortano.recs.ChannelRowSynchroniser
import com.fenrario.dortano.util.Logger
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.metadata.ConvivaAdInsights
import com.sky.core.player.addon.common.metadata.HuluCCR
import com.sky.core.player.addon.common.util.ResourcePool
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.addon.adbreakpolicy.AdBreakPolicyAddonImpl
import com.sky.core.player.sdk.util.UrlUtil
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * Dispatches a single-argument call to one of several operations selected by [caseIndex].
 */

class FunctionDispatcher(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0 -> return UrlUtil.a(input as Uri.Builder)
            // Case 1 throws ClassCastException for every input, without inspecting it.
            1 -> throw ClassCastException()
            // True when the period has no entries.
            2 -> return ((input as ManifestPeriod).entries).isEmpty()
            3 -> return (input as SegmentInfo).content
            4 -> {
                // Builds a request for ChannelRowSynchroniser with fixed criteria and the tag
                // "HomeScreenChannelRail", passes it to jobQueue.a and returns Unit. tagSet is
                // created empty here, so secondaryTags is an empty set on every platform level.
                val jobQueue = input as P1.A_2
                val workTag = ChannelRowReceiver.stableFlags
                val builder: P1.B_2 = P1.r_2(ChannelRowSynchroniser::class.java)
                val tagSet = LinkedHashSet<Any>()
                val secondaryTags = if (Build.VERSION.SDK_INT >= 24) {
                    tagSet.toSet()
                } else {
                    emptySet()
                }
                val deviceCriteria = P1.e_2(
                    2,
                    false, false, false, false,
                    -1L, -1L, secondaryTags
                )
                val constraintsHolder = builder.c
                constraintsHolder.j = deviceCriteria
                val timeUnit = TimeUnit.MINUTES
                val requestBuilder: P1.B_2 = builder.d() as P1.r_2
                requestBuilder.d.add("HomeScreenChannelRail")
                jobQueue.a(requestBuilder.a())
                return Unit
            }
            5 -> {
                // Logs each distinct reason at most once while it stays in
                // SecurityGuard.reportedFailures: reporting the same string twice adds and logs it
                // only on the first call.
                val reason = input as String
                val guardRegistry = SecurityGuard.reportedFailures
                if (!guardRegistry.contains(reason)) {
                    guardRegistry.add(reason)
                    Logger.error(
                        "JNIWebView", "SecurityGuardFailed", null,
                        mapOf("REASON" to reason)
                    )
                }
                return Unit
            }
            6 -> {
                // Returns PlayerState.IDLE whatever integer is passed.
                val stateId = input as Int
                return PlayerState.IDLE
            }
            7 -> {
                val trackMeta = input as TrackEntry
                // A null mime type becomes an empty string, so only an exact "text/vtt" yields
                // true; a difference in letter case also yields false.
                val fmtMime = trackMeta.format.mimeType ?: ""
                val vttFormat: TextTrackFormatType2 = TextTrackFormatType2.WebVTT
                return fmtMime == "text/vtt"
            }
            8 -> {
                val choice = (input as TrackEntry).format.bitrate
                return choice
            }
            9 -> return ConvivaAdInsights.a(input as P6.h)
            10 -> return HuluCCR.b(input as String)
            11 -> return HuluCCR.a(input as List<Nothing>)
            12 -> return HuluCCR.c(input as List<Nothing>)
            13 -> {
                // Registers five names in order (JsonPrimitive, JsonNull, JsonLiteral, JsonObject
                // and JsonArray), each paired with a ProvidersFactory built from ids 17 to 21
                // respectively.
                val builder = input as M6.a_2
                builder.a(
                    "JsonPrimitive",
                    P6.q_2(ProvidersFactory(17))
                )
                builder.a(
                    "JsonNull",
                    P6.q_2(ProvidersFactory(18))
                )
                builder.a(
                    "JsonLiteral",
                    P6.q_2(ProvidersFactory(19))
                )
                builder.a(
                    "JsonObject",
                    P6.q_2(ProvidersFactory(20))
                )
                builder.a(
                    "JsonArray",
                    P6.q_2(ProvidersFactory(21))
                )
                return Unit
            }
            14 -> {
                // Q6.I_2.a receives the key and the builder first, and then ':' and the value's
                // toString are appended, so for a value printing as 5 the result ends in ":5". The
                // key must be a String and the value a P6.n_2.
                val pair = input as Map.Entry<*, *>
                val k = pair.key as String
                val v = pair.value as P6.n_2
                val result = StringBuilder()
                Q6.I_2.a(k, result)
                val mapped = result.append(':').append(v).toString()
                return mapped
            }
            15 -> return AdBreakPolicyAddonImpl.a(input as AdBreakData)
            16 -> {
                // Starts the text with the CDN name and '(' and returns whatever
                // HashUtils.appendWithSuffix produces from that builder, the host and ')'.
                val cdnItem = input as CdnInfo
                val displayName = cdnItem.name
                val address = cdnItem.host
                val composed = StringBuilder()
                composed.append(displayName).append('(')
                return HashUtils.appendWithSuffix(composed, address, ')')
            }
            17 -> return CoreVideoPlayer.handleSignal(input as Unit)
            18 -> return CoreVideoPlayer.handleEvent(input as PlayerEvent)
            19 -> return ResourcePool.a(input as P6.h)
            // Cases 20 to 28 and the catch-all each forward an Addon to a different
            // AddonManagerImpl method; the catch-all takes 29, every larger index and any negative
            // one.
            20 -> return AddonManagerImpl.e0(input as Addon)
            21 -> return AddonManagerImpl.R(input as Addon)
            22 -> return AddonManagerImpl.x0(input as Addon)
            23 -> return AddonManagerImpl.n(input as Addon)
            24 -> return AddonManagerImpl.W(input as Addon)
            25 -> return AddonManagerImpl.J(input as Addon)
            26 -> return AddonManagerImpl.x(input as Addon)
            27 -> return AddonManagerImpl.o0(input as Addon)
            28 -> return AddonManagerImpl.I0(input as Addon)
            else -> return AddonManagerImpl.n0(input as Addon)
        }
    }
}
