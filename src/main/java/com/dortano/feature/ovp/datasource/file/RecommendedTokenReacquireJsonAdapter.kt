/*
 * Reads and writes RecommendedTokenReacquire as a JSON object with the keys reacquireDuration and
 * reacquireTime. Both values go through Duration and Instant adapters taken from the supplied
 * Moshi, so their JSON form is decided by whatever adapters that Moshi holds. Parsing collects
 * both fields, tolerates unknown keys and fails only after the object closes if either field is
 * absent.
 */
package com.dortano.feature.ovp.datasource.file

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration
import java.time.Instant

internal class RecommendedTokenReacquireJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendedTokenReacquire>() {

    private val options: JsonReader.Options = JsonReader.Options.of("reacquireDuration", "reacquireTime")

    /**
     * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have Duration
     * and Instant adapters registered. Without them, constructing this adapter fails.
     */
    private val reacquireDurationAdapter: JsonAdapter<Duration> = moshi.adapter(
        Duration::class.java,
        emptySet(),
        "reacquireDuration",
    )

    private val reacquireTimeAdapter: JsonAdapter<Instant> = moshi.adapter(
        Instant::class.java,
        emptySet(),
        "reacquireTime",
    )

    override fun fromJson(reader: JsonReader): RecommendedTokenReacquire {
        reader.beginObject()
        var reacquireDuration: Duration? = null
        var reacquireTime: Instant? = null
        while (reader.hasNext()) {
            // Index 0 is reacquireDuration, 1 is reacquireTime, and -1 is any other key. A second
            // occurrence of a known key overwrites the first value.
            when (reader.selectName(this@RecommendedTokenReacquireJsonAdapter.options)) {
                0 -> {
                    reacquireDuration = reacquireDurationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reacquireDuration",
                            "reacquireDuration",
                            reader,
                        )
                }

                1 ->
                    reacquireTime = reacquireTimeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "reacquireTime",
                            "reacquireTime",
                            reader,
                        )

                -1 -> {
                    // selectName does not consume a name it cannot match, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // reacquireDuration is checked first, so an object lacking both keys is reported as
        // missing reacquireDuration.
        return when {
            reacquireDuration == null -> throw Util.missingProperty(
                "reacquireDuration",
                "reacquireDuration",
                reader,
            )

            reacquireTime == null -> throw Util.missingProperty(
                "reacquireTime",
                "reacquireTime",
                reader,
            )

            else -> RecommendedTokenReacquire(reacquireDuration, reacquireTime)
        }
    }

    /**
     * Writes reacquireDuration before reacquireTime every time. A null argument throws instead of
     * producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: RecommendedTokenReacquire?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reacquireDuration")
        reacquireDurationAdapter.toJson(writer, value_.reacquireDuration)
        writer.name("reacquireTime")
        reacquireTimeAdapter.toJson(writer, value_.reacquireTime)
        writer.endObject()
    }

    /**
     * 47 is the exact length: a 21-character prefix, 25 characters for RecommendedTokenReacquire
     * and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(")
        append("RecommendedTokenReacquire")
        append(')')
    }
}
