package app.audio.selection

/**
 * A bitrate in bits per second; -1 means unknown.
 */
data class Bitrate(val value: Int)
