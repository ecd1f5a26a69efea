/*
 * Models an impression-tracking payload that Moshi maps to snake_case JSON through generated
 * adapters. The top-level request carries device info, an environment name, a list of events, an
 * optional device id, user identities and a millisecond Unix timestamp. Each event wraps a data
 * object, which in turn holds a custom_attributes object with the page, rail and tile details of
 * one impression.
 */
package com.dortano.backend.webscalecollector.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only deviceInfoDto, environment, events, userIdentitiesDto and timestampUnixtimeMs are non-null,
 * so when reading, the generated adapter throws JsonDataException if any of them is missing or
 * null.
 */
@JsonClass(generateAdapter = true)
data class ImpressionTrackingRequest(

    @Json(name = "device_info")
    val deviceInfoDto: DeviceInfoDto,

    @Json(name = "environment")
    val environment: String,

    @Json(name = "events")
    val events: List<PayloadImpressionEventDto>,

    @Json(name = "mp_deviceid")
    val mpDeviceId: String?,

    @Json(name = "user_identities")
    val userIdentitiesDto: UserIdentitiesDto,

    @Json(name = "timestamp_unixtime_ms")
    val timestampUnixtimeMs: Long
) {
    @JsonClass(generateAdapter = true)
    data class DeviceInfoDto(
        @Json(name = "platform")
        val platform: String?
    )

    @JsonClass(generateAdapter = true)
    data class PayloadImpressionEventDto(
        @Json(name = "data")
        val dataDto: DataDto,

        @Json(name = "event_type")
        val eventType: String?
    ) {
        /**
         * custom_attributes is non-null, so every event must carry an ImpressionEventDto object,
         * even one whose fields are all null.
         */
        @JsonClass(generateAdapter = true)
        data class DataDto(
            @Json(name = "custom_attributes")
            val customAttributes: ImpressionEventDto,

            @Json(name = "custom_event_type")
            val customEventType: String?,

            @Json(name = "event_name")
            val eventName: String?,

            @Json(name = "session_uuid")
            val sessionUuid: String?,
        ) {
            /**
             * Every attribute is nullable, so an impression can leave out any of them without
             * failing to parse.
             */
            @JsonClass(generateAdapter = true)
            data class ImpressionEventDto(
                @Json(name = "bound_id")
                val boundId: String?,

                @Json(name = "device_platform")
                val devicePlatform: String?,

                @Json(name = "device_type")
                val deviceType: String?,

                @Json(name = "editorial_id")
                val editorialId: String?,

                @Json(name = "event_timestamp")
                val eventTimestamp: Long?,

                @Json(name = "experiment_id")
                val experimentId: String?,

                @Json(name = "grid_vh")
                val gridVh: String?,

                @Json(name = "household_id")
                val householdId: String?,

                @Json(name = "page_name")
                val pageName: String?,

                @Json(name = "persona_id")
                val personaId: String?,

                @Json(name = "rail_id")
                val railId: String?,

                @Json(name = "tile_position")
                val tilePosition: Int?,

                @Json(name = "tile_type")
                val tileType: String?,

                @Json(name = "unbound_id")
                val unboundId: String?,

                @Json(name = "visitor_id")
                val visitorId: String?,
            )
        }
    }

    /**
     * Wraps only the other_id_6 identity, which may be null.
     */
    @JsonClass(generateAdapter = true)
    data class UserIdentitiesDto(
        @Json(name = "other_id_6")
        val otherId6: String?
    )
}
