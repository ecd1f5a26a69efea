/*
 * Converts the onboarding input to and from a JSON object holding two string lists,
 * contentSegments and discoveryContentSegments. Both fields are optional, so reading never fails
 * because a key is absent or null; in either case the field stays null. Unknown keys are skipped,
 * and a repeated key keeps its last value. Writing always emits both keys in the same order,
 * whatever their values are.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetUserOnboardingTask_InputJsonAdapter(moshi: Moshi) : JsonAdapter<`GetUserOnboardingTask$Input`>() {

    private val options: JsonReader.Options = JsonReader.Options.of("contentSegments", "discoveryContentSegments")
    /**
     * One list adapter serves both fields, because both have the type List<String>.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contentSegments")

    override fun fromJson(reader: JsonReader): `GetUserOnboardingTask$Input` {
        var _reader = reader
        _reader.beginObject()
        var contentSegments: List<String>? = null
        var discoveryContentSegments: List<String>? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    // There is no null check here: a JSON null and an absent key both leave the
                    // field null. For example, {} yields Input(contentSegments=null,
                    // discoveryContentSegments=null).
                    contentSegments = listOfStringAdapter.fromJson(_reader)
                }
                1 -> {
                    discoveryContentSegments = listOfStringAdapter.fromJson(_reader)
                }
            }
        }
        _reader.endObject()
        return `GetUserOnboardingTask$Input`(contentSegments = contentSegments,
                discoveryContentSegments = discoveryContentSegments)
    }

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("GetUserOnboardingTask.Input").append(')') }

    override fun toJson(writer: JsonWriter, value: `GetUserOnboardingTask$Input`?) {
        var _writer = writer
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        _writer.beginObject()
        _writer.name("contentSegments")
        // Each key name is written even when its field is null, so the output always has exactly
        // these two keys.
        listOfStringAdapter.toJson(_writer, value.contentSegments)
        _writer.name("discoveryContentSegments")
        listOfStringAdapter.toJson(_writer, value.discoveryContentSegments)
        _writer.endObject()
    }
}
