package com.sky.core.player.sdk.scte35

/**
 * A parsed SCTE-35 message and its splice info section.
 */
interface Scte35Message {
    val spliceInfo: SpliceInfoSection?
}
