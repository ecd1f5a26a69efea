package com.sky.core.player.sdk.scte35

/**
 * splice_time(): the PTS is present only when timeSpecifiedFlag is set.
 */
class SpliceTime {
    var timeSpecifiedFlag = false
    var ptsTime: MpegTime? = null

    override fun toString(): String =
        "SpliceTime{timeSpecifiedFlag=$timeSpecifiedFlag, ptsTime=${ptsTime ?: "not set"}}"
}
