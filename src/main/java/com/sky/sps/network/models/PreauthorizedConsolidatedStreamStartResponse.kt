/*
 * Parses a stream-start response body into a heartbeat URL, period and allowed-missed count;
 * writing the type as JSON throws. read walks the top-level object and passes the "heartbeat"
 * member to readHeartbeat, skipping every other member. readHeartbeat walks that nested object
 * with the same readProperties loop, fills its fields through the typed readers, and then
 * validates them. A missing or invalid field surfaces as a JsonParseException carrying the dotted
 * property path.
 */
package com.sky.sps.network.models

import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

@JsonAdapter(PreauthorizedConsolidatedStreamStartResponse.JsonAdapter::class)
public data class PreauthorizedConsolidatedStreamStartResponse(
    val heartBeatUrl: String,
    val heartBeatPeriodInMillis: Long,
    val heartBeatAllowedMissed: Int
) {
    class JsonAdapter : TypeAdapter<PreauthorizedConsolidatedStreamStartResponse>() {
        companion object {
            const val PROP_NAME_HEARTBEAT = "heartbeat"
            const val PROP_NAME_HB_FREQ = "periodInMillis"
            const val PROP_NAME_HB_ALLOWED_MISSED = "allowedMissed"
            const val PROP_NAME_HB_URL = "url"
        }


        override fun write(
            out: JsonWriter,
            request: PreauthorizedConsolidatedStreamStartResponse
        ) {
            throw IllegalStateException("this class won't be serialized as JSON")
        }

        override fun read(input: JsonReader): PreauthorizedConsolidatedStreamStartResponse {
            var heartbeat: PreauthorizedConsolidatedStreamStartResponse? = null
            // If "heartbeat" appears more than once, the last one that parses wins, because each
            // parse overwrites the earlier value.
            readProperties(input) { reader, propName ->
                if (propName == PROP_NAME_HEARTBEAT) {
                    heartbeat = readHeartbeat(reader)
                } else {
                    reader.skipValue()
                }
            }
            // A body with no "heartbeat" member fails here, not with a null result.
            return heartbeat ?: throw JsonParseException("required property 'heartbeat' is missing in the response")
        }

        private fun readLongOrNull(reader: JsonReader, propNameForExceptionMsg: String): Long? {
            // Only a number or an explicit JSON null is accepted. A null lets the caller's
            // validation report the field as missing.
            return when (reader.peek()) {
                JsonToken.NUMBER -> reader.nextLong()
                JsonToken.NULL -> null
                else -> throw JsonParseException("$propNameForExceptionMsg: unexpected value (expected a number, got ${reader.peek()})")
            }
        }

        private fun readStringOrNull(reader: JsonReader, propNameForExceptionMsg: String): String? {
            return when (reader.peek()) {
                JsonToken.STRING -> reader.nextString()
                JsonToken.NULL -> null
                else -> throw JsonParseException("$propNameForExceptionMsg: unexpected value (expected string, got ${reader.peek()})")
            }
        }


        /**
         * Consumes exactly one JSON object. The callback must consume each property's value, by
         * reading or skipping it, or the next nextName call fails.
         */
        private fun readProperties(reader: JsonReader, propReader: (reader: JsonReader, propName: String) -> Unit) {
            reader.beginObject()
            while (reader.peek() != JsonToken.END_OBJECT) {
                val propName = reader.nextName()
                propReader(reader, propName)
            }
            reader.endObject()
        }

        private fun readHeartbeat(reader: JsonReader): PreauthorizedConsolidatedStreamStartResponse {
            // This check rejects an explicit null before beginObject, giving a field-specific
            // message.
            if (reader.peek() == JsonToken.NULL) {
                throw JsonParseException("'$PROP_NAME_HEARTBEAT' property can't be null")
            }

            var heartbeatUrl: String? = null
            var heartbeatAllowedMissed: Int? = null
            var heartbeatPeriodInMillis: Long? = null

            // If a heartbeat property repeats, the last occurrence wins. A later null clears an
            // earlier value and then fails validation.
            readProperties(reader) { r, propName ->
                when (propName) {
                    PROP_NAME_HB_FREQ -> heartbeatPeriodInMillis = readLongOrNull(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_FREQ'")
                    PROP_NAME_HB_URL -> heartbeatUrl = readStringOrNull(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_URL'")
                    PROP_NAME_HB_ALLOWED_MISSED -> heartbeatAllowedMissed = readLongOrNull(r, "'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_ALLOWED_MISSED'")?.toInt()
                    else -> r.skipValue()
                }
            }

            // Checks run in order (URL, then allowed-missed, then period), so only the first
            // failing field is reported. A blank URL such as "  " counts as missing.
            val validatedHbUrl = heartbeatUrl?.takeIf { it.isNotBlank() }
                ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_URL' is required and can't be empty")
            // Zero is allowed here, so "allowedMissed": 0 passes, while -1 is rejected.
            val validatedHbAllowedMissed = heartbeatAllowedMissed?.takeIf { it >= 0 }
                ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_ALLOWED_MISSED' is required and must be positive or zero")
            // The period must be strictly positive: 0 is rejected and 5000 is accepted.
            val validatedHbFreq = heartbeatPeriodInMillis?.takeIf { it > 0 }
                ?: throw JsonParseException("'$PROP_NAME_HEARTBEAT.$PROP_NAME_HB_FREQ' is required and must be positive")

            return PreauthorizedConsolidatedStreamStartResponse(
                heartBeatUrl = validatedHbUrl,
                heartBeatPeriodInMillis = validatedHbFreq,
                heartBeatAllowedMissed = validatedHbAllowedMissed
            )
        }
    }
}
