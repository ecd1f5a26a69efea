/*
 * Holds the fields of an avail splice descriptor plus a provider avail id. All four are mutable
 * and start at zero, and toString prints them in declaration order.
 */
package com.sky.core.player.sdk.scte35

class AvailDescriptor : SpliceDescriptor {
    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier: Int = 0
    var providerAvailId: Int = 0

    /**
     * The tag is printed under the label descriptorTag, not spliceDescriptorTag.
     */
    override fun toString(): String =
        "AvailDescriptor{" +
            "descriptorTag=" +
            spliceDescriptorTag +
            ", descriptorLength=" +
            descriptorLength +
            ", identifier=" +
            identifier +
            ", providerAvailId=" +
            providerAvailId +
            '}'
}
