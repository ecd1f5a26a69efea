/*
 * Models a JSON message as a wrapper holding exactly one Event under the key "event". Event is a
 * sealed hierarchy: one singleton object, three classes with no fields, and eight data classes
 * that each wrap a single non-null value under the key "payload", read and written by the per-type
 * adapters alongside.
 */
package com.dortano.feature.chromecast.models

import com.dortano.feature.chromecast.entity.AreYouStillWatchingData
import com.dortano.feature.chromecast.entity.CastPlayerState
import com.dortano.feature.chromecast.entity.ErrorData
import com.dortano.feature.chromecast.entity.GoToAssetDetailsData
import com.dortano.feature.chromecast.entity.ImmersiveIdleData
import com.dortano.feature.chromecast.entity.PersonaUpdate
import com.dortano.feature.chromecast.entity.PlayerStateData
import com.dortano.feature.chromecast.entity.QueueData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChromecastMessage(
    @Json(name = "event") val event: Event
) {
    /**
     * Sealed, so a `when` over events can be exhaustive without an else branch, and adding a
     * subclass makes every such `when` handle it.
     */
    sealed class Event {
        object Unknown : Event()

        /**
         * A plain class rather than a data class, so two instances from separate messages are
         * never equal under ==; test with `is` instead. The same holds for the other two
         * field-less events below.
         */
        @JsonClass(generateAdapter = true)
        class OnReadyToCastEvent : Event()

        @JsonClass(generateAdapter = true)
        class OnPinErrorEvent : Event()

        @JsonClass(generateAdapter = true)
        class OnConnectMessageFailedEvent : Event()

        /**
         * Data class events compare by payload, so two OnErrorEvent values with equal ErrorData
         * are equal. The payload type is non-null, so there is no instance without one.
         */
        @JsonClass(generateAdapter = true)
        data class OnErrorEvent(@Json(name = "payload") val payload: ErrorData) : Event()

        @JsonClass(generateAdapter = true)
        data class OnStateChangedEvent(@Json(name = "payload") val payload: CastPlayerState) : Event()

        @JsonClass(generateAdapter = true)
        data class OnQueueStateChangedEvent(@Json(name = "payload") val payload: QueueData) : Event()

        @JsonClass(generateAdapter = true)
        data class OnGoToAssetDetailsEvent(@Json(name = "payload") val payload: GoToAssetDetailsData) : Event()

        @JsonClass(generateAdapter = true)
        data class OnPersonaUpdate(@Json(name = "payload") val payload: PersonaUpdate) : Event()

        @JsonClass(generateAdapter = true)
        data class OnPlayerStateChangedEvent(@Json(name = "payload") val payload: PlayerStateData) : Event()

        @JsonClass(generateAdapter = true)
        data class AreYouStillWatchingEvent(@Json(name = "payload") val payload: AreYouStillWatchingData) : Event()

        @JsonClass(generateAdapter = true)
        data class ImmersiveIdleEvent(@Json(name = "payload") val payload: ImmersiveIdleData) : Event()
    }
}
