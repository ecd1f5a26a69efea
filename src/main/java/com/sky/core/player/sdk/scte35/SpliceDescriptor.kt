package com.sky.core.player.sdk.scte35

/**
 * A descriptor from the splice info section's descriptor loop: avail, DTMF or segmentation.
 */
interface SpliceDescriptor {
    var spliceDescriptorTag: Byte
    var descriptorLength: Byte
    var identifier: Int
}
