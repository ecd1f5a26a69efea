/*
 * Converts between a JSON object and `SendUserOnboardingAssetsTask$Input` using Moshi. fromJson
 * reads keys in any order, fills two local slots, and builds the value only after the whole object
 * is consumed; both fields are required and must not be null. toJson writes the same two keys in a
 * fixed order, so output read back by fromJson gives an equal value.
 */
package com.dortano.client.feature.useronboarding.tasks

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as MoshiUtil

public class SendUserOnboardingAssetsTask_InputJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<`SendUserOnboardingAssetsTask$Input`>() {
  /**
   * Positions here are the indexes selectName returns, so the when branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("personaId", "uuids")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "personaId")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uuids")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SendUserOnboardingAssetsTask.Input").append(')') }

  public override fun fromJson(reader: JsonReader): `SendUserOnboardingAssetsTask$Input` {
    var personaId_: String? = null
    var uuids_: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and an explicit JSON null fails at once
        // instead of being treated as absent.
        0 -> personaId_ = stringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("personaId", "personaId", reader)
        1 -> uuids_ = listOfStringAdapter.fromJson(reader) ?: throw
            MoshiUtil.unexpectedNull("uuids", "uuids", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported only here, after endObject, so the reader has already passed the
    // whole object when the error is thrown.
    return `SendUserOnboardingAssetsTask$Input`(
        personaId = personaId_ ?: throw MoshiUtil.missingProperty("personaId",
            "personaId", reader),
        uuids = uuids_ ?: throw MoshiUtil.missingProperty("uuids", "uuids",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: `SendUserOnboardingAssetsTask$Input`?): Unit
      {
    // Only a null top-level value is rejected here; field nulls cannot occur because both
    // properties are non-null types.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personaId")
    stringAdapter.toJson(writer, value_.personaId)
    writer.name("uuids")
    listOfStringAdapter.toJson(writer, value_.uuids)
    writer.endObject()
  }
}
