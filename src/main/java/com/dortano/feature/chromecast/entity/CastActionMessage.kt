/*
 * Models the actions a sender can send to a Cast receiver as a closed set of message types, each
 * with a type string and an optional payload. Payload-free actions are singletons that carry only
 * their type. Actions with data wrap a small Moshi-annotated record whose JSON keys come from its
 * @Json names. Secondary constructors build those records from plain arguments, so callers never
 * create them directly.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Subclasses override payload with their own type and also pass it to this constructor, so the
 * base field and the override hold the same value.
 */
sealed class CastActionMessage(val type: String? = null, open val payload: Any? = null) {
    /**
     * Unlike the pin and binge messages, the payload is typed Any, so its JSON shape depends on
     * whatever object the caller passes.
     */
    data class ConsentDismissMessage(override val payload: Any) : CastActionMessage("consentDismiss", payload) {
        /**
         * consent may be null. The timestamp is written under the key "consentDateMs", not
         * "consentDateMillis".
         */
        constructor(consent: Boolean?, consentDateMillis: Long) : this(
            payload = ConsentDismissMessagePayload(consent, consentDateMillis)
        )

        @JsonClass(generateAdapter = true)
        data class ConsentDismissMessagePayload(
            @Json(name = "consent")
            val consent: Boolean?,
            @Json(name = "consentDateMs")
            val consentDateMillis: Long
        )
    }

    /**
     * The payload is Any, so how it serializes depends entirely on its runtime type.
     */
    data class UpdateAccountData(override val payload: Any) : CastActionMessage("updateAccountData", payload)

    data object DismissStillWatchingMessage : CastActionMessage("stillWatching")
    data object WatchFromStart : CastActionMessage("watchFromStart")
    data object StopMessage : CastActionMessage("stopCasting")
    data object DismissBingeMessage : CastActionMessage("bingeUpNextDismiss")
    data object SeekToLiveStartMessage : CastActionMessage("seekToLiveStart")
    data object SeekToLiveEdgeMessage : CastActionMessage("seekToLiveEdge")
    data object QueuePlayNextMessage : CastActionMessage("queuePlayNext")
    data object QueuePlayPreviousMessage : CastActionMessage("queuePlayPrevious")
    data object SleBingeRailMovedMessage : CastActionMessage("bingeRailMoved")
    data object SleBingeCancelMessage : CastActionMessage("bingeRailCancel")
    data object ImmersiveIdleStartWatchingMessage : CastActionMessage("immersiveIdlePlay")

    /**
     * For example, SleBingePlayMessage(2) carries a payload that serializes as {"itemIndex":2}.
     */
    data class SleBingePlayMessage(override val payload: SleBingePlayMessagePayload) : CastActionMessage("bingeRailPlayItem", payload) {
        constructor(index: Int) : this(SleBingePlayMessagePayload(index))

        @JsonClass(generateAdapter = true)
        data class SleBingePlayMessagePayload(
            @Json(name = "itemIndex")
            val itemIndex: Int
        )
    }

    data object AttachMessage : CastActionMessage("attach")

    data class SetChromecastPin(override val payload: ChromecastPin) : CastActionMessage("setPin", payload) {
        /**
         * Wraps the raw pin string so that it serializes as {"pin": pin}.
         */
        constructor(pin: String) : this(payload = ChromecastPin(pin))

        @JsonClass(generateAdapter = true)
        data class ChromecastPin(
            @Json(name = "pin")
            val pin: String
        )
    }
    data object CancelPinMessage : CastActionMessage("cancelPin")

    /**
     * This is the only member with a null type as well as a null payload.
     */
    data object Connect : CastActionMessage(null, null)
}
