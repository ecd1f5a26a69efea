/*
 * Converts LinkedServiceKey to and from a JSON object with the keys name, serviceKey and
 * formatType. Reading walks the object once, matches each key against a prebuilt options table and
 * hands the value to one shared String adapter. Keys it does not know are skipped along with their
 * values. Writing emits the same three keys in a fixed order, and a null value cannot be written
 * directly but must go through nullSafe().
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
internal class LinkedServiceKeyJsonAdapter(moshi: Moshi) : JsonAdapter<LinkedServiceKey>() {

    /**
     * The key order here fixes the indices selectName returns: 0 is name, 1 is serviceKey and 2 is
     * formatType. Reordering it without changing the when branches would put values into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "serviceKey", "formatType")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")
    override fun fromJson(reader: JsonReader): LinkedServiceKey {
        var name: String? = null
        var serviceKey: String? = null
        var formatType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice overwrites the earlier value, and a key that never appears
            // leaves its field null.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                1 -> serviceKey = stringAdapter.fromJson(reader)
                2 -> formatType = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LinkedServiceKey(
            name = name,
            serviceKey = serviceKey,
            formatType = formatType
        )
    }

    override fun toJson(writer: JsonWriter, value_: LinkedServiceKey?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("serviceKey")
        stringAdapter.toJson(writer, value_.serviceKey)
        writer.name("formatType")
        stringAdapter.toJson(writer, value_.formatType)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length: 21 characters for the prefix, 16 for
     * LinkedServiceKey and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LinkedServiceKey").append(')')
    }
}
