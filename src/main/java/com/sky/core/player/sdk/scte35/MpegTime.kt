package com.sky.core.player.sdk.scte35

/**
 * MPEG time encoding used in splice messages
 */
class MpegTime(
    /** MPEG time encoding used in splice messages  */
    var time: Long,
) {
    /**
     * @return the seconds part of the time field.
     */
    fun seconds(): Long = time / CLOCK_FREQUENCY

    override fun toString(): String =
        "MpegTime{" +
            "time=" +
            time +
            '}'

    /**
     * At 90000 ticks per second, a time of 270000 gives seconds() of 3; any remainder is dropped.
     */
    companion object {
        /** MPEG clock frequency  */
        private const val CLOCK_FREQUENCY = 90000
    }
}
