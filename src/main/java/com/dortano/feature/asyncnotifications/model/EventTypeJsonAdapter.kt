/*
 * Maps event type strings to and from the enum, matching without regard to case and falling back
 * to None for any unknown text.
 */
package com.dortano.feature.asyncnotifications.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal object EventTypeJsonAdapter {
    @FromJson
    fun fromJson(value: String): AsyncNotifications.EventType {
        // For example, "entitlement_change" gives EntitlementRefresh.
        return AsyncNotifications.EventType.entries.firstOrNull { it.value.equals(value, true) }
            ?: AsyncNotifications.EventType.None
    }

    @ToJson
    fun toJson(eventType: AsyncNotifications.EventType): String = eventType.value
}
