/*
 * Groups a non-empty list of ads under an id and a non-negative start offset into the content.
 * Equality and hashing use the four constructor properties.
 */
package ads

class AdBreak(
  val id: String,
  val ads: List<Ad>,
  val startTimeInContentUs: Long,
  val signal: String?
) {
  init {
    require(ads.isNotEmpty()) { "AdBreak's ads should not be an empty list" }
    require(startTimeInContentUs >= 0) { "AdBreak's start time should be non-negative" }
  }
  // The nonZeroStartTimeUs corresponds to the ad break start time,
  // or 1us when the ad break starts at 0.
  val nonZeroStartTimeUs = if (startTimeInContentUs == 0L) 1L else startTimeInContentUs

  /**
   * Ads are compared as lists, so two breaks match only when their ads are equal pairwise and in
   * the same order; the derived nonZeroStartTimeUs is not compared.
   */
  override fun equals(other: Any?): Boolean = this === other || other is AdBreak && id == other.id && ads == other.ads && startTimeInContentUs == other.startTimeInContentUs && signal == other.signal

  override fun hashCode(): Int = ((id.hashCode() * 31 + ads.hashCode()) * 31 + startTimeInContentUs.hashCode()) * 31 + (signal?.hashCode() ?: 0)

  override fun toString(): String {
    return "AdBreak(id=$id, ads=$ads, startTimeInContentUs=$startTimeInContentUs, signal=$signal)"
  }
}
