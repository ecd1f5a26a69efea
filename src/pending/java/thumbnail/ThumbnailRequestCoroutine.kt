/*
 * Runs segment-name collection as a job in the given scope and suspends until it finishes,
 * exposing the running job through the manager's job field meanwhile.
 */
package thumbnail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

internal suspend fun ThumbnailManagerImpl.requestThumbnails(
    requestScope: CoroutineScope,
    bufferedPositionMs: Long,
) {
    val jobPosition = this.cacheKey

    val job =
        requestScope.launch(start = CoroutineStart.LAZY) {
            collectSegmentNames(bufferedPositionMs)
        }
    // The job is stored before it starts, so the field holds it before collectSegmentNames runs.
    // The finally block clears the field even if join ends by cancellation.
    this.job = job
    try {
        job.start()
        job.join()
    } finally {
        this.job = null
    }
}
