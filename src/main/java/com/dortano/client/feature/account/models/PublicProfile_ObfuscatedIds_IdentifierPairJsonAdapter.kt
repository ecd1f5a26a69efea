/*
 * Converts the IdentifierPair model to and from a JSON object with two optional string keys,
 * partyId and profileId. fromJson reads the object once, matching each name against the options
 * table and keeping values in locals until the object closes, then builds the pair. toJson writes
 * both keys back in the same fixed order. A single string adapter, fetched from Moshi at
 * construction, serves both fields.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PublicProfile_ObfuscatedIds_IdentifierPairJsonAdapter(moshi: Moshi) : JsonAdapter<PublicProfile.ObfuscatedIds.IdentifierPair>() {
  /**
   * Position in this list is the index that selectName returns, so partyId must stay at 0 and
   * profileId at 1 to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("partyId", "profileId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "partyId")

  override fun fromJson(reader: JsonReader): PublicProfile.ObfuscatedIds.IdentifierPair {
    var partyId: String? = null
    var profileId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An absent key leaves its local null, and a key that appears twice keeps the later value.
      when (reader.selectName(options)) {
        0 -> partyId = nullableStringAdapter.fromJson(reader)
        1 -> profileId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicProfile.ObfuscatedIds.IdentifierPair(
        partyId = partyId,
        profileId = profileId,
    )
  }

  /**
   * Both keys are always written; a JsonWriter that does not serialize nulls drops a key whose
   * value is null.
   */
  override fun toJson(writer: JsonWriter, value_: PublicProfile.ObfuscatedIds.IdentifierPair?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("partyId")
    nullableStringAdapter.toJson(writer, value_.partyId)
    writer.name("profileId")
    nullableStringAdapter.toJson(writer, value_.profileId)
    writer.endObject()
  }

  /**
   * Capacity 64 is the exact result length: 21 for the prefix, 42 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("PublicProfile.ObfuscatedIds.IdentifierPair").append(')')
  }
}
