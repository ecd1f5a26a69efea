/*
 * Models one JSON object with up to three format entries under the keys "SD", "HD" and "UNKNOWN".
 * All three share the same nested shape, which holds a content id, a credits start, an event
 * stage, availability, audio tracks and markers. Every property is nullable, so the adapters in
 * this package leave an absent key as null instead of failing.
 */
package com.dortano.feature.browse.db.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormatsJsonEntity(
    @Json(name = "SD")
    val sd: FormatJsonEntity?,
    @Json(name = "HD")
    val hd: FormatJsonEntity?,
    @Json(name = "UNKNOWN")
    val unknown: FormatJsonEntity?,
) {

    /**
     * Shared shape for all three format slots, which lets a single delegate adapter read SD, HD
     * and UNKNOWN alike.
     */
    @JsonClass(generateAdapter = true)
    data class FormatJsonEntity(
        @Json(name = "content_id")
        val contentId: String?,
        @Json(name = "start_of_credits")
        val startOfCredits: Long?,
        @Json(name = "event_stage")
        val eventStage: String?,
        @Json(name = "availability")
        val availability: TileFormatAvailabilityEntity?,
        @Json(name = "audio_tracks")
        val audioTracks: List<AudioTrackJsonEntity>?,
        @Json(name = "markers")
        val markers: TileFormatMarkersEntity?,
    ) {

        /**
         * One audio track: its language plus the list of format strings offered for it.
         */
        @JsonClass(generateAdapter = true)
        data class AudioTrackJsonEntity(
            @Json(name = "language")
            val language: String?,
            @Json(name = "formats")
            val formats: List<String>?,
        )
    }
}
