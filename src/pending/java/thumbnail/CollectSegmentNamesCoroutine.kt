/*
 * Gathers segment names for every filtered event and then hands each distinct name to
 * strategy.download, in the order it was first seen.
 */
package thumbnail

internal suspend fun ThumbnailManagerImpl.collectSegmentNames(bufferedPositionMs: Long) {
    val jobPosition = this.cacheKey
    // An insertion-ordered set drops names shared by several events while keeping the download
    // order.
    val segmentNames = LinkedHashSet<String>()

    getFilteredEvents().forEach { segment ->
        val thumbnail = segment.thumbnailRepresentation
        val startSegmentNum = thumbnail.y.d
        val endSegmentNum =
            startSegmentNum + thumbnail.y.d(j0.z_2.J(bufferedPositionMs))

        // Half-open range: a start of 5 and a count of 3 visits 5, 6 and 7, and a count of zero or
        // less visits nothing.
        for (segmentNumber in startSegmentNum until endSegmentNum) {
            val fetched = thumbnail.y.h(segmentNumber, thumbnail)
            val baseUrl = thumbnail.r?.firstOrNull()?.a.orEmpty()
            segmentNames.add(j0.l_2.y(baseUrl, fetched.c).toString())
        }
    }

    // Downloads begin only after every event has been scanned.
    for (segmentName in segmentNames) {
        strategy.download(segmentName)
    }
}
