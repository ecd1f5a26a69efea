/*
 * Converts Output to and from JSON with Moshi's streaming API, following the same pattern as the
 * Input adapter: indices from options drive fromJson, and toJson writes both keys in order.
 * results is mandatory when reading, while emptyResultsReason may be absent or null.
 */
package com.dortano.client.feature.search.tasks

import content.Asset
import com.dortano.client.feature.search.tasks.Output.EmptyResultsReason
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class SearchAssetsV2Task_OutputJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Output>() {
    /**
     * Index 0 is results and index 1 is emptyResultsReason, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results", "emptyResultsReason")

    private val resultsAdapter: JsonAdapter<List<Asset>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Asset::class.java),
            emptySet(), "results")

    /**
     * Enum values are read by constant name, such as "NoMatch"; a string matching no constant
     * makes this adapter throw.
     */
    private val emptyResultsReasonAdapter: JsonAdapter<EmptyResultsReason?> =
            moshi.adapter(EmptyResultsReason::class.java, emptySet(), "emptyResultsReason")

    /**
     * 47 is the exact label length, one more than the Input adapter's because "Output" has one
     * more letter than "Input".
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("SearchAssetsV2Task.Output").append(')')
    }

    override fun fromJson(reader: JsonReader): Output {
        var results: List<Asset>? = null
        var emptyResultsReason: EmptyResultsReason? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for results throws at once, while an empty array is accepted as an
                // empty list.
                0 -> results = resultsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("results",
                        "results", reader)
                1 -> emptyResultsReason = emptyResultsReasonAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A results key that never appeared throws here; for example
        // {"emptyResultsReason":"NoMatch"} fails even though it states that nothing matched.
        return Output(
            results = results ?: throw MoshiUtil.missingProperty("results", "results", reader),
            emptyResultsReason = emptyResultsReason,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Output?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        resultsAdapter.toJson(writer, value_.results)
        writer.name("emptyResultsReason")
        emptyResultsReasonAdapter.toJson(writer, value_.emptyResultsReason)
        writer.endObject()
    }
}
