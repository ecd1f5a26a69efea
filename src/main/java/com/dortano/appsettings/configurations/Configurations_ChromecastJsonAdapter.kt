package com.dortano.appsettings.configurations

import com.dortano.core.moshi.adapters.DurationSeconds
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.Duration

/**
 * Reads and writes Configurations.Chromecast. A key the JSON leaves out keeps the default of the
 * class; an explicit null for a non-null property fails, as in the other adapters here.
 */
class Configurations_ChromecastJsonAdapter(moshi: Moshi) : JsonAdapter<Configurations.Chromecast>() {
    private val options: JsonReader.Options = JsonReader.Options.of("throttleLoadingIntervalInSeconds")

    private val durationSecondsAdapter: JsonAdapter<Duration> =
        moshi.adapter(Duration::class.java, setOf(DurationSeconds()), "throttleLoadingInterval")

    override fun fromJson(reader: JsonReader): Configurations.Chromecast {
        var value = Configurations.Chromecast()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> value = value.copy(throttleLoadingInterval = durationSecondsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("throttleLoadingInterval", "throttleLoadingIntervalInSeconds", reader))
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return value
    }

    override fun toJson(writer: JsonWriter, value_: Configurations.Chromecast?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("throttleLoadingIntervalInSeconds")
        durationSecondsAdapter.toJson(writer, value_.throttleLoadingInterval)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Configurations.Chromecast)"
}
