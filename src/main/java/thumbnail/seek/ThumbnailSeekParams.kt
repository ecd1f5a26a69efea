package thumbnail.seek

/**
 * How a thumbnail is looked up while seeking: the tolerance, in milliseconds, handed to the segment
 * lookup when the thumbnails follow segment time.
 */
data class ThumbnailSeekParams(val toleranceMs: Long = 0L)
