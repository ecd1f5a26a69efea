/*
 * Holds one named duration entry, with the value equality and copy of a data class.
 */
package app.playback.event

data class VideoStartupTimeDataItem(val group: String, val duration: Long)
