/*
 * Converts between CardsInSection and a JSON object with one required string key, staticId;
 * reading rejects a missing or null staticId and skips any other key, and writing always emits
 * exactly that one key.
 */
package com.dortano.backend.products.analytics.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class CardsInSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardsInSection>() {

    /**
     * The order of names fixes the indices that selectName returns, so index 0 in fromJson means
     * staticId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
    "staticId")

    private val staticIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "staticId")

    override fun fromJson(reader: JsonReader): CardsInSection {
      var staticId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A JSON null throws here at once; if the key repeats, the last value wins.
          0 -> staticId = staticIdAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("staticId", "staticId", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // A missing key can only be detected after the loop, since keys may arrive in any order.
      return CardsInSection(
          staticId = staticId ?: throw MoshiUtil.missingProperty("staticId", "staticId", reader)
      )
    }

    override fun toJson(writer: JsonWriter, value_: CardsInSection?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("staticId")
      staticIdAdapter.toJson(writer, value_.staticId)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(" + "CardsInSection" + ")"
  }
