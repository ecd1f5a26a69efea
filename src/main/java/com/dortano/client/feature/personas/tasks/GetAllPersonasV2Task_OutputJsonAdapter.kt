/*
 * Reads and writes GetAllPersonasV2Task.Output with Moshi, passing the nested allPersonas object
 * to an AllPersonas adapter obtained from the given Moshi instance. The field is required: a JSON
 * null throws while it is being read, and an absent key throws once the object is closed. Other
 * keys are skipped.
 */
package com.dortano.client.feature.personas.tasks

import com.dortano.client.feature.personas.models.AllPersonas
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class GetAllPersonasV2Task_OutputJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetAllPersonasV2Task.Output>() {
  private val options: JsonReader.Options = JsonReader.Options.of("allPersonas")

  private val allPersonasAdapter: JsonAdapter<AllPersonas> = moshi.adapter(AllPersonas::class.java,
      emptySet(), "allPersonas")

  override fun fromJson(reader: JsonReader): GetAllPersonasV2Task.Output {
    var allPersonas: AllPersonas? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allPersonas = allPersonasAdapter.fromJson(reader) ?: throw unexpectedNull("allPersonas",
              "allPersonas", reader)
        }
        else -> {
          // Any key other than allPersonas makes selectName return -1. Skipping both the name and
          // the value keeps the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetAllPersonasV2Task.Output(allPersonas = allPersonas ?: throw missingProperty("allPersonas",
        "allPersonas", reader))
  }

  override fun toJson(writer: JsonWriter, value: GetAllPersonasV2Task.Output?) {
    // A null Output is refused; callers that must write null have to wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("allPersonas")
    allPersonasAdapter.toJson(writer, value.allPersonas)
    writer.endObject()
  }

  /**
   * 49 = 21 for the prefix + 27 for the type name + 1 for the bracket.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetAllPersonasV2Task.Output").append(')')
    }
}
