/*
 * Converts SearchAssetsTask.Output to and from a JSON object. fromJson gathers results and
 * emptyResultsReason from their keys and skips any other key. Because Output has no default
 * values, the primary constructor is called directly, with no bitmask or reflection. toJson writes
 * both keys in a fixed order.
 */
package com.dortano.client.feature.search.tasks

import com.dortano.client.feature.search.tasks.SearchAssetsTask.Output
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil
import content.Asset

internal class SearchAssetsTask_OutputJsonAdapter(moshi: Moshi) :
    JsonAdapter<Output>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results",
        "emptyResultsReason")

    /**
     * Element conversion is delegated to whatever adapter Moshi resolves for Asset.
     */
    private val listOfSearchResultAdapter: JsonAdapter<List<Asset>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java), emptySet(),
            "results")

    /**
     * Nullable because the field is optional; the enum's own adapter handles unknown constant
     * names.
     */
    private val emptyResultsReasonAdapter: JsonAdapter<Output.EmptyResultsReason?> =
        moshi.adapter(Output.EmptyResultsReason::class.java, emptySet(), "emptyResultsReason")

    override fun fromJson(reader: JsonReader): Output {
        var results: List<Asset>? = null
        var emptyResultsReason: Output.EmptyResultsReason? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    //Unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // results is required: a JSON null throws here, and a missing key throws after
                    // endObject.
                    results = listOfSearchResultAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("results",
                        "results",
                        reader)

                }
                1 -> {
                    // A JSON null and an absent key both leave emptyResultsReason as null.
                    emptyResultsReason = emptyResultsReasonAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // No default values exist, so every key's presence is settled here and the constructor is
        // called directly.
        return Output(
            results = results ?: throw MoshiUtil.missingProperty("results", "results", reader),
            emptyResultsReason = emptyResultsReason
        )
    }

    override fun toJson(writer: JsonWriter, value_: Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfSearchResultAdapter.toJson(writer, value_.results)
        writer.name("emptyResultsReason")
        emptyResultsReasonAdapter.toJson(writer, value_.emptyResultsReason)
        writer.endObject()
    }

    /**
     * 45 is the exact length of "GeneratedJsonAdapter(SearchAssetsTask.Output)": 21 + 23 + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("SearchAssetsTask.Output").append(')')
    }
}
