package com.dortano.feature.asyncnotifications.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant

/**
 * DTO data class to represent an asynchronous notification event.
 *
 * @constructor Creates a new instance of [AsyncNotifications].
 * @param eventType The type of event that triggered the notification.
 * @param eventTimestamp The timestamp of when the event occurred.
 * */
@JsonClass(generateAdapter = true)
internal data class AsyncNotifications(
    @Json(name = "eventType")
    val eventType: EventType,
    @Json(name = "eventTimestamp")
    val eventTimestamp: Instant
) {
    /**
     * Represents the type of event that triggered the async notification.
     *
     * @property EntitlementRefresh Indicates an entitlement refresh event.
     * @property None Used for any event type that is not recognised.
     */
    @JsonClass(generateAdapter = false)
    enum class EventType(val value: String) {
        /**
         * The wire value differs from the constant name; EventTypeJsonAdapter matches on this
         * value, not the name.
         */
        EntitlementRefresh("ENTITLEMENT_CHANGE"),
        /**
         * This is the fallback for any unrecognised string, so parsing never fails on an unknown
         * event type.
         */
        None("");
    }
}
