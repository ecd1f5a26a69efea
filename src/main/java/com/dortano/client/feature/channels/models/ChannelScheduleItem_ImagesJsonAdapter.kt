/*
 * Converts between a JSON object and ChannelScheduleItem.Images, whose eight optional string
 * fields come from keys such as "16-9" and "LINEAR_3_4-SEASON" that are not valid Kotlin names.
 * fromJson matches each key against the options table by position and stores the value in the
 * matching local, so a key that never appears leaves its field null. toJson writes the same eight
 * keys back in the table's order.
 */
package com.dortano.client.feature.channels.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelScheduleItem_ImagesJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelScheduleItem.Images>() {
  /**
   * Order matters here: selectName returns the index of the matched key, and the when branches in
   * fromJson rely on this exact order, so inserting a key in the middle would shift every later
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("16-9", "16-9-SERIES", "16-9-SEASON",
      "LINEAR_3_4", "LINEAR_3_4-SEASON", "TITLE_TREATMENT", "TITLE_TREATMENT-SERIES",
      "ASSET_LAND_TREATMENT_4K")

  /**
   * One String adapter serves all eight fields, since they share a type.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "sixteenByNine")

  override fun fromJson(reader: JsonReader): ChannelScheduleItem.Images {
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
      // A key outside the table gives -1; for example {"16-9":"a","POSTER":"b"} sets sixteenByNine
      // to "a", skips POSTER together with its value, and leaves the other seven fields null.
      when (reader.selectName(options)) {
        0 -> sixteenByNine = stringAdapter.fromJson(reader)
        1 -> sixteenByNineSeries = stringAdapter.fromJson(reader)
        2 -> sixteenByNineSeason = stringAdapter.fromJson(reader)
        3 -> linearThreeByFour = stringAdapter.fromJson(reader)
        4 -> linearThreeByFourSeason = stringAdapter.fromJson(reader)
        5 -> titleTreatment = stringAdapter.fromJson(reader)
        6 -> titleTreatmentSeries = stringAdapter.fromJson(reader)
        7 -> assetLandTreatment4K = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChannelScheduleItem.Images(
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
   * A null Images is rejected here rather than written as JSON null, so a caller that needs
   * nullable values must wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ChannelScheduleItem.Images?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("16-9")
    stringAdapter.toJson(writer, value_.sixteenByNine)
    writer.name("16-9-SERIES")
    stringAdapter.toJson(writer, value_.sixteenByNineSeries)
    writer.name("16-9-SEASON")
    stringAdapter.toJson(writer, value_.sixteenByNineSeason)
    writer.name("LINEAR_3_4")
    stringAdapter.toJson(writer, value_.linearThreeByFour)
    writer.name("LINEAR_3_4-SEASON")
    stringAdapter.toJson(writer, value_.linearThreeByFourSeason)
    writer.name("TITLE_TREATMENT")
    stringAdapter.toJson(writer, value_.titleTreatment)
    writer.name("TITLE_TREATMENT-SERIES")
    stringAdapter.toJson(writer, value_.titleTreatmentSeries)
    writer.name("ASSET_LAND_TREATMENT_4K")
    stringAdapter.toJson(writer, value_.assetLandTreatment4K)
    writer.endObject()
  }

  /**
   * The capacity of 48 equals the length of the finished label, 21 + 26 + 1 characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ChannelScheduleItem.Images").append(')') }
}
