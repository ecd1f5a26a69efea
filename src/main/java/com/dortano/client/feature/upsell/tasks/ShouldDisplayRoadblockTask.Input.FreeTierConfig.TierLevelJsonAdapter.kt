/*
 * Converts TierLevel values to and from JSON objects with the keys appStarts, maxViews, days and
 * id. Each field is read and written through an Int, Long or String adapter that is looked up from
 * Moshi once, when the adapter is built. When reading, each name is matched against the options
 * table, unknown keys are skipped, and a repeated key keeps its last value. A JSON null fails at
 * once, and a key that never appears fails after the object closes. Writing always emits all four
 * keys in the same fixed order.
 */
package com.dortano.client.feature.upsell.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShouldDisplayRoadblockTask_Input_FreeTierConfig_TierLevelJsonAdapter(moshi: Moshi) : JsonAdapter<ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel>() {

    /**
     * The indices follow this order: 0 is appStarts, 1 is maxViews, 2 is days and 3 is id. The
     * when branches in fromJson depend on it, so if the names here are reordered, the branches
     * must be reordered too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appStarts", "maxViews", "days", "id")
    /**
     * This one adapter serves both appStarts and maxViews, because both are Int; the name argument
     * only labels the lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "appStarts")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "days")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel {
        var _reader = reader
        _reader.beginObject()
        var appStarts: Int? = null
        var maxViews: Int? = null
        var days: Long? = null
        var id: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // A key that is present with a null value throws unexpectedNull here, while a key
                // that is absent is caught only at the constructor call. For example,
                // {"appStarts":null} fails on this line, but {} fails below.
                0 -> appStarts = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("appStarts", "appStarts", _reader)
                1 -> maxViews = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("maxViews", "maxViews", _reader)
                2 -> days = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("days", "days", _reader)
                3 -> id = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
            }
        }
        _reader.endObject()
        // All four fields are required, so an object that lacks days throws missingProperty naming
        // days, even if the other three parsed.
        return ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel(appStarts = appStarts ?: throw Util.missingProperty("appStarts", "appStarts", _reader),
                maxViews = maxViews ?: throw Util.missingProperty("maxViews", "maxViews", _reader),
                days = days ?: throw Util.missingProperty("days", "days", _reader),
                id = id ?: throw Util.missingProperty("id", "id", _reader))
    }

    override fun toString(): String = buildString(79) { append("GeneratedJsonAdapter(").append("ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel").append(')') }

    override fun toJson(writer: JsonWriter, value: ShouldDisplayRoadblockTask.Input.FreeTierConfig.TierLevel?) {
        var _writer = writer
        // A null value is rejected here; to write a JSON null instead, callers use this adapter
        // through nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        _writer.name("appStarts")
        intAdapter.toJson(_writer, value.appStarts)
        _writer.name("maxViews")
        intAdapter.toJson(_writer, value.maxViews)
        _writer.name("days")
        longAdapter.toJson(_writer, value.days)
        _writer.name("id")
        stringAdapter.toJson(_writer, value.id)
        _writer.endObject()
    }
}
