/*
 * Parses a DASH manifest through a patcher and the base parser, then reshapes the result and
 * reports analytics to an optional event sink. During the base parse, parseEvent queues
 * ad-id-signaling events in pendingAdEvents, and parsePeriod turns them into manifestAds entries
 * once each period is parsed. parse then emits the collected ads with a schedule position, filters
 * text tracks by the selection mode and can strip event streams. buildAdaptationSet drops
 * representations by codec, frame rate and resolution flags. It also emits thumbnail events
 * stamped with the period bounds that parsePeriod sets. buildFormat builds image formats that
 * carry thumbnail tile metadata.
 */
package app.dash.manifest

import android.net.Uri
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.Metadata
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSourceInputStream
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.Descriptor
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.extractor.metadata.emsg.EventMessage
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
    /**
     * Last duration reported in a PeriodDurationEvent. It is kept across parses, so the event
     * fires only when the duration changes, and a first duration of 0 is never reported.
     */
    private var lastDuration: Long = 0

    /**
     * Overwritten with the parsed manifest's dynamic flag at every parse.
     */
    private var isLive: Boolean = false

    /**
     * Running sum of the ad event durations recorded during the current parse. It is reset at the
     * start of parse and subtracted from each period start to give an ad's offset.
     */
    private var accumulatedEventDuration: Long = 0

    companion object {
        /**
         * Matched against the whole tile value, so "10x5" passes and "10x5a" does not.
         */
        private val THUMBNAIL_TILE_PATTERN = Regex("[0-9]+x[0-9]+")

        // Copies a manifest with other periods; every other field is kept.
        private fun copyWithPeriods(manifest: DashManifest, periods: List<Period>): DashManifest =
            DashManifest(
                manifest.availabilityStartTimeMs,
                manifest.durationMs,
                manifest.minBufferTimeMs,
                manifest.dynamic,
                manifest.minUpdatePeriodMs,
                manifest.timeShiftBufferDepthMs,
                manifest.suggestedPresentationDelayMs,
                manifest.publishTimeMs,
                manifest.programInformation,
                manifest.utcTiming,
                manifest.serviceDescription,
                manifest.location,
                periods
            )
    }

    // -9223372036854775807L marks an unset time
    private var periodStartUs: Long = -9223372036854775807L
    /**
     * Both period fields are set at the start of parsePeriod and reset once the base period parse
     * returns, so thumbnail events built outside a period see the unset marker.
     */
    private var periodDurationUs: Long = -9223372036854775807L

    /**
     * Rebuilt on every parse made by this instance; the whole list is emitted each time.
     */
    private val manifestAds = ArrayList<MTManifestAd>()

    /**
     * Filled by parseEvent while the base parser reads a period's event streams, and drained by
     * parsePeriod after that period is built. Each ad is therefore attached to the period that
     * contained it.
     */
    private val pendingAdEvents = ArrayList<EventMessage>()

    /**
     * Steps run in a fixed order: patch and base parse, duration and ad analytics, text-track
     * filtering, optional event-stream removal, then timing events. Each later step reads the
     * manifest the previous step produced.
     */
    override fun parse(uri: Uri, inputStream: InputStream): DashManifest {
        // Taken before patching, so ParseDurationEvent covers the patch, the base parse and all
        // filtering.
        val startTime = System.currentTimeMillis()
        // Cleared before the base parse because parsePeriod appends to these during super.parse.
        manifestAds.clear()
        accumulatedEventDuration = 0

        // super.parse always reads this cast stream, whatever stream the patcher passes to the
        // callback; a stream of another type throws ClassCastException here.
        val dataSourceStream = inputStream as DataSourceInputStream
        // The patcher receives the raw stream and a callback, and the callback runs the base parse
        // against whatever base URI the patcher supplies.
        var manifest = manifestPatcher.patch(uri, inputStream) { baseUri: Uri ->
            super.parse(baseUri, dataSourceStream)
        }

        isLive = manifest.dynamic
        val isLive = isLive
        eventSink?.apply {
            // Live example: a publish time of 1000000 and an availability start of 400000 give
            // 600000. Static manifests use durationMs directly.
            val currentDuration = if (isLive) manifest.publishTimeMs - manifest.availabilityStartTimeMs else manifest.durationMs
            if (currentDuration != lastDuration) {
                emit(PeriodDurationEvent(currentDuration))
                lastDuration = currentDuration
            }

            emit(SignalsExtractionStartEvent(uri, manifest))
            if (adMarkersEnabled) {
                // Holds every ad that parsePeriod added during this parse.
                val ads = manifestAds

                val currentAdConfig = adConfig

                // Null when no adConfig is set. For live manifests the stored
                // resolvedStartPosition is returned without being recomputed.
                val schedulePosition: Long? = if (currentAdConfig != null) {
                    if (!isLive) {
                        val firstAd = ads.lastOrNull()
                        var position = 0L
                        // Skip over the ads that are played back to back from the configured start position
                        if (firstAd == null || firstAd.periodStartTimeMs != 0L || currentAdConfig.startPosition != 0L) {
                            position = currentAdConfig.startPosition
                            var lastAd: MTManifestAd? = null
                            // Example with start 0, ad A (start 0, duration 10000) and ad B (start
                            // 30000, duration 20000): A adds 10000, then B breaks because 10000 <=
                            // 30000, giving 10000.
                            for (ad in ads) {
                                val adStart = ad.periodStartTimeMs
                                if (adStart == 0L) {
                                    // An ad whose period starts at 0 is counted unless the
                                    // position has gone negative.
                                    if (position < 0L) break
                                } else if (adStart == position) {
                                    // An ad starting exactly at the position is counted only if it
                                    // directly follows the previously counted ad. For example, a
                                    // previous ad at 30000 lasting 20000 chains to one at 50000.
                                    if (lastAd == null || adStart != lastAd.periodStartTimeMs + lastAd.eventDurationMs) {
                                        break
                                    }
                                } else if (position <= adStart) {
                                    break
                                }
                                // Each counted ad pushes the position past its duration.
                                position += ad.eventDurationMs
                                lastAd = ad
                            }
                        }
                        // Stored on the shared config so later live parses return this value.
                        currentAdConfig.resolvedStartPosition = position
                    }
                    currentAdConfig.resolvedStartPosition
                } else {
                    null
                }
                // Emitted with the whole list on every parse, even when the list is empty.
                emit(ManifestAdDataEvent(ads, schedulePosition))
            }
        }

        val mode = selectionMode
        val periodCount = manifest.periodCount
        if (mode == TextTrackFormatType.HYBRID) {
            // Keep WebVTT tracks and only the CEA captions whose language has no WebVTT track
            val periods = (0 until periodCount).map { index ->
                val period = manifest.getPeriod(index)
                val adaptationSets = period.adaptationSets
                // Languages of this period's text/vtt representations. Representations without a
                // language contribute nothing.
                val vttLanguages = adaptationSets.flatMap { adaptationSet ->
                    adaptationSet.representations.asSequence()
                        .filter { it.format.containerMimeType.orEmpty() == "text/vtt" }
                        .mapNotNull { it.format.language }
                        .toList()
                }.toSet()
                // Each adaptation set is rebuilt. Its accessibility descriptors are replaced by
                // the filtered CEA ones, so other accessibility descriptors are not kept in this
                // mode.
                val filteredSets = adaptationSets.mapNotNull { adaptationSet ->
                    val (vttRepresentations, otherRepresentations) =
                        adaptationSet.representations.partition { it.format.containerMimeType.orEmpty() == "text/vtt" }
                    val ceaDescriptors = adaptationSet.accessibilityDescriptors.filter {
                        // The pattern is matched against the whole scheme URI, so only the exact
                        // CEA-608 and CEA-708 2015 schemes qualify.
                        Pattern.compile("urn:scte:dash:cc:cea-[67]08:2015").matcher(it.schemeIdUri).matches()
                    }
                    // Accepts entries such as "1=lang:eng" or "CC1=eng". The first non-empty
                    // captured group is the language.
                    val ccLanguageRegex = Regex("\\d+=lang:(\\w+)|CC\\d+=(\\w+)")
                    // Example: with a VTT track in eng, "CC1=eng;CC3=spa" becomes "CC3=spa".
                    // Entries that don't match the pattern are kept.
                    val filteredDescriptors = ceaDescriptors.mapNotNull { descriptor ->
                        val value = descriptor.value.orEmpty().split(";").asSequence()
                            .filter { entry ->
                                val language = ccLanguageRegex.matchEntire(entry)
                                    ?.groupValues
                                    ?.drop(1)
                                    ?.firstOrNull { it.isNotEmpty() }
                                language == null || language !in vttLanguages
                            }
                            .joinToString(";")
                        // A descriptor whose entries were all removed is dropped.
                        if (value.isNotEmpty()) Descriptor(descriptor.schemeIdUri, value, descriptor.id) else null
                    }
                    when {
                        vttRepresentations.isNotEmpty() -> AdaptationSet(
                            adaptationSet.id,
                            adaptationSet.type,
                            otherRepresentations + vttRepresentations,
                            filteredDescriptors,
                            adaptationSet.essentialProperties,
                            adaptationSet.supplementalProperties
                        )

                        // A set with no representations at all falls through to null and is
                        // dropped.
                        otherRepresentations.isNotEmpty() -> AdaptationSet(
                            adaptationSet.id,
                            adaptationSet.type,
                            otherRepresentations,
                            filteredDescriptors,
                            adaptationSet.essentialProperties,
                            adaptationSet.supplementalProperties
                        )

                        else -> null
                    }
                }
                // Id, start, event streams and asset identifier carry over unchanged.
                Period(period.id, period.startMs, filteredSets, period.eventStreams, period.assetIdentifier)
            }
            manifest = copyWithPeriods(manifest, periods)
        } else if (mode != null) {
            // Drop the representations and descriptors that belong to any other text track format
            val excludedTypes = TextTrackFormatType.entries.filter { it != mode }
            val periods = ArrayList<Period>()
            for (index in 0 until periodCount) {
                val period = manifest.getPeriod(index)
                val filteredSets = ArrayList<AdaptationSet>()
                for (adaptationSet in period.adaptationSets) {
                    // A representation is dropped when its container MIME type (empty if null)
                    // fully matches any excluded type's pattern. Each pattern is recompiled on
                    // every check.
                    val representations = adaptationSet.representations.filter { representation ->
                        excludedTypes.none { type ->
                            Pattern.compile(type.mimeTypePattern).matcher(representation.format.containerMimeType.orEmpty()).matches()
                        }
                    }
                    // Descriptors are dropped the same way, matching on their scheme URI.
                    val descriptors = adaptationSet.accessibilityDescriptors.filter { descriptor ->
                        excludedTypes.none { type ->
                            Pattern.compile(type.schemeIdUriPattern).matcher(descriptor.schemeIdUri).matches()
                        }
                    }
                    // Sets left with no representations are dropped, so a period can end up with
                    // fewer sets.
                    if (representations.isNotEmpty()) {
                        filteredSets.add(
                            AdaptationSet(
                                adaptationSet.id,
                                adaptationSet.type,
                                representations,
                                descriptors,
                                adaptationSet.essentialProperties,
                                adaptationSet.supplementalProperties
                            )
                        )
                    }
                }
                periods.add(Period(period.id, period.startMs, filteredSets, period.eventStreams, period.assetIdentifier))
            }
            manifest = copyWithPeriods(manifest, periods)
        }

        // Runs after text filtering. Events already parsed were queued by parseEvent and still
        // produced ad entries before removal.
        if (clearEventStreams) {
            val clearedPeriods = ArrayList<Period>()
            var index = 0
            val count = manifest.periodCount
            while (index < count) {
                val source = manifest.getPeriod(index)
                clearedPeriods.add(Period(source.id, source.startMs, source.adaptationSets, emptyList(), source.assetIdentifier))
                index++
            }

            manifest = copyWithPeriods(manifest, clearedPeriods)
        }

        val endTime = System.currentTimeMillis()
        eventSink?.emit(ParseDurationEvent(endTime - startTime))
        // Reports the manifest's minUpdatePeriodMs, read after all filtering.
        eventSink?.emit(ManifestDurationEvent(manifest.minUpdatePeriodMs))

        return manifest
    }

    /**
     * Returns the base result unchanged and only records ad signaling events when ad markers are
     * enabled.
     */
    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseEvent(
        parser: XmlPullParser,
        schemeIdUri: String,
        value: String,
        inputId: Long,
        durationMs: Long,
        eventContentBuffer: ByteArrayOutputStream
    ): Pair<Long, EventMessage> {
        val result = super.parseEvent(
            parser,
            schemeIdUri,
            value,
            inputId,
            durationMs,
            eventContentBuffer
        )
        val dashEvent = result.second
        if (adMarkersEnabled) {
            // Only this exact scheme URI is treated as an ad signal.
            if (dashEvent.schemeIdUri == "urn:sva:advertising-wg:ad-id-signaling") {
                pendingAdEvents.add(dashEvent)
            }
        }
        return result
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parsePeriod(
        parser: XmlPullParser,
        baseUrls: List<BaseUrl>,
        defaultStartMs: Long,
        nextStartMs: Long,
        nextDurationMs: Long,
        seekBackMs: Long,
        isLive: Boolean
    ): Pair<Period, Long> {
        // Held only while super.parsePeriod runs, so thumbnail events emitted by b carry this period's start
        // and duration. Start falls back to defaultStartMs, duration to the unset marker.
        periodStartUs = parseDuration(parser, "start", defaultStartMs)
        periodDurationUs = parseDuration(parser, "duration", -9223372036854775807L)

        val result = super.parsePeriod(
            parser,
            baseUrls,
            defaultStartMs,
            nextStartMs,
            nextDurationMs,
            seekBackMs,
            isLive
        )
        // Reset right after the base parse, so the marked values apply only to adaptation sets
        // built inside it.
        periodStartUs = -9223372036854775807L
        periodDurationUs = -9223372036854775807L

        val period: Period = result.first
        // Sort adaptation sets
        val adaptationSets = period.adaptationSets.toMutableList()
        // Stable sort by type, so sets with equal type keep their document order.
        adaptationSets.sortWith(compareBy<AdaptationSet> { it.type })
        // Rebuilt with the sorted sets. Id, start, event streams and asset identifier are kept.
        val safePeriod = Period(period.id, period.startMs, adaptationSets, period.eventStreams, period.assetIdentifier)

        // Null when no ad events were queued. Otherwise it is pendingAdEvents itself, so the clear
        // below drains the shared list.
        val adEvents = pendingAdEvents.takeIf { it.isNotEmpty() }
        adEvents?.forEach {
            val offset = accumulatedEventDuration
            val id = period.id.orEmpty()
            val duration = it.durationMs
            val start = period.startMs
            val message = it.messageData.toString(Charsets.UTF_8)
            // Every event in a period shares the period start, and the offset subtracts the
            // durations recorded so far. Example: periods at 0 and 30000, each with a 30000 ms ad,
            // both get offset 0.
            manifestAds.add(MTManifestAd(id, start, duration, start - offset, message))
            accumulatedEventDuration += duration
        }
        adEvents?.clear()
        return Pair(safePeriod, result.second)
    }

    /**
     * Filters run in order: frame-rate range, EAC3, high frame rate, UHD. Image representations
     * from the result then produce thumbnail events.
     */
    override fun buildAdaptationSet(
        id: Long,
        contentType: Int,
        allRepresentations: List<Representation>,
        accessibilityDescriptors: List<Descriptor>,
        essentialProperties: List<Descriptor>,
        supplementalProperties: List<Descriptor>
    ): AdaptationSet {
        val frameRateFilteredRepresentations = if (filterFrameRateRange) {
            // Only whether such a representation exists matters: one with height >= 2160 and frame rate
            // in (30, 60] removes every video representation with height 720 or 360.
            val topFrameRate = allRepresentations.firstOrNull { rep ->
                val format = rep.format
                val mimeType = format.sampleMimeType.orEmpty()
                MimeTypes.isVideo(mimeType) && format.height >= 2160 && format.frameRate > 30f && format.frameRate <= 60f
            }
            if (topFrameRate != null) {
                allRepresentations.filter {
                    val mimeType = it.format.sampleMimeType.orEmpty()
                    !(MimeTypes.isVideo(mimeType) && (it.format.height == 720 || it.format.height == 360))
                }
            } else {
                allRepresentations
            }
        } else {
            allRepresentations
        }

        val eac3FilteredRepresentations = frameRateFilteredRepresentations.filter {
            // Case-insensitive match on audio/eac3, applied only when filterEac3 is set.
            if (filterEac3 && it.format.sampleMimeType?.equals("audio/eac3", true) == true) false else true
        }

        var resolutionFilteredRepresentations: List<Representation> = eac3FilteredRepresentations
        // Any representation qualifies, audio included. In media3 an unset frame rate is
        // Format.NO_VALUE (-1), which also counts as <= 30.
        val limitedFrame = eac3FilteredRepresentations.any {
            it.format.frameRate <= 30f
        }
        // Applied only when at least one representation has a frame rate <= 30, so this filter alone never
        // removes every representation.
        if (eac3FilteredRepresentations.isNotEmpty() && limitedFrame) {
            resolutionFilteredRepresentations = eac3FilteredRepresentations.filter {
                val mime = it.format.sampleMimeType.orEmpty()
                // Removes only video representations above 30 fps, and only when
                // filterHighFrameRate is set.
                !(filterHighFrameRate && MimeTypes.isVideo(mime) && it.format.frameRate > 30f)
            }
        }

        var finalRepresentations = resolutionFilteredRepresentations.filter {
            val mime = it.format.sampleMimeType.orEmpty()
            // Independent of the other filters: removes video at height 2160 or more.
            !(filterUhd && MimeTypes.isVideo(mime) && it.format.height >= 2160)
        }

        // Thumbnails are multi-segment representations whose container MIME type starts with
        // "image/".
        var previewImageRepresentations = finalRepresentations
            .filterIsInstance<Representation.MultiSegmentRepresentation>()
            .filter { it.format.containerMimeType?.startsWith("image/") == true }

        previewImageRepresentations.forEach {
            eventSink?.run {
                val format = it.format
                // Only a first metadata entry of type CdnSource supplies columns and rows. Without
                // one, no event is emitted for that representation.
                val bitmapInfo = format.metadata?.get(0) as? CdnSource
                bitmapInfo?.let { info ->
                    emit(
                        ThumbnailDataEvent(
                            it,
                            format.width,
                            format.height,
                            format.bitrate,
                            info.columns,
                            info.rows,
                            periodStartUs,
                            periodDurationUs
                        )
                    )
                }
            }
        }
        // Descriptors and properties pass through unchanged; only the representation list is
        // filtered.
        return AdaptationSet(
            id,
            contentType,
            finalRepresentations,
            accessibilityDescriptors,
            essentialProperties,
            supplementalProperties
        )
    }

    /**
     * Image formats are built here so they can carry tile metadata. All other formats use the base
     * implementation.
     */
    override fun buildFormat(
        id: String?,
        containerMimeType: String?,
        width: Int,
        height: Int,
        frameRate: Float,
        audioChannels: Int,
        audioSamplingRate: Int,
        bitrate: Int,
        language: String?,
        roleDescriptors: List<Descriptor>,
        accessibilityDescriptors: List<Descriptor>,
        codecs: String?,
        essentialProperties: List<Descriptor>,
        supplementalProperties: List<Descriptor>
    ): Format {
        if (containerMimeType != null && containerMimeType.startsWith("image/")) {
            val selectionFlags = parseSelectionFlagsFromRoleDescriptors(roleDescriptors)
            // Role flags from roles, accessibility, essential and supplemental properties are
            // combined by bitwise or.
            val roleFlags = parseRoleFlagsFromRoleDescriptors(roleDescriptors) or
                    parseRoleFlagsFromAccessibilityDescriptors(accessibilityDescriptors) or
                    parseRoleFlagsFromProperties(essentialProperties) or
                    parseRoleFlagsFromProperties(supplementalProperties)
            // The value of the first essential property with the thumbnail_tile scheme, or null if
            // there is none.
            val mdtm = essentialProperties.firstOrNull {
                it.schemeIdUri == "http://dashif.org/guidelines/thumbnail_tile"
            }?.value
            // The tile value becomes a CdnSource entry only when it is entirely digits, x, digits
            // (e.g. "10x5"). Otherwise the format has no metadata.
            val metadataList = mdtm?.takeIf { mdtm -> THUMBNAIL_TILE_PATTERN.matches(mdtm) }?.let { location ->
                listOf<Metadata.Entry>(CdnSource(location))
            }
            val metadata = metadataList?.let { Metadata(*it.toTypedArray()) }
            val builder = Format.Builder()
            builder.setId(id)
            builder.setContainerMimeType(MimeTypes.normalizeMimeType(containerMimeType))
            // The sample MIME type is set to the normalized container type.
            builder.setSampleMimeType(MimeTypes.normalizeMimeType(containerMimeType))
            builder.setMetadata(metadata)
            // The single bitrate attribute fills both the average and the peak bitrate.
            builder.setAverageBitrate(bitrate)
            builder.setPeakBitrate(bitrate)
            builder.setWidth(width)
            builder.setHeight(height)
            builder.setFrameRate(frameRate)
            builder.setSelectionFlags(selectionFlags)
            builder.setRoleFlags(roleFlags)
            return builder.build()
        } else {
            return super.buildFormat(
                id,
                containerMimeType,
                width,
                height,
                frameRate,
                audioChannels,
                audioSamplingRate,
                bitrate,
                language,
                roleDescriptors,
                accessibilityDescriptors,
                codecs,
                essentialProperties,
                supplementalProperties
            )
        }
    }

}
