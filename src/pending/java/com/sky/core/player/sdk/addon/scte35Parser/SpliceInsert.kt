/*
 * Holds the fields of a splice insert as mutable properties, defaulting to zero, false or a fresh
 * SpliceTime and BreakDuration, and renders them as text.
 */
package com.sky.core.player.sdk.addon.scte35Parser

/**
 * Splice insert fields of a SCTE-35 message
 */

class SpliceInsert {
    /**
     * Nothing in the class checks ranges or flag combinations.
     */
    var spliceEventID: Long = 0
    var availNum: Byte = 0
    var availsExpected: Byte = 0
    var spliceEventCancelIndicator = false
    var outOfNetworkIndicator = false
    var programSpliceFlag = false
    var durationFlag = false
    var spliceImmediateFlag = false
    var uniqueProgramID = 0
    var spliceTime: SpliceTime = SpliceTime()
    var breakDuration: BreakDuration = BreakDuration()

    /**
     * The break length is an MpegTime that stays null until set, and toString prints "not set" in
     * that case.
     */
    class BreakDuration {
        var autoReturn = false

        internal var duration: MpegTime? = null

        override fun toString(): String {
            return StringBuilder("BreakDuration{")
                .append("autoReturn=")
                .append(autoReturn)
                .append(", ptsTime=")
                .append(if (duration != null) duration else "not set")
                .toString()
        }
    }

    /**
     * Lists all eleven fields, with spliceTime and breakDuration rendered through their own
     * toString.
     */
    override fun toString(): String {
        return "SpliceInsert{" +
                "spliceEventID=" + spliceEventID +
                ", spliceEventCancelIndicator=" + spliceEventCancelIndicator +
                ", outOfNetworkIndicator=" + outOfNetworkIndicator +
                ", programSpliceFlag=" + programSpliceFlag +
                ", spliceTime=" + spliceTime +
                ", durationFlag=" + durationFlag +
                ", spliceImmediateFlag=" + spliceImmediateFlag +
                ", breakDuration=" + breakDuration +
                ", uniqueProgramID=" + uniqueProgramID +
                ", availNum=" + availNum +
                ", availsExpected=" + availsExpected +
                '}'.toString()
    }
}
