/*
 * Maps GetLanguagesTask.Output to and from a JSON object whose required "languages" member is a
 * list of Language, parsed and written by a List<Language> adapter requested from Moshi at
 * construction. fromJson accepts members in any order and skips unknown ones, and toJson emits a
 * one-member object.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.Language
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class GetLanguagesTask_OutputJsonAdapter(moshi: Moshi) : JsonAdapter<GetLanguagesTask.Output>()
        {
    /**
     * Index 0 in these options is the "languages" case of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("languages")

    private val languagesAdapter: JsonAdapter<List<Language>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Language::class.java),
            emptySet(), "languages")

    override fun fromJson(reader: JsonReader): GetLanguagesTask.Output {
        var languages: List<Language>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"languages": null} the list adapter returns null and unexpectedNull is
                // thrown; an empty array instead yields an empty list, which is accepted.
                0 -> languages = languagesAdapter.fromJson(reader) ?:
                        throw MoshiUtil.unexpectedNull("languages", "languages", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetLanguagesTask.Output(
                languages = languages ?: throw MoshiUtil.missingProperty("languages", "languages", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetLanguagesTask.Output?) {
        // Null is rejected before beginObject, so no partial object reaches the writer.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languages")
        languagesAdapter.toJson(writer, value.languages)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("GetLanguagesTask.Output").append(')')
        }
}
