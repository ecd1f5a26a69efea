/*
 * Models the fields of an SCTE-35 splice info section as mutable properties, assigned after
 * construction and rendered as one string by toString. The constructor accepts only table id 0xFC
 * and throws for any other value. The splice descriptors reference is fixed, but items can be
 * added to the list.
 */
package com.sky.core.player.sdk.scte35

class SpliceInfoSection(tableId: Byte) {
    var sectionSyntaxIndicator = false
    var privateIndicator = false
    var sectionLength: Int = 0
    var protocolVersion: Byte = 0
    var encryptedPacket = false
    var encryptionAlgorithm: Byte = 0
    var ptsAdjustment: Long = 0
    var cwIndex: Byte = 0
    var tier: Int = 0
    var spliceCommandLength = 0
    var spliceCommandType: Byte = 0
    var spliceDescriptorLoopLength = 0
    val spliceDescriptors: MutableList<SpliceDescriptor> = ArrayList()
    var crc32: Int = 0

    init {
        // The double negation reduces to tableId == 0xFC. Byte is signed, so the Int constant is
        // narrowed with toByte() and 0xFC compares as -4. Any other id makes require throw
        // IllegalArgumentException.
        require(!(tableId != TABLE_ID.toByte())) { "Splice info section did not equal 0xFC.  Input value was $tableId" }
    }

    override fun toString(): String {
        return "SpliceInfoSection{" +
                "sectionSyntaxIndicator=" + sectionSyntaxIndicator +
                ", privateIndicator=" + privateIndicator +
                ", sectionLength=" + sectionLength +
                ", protocolVersion=" + protocolVersion +
                ", encryptedPacket=" + encryptedPacket +
                ", encryptionAlgorithm=" + encryptionAlgorithm +
                ", ptsAdjustment=" + ptsAdjustment +
                ", cwIndex=" + cwIndex +
                ", tier=" + tier +
                ", spliceCommandLength=" + spliceCommandLength +
                "\n" + ", spliceCommandType=" + spliceCommandType +
                ", spliceDescriptorLoopLength=" + spliceDescriptorLoopLength +
                ", spliceDescriptors=" + spliceDescriptors +
                ", crc32=" + crc32 +
                '}'
    }

    companion object {
        private const val TABLE_ID = 0xFC
    }
}
