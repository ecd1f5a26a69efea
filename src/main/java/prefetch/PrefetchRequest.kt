package prefetch

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.offline.DownloadException
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.SegmentDownloader
import app.dash.manifest.AdAwareDashManifestParser
import app.listener.QualityConstraint
import com.sky.core.player.sdk.playerEngine.playerBase.PrefetchBitrateSelector
import java.io.IOException
import java.util.concurrent.Executor
import kotlinx.coroutines.launch
import logging.debug
import tracks.PrefetchTrackSelection

/**
 * One prefetch request, the callback of the manager's download helper: once the helper knows the
 * tracks, it picks them ([trackSelection], over the [bitrateSelector]'s floor and within the
 * [qualityConstraint]), sets the manager's load job to a downloader of those tracks' segments in the
 * window of [endPosition] ms from [startPosition] ms (the span the component caches after the
 * bookmark), runs it on the manager's scope and reports Completed or Failed to [eventHandler].
 */
internal class PrefetchRequest(
    private val manager: DashPrefetchManager,
    private val trackSelection: PrefetchTrackSelection,
    val label: String?,
    private val mediaItem: MediaItem,
    private val startPosition: Long,
    private val endPosition: Long,
    private val qualityConstraint: QualityConstraint?,
    private val bitrateSelector: PrefetchBitrateSelector,
    val eventHandler: (PrefetchResult) -> Unit,
) : DownloadHelper.Callback {

    override fun onPrepared(helper: DownloadHelper) {
        val keys = try {
            trackSelection.streamKeys(bitrateSelector.lowestBitrate, qualityConstraint)
        } catch (e: Exception) {
            eventHandler(Failed(e))
            return
        }
        manager.loadJob = WindowDownloader(
            mediaItem.buildUpon().setStreamKeys(keys).build(), manager.cacheDataSourceFactory, manager.executor,
            Util.msToUs(startPosition), Util.msToUs(startPosition + endPosition),
        )
        manager.jobHandle = manager.ioScope.launch { download(PrefetchedItemImpl(manager.contentUrl)) }
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        eventHandler(Failed(e))
    }

    /** Runs the manager's load job, logging its progress by whole percents, and reports how it ended. */
    private fun download(item: PrefetchedItemImpl) {
        var lastPercent = 0
        var total = 0L
        val result = runCatching {
            val job = requireNotNull(manager.loadJob) { "SegmentDownloader cannot be null" }
            job.download { _, bytes, percentage ->
                val percent = percentage.toInt()
                total = bytes
                if (percent - lastPercent >= 1 || percent >= 100) {
                    val prefix = label?.let { "[$it] " }.orEmpty()
                    manager.logTag.debug { "prefetching ${prefix}progress: $percent% total: $total bytesDownloaded: $bytes" }
                    lastPercent = percent
                }
            }
        }
        eventHandler(result.exceptionOrNull()?.let { Failed(it) } ?: Completed(item))
    }
}

/**
 * Downloads the segments of the manifest's tracks (its stream keys) that overlap [startUs] until
 * [endUs], and each track's initialization segment, into the cache of [cacheDataSourceFactory].
 */
private class WindowDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    executor: Executor,
    private val startUs: Long,
    private val endUs: Long,
) : SegmentDownloader<DashManifest>(mediaItem, AdAwareDashManifestParser(null), cacheDataSourceFactory, executor) {

    override fun getSegments(dataSource: DataSource, manifest: DashManifest, removing: Boolean): List<Segment> {
        val segments = ArrayList<Segment>()
        for (periodIndex in 0 until manifest.periodCount) {
            val period = manifest.getPeriod(periodIndex)
            val periodStartUs = Util.msToUs(period.startMs)
            val periodDurationUs = manifest.getPeriodDurationUs(periodIndex)
            for (representation in period.adaptationSets.flatMap { it.representations }) {
                val index = representation.index ?: throw DownloadException("Missing segment index")
                val baseUrl = representation.baseUrls[0].url
                representation.initializationUri?.let { segments += Segment(periodStartUs, DashUtil.buildDataSpec(representation, baseUrl, it, 0)) }
                val first = index.firstSegmentNum
                for (number in first until first + index.getSegmentCount(periodDurationUs)) {
                    val segmentStartUs = periodStartUs + index.getTimeUs(number)
                    if (segmentStartUs < endUs && segmentStartUs + index.getDurationUs(number, periodDurationUs) > startUs) {
                        segments += Segment(segmentStartUs, DashUtil.buildDataSpec(representation, baseUrl, index.getSegmentUrl(number), 0))
                    }
                }
            }
        }
        return segments
    }
}
