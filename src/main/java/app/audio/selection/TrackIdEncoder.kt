package app.audio.selection

import kotlin.math.floor
import kotlin.math.log10

/**
 * Digit layout used to pack a renderer index, a track group index and a track index into a single int.
 */
class TrackIdEncoder : TrackIdFormat {
    /**
     * Each digit count is floor(log10(value)) + 1 of the highest index, so 99 gives 2 and 199
     * gives 3.
     */
    val rendererDigits: Int
    val groupDigits: Int
    val trackDigits: Int

    val groupMultiplier: Int
    val rendererMultiplier: Int
    val typeMultiplier: Int

    constructor() {
        // highest supported renderer, group and track indices are 99, 199 and 99
        rendererDigits = getDigitCount(99)
        groupDigits = getDigitCount(199)
        trackDigits = getDigitCount(99)
        groupMultiplier = powerOfTen(trackDigits)
        // With the default counts this is 10^(2 + 3) = 100000, which places the renderer index
        // above the group and track digits.
        rendererMultiplier = powerOfTen(trackDigits + groupDigits)
        val totalDigits = rendererDigits + groupDigits + trackDigits
        var candidate = powerOfTen(totalDigits)
        // grow the type offset until it is at least 11000
        while (candidate < 10000 || (candidate - 10000).coerceAtLeast(0) < 1000) {
            candidate = Math.multiplyExact(candidate, 10)
        }
        // description of the layout; the result is not used
        StringBuilder("Capped audio selection type format: ")
            .append(candidate.toString().takeLast(totalDigits))
            .append("R".repeat(rendererDigits))
            .append("G".repeat(groupDigits))
            .append("T".repeat(trackDigits))
            .toString()
        typeMultiplier = candidate
    }

    /**
     * Takes the values as given; nothing checks that the multipliers agree with the digit counts.
     */
    constructor(
        rendererDigits: Int,
        groupDigits: Int,
        trackDigits: Int,
        groupMultiplier: Int,
        rendererMultiplier: Int,
        typeMultiplier: Int
    ) {
        this.rendererDigits = rendererDigits
        this.groupDigits = groupDigits
        this.trackDigits = trackDigits
        this.groupMultiplier = groupMultiplier
        this.rendererMultiplier = rendererMultiplier
        this.typeMultiplier = typeMultiplier
    }

    /**
     * Only meaningful for positive values; log10 of zero or less does not give a digit count.
     */
    private fun getDigitCount(value: Int): Int =
        floor(log10(value.toDouble())).toInt() + 1

    companion object {
        @JvmStatic
        fun powerOfTen(digits: Int): Int {
            var result = 10
            repeat(digits - 1) {
                result = Math.multiplyExact(result, 10)
            }
            return result
        }
    }
}
