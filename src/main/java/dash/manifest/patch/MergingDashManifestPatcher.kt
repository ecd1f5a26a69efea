/*
 * Keeps the last DASH manifest it returned and folds each newly parsed manifest into it, so
 * segments and periods seen on earlier refreshes stay available. patch gets the new manifest from
 * the supplied function. When a cached manifest exists and every loaded representation is
 * multi-segment, mergeManifests joins the two period lists through PeriodMerger, which calls back
 * into mergePeriods to union the segment timelines of matching periods. The merged result then
 * passes through trimStalePeriods, which cuts periods and timeline entries older than the
 * time-shift buffer, and becomes the new cache. A segment base that cannot be merged disables
 * merging through reset until reset is called again with false.
 */
package dash.manifest.patch

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.manifest.AdaptationSet
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.dash.manifest.EventStream
import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation
import androidx.media3.exoplayer.dash.manifest.SegmentBase.MultiSegmentBase
import androidx.media3.exoplayer.dash.manifest.SegmentBase.SegmentList
import androidx.media3.exoplayer.dash.manifest.SegmentBase.SegmentTemplate
import com.comcast.helio.source.dash.patch.DashManifestPatcher
import java.io.InputStream
import kotlin.jvm.internal.Ref
import dash.manifest.SegmentBaseValues.availabilityTimeOffsetUs
import dash.manifest.SegmentBaseValues.endNumberValue
import dash.manifest.SegmentBaseValues.initializationTemplateValue
import dash.manifest.SegmentBaseValues.initializationUri
import dash.manifest.SegmentBaseValues.mediaSegmentsValue
import dash.manifest.SegmentBaseValues.mediaTemplateValue
import dash.manifest.SegmentBaseValues.periodStartUnixTimeUs
import dash.manifest.SegmentBaseValues.presentationTimeOffsetValue
import dash.manifest.SegmentBaseValues.segmentBaseValue
import dash.manifest.SegmentBaseValues.segmentDuration
import dash.manifest.SegmentBaseValues.segmentTimescale
import dash.manifest.SegmentBaseValues.startNumberValue
import dash.manifest.SegmentBaseValues.startTimeValue
import dash.manifest.SegmentBaseValues.timeShiftBufferDepthUs
import dash.manifest.SegmentBaseValues.timeline

/**
 * patchingEnabled only controls whether trimStalePeriods cuts anything, while merging itself
 * depends on the disabled flag. resolve applies uriResolver unless reset has disabled patching.
 */
class MergingDashManifestPatcher(
    private val patchingEnabled: Boolean,
    private val uriResolver: (Uri) -> Uri
) : DashManifestPatcher {
    /**
     * The manifest returned by the last successful patch call and the base for the next merge. It
     * is null before the first load and after any reset, and in that case the next load is
     * returned unmerged.
     */
    private var cachedManifest: DashManifest? = null
    /**
     * Set only by reset. While true, patch returns each parsed manifest unmerged and resolve
     * returns URIs unchanged.
     */
    private var disabled: Boolean = false

    // Walks the periods from the newest one and drops periods and timeline segments
    // that fall outside the time-shift buffer.
    private fun trimStalePeriods(manifest: DashManifest): DashManifest {
        // With the flag off, the manifest keeps every period and segment it has gathered across
        // refreshes.
        if (!patchingEnabled)
            return manifest

        // Counts down, in ms, how much of the buffer is still uncovered as each period's length is
        // subtracted. C.TIME_UNSET is negative, so an unset depth skips trimming.
        var timeShiftBufferDepthRemaining = manifest.timeShiftBufferDepthMs
        if (timeShiftBufferDepthRemaining > 0) {
            // A mutable copy of the periods in manifest order, so index i here matches
            // manifest.getPeriod(i).
            val periods = ArrayList<Period>().apply {
                repeat(manifest.periodCount) { add(manifest.getPeriod(it)) }
            }
            for (i in manifest.periodCount - 1 downTo 0) {
                val period = manifest.getPeriod(i)

                // A period's length is taken from the last representation of its last adaptation
                // set: the sum of its segment durations from the start number over the segment
                // count. An adaptation set with no representations makes last() throw.
                val lastRep = period.adaptationSets.last().representations
                    .last() as MultiSegmentRepresentation
                val periodDurationUs = lastRep.segmentBaseValue.let {
                    val start = it.startNumberValue
                    (start until it.getSegmentCount(C.TIME_UNSET) + start)
                        .sumOf { idx -> lastRep.segmentBaseValue.getSegmentDurationUs(idx, C.TIME_UNSET) }
                }

                // previousRemaining is the uncovered buffer before this period. Once the
                // subtraction goes negative, it is the part of this period that still lies inside
                // the buffer. Example: a 30 000 ms depth with a 20 s newest period leaves 10 000.
                // A 25 s period before that drives the count to -15 000, so it becomes the
                // straddling period and its last 10 000 ms are kept.
                val previousRemaining = timeShiftBufferDepthRemaining
                timeShiftBufferDepthRemaining = previousRemaining - Util.usToMs(periodDurationUs)
                if (timeShiftBufferDepthRemaining < 0) {
                    val periodStartUs = Util.msToUs(period.startMs)
                    val adaptations = period.adaptationSets
                    val straddlingRep = adaptations.last().representations.last() as MultiSegmentRepresentation
                    val firstSegment = straddlingRep.segmentBaseValue.startNumberValue
                    val repDurationUs = (firstSegment until straddlingRep.segmentBaseValue.getSegmentCount(C.TIME_UNSET) + firstSegment)
                        .sumOf { idx -> straddlingRep.segmentBaseValue.getSegmentDurationUs(idx, C.TIME_UNSET) }
                    // The reference point is the first segment's time, plus the presentation time
                    // offset (or the period start when that offset is 0), plus the period's summed
                    // segment durations. The cut-off then lies previousRemaining ms before this
                    // point.
                    val mediaSequenceStartUs = straddlingRep.let {
                        it.segmentBaseValue.getSegmentTimeUs(firstSegment) +
                            (if (it.presentationTimeOffsetUs != 0L) it.presentationTimeOffsetUs else periodStartUs) +
                            repDurationUs
                    }

                    val mediaSequenceStartMs = Util.usToMs(mediaSequenceStartUs) - previousRemaining
                    // Becomes true if any representation keeps at least one timeline entry, and
                    // this decides whether the straddling period survives.
                    var extrasAvailable = false
                    for (ada in adaptations) {
                        for (rep in ada.representations) {
                            val segmentBase = (rep as MultiSegmentRepresentation).segmentBaseValue
                            val originalTimeline = segmentBase.timeline ?: emptyList()
                            // Keeps the entries whose start, rescaled from the segment timescale
                            // to ms, is at or after the cut-off. With timescale 90 000, an entry
                            // starting at 900 000 counts as 10 000 ms.
                            val keptTimeline = MutableList(originalTimeline.size) { originalTimeline[it] }.filter {
                                val startMs = Util.scaleLargeTimestamp(it.startTimeValue, C.MILLIS_PER_SECOND, segmentBase.segmentTimescale)
                                startMs >= mediaSequenceStartMs
                            }
                            if (keptTimeline.size != originalTimeline.size) {
                                (originalTimeline - keptTimeline.toSet()).forEach { _ -> }
                            }
                            // The start number advances by the count of dropped entries. For
                            // example, 10 entries with 4 dropped move a start number of 1 to 5.
                            // Both values are assigned on the existing segment base, so the period
                            // object itself is reused below.
                            segmentBase.startNumberValue = segmentBase.startNumberValue + (originalTimeline.size - keptTimeline.size)
                            segmentBase.timeline = keptTimeline
                            if (keptTimeline.isNotEmpty()) extrasAvailable = true
                        }
                    }
                    // The straddling period stays only if some representation still has segments.
                    // Every earlier period is removed, and the returned copy keeps all other
                    // manifest fields.
                    if (extrasAvailable) periods[i] = period else periods.removeAt(i)

                    for (j in i - 1 downTo 0)
                        periods.remove(manifest.getPeriod(j))
                    return manifest.copy(periods = periods)
                }
            }
        }

        // Reached when trimming is off, the depth is unset or not positive, or all periods
        // together fit inside the buffer.
        return manifest
    }

    /**
     * Starts from the cached periods sorted by start time and lets PeriodMerger fold in each
     * loaded period in turn. A loaded period that starts strictly between the first and last
     * cached starts, or that matches the last start with a different id, changes nothing. A cached
     * manifest with no periods makes the indexing below throw.
     */
    private fun mergeManifests(cachedDashManifest: DashManifest, loadedDashManifest: DashManifest): DashManifest {
        val changed = Ref.BooleanRef()

        val periods = ArrayList<Period>().apply {
            addAll(ArrayList<Period>().apply {
                repeat(cachedDashManifest.periodCount) { add(cachedDashManifest.getPeriod(it)) }
            }.sortedWith { item1, item2 ->
                item1.startMs.compareTo(item2.startMs)
            })
        }
        val lastPeriod = periods[periods.size - 1]
        val firstPeriodStart = periods[0].startMs
        val firstPeriod = periods[0]
        // Counts prepended periods, so that a loaded period sharing the first cached start is
        // merged at its shifted index. After two prepends, the first cached period sits at index
        // 2.
        val prependCount = Ref.IntRef()

        PeriodMerger(lastPeriod.startMs, lastPeriod, periods, this, changed, firstPeriodStart, prependCount, firstPeriod)
            .let {
                repeat(loadedDashManifest.periodCount) { index ->
                    it(index, loadedDashManifest.getPeriod(index))
                }
            }
        // When nothing was merged or added, the cached manifest object itself is returned, header
        // fields included.
        if (!changed.element)
            return cachedDashManifest
        // Sorted again because appended and prepended periods arrive in loaded-manifest order.
        val sorted = periods.sortedWith { item1, item2 -> item1.startMs.compareTo(item2.startMs) }

        // Timing values combine both manifests: the smaller buffer time, update period and
        // availability start, and the larger presentation delay and time-shift depth. Duration,
        // publish time, program information, UTC timing and service description come from the
        // loaded manifest.
        val minBufferTime = Math.min(cachedDashManifest.minBufferTimeMs, loadedDashManifest.minBufferTimeMs)
        val minUpdatePeriod = Math.min(cachedDashManifest.minUpdatePeriodMs, loadedDashManifest.minUpdatePeriodMs)
        val maxSuggestedPresentationDelay = Math.max(
            cachedDashManifest.suggestedPresentationDelayMs,
            loadedDashManifest.suggestedPresentationDelayMs
        )
        val actualAvailabilityStartTime = Math.min(
            cachedDashManifest.availabilityStartTimeMs,
            loadedDashManifest.availabilityStartTimeMs
        )
        val timeShiftBufferDepth = Math.max(
            cachedDashManifest.timeShiftBufferDepthMs,
            loadedDashManifest.timeShiftBufferDepthMs
        )

        return cachedDashManifest.copy(
            availabilityStartTimeMs = actualAvailabilityStartTime,
            durationMs = loadedDashManifest.durationMs,
            minBufferTimeMs = minBufferTime,
            minUpdatePeriodMs = minUpdatePeriod,
            timeShiftBufferDepthMs = timeShiftBufferDepth,
            suggestedPresentationDelayMs = maxSuggestedPresentationDelay,
            publishTimeMs = loadedDashManifest.publishTimeMs,
            programInformation = loadedDashManifest.programInformation,
            utcTiming = loadedDashManifest.utcTiming,
            serviceDescription = loadedDashManifest.serviceDescription,
            periods = sorted
        )
    }

    /**
     * def supplies the freshly parsed manifest, and whatever this method returns becomes the
     * cache.
     */
    override fun patch(uri: Uri, data: InputStream, def: (Uri) -> DashManifest): DashManifest {
        val cachedDashManifest = cachedManifest
        var loadedDashManifest = def(uri)

        // Merging needs both a cached manifest and patching not disabled. Otherwise the parsed
        // manifest is cached and returned as is.
        if (!disabled && cachedDashManifest != null) {
            val hasSingleSegmentRepresentation = { _: Int, period: Period ->
                period.adaptationSets.any { it.representations.any { rep -> rep !is MultiSegmentRepresentation } }
            }
            // If any loaded period holds a representation that is not multi-segment, merging and
            // trimming are skipped for this load and the loaded manifest replaces the cache.
            val foundVod = ArrayList<Period>()
            for (index in 0 until loadedDashManifest.periodCount) {
                val period = loadedDashManifest.getPeriod(index)
                if (hasSingleSegmentRepresentation(index, period))
                    foundVod.add(period)
            }
            if (foundVod.isEmpty()) {
                try {
                    var merged = mergeManifests(cachedDashManifest, loadedDashManifest)
                    // When the loaded manifest switches between dynamic and static, its type and
                    // duration win. The update period, time-shift depth and publish time are set
                    // to C.TIME_UNSET, and with the depth unset the trim below leaves the periods
                    // alone.
                    if (cachedDashManifest.dynamic != loadedDashManifest.dynamic) {
                        val periods = ArrayList<Period>()
                        val mergedPeriods = ArrayList<Period>()
                        for (index in 0 until merged.periodCount) {
                            mergedPeriods.add(merged.getPeriod(index))
                        }
                        periods.addAll(mergedPeriods)
                        merged = merged.copy(
                            durationMs = loadedDashManifest.durationMs,
                            dynamic = loadedDashManifest.dynamic,
                            minUpdatePeriodMs = C.TIME_UNSET,
                            timeShiftBufferDepthMs = C.TIME_UNSET,
                            publishTimeMs = C.TIME_UNSET,
                            periods = periods
                        )
                    }
                    loadedDashManifest = trimStalePeriods(merged)
                } catch (e: UnsupportedOperationException) {
                    // mergePeriods throws this for segment bases it cannot join. The cache is
                    // dropped and patching is disabled before the exception is rethrown, so later
                    // loads pass through unmerged until reset(false). Any other exception leaves
                    // both the cache and the flag untouched.
                    reset(true)
                    throw e
                }
            }
        }
        cachedManifest = loadedDashManifest
        return loadedDashManifest
    }

    override fun reset(disablePatching: Boolean) {
        cachedManifest = null
        disabled = disablePatching
    }

    /**
     * Once patching is disabled, URIs bypass uriResolver.
     */
    override fun resolve(uri: Uri): Uri = if (disabled) uri else uriResolver(uri)

    override fun scheduleManifestRefreshAfterInitialRefreshMs() = 250L

    /**
     * Pairs adaptation sets and representations by position, driven by the loaded period, so the
     * cached period needs at least as many of each at every index. The casts fail if either side
     * is not multi-segment.
     */
    fun mergePeriods(cachedPeriod: Period, loadedPeriod: Period): Period {
        val adaList = ArrayList<AdaptationSet>()
        loadedPeriod.adaptationSets.forEachIndexed { adaptationIndex, ada ->
            val repList = ArrayList<androidx.media3.exoplayer.dash.manifest.Representation>()
            val cachedAda = cachedPeriod.adaptationSets[adaptationIndex]
            ada.representations.forEachIndexed { representationIndex, rep ->
                val loadedRep = rep as MultiSegmentRepresentation
                val cachedRep = cachedAda.representations[representationIndex] as MultiSegmentRepresentation
                val loadedSegmentBase = loadedRep.segmentBaseValue
                val cachedSegmentBase = cachedRep.segmentBaseValue

                // Different segment base kinds throw UnsupportedOperationException, which patch
                // turns into disabling merges.
                if (loadedSegmentBase::class != cachedSegmentBase::class)
                    throw UnsupportedOperationException("segmentBase doesn't match: ${cachedSegmentBase::class.java.name} vs ${loadedSegmentBase::class.java.name}")

                val loadedTimeline = loadedSegmentBase.timeline ?: emptyList()
                val cachedTimeline = cachedSegmentBase.timeline ?: emptyList()
                // Loaded entries come first, then cached ones. distinct drops any entry equal to
                // an earlier one, and the sort orders by start time, so a segment present in both
                // manifests appears once.
                val merged = loadedTimeline + cachedTimeline
                val normalized = merged.distinct().sortedWith { item1, item2 -> item1.startTimeValue.compareTo(item2.startTimeValue) }

                // Every field except the start number and the timeline is taken from the cached
                // base. The start number is the lower of the two: cached 100 and loaded 104 give
                // 100.
                val segmentBase = when (cachedSegmentBase) {
                    is SegmentTemplate -> SegmentTemplate(
                        cachedSegmentBase.initializationUri,
                        cachedSegmentBase.segmentTimescale,
                        cachedSegmentBase.presentationTimeOffsetValue,
                        minOf(cachedSegmentBase.startNumberValue, loadedSegmentBase.startNumberValue),
                        cachedSegmentBase.endNumberValue,
                        cachedSegmentBase.segmentDuration,
                        normalized,
                        cachedSegmentBase.availabilityTimeOffsetUs,
                        cachedSegmentBase.initializationTemplateValue,
                        cachedSegmentBase.mediaTemplateValue,
                        cachedSegmentBase.timeShiftBufferDepthUs,
                        cachedSegmentBase.periodStartUnixTimeUs
                    )
                    is SegmentList -> {
                        val offset = cachedSegmentBase.availabilityTimeOffsetUs
                        SegmentList(
                            cachedSegmentBase.initializationUri,
                            cachedSegmentBase.segmentTimescale,
                            cachedSegmentBase.presentationTimeOffsetValue,
                            minOf(cachedSegmentBase.startNumberValue, loadedSegmentBase.startNumberValue),
                            cachedSegmentBase.segmentDuration,
                            normalized,
                            offset,
                            cachedSegmentBase.mediaSegmentsValue,
                            cachedSegmentBase.timeShiftBufferDepthUs,
                            cachedSegmentBase.periodStartUnixTimeUs
                        )
                    }
                    else -> throw UnsupportedOperationException("Not supported segment base: ${cachedSegmentBase::class.java.name}")
                }

                // Representation metadata such as format and base URLs comes from the cached side,
                // so only the segment base carries loaded data.
                repList.add(
                    MultiSegmentRepresentation(
                        cachedRep.revisionId,
                        cachedRep.format,
                        cachedRep.baseUrls,
                        segmentBase,
                        cachedRep.inbandEventStreams,
                        cachedRep.essentialProperties,
                        cachedRep.supplementalProperties
                    )
                )
            }
            adaList.add(
                AdaptationSet(
                    cachedAda.id,
                    cachedAda.type,
                    repList,
                    cachedAda.accessibilityDescriptors,
                    cachedAda.essentialProperties,
                    cachedAda.supplementalProperties
                )
            )
        }
        // Event streams are deduplicated by id with cached streams listed first, so on an id clash
        // the cached stream is kept.
        val eventMerge = (cachedPeriod.eventStreams + loadedPeriod.eventStreams)
        val eventUnique = HashSet<String>()
        val eventList = ArrayList<EventStream>()
        eventMerge.forEach { if (eventUnique.add(it.id())) eventList.add(it) }
        // The merged period keeps the cached id and start, the values PeriodMerger matched on.
        return Period(
            cachedPeriod.id,
            cachedPeriod.startMs,
            adaList,
            eventList
        )
    }
}

/** A copy of this manifest with the given values; the rest, and the location, are this manifest's. */
private fun DashManifest.copy(
    availabilityStartTimeMs: Long = this.availabilityStartTimeMs,
    durationMs: Long = this.durationMs,
    minBufferTimeMs: Long = this.minBufferTimeMs,
    dynamic: Boolean = this.dynamic,
    minUpdatePeriodMs: Long = this.minUpdatePeriodMs,
    timeShiftBufferDepthMs: Long = this.timeShiftBufferDepthMs,
    suggestedPresentationDelayMs: Long = this.suggestedPresentationDelayMs,
    publishTimeMs: Long = this.publishTimeMs,
    programInformation: androidx.media3.exoplayer.dash.manifest.ProgramInformation? = this.programInformation,
    utcTiming: androidx.media3.exoplayer.dash.manifest.UtcTimingElement? = this.utcTiming,
    serviceDescription: androidx.media3.exoplayer.dash.manifest.ServiceDescriptionElement? = this.serviceDescription,
    periods: List<Period>,
) = DashManifest(
    availabilityStartTimeMs, durationMs, minBufferTimeMs, dynamic, minUpdatePeriodMs, timeShiftBufferDepthMs,
    suggestedPresentationDelayMs, publishTimeMs, programInformation, utcTiming, serviceDescription, location, periods
)
