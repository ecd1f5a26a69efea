/*
 * Reads and writes CtaSetList as a JSON object with a single key, ctas, and hands the list itself
 * to a Moshi adapter for List<CtaSet>. Reading tolerates unknown keys and a missing ctas. Writing
 * always names the ctas key and throws on a null CtaSetList.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CtaSetListJsonAdapter(moshi: Moshi) : JsonAdapter<CtaSetList>() {
    /**
     * selectName returns 0 for ctas; any other key yields -1, which fromJson skips.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ctas")

    private val nullableCtaSetListAdapter: JsonAdapter<List<CtaSet>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CtaSet::class.java), emptySet(),
            "ctas")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CtaSetList").append(')')
    }

    override fun fromJson(reader: JsonReader): CtaSetList {
        var ctas: List<CtaSet>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If ctas appears twice, the last value wins, since each read overwrites the
                // variable.
                0 -> ctas = nullableCtaSetListAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing ctas key leaves the field null instead of failing the parse.
        return CtaSetList(
            ctas = ctas
        )
    }

    override fun toJson(writer: JsonWriter, value_: CtaSetList?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctas")
        nullableCtaSetListAdapter.toJson(writer, value_.ctas)
        writer.endObject()
    }
}
