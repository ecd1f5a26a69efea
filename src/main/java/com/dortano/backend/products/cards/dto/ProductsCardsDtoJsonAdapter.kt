/*
 * Maps ProductsCardsDto to and from a JSON object with two required keys, additionalInfo and
 * sections. Each value is handed to a nested adapter obtained from Moshi once at construction, so
 * parsing additionalInfo and each section element happens in those adapters, and this one only
 * tracks which keys were seen. A key whose value is null throws at once, a key that never appears
 * throws after the object ends, and unrecognised keys are skipped together with their values.
 */
package com.dortano.backend.products.cards.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class ProductsCardsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductsCardsDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
    "additionalInfo", "sections")

    private val additionalInfoAdapter: JsonAdapter<ProductsCardsDto.AdditionalInfoDto> =
      moshi.adapter(ProductsCardsDto.AdditionalInfoDto::class.java, emptySet(), "additionalInfo")

    /**
     * Building a parameterized List type keeps SectionDto visible to Moshi despite erasure; an
     * empty JSON array passes the null checks below.
     */
    private val sectionsAdapter: JsonAdapter<List<ProductsCardsDto.SectionDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductsCardsDto.SectionDto::class.java), emptySet(), "sections")

    override fun fromJson(reader: JsonReader): ProductsCardsDto {
      var additionalInfo: ProductsCardsDto.AdditionalInfoDto? = null
      var sections: List<ProductsCardsDto.SectionDto>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> additionalInfo = additionalInfoAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("additionalInfo", "additionalInfo", reader)
          1 -> sections = sectionsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("sections", "sections", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return ProductsCardsDto(
          additionalInfo = additionalInfo ?: throw MoshiUtil.missingProperty("additionalInfo", "additionalInfo", reader),
          sections = sections ?: throw MoshiUtil.missingProperty("sections", "sections", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: ProductsCardsDto?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("additionalInfo")
      additionalInfoAdapter.toJson(writer, value_.additionalInfo)
      writer.name("sections")
      sectionsAdapter.toJson(writer, value_.sections)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProductsCardsDto" + ")"
  }
