package com.sky.core.player.sdk.scte35

/**
 * Mutable holder whose fields start at zero, false or empty until set.
 */
class SegmentationDescriptor : SpliceDescriptor {
    var programSegmentationFlag = false
    var segmentationDurationFlag = false
    var noRegionalBlackoutFlag = false
    /**
     * Byte fields are signed in Kotlin, so values from 0x80 to 0xFF read as negative numbers here.
     */
    var subSegmentsExpected: Byte = 0
    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier = 0
    var segmentationEventId = 0
    var segmentationEventCancelIndicator = false
    var deliveryNotRestrictedFlag = false
    var webDeliveryAllowedFlag = false
    var archiveAllowedFlag = false
    var deviceRestrictions: Byte = 0
    var componentCount: Byte = 0
    var components: MutableList<Component> = ArrayList()
    /**
     * Raw 90 kHz ticks; the millisecond and second views are derived from this value.
     */
    var segmentationDuration: Long = 0
    var segmentationUpidType: Byte = 0
    var segmentationUpidLength: Byte = 0
    /**
     * Replaced as a whole list, unlike components, which can be appended to in place.
     */
    var segmentationUpids: List<SegmentationUpid> = ArrayList()
    var segmentationTypeId: Byte = 0
    var segmentNum: Byte = 0
    var segmentsExpected: Byte = 0
    var subSegmentNum: Byte = 0

    /**
     * This value assumes a 90kHz clock.
     * In order to calculate this the segmentationDuration (which is in 1/90000 seconds)
     * must be divided by the number of milliseconds using
     * the DURATION_TICKS_PER_MILLI constant
     */
    fun getSegmentationDurationInMillis(): Long {
        // Integer division truncates: 135000 ticks / 90 = 1500 ms, while 89 ticks gives 0. The
        // seconds view divides by 90000, so 135000 ticks gives 1 second.
        return segmentationDuration / DURATION_TICKS_PER_MILLI
    }

    /**
     * This value assumes a 90kHz clock.
     * In order to calculate this the segmentationDuration (which is in 1/90000 seconds)
     * must be divided by the number of milliseconds using
     * the DURATION_TICKS_PER_MILLI constant and then by the MILLIS_PER_SECOND as we
     * are converting milliseconds to seconds.
     */
    val segmentationDurationInSeconds: Long
        get() = segmentationDuration / (DURATION_TICKS_PER_MILLI * MILLIS_PER_SECOND)

    /**
     * Output includes the nested components and upids, so its length grows with those lists.
     */
    override fun toString(): String {
        return "SegmentationDescriptor{" +
                "tag=" + spliceDescriptorTag +
                ", length=" + descriptorLength +
                ", identifier=" + identifier +
                ", segmentationEventId=" + segmentationEventId +
                ", segmentationEventCancelIndicator=" + segmentationEventCancelIndicator +
                ", programSegmentationFlag=" + programSegmentationFlag +
                ", segmentationDurationFlag=" + segmentationDurationFlag +
                ", deliveryNotRestrictedFlag=" + deliveryNotRestrictedFlag +
                ", webDeliveryAllowedFlag=" + webDeliveryAllowedFlag +
                ", noRegionalBlackoutFlag=" + noRegionalBlackoutFlag +
                ", archiveAllowedFlag=" + archiveAllowedFlag +
                ", deviceRestrictions=" + deviceRestrictions +
                ", componentCount=" + componentCount +
                ", components=" + components +
                ", segmentationDuration=" + segmentationDuration +
                ", segmentationUpidType=" + segmentationUpidType +
                ", segmentationUpidLength=" + segmentationUpidLength +
                ", segmentationUpids=" + segmentationUpids +
                ", segmentationTypeId=" + segmentationTypeId +
                ", segmentNum=" + segmentNum +
                ", segmentsExpected=" + segmentsExpected +
                ", subSegmentNum=" + subSegmentNum +
                ", subSegmentsExpected=" + subSegmentsExpected +
                '}'
    }

    companion object {
        //Format identifiers
        const val FORMAT_IDENTIFIER_NBCU = "NBCU"
        const val FORMAT_IDENTIFIER_VMNU = "VMNU"

        //Segmentation UPID (Unique Program Identifier) Type
        const val SEG_UPID_TYPE_USER_DEFINED: Byte = 0x01
        const val SEG_UPID_TYPE_AD_ID: Byte = 0x03
        const val SEG_UPID_TYPE_TI: Byte = 0x08
        const val SEG_UPID_TYPE_ADI: Byte = 0x09
        const val SEG_UPID_TYPE_EIDR: Byte = 0x0A
        const val SEG_UPID_TYPE_ADS: Byte = 0x0E
        const val SEG_UPID_TYPE_MID: Byte = 0x0D
        const val SEG_UPID_TYPE_MPU: Byte = 0x0C

        /**
         * DURATION_TICKS_PER_MILLI is derived from this: (90 * 1000) / 1000 = 90 ticks per
         * millisecond.
         */
        private const val MILLIS_PER_SECOND = 1000

        //90kHz clock ticks per millisecond
        const val DURATION_TICKS_PER_MILLI = (90 * 1000) / MILLIS_PER_SECOND
    }
}
