/*
 * Reads and writes the ten-field markers object with a single Long adapter shared by every field.
 * Reading matches names against a fixed Options table, skips unknown keys and builds the DTO after
 * the object closes; writing emits all ten keys in table order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FormatsHDMarkersDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormatsHDMarkersDto>() {
  /**
   * A name's position in this list is its case number in fromJson, for example "SOCR" is 4 and
   * "VOEC" is 9, so the two must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EOI", "EOR", "HSI", "HSR", "SOCR",
      "SOI", "SOR", "SPI", "SPR", "VOEC")

  /**
   * Asks for the boxed Long type so the adapter can produce nullable values; all ten fields share
   * it.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "eoi")

  public override fun fromJson(reader: JsonReader): FormatsHDMarkersDto {
    var eoi: Long? = null
    var eor: Long? = null
    var hsi: Long? = null
    var hsr: Long? = null
    var socr: Long? = null
    var soi: Long? = null
    var sor: Long? = null
    var spi: Long? = null
    var spr: Long? = null
    var voec: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names yield -1 and are not consumed, hence skipName before skipValue; a repeated
      // key overwrites, so its last value wins.
      when (reader.selectName(options)) {
        0 -> eoi = longAdapter.fromJson(reader)
        1 -> eor = longAdapter.fromJson(reader)
        2 -> hsi = longAdapter.fromJson(reader)
        3 -> hsr = longAdapter.fromJson(reader)
        4 -> socr = longAdapter.fromJson(reader)
        5 -> soi = longAdapter.fromJson(reader)
        6 -> sor = longAdapter.fromJson(reader)
        7 -> spi = longAdapter.fromJson(reader)
        8 -> spr = longAdapter.fromJson(reader)
        9 -> voec = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FormatsHDMarkersDto(
      eoi = eoi,
      eor = eor,
      hsi = hsi,
      hsr = hsr,
      socr = socr,
      soi = soi,
      sor = sor,
      spi = spi,
      spr = spr,
      voec = voec,
    )
  }

  /**
   * Rejecting null first lets every field read below use value without a null check.
   */
  public override fun toJson(writer: JsonWriter, `value`: FormatsHDMarkersDto?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EOI")
    longAdapter.toJson(writer, `value`.eoi)
    writer.name("EOR")
    longAdapter.toJson(writer, `value`.eor)
    writer.name("HSI")
    longAdapter.toJson(writer, `value`.hsi)
    writer.name("HSR")
    longAdapter.toJson(writer, `value`.hsr)
    writer.name("SOCR")
    longAdapter.toJson(writer, `value`.socr)
    writer.name("SOI")
    longAdapter.toJson(writer, `value`.soi)
    writer.name("SOR")
    longAdapter.toJson(writer, `value`.sor)
    writer.name("SPI")
    longAdapter.toJson(writer, `value`.spi)
    writer.name("SPR")
    longAdapter.toJson(writer, `value`.spr)
    writer.name("VOEC")
    longAdapter.toJson(writer, `value`.voec)
    writer.endObject()
  }

  /**
   * Capacity 41 is 21 for the prefix, 19 for "FormatsHDMarkersDto" and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("FormatsHDMarkersDto").append(')')
  }
}
