/*
 * Maps the segmentation type bytes to named constants; lookup goes from the byte to the enum
 * entry.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

enum class SegmentationTypeId(private val id: Byte) {

    CONTENT_IDENTIFICATION(0x01.toByte()),
    BREAK_START(0x22.toByte()),
    PROVIDER_ADVERTISEMENT_START(0x30.toByte()),
    PROVIDER_OPPORTUNITY_START(0x34.toByte()),
    DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START(0x36.toByte());

    internal fun id(): Byte = id

    companion object {

        /**
         * Scans the entries linearly: 0x22 returns BREAK_START, and a byte with no matching entry,
         * such as 0x23, returns null.
         */
        internal fun valueOfId(id: Byte): SegmentationTypeId? {
            return SegmentationTypeId.values().firstOrNull { id == it.id() }
        }
    }
}
