/*
 * Maps a JSON object with a single optional ctaSet key to RenderHintCtaFilterDto and back.
 * fromJson keeps the last ctaSet it sees and skips every other key. toJson always writes the
 * ctaSet name and passes a null value on to the writer.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class RenderHintCtaFilterDtoJsonAdapter(moshi: Moshi) :
        JsonAdapter<RenderHintCtaFilterDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ctaSet")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "ctaSet")

    /**
     * An empty object {} yields ctaSet = null, the same result as an explicit null.
     */
    public override fun fromJson(reader: JsonReader): RenderHintCtaFilterDto {
        var ctaSet: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ctaSet = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RenderHintCtaFilterDto(
                ctaSet = ctaSet
        )
    }

    public override fun toJson(writer: JsonWriter, value_: RenderHintCtaFilterDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctaSet")
        this.stringAdapter.toJson(writer, value_.ctaSet)
        writer.endObject()
    }

    /**
     * 44 = 21 prefix characters + 22 for the class name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("RenderHintCtaFilterDto")
            append(')') }
}
