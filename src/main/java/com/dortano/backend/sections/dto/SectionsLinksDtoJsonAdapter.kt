/*
 * Reads and writes SectionsLinksDto as a JSON object with the keys personalised, nonPersonalised
 * and refresh. All three keys are handled by one shared HypermediaLinkDto adapter. No property is
 * required: an absent key or a JSON null leaves the property null, and unknown keys are skipped.
 * Writing always emits the three names in this fixed order.
 */
package com.dortano.backend.sections.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SectionsLinksDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionsLinksDto>() {
    /**
     * The index of each name is what selectName returns for branches 0 to 2 in fromJson, so the
     * order must match them.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("personalised", "nonPersonalised", "refresh")

    /**
     * One instance serves all three properties because they share a type; fromJson stores its
     * results in nullable locals without checking them.
     */
    private val hypermediaLinkDtoAdapter: JsonAdapter<HypermediaLinkDto> =
        moshi.adapter(HypermediaLinkDto::class.java, emptySet(), "personalised")

    override fun toString(): String = "GeneratedJsonAdapter(${"SectionsLinksDto"})"

    /**
     * The reader must be at an object start. A repeated key replaces the earlier value, and no
     * check follows the loop, so an empty object {} yields three null links.
     */
    override fun fromJson(reader: JsonReader): SectionsLinksDto {
        var personalised: HypermediaLinkDto? = null
        var nonPersonalised: HypermediaLinkDto? = null
        var refresh: HypermediaLinkDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    personalised = hypermediaLinkDtoAdapter.fromJson(reader)
                }

                1 -> {
                    nonPersonalised = hypermediaLinkDtoAdapter.fromJson(reader)
                }

                2 -> {
                    refresh = hypermediaLinkDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Index -1 is an unrecognised key; skipValue discards its whole value so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionsLinksDto(
            personalised = personalised,
            nonPersonalised = nonPersonalised,
            refresh = refresh
        )
    }

    /**
     * Rejects a null value unless the adapter is wrapped with nullSafe(); a null link is passed to
     * the delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value_: SectionsLinksDto?, ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("personalised")
        hypermediaLinkDtoAdapter.toJson(writer, value_.personalised)
        writer.name("nonPersonalised")
        hypermediaLinkDtoAdapter.toJson(writer, value_.nonPersonalised)
        writer.name("refresh")
        hypermediaLinkDtoAdapter.toJson(writer, value_.refresh)
        writer.endObject()
    }
}
