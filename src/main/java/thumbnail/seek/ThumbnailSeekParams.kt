package thumbnail.seek

/**
 * How a thumbnail is looked up while seeking: the tolerance, in milliseconds, handed to the segment
 * lookup when the thumbnails follow segment time (media3's period duration there: the sheets counted
 * are those over this span, so a caller passes the stream's duration).
 */
data class ThumbnailSeekParams(val toleranceMs: Long = 0L)
