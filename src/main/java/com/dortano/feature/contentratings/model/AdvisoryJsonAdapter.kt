/*
 * Converts Advisory to and from JSON with Moshi. It reads id and pictogram through one String
 * adapter and terms through a List<Terms> adapter, both obtained from the Moshi instance. fromJson
 * collects each field in a local variable and builds the Advisory only after the object closes, so
 * every field must be present and non-null. toJson writes the three keys in a fixed order and
 * rejects a null value.
 */
package com.dortano.feature.contentratings.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class AdvisoryJsonAdapter(moshi: Moshi) : JsonAdapter<Advisory>() {
    /**
     * The position of each name here is the case number matched in fromJson, so this order must
     * stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "pictogram", "terms")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val listOfTermsAdapter: JsonAdapter<List<Terms>> = moshi.adapter(
        Types.newParameterizedType(MutableList::class.java, Terms::class.java),
        emptySet(), "terms"
    )

    public override fun fromJson(reader: JsonReader): Advisory {
        var id: String? = null
        var pictogram: String? = null
        var terms: List<Terms>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with unexpectedNull; if a key
                // appears twice, the later value wins.
                0 -> id = nullableStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> pictogram =
                    nullableStringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull(
                        "pictogram",
                        "pictogram",
                        reader
                    )

                2 -> terms = listOfTermsAdapter.fromJson(reader)
                    ?: throw MoshiUtil.unexpectedNull(
                        "terms",
                        "terms",
                        reader
                    )

                -1 -> {
                    // Keys that are not in options are dropped together with their values instead
                    // of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key leaves its local variable null, and that is reported here as
        // missingProperty; for example {"id":"a","terms":[]} fails on pictogram.
        return Advisory(
            id = id ?: throw MoshiUtil.missingProperty("id", "id", reader),
            pictogram = pictogram ?: throw MoshiUtil.missingProperty(
                "pictogram",
                "pictogram",
                reader
            ),
            terms = terms ?: throw MoshiUtil.missingProperty("terms", "terms", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Advisory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("pictogram")
        nullableStringAdapter.toJson(writer, value_.pictogram)
        writer.name("terms")
        listOfTermsAdapter.toJson(writer, value_.terms)
        writer.endObject()
    }

    public override fun toString(): String {
        // The capacity only presizes the builder; the resulting text is a fixed label naming the
        // model.
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("Advisory").append(')')
        }
    }
}
