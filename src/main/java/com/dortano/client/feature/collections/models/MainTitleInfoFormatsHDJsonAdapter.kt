/*
 * Reads and writes MainTitleInfoFormatsHD as a JSON object with a single contentId key. Reading
 * matches each key through the options table, passes contentId to the String adapter obtained from
 * Moshi, and skips every other key along with its value. Writing emits contentId only. A null
 * value is rejected on write unless the adapter is wrapped in nullSafe().
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "ClassName",
    "DEPRECATED_IDENTITY_EQUALS",
    "FunctionName",
    "LocalVariableName",
    "LongMethod",
    "MemberVisibilityCanBePrivate",
    "RedundantExplicitType",
    "RedundantNullableReturnType",
    "RedundantUnitReturnType",
    "RedundantVisibilityModifier",
    "RemoveEmptyClassBody",
    "SpellCheckingInspection",
    "SuspiciousEqualsCombinedWithReferenceEqualityCheck",
    "UNCHECKED_CAST",
    "UnusedImport",
)
internal class MainTitleInfoFormatsHDJsonAdapter(moshi: Moshi) : JsonAdapter<MainTitleInfoFormatsHD>() {

    /**
     * Index 0 from selectName stands for contentId, and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "contentId")
    override fun fromJson(reader: JsonReader): MainTitleInfoFormatsHD {
        var contentId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If contentId repeats, the last value wins; if it is absent, contentId stays null.
            when (reader.selectName(options)) {
                0 -> contentId = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MainTitleInfoFormatsHD(
            contentId = contentId
        )
    }

    override fun toJson(writer: JsonWriter, value_: MainTitleInfoFormatsHD?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentId")
        stringAdapter.toJson(writer, value_.contentId)
        writer.endObject()
    }

    /**
     * The capacity of 44 is the exact length: 21 characters for the prefix, 22 for the type name
     * and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("MainTitleInfoFormatsHD").append(')')
    }
}
