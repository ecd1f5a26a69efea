/*
 * A resolution cap ordered by height first. When heights are equal, a cap with a width sorts below
 * one without a width, so (1280 x 720) < (null x 720) < (null x 1080).
 */
package app.listener

internal data class MaxResolution(val width: Int?, val height: Int) : CapEvaluator, Comparable<MaxResolution> {
    override fun compareTo(other: MaxResolution): Int {
        return if (height != other.height) {
            height.compareTo(other.height)
        } else if (width != null && other.width != null) {
            width.compareTo(other.width)
        } else if (width != null) {
            -1
        } else if (other.width != null) {
            1
        } else {
            0
        }
    }

    override fun toString(): String = "MaxResolution($width x $height)"
}
