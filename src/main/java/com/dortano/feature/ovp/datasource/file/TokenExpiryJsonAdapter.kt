/*
 * Maps TokenExpiry to a JSON object with expiryDuration and expiryTime and back. It delegates each
 * value to the Duration or Instant adapter that the supplied Moshi provides. fromJson accepts keys
 * in any order and rejects explicit nulls or absent keys, and toJson writes both keys in a fixed
 * order.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.Instant

internal class TokenExpiryJsonAdapter(moshi: Moshi) : JsonAdapter<TokenExpiry>() {

    private val options: JsonReader.Options = JsonReader.Options.of("expiryDuration", "expiryTime")

    /**
     * Both delegates are resolved once at construction, which requires java.time adapters to be
     * registered on the Moshi passed in.
     */
    private val expiryDurationAdapter: JsonAdapter<Duration> = moshi.adapter(Duration::class.java, emptySet(), "expiryDuration")

    private val expiryTimeAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java, emptySet(), "expiryTime")

    override fun fromJson(reader: JsonReader): TokenExpiry {
        var expiryDuration: Duration? = null
        var expiryTime: Instant? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Results map to positions in options: 0 is expiryDuration, 1 is expiryTime and -1 is
            // unrecognised. A duplicated key keeps its last value.
            when (reader.selectName(this@TokenExpiryJsonAdapter.options)) {
                0 ->
                    expiryDuration = expiryDurationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expiryDuration",
                        "expiryDuration",
                        reader,
                    )
                1 ->
                    expiryTime = expiryTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expiryTime", "expiryTime", reader)
                -1 -> {
                    // The unmatched name is still pending after selectName, so it is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only runs once the closing brace is consumed. With both keys missing, the error reports
        // expiryDuration because it is checked first.
        return when {
            expiryDuration == null -> throw Util.missingProperty("expiryDuration", "expiryDuration", reader)
            expiryTime == null -> throw Util.missingProperty("expiryTime", "expiryTime", reader)
            else -> TokenExpiry(expiryDuration, expiryTime)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TokenExpiry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiryDuration")
        expiryDurationAdapter.toJson(writer, value_.expiryDuration)
        writer.name("expiryTime")
        expiryTimeAdapter.toJson(writer, value_.expiryTime)
        writer.endObject()
    }

    /**
     * 33 is the exact length: 21 prefix characters, 11 for TokenExpiry and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("TokenExpiry")
        append(')')
    }
}
