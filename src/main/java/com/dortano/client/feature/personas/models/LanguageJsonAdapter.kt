/*
 * Reads and writes a Language as a JSON object with keys code, name, rank and defaultLanguage,
 * using Moshi's String, Int and Boolean adapters. fromJson gathers each value into a nullable
 * local while walking the object's names. It builds the Language only after the object is closed,
 * so a missing key is reported once the whole object has been consumed. The JSON key
 * defaultLanguage maps to the property isDefault in both directions.
 */
package com.dortano.client.feature.personas.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
    /**
     * Option indexes 0 to 3 are the branch numbers matched in fromJson, so reordering these names
     * changes which field each key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "name", "rank", "defaultLanguage")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rank")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isDefault")

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Language").append(')')
    }

    override fun fromJson(reader: JsonReader): Language {
        var code: String? = null
        var name: String? = null
        var rank: Int? = null
        var isDefault: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites its earlier value, and a null result for any
            // known key throws instead of leaving the field unset.
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("code", "code", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name", reader)
                }

                2 -> {
                    rank = intAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("rank", "rank", reader)
                }

                3 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                        ?: throw MoshiUtil.unexpectedNull("isDefault", "defaultLanguage", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to run
                    // before skipValue can drop the value.
                    reader.skipValue()
                }
            }
        }


        reader.endObject()
        // A required field that is still null here means its key never appeared; the error names
        // both the property and the JSON key, for example isDefault and defaultLanguage.
        return Language(
            code = code ?: throw MoshiUtil.missingProperty("code", "code", reader),
            name = name ?: throw MoshiUtil.missingProperty("name", "name", reader),
            rank = rank ?: throw MoshiUtil.missingProperty("rank", "rank", reader),
            isDefault = isDefault ?: throw MoshiUtil.missingProperty("isDefault", "defaultLanguage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Language?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("rank")
        intAdapter.toJson(writer, value_.rank)
        writer.name("defaultLanguage")
        booleanAdapter.toJson(writer, value_.isDefault)
        writer.endObject()
    }
}
