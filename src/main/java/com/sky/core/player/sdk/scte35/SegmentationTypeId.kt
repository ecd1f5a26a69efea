package com.sky.core.player.sdk.scte35

/**
 * This is an enum for the type of segmentation specified in the [SegmentationDescriptor]
 * Basic segmentation could be defined as anything between one of the START* and one of the END* Ids.
 */
enum class SegmentationTypeId(private val id: Byte) {
    /**
     * Identifies the content of a show / program.
     */
    CONTENT_IDENTIFICATION(0x01),

    /**
     * Indicates the start of the show / program.
     */
    PROGRAM_START(0x10),

    /**
     * Indicates the end of the show / program.
     */
    PROGRAM_END(0x11),

    /**
     * Indicates the start of a break in the show / program.
     */
    BREAK_START(0x22),

    /**
     * Indicates the start of an advertisement
     */
    PROVIDER_ADVERTISEMENT_START(0x30),

    /**
     * Indicates the start of an advertisement in an opportunity for advertisement insertion.
     */
    PROVIDER_OPPORTUNITY_START(0x34),

    /**
     * Indicates a distributor defined start of a placement opportunity for advertisement insertion.
     */
    DISTRIBUTOR_PLACEMENT_OPPORTUNITY_START(0x36);

    /**
     * Exposes the private id; valueOfId matches entries against this value.
     */
    fun id(): Byte = id

    /**
     * valueOfId scans entries in declaration order and returns the first match. A byte that
     * matches no entry, such as 0x20, gives null rather than throwing, so callers must handle
     * null.
     */
    companion object {
        /**
         * Retrieves a SegementationTypeId for a given byte value.
         * @param id The byte value representing the SegmentationTypeId to retrieve.
         * @return The SegmentationTypeId corresponding to the given byte value, or null if none exists.
         */
        fun valueOfId(id: Byte) = entries.firstOrNull { id == it.id() }
    }
}
