package dash.manifest

import androidx.media3.exoplayer.dash.manifest.RangedUri
import androidx.media3.exoplayer.dash.manifest.Representation
import androidx.media3.exoplayer.dash.manifest.SegmentBase
import androidx.media3.exoplayer.dash.manifest.UrlTemplate
import java.lang.reflect.Field

/**
 * Reads (and, for a segment base's start number and timeline, writes) the values that media3 keeps
 * package-private on a representation's segment base, through reflection.
 */
object SegmentBaseValues {
    private fun field(type: Class<*>, name: String): Field = type.getDeclaredField(name).apply { isAccessible = true }

    private val segmentBaseField = field(Representation.MultiSegmentRepresentation::class.java, "segmentBase")
    private val initializationField = field(SegmentBase::class.java, "initialization")
    private val timescaleField = field(SegmentBase::class.java, "timescale")
    private val presentationTimeOffsetField = field(SegmentBase::class.java, "presentationTimeOffset")
    private val startNumberField = field(SegmentBase.MultiSegmentBase::class.java, "startNumber")
    private val durationField = field(SegmentBase.MultiSegmentBase::class.java, "duration")
    private val timelineField = field(SegmentBase.MultiSegmentBase::class.java, "segmentTimeline")
    private val timeShiftBufferDepthField = field(SegmentBase.MultiSegmentBase::class.java, "timeShiftBufferDepthUs")
    private val periodStartUnixTimeField = field(SegmentBase.MultiSegmentBase::class.java, "periodStartUnixTimeUs")
    private val availabilityTimeOffsetField = field(SegmentBase.MultiSegmentBase::class.java, "availabilityTimeOffsetUs")
    private val endNumberField = field(SegmentBase.SegmentTemplate::class.java, "endNumber")
    private val initializationTemplateField = field(SegmentBase.SegmentTemplate::class.java, "initializationTemplate")
    private val mediaTemplateField = field(SegmentBase.SegmentTemplate::class.java, "mediaTemplate")
    private val mediaSegmentsField = field(SegmentBase.SegmentList::class.java, "mediaSegments")
    private val elementStartTimeField = field(SegmentBase.SegmentTimelineElement::class.java, "startTime")
    private val elementDurationField = field(SegmentBase.SegmentTimelineElement::class.java, "duration")

    val Representation.MultiSegmentRepresentation.segmentBaseValue: SegmentBase.MultiSegmentBase
        get() = segmentBaseField.get(this) as SegmentBase.MultiSegmentBase

    /** The fixed segment duration in timescale units, or a non-positive value with a timeline. */
    val SegmentBase.MultiSegmentBase.segmentDuration: Long get() = durationField.getLong(this)

    val SegmentBase.segmentTimescale: Long get() = timescaleField.getLong(this)

    /** The initialization segment; media3 holds null here when there is none, and takes it back so. */
    val SegmentBase.initializationUri: RangedUri get() = unchecked(initializationField.get(this))

    @Suppress("UNCHECKED_CAST")
    private fun <T> unchecked(value: Any?): T = value as T

    val SegmentBase.presentationTimeOffsetValue: Long get() = presentationTimeOffsetField.getLong(this)

    /** The durations of the timeline's entries in timescale units, or null without a timeline. */
    val SegmentBase.MultiSegmentBase.timelineDurations: List<Long>?
        get() = (timelineField.get(this) as List<*>?)?.map { elementDurationField.getLong(it) }

    var SegmentBase.MultiSegmentBase.startNumberValue: Long
        get() = startNumberField.getLong(this)
        set(value) = startNumberField.setLong(this, value)

    @Suppress("UNCHECKED_CAST")
    var SegmentBase.MultiSegmentBase.timeline: List<SegmentBase.SegmentTimelineElement>?
        get() = timelineField.get(this) as List<SegmentBase.SegmentTimelineElement>?
        set(value) = timelineField.set(this, value)

    val SegmentBase.MultiSegmentBase.timeShiftBufferDepthUs: Long get() = timeShiftBufferDepthField.getLong(this)

    val SegmentBase.MultiSegmentBase.periodStartUnixTimeUs: Long get() = periodStartUnixTimeField.getLong(this)

    val SegmentBase.MultiSegmentBase.availabilityTimeOffsetUs: Long get() = availabilityTimeOffsetField.getLong(this)

    val SegmentBase.SegmentTemplate.endNumberValue: Long get() = endNumberField.getLong(this)

    val SegmentBase.SegmentTemplate.initializationTemplateValue: UrlTemplate? get() = initializationTemplateField.get(this) as UrlTemplate?

    val SegmentBase.SegmentTemplate.mediaTemplateValue: UrlTemplate? get() = mediaTemplateField.get(this) as UrlTemplate?

    @Suppress("UNCHECKED_CAST")
    val SegmentBase.SegmentList.mediaSegmentsValue: List<RangedUri> get() = mediaSegmentsField.get(this) as List<RangedUri>

    val SegmentBase.SegmentTimelineElement.startTimeValue: Long get() = elementStartTimeField.getLong(this)
}
