/*
 * Converts Markers to and from a JSON object with ten uppercase keys, each holding a nullable
 * Long. Reading walks the object once and matches each key against a fixed option table by index.
 * It keeps the last value seen for each key and skips any other key. Writing emits all ten keys in
 * that same fixed order, and one shared Long adapter serves every key in both directions.
 */
package com.dortano.client.feature.collections.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

/**
 * ```
 * public final class MarkersJsonAdapter : com.squareup.moshi.JsonAdapter<Markers>()
 * ```
 *
 * @see Markers
 */
public class MarkersJsonAdapter(moshi: Moshi) : JsonAdapter<Markers>() {
  /**
   * selectName returns the position of the key in this list, so the order must stay aligned with
   * the when branches in fromJson; for example "SOCR" is index 4 and lands in socr.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EOI", "EOR", "HSI", "HSR", "SOCR",
      "SOI", "SOR", "SPI", "SPR", "VOEC")

  /**
   * The boxed java.lang.Long type lets each field hold null, and this single adapter is reused for
   * all ten fields.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "eoi")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Markers? {
    // Every holder starts as null, so a key absent from the input stays null in the result and no
    // key is required.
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
    // Arguments are positional, so their order must follow the Markers constructor's parameter
    // order.
    return Markers(eoi, eor, hsi, hsr, socr, soi, sor, spi, spr, voec)
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Markers?) {
    // A null Markers is rejected here outright, and only a nullSafe() wrapper lets JSON null
    // through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EOI")
    longAdapter.toJson(writer, value_.eoi)
    writer.name("EOR")
    longAdapter.toJson(writer, value_.eor)
    writer.name("HSI")
    longAdapter.toJson(writer, value_.hsi)
    writer.name("HSR")
    longAdapter.toJson(writer, value_.hsr)
    writer.name("SOCR")
    longAdapter.toJson(writer, value_.socr)
    writer.name("SOI")
    longAdapter.toJson(writer, value_.soi)
    writer.name("SOR")
    longAdapter.toJson(writer, value_.sor)
    writer.name("SPI")
    longAdapter.toJson(writer, value_.spi)
    writer.name("SPR")
    longAdapter.toJson(writer, value_.spr)
    writer.name("VOEC")
    longAdapter.toJson(writer, value_.voec)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of the returned text: 21 for "GeneratedJsonAdapter(", 7 for
   * "Markers", 1 for ")".
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Markers").append(')')
    }
}
