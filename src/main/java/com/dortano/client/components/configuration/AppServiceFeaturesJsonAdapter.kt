/*
 * Converts between a JSON object and AppServiceFeatures, whose single field secondaryNavigation is
 * read and written through Moshi's Boolean adapter. Reading walks the object's keys, matches each
 * against the one option and skips every other key. Because the field has no fallback value, both
 * a missing key and an explicit null are errors.
 */
package com.dortano.client.components.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

internal class AppServiceFeaturesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AppServiceFeatures>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of("secondaryNavigation")

  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(
      Boolean::class.java,
      emptySet(),
      "secondaryNavigation"
    )

  @Suppress("UsePropertyAccessSyntax")
  override fun fromJson(reader: JsonReader): AppServiceFeatures {
    var secondaryNavigation: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only option. A JSON null here throws unexpectedNull, and a repeated key
        // keeps the last value read.
        0 ->
          secondaryNavigation = booleanAdapter.fromJson(reader)
            ?: throw MoshiUtil.unexpectedNull(
              "secondaryNavigation",
              "secondaryNavigation",
              reader
            )

        -1 -> {
          // Unknown keys are consumed name and value together, so the loop stays aligned on the
          // next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Reaching here without having seen the key throws missingProperty.
    return AppServiceFeatures(
      secondaryNavigation = secondaryNavigation
        ?: throw MoshiUtil.missingProperty(
          "secondaryNavigation",
          "secondaryNavigation",
          reader
        ),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    value: AppServiceFeatures?,
  ) {
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("secondaryNavigation")
    booleanAdapter.toJson(writer, value.secondaryNavigation)
    writer.endObject()
  }

  override fun toString(): String =
    buildString(40) {
      append("GeneratedJsonAdapter(")
      append("AppServiceFeatures")
      append(')')
    }
}
