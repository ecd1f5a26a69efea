/*
 * Converts ShouldDisplayRoadblockTask.Output to and from a JSON object with one key,
 * roadblockInfo, whose value is handed to a RoadblockInfo adapter taken from Moshi. When reading,
 * unknown keys are skipped, and roadblockInfo must be present and non-null.
 */
package com.dortano.client.feature.upsell.tasks

import com.dortano.client.feature.upsell.models.RoadblockInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShouldDisplayRoadblockTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<ShouldDisplayRoadblockTask.Output>() {

    private val options: JsonReader.Options = JsonReader.Options.of("roadblockInfo")
    private val roadblockInfoAdapter: JsonAdapter<RoadblockInfo> = moshi.adapter<RoadblockInfo>(RoadblockInfo::class.java, emptySet(), "roadblockInfo")

    override fun fromJson(reader: JsonReader): ShouldDisplayRoadblockTask.Output {
        var _reader = reader
        _reader.beginObject()
        var roadblockInfo: RoadblockInfo? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // Parsing of the nested object is delegated to that adapter, and a literal null
                // fails here instead of being stored.
                0 -> roadblockInfo = roadblockInfoAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("roadblockInfo", "roadblockInfo", _reader)
            }
        }
        _reader.endObject()
        // If the key never appeared, as in {"other":1}, this throws missingProperty only after the
        // whole object has been consumed.
        return ShouldDisplayRoadblockTask.Output(roadblockInfo = roadblockInfo ?: throw Util.missingProperty("roadblockInfo", "roadblockInfo", _reader))
    }

    override fun toString(): String = buildString(55) { append("GeneratedJsonAdapter(").append("ShouldDisplayRoadblockTask.Output").append(')') }

    override fun toJson(writer: JsonWriter, value: ShouldDisplayRoadblockTask.Output?) {
        var _writer = writer
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        _writer.name("roadblockInfo")
        // The nested object is written by the RoadblockInfo adapter, so its format is whatever
        // that adapter produces.
        roadblockInfoAdapter.toJson(_writer, value.roadblockInfo)
        _writer.endObject()
    }
}
