/*
 * Converts IdDto to and from a JSON object with four required keys: two nested objects, each with
 * its own adapter, and two strings that share one String adapter. fromJson stores each recognised
 * value in a nullable local and checks all four only after the closing brace. An explicit JSON
 * null fails earlier, at the key itself. toJson writes the keys in the same order as the options
 * table.
 */
package com.dortano.backend.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

/**
 * Generated code. Do not modify
 */
@Suppress(
    "ClassName",
    "DEPRECATION",
    "DuplicatedCode",
    "LocalVariableName",
    "SpellCheckingInspection",
    "UNCHECKED_CAST",
)
internal class IdDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IdDto>() {
  /**
   * The index order here fixes the when branches below, from 0 for aliases to 3 for trackingid.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("aliases", "obfuscatedids", "profileid", "trackingid")

  private val aliasesAdapter: JsonAdapter<AliasesDto> =
      moshi.adapter(AliasesDto::class.java, emptySet(), "aliases")

  private val obfuscatedIdsAdapter: JsonAdapter<ObfuscatedIdsDto> =
      moshi.adapter(ObfuscatedIdsDto::class.java, emptySet(), "obfuscatedIds")

  /**
   * One instance serves both profileid and trackingid, since both are plain non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "profileId")

  /**
   * 27 = 21 prefix characters + 5 for IdDto + 1 parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("IdDto").append(')')
  }

  override fun fromJson(reader: JsonReader): IdDto {
    reader.beginObject()
    var _aliases: AliasesDto? = null
    var _obfuscatedIds: ObfuscatedIdsDto? = null
    var _profileId: String? = null
    var _trackingId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value throws unexpectedNull at once instead of leaving the local null, where it
        // would look the same as an absent key.
        0 -> _aliases = aliasesAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("aliases",
            "aliases", reader)

        1 -> _obfuscatedIds = obfuscatedIdsAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("obfuscatedIds",
                "obfuscatedids", reader)

        2 -> _profileId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("profileId",
            "profileid", reader)

        3 -> _trackingId = stringAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("trackingId",
            "trackingid", reader)
      }
    }
    reader.endObject()
    // Arguments are evaluated in order, so for {"aliases":{},"profileid":"p"} the second check
    // throws first and only the first missing property is reported.
    return IdDto(
        _aliases ?: throw MoshiUtil.missingProperty("aliases", "aliases", reader),
        _obfuscatedIds ?: throw MoshiUtil.missingProperty("obfuscatedIds", "obfuscatedids", reader),
        _profileId ?: throw MoshiUtil.missingProperty("profileId", "profileid", reader),
        _trackingId ?: throw MoshiUtil.missingProperty("trackingId", "trackingid", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: IdDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("aliases")
    aliasesAdapter.toJson(writer, value_.aliases)
    writer.name("obfuscatedids")
    obfuscatedIdsAdapter.toJson(writer, value_.obfuscatedIds)
    writer.name("profileid")
    stringAdapter.toJson(writer, value_.profileId)
    writer.name("trackingid")
    stringAdapter.toJson(writer, value_.trackingId)
    writer.endObject()
  }
}
