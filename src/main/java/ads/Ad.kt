/*
 * Describes one ad. The constructor rejects a blank playback url, a non-positive duration, or a
 * url whose manifest type AppUtils reports as UNSUPPORTED, so a bad ad fails at construction with
 * IllegalArgumentException.
 */
package ads

import app.util3.AppUtils

class Ad(
  val id: String,
  val playbackUrl: String,
  val durationUs: Long,
  val adTagUrl: String?
) {
  init {
    require(playbackUrl.isNotBlank()) { "Ad playback url should not be an empty string" }
    require(durationUs > 0) { "Ad duration should be a positive value" }
    require(AppUtils.run { playbackUrl.getManifestType() } != PlaybackFormat.UNSUPPORTED) { "Ad playback url should have a valid DASH file extension at the end of its path" }
  }

  override fun equals(other: Any?): Boolean = this === other || other is Ad && id == other.id && playbackUrl == other.playbackUrl && durationUs == other.durationUs && adTagUrl == other.adTagUrl

  /**
   * Folds the four field hashes with the multiplier 31 and treats a null adTagUrl as 0, so equal
   * ads hash alike.
   */
  override fun hashCode(): Int = ((id.hashCode() * 31 + playbackUrl.hashCode()) * 31 + durationUs.hashCode()) * 31 + (adTagUrl?.hashCode() ?: 0)

  override fun toString(): String = "Ad(id=$id, playbackUrl=$playbackUrl, durationUs=$durationUs, adTagUrl=$adTagUrl)"
}
