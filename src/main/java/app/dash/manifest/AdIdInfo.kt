/*
 * Pairs two strings, an ad break id and an ad id, as one value.
 */
package app.dash.manifest

internal data class AdIdInfo(val adBreakId: String, val adId: String)
