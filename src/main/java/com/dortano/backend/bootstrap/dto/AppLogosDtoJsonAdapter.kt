/*
 * Maps AppLogosDto to and from a JSON object whose seven keys are all optional. Reading starts
 * every field as null and fills in only the keys it finds, so missing, null and unknown keys never
 * cause a failure. Writing always emits the same seven keys in the same order. One ValuesDto
 * adapter handles all the nested values.
 */
package com.dortano.backend.bootstrap.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppLogosDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppLogosDto>() {
    /**
     * The browseNavV2 key at index 6 maps to the browseNav20 property, so the JSON name and the
     * Kotlin name differ for that field only.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("immersive", "jumbotron",
        "upsellPage", "authJourney", "kids", "browse", "browseNavV2")

    /**
     * One adapter serves all seven fields because they share the ValuesDto type. The field name
     * given here is only the first field's name.
     */
    private val valuesDtoAdapter: JsonAdapter<AppLogosDto.ValuesDto> =
        moshi.adapter<AppLogosDto.ValuesDto>(AppLogosDto.ValuesDto::class.java, emptySet()
        , "immersive")

    /**
     * 33 is the exact length of the text: 21 for the prefix, 11 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AppLogosDto").append(')')
    }

    override fun fromJson(reader: JsonReader): AppLogosDto {
        var immersive: AppLogosDto.ValuesDto? = null
        var jumbotron: AppLogosDto.ValuesDto? = null
        var upsellPage: AppLogosDto.ValuesDto? = null
        var authJourney: AppLogosDto.ValuesDto? = null
        var kids: AppLogosDto.ValuesDto? = null
        var browse: AppLogosDto.ValuesDto? = null
        var browseNav20: AppLogosDto.ValuesDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Results are stored without a null check, so an explicit JSON null for a key
                // leaves that property null, the same as leaving the key out. A repeated key keeps
                // the last value.
                0 -> immersive = valuesDtoAdapter.fromJson(reader)
                1 -> jumbotron = valuesDtoAdapter.fromJson(reader)
                2 -> upsellPage = valuesDtoAdapter.fromJson(reader)
                3 -> authJourney = valuesDtoAdapter.fromJson(reader)
                4 -> kids = valuesDtoAdapter.fromJson(reader)
                5 -> browse = valuesDtoAdapter.fromJson(reader)
                6 -> browseNav20 = valuesDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: the input {"kids":{"phone":"x"}} gives kids with phone x and tablet null, and
        // the other six properties null.
        return AppLogosDto(
            immersive = immersive,
            jumbotron = jumbotron,
            upsellPage = upsellPage,
            authJourney = authJourney,
            kids = kids,
            browse = browse,
            browseNav20 = browseNav20
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppLogosDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // Each property, null or not, is handed to the nested adapter under its own key.
        writer.beginObject()
        writer.name("immersive")
        valuesDtoAdapter.toJson(writer, value_.immersive)
        writer.name("jumbotron")
        valuesDtoAdapter.toJson(writer, value_.jumbotron)
        writer.name("upsellPage")
        valuesDtoAdapter.toJson(writer, value_.upsellPage)
        writer.name("authJourney")
        valuesDtoAdapter.toJson(writer, value_.authJourney)
        writer.name("kids")
        valuesDtoAdapter.toJson(writer, value_.kids)
        writer.name("browse")
        valuesDtoAdapter.toJson(writer, value_.browse)
        // The JSON key here is browseNavV2 even though the property is browseNav20, which keeps
        // writes symmetric with reads.
        writer.name("browseNavV2")
        valuesDtoAdapter.toJson(writer, value_.browseNav20)
        writer.endObject()
    }
}
