/*
 * Generated Moshi adapter for PlanPickerImagesWidget. Reading scans the object for "images" and
 * hands the array to a list adapter that Moshi builds for PlanPickerBackgroundImage. It skips
 * every other name and fails if the key is missing or null. Writing emits the single images field.
 */
package com.dortano.feature.upsell.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

internal class PlanPickerImagesWidgetJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlanPickerImagesWidget>() {
  private val options: JsonReader.Options = JsonReader.Options.of("images")

  /**
   * Element decoding is left to the adapter that Moshi resolves for PlanPickerBackgroundImage.
   */
  private val listAdapter: JsonAdapter<List<PlanPickerBackgroundImage>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PlanPickerBackgroundImage::class.java), emptySet(),
      "images")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("PlanPickerImagesWidget").append(')') }

  override fun fromJson(reader: JsonReader): PlanPickerImagesWidget {
    var images: List<PlanPickerBackgroundImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->  {
          // An explicit JSON null for images throws here, before the missing-key check below.
          images = listAdapter.fromJson(reader) ?:
              throw MoshiUtil.unexpectedNull("images", "images", reader)
        }
        -1 ->  {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // If images is still null here, the key never appeared, as in an empty object, and
    // missingProperty is thrown.
    return PlanPickerImagesWidget(
      images = images ?: throw MoshiUtil.missingProperty("images", "images",
          reader),)
  }

  override fun toJson(writer: JsonWriter, value: PlanPickerImagesWidget?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("images")
    listAdapter.toJson(writer, value.images)
    writer.endObject()
  }
}
