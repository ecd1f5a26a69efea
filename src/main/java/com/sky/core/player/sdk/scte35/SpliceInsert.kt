/*
 * Holds the decoded fields of an SCTE-35 splice insert command as mutable properties whose
 * defaults stay until assigned. Each instance starts with its own SpliceTime and BreakDuration
 * objects rather than nulls, so callers can read them without null checks.
 */
package com.sky.core.player.sdk.scte35

class SpliceInsert {
    var spliceEventID: Long = 0
    var spliceEventCancelIndicator = false
    var outOfNetworkIndicator = false
    var programSpliceFlag = false
    var spliceTime = SpliceTime()
    var breakDuration = BreakDuration()
    var uniqueProgramID: Int = 0
    var availNum: Byte = 0
    var availsExpected: Byte = 0
    var durationFlag = false
    var spliceImmediateFlag = false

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
                '}'
    }


    /**
     * Pairs the auto-return flag with an optional MpegTime duration.
     */
    class BreakDuration {
        var autoReturn = false
        /**
         * Null means no duration has been assigned, and toString then shows "not set" in its
         * place.
         */
        var duration: MpegTime? = null
        override fun toString(): String {
            return "BreakDuration{" +
                    "autoReturn=" + autoReturn +
                    ", ptsTime=" + (if (duration == null) "not set" else duration)
        }
    }
}
