/*
 * Pairs one ad break id and ad id; the ad listener sends no completion event for that ad.
 */
package helio.ads

data class HelioErroredAdData(
    val adBreakId: String,
    val adId: String
)
