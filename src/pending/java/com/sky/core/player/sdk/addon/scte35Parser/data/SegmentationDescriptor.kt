/*
 * Holds the fields of one SCTE-35 segmentation descriptor as mutable properties, which a parser
 * fills in one at a time. Every property starts at zero, false or an empty list. Repeated entries
 * go in the components and segmentationUpids lists, next to the count and length bytes read with
 * them. The duration is stored in raw 90 kHz ticks and converted when read by two derived
 * properties. toString prints every field for logging.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

import com.sky.core.player.sdk.addon.scte35Parser.SpliceDescriptor

class SegmentationDescriptor : SpliceDescriptor {

    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier = 0
    var segmentationEventId = 0
    var segmentationEventCancelIndicator = false
    var programSegmentationFlag = false
    var segmentationDurationFlag = false
    var deliveryNotRestrictedFlag = false
    var webDeliveryAllowedFlag = false
    var noRegionalBlackoutFlag = false
    var archiveAllowedFlag = false
    var deviceRestrictions: Byte = 0
    var componentCount: Byte = 0
    /**
     * Holds one entry per parsed component; nothing in this class keeps its size equal to
     * componentCount.
     */
    var components: MutableList<Component> = mutableListOf()
    /**
     * Raw tick count; it is converted only by the two getters below, so setting it changes both
     * derived values.
     */
    var segmentationDuration: Long = 0
    var segmentationUpidType: Byte = 0
    var segmentationUpidLength: Byte = 0
    var segmentationUpids: MutableList<SegmentationUpid> = mutableListOf()
    var segmentationTypeId: Byte = 0
    var segmentNum: Byte = 0
    var segmentsExpected: Byte = 0
    var subSegmentNum: Byte = 0
    var subSegmentsExpected: Byte = 0

    /**
     * Integer division truncates toward zero: 2,700,000 ticks give 30,000 ms, and 89 ticks give 0.
     */
    val segmentationDurationInMillis
        get() = (segmentationDuration / DURATION_TICKS_PER_MILLI)

    /**
     * Truncates twice, first to whole milliseconds and then to whole seconds: 134,999 ticks give
     * 1,499 ms and then 1 s.
     */
    val segmentationDurationInSeconds
        get() = (segmentationDuration / DURATION_TICKS_PER_MILLI) / MILLIS_PER_SECOND

    companion object {

        private const val MILLIS_PER_SECOND = 1000
        // Durations are counted on a 90 kHz clock
        const val DURATION_TICKS_PER_MILLI = 90

        /**
         * Values for segmentationUpidType and SegmentationUpid.segmentationUpidType; they are
         * plain Bytes, not an enum, so any other byte can still be stored.
         */
        const val SEG_UPID_TYPE_USER_DEFINED: Byte = 0x01
        const val SEG_UPID_TYPE_AD_ID: Byte = 0x03
        const val SEG_UPID_TYPE_TI: Byte = 0x08
        const val SEG_UPID_TYPE_ADI: Byte = 0x09
        const val SEG_UPID_TYPE_EIDR: Byte = 0x0A
        const val SEG_UPID_TYPE_ADS: Byte = 0x0E
        const val SEG_UPID_TYPE_MPU: Byte = 0x0C
        const val SEG_UPID_TYPE_MID: Byte = 0x0D

        /**
         * Four-character format strings, visible only inside this module.
         */
        internal val FORMAT_IDENTIFIER_VMNU = "VMNU"
        internal val FORMAT_IDENTIFIER_NBCU = "NBCU"
    }

    override fun toString(): String {
        val sb = StringBuilder("SegmentationDescriptor{")
        sb.append("tag=").append(spliceDescriptorTag)
        sb.append(", length=").append(descriptorLength)
        sb.append(", identifier=").append(identifier)
        sb.append(", segmentationEventId=").append(segmentationEventId)
        sb.append(", segmentationEventCancelIndicator=").append(segmentationEventCancelIndicator)
        sb.append(", programSegmentationFlag=").append(programSegmentationFlag)
        sb.append(", segmentationDurationFlag=").append(segmentationDurationFlag)
        sb.append(", deliveryNotRestrictedFlag=").append(deliveryNotRestrictedFlag)
        sb.append(", webDeliveryAllowedFlag=").append(webDeliveryAllowedFlag)
        sb.append(", noRegionalBlackoutFlag=").append(noRegionalBlackoutFlag)
        sb.append(", archiveAllowedFlag=").append(archiveAllowedFlag)
        sb.append(", deviceRestrictions=").append(deviceRestrictions)
        sb.append(", componentCount=").append(componentCount)
        // Lists print through each element's own toString, so every upid shows up as
        // SegmentationUpid{...}.
        sb.append(", components=").append(components)
        sb.append(", segmentationDuration=").append(segmentationDuration)
        sb.append(", segmentationUpidType=").append(segmentationUpidType)
        sb.append(", segmentationUpidLength=").append(segmentationUpidLength)
        sb.append(", segmentationUpids=").append(segmentationUpids)
        sb.append(", segmentationTypeId=").append(segmentationTypeId)
        sb.append(", segmentNum=").append(segmentNum)
        sb.append(", segmentsExpected=").append(segmentsExpected)
        sb.append(", subSegmentNum=").append(subSegmentNum)
        sb.append(", subSegmentsExpected=").append(subSegmentsExpected)
        sb.append('}')
        return sb.toString()
    }
}
