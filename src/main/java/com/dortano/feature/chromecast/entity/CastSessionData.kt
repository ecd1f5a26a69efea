/*
 * Bundles cast media details; every field defaults to null or an empty list, so it can be built
 * empty.
 */
package com.dortano.feature.chromecast.entity

public data class CastSessionData(
    public val contentId: String? = null,
    public val streamType: MediaInfoStreamType? = null,
    public val castMetaData: CastSessionMetadata? = null,
    public val castCustomData: CastCustomData? = null,
    public val castMediaTrack: List<CastMediaTrack> = emptyList(),
) {
    /**
     * Nested stream-type values, kept separate from any platform enum.
     */
    public enum class MediaInfoStreamType {
        NONE, BUFFERED, LIVE, INVALID
    }
}
