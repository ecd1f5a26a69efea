package com.sky.core.player.sdk.scte35

class SegmentationUpid {

    var segmentationUpidType: Byte = 0
    var length: Byte = 0
    var signalId: String = ""
    var scte35AdvertData: SCTE35AdvertData? = null

    /**
     * return the first part of the signalId (up to the colon character)
     * For example: 'PROV:...' would return 'PROV', 'TVAS:...' would return 'TVAS'
     */
    val signalIdPrefix: String?
        get() = signalId.indexOf(":").takeIf { it >= 0 }?.let { signalId.substring(0, it) }

    /**
     * return the last part of the signalId (after the colon character)
     * For example: 'PROV:...' would return '...', 'TVAS:...' would return '...'
     */
    fun getSignalIdWithoutPrefix(): String {
        // Only the first colon splits: 'PROV:X:Y' gives 'X:Y'. With no colon, the whole signalId
        // is returned unchanged.
        return signalId.indexOf(":").takeIf { it >= 0 }?.let {
            signalId.substring(it + 1)
        } ?: signalId
    }

    /**
     * scte35AdvertData is left out of this text.
     */
    override fun toString(): String {
        return "SegmentationUpid{" +
                "segmentationUpidType=" + segmentationUpidType +
                ", length=" + length +
                " , signalId=" + signalId + '}'
    }
}
