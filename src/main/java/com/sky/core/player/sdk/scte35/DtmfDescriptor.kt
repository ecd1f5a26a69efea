/*
 * Holds a DTMF splice descriptor: the common descriptor fields plus a preroll, a count and an
 * optional byte array.
 */
package com.sky.core.player.sdk.scte35

internal class DtmfDescriptor : SpliceDescriptor {
    override var spliceDescriptorTag: Byte = 0
    override var descriptorLength: Byte = 0
    override var identifier: Int = 0
    var preroll: Byte = 0
    var dtmfCount: Byte = 0
    /**
     * The array stays null until assigned, and dtmfCount is kept separately from the array's size.
     */
    var dtmfBytes: ByteArray? = null

    /**
     * Prints "not set" in place of dtmfBytes while it is null.
     */
    override fun toString(): String =
        "DtmfDescriptor{" +
            "descriptorTag=" +
            spliceDescriptorTag +
            ", descriptorLength=" +
            descriptorLength +
            ", identifier=" +
            identifier +
            ", preroll=" +
            preroll +
            ", dtmfCount=" +
            dtmfCount +
            ", dtmfBytes=" +
            (if (dtmfBytes == null) "not set" else dtmfBytes) +
            '}'
}
