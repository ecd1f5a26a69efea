/*
 * Converts TopBarDto to and from a JSON object with the keys "appLogo", "topRightAction" and
 * "topLeftAction". One String adapter handles the logo. One CtaDto adapter is shared by both
 * actions. Reading accepts keys in any order, ignores unknown keys and leaves absent ones null.
 * Writing emits all three keys in a fixed order.
 */
package com.dortano.backend.widget.dto.template

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class TopBarDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TopBarDto>() {
    /**
     * selectName returns 0 for "appLogo", 1 for "topRightAction", 2 for "topLeftAction" and -1
     * otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appLogo", "topRightAction", "topLeftAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "appLogoUrl")

    /**
     * The same CtaDto adapter serves both the right and the left action, because they share a
     * type.
     */
    private val ctaAdapter: JsonAdapter<CtaDto> = moshi.adapter<CtaDto>(CtaDto::class.java, emptySet(),
        "topRightAction")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TopBarDto").append(')')
    }

    override fun fromJson(reader: JsonReader): TopBarDto {
        var appLogo: String? = null
        var topRightAction: CtaDto? = null
        var topLeftAction: CtaDto? = null
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The JSON key "appLogo" maps to the property appLogoUrl. Renaming either side
                // requires updating both this branch and toJson.
                0 -> appLogo = stringAdapter.fromJson(reader)
                1 -> topRightAction = ctaAdapter.fromJson(reader)
                2 -> topLeftAction = ctaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the TopBarDto constructor: logo,
        // right action, left action.
        return TopBarDto(
            appLogo,
            topRightAction,
            topLeftAction
        )
    }

    override fun toJson(writer: JsonWriter, value: TopBarDto?) {
        // A null TopBarDto throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appLogo")
        stringAdapter.toJson(writer, value.appLogoUrl)
        writer.name("topRightAction")
        ctaAdapter.toJson(writer, value.topRightAction)
        writer.name("topLeftAction")
        ctaAdapter.toJson(writer, value.topLeftAction)
        writer.endObject()
    }
}
