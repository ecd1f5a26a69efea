/*
 * Turns an SCTE signal into program start and end tags. The private extension walks message,
 * splice info and splice descriptors, giving null if any of them is missing, and pairs each
 * program start or end segmentation descriptor with the signal id of its upid. parse maps each
 * pair to a start or end tag stamped with the signal's elapsed presentation time. It then drops
 * tags whose time is not above zero, and returns an empty list when the chain is incomplete.
 */
package com.sky.core.player.sdk.addon.scte35Parser

import com.sky.core.player.addon.common.scte35Parser.data.ProgramEndTag
import com.sky.core.player.addon.common.scte35Parser.data.ProgramStartTag
import com.sky.core.player.addon.common.scte35Parser.data.ProgramTag
import com.sky.core.player.sdk.scte35.ScteSignal
import com.sky.core.player.sdk.scte35.SegmentationDescriptor
import com.sky.core.player.sdk.scte35.SegmentationTypeId

internal class ProgramTagParserImpl : ProgramTagParser {

    // Pairs of segmentation type id and signal id for program start/end descriptors
    private fun ScteSignal.getProgramTags(): List<Pair<Byte, String>>? {
        val message = this.message ?: return null
        val spliceInfo = message.spliceInfo ?: return null
        val spliceDescriptors = spliceInfo.spliceDescriptors ?: return null
        return spliceDescriptors.mapNotNull { descriptor ->
            val segmentation = descriptor as? SegmentationDescriptor
            // A descriptor that is not a segmentation descriptor gives a null type id here, which
            // matches neither id, so it is skipped.
            if (segmentation?.segmentationTypeId == SegmentationTypeId.PROGRAM_START.id() || segmentation?.segmentationTypeId == SegmentationTypeId.PROGRAM_END.id()) {
                // Descriptors with zero or several upids are skipped rather than picking one of
                // them.
                if (segmentation.segmentationUpids.size == 1) {
                    Pair(
                        segmentation.segmentationTypeId,
                        segmentation.segmentationUpids.first().signalId
                    )
                } else null
            } else null
        }
    }

    override fun parse(signal: ScteSignal): List<ProgramTag> =
        signal.getProgramTags()?.map {
            // Any other type becomes an end tag, which holds because the pairs only ever carry the
            // start or end id.
            if (it.first == SegmentationTypeId.PROGRAM_START.id()) {
                ProgramStartTag(
                    it.second, signal.elapsedPresentationTimeMs
                )
            } else {
                ProgramEndTag(it.second, signal.elapsedPresentationTimeMs)
            }
        }?.filter { it.elapsedPresentationTimeMs > 0 } ?: emptyList()

}
