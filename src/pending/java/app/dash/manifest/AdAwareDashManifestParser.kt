package app.dash.manifest

import android.net.Uri
import android.util.Pair
import app.analytics.ManifestAdDataEvent
import app.analytics.ManifestDurationEvent
import app.analytics.MTManifestAd
import app.analytics.ParseDurationEvent
import app.analytics.PeriodDurationEvent
import app.analytics.PlayerEventListener
import app.analytics.SignalsExtractionStartEvent
import app.analytics.ThumbnailDataEvent
import dash.manifest.patch.PassThroughDashManifestPatcher
import app.track.TextTrackFormatType
import app.util2.MiscUtils
import com.comcast.helio.source.dash.patch.DashManifestPatcher
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * This class is responsible for parsing the DASH manifest and emitting analytics events to the event sink.
 * @property eventSink The event sink to emit analytics events to.
 */
class AdAwareDashManifestParser(

    private val eventSink: PlayerEventListener?,

    private val filterEac3: Boolean = false,
    private val filterHighFrameRate: Boolean = false,
    private val filterUhd: Boolean = false,
    private val clearEventStreams: Boolean = false,
    private val filterFrameRateRange: Boolean = false,
    private val selectionMode: TextTrackFormatType? = null,

    private val adMarkersEnabled: Boolean = false,
    private val adConfig: AdConfig? = null,
    private val manifestPatcher: DashManifestPatcher = PassThroughDashManifestPatcher(),

    manifestCdnUrls: List<String> = emptyList(),

) : CdnSwitchingManifestParser(manifestCdnUrls) {
    private var lastDuration: Long = 0

    private var isLive: Boolean = false

    /**
     * Running total of every ad duration recorded by t; subtracted from each new ad's start.
     */
    private var accumulatedEventDuration: Long = 0

    companion object {
        private val THUMBNAIL_TILE_PATTERN = Regex("[0-9]+x[0-9]+")
    }

    // -9223372036854775807L marks an unset time
    private var periodStartUs: Long = -9223372036854775807L
    private var periodDurationUs: Long = -9223372036854775807L

    /**
     * Accumulates across every parse made by this instance; the whole list is emitted each time.
     */
    private val manifestAds = ArrayList<MTManifestAd>()

    /**
     * Filled by o while event streams are parsed and drained by t once its period is complete.
     */
    private val pendingAdEvents = ArrayList<c1.a_2>()

    private val periodMerger = MiscUtils()

    override fun g(uri: Uri, inputStream: InputStream): u0.c_2 {
        val startTime = System.currentTimeMillis()

        // super.g always reads this cast stream, whatever stream the patcher passes to the
        // callback; a stream of another type throws ClassCastException here.
        val dataSourceStream = inputStream as m0.j_2
        var manifest = manifestPatcher.patch(uri, inputStream) { baseUri: Uri ->
            super.g(baseUri, dataSourceStream)
        }

        isLive = manifest.d
        // Local copy so the block below reads one fixed value.
        val isLive = isLive
        eventSink?.apply {
            val currentDuration = if (isLive) manifest.h - manifest.a else manifest.b
            // lastDuration starts at 0, so a zero duration is never reported and an unchanged one
            // is not repeated across parses.
            if (currentDuration != lastDuration) {
                emit(PeriodDurationEvent(currentDuration))
                lastDuration = currentDuration
            }

            emit(SignalsExtractionStartEvent(uri, manifest))
            if (adMarkersEnabled) {
                val ads = manifestAds

                val currentAdConfig = adConfig

                val schedulePosition: Long? = if (currentAdConfig != null) {
                    if (!isLive) {
                        val firstAd = ads.lastOrNull()
                        var position = 0L
                        // Skip over the ads that are played back to back from the configured start position
                        if (firstAd == null || firstAd.periodStartTimeMsCopy != 0L || currentAdConfig.startPosition != 0L) {
                            position = currentAdConfig.startPosition
                            var lastAd: MTManifestAd? = null
                            // Walks the ads from the configured start and pushes the position past
                            // every ad already behind it and past any ads that run back to back.
                            // With start 0 and ads at 0 (5000), 5000 (5000) and 20000, the
                            // position becomes 10000: the second ad starts exactly where the first
                            // ends, and the walk stops at the ad at 20000.
                            for (ad in ads) {
                                val adStart = ad.periodStartTimeMsCopy
                                if (adStart == 0L) {
                                    if (position < 0L) break
                                } else if (adStart == position) {
                                    if (lastAd == null || adStart != lastAd.periodStartTimeMsCopy + lastAd.eventDurationMsCopy) {
                                        break
                                    }
                                } else if (position <= adStart) {
                                    break
                                }
                                position += ad.eventDurationMsCopy
                                lastAd = ad
                            }
                        }
                        currentAdConfig.resolvedStartPosition = position
                    }
                    // Live manifests never recompute the position; they reuse the value a non-live
                    // parse last stored, or the config's own value.
                    currentAdConfig.resolvedStartPosition
                } else {
                    null
                }
                emit(ManifestAdDataEvent(ads, schedulePosition))
            }
        }

        val mode = selectionMode
        val periodCount = manifest.m.size
        if (mode == TextTrackFormatType.HYBRID) {
            // Keep WebVTT tracks and only the CEA captions whose language has no WebVTT track
            val periods = (0 until periodCount).map { index ->
                val period = manifest.b(index)
                val adaptationSets = period.c
                val vttLanguages = adaptationSets.flatMap { adaptationSet ->
                    adaptationSet.c.asSequence()
                        .filter { it.q.o.orEmpty() == "text/vtt" }
                        .mapNotNull { it.q.d }
                        .toList()
                }.toSet()
                val filteredSets = adaptationSets.mapNotNull { adaptationSet ->
                    val (vttRepresentations, otherRepresentations) =
                        adaptationSet.c.partition { it.q.o.orEmpty() == "text/vtt" }
                    val ceaDescriptors = adaptationSet.d.filter {
                        Pattern.compile("urn:scte:dash:cc:cea-[67]08:2015").matcher(it.a).matches()
                    }
                    // Matches entries like "1=lang:eng" or "CC1=eng"; the first non-empty group is
                    // the language. Entries matching neither form are kept. With a WebVTT track in
                    // "eng", "CC1=eng;CC3=spa" becomes "CC3=spa".
                    val ccLanguageRegex = Regex("\\d+=lang:(\\w+)|CC\\d+=(\\w+)")
                    val filteredDescriptors = ceaDescriptors.mapNotNull { descriptor ->
                        val value = descriptor.b.orEmpty().split(";").asSequence()
                            .filter { entry ->
                                val language = ccLanguageRegex.matchEntire(entry)
                                    ?.groupValues
                                    ?.drop(1)
                                    ?.firstOrNull { it.isNotEmpty() }
                                language == null || language !in vttLanguages
                            }
                            .joinToString(";")
                        // A descriptor left with no entries is dropped.
                        if (value.isNotEmpty()) u0.g_2(descriptor.a, value, descriptor.c) else null
                    }
                    when {
                        // WebVTT representations are moved after the others; a set with no
                        // representations at all is dropped.
                        vttRepresentations.isNotEmpty() -> u0.a_2(
                            adaptationSet.a,
                            adaptationSet.b,
                            otherRepresentations + vttRepresentations,
                            filteredDescriptors,
                            adaptationSet.e,
                            adaptationSet.f,
                            adaptationSet.g
                        )

                        otherRepresentations.isNotEmpty() -> u0.a_2(
                            adaptationSet.a,
                            adaptationSet.b,
                            otherRepresentations,
                            filteredDescriptors,
                            adaptationSet.e,
                            adaptationSet.f,
                            adaptationSet.g
                        )

                        else -> null
                    }
                }
                u0.i_2(period.a, period.b, filteredSets, period.d, period.e, period.f)
            }
            manifest = periodMerger.copyWithPeriods(manifest, periods)
        } else if (mode != null) {
            // Drop the representations and descriptors that belong to any other text track format
            val excludedTypes = TextTrackFormatType.entries.filter { it != mode }
            val periods = ArrayList<u0.i_2>()
            for (index in 0 until periodCount) {
                val period = manifest.b(index)
                val filteredSets = ArrayList<u0.a_2>()
                for (adaptationSet in period.c) {
                    // A representation survives only if its mime type matches no other format's
                    // pattern; a missing mime type is matched as an empty string.
                    val representations = adaptationSet.c.filter { representation ->
                        excludedTypes.none { type ->
                            Pattern.compile(type.mimeTypePattern).matcher(representation.q.o.orEmpty()).matches()
                        }
                    }
                    val descriptors = adaptationSet.d.filter { descriptor ->
                        excludedTypes.none { type ->
                            Pattern.compile(type.schemeIdUriPattern).matcher(descriptor.a).matches()
                        }
                    }
                    // Sets left without representations are dropped even if descriptors remain.
                    if (representations.isNotEmpty()) {
                        filteredSets.add(
                            u0.a_2(
                                adaptationSet.a,
                                adaptationSet.b,
                                representations,
                                descriptors,
                                adaptationSet.e,
                                adaptationSet.f,
                                adaptationSet.g
                            )
                        )
                    }
                }
                periods.add(u0.i_2(period.a, period.b, filteredSets, period.d, period.e, period.f))
            }
            manifest = periodMerger.copyWithPeriods(manifest, periods)
        }

        if (clearEventStreams) {
            val clearedPeriods = ArrayList<u0.i_2>()
            var index = 0
            val count = manifest.m.size
            while (index < count) {
                val source = manifest.b(index)
                // Each period keeps every argument but the fourth, which becomes an empty list.
                clearedPeriods.add(u0.i_2(source.a, source.b, source.c, emptyList(), source.e, source.f))
                index++
            }

            manifest = u0.c_2(
                manifest.a,
                manifest.b,
                manifest.c,
                manifest.d,
                manifest.e,
                manifest.f,
                manifest.g,
                manifest.h,
                manifest.l,
                manifest.i,
                manifest.j,
                manifest.k,
                clearedPeriods
            )
        }

        val endTime = System.currentTimeMillis()
        // Covers patching, track filtering and event emission, not only the XML parse.
        eventSink?.emit(ParseDurationEvent(endTime - startTime))
        // Read after filtering and event-stream clearing have rebuilt the manifest.
        eventSink?.emit(ManifestDurationEvent(manifest.e))

        return manifest
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun o(
        parser: XmlPullParser?,
        schemeIdUri: String,
        value: String?,
        inputId: Long,
        durationMs: Long,
        eventContentBuffer: ByteArrayOutputStream?
    ): Pair<Long, c1.a_2> {
        val result = super.o(
            parser,
            schemeIdUri,
            value,
            inputId,
            durationMs,
            eventContentBuffer
        )
        val dashEvent = result.second
        if (adMarkersEnabled) {
            // Only this scheme becomes an ad; the event itself is returned unchanged.
            if (dashEvent.c == "urn:sva:advertising-wg:ad-id-signaling") {
                pendingAdEvents.add(dashEvent)
            }
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun t(
        parser: XmlPullParser?,
        baseUrls: ArrayList<String>?,
        defaultStartMs: Long,
        nextStartMs: Long,
        nextDurationMs: Long,
        seekBackMs: Long,
        isLive: Boolean
    ): Pair<u0.i_2, Long> {
        // Held only while super.t runs, so thumbnail events emitted by b carry this period's start
        // and duration. Start falls back to defaultStartMs, duration to the unset marker.
        periodStartUs = u0.f_2.n(parser, "start", defaultStartMs)
        periodDurationUs = u0.f_2.n(parser, "duration", -9223372036854775807L)

        val result = super.t(
            parser,
            baseUrls,
            defaultStartMs,
            nextStartMs,
            nextDurationMs,
            seekBackMs,
            isLive
        )
        // Reset so no later thumbnail event carries this period's times.
        periodStartUs = -9223372036854775807L
        periodDurationUs = -9223372036854775807L

        val period: u0.i_2 = result.first
        // Sort adaptation sets
        val adaptationSets = period.c.toMutableList()
        // Stable sort by b, so sets with equal b keep their document order.
        adaptationSets.sortWith(compareBy<u0.a_2> { it.b })
        val safePeriod = u0.i_2(period.a, period.b, adaptationSets, period.d, period.e, period.f)

        val adEvents = pendingAdEvents.takeIf { it.isNotEmpty() }
        adEvents?.forEach {
            // The offset is the summed duration of every ad recorded before this one, including
            // earlier events of the same period, so start minus offset places the ad on a timeline
            // without ads. An ad at 90000 after two earlier ads of 30000 each gets 30000.
            val offset = accumulatedEventDuration
            // A period without an id gives its ads an empty id.
            val id = period.a.orEmpty()
            val duration = it.r
            val start = period.b
            val message = it.t.toString(Charsets.UTF_8)
            manifestAds.add(MTManifestAd(id, start, duration, start - offset, message))
            accumulatedEventDuration += duration
        }
        // Cleared so the next period does not record these events again.
        adEvents?.clear()
        return Pair(safePeriod, result.second)
    }

    override fun b(
        id: Long,
        contentType: Int,
        allRepresentations: ArrayList<u0.o_2>,
        accessibilityDescriptors: ArrayList<u0.g_2>,
        essentialProperties: ArrayList<u0.g_2>,
        supplementalProperties: ArrayList<u0.g_2>,
        extraDescriptors: ArrayList<u0.g_2>
    ): u0.a_2 {
        val frameRateFilteredRepresentations = if (filterFrameRateRange) {
            // Only whether such a representation exists matters: one with x >= 2160 and y in (30,
            // 60] removes every representation with x 720 or 360 for which g0.G_2.n holds.
            val topFrameRate = allRepresentations.firstOrNull { rep ->
                val format = rep.q
                val mimeType = format.p.orEmpty()
                g0.G_2.n(mimeType) && format.x >= 2160 && format.y > 30f && format.y <= 60f
            }
            if (topFrameRate != null) {
                allRepresentations.filter {
                    val mimeType = it.q.p.orEmpty()
                    !(g0.G_2.n(mimeType) && (it.q.x == 720 || it.q.x == 360))
                }
            } else {
                allRepresentations
            }
        } else {
            allRepresentations
        }

        val eac3FilteredRepresentations = frameRateFilteredRepresentations.filter {
            // Matched case-insensitively; a representation without a mime type is kept.
            if (filterEac3 && it.q.p?.equals("audio/eac3", true) == true) false else true
        }

        var resolutionFilteredRepresentations: List<u0.o_2> = eac3FilteredRepresentations
        val limitedFrame = eac3FilteredRepresentations.any {
            it.q.y <= 30f
        }
        // Applied only when at least one representation has y <= 30, so this filter alone never
        // removes every representation.
        if (eac3FilteredRepresentations.isNotEmpty() && limitedFrame) {
            resolutionFilteredRepresentations = eac3FilteredRepresentations.filter {
                val mime = it.q.p.orEmpty()
                !(filterHighFrameRate && g0.G_2.n(mime) && it.q.y > 30f)
            }
        }

        // The UHD filter has no such guard and can leave the set empty.
        var finalRepresentations = resolutionFilteredRepresentations.filter {
            val mime = it.q.p.orEmpty()
            !(filterUhd && g0.G_2.n(mime) && it.q.x >= 2160)
        }

        var previewImageRepresentations = finalRepresentations
            .filterIsInstance<u0.m_2>()
            .filter { it.q.o?.startsWith("image/") == true }

        // Events go out only for representations whose first metadata entry is a CdnSource, which
        // c builds only when the tile value is well formed.
        previewImageRepresentations.forEach {
            eventSink?.run {
                val format = it.q
                val bitmapInfo = format.n?.c?.get(0) as? CdnSource
                bitmapInfo?.let { info ->
                    emit(
                        ThumbnailDataEvent(
                            it,
                            format.w,
                            format.x,
                            format.k,
                            info.columns,
                            info.rows,
                            periodStartUs,
                            periodDurationUs
                        )
                    )
                }
            }
        }
        return u0.a_2(
            id,
            contentType,
            finalRepresentations,
            accessibilityDescriptors,
            essentialProperties,
            supplementalProperties,
            extraDescriptors
        )
    }

    override fun c(
        id: String?,
        containerMimeType: String?,
        width: Int,
        height: Int,
        frameRate: Float,
        audioChannels: Int,
        audioSamplingRate: Int,
        bitrate: Int,
        drmSchemeType: String?,
        roleDescriptors: ArrayList<u0.g_2>,
        accessibilityDescriptors: ArrayList<u0.g_2>,
        language: String?,
        label: String?,
        sampleMimeType: String?,
        essentialProperties: ArrayList<u0.g_2>,
        supplementalProperties: ArrayList<u0.g_2>
    ): g0.n_2 {
        if (containerMimeType != null && containerMimeType.startsWith("image/")) {
            val selectionFlags = u0.f_2.E(roleDescriptors)
            val roleFlags = u0.f_2.z(roleDescriptors) or
                    u0.f_2.w(accessibilityDescriptors) or
                    u0.f_2.y(essentialProperties) or
                    u0.f_2.y(supplementalProperties)
            val mdtm = essentialProperties.firstOrNull {
                it.a == "http://dashif.org/guidelines/thumbnail_tile"
            }?.b
            // Only values like "10x6" are kept; any other tile value leaves the format without
            // metadata, so no thumbnail event follows.
            val metadataList = mdtm?.takeIf { mdtm -> THUMBNAIL_TILE_PATTERN.matches(mdtm) }?.let { location ->
                listOf<g0.E>(CdnSource(location))
            }
            val metadata = metadataList?.let { g0.F_2(*it.toTypedArray()) }
            val builder = g0.m_2()
            builder.a = id
            builder.n = g0.G_2.o(containerMimeType)
            builder.o = g0.G_2.o(containerMimeType)
            builder.m = metadata
            builder.i = bitrate
            builder.j = bitrate
            builder.v = width
            builder.w = height
            builder.x = frameRate
            builder.f = selectionFlags
            builder.g = roleFlags
            return g0.n_2(builder)
        } else {
            return super.c(
                id,
                containerMimeType,
                width,
                height,
                frameRate,
                audioChannels,
                audioSamplingRate,
                bitrate,
                drmSchemeType,
                roleDescriptors,
                accessibilityDescriptors,
                language,
                label,
                sampleMimeType,
                essentialProperties,
                supplementalProperties
            )
        }
    }

}
