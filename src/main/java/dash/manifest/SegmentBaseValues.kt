package dash.manifest

import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase
import java.lang.reflect.Field

/**
 * Reads the values that media3 keeps package-private on a representation's segment base (the
 * segment duration and timescale, and the timeline's durations) through reflection.
 */
object SegmentBaseValues {
    private fun field(type: Class<*>, name: String): Field = type.getDeclaredField(name).apply { isAccessible = true }

    private val segmentBaseField = field(Representation.MultiSegmentRepresentation::class.java, "segmentBase")
    private val timescaleField = field(SegmentBase::class.java, "timescale")
    private val durationField = field(SegmentBase.MultiSegmentBase::class.java, "duration")
    private val timelineField = field(SegmentBase.MultiSegmentBase::class.java, "segmentTimeline")
    private val elementDurationField = field(SegmentBase.SegmentTimelineElement::class.java, "duration")

    val Representation.MultiSegmentRepresentation.segmentBaseValue: SegmentBase.MultiSegmentBase
        get() = segmentBaseField.get(this) as SegmentBase.MultiSegmentBase

    /** The fixed segment duration in timescale units, or a non-positive value with a timeline. */
    val SegmentBase.MultiSegmentBase.segmentDuration: Long get() = durationField.getLong(this)

    val SegmentBase.segmentTimescale: Long get() = timescaleField.getLong(this)

    /** The durations of the timeline's entries in timescale units, or null without a timeline. */
    val SegmentBase.MultiSegmentBase.timelineDurations: List<Long>?
        get() = (timelineField.get(this) as List<*>?)?.map { elementDurationField.getLong(it) }
}
