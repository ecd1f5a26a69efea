/*
 * Helpers that pick values out of parsed SCTE-35 data, mostly by matching segmentation type ids
 * against a list the caller allows. The lookups return null instead of throwing when nothing
 * matches.
 */
package com.sky.core.player.sdk.scte35

/**
 * Gives null when the list is empty or every signalId is empty.
 */
fun List<SegmentationUpid>.getFirstSignalId(): SegmentationUpid? {
    return firstOrNull { it.signalId.length > 0 }
}

/**
 * An outer null means the message is not a time signal, and a pair element is null when its source
 * field is absent.
 */
fun Scte35Message.getSpliceTimeAndAdjustment(): Pair<Long?, Long?>? {
    return if (this !is TimeSignalMessage) null else {
        Pair(
            this.spliceTime?.ptsTime?.time,
            this.spliceInfo?.ptsAdjustment,
        )
    }
}

fun isValidSignal(
    signal: String,
    type: Byte,
    allowedSegmentationTypeIds: List<SegmentationTypeId>,
): Boolean {
    // Gives false for an empty signal, or for a type whose mapped id is not in the allowed list.
    return signal.isNotEmpty() && allowedSegmentationTypeIds.contains(
        SegmentationTypeId.valueOfId(
            type
        )
    )
}

fun List<SpliceDescriptor>.placementOpportunityStartDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    // Only list order and type id count here; the UPID type is not checked.
    return filterIsInstance<SegmentationDescriptor>().firstOrNull { descriptor ->
        allowedSegmentationTypeIds.contains(
            SegmentationTypeId.valueOfId(descriptor.segmentationTypeId)
        )
    }
}

fun List<SpliceDescriptor>.primaryBreakDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    val breakUPIDs = listOf<Byte>(0x01, 0x08, 0x0A, 0x0C, 0x0E, 0x09)
    // A content identification descriptor wins; otherwise the first allowed one is used.
    var candidate: SegmentationDescriptor? = null
    for (descriptor in this) {
        // Descriptors with any other UPID type are skipped even when their type id is allowed. For
        // example, [A with an allowed type and UPID 0x08, B with content identification and UPID
        // 0x01] returns B.
        if (descriptor is SegmentationDescriptor && breakUPIDs.contains(descriptor.segmentationUpidType)) {
            val typeId = descriptor.segmentationTypeId
            if (typeId == SegmentationTypeId.CONTENT_IDENTIFICATION.id()) {
                return descriptor
            }
            if (candidate == null && allowedSegmentationTypeIds.contains(SegmentationTypeId.valueOfId(typeId))) {
                candidate = descriptor
            }
        }
    }
    return candidate
}
