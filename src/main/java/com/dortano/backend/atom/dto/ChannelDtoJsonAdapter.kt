/*
 * Maps ChannelDto to and from a JSON object by walking Moshi's reader and writer directly. The
 * constructor fetches four value adapters from Moshi once, and both directions reuse them across
 * all ten keys, with one string adapter serving six of them. fromJson gathers values into locals
 * and builds the DTO after the closing brace, and toJson emits every key in a fixed order.
 */
package com.dortano.backend.atom.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class ChannelDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ChannelDto>() {
  /**
   * selectName returns a name's position in this list, so accessChannel is 0 and providerId is 9;
   * adding or reordering a name must be matched by the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessChannel", "advisory",
      "analyticsKey", "color", "logo", "logoHeightPercentage", "logoPdpHeightPercentage",
      "logoStyle", "name", "providerId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "accessChannel")

  private val advisoryListAdapter: JsonAdapter<List<AdvisoryDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdvisoryDto::class.java),
      emptySet(), "advisory")

  private val logoListAdapter: JsonAdapter<List<LogoDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LogoDto::class.java), emptySet(),
      "logo")

  /**
   * javaObjectType asks for the boxed Double, whose adapter accepts a JSON null; the primitive
   * double type would not.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "logoHeightPercentage")

  public override fun fromJson(reader: JsonReader): ChannelDto {
    reader.beginObject()
    var accessChannel: String? = null
    var advisory: List<AdvisoryDto>? = null
    var analyticsKey: String? = null
    var color: String? = null
    var logo: List<LogoDto>? = null
    var logoHeightPercentage: Double? = null
    var logoPdpHeightPercentage: Double? = null
    var logoStyle: String? = null
    var name: String? = null
    var providerId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys give -1 and are skipped together with their full value, nested objects
          // included.
          reader.skipName()
          reader.skipValue()
        }
        // A key repeated within the object overwrites the earlier value, since each branch just
        // reassigns its local.
        0 -> accessChannel = stringAdapter.fromJson(reader)
        1 -> advisory = advisoryListAdapter.fromJson(reader)
        2 -> analyticsKey = stringAdapter.fromJson(reader)
        3 -> color = stringAdapter.fromJson(reader)
        4 -> logo = logoListAdapter.fromJson(reader)
        5 -> logoHeightPercentage = doubleAdapter.fromJson(reader)
        6 -> logoPdpHeightPercentage = doubleAdapter.fromJson(reader)
        7 -> logoStyle = stringAdapter.fromJson(reader)
        8 -> name = stringAdapter.fromJson(reader)
        9 -> providerId = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ChannelDto(
        accessChannel = accessChannel,
        advisory = advisory,
        analyticsKey = analyticsKey,
        color = color,
        logo = logo,
        logoHeightPercentage = logoHeightPercentage,
        logoPdpHeightPercentage = logoPdpHeightPercentage,
        logoStyle = logoStyle,
        name = name,
        providerId = providerId
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChannelDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written, nulls included; a null goes through its value adapter as JSON
    // null, which the writer drops along with the name unless it serializes nulls.
    writer.beginObject()
    writer.name("accessChannel")
    stringAdapter.toJson(writer, value_.accessChannel)
    writer.name("advisory")
    advisoryListAdapter.toJson(writer, value_.advisory)
    writer.name("analyticsKey")
    stringAdapter.toJson(writer, value_.analyticsKey)
    writer.name("color")
    stringAdapter.toJson(writer, value_.color)
    writer.name("logo")
    logoListAdapter.toJson(writer, value_.logo)
    writer.name("logoHeightPercentage")
    doubleAdapter.toJson(writer, value_.logoHeightPercentage)
    writer.name("logoPdpHeightPercentage")
    doubleAdapter.toJson(writer, value_.logoPdpHeightPercentage)
    writer.name("logoStyle")
    stringAdapter.toJson(writer, value_.logoStyle)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("providerId")
    stringAdapter.toJson(writer, value_.providerId)
    writer.endObject()
  }

  /**
   * Capacity 32 is the exact output length: 21 characters for the prefix with its opening
   * parenthesis, 10 for ChannelDto and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ChannelDto").append(')')
    }
}
