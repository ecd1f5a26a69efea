/*
 * Turns a CastActionMessage into a JSON string. Connect messages are delegated to
 * ConnectMessageCreator. Every other message is wrapped as {"action":{"type":...,"payload":...}}
 * and serialized with Moshi through the ChromecastMessage classes below.
 */
package com.dortano.feature.chromecast.mappers

import com.dortano.feature.chromecast.entity.CastActionMessage
import com.dortano.feature.chromecast.helpers.ConnectMessageCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

internal class CustomMessageMapper(
    private val connectMessageCreator: ConnectMessageCreator,
    private val moshi: Moshi,
) {
    /**
     * The reified Moshi adapter<T>() extension relies on typeOf, which needs this opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun mapMessage(actionMessage: CastActionMessage): String {
        return when (actionMessage) {
            is CastActionMessage.Connect -> {
                connectMessageCreator.createConnectMessage()
            }

            else -> {
                // Wrap payload in action object
                val action = moshi.adapter<ChromecastMessage>()
                    .toJson(ChromecastMessage(action = ChromecastMessage.Action(type = actionMessage.type, payload = actionMessage.payload)))
                action
            }
        }
    }

    /**
     * Both the outer wrapper and Action are read and written by the two adapter classes that
     * follow.
     */
    @JsonClass(generateAdapter = true)
    internal data class ChromecastMessage(
        @Json(name = "action")
        val action: Action,
    ) {

        @JsonClass(generateAdapter = true)
        data class Action(
            @Json(name = "type")
            val type: String?,
            @Json(name = "payload")
            val payload: Any?,
        )
    }
}
