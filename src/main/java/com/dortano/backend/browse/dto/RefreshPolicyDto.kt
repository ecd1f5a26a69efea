package com.dortano.backend.browse.dto

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Duration

/**
 * Refresh policy of a rail
 *
 * @property event refresh policy event names
 * @property ttl the Time-To-Live for the Rail
 */
@JsonClass(generateAdapter = true)
data class RefreshPolicyDto(
    @Json(name = "event")
    val event: List<String>?,
    @Json(name = "ttl")
    val ttl: TtlDto?,
) {

    /**
     * Rail Time-To-Live
     *
     * @property value time in seconds to live
     * @property type time unit type
     */
    @JsonClass(generateAdapter = true)
    data class TtlDto(
        @Json(name = "value")
        @DurationSeconds
        val value: Duration,
        @Json(name = "type")
        val type: String,
    )
}
