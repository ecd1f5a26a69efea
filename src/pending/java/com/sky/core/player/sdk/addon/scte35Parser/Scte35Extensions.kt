/*
 * Picks data out of parsed SCTE-35 messages: the first UPID with a signal ID, a time signal's
 * splice time and PTS adjustment, and segmentation descriptors whose type IDs appear in a
 * caller-supplied list. Each returns null when nothing matches.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationDescriptor
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationTypeId
import com.sky.core.player.sdk.addon.scte35Parser.data.SegmentationUpid

fun List<SegmentationUpid>.getFirstSignalId(): SegmentationUpid? =
    firstOrNull { segmentationUpid -> segmentationUpid.signalId.isNotEmpty() }

/**
 * Only a TimeSignalMessage yields a pair, and either part may be null; other message types give
 * null.
 */
fun Scte35Message.getSpliceTimeAndAdjustment(): Pair<Long?, Long?>? =
    if (this is TimeSignalMessage) {
        Pair(spliceTime?.ptsTime?.time, spliceInfo?.ptsAdjustment)
    } else {
        null
    }

/**
 * Returns the first descriptor in list order that is a SegmentationDescriptor with an allowed type
 * ID.
 */
fun List<SpliceDescriptor>.placementOpportunityStartDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    return firstOrNull {
        it is SegmentationDescriptor && allowedSegmentationTypeIds.contains(
            SegmentationTypeId.valueOfId(
                it.segmentationTypeId
            )
        )
    }?.let { it as SegmentationDescriptor }
}

fun List<SpliceDescriptor>.primaryBreakDescriptor(allowedSegmentationTypeIds: List<SegmentationTypeId>): SegmentationDescriptor? {
    val primaryUpidTypes = listOf<Byte>(
        0x01.toByte(),
        0x08.toByte(),
        0x0a.toByte(),
        0x0c.toByte(),
        0x0e.toByte(),
        0x09.toByte()
    )

    var segmentationDescriptor: SegmentationDescriptor? = null
    // Only descriptors with a UPID type in primaryUpidTypes count. A content identification
    // descriptor returns at once from the whole function, because forEach is inline, even after an
    // earlier allowed match. Otherwise the first allowed match is kept.
    this.forEach { scte35Descriptor ->
        if (scte35Descriptor is SegmentationDescriptor &&
            primaryUpidTypes.contains(scte35Descriptor.segmentationUpidType)
        ) {
            val segmentationTypeId = scte35Descriptor.segmentationTypeId
            if (segmentationTypeId == SegmentationTypeId.CONTENT_IDENTIFICATION.id()) {
                return scte35Descriptor
            } else if (segmentationDescriptor == null && allowedSegmentationTypeIds.contains(
                    SegmentationTypeId.valueOfId(
                        segmentationTypeId
                    )
                )
            ) {
                segmentationDescriptor = scte35Descriptor
            }
        }
    }
    return segmentationDescriptor
}
