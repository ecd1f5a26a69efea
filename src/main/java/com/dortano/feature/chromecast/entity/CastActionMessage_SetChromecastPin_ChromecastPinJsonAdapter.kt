/*
 * Moshi adapter that converts a JSON object with one required string field, "pin", to and from
 * ChromecastPin. Reading matches keys against the options table and skips unknown ones, and
 * writing emits just that one field.
 */
package com.dortano.feature.chromecast.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

public class CastActionMessage_SetChromecastPin_ChromecastPinJsonAdapter(moshi: Moshi) :
    JsonAdapter<CastActionMessage.SetChromecastPin.ChromecastPin>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet<Annotation>(), "pin")

  override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("CastActionMessage.SetChromecastPin.ChromecastPin")
      append(')')
  }


  override fun fromJson(reader: JsonReader): CastActionMessage.SetChromecastPin.ChromecastPin {
    var pin: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matching name in options, or -1 for any unlisted key,
      // whose name and value are both skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> pin = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("pin", "pin", reader)
      }
    }
    reader.endObject()
    // A pin key that never appeared fails here with missingProperty; an explicit JSON null has
    // already failed with unexpectedNull.
    return CastActionMessage.SetChromecastPin.ChromecastPin(
        pin = pin ?: throw MoshiUtil.missingProperty("pin", "pin", reader)
    )
  }
   override fun toJson(writer: JsonWriter,
            value_: CastActionMessage.SetChromecastPin.ChromecastPin?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pin")
    stringAdapter.toJson(writer, value_.pin)
    writer.endObject()
  }
}
