/*
 * Maps BackgroundImageDto to a JSON object with three optional string keys: default, tablet and
 * tabletLandscape. None is required, and a missing key or a JSON null both leave the property
 * null, so the result is built with the primary constructor and no bitmask. One string adapter is
 * shared by all three keys, and unknown keys are skipped.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProductsCardsDto_AdditionalInfoDto_BackgroundImageDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
    "default",
      "tablet",
      "tabletLandscape")

    /**
     * Declared nullable, and its results are stored without a null check, unlike the required
     * fields handled by the other adapters.
     */
    private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "default")

    override fun fromJson(reader: JsonReader): ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto {
      var defaultImage: String? = null
      var tablet: String? = null
      var tabletLandscape: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // The JSON key default is read into defaultImage and passed back as the default
          // property; a repeated key keeps its last value.
          0 -> defaultImage = stringAdapter.fromJson(reader)
          1 -> tablet = stringAdapter.fromJson(reader)
          2 -> tabletLandscape = stringAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto(
          default = defaultImage,
          tablet = tablet,
          tabletLandscape = tabletLandscape
      )
    }

    override fun toJson(writer: JsonWriter,
        value_: ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      // Keys are written in the same order as in the options list.
      writer.name("default")
      stringAdapter.toJson(writer, value_.default)
      writer.name("tablet")
      stringAdapter.toJson(writer, value_.tablet)
      writer.name("tabletLandscape")
      stringAdapter.toJson(writer, value_.tabletLandscape)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" +
        "ProductsCardsDto.AdditionalInfoDto.BackgroundImageDto" + ")"
  }
