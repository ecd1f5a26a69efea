package thumbnail

import android.graphics.Bitmap
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.dash.manifest.SegmentBase
import app.analytics.ThumbnailDataEvent
import app.collections.filterForDuplicates
import imaging.MatrixHolder
import logging.createTag
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.thumbnails.ThumbnailConfiguration
import com.sky.core.player.sdk.thumbnails.ThumbnailManager
import dash.manifest.SegmentBaseValues.segmentBaseValue
import dash.manifest.SegmentBaseValues.segmentDuration
import dash.manifest.SegmentBaseValues.segmentTimescale
import dash.manifest.SegmentBaseValues.timelineDurations
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import thumbnail.seek.ThumbnailSeekParams
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Manages the retrieval and caching of thumbnail images for a media timeline.
 *
 * This class is responsible for:
 * - Collecting thumbnail events that describe thumbnail sprite sheets.
 * - Resolving the correct thumbnail tile from a sprite sheet based on playback time.
 * - Using a [ThumbnailStrategy] to fetch and crop thumbnails.
 * - Caching filtered events for quick access.
 */
internal class ThumbnailManagerImpl(
    /** The type of content playback (e.g., VOD, Live). */
    private val playbackType: PlaybackType,
    /** Contains configuration for the thumbnail manager, such as size filters. */
    private val config: ThumbnailConfiguration,
    /** Determines how thumbnail images are fetched (e.g., network, offline cache). */
    private val strategy: ThumbnailStrategy
) : ThumbnailManager {

    /** Coroutine dispatcher for background I/O operations. */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private val tag = createTag(null)

    /** Stores all received thumbnail data events from the player. */
    val events = mutableListOf<ThumbnailDataEvent>()

    /** Flag indicating whether to use segment time or period time for thumbnail lookup. */
    private var useSegmentTime = false

    private var job: Job? = null

    /**
     * Finds and decodes the appropriate thumbnail for a given playback time.
     * The logic for finding the correct thumbnail event differs based on `useSegmentTime`:
     * - If `useSegmentTime` is true, it finds the last event whose presentation time offset is at or before `timeMs`.
     * - Otherwise, it finds the unique event where `timeMs` falls within its active time range.
     *
     * @param timeMs The playback time in milliseconds for which to find a thumbnail.
     * @param seekToleranceMs The duration in milliseconds handed to the segment lookup in segment time.
     * @return A [Bitmap] of the thumbnail, or `null` if not found.
     */
    private suspend fun findThumbnail(
        timeMs: Long,
        seekToleranceMs: Long
    ): Bitmap? {
        // Reads under the shared lock. The list is rebuilt here only if an addEvent call has
        // cleared the cache since the last lookup.
        val filteredEvents = getFilteredEvents()

        // Logic differs based on whether segment-based time is being used.
        val event = if (useSegmentTime) {
            // Walk backwards to the most recent event whose presentation offset lies at or before the requested time.
            var lastEvent: ThumbnailDataEvent? = null
            // Only the first match from the end is taken, so the event added latest wins. If every
            // event starts after the requested time, the result is null.
            for (candidate in filteredEvents.asReversed()) {
                if (candidate.thumbnailRepresentation.presentationTimeOffsetUs > Util.msToUs(timeMs)) {
                    continue
                }
                lastEvent = candidate
                break
            }
            lastEvent
        } else {
            // For period time, find the single event that contains the current scrubber time.
            var eventForTime: ThumbnailDataEvent? = null
            for (e in filteredEvents) {
                val start = e.periodStartMs
                val end = start + e.periodDurationMs
                // Both ends are inclusive. At the exact time where one event ends and the next
                // begins, the next one is taken.
                if (start <= timeMs && timeMs <= end) {
                    if (eventForTime == null || timeMs == eventForTime.periodStartMs + eventForTime.periodDurationMs) {
                        eventForTime = e
                    } else if (timeMs != end) {
                        // More than one event found, which is ambiguous. Reset to null.
                        eventForTime = null
                        break
                    }
                }
            }
            eventForTime
        }

        // If no matching event is found, return null.
        if (event == null) {
            return null
        }

        return decodeThumbnail(timeMs, seekToleranceMs, event)
    }

    /**
     * Releases any resources held by this manager, such as coroutine jobs and the thumbnail strategy.
     */
    override fun release() {
        job?.cancel()
        strategy.close()
    }

    /**
     * Fetches a thumbnail for the given time on the I/O dispatcher.
     * @param timeMs The playback time in milliseconds.
     * @param params The lookup parameters for the thumbnail.
     * @return A [Bitmap] or null.
     */
    override suspend fun getThumbnail(timeMs: Long, params: ThumbnailSeekParams): Bitmap? {
        return withContext(ioDispatcher) {
            findThumbnail(timeMs, params.toleranceMs)
        }
    }

    /**
     * Adds a new thumbnail event to the manager if it's accepted by the current [ThumbnailStrategy].
     * This method is thread-safe and updates the list of events used for thumbnail lookups.
     * @param thumbnailDataEvent The event containing metadata about a thumbnail sprite sheet.
     */
    override fun addEvent(thumbnailDataEvent: ThumbnailDataEvent) {
        // Rejected events are dropped before the lock is taken. They never change useSegmentTime
        // or the cache.
        if (!strategy.accepts(thumbnailDataEvent)) return

        cacheLock.write {
            val representation = thumbnailDataEvent.thumbnailRepresentation

            // A positive segment duration switches lookups to segment time.
            if (representation.segmentBaseValue.segmentDuration > 0) {
                // Nothing resets this flag, so one such event switches lookups to segment time for
                // every event already stored as well.
                useSegmentTime = true
            }
            events += thumbnailDataEvent

            // Invalidate the cached filtered events.
            cachedEvents = null
        }
    }

    /**
     * Checks if the manager is configured to load thumbnails based on the strategy and configuration.
     * @return `true` if thumbnails can be loaded, `false` otherwise.
     */
    override fun canLoadThumbnails(): Boolean {
        // Both must hold. Of the strategies here only NetworkThumbnailStrategy returns true from
        // requiresDownload, so prefetch does nothing with the cache and passthrough strategies.
        return config.warmCache && strategy.requiresDownload()
    }

    /** A thread-safe cache for the filtered list of thumbnail events to avoid recalculation. */
    private var cachedEvents: List<ThumbnailDataEvent>? = null

    /** A lock for managing concurrent read/write access to the event list and its cache. */
    private val cacheLock = ReentrantReadWriteLock()

    /**
     * Filters the raw list of thumbnail events based on thumbnail size constraints defined in the [ThumbnailConfiguration].
     * The results are cached for efficient subsequent access.
     * @return A filtered and de-duplicated list of [ThumbnailDataEvent] objects.
     */
    override fun getFilteredEvents(): List<ThumbnailDataEvent> {
        cacheLock.read {
            // Return cached results if available.
            cachedEvents?.let { return it }

            val newFiltered = ArrayList<ThumbnailDataEvent>()
            val sourceCount = events.size
            for (it in events) {
                val customThumbnailSize = config.customThumbnailSize

                // If a custom size is defined, filter events to match the desired thumbnail dimensions.
                if (customThumbnailSize != null) {
                    // tileWidth is checked against the width bounds, matching cropBitmap,
                    // which uses it as the tile width.
                    val width = it.tileWidth
                    // Skip if the event's width is outside the configured range.
                    if (width !in customThumbnailSize.minWidth..customThumbnailSize.maxWidth) continue

                    val height = it.tileHeight
                    // Skip if the event's height is outside the configured range.
                    if (height !in customThumbnailSize.minHeight..customThumbnailSize.maxHeight) continue
                }

                // With no customThumbnailSize every event passes, and only the duplicate filter
                // below applies.
                newFiltered.add(it)
            }
            // Filter out duplicate events based on configuration and cache the result.
            val result = newFiltered.filterForDuplicates(config)
            // Upgrade to a write lock to update the cache.
            cacheLock.write {
                // kotlin.concurrent.write releases this thread's read hold before taking the write
                // lock and re-acquires it afterwards, so the nested call does not deadlock. Other
                // threads may run between the two, so the result is stored only if no event was
                // added in the meantime.
                if (events.size == sourceCount) {
                    cachedEvents = result
                }
            }
            return result
        }
    }

    /**
     * Loads the thumbnail for a given time in the background when [canLoadThumbnails] allows it.
     * This does not return the bitmap directly.
     *
     * @param timeMs The playback time for which to fetch the thumbnail.
     */
    override suspend fun prefetch(timeMs: Long) {
        if (!canLoadThumbnails()) return
        // coroutineScope waits for the launched child, so prefetch returns only after the lookup
        // and download finish. The bitmap itself is discarded.
        coroutineScope {
            launch(ioDispatcher) {
                // A zero tolerance is passed to the segment lookup.
                findThumbnail(timeMs, 0L)
            }
        }
    }

    /**
     * Fetches a thumbnail for the given seek time, attempting to retrieve it from the cache or by downloading.
     *
     * @param seekTime The playback time in milliseconds.
     * @param params The lookup parameters for the thumbnail.
     * @return A [Bitmap] of the thumbnail if found, otherwise `null`.
     */
    suspend fun fetchThumbnails(seekTime: Long, params: ThumbnailSeekParams): Bitmap? {
        return withContext(ioDispatcher) {
            findThumbnail(seekTime, params.toleranceMs)
        }
    }


    /**
     * Decodes a thumbnail by locating the correct segment within the manifest,
     * constructing the image URL, downloading or retrieving from cache,
     * and cropping the correct tile from the sprite sheet.
     *
     * @param timeMs The playback time in milliseconds.
     * @param seekToleranceMs The duration in milliseconds handed to the segment lookup in segment time.
     * @param event The [ThumbnailDataEvent] containing metadata for the thumbnail.
     * @return A cropped [Bitmap] of the specific thumbnail tile, or `null` if none could be loaded.
     */
    private suspend fun decodeThumbnail(
        timeMs: Long,
        seekToleranceMs: Long,
        event: ThumbnailDataEvent
    ): Bitmap? {
        val inSegmentTime = useSegmentTime
        val tileRequest = MatrixHolder(event)

        val durationMs = event.periodDurationMs
        val representation = event.thumbnailRepresentation
        val startMs = event.periodStartMs
        val presentationOffset = representation.presentationTimeOffsetUs

        // Segment index. Each thumbnail segment corresponds to a tile sprite sheet
        val segmentIndex = if (inSegmentTime) {
            // In segment time the presentation offset is subtracted after conversion and the
            // caller's tolerance is used. In period time the period start is subtracted before
            // conversion and the whole period duration is passed.
            val scaledTime = (Util.msToUs(timeMs) - presentationOffset)
            val scaleTolerance = Util.msToUs(seekToleranceMs)
            representation.getSegmentNum(scaledTime, scaleTolerance)
        } else {
            val scaleTime = Util.msToUs(timeMs - startMs)
            val scaleTolerance = Util.msToUs(durationMs)
            representation.getSegmentNum(scaleTime, scaleTolerance)
        }

        // Segment
        val segment = representation.getSegmentUrl(segmentIndex)
        val baseUrl = representation.baseUrls.firstOrNull()?.url ?: ""

        tileRequest.url = segment!!.resolveUriString(baseUrl)

        // Start time of the resolved segment in milliseconds.
        val segmentTime = if (inSegmentTime)
            // In segment time the presentation offset is added back, because the tile offset below
            // is taken from the unshifted timeMs.
            Util.usToMs(representation.getTimeUs(segmentIndex) + presentationOffset)
        else
            Util.usToMs(representation.getTimeUs(segmentIndex))

        val tile = run {
            // Duration of the resolved segment in milliseconds
            val duration = if (inSegmentTime) {
                val normalizedDuration = representation.segmentBaseValue.segmentDuration
                if (normalizedDuration < 0) {
                    // A negative value selects column 0, row 0 without checking the tile counts.
                    return@run Pair(0, 0)
                }
                normalizedDuration * C.MILLIS_PER_SECOND / representation.segmentBaseValue.segmentTimescale
            } else {
                Util.usToMs(representation.getDurationUs(segmentIndex, Util.msToUs(durationMs)))
            }

            val lookupTimeMs = if (inSegmentTime) timeMs else timeMs - startMs
            val horizontalTiles = event.horizontalTiles
            val verticalTiles = event.verticalTiles
            // A time before the period start, a non-positive duration or a zero tile count gives
            // column and row -1.
            if (lookupTimeMs >= 0 && duration > 0 && horizontalTiles > 0 && verticalTiles > 0) {
                // The tile position inside the sprite sheet gives the row (clamped to the last row)
                // and, as remainder, the column.
                val offsetInsideSegment = lookupTimeMs - segmentTime
                // Example: a 10000 ms segment on a 5 x 2 sheet gives 1000 ms per tile. A time 7300
                // ms in is tile 7.3, which is row 1 (7.3 / 5, truncated) and column 2 (7.3 % 5,
                // truncated).
                val tileDuration = (duration.toDouble() / (verticalTiles * horizontalTiles))
                val yTile = (offsetInsideSegment / tileDuration) / horizontalTiles
                val xTile = (offsetInsideSegment / tileDuration) % horizontalTiles
                // A time past the last tile (the segment's very end) stays on the last tile.
                val y = yTile.toInt().coerceAtMost(verticalTiles - 1)
                // Pair order is (column, row), matching the assignments below.
                Pair(if (yTile >= verticalTiles) horizontalTiles - 1 else xTile.toInt(), y)
            } else {
                Pair(
                    -1,
                    -1
                )
            }
        }
        tileRequest.column = tile.first
        tileRequest.row = tile.second

        // A failed download returns null without calling crop.
        val downloaded = strategy.download(tileRequest.url)
        if (downloaded != null) {
            return strategy.crop(downloaded, tileRequest)
        }
        return null
    }

    /**
     * Calculates the average duration of segments in a segment base.
     * If a timeline is available, it calculates the average from the timeline entries.
     * If not, it falls back to the total duration and timescale.
     *
     * @param segmentBase The segment base to analyze.
     * @return The estimated duration of a single segment in milliseconds.
     */
    private fun calculateAverageDuration(segmentBase: SegmentBase.MultiSegmentBase): Long {
        val timeline = segmentBase.timelineDurations
        val timescale = segmentBase.segmentTimescale
        if (timeline != null) {
            val averageDuration = timeline.asSequence()
                                .map { duration -> duration * C.MILLIS_PER_SECOND / timescale }
                .average()
                .toLong()
            System.currentTimeMillis()
            return averageDuration
        }
        return segmentBase.segmentDuration / timescale * C.MILLIS_PER_SECOND
    }

}
