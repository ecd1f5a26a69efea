/*
 * Mutable ad state rewritten in place by AdBreakTimeline.updateAdPosition; currentAd stays the
 * same object while its fields change.
 */
package app.ads

internal class AdPlaybackState {
  var adOffset: Long = 0L

  var inAdBreak: Boolean = false

  val currentAd = StitchedTimelineSegment(
    adPosition = 0L,
    breakPosition = 0L,
    ad = BufferingTimerCallback.defaultAd,
    adBreak = BufferingTimerCallback.defaultAdBreak
  )
}
