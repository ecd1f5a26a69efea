/*
 * Converts UpdateNflConsentInput to and from a JSON object with a single consent key, using
 * Moshi's adapter for primitive boolean.
 */
package com.dortano.client.features.nflconsent.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class UpdateNflConsentInputJsonAdapter(moshi: Moshi) :
      JsonAdapter<UpdateNflConsentInput>() {
      private val options: JsonReader.Options = JsonReader.Options.of("consent")

      private val consentAdapter: JsonAdapter<Boolean> =
          moshi.adapter(Boolean::class.java, emptySet(), "consent")

      /**
       * consent starts as a nullable local so that a missing key can be detected. If it is still
       * null after endObject, missingProperty is thrown. A repeated key keeps its last value.
       */
      override fun fromJson(reader: JsonReader): UpdateNflConsentInput {
        var consent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              consent = consentAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("consent", "consent",
                  reader)
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        return UpdateNflConsentInput(
            consent = consent ?: throw MoshiUtil.missingProperty("consent", "consent", reader)
        )
      }

      /**
       * A null value throws instead of writing JSON null. Any other value becomes an object with
       * one key.
       */
      override fun toJson(writer: JsonWriter, value_: UpdateNflConsentInput?) {
        if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent")
        consentAdapter.toJson(writer, value_.consent)
        writer.endObject()
      }

      /**
       * The capacity of 43 equals the length of the appended text.
       */
      override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdateNflConsentInput").append(')')
      }
    }
