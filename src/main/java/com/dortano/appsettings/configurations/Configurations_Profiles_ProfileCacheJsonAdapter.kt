package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationMillis
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

/**
 * Reads and writes Configurations.Profiles.ProfileCache. A key the JSON leaves out keeps the default of the
 * class; an explicit null for a non-null property fails, as in the other adapters here.
 */
class Configurations_Profiles_ProfileCacheJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Profiles.ProfileCache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("profileWithoutPinDurationMs", "profileWithPinDurationMs")

    private val durationMillisAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, setOf(DurationMillis()), "profileWithoutPinDurationMs")

    override fun fromJson(reader: JsonReader): Configurations.Profiles.ProfileCache {
        var value = Configurations.Profiles.ProfileCache()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(profileWithoutPinDurationMs = durationMillisAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileWithoutPinDurationMs", "profileWithoutPinDurationMs", reader))
                1 -> value = value.copy(profileWithPinDurationMs = durationMillisAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("profileWithPinDurationMs", "profileWithPinDurationMs", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Profiles.ProfileCache?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileWithoutPinDurationMs")
        durationMillisAdapter.toJson(writer, value_.profileWithoutPinDurationMs)
        writer.name("profileWithPinDurationMs")
        durationMillisAdapter.toJson(writer, value_.profileWithPinDurationMs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.Profiles.ProfileCache)"
}
