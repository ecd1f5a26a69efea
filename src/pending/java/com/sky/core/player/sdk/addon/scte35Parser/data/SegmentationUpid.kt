/*
 * Holds one unique program identifier entry, whose signalId text is split at its first colon into
 * a prefix and a remainder.
 */
package com.sky.core.player.sdk.addon.scte35Parser.data

import com.sky.core.player.addon.common.scte35Parser.data.SCTE35AdvertData

class SegmentationUpid {

    var segmentationUpidType: Byte = 0
    var length: Byte = 0
    var signalId = ""
    var scte35AdvertData: SCTE35AdvertData? = null

    /**
     * Requires signalId to contain ':'; for "abc:123" it returns "abc".
     */
    val signalIdPrefix get() = signalId.substring(0, signalId.indexOf(":"))

    val signalIdWithoutPrefix
        get() = signalId
            .let {
                // With no colon, indexOf gives -1, so index is 0 and the whole string comes back;
                // "abc:123" gives "123".
                val index = signalId.indexOf(":") + 1
                if (index >= 0) it.substring(index) else it
            }

    /**
     * Leaves out scte35AdvertData and prints only the type, length and signalId.
     */
    override fun toString(): String {
        val sb = StringBuilder("SegmentationUpid{")
        sb.append("segmentationUpidType=").append(segmentationUpidType)
        sb.append(", length=").append(length)
        sb.append(" , signalId=").append(signalId)
        sb.append('}')
        return sb.toString()
    }
}
