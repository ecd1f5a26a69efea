/*
 * Reads and writes SectionsLinks with Moshi. All three properties share one type, so a single
 * HypermediaLink adapter, looked up once when this adapter is built, handles all of them. fromJson
 * fills each property from its key, leaves absent ones null and skips unknown keys, since no key
 * is required. toJson writes the three keys in the same order as the name table.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionsLinksJsonAdapter(moshi: Moshi) : JsonAdapter<SectionsLinks>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "personalised",
        "nonPersonalised",
        "refresh",
    )

    /**
     * Named for personalised but also serves nonPersonalised and refresh.
     */
    private val personalisedAdapter: JsonAdapter<HypermediaLink?> = moshi.adapter(
        HypermediaLink::class.java,
        emptySet(),
        "personalised",
    )

    override fun fromJson(reader: JsonReader): SectionsLinks {
        var personalised: HypermediaLink? = null
        var nonPersonalised: HypermediaLink? = null
        var refresh: HypermediaLink? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index into options: 0 is personalised, 1 is nonPersonalised and 2 is refresh. A
            // repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> personalised = personalisedAdapter.fromJson(reader)
                1 -> nonPersonalised = personalisedAdapter.fromJson(reader)
                2 -> refresh = personalisedAdapter.fromJson(reader)

                -1 -> {
                    // An unknown key is consumed as its name plus its whole value, so extra fields
                    // in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionsLinks(
            personalised = personalised,
            nonPersonalised = nonPersonalised,
            refresh = refresh,
        )
    }

    /**
     * A null SectionsLinks throws. Otherwise all three names are written, and null links are
     * subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: SectionsLinks?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personalised")
        personalisedAdapter.toJson(writer, value_.personalised)
        writer.name("nonPersonalised")
        personalisedAdapter.toJson(writer, value_.nonPersonalised)
        writer.name("refresh")
        personalisedAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SectionsLinks)"
}
