package app.listener

/**
 * The lowest requested bitrate and resolution caps with their sources, and whether applying them clears the buffer.
 */
internal data class MaximumVideoQuality(val maxBitrate: Pair<CapSource, MaxBitrateEvaluator>?, val maxResolution: Pair<CapSource, MaxResolution>?, val clearBuffer: Boolean)
