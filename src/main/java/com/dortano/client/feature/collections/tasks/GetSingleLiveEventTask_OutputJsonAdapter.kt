/*
 * Reads and writes GetSingleLiveEventTask.Output as a JSON object whose one key, singleLiveEvent,
 * is required and is delegated to the adapter Moshi supplies for SingleLiveEvent. fromJson scans
 * every key and keeps the last matching value if the key repeats. toJson rejects a null Output and
 * writes the single key.
 */
package com.dortano.client.feature.collections.tasks

import com.dortano.client.feature.collections.models.SingleLiveEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetSingleLiveEventTask_OutputJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetSingleLiveEventTask.Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("singleLiveEvent")

    private val singleLiveEventAdapter: JsonAdapter<SingleLiveEvent> = moshi.adapter(SingleLiveEvent::class.java,
            emptySet(), "singleLiveEvent")

    override fun toString(): String = "GeneratedJsonAdapter(${"GetSingleLiveEventTask.Output"})"

    override fun fromJson(reader: JsonReader): GetSingleLiveEventTask.Output {
        var singleLiveEvent: SingleLiveEvent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is the only name in options; a JSON null here throws at once instead of
                // reaching the missing check.
                0 -> singleLiveEvent =
                        singleLiveEventAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("singleLiveEvent",
                                "singleLiveEvent", reader)
                -1 -> {
                    // Any other key is skipped along with its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no singleLiveEvent key, such as {}, fails here as a missing property.
        return GetSingleLiveEventTask.Output(
                singleLiveEvent = singleLiveEvent ?: throw MoshiUtil.missingProperty("singleLiveEvent",
                        "singleLiveEvent", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetSingleLiveEventTask.Output?) {
        // Callers needing a null Output must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("singleLiveEvent")
        singleLiveEventAdapter.toJson(writer, value_.singleLiveEvent)
        writer.endObject()
    }
}
