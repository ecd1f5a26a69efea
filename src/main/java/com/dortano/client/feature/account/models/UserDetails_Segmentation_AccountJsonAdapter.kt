/*
 * Reads and writes UserDetails.Segmentation.Account as a JSON object with one string key, name,
 * using a String adapter from Moshi. fromJson keeps the last name seen, skips every other key with
 * its value, and builds the Account after the object closes. toJson writes only the name key and
 * refuses a null Account.
 */
package com.dortano.client.feature.account.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil

class UserDetails_Segmentation_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetails.Segmentation.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun fromJson(reader: JsonReader): UserDetails.Segmentation.Account {
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here with unexpectedNull, but an absent name fails only after
        // endObject with missingProperty; both {"name":null} and {} throw, each with its own
        // error.
        0 -> name = nameAdapter.fromJson(reader) ?: throw MoshiUtil.unexpectedNull("name", "name",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserDetails.Segmentation.Account(
        name = name ?: throw MoshiUtil.missingProperty("name", "name", reader)
      )
  }

  override fun toJson(writer: JsonWriter, value_: UserDetails.Segmentation.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UserDetails.Segmentation.Account)"
}
