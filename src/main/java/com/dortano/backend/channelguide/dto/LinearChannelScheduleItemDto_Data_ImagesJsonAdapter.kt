/*
 * Converts between a JSON object of up to eight image keys and
 * LinearChannelScheduleItemDto.Data.Images, in both directions. fromJson walks the object once,
 * matches each name against the options table and stores its string in a local, then builds Images
 * from whatever was found. toJson writes the same eight names back in table order. One shared
 * nullable string adapter handles every value, so any property may be absent or null.
 */
package com.dortano.backend.channelguide.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class LinearChannelScheduleItemDto_Data_ImagesJsonAdapter(moshi: Moshi) :
        JsonAdapter<LinearChannelScheduleItemDto.Data.Images>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * branches 0 to 7 in fromJson; reordering one without the other stores values in the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("16-9", "16-9-SERIES",
            "16-9-SEASON", "LINEAR_3_4", "LINEAR_3_4-SEASON", "TITLE_TREATMENT",
            "TITLE_TREATMENT-SERIES", "ASSET_LAND_TREATMENT_4K")

    /**
     * Typed String? so a JSON null reads back as null instead of failing; it serves all eight
     * keys, and the last argument only names the first property.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "sixteenByNine")

    public override fun fromJson(reader: JsonReader): LinearChannelScheduleItemDto.Data.Images {
        // Every local starts null, so a key missing from the object leaves its property null.
        var sixteenByNine: String? = null
        var sixteenByNineSeries: String? = null
        var sixteenByNineSeason: String? = null
        var linearThreeByFour: String? = null
        var linearThreeByFourSeason: String? = null
        var titleTreatment: String? = null
        var titleTreatmentSeries: String? = null
        var assetLandTreatment4K: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> sixteenByNine = this.stringAdapter.fromJson(reader)
                1 -> sixteenByNineSeries = this.stringAdapter.fromJson(reader)
                2 -> sixteenByNineSeason = this.stringAdapter.fromJson(reader)
                3 -> linearThreeByFour = this.stringAdapter.fromJson(reader)
                4 -> linearThreeByFourSeason = this.stringAdapter.fromJson(reader)
                5 -> titleTreatment = this.stringAdapter.fromJson(reader)
                6 -> titleTreatmentSeries = this.stringAdapter.fromJson(reader)
                7 -> assetLandTreatment4K = this.stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed along with the name, however deeply it nests, or
                    // the next hasNext would find a value where a name is expected.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader is left just past this object.
        reader.endObject()
        return LinearChannelScheduleItemDto.Data.Images(
                sixteenByNine = sixteenByNine,
                sixteenByNineSeries = sixteenByNineSeries,
                sixteenByNineSeason = sixteenByNineSeason,
                linearThreeByFour = linearThreeByFour,
                linearThreeByFourSeason = linearThreeByFourSeason,
                titleTreatment = titleTreatment,
                titleTreatmentSeries = titleTreatmentSeries,
                assetLandTreatment4K = assetLandTreatment4K
        )
    }

    /**
     * Writes all eight names every time; a null property goes to the string adapter as null, and
     * the writer's null-serialization setting decides whether that pair appears in the output.
     */
    public override fun toJson(writer: JsonWriter, value_: LinearChannelScheduleItemDto.Data.Images?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("16-9")
        this.stringAdapter.toJson(writer, value_.sixteenByNine)
        writer.name("16-9-SERIES")
        this.stringAdapter.toJson(writer, value_.sixteenByNineSeries)
        writer.name("16-9-SEASON")
        this.stringAdapter.toJson(writer, value_.sixteenByNineSeason)
        writer.name("LINEAR_3_4")
        this.stringAdapter.toJson(writer, value_.linearThreeByFour)
        writer.name("LINEAR_3_4-SEASON")
        this.stringAdapter.toJson(writer, value_.linearThreeByFourSeason)
        writer.name("TITLE_TREATMENT")
        this.stringAdapter.toJson(writer, value_.titleTreatment)
        writer.name("TITLE_TREATMENT-SERIES")
        this.stringAdapter.toJson(writer, value_.titleTreatmentSeries)
        writer.name("ASSET_LAND_TREATMENT_4K")
        this.stringAdapter.toJson(writer, value_.assetLandTreatment4K)
        writer.endObject()
    }

    /**
     * Capacity 62 is the exact length: 21 characters for the prefix, 40 for the class name and 1
     * for the closing parenthesis.
     */
    public override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("LinearChannelScheduleItemDto.Data.Images")
            append(')') }
}
