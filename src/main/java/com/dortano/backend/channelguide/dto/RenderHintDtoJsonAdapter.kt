/*
 * Converts between RenderHintDto and a JSON object whose style, ctaSet and contextMenuCtaSet keys
 * are all optional. fromJson gathers each string into a local in one pass, skips unknown keys and
 * builds the DTO after endObject. toJson writes the three names in the same order as the options
 * table.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RenderHintDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RenderHintDto>() {
    /**
     * Indices 0, 1 and 2 here must match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("style", "ctaSet",
            "contextMenuCtaSet")

    /**
     * Nullable, so JSON null is accepted for any of the three keys; one instance serves all of
     * them.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "style")

    public override fun fromJson(reader: JsonReader): RenderHintDto {
        var style: String? = null
        var ctaSet: String? = null
        var contextMenuCtaSet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // When a key appears twice, the later value replaces the earlier one.
            when (reader.selectName(this.options)) {
                0 -> style = this.stringAdapter.fromJson(reader)
                1 -> ctaSet = this.stringAdapter.fromJson(reader)
                2 -> contextMenuCtaSet = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenderHintDto(
                style = style,
                ctaSet = ctaSet,
                contextMenuCtaSet = contextMenuCtaSet
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RenderHintDto?) {
        // Only the DTO itself must be non-null; its null fields are still written through the
        // nullable string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("style")
        this.stringAdapter.toJson(writer, value_.style)
        writer.name("ctaSet")
        this.stringAdapter.toJson(writer, value_.ctaSet)
        writer.name("contextMenuCtaSet")
        this.stringAdapter.toJson(writer, value_.contextMenuCtaSet)
        writer.endObject()
    }

    /**
     * 35 is 21 + 13 + 1 characters.
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("RenderHintDto")
            append(')') }
}
