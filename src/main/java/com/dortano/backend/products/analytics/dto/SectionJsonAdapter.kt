/*
 * Reads and writes Section as a JSON object keyed by shortName and cards. shortName must be
 * present and non-null, while cards may be absent or null and then stays null. The list is decoded
 * through a separately obtained adapter for List<CardsInSection>, so each element goes through the
 * element adapter Moshi supplies. Unknown keys are skipped.
 */
package com.dortano.backend.products.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

class SectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Section>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
    "shortName", "cards")

    private val shortNameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "shortName")

    /**
     * Types.newParameterizedType carries the element type that List::class.java alone loses to
     * erasure.
     */
    private val cardsAdapter: JsonAdapter<List<CardsInSection>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CardsInSection::class.java), emptySet(), "cards")

    override fun fromJson(reader: JsonReader): Section {
      var shortName: String? = null
      var cards: List<CardsInSection>? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> shortName = shortNameAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("shortName", "shortName", reader)
          // Unlike shortName, there is no null check here, because cards is optional.
          1 -> cards = cardsAdapter.fromJson(reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Only shortName can fail at this point; a missing cards is passed on as null.
      return Section(
          shortName = shortName ?: throw MoshiUtil.missingProperty("shortName", "shortName", reader),
          cards = cards
      )
    }

    override fun toJson(writer: JsonWriter, value_: Section?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("shortName")
      shortNameAdapter.toJson(writer, value_.shortName)
      writer.name("cards")
      cardsAdapter.toJson(writer, value_.cards)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "Section" + ")"
  }
